// Test-only: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its methods,
// and SDK 35, the host here, lacks it; without it WallpaperManager cannot load under Robolectric.
package android.app.wallpaper;

/**
 * Needs no members: only its name has to resolve when the shadow's methods are loaded.
 */
public final class WallpaperDescription {
}
