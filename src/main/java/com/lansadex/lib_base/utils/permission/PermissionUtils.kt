/*
 * Gates work on the image-read permission. It chooses READ_MEDIA_IMAGES from API 33 and
 * READ_EXTERNAL_STORAGE below that.
 */
package com.lansadex.lib_base.utils.permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

object PermissionUtils {

    /** Runs block once the storage (images) read permission is held, asking for it first if needed. */
    fun doOnHasStoragePermission(activity: ComponentActivity, block: () -> Unit) {
        val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            // When the permission is already granted, block runs at once on the caller's thread.
            return block()
        }
        // lateinit lets the callback refer to its own launcher, so it can unregister after the
        // single result.
        lateinit var launcher: ActivityResultLauncher<String>
        // Registering directly on the registry, with no lifecycle owner, is allowed at any time,
        // and unregistering is then manual. The key is fixed as storage.
        launcher = activity.activityResultRegistry.register("storage", ActivityResultContracts.RequestPermission()) {
            launcher.unregister()
            // A denial drops block, and nothing asks again.
            if (it) block()
        }
        launcher.launch(permission)
    }
}
