/*
 * Holds module-wide settings and Android resource ids: a base URL, a page size and a mask colour,
 * section labels, image ids, and lists of R.string ids for titles and their contents. Unlike
 * HuaShuConstants, which resolves text once when it initialises, these lists keep only ids, so the
 * text is looked up wherever they are used. Each titlesN and contentN pair, like btnTitle and
 * btnContent, carries the same numeric suffix at every index.
 */
package com.lansadex.module_huashu

object ModuleConstants {
    /**
     * Declared var, so any code can reassign it at runtime; readers get whatever value was set
     * last.
     */
    var BaseUrl = "https://assets.example/resource/"

    /**
     * Separate from HuaShuConstants.PAGE_SIZE, which is 10.
     */
    const val PAGE_SIZE = 20

    /**
     * Android #AARRGGBB form: alpha 0x77, which is 119 of 255 or about 47% opaque, over pure
     * black.
     */
    const val MASK_COLOR_STRING = "#77000000"

    val huashuTitle = listOf("常见话术", "互动聊天", "表白话术", "升温话术")
    /**
     * Seven image ids, aa_pic_04 to aa_pic_10, so this list is longer than the four entries of
     * huashuTitle.
     */
    val huashuImg = listOf(
        R.mipmap.aa_pic_04,
        R.mipmap.aa_pic_05,
        R.mipmap.aa_pic_06,
        R.mipmap.aa_pic_07,
        R.mipmap.aa_pic_08,
        R.mipmap.aa_pic_09,
        R.mipmap.aa_pic_10,
    )

    /**
     * String ids with suffixes 1, 3, 10, 11, 14 and 20, aligned index for index with btnContent.
     */
    val btnTitle = listOf(
        R.string.home_text_1,
        R.string.home_text_3,
        R.string.home_text_10,
        R.string.home_text_11,
        R.string.home_text_14,
        R.string.home_text_20
    )

    val btnContent = listOf(
        R.string.home_content_1,
        R.string.home_content_3,
        R.string.home_content_10,
        R.string.home_content_11,
        R.string.home_content_14,
        R.string.home_content_20
    )

    /**
     * Seven ids, home_text_4 to home_text_10, aligned with content1.
     */
    val titles1 = listOf(
        R.string.home_text_4,
        R.string.home_text_5,
        R.string.home_text_6,
        R.string.home_text_7,
        R.string.home_text_8,
        R.string.home_text_9,
        R.string.home_text_10
    )

    val titles2 = listOf(
        R.string.home_text_11,
        R.string.home_text_12,
        R.string.home_text_13,
        R.string.home_text_14,
        R.string.home_text_15,
        R.string.home_text_16,
        R.string.home_text_17,
        R.string.home_text_18,
        R.string.home_text_19,
        R.string.home_text_20,
        R.string.home_text_21,
        R.string.home_text_22,
        R.string.home_text_23
    )

    /**
     * Ten ids covering home_text_24 to home_text_34 without home_text_27; content3 follows the
     * same sequence, so index 3 is suffix 28 in both.
     */
    val titles3 = listOf(
        R.string.home_text_24,
        R.string.home_text_25,
        R.string.home_text_26,
        R.string.home_text_28,
        R.string.home_text_29,
        R.string.home_text_30,
        R.string.home_text_31,
        R.string.home_text_32,
        R.string.home_text_33,
        R.string.home_text_34
    )
    /**
     * Twelve ids, home_text_35 to home_text_46, paired with content4.
     */
    val titles4 = listOf(
        R.string.home_text_35,
        R.string.home_text_36,
        R.string.home_text_37,
        R.string.home_text_38,
        R.string.home_text_39,
        R.string.home_text_40,
        R.string.home_text_41,
        R.string.home_text_42,
        R.string.home_text_43,
        R.string.home_text_44,
        R.string.home_text_45,
        R.string.home_text_46
    )

    val content1 = listOf(
        R.string.home_content_4,
        R.string.home_content_5,
        R.string.home_content_6,
        R.string.home_content_7,
        R.string.home_content_8,
        R.string.home_content_9,
        R.string.home_content_10
    )

    val content2 = listOf(
        R.string.home_content_11,
        R.string.home_content_12,
        R.string.home_content_13,
        R.string.home_content_14,
        R.string.home_content_15,
        R.string.home_content_16,
        R.string.home_content_17,
        R.string.home_content_18,
        R.string.home_content_19,
        R.string.home_content_20,
        R.string.home_content_21,
        R.string.home_content_22,
        R.string.home_content_23,
    )

    val content3 = listOf(
        R.string.home_content_24,
        R.string.home_content_25,
        R.string.home_content_26,
        R.string.home_content_28,
        R.string.home_content_29,
        R.string.home_content_30,
        R.string.home_content_31,
        R.string.home_content_32,
        R.string.home_content_33,
        R.string.home_content_34
    )

    val content4 = listOf(
        R.string.home_content_35,
        R.string.home_content_36,
        R.string.home_content_37,
        R.string.home_content_38,
        R.string.home_content_39,
        R.string.home_content_40,
        R.string.home_content_41,
        R.string.home_content_42,
        R.string.home_content_43,
        R.string.home_content_44,
        R.string.home_content_45,
        R.string.home_content_46
    )
}
