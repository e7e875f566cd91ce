package android.app.wallpaper;

/** Empty test-only class: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 type. */
public class WallpaperDescription {
}
