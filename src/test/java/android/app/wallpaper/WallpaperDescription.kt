// Stands in for an SDK 36 class that Robolectric 4.18's WallpaperManager shadow names; SDK 35 lacks it.
package android.app.wallpaper

/**
 * Has no members, so only the class name is provided.
 */
class WallpaperDescription
