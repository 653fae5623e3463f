/*
 * Shows a preview of the user's custom wallpapers: a list of at most four entries loaded through
 * DIYWallpaperVM, plus buttons that lead to the editor and to the full list. initView sets the
 * status bar padding, sets up the adapter and registers the button clicks. The adapter is created
 * lazily the first time initAdapter uses it. Tapping a list item opens the detail screen, with the
 * whole entity passed along as JSON.
 */
package com.lansadex.module.wallpaper.diy.fragment

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.lansadex.lib_base.adapter.binding.BaseBindingHolder
import com.lansadex.lib_base.adapter.binding.BindingRvAdapter
import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.module.wallpaper.R
import com.lansadex.module.wallpaper.databinding.ItemDiyWallaperBinding
import com.lansadex.module.wallpaper.databinding.ModuleWallpaperDiyFragmentWallpaperBinding
import com.lansadex.module.wallpaper.diy.activity.DIYWallpaperActivity
import com.lansadex.module.wallpaper.diy.activity.DetailCustomWallpaperActivity
import com.lansadex.module.wallpaper.diy.activity.MoreCustomWallpaperActivity
import com.lansadex.module.wallpaper.diy.data.CustomWallpaperEntity
import com.lansadex.module.wallpaper.diy.model.DIYWallpaperVM

class DIYWallpaperFragment : BaseFragment<DIYWallpaperVM, ModuleWallpaperDiyFragmentWallpaperBinding>(
    ModuleWallpaperDiyFragmentWallpaperBinding::inflate,
    DIYWallpaperVM::class.java
)
{

    /**
     * The adapter is lazy, so it is created only inside initAdapter, once the fragment is attached
     * and the requireContext call in onBind can succeed.
     */
    private val adapter by lazy {
        object : BindingRvAdapter<CustomWallpaperEntity, ItemDiyWallaperBinding>() {

            override fun onBind(
                holder: BaseBindingHolder<ItemDiyWallaperBinding>,
                item: CustomWallpaperEntity
            ) {
                // Each row shows only the image found at item.path, loaded by Glide with the
                // fragment's context.
                holder.binding.run {
                    Glide.with(requireContext())
                        .load(item.path)
                        .into(ivImg)
                }

            }

            override fun getItemBinding(parent: ViewGroup): ViewBinding =
                ItemDiyWallaperBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
    }

    override fun initView() {
        setRootStatusBarPadding()
        initAdapter()
        binding.run {
            ivTop.setOnClickListener {
                goActivity(DIYWallpaperActivity::class.java)
            }

            tvMore.setOnClickListener {
                goActivity(MoreCustomWallpaperActivity::class.java)
            }
        }
    }

    private fun initAdapter() {
        adapter.setEmptyView(R.layout.empty_diy_wallpaper)
        binding.rvDiy.adapter = adapter
        adapter.setOnClickListener { wallpaper ->
            goActivity(DetailCustomWallpaperActivity::class.java) {
                // The whole entity travels as a JSON string, so renaming the entity's fields changes
                // what the detail screen receives.
                putExtra(DetailCustomWallpaperActivity.CUSTOM_WALLPAPER,
                    GsonUtils.toJson(wallpaper))
            }
        }

        // The callback runs on each emission of the dao's flow for as long as the view model
        // lives, so the preview follows inserts and deletes made elsewhere. take(4) keeps the
        // first four rows in the dao's order, so seven stored wallpapers show as four.
        model.getAllCustomWallpaper {
            adapter.setNewData(it.take(4))
        }
    }
}
