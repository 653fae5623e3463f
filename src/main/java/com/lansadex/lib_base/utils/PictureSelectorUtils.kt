/*
 * Opens the PictureSelector image gallery and returns the picked images, loading thumbnails and
 * previews through Glide. The single flag switches between single and multiple selection. A
 * cancelled picker never calls the callback, so callers must not wait on it. The picker is started
 * from the given activity, which has to stay alive until a result arrives.
 */
package com.lansadex.lib_base.utils

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

object PictureSelectorUtils {

    /** Opens the gallery for one (single) or more images; callback gets the picked ones. */
    fun pickerPic(activity: FragmentActivity, single: Boolean, callback: (ArrayList<LocalMedia>) -> Unit) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine)
            .setSelectionMode(if (single) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // result holds only the media the user picked.
                override fun onResult(result: ArrayList<LocalMedia>) = callback(result)
                override fun onCancel() {}
            })
    }

    /**
     * Bridge between PictureSelector's image engine and Glide; one shared instance serves every
     * picker.
     */
    private object GlideEngine : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
            // override limits the decoded size to maxWidth by maxHeight pixels, so large photos
            // load smaller.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
        }

        override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
            // Album covers and grid cells are center-cropped to fill their views.
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        /**
         * The picker calls these to pause and resume all of Glide's requests for this context.
         */
        override fun pauseRequests(context: Context) {
            Glide.with(context).pauseRequests()
        }

        override fun resumeRequests(context: Context) {
            Glide.with(context).resumeRequests()
        }
    }
}
