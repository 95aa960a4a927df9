package android.app.wallpaper;

/**
 * For the host, not the app: Robolectric 4.18.1's WallpaperManager shadow names this Android 16
 * class in a method signature, and on SDK 35 it can't load WallpaperManager without it.
 */
public class WallpaperDescription {
}
