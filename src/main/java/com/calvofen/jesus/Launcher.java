/*
 * Runs the splash screen and then the main tabbed screen, ordering startup through messages on
 * LauncherHandler. onCreate shows the splash, asks for consent info and posts message 6. Message 6
 * wires the privacy checkbox, initializes ad mediation and starts a countdown that fills the
 * progress bar and sends message 7. Message 7 posts DelayedStartTask. It and the two privacy
 * listeners all lead to proceedToGame, which acts once and, with the box ticked, calls
 * acceptPrivacy to schedule tab building (18), cleanup (17) and ad loading (4); message 10004
 * starts the launch work. Data events reach the first page through EventBus.
 */
package com.calvofen.jesus;

import android.Manifest;
import android.coloring.tm.monetize.APIMediation;
import android.coloring.tm.monetize.Logger;
import android.coloring.tm.monetize.MediationCaller;
import android.coloring.tm.monetize.PackageUtils;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.callbacks.CleanupTask;
import app.callbacks.MultiListener;
import callbacks.LaunchTask;
import app.callbacks.LauncherClickListener;
import app.callbacks.RunnableTask;
import app.callbacks.TabSelectListener;

import app.gallery.ThemesPagerAdapter;

import com.cat.paint.by.number.colorjoy.R;
import com.calvofen.config.RequestClient;
import com.calvofen.jesus.item.DataResponseEvent;
import com.calvofen.jesus.tmbottomnavigation.BottomNavigation;
import com.calvofen.jesus.tmbottomnavigation.BottomNavigationViewPager;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import ads.AdDisplayer;
import ads.NativeAdCallback;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import config.ImageConfig;
import config.RemoteConfig;
import app.dialog.ExitAppDialog;
import app.dialog.MenuDialog;
import permissions.PermissionRequester;
import app.profile.ProfileUtils;
import repository.DataRepository;
import requests.AppRequestConfig;
import tabbar.TabItem;
import tabs.BaseTabFragment;
import util.Analytics;
import util.CountdownTimer;
import util.PrefsUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ads.AdPlacements;

import org.greenrobot.eventbus.ThreadMode;

public class Launcher extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public static long clickCount = 0;
    /**
     * Every startup step is a message or runnable on this handler; onDestroy clears them all, so
     * none fires after the activity is gone.
     */
    public final LauncherHandler handler = new LauncherHandler();
    /**
     * Filled with three tabs by message 18, then appended to bottomNavigation.items.
     */
    public final ArrayList<TabItem> tabItems = new ArrayList<>();
    public ConsentInformation consentInformation;
    /**
     * Read by DelayedStartTask: false sends it straight to proceedToGame, while true makes it
     * check privacyDialog and ads first.
     */
    public boolean adPending = false;
    /**
     * Once-only guard for proceedToGame, which DelayedStartTask and both privacy listeners can
     * each reach.
     */
    public boolean isStarted = false;
    /**
     * Makes message 7 act at most once, however many times it is sent.
     */
    public boolean progressFinished = false;
    public LinearLayout privacyLayout;
    public ProgressBar progressBar;
    /**
     * SplashCountdown clears it when it finishes or stops early; PrivacyCheckListener acts only
     * while it is null.
     */
    public CountdownTimer countdownTimer;
    /**
     * Assigned in message 6; its ticked state gates DelayedStartTask and PrivacyDismissListener,
     * and decides whether proceedToGame records consent.
     */
    public CheckBox privacyCheck;
    public ThemesPagerAdapter pagerAdapter;
    public BottomNavigation bottomNavigation;
    public BaseTabFragment currentFragment;
    /**
     * While it is showing, PrivacyCheckListener does not proceed, and neither does
     * DelayedStartTask when adPending is set.
     */
    public MenuDialog privacyDialog;

    public BottomNavigationViewPager viewPager;

    /**
     * Stores consent so message 6 hides the privacy layout on later launches. It clears
     * FLAG_KEEP_SCREEN_ON, added in onCreate. commit() writes synchronously. Tabs appear after 500
     * ms, cleanup after 3 s, and ads load after 5 s unless the profile pref is enabled.
     */
    public final void acceptPrivacy() {
        try {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            Analytics.logEvent("list_enter");
            // Stored as an int; message 6 reads it as an int and, if that fails, parses a stored
            // string.
            SharedPreferences.Editor editor = PrefsUtils.getPrefs(this).edit();
            editor.putInt("sp:privacy:show", 1);
            editor.commit();
            handler.sendEmptyMessageDelayed(18, 500);
            if (!ProfileUtils.isPrefEnabled(this)) {
                handler.sendEmptyMessageDelayed(4, 5000L);
            }
            handler.sendEmptyMessageDelayed(17, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A share is logged only when didComplete is true and the
        // completionGesture key is absent.
        if (requestCode == 64207 && resultCode == RESULT_OK) {
            // Without extras, or without the result-args bundle, there is nothing to log.
            if (data == null || data.getExtras() == null) {
                return;
            }
            Bundle extras = data.getExtras();
            if (!extras.containsKey("com.facebook.platform.protocol.RESULT_ARGS")) {
                return;
            }
            Bundle resultArgs = extras.getBundle("com.facebook.platform.protocol.RESULT_ARGS");
            if (resultArgs.containsKey("didComplete")) {
                if (resultArgs.getBoolean("didComplete") && !resultArgs.containsKey("completionGesture")) {
                    if (ImageConfig.isAppShare) {
                        Analytics.logEvent("app_share_fb");
                    } else {
                        Analytics.logEvent("pic_share_fb");
                    }
                }
            }
        } else {
            // The request code hardly matters here: resultCode 4444 with requestCode 1111 still
            // passes the first test, because 4444 differs from 1101. Only 1111 together with 1101
            // is excluded.
            if (requestCode != 1111 || resultCode != 1101) {
                if (resultCode == 4444) {
                    // rewardMode 0 turns the interstitial off; otherwise one is shown only if
                    // AdDisplayer reports that it can show.
                    if (RemoteConfig.get().rewardMode == 0) {
                        return;
                    }
                    if (AdDisplayer.canShowAd(this.getApplicationContext(), AdPlacements.interstitial)) {
                        AdDisplayer.showAd(this, AdPlacements.interstitial, new AdResultCallback());
                    }
                }
            }
        }
    }

    /**
     * Back always opens ExitAppDialog instead of the default finish, since super is not called.
     */
    @Override
    public final void onBackPressed() {
        new ExitAppDialog(this).show();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_main);
            // Consent info is requested without an under-age tag. MultiListener(this, 0) handles
            // success and ConsentUpdateFailureListener(2) handles failure, both asynchronously.
            ConsentRequestParameters consentParams = new ConsentRequestParameters
                    .Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build();
            consentInformation =
                    UserMessagingPlatform.getConsentInformation(this);
            consentInformation.requestConsentInfoUpdate(
                    this,
                    consentParams,
                    new MultiListener(this, 0),
                    new ConsentUpdateFailureListener(2));
            getWindow().setBackgroundDrawable(null);
            // The splash stays visible, and the screen stays on, until message 18 and
            // acceptPrivacy undo this.
            findViewById(R.id.splash_content).setVisibility(View.VISIBLE);
            findViewById(R.id.main_content).setVisibility(View.GONE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            final Context context = this.getApplicationContext();
            AppRequestConfig requestConfig = new AppRequestConfig(context);
            RequestClient.init(RequestClient.shared, requestConfig);
            // Message 6 runs 500 ms later, once the layout set above exists, and continues the
            // splash setup.
            handler.sendEmptyMessageDelayed(6, 500);
            // Registration lets onDataConsumer receive events; onDestroy unregisters.
            EventBus.getDefault().register(this);
            DataRepository.getInstance().load();
            Analytics.trackLaunch(this);
        } catch (Exception e) {
            // Any failure is logged with its stack trace under "unexpected", and the notification
            // request below still runs.
            e.printStackTrace();
            Analytics.logEvent("unexpected", "launch:" + Analytics.stackTraceOf(e));
        }

        // POST_NOTIFICATIONS is a runtime permission only from Android 13; PermissionCallback
        // ignores the outcome.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            PermissionRequester.with(this).permission(Manifest.permission.POST_NOTIFICATIONS).request(new PermissionCallback());
        }
    }

    /**
     * Delivered on the main thread. Commands 0 to 2 go to the first pager page, but are dropped
     * until message 18 creates pagerAdapter. All other commands are ignored here, including 4 and
     * 5 from onRequestPermissionsResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataConsumer(DataResponseEvent event) {
        switch (event.getCmd()) {
            case 0:
            case 1:
            case 2: {
                if (pagerAdapter != null) {
                    pagerAdapter.pages.get(0).onDataEvent(event.getCmd());
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The splash countdown and pending messages stop with the activity.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        // All fragments are removed in one transaction. The commit is skipped once state is saved,
        // because commit would then throw IllegalStateException.
        if (fragments.size() > 0) {
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            Iterator<Fragment> it = fragments.iterator();
            while (it.hasNext()) {
                transaction.remove(it.next());
            }
            if (!fragmentManager.isStateSaved()) {
                transaction.commit();
            }
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the first grant result is checked: a granted request 0 posts event 4 and a granted
     * request 1 posts event 5; denials and other codes post nothing.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 0) {
                EventBus.getDefault().post(new DataResponseEvent(4));
            } else if (requestCode == 1) {
                EventBus.getDefault().post(new DataResponseEvent(5));
            }
        }
    }

    /**
     * The first call sets isStarted and schedules message 10004 after 2 s; later calls do nothing.
     * Consent is recorded only if the box is ticked.
     */
    public static void proceedToGame(Launcher launcher) {
        try {
            if (launcher.isStarted) return;
            launcher.isStarted = true;
            if (launcher.privacyCheck.isChecked()) {
                launcher.acceptPrivacy();
            }
            launcher.handler.sendEmptyMessageDelayed(10004, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created as a field on the main thread, so every message below runs on the UI thread, in the
     * order in which its delay expires.
     */
    public final class LauncherHandler extends Handler {
        @Override
        public final void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Launcher a = Launcher.this;
            switch (msg.what) {
                // Message 4, sent 5 s after consent, loads the unlock video, an interstitial with
                // a plain MediationCaller, the preload set and a native ad.
                case 4:
                    AdDisplayer.loadAd(a, AdPlacements.unlockVideo);
                    MediationCaller mediationCaller = new MediationCaller();
                    // Russian users get ad unit AdPlacements.russiaInterstitial; everyone else gets AdPlacements.splashInterstitial.
                    if (PackageUtils.isRussia) {
                        AdDisplayer.load(a, 0, AdPlacements.russiaInterstitial, mediationCaller);
                    } else {
                        AdDisplayer.load(a, 0, AdPlacements.splashInterstitial, mediationCaller);
                    }
                    AdDisplayer.preloadAds(a);
                    APIMediation.getIns().loadNative(a, null, "ca-app-pub-0000000000000000/0000000000", new NativeAdCallback(a, android.coloring.tm.monetize.R.layout.browser_ad_unified, null), android.coloring.tm.monetize.R.layout.browser_ad_unified);
                    break;
                // Message 6 sets up the privacy layout, ad mediation and the splash countdown.
                case 6:
                    a.privacyLayout = a.findViewById(R.id.layout_privacy);
                    int privacyShown = 0;
                    SharedPreferences pref = PrefsUtils.getPrefs(a);
                    // Example: an int 1 hides the layout. A string "1" makes getInt throw, is then
                    // parsed to 1 and also hides it. Anything unreadable counts as 0 and shows the
                    // layout.
                    try {
                        privacyShown = pref.getInt("sp:privacy:show", 0);
                    } catch (Exception e) {
                        try {
                            privacyShown = Integer.parseInt(pref.getString("sp:privacy:show", null));
                        } catch (Exception ex) {
                            privacyShown = 0;
                        }
                    }

                    if (privacyShown == 0) {
                        a.privacyLayout.setVisibility(View.VISIBLE);
                    } else {
                        a.privacyLayout.setVisibility(View.GONE);
                    }
                    a.privacyCheck = a.findViewById(R.id.privacy_check);
                    a.privacyCheck.setOnCheckedChangeListener(new PrivacyCheckListener(a));
                    TextView privacyPolicyLink = a.findViewById(R.id.privacy_policy_title);
                    privacyPolicyLink.setOnClickListener(new LauncherClickListener(a));

                    // The mediation platform comes from RemoteConfig and is set before
                    // AdPlacements.applyConfig and init.
                    APIMediation.getIns().setMediationPlat(RemoteConfig.get().mediationPlat);
                    AdPlacements.applyConfig();
                    APIMediation.getIns().init(a);

                    Analytics.logEvent("game_open");
                    // notify_open is logged with the "dot" extra only when src is "src_notify".
                    if (a.getIntent().hasExtra("src") && "src_notify".equals(a.getIntent().getStringExtra("src"))) {
                        Analytics.logEvent("notify_open", a.getIntent().getStringExtra("dot"));
                    }
                    a.progressBar = a.findViewById(R.id.loading_progress);
                    // The splash interstitial is requested only with ads mode 1, the profile pref
                    // off and no ad already loaded; SplashAdCaller receives the result.
                    if (RemoteConfig.get().adsMode == 1 && !ProfileUtils.isPrefEnabled(a)) {
                        if (!AdDisplayer.isLoaded(AdPlacements.splashInterstitial)) {
                            SplashAdCaller adCallback = new SplashAdCaller(a);
                            if (PackageUtils.isRussia) {
                                AdDisplayer.load(a, 0, AdPlacements.russiaInterstitial, adCallback);
                            } else {
                                AdDisplayer.load(a, 0, AdPlacements.splashInterstitial, adCallback);
                            }
                        }
                    }
                    a.progressBar.setVisibility(View.VISIBLE);
                    // Example: splashDuration 6000 gives a bar max of 6000 ms; with the profile
                    // pref enabled the max is 2000 regardless.
                    int progressBarDuration = RemoteConfig.get().splashDuration;
                    if (ProfileUtils.isPrefEnabled(a)) {
                        progressBarDuration = 2000;
                    }
                    a.progressBar.setMax(progressBarDuration);
                    Logger.d("setProgress isSplashInterstitialLoaded:" + AdDisplayer.isLoaded(AdPlacements.splashInterstitial));
                    // An already loaded splash ad gets a 3000 ms AdCountdown. Otherwise
                    // SplashCountdown runs for the bar's max and gets the same value as its final
                    // progress, so the bar ends full.
                    if (AdDisplayer.isLoaded(AdPlacements.splashInterstitial)) {
                        a.countdownTimer = new AdCountdown(a, 3000);
                    } else {
                        a.countdownTimer = new SplashCountdown(a, progressBarDuration, progressBarDuration);
                    }
                    a.countdownTimer.start();
                    new Thread(new RunnableTask(a, 1)).start();
                    break;
                // Message 7, sent by SplashCountdown, fills the bar once; 500 ms later
                // DelayedStartTask decides whether to leave the splash.
                case 7:
                    if (!a.progressFinished) {
                        a.progressFinished = true;
                        a.progressBar.setProgress(a.progressBar.getMax());
                        a.handler.postDelayed(new DelayedStartTask(a), 500);
                    }
                    break;
                // Message 10004 arrives 2 s after proceedToGame; it starts LaunchTask on a thread
                // and initializes AppSwitchManager, and any failure is only logged.
                case 10004:
                    try {
                        new Thread(new LaunchTask(a, 0)).start();
                        AppSwitchManager.instance.init(a.getApplication());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Message 17, 3 s after consent, runs CleanupTask off the main thread.
                case 17:
                    new Thread(new CleanupTask(0)).start();
                    break;
                // Message 18, 500 ms after consent, swaps the splash for the main content and
                // builds three tabs over a pager; a tab setup error is logged and the main content
                // stays visible.
                case 18:
                    a.findViewById(R.id.splash_content).setVisibility(View.GONE);
                    a.findViewById(R.id.main_content).setVisibility(View.VISIBLE);
                    try {
                        a.bottomNavigation = a.findViewById(R.id.bottom_navigation);
                        a.viewPager = a.findViewById(R.id.view_pager);
                        a.viewPager.setOffscreenPageLimit(3);
                        TabItem paintTab = new TabItem(R.string.title_paint, R.drawable.ic_mian_lib_selector);
                        TabItem myArtTab = new TabItem(R.string.title_my_art, R.drawable.ic_main_myart_selector);
                        TabItem moreTab = new TabItem(R.string.more, R.drawable.ic_mian_setting_selector);

                        a.tabItems.add(paintTab);
                        a.tabItems.add(myArtTab);
                        a.tabItems.add(moreTab);

                        BottomNavigation bottomNavigation = a.bottomNavigation;
                        // This is only a warning: 3 new tabs and none already present give 3, and
                        // even above 5 the items are still added.
                        if (a.tabItems.size() > 5 || bottomNavigation.items.size() + a.tabItems.size() > 5) {
                            Log.w("AHBottomNavigation", "The items list should not have more than 5 items");
                        }
                        bottomNavigation.items.addAll(a.tabItems);
                        bottomNavigation.createItems();
                        bottomNavigation.titleColor = a.getResources().getColor(R.color.main_tab_text_color_normal);
                        bottomNavigation.titleSelectedColor = a.getResources().getColor(R.color.main_tab_text_color_selected);
                        bottomNavigation.createItems();
                        a.bottomNavigation.setColored(true);
                        a.bottomNavigation.setForceTint(false);
                        a.bottomNavigation.setTitleState(BottomNavigation.TitleState.ALWAYS_SHOW);
                        a.bottomNavigation.setTranslucentNavigationEnabled(true);
                        a.bottomNavigation.setBehaviorTranslationEnabled(false);
                        a.bottomNavigation.setOnTabSelectedListener(new TabSelectListener(a));

                        a.viewPager.setOffscreenPageLimit(3);
                        // pagerAdapter becomes non-null here, and from then on onDataConsumer
                        // forwards events.
                        a.pagerAdapter = new ThemesPagerAdapter(a.getSupportFragmentManager());
                        a.viewPager.setAdapter(a.pagerAdapter);
                        a.currentFragment = a.pagerAdapter.currentItem;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
