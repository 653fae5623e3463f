// Stand-in for GSYVideoPlayer's GSYVideoType: holds the global video show type.
package com.shuyu.gsyvideoplayer.utils

object GSYVideoType {
    private var TYPE = 0

    @JvmStatic
    fun setShowType(type: Int) {
        TYPE = type
    }
}
