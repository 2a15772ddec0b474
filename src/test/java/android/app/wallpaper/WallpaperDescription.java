package android.app.wallpaper;

/**
 * Test shim: Robolectric 4.18.1's WallpaperManager shadow names this API 36 class in its methods,
 * so on SDK 35 WallpaperManager cannot load without it. Nothing uses it.
 */
public final class WallpaperDescription {
}
