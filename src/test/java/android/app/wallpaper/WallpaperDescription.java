package android.app.wallpaper;

/**
 * Test-only: Robolectric 4.18's WallpaperManager shadow names this API 36 class in its methods, so
 * under SDK 35 the shadow cannot load without it; the SDK 35 code never uses it.
 */
public final class WallpaperDescription {
}
