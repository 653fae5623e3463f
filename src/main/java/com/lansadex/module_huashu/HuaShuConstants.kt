/*
 * Builds the module's fixed text tables: on first use it reads string resources through the
 * application context into four title lists and four content lists. Each titlesN list lines up
 * with contentN by index, both taken from the same numbered resource range, so title i and content
 * i belong together. HuaShuUtil.initHuaShuData copies these lists into its own mutable lists. The
 * strings are read once, when the object initialises, so a later locale or configuration change is
 * not reflected here.
 */
package com.lansadex.module_huashu

import com.lansadex.lib_base.app.BaseApplication

internal object HuaShuConstants {
    /**
     * A compile-time constant, so the Kotlin compiler inlines every read of it, and reading it
     * does not run the object's initialiser or the context lookup below.
     */
    const val PAGE_SIZE = 10

    /**
     * Resolved when the object first initialises, which is on first access to any non-const
     * member; if getApplication() still returns null then, the !! throws NullPointerException and
     * the object fails to initialise.
     */
    private val context = BaseApplication.getApplication()!!

    /**
     * Ten titles, home_text_1 to home_text_10, matched by index with content1 (home_content_1 to
     * home_content_10).
     */
    val titles1 = listOf(
        context.resources.getString(R.string.home_text_1),
        context.resources.getString(R.string.home_text_2),
        context.resources.getString(R.string.home_text_3),
        context.resources.getString(R.string.home_text_4),
        context.resources.getString(R.string.home_text_5),
        context.resources.getString(R.string.home_text_6),
        context.resources.getString(R.string.home_text_7),
        context.resources.getString(R.string.home_text_8),
        context.resources.getString(R.string.home_text_9),
        context.resources.getString(R.string.home_text_10),
    )

    /**
     * Thirteen titles, home_text_11 to home_text_23; index 0 holds home_text_11 and pairs with
     * content2[0], home_content_11.
     */
    val titles2 = listOf(
        context.resources.getString(R.string.home_text_11),
        context.resources.getString(R.string.home_text_12),
        context.resources.getString(R.string.home_text_13),
        context.resources.getString(R.string.home_text_14),
        context.resources.getString(R.string.home_text_15),
        context.resources.getString(R.string.home_text_16),
        context.resources.getString(R.string.home_text_17),
        context.resources.getString(R.string.home_text_18),
        context.resources.getString(R.string.home_text_19),
        context.resources.getString(R.string.home_text_20),
        context.resources.getString(R.string.home_text_21),
        context.resources.getString(R.string.home_text_22),
        context.resources.getString(R.string.home_text_23)
    )

    /**
     * Nine titles, home_text_24 to home_text_32, read alongside content3.
     */
    val titles3 = listOf(
        context.resources.getString(R.string.home_text_24),
        context.resources.getString(R.string.home_text_25),
        context.resources.getString(R.string.home_text_26),
        context.resources.getString(R.string.home_text_27),
        context.resources.getString(R.string.home_text_28),
        context.resources.getString(R.string.home_text_29),
        context.resources.getString(R.string.home_text_30),
        context.resources.getString(R.string.home_text_31),
        context.resources.getString(R.string.home_text_32)
    )
    /**
     * Fourteen titles, home_text_33 to home_text_46, the last block, matched with the fourteen
     * entries of content4.
     */
    val titles4 = listOf(
        context.resources.getString(R.string.home_text_33),
        context.resources.getString(R.string.home_text_34),
        context.resources.getString(R.string.home_text_35),
        context.resources.getString(R.string.home_text_36),
        context.resources.getString(R.string.home_text_37),
        context.resources.getString(R.string.home_text_38),
        context.resources.getString(R.string.home_text_39),
        context.resources.getString(R.string.home_text_40),
        context.resources.getString(R.string.home_text_41),
        context.resources.getString(R.string.home_text_42),
        context.resources.getString(R.string.home_text_43),
        context.resources.getString(R.string.home_text_44),
        context.resources.getString(R.string.home_text_45),
        context.resources.getString(R.string.home_text_46)
    )

    /**
     * Content bodies for titles1, kept in the same order so that content1[i] is the text for
     * titles1[i]; for example, index 9 holds home_content_10.
     */
    val content1 = listOf(
        context.resources.getString(R.string.home_content_1),
        context.resources.getString(R.string.home_content_2),
        context.resources.getString(R.string.home_content_3),
        context.resources.getString(R.string.home_content_4),
        context.resources.getString(R.string.home_content_5),
        context.resources.getString(R.string.home_content_6),
        context.resources.getString(R.string.home_content_7),
        context.resources.getString(R.string.home_content_8),
        context.resources.getString(R.string.home_content_9),
        context.resources.getString(R.string.home_content_10)
    )

    /**
     * Thirteen bodies, home_content_11 to home_content_23, the same length and order as titles2.
     */
    val content2 = listOf(
        context.resources.getString(R.string.home_content_11),
        context.resources.getString(R.string.home_content_12),
        context.resources.getString(R.string.home_content_13),
        context.resources.getString(R.string.home_content_14),
        context.resources.getString(R.string.home_content_15),
        context.resources.getString(R.string.home_content_16),
        context.resources.getString(R.string.home_content_17),
        context.resources.getString(R.string.home_content_18),
        context.resources.getString(R.string.home_content_19),
        context.resources.getString(R.string.home_content_20),
        context.resources.getString(R.string.home_content_21),
        context.resources.getString(R.string.home_content_22),
        context.resources.getString(R.string.home_content_23),
    )

    /**
     * Nine bodies; content3[0] is home_content_24, read with titles3[0], home_text_24.
     */
    val content3 = listOf(
        context.resources.getString(R.string.home_content_24),
        context.resources.getString(R.string.home_content_25),
        context.resources.getString(R.string.home_content_26),
        context.resources.getString(R.string.home_content_27),
        context.resources.getString(R.string.home_content_28),
        context.resources.getString(R.string.home_content_29),
        context.resources.getString(R.string.home_content_30),
        context.resources.getString(R.string.home_content_31),
        context.resources.getString(R.string.home_content_32)
    )

    /**
     * Fourteen bodies, home_content_33 to home_content_46, in the order of titles4; together the
     * four content lists cover home_content_1 to home_content_46 with no gaps: 10 + 13 + 9 + 14 =
     * 46.
     */
    val content4 = listOf(
        context.resources.getString(R.string.home_content_33),
        context.resources.getString(R.string.home_content_34),
        context.resources.getString(R.string.home_content_35),
        context.resources.getString(R.string.home_content_36),
        context.resources.getString(R.string.home_content_37),
        context.resources.getString(R.string.home_content_38),
        context.resources.getString(R.string.home_content_39),
        context.resources.getString(R.string.home_content_40),
        context.resources.getString(R.string.home_content_41),
        context.resources.getString(R.string.home_content_42),
        context.resources.getString(R.string.home_content_43),
        context.resources.getString(R.string.home_content_44),
        context.resources.getString(R.string.home_content_45),
        context.resources.getString(R.string.home_content_46),
    )
}
