/*
 * Static helpers with no shared state. logEvent writes one line to the Android log. The rest wrap
 * platform calls for version names, screen size, units, ads, Lottie images and opening links, and
 * catch the failures each can raise.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.ImageAssetDelegate;

import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import ads.AdDisplayer;
import android.coloring.tm.monetize.MediationCaller;
import app.dialog.VideoAdHelper;

/** Event logging plus the small screen, package and link helpers the pages share. */
public final class Analytics {
    private static final String TAG = "Analytics";

    /** Records one event, with an optional value (item id, placement, reason). */
    public static void logEvent(String event, Object... value) {
        // Only value[0] is logged, so logEvent("x", 5, 6) writes "x 5".
        Log.i(TAG, value.length == 0 ? event : event + " " + value[0]);
    }

    public static void trackLaunch(Activity activity) {
        logEvent("app_launch", getVersionName(activity));
    }

    public static String stackTraceOf(Throwable t) {
        StringWriter sw = new StringWriter();
        // The whole trace, causes included, is written into the string.
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    public static int dpToPx(Context context, float dp) {
        // The result is truncated: 10 dp at density 2.625 gives 26.25 and returns 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static String getVersionName(Context context) {
        try {
            // Returns an empty string when the package lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isLargeScreen(Context context) {
        // Masks out the size bits. LARGE and XLARGE both pass, because XLARGE has the higher
        // value.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** The page can still take work (it is neither finishing nor gone). */
    public static boolean isReady(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Supplies the asset image at path for every image of a Lottie animation. */
    public static ImageAssetDelegate resolveAsset(Context context, String path) {
        return asset -> {
            // Every image the animation asks for gets the same asset, decoded anew on each call. A
            // failed open or decode gives null.
            try (InputStream in = context.getAssets().open(path)) {
                return BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                return null;
            }
        };
    }

    /** Loads a rewarded video and tells the listener when it is ready or failed. */
    public static void loadRewardVideo(FragmentActivity activity, String key, VideoAdHelper.VideoAdListener listener) {
        // The loaded key, error code and message are dropped; the listener only learns loaded or
        // failed.
        AdDisplayer.load(activity, 0, key, new MediationCaller() {
            @Override
            public void onAdLoaded(String k) {
                listener.onAdLoaded();
            }

            @Override
            public void onAdError(int code, String msg) {
                listener.onAdLoadFailed();
            }
        });
    }

    /** Opens another app's page: its link when given, else its store page. */
    public static void openAppPage(Activity activity, Object source, String packageName, String link) {
        // A null or empty link falls back to the store page for packageName.
        String url = !TextUtils.isEmpty(link) ? link : "market://details?id=" + packageName;
        openUrl(activity, url);
    }

    /** Follows the tracking link in the page's web view, then opens the app's store page. */
    public static void openLink(Context context, WebView webView, String packageName, String link) {
        if (webView != null && !TextUtils.isEmpty(link)) {
            webView.loadUrl(link);
        }
        // The store page opens whether or not the link was loaded in the web view.
        openUrl(context, "market://details?id=" + packageName);
    }

    private static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // A missing handler for the URL, or any other failure, is logged as an unexpected
            // event instead of crashing.
            logEvent("unexpected", "open url failed:" + url);
        }
    }
}
