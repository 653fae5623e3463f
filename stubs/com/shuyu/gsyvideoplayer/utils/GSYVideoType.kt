// Stand-in for GSYVideoPlayer's GSYVideoType: no player here reads the show type.
package com.shuyu.gsyvideoplayer.utils

object GSYVideoType {
    /**
     * The type is dropped; the library stores it statically for later players' scaling.
     */
    fun setShowType(type: Int) {}
}
