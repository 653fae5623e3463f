/*
 * An activity for composing a custom wallpaper: a background colour or picked photo, text stickers
 * in a chosen font and colour, and image stickers, all placed on one canvas. When saving, the
 * canvas view is drawn into a bitmap, written as a PNG to the cache, and its path is handed to the
 * view model. Four tabs decide which picker panel is visible. The shared selBgTitle flag sends
 * colour-picker clicks either to the background or to the text colour. The fields fontStyle,
 * bgColor and fontColor hold the current choices, and the add button reads them when it builds
 * each text sticker.
 */
package com.lansadex.module.wallpaper.diy.activity

import android.graphics.Color
import android.graphics.Typeface
import android.text.Layout
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.drawToBitmap
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.lansadex.lib_base.adapter.binding.BaseBindingHolder
import com.lansadex.lib_base.adapter.binding.BindingRvSelectAdapter
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.recycler.hide
import com.lansadex.lib_base.recycler.show
import com.lansadex.lib_base.utils.BitmapUtils
import com.lansadex.lib_base.utils.KeyboardUtils
import com.lansadex.lib_base.utils.PictureSelectorUtils
import com.lansadex.lib_base.utils.permission.PermissionUtils
import com.lansadex.lib_base.widget.sticker.TextSticker
import com.lansadex.module.wallpaper.R
import com.lansadex.module.wallpaper.databinding.ModuleWallpaperDiyActivityWallpaperBinding
import com.lansadex.module.wallpaper.databinding.ModuleWallpaperDiyItemFontBinding
import com.lansadex.module.wallpaper.databinding.ModuleWallpaperDiyItemTabBinding
import com.lansadex.module.wallpaper.diy.adapter.ColorAdapter
import com.lansadex.module.wallpaper.diy.adapter.StickerAdapter
import com.lansadex.module.wallpaper.diy.data.CustomWallpaperEntity
import com.lansadex.module.wallpaper.diy.data.StickerDatabase
import com.lansadex.module.wallpaper.diy.data.StickerEntity
import com.lansadex.module.wallpaper.diy.model.DIYWallpaperVM
import com.google.android.material.tabs.TabLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The base class inflates the binding and creates the DIYWallpaperVM used as model in save.
 */
class DIYWallpaperActivity : BaseActivity<DIYWallpaperVM, ModuleWallpaperDiyActivityWallpaperBinding>(
    ModuleWallpaperDiyActivityWallpaperBinding::inflate, DIYWallpaperVM::class.java
) {
    companion object {
        /**
         * The order of these titles sets the tab positions 0 to 3 that onTabSelected maps to the
         * background, font, colour and sticker panels.
         */
        private val tabTitle = ArrayList<String>().apply {
            add("背景")
            add("字体")
            add("颜色")
            add("贴纸")
        }
        /**
         * There are 27 entries, and a colour's position in this list is what the colour adapter
         * selects. The default bgColor is at index 0 and the default fontColor is at index 25.
         */
        private val colors = ArrayList<String>().apply {
            add("#FFFFFF")
            add("#6435BB")
            add("#A022B3")
            add("#F0145E")
            add("#ED312D")
            add("#FF5522")
            add("#FFD124")
            add("#FFEC41")
            add("#CFE536")
            add("#8BC746")
            add("#249B4C")
            add("#009585")
            add("#26998E")
            add("#00BDD9")
            add("#00AEFD")
            add("#1997FC")
            add("#3E52C5")
            add("#FF8861")
            add("#EAC1D1")
            add("#CFBFE9")
            add("#BED4EC")
            add("#BEEECB")
            add("#EFD6BE")
            add("#9A7154")
            add("#643331")
            add("#604232")
            add("#4D6234")
        }
        /**
         * These are file names under the assets fonts folder, and each one loads with
         * Typeface.createFromAsset.
         */
        private val fonts = ArrayList<String>().apply {
            add("字魂扁桃体.ttf")
            add("抖音美好体.otf")
            add("联想小新黑体.ttf")
            add("阿里妈妈刀隶体.ttf")
            add("阿里妈妈方圆体.ttf")
            add("飞波正点体.otf")
            add("鸿雷拙书简体.otf")
        }
        var STICKER_URL  = "https://ss.bscstorage.com/ios-web/resource/common/tiezhi2/"
    }



    /**
     * It stays null until a font row is tapped, so text stickers added before that get a null
     * typeface.
     */
    private var fontStyle: Typeface? = null
    // 当前是否选择背景相关内容
    private var selBgTitle = true
    // 背景色
    private var bgColor = "#FFFFFF"
    // 字体颜色
    private var fontColor = "#604232"

    private val colorAdapter by lazy {
        ColorAdapter()
    }

    private val fontAdapter by lazy {
        object : BindingRvSelectAdapter<String, ModuleWallpaperDiyItemFontBinding>() {
            override fun onBind(holder: BaseBindingHolder<ModuleWallpaperDiyItemFontBinding>, item: String) {
                // The checkmark follows the adapter's own selection state at this row's position.
                val isSelect = isSelected(holder.bindingAdapterPosition)
                holder.binding.ivSelection.isSelected = isSelect
                // The label drops everything from the first dot, so "name.ttf" shows as "name".
                holder.binding.tvStyle.text = item.substringBefore(".")
                // Each row previews its own font by loading a Typeface from the asset each time
                // the row binds.
                holder.binding.tvShow.typeface = Typeface.createFromAsset(assets, "fonts/${item}")
            }

            override fun getItemBinding(parent: ViewGroup): ModuleWallpaperDiyItemFontBinding {
                return ModuleWallpaperDiyItemFontBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
        }
    }

    /**
     * It is internal rather than private, so other code in this module can reach it.
     */
    internal val stickerAdapter by lazy {
        StickerAdapter()
    }

    override fun initView() {
        setRootStatusBarPadding()
        initTabLayout()
        initAdapter()
        binding.tvChoosePhoto.setOnClickListener { pickerImage() }
        // Tapping the background clears the sticker selection.
        binding.ivBg.setOnClickListener { binding.stickerView.clearSelect() }
        binding.ivAdd.setOnClickListener {
            // Blank input, including text that is only whitespace, is rejected before any sticker
            // is created.
            if (binding.etv.text.isBlank()) {
                showToast("请先输入文本内容")
                return@setOnClickListener
            }
            // The sticker takes the current fontColor and fontStyle at the moment it is created,
            // so later colour or font changes do not alter stickers already placed.
            val resizedSticker = TextSticker(this)
                .setDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.sticker_transparent_background)!!)
                .setText(binding.etv.text.toString())
                .setTextColor(Color.parseColor(fontColor))
                .setTypeface(fontStyle)
                .setTextAlign(Layout.Alignment.ALIGN_CENTER)
                .resizeText()

            binding.stickerView.addSticker(resizedSticker, 2)
            binding.etv.setText("")
            // After a sticker is added, the input is cleared and the keyboard is hidden, ready for
            // the next text.
            KeyboardUtils.hideKeyboard(this)
        }
        binding.tb.setRightTextClick {
            save()
        }
    }

    // 初始化tab布局
    private fun initTabLayout() {
        // Each tab uses an inflated custom view whose root is given the title text.
        tabTitle.forEach { item ->
            val tab = binding.tabLayout.newTab()
            val tabBinding = ModuleWallpaperDiyItemTabBinding.inflate(layoutInflater)
            tabBinding.root.text = item
            tab.customView = tabBinding.root
            binding.tabLayout.addTab(tab)
        }
        // The listener is attached only after all tabs are added, and TabLayout auto-selects the
        // first tab it adds. Because of this, tab 0 is selected without a callback, and the
        // default selBgTitle = true and the visible panels have to match tab 0.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Only tab 0 routes colour clicks to the background. Tab 2, and also the font and
                // sticker tabs, route them to fontColor.
                selBgTitle = binding.tabLayout.selectedTabPosition == 0
                when(binding.tabLayout.selectedTabPosition) {
                    0 -> {
                        binding.llColor.show()
                        binding.rvFont.hide()
                        binding.rvSticker.hide()
                        // The colour list is shared by tabs 0 and 2, so the highlight is moved to
                        // the colour stored for the tab now shown. For example, opening tab 2 with
                        // fontColor "#604232" selects index 25.
                        colorAdapter.setSelectItem(colors.indexOf(bgColor))
                    }
                    1 -> {
                        binding.llColor.hide()
                        binding.rvFont.show()
                        binding.rvSticker.hide()
                    }
                    2 -> {
                        binding.llColor.show()
                        binding.rvFont.hide()
                        binding.rvSticker.hide()
                        colorAdapter.setSelectItem(colors.indexOf(fontColor))
                    }
                    3 -> {
                        binding.llColor.hide()
                        binding.rvFont.hide()
                        binding.rvSticker.show()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    private fun initAdapter() {
        binding.rvColor.adapter = colorAdapter
        colorAdapter.setNewData(colors)
        // The tapped position is highlighted, and then selBgTitle decides which colour field
        // receives the item.
        colorAdapter.setOnClickListener2 { item, pos ->
            colorAdapter.setSelectItem(pos)
            if (selBgTitle) {
                bgColor = item
                // The background colour is applied at once. The text colour only takes effect on
                // the next added sticker.
                binding.ivBg.setBackgroundColor(Color.parseColor(item))
            } else {
                fontColor = item
            }
        }
        binding.rvFont.adapter = fontAdapter
        fontAdapter.setNewData(fonts)
        // Tapping a font loads that font into fontStyle for the next text sticker.
        fontAdapter.setOnClickListener {
            fontStyle = Typeface.createFromAsset(assets, "fonts/$it")
        }
        binding.rvSticker.adapter = stickerAdapter
        // Each sticker tap starts a coroutine in the activity's lifecycle scope, so it is
        // cancelled when the activity is destroyed.
        stickerAdapter.setOnClickListener {
            lifecycleScope.launch { loadSticker(it, this@DIYWallpaperActivity) }
        }
        // An empty list and the database instance are passed to loadStickers, which runs in a
        // lifecycle-scoped coroutine.
        val list = arrayListOf<StickerEntity>()
        StickerDatabase.getInstance(this).also {
            lifecycleScope.launch { loadStickers(list, it, this@DIYWallpaperActivity) }
        }
    }

    private fun pickerImage() {
        // The picker opens only inside the storage-permission callback. Only the first returned
        // media item is used, and it is loaded with Glide over the ivBg view whose background
        // colour is set elsewhere.
        PermissionUtils.doOnHasStoragePermission(this) {
            PictureSelectorUtils.pickerPic(
                this,
                true,
            ) {
                val media = it[0]
                Glide.with(this).load(media.realPath).into(binding.ivBg)
            }
        }
    }

    private fun save() {
        showLoading("保存中...")
        // The selection is cleared before the snapshot so that no sticker is in the selected state
        // when binding.cv is drawn.
        binding.stickerView.clearSelect()
        // The bitmap is drawn from binding.cv inside this IO coroutine, and the timestamp-based
        // file name keeps each save under its own name.
        lifecycleScope.launch(Dispatchers.IO) {
            BitmapUtils.saveBitmapToCache(
                this@DIYWallpaperActivity,
                binding.cv.drawToBitmap(),
                "${System.currentTimeMillis()}.png"
            ) { file ->
                showToast("保存成功")
                stopLoading()
                // The saved file's path is handed to the view model as a new
                // CustomWallpaperEntity.
                model.insertCustomWallpaper(CustomWallpaperEntity(file.path))
            }
        }
    }
}
