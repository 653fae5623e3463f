/*
 * Shows one stored custom wallpaper that arrives as a JSON extra, decoding its file into a bitmap
 * for display. It also lets the user save that bitmap to the gallery or delete the entry through
 * the view model. initView wires everything in order: bar styling, the back button, parsing the
 * extra, then the save and delete listeners.
 */
package com.lansadex.module.wallpaper.diy.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.GsonUtils
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.utils.MediaUtils
import com.lansadex.module.wallpaper.databinding.ModuleWallpaperActivityDetailCustomWallpaperBinding
import com.lansadex.module.wallpaper.diy.data.CustomWallpaperEntity
import com.lansadex.module.wallpaper.diy.model.DIYWallpaperVM
import kotlinx.coroutines.launch

class DetailCustomWallpaperActivity : BaseActivity<DIYWallpaperVM, ModuleWallpaperActivityDetailCustomWallpaperBinding>(
    ModuleWallpaperActivityDetailCustomWallpaperBinding::inflate,
    DIYWallpaperVM::class.java
) {

    /**
     * Assigned only when the intent carries CUSTOM_WALLPAPER. The save and delete listeners read
     * both, so callers must supply that extra. bitmap stays null when the stored file is gone or
     * cannot be decoded, and saving then fails.
     */
    private lateinit var entity: CustomWallpaperEntity
    private var bitmap: Bitmap? = null

    override fun initView() {
        // Asks for dark status bar icons and a transparent navigation bar; copy keeps every other
        // bar setting as it was.
        changeBarState {
            it.copy(
                statusBarDarkMode = true,
                transparentNavigationBar = true
            )
        }

        binding.ivBack.setOnClickListener {
            finish()
        }

        // 获取数据，创建
        intent.getStringExtra(CUSTOM_WALLPAPER)?.let { string ->
            entity = GsonUtils.fromJson(string, CustomWallpaperEntity::class.java)
            // The file is decoded once here, and the save listener reuses this same bitmap instead
            // of reading the file again.
            bitmap = BitmapFactory.decodeFile(entity.path)
            binding.img.setImageBitmap(bitmap)
        }

        // 保存
        binding.tvSave.setOnClickListener {
            lifecycleScope.launch {
                // A null bitmap shows the failure toast and ends the coroutine without calling
                // saveBitmap.
                val image = bitmap ?: return@launch showToast("保存失败，请稍后再试")
                // The callback's second argument is ignored; only the success flag decides which
                // toast appears.
                MediaUtils.saveBitmap(this@DetailCustomWallpaperActivity, image) { success, _ ->
                    if (success) {
                        showToast("保存成功！可前往相册查看")
                    } else {
                        showToast("保存失败，请稍后再试")
                    }
                }
            }
        }

        // 删除
        binding.tvDelete.setOnClickListener {
            // The toast and finish run straight after this call, without waiting for any result
            // from deleteCustomWallpaper.
            model.deleteCustomWallpaper(entity)
            Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    companion object {
        /**
         * Intent extra key whose value must be a CustomWallpaperEntity serialised by Gson, as
         * MoreCustomWallpaperActivity builds it.
         */
        const val CUSTOM_WALLPAPER = "custom_wallpaper"
    }
}
