package com.lansadex.module_faxian2.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lansadex.lib_base.adapter.binding.BaseBindingHolder
import com.lansadex.lib_base.adapter.binding.BindingRvAdapter
import com.lansadex.lib_base.adapter.listener.OnItemClickListener2
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.lib_base.utils.AesUtils
import com.lansadex.module_faxian2.databinding.ActivityQingLvAvatarInfoBinding
import com.lansadex.module_faxian2.databinding.ItemFaXian2QingTouBinding
import com.lansadex.module_faxian2.model.dao.AvatarWallpaperModel
import com.sc.lib_ad.destroyInformationFlowAd
import com.sc.lib_ad.loadInformationFlowAd

class QingLvAvatarInfoActivity: BaseActivity<AvatarWallpaperModel, ActivityQingLvAvatarInfoBinding>(
    ActivityQingLvAvatarInfoBinding::inflate, AvatarWallpaperModel::class.java
) {
    /**
     * Asset paths of the pair shown in the two top image views; loadCurrent sets them and the
     * download button reads them, so they stay null until a pair has been picked.
     */
    private var currentLeft: String? = null
    private var currentRight: String? = null
    /**
     * Holds the full asset paths in the same order as the adapter's data, so a tapped item
     * position indexes both.
     */
    private var source: List<String>? = null

    override fun initView() {
        setTopView(binding.titleBar)
        initAvatar()

        binding.tvXiaZai.setOnClickListener {
            val left = currentLeft
            val right = currentRight

            if (left == null || right == null) {
                showToast("资源加载失败")
                return@setOnClickListener
            }

            // The right image is saved only after the left one succeeds, so a failure on the left
            // stops the save and shows one failure toast; the success toast appears only when both
            // are saved.
            model.saveAssetImage(this, left) { ok ->
                if (ok) {
                    model.saveAssetImage(this, right) { ok2 ->
                        if (ok2) showToast("已保存到系统相册") else showToast("保存失败")
                    }
                } else {
                    showToast("保存失败")
                }
            }
        }

        // The list comes from the assets folder in one go in initAvatar, and both pull gestures
        // are turned off.
        binding.refreshLayout.setEnableRefresh(
            false
        )
        binding.refreshLayout.setEnableLoadMore(
            false
        )
    }

    override fun onResume() {
        super.onResume()
        // The feed ad is requested into adFlow on every resume, not only on first start, and is
        // torn down in onDestroy.
        loadInformationFlowAd(binding.adFlow)
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyInformationFlowAd()
    }

    private fun initAvatar() {
        val adapter = object: BindingRvAdapter<String, ItemFaXian2QingTouBinding>() {
            override fun onBind(
                holder: BaseBindingHolder<ItemFaXian2QingTouBinding>, item: String
            ) {
                // Each bound row decrypts its asset by path, and the callback puts the resulting
                // bitmap on that holder's image view.
                AesUtils.decryptImageFromAssets(this@QingLvAvatarInfoActivity, item) { decrypted ->
                    holder.binding.iv.setImageBitmap(decrypted)
                }

            }

            override fun getItemBinding(parent: ViewGroup): ViewBinding {
                return ItemFaXian2QingTouBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
        }.apply {
            // Tapping any thumbnail, left or right of a pair, shows its whole pair in the top
            // views.
            setOnClickListener2(OnItemClickListener2 { _, position ->
                loadCurrent(position)
            })
        }
        binding.rv.adapter = adapter

        // A missing or unreadable folder gives null, which becomes an empty list; each name then
        // gets the folder prefix, so "a.jpg" becomes "情头/a.jpg" for the decrypt calls.
        val files = assets.list("情头")?.toList() ?: emptyList()
        val fullPaths = files.map { "情头/$it" }
        source = fullPaths
        adapter.setNewData(fullPaths)
        loadCurrent(intent.getIntExtra(POSITION, defaultPosition))
    }

    // Avatars come in pairs: even index is the left one, the next odd index the right one.
    private fun loadCurrent(position: Int) {
        source?.let { list ->
            val left: String
            val right: String
            // For example, position 4 gives list[4] and list[5], and position 3 gives list[2] and
            // list[3].
            if (position % 2 == 0) {
                left = list[position]
                right = list[position + 1]
            } else {
                left = list[position - 1]
                right = list[position]
            }

            currentLeft = left
            currentRight = right

            // The two sides are decrypted by separate calls, each setting its own image view from
            // its own callback.
            currentLeft?.let { path ->
                AesUtils.decryptImageFromAssets(this, path) { decrypted ->
                    binding.ivAvatarLeft.setImageBitmap(decrypted)
                }
            }

            currentRight?.let { path ->
                AesUtils.decryptImageFromAssets(this, path) { decrypted ->
                    binding.ivAvatarRight.setImageBitmap(decrypted)
                }
            }
        }
    }

    companion object {
        /**
         * Set by start() before the activity launches; initAvatar() reads the intent's POSITION
         * extra first, so a screen restored after the process was killed keeps its pair.
         */
        private var defaultPosition = 0
        private const val POSITION = "position"
        /**
         * With a null context nothing is launched, but defaultPosition is still overwritten.
         */
        fun start(context: Context?, position: Int) {
            defaultPosition = position
            context?.goActivity(QingLvAvatarInfoActivity::class.java) { putExtra(POSITION, position) }
        }
    }
}
