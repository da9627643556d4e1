/*
 * Sets up process-wide state when the app process starts. onCreate stores itself in instance and
 * AppHolder, wires LifecycleManager to a new ActivityTracker, initializes MobileAds and records
 * whether the network or SIM country starts with "ru". It then fills ImageConfig from the device
 * and calls initSdks. initSdks starts a background StartupTask, initializes SdkInitializer and
 * replaces the downloader's shared settings. On Android P and later it also gives non-main
 * processes their own WebView data directory and frees its lock file.
 */
package com.calvofen.jesus;

import android.annotation.TargetApi;
import android.app.Application;
import android.coloring.tm.monetize.AdApplication;
import android.coloring.tm.monetize.PackageUtils;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import com.cat.paint.by.number.colorjoy.R;
import com.yandex.mobile.ads.common.MobileAds;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.Locale;

import config.ImageConfig;
import connection.UrlConnection;
import core.AppHolder;
import defaults.DefaultLifecycleListener;
import downloader.DownloadParams;
import holder.ContextHolder;
import lifecycle.LifecycleManager;
import listeners.LifecycleListener;
import palette.ColorEntry;
import palette.PaletteManager;
import sdk.SdkInitializer;
import services.ServiceBootstrap;
import startup.StartupTask;
import stats.AnalyticsTracker;
import tracking.ActivityCallbacks;
import tracking.ActivityTracker;
import util.Analytics;
import util.ProcessUtils;

public class GameApp extends AdApplication {
    /**
     * Set in onCreate; null before the Application is created.
     */
    public static GameApp instance;
    /**
     * Also picks ImageConfig.columns: 3 on large screens, 2 otherwise.
     */
    public static boolean isLargeScreen;

    /**
     * Frees a WebView lock file under the data directory; suffix "_com.x:remote" gives
     * app_webview_com.x:remote/webview_data.lock, and an empty suffix gives the main process's
     * app_webview. A successful tryLock means no other process holds the lock, so it is just
     * released. A null tryLock means another process holds it, so the file is deleted and
     * recreated empty. Any exception, such as OverlappingFileLockException inside this process,
     * takes the same delete-and-recreate path. A missing file is left alone.
     */
    @TargetApi(Build.VERSION_CODES.P)
    public static void clearWebViewLock(Context context, String processName) {
        String path = context.getDataDir().getAbsolutePath() + "/app_webview" + processName + "/webview_data.lock";
        File file = new File(path);
        if (file.exists()) {
            try (RandomAccessFile lockFile = new RandomAccessFile(file, "rw")) {
                FileLock tryLock = lockFile.getChannel().tryLock();
                if (tryLock != null) {
                    tryLock.close();
                } else if (file.delete()) {
                    try {
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                if (file.exists() && file.delete()) {
                    try {
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            }
        }
    }

    public final void initSdks() {
        // StartupTask runs on its own thread, so its work overlaps the rest of startup.
        new Thread(new StartupTask(this, 2)).start();
        // Throwable is swallowed so a failing SDK init cannot stop the remaining setup.
        try {
            SdkInitializer.instance.init(getBaseContext(), new AppInitCallback());
        } catch (Throwable ignored) {
        }
        ContextHolder.context = getApplicationContext();
        DownloadParams.Maker initMaker = new DownloadParams.Maker();
        // All five fields are written while holding the downloader's shared monitor, so a reader
        // that takes the same lock never sees them half replaced.
        synchronized (com.liulishuo.filedownloader.download.c_2.a_2.a) {
            com.liulishuo.filedownloader.download.c_2.a_2.a.a = new DownloadParams(initMaker);
            com.liulishuo.filedownloader.download.c_2.a_2.a.c = null;
            com.liulishuo.filedownloader.download.c_2.a_2.a.d = null;
            com.liulishuo.filedownloader.download.c_2.a_2.a.e = null;
            com.liulishuo.filedownloader.download.c_2.a_2.a.f = null;
        }
        UrlConnection.Configuration connectionConfig = new UrlConnection.Configuration();
        connectionConfig.connectTimeout = 15000;
        connectionConfig.readTimeout = 15000;
        initMaker.connectionCreator = new UrlConnection.Creator(connectionConfig);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                String processName = ProcessUtils.getProcessName(this);
                String webViewDirSuffix = "";
                // The main process keeps the default directory and an empty suffix; another
                // process, such as "com.x:remote", gets its own directory and the lock path suffix
                // "_com.x:remote".
                if (!TextUtils.equals(getPackageName(), processName)) {
                    // An empty process name still differs from the package name, so the package
                    // name is used as the suffix.
                    if (TextUtils.isEmpty(processName)) {
                        processName = getPackageName();
                    }
                    WebView.setDataDirectorySuffix(processName);
                    webViewDirSuffix = "_" + processName;
                }
                clearWebViewLock(this, webViewDirSuffix);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        AppHolder.appDelegate.setValue(AppHolder.INSTANCE, AppHolder.properties[0], this);
        // Read before it is overwritten, so a listener set before onCreate is kept and
        // DefaultLifecycleListener is only a fallback.
        LifecycleListener lifecycleListener = LifecycleManager.listener;
        LifecycleManager.application = this;
        ActivityTracker tracker = new ActivityTracker();
        LifecycleManager.tracker = tracker;
        Application application = tracker.application = LifecycleManager.application;
        ActivityCallbacks activityCallbacks = new ActivityCallbacks();
        application.registerActivityLifecycleCallbacks(activityCallbacks);
        tracker.callbacks = activityCallbacks;
        if (lifecycleListener == null) {
            lifecycleListener = new DefaultLifecycleListener();
        }
        LifecycleManager.listener = lifecycleListener;
        ((ActivityTracker) LifecycleManager.tracker).listener = lifecycleListener;
        MobileAds.initialize(this, new AdsInitListener());
        boolean isCountryRussia = false;
        // Network country is checked before SIM country, and only the first match is tracked; "RU"
        // matches after lowercasing with Locale.ROOT. Any exception, including a null
        // TelephonyManager, leaves the flag false.
        try {
            TelephonyManager manager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
            String netIso = manager.getNetworkCountryIso();
            String simIso = manager.getSimCountryIso();
            if (!TextUtils.isEmpty(netIso) && netIso.toLowerCase(Locale.ROOT).startsWith("ru")) {
                AnalyticsTracker.instance.track("user_russia", "network");
                isCountryRussia = true;
            } else if (!TextUtils.isEmpty(simIso) && simIso.toLowerCase(Locale.ROOT).startsWith("ru")) {
                AnalyticsTracker.instance.track("user_russia", "sim");
                isCountryRussia = true;
            }
        } catch (Exception ignored) {
            isCountryRussia = false;
        }
        PackageUtils.isRussia = isCountryRussia;
        // Because the tries are nested, a failure in Analytics.isLargeScreen skips ImageConfig and
        // initSdks, while a failed package lookup only leaves versionCode at 0.
        try {
            isLargeScreen = Analytics.isLargeScreen(this);
            try {
                ImageConfig.sdkInt = Build.VERSION.SDK_INT;
                int versionCode = 0;
                try {
                    versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ImageConfig.versionCode = versionCode;
                ImageConfig.cornerRadius = getResources().getDimensionPixelSize(R.dimen.corner_radius);
                ImageConfig.largeScreen = isLargeScreen;
                ImageConfig.columns = isLargeScreen ? 3 : 2;
                // initSdks runs only if every ImageConfig step before it succeeded.
                initSdks();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServiceBootstrap.start(this);
        // Runs on every process start, so each process adds its own palette entry.
        PaletteManager.getInstance().entries.add(new ColorEntry("#BBFB9C", "#3AB83A"));
    }
}
