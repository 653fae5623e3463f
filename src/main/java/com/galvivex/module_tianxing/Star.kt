/*
 * Shared lookup lists: the twelve sign names in order, and rating images where the index is the
 * star count.
 */
package com.galvivex.module_tianxing

val constellation = listOf(
    "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
    "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"
)

/** Rating images by number of stars, 0..5. */
val zhiShuImg = listOf(
    R.drawable.tianxing_zhi_shu_0, R.drawable.tianxing_zhi_shu_1, R.drawable.tianxing_zhi_shu_2,
    R.drawable.tianxing_zhi_shu_3, R.drawable.tianxing_zhi_shu_4, R.drawable.tianxing_zhi_shu_5
)
