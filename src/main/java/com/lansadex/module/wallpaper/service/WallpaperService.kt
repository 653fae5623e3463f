/*
 * Each engine owns one MediaPlayer tied to its surface. The player is created and started when the
 * surface appears and released when the surface goes, so every new surface restarts the video from
 * the beginning.
 */
package com.lansadex.module.wallpaper.service

import android.media.MediaPlayer
import android.view.SurfaceHolder
import com.lansadex.module.wallpaper.WallpaperUtils

/** Plays the downloaded live wallpaper video, looped and muted, on the wallpaper surface. */
class WallpaperService : android.service.wallpaper.WallpaperService() {

    override fun onCreateEngine(): Engine = VideoEngine()

    inner class VideoEngine : Engine() {
        private var player: MediaPlayer? = null

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            player = MediaPlayer().apply {
                setSurface(holder.surface)
                // Plays the file at WallpaperUtils.LIVE_WALLPAPER_DIR. If the file is missing,
                // setDataSource or prepare throws here.
                setDataSource(WallpaperUtils.LIVE_WALLPAPER_DIR.path)
                isLooping = true
                setVolume(0f, 0f)
                // prepare is synchronous and blocks until the video can play.
                prepare()
                start()
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            player?.release()
            player = null
            super.onSurfaceDestroyed(holder)
        }
    }
}
