/*
 * Static settings shared across the app. They keep the defaults below until start-up code assigns
 * them, and the picture lists and pages read them afterwards.
 */
package config;

import android.os.Build;

/** Device and display settings found at start-up, read by the picture lists and pages. */
public final class ImageConfig {
    public static int sdkInt;
    public static int versionCode;
    public static int cornerRadius = 8;
    public static boolean largeScreen;
    public static int columns = 2;
    /** A bottom banner ad raises the paint page's progress bar and reset button. */
    public static boolean hasBottomBanner;
    /** Set when the app itself (not a picture) is being shared. */
    public static boolean isAppShare;

    /** The finished picture is also saved as a replay video where the platform can encode one. */
    public static boolean isVideoEnabled() {
        // sdkInt starts at 0, so this is false until it is assigned; with sdkInt 21 or above it is
        // true.
        return sdkInt >= Build.VERSION_CODES.LOLLIPOP;
    }
}
