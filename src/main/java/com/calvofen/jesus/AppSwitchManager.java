package com.calvofen.jesus;

import android.app.Activity;
import android.app.Application;
import android.coloring.tm.monetize.AdRunEnvironment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.AdPlacements;

import ads.AdDisplayer;
import callbacks.DismissCallback;
import compat.ReceiverUtils;
import dialog.AdDialog;
import app.profile.ProfileUtils;

/**
 * Process-wide single instance that tracks the started and resumed activity and, when an activity
 * starts, may show an ad dialog. Its fields stay null until init registers the callbacks.
 */
public class AppSwitchManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public static final AppSwitchManager instance = new AppSwitchManager();

    public Application application;
    public HomeWatcherReceiver homeWatcher;
    public Activity resumedActivity;
    public Activity startedActivity;

    /**
     * 初始化
     * @param application 应用
     */
    public final void init(Application application) {
        this.application = application;
        // From here on, the callbacks below fire for every activity of the app. A second init
        // would register the callbacks and the receiver again.
        application.registerActivityLifecycleCallbacks(this);

        homeWatcher = new HomeWatcherReceiver();
        IntentFilter intentFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        // API 33 added the export flags for receivers registered at runtime, so those levels
        // register through ReceiverUtils and older ones use the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverUtils.registerReceiver(this.application, homeWatcher, intentFilter);
        } else {
            this.application.registerReceiver(homeWatcher, intentFilter);
        }

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * 是否展示广告
     * @return boolean
     */
    public final boolean shouldShowAd() {
        // Before init no ad is offered.
        if (this.application == null) {
            return false;
        }
        return AdDisplayer.isLoaded(AdPlacements.playInterstitial) && !ProfileUtils.isPrefEnabled(this.application);
    }

    /**
     * 创建活动的回调
     * @param activity act
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

    /**
     * 销毁活动的回调
     * @param activity act
     */
    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Cleared when the destroyed activity passes AdPlacements.isOwnActivity or is the one held, so a destroyed
        // activity is never kept.
        if (AdPlacements.isOwnActivity(activity) || startedActivity == activity) {
            startedActivity = null;
        }
    }

    /**
     * Activity 暂停后的回调
     * @param activity activity
     */
    @Override
    public final void onActivityPaused(Activity activity) {
        resumedActivity = null;
    }

    /**
     * Activity 回到前台的回调
     * @param activity activity
     */
    @Override
    public final void onActivityResumed(Activity activity) {
        // resumedActivity follows every activity, while this callback updates startedActivity only
        // for activities passing AdPlacements.isOwnActivity.
        resumedActivity = activity;

        if(!AdPlacements.isOwnActivity(activity)) {
            return;
        }

        startedActivity = activity;
    }

    /**
     * 保存 Activity 实例状态的回调
     * @param activity act
     * @param savedInstanceState instance
     */
    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) { }

    /**
     * 活动开始后的回调
     * @param activity act
     */
    @Override
    public final void onActivityStarted(Activity activity) {
        // Set for every started activity before the check, so startedActivity can hold one that
        // fails AdPlacements.isOwnActivity.
        startedActivity = activity;

        try {
            AdRunEnvironment.adSwitchEnable();

            if (!AdPlacements.isOwnActivity(activity)) {
                return;
            }
            startedActivity = activity;

            // 展示
            if (AdRunEnvironment.adSwitchEnable() && shouldShowAd()) {
                // A dialog cannot attach its window to a finishing or destroyed activity.
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }

                AdDialog dialog = new AdDialog(startedActivity);
                dialog.setOnDismissListener(new DismissCallback(this));
                dialog.show();
            } else if (!shouldShowAd()) {
                if (!shouldShowAd()) {
                    AdDisplayer.preloadAds(startedActivity);
                }
            }
        } catch (Exception e) {
            // 异常
            e.printStackTrace();
        }
    }

    /**
     * Activity 停止后的回调
     * @param activity activity
     */
    @Override
    public final void onActivityStopped(Activity activity) {
        resumedActivity = null;
    }

    /**
     * Home 键监听器
     */
    public class HomeWatcherReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                // Re-enables the ad switch after system dialogs close, such as on a Home press, so
                // the next start can show the dialog again.
                if (AdPlacements.isOwnActivity(startedActivity)) {
                    AdRunEnvironment.setAdSwitchEnable(true);
                }
            }
        }
    }
}
