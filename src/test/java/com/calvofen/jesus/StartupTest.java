/*
 * Drives the Launcher through its start-up under Robolectric: splash and consent, the main tabs,
 * the back-key exit sheet, app-open ads on return, activity results and leaving mid-splash.
 * Main-looper time moves only through idle, so each check follows a chosen span of virtual time,
 * while waitFor sleeps real time. reset runs before each test and clears the app-switch
 * application, turns the ad switch on, sets rewardMode to 1 and empties the splash, play and
 * unlock placements. ExitShadow lets the exit path be checked without ending the JVM.
 */
package com.calvofen.jesus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.coloring.tm.monetize.APIMediation;
import android.coloring.tm.monetize.AdRunEnvironment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;
import app.config.AppConfig;
import app.dialog.ExitAppDialog;
import app.dialog.MenuDialog;
import app.gallery.ThemesPagerAdapter;
import com.calvofen.jesus.tmbottomnavigation.BottomNavigation;
import com.cat.paint.by.number.colorjoy.R;
import com.google.android.ump.FormError;
import config.ImageConfig;
import config.RemoteConfig;
import dialog.AdDialog;
import home.GalleryTabFragment;
import home.MoreTabFragment;
import home.ThemeTabFragment;
import java.time.Duration;
import ads.AdPlacements;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import palette.PaletteManager;
import util.PrefsUtils;

/**
 * Robolectric applies shadows only to classes it instruments, so ActivityCompat is listed to make
 * ExitShadow take effect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartupTest.ExitShadow.class, instrumentedPackages = "androidx.core.app.ActivityCompat")
public class StartupTest {
  /**
   * The Launcher of the current test, set by launch or directly by a test; mainShown reads it.
   */
  private Launcher a;

  /** tvExit finishes the task, then calls System.exit: the exit is turned into an exception here. */
  @Implements(ActivityCompat.class)
  public static class ExitShadow {
    @Implementation
    protected static void finishAffinity(Activity activity) {
      // This calls the Activity method, not ActivityCompat, so it does not re-enter this shadow.
      activity.finishAffinity();
      // The throw unwinds out of performClick before the exit, so the test can assert the message
      // "exit" and then check the activity is finishing.
      throw new IllegalStateException("exit");
    }
  }

  @Before
  public void reset() {
    // Cleared so tests can check whether the Launcher registers its application with
    // AppSwitchManager again.
    AppSwitchManager.instance.application = null;
    AdRunEnvironment.setAdSwitchEnable(true);
    RemoteConfig.get().rewardMode = 1;
    // Showing with a null caller only removes the placement from the ready set, so no ad loaded by
    // an earlier test starts out ready.
    for (String key : new String[] {AdPlacements.splashInterstitial, AdPlacements.playInterstitial, AdPlacements.unlockVideo}) APIMediation.getIns().showAd(null, key, null);
  }

  private static void idle(long ms) {
    // Advances the main looper's clock by ms, running every message that falls due in that time.
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  private Launcher launch() {
    a = Robolectric.buildActivity(Launcher.class).setup().get();
    return a;
  }

  private boolean mainShown() {
    return a.findViewById(R.id.main_content).getVisibility() == View.VISIBLE;
  }

  private void reachMain() {
    launch();
    // Polls in 500 ms steps, up to 20 of them (10 s of looper time), and stops as soon as the main
    // screen shows.
    for (int i = 0; i < 20 && !mainShown(); i++) idle(500);
    assertTrue("main screen shown", mainShown());
  }

  private static boolean logged(String text) {
    // Searches every log line that ShadowLog recorded in this test.
    return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(text));
  }

  private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
    // Sleeps up to 100 × 20 ms, that is 2 s of real time. It returns quietly on timeout, so the
    // caller must assert afterwards.
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++) Thread.sleep(20);
  }

  @Test
  public void firstLaunchShowsSplashConsentThenTabs() throws Exception {
    // Checked before any Launcher exists, so the palette and column count are in place from
    // application start.
    assertTrue(PaletteManager.getInstance().entries.stream().anyMatch(e -> "#BBFB9C".equals(e.firstColor)));
    assertEquals(2, ImageConfig.columns);
    monetization.BillingManager.getInstance().billingClient = null; // not one left by another test
    launch();
    assertEquals(View.VISIBLE, a.findViewById(R.id.splash_content).getVisibility());
    assertFalse(mainShown());
    idle(600);
    // On a first launch, the consent layout shows by 600 ms.
    assertEquals(View.VISIBLE, a.findViewById(R.id.layout_privacy).getVisibility());
    assertEquals(RemoteConfig.get().splashDuration, a.progressBar.getMax());
    for (int i = 0; i < 20 && !mainShown(); i++) idle(500);
    assertTrue(mainShown());
    // The splash bar runs to its end before the main screen appears.
    assertEquals(a.progressBar.getMax(), a.progressBar.getProgress());
    SharedPreferences prefs = PrefsUtils.getPrefs(a);
    // Reaching main stores 1 under sp:privacy:show, the value laterLaunchSkipsConsent sets in
    // order to skip consent.
    assertEquals(1, prefs.getInt("sp:privacy:show", 0));
    BottomNavigation nav = a.findViewById(R.id.bottom_navigation);
    assertEquals(3, nav.getChildCount());
    ViewPager pager = a.findViewById(R.id.view_pager);
    assertTrue(pager.getAdapter() instanceof ThemesPagerAdapter);
    assertEquals(3, pager.getAdapter().getCount());
    idle(3000);
    // Three more seconds after main lets the Launcher register its application with
    // AppSwitchManager.
    assertNotNull(AppSwitchManager.instance.application);
    // Waits real time for both values; the assert that follows names billing if the client is
    // still missing.
    waitFor(() -> monetization.BillingManager.getInstance().billingClient != null && AppConfig.current != null);
    assertNotNull("billing started", monetization.BillingManager.getInstance().billingClient);
    assertEquals(1, AppConfig.current.version);
  }

  @Test
  public void privacyPolicyDialogProceedsOnlyWhenTicked() {
    launch();
    idle(600);
    CheckBox box = a.findViewById(R.id.privacy_check);
    // Unticked, closing the policy dialog must leave the app on the splash.
    box.setChecked(false);
    a.findViewById(R.id.privacy_policy_title).performClick();
    Dialog d = ShadowDialog.getLatestDialog();
    assertTrue(d instanceof MenuDialog && d.isShowing());
    d.dismiss();
    idle(4500);
    // Even 4.5 s later, the main screen has not shown.
    assertFalse(mainShown());
    a.findViewById(R.id.privacy_policy_title).performClick();
    box.setChecked(true);
    // Ticking the box while the policy dialog is open and then dismissing it lets the app enter
    // main within 1.5 s.
    ShadowDialog.getLatestDialog().dismiss();
    idle(1500);
    assertTrue(mainShown());
  }

  @Test
  public void laterLaunchSkipsConsent() {
    // commit writes at once, so the flag is stored before the Launcher reads it.
    PrefsUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().putInt("sp:privacy:show", 1).commit();
    launch();
    idle(600);
    assertEquals(View.GONE, a.findViewById(R.id.layout_privacy).getVisibility());
    for (int i = 0; i < 20 && !mainShown(); i++) idle(500);
    assertTrue(mainShown());
  }

  @Test
  public void consentUpdateIsRequestedAndFailureLogged() {
    launch();
    // The update is requested and logged during setup, with no looper time passed.
    assertTrue(logged("requestConsentInfoUpdate success"));
    // The expected line joins the error code and message as "3: offline".
    new ConsentUpdateFailureListener(2).onConsentInfoUpdateFailure(new FormError(3, "offline"));
    assertTrue(logged("requestConsentInfoUpdate error : 3: offline"));
  }

  @Test
  public void bottomTabsSwitchPages() {
    reachMain();
    ViewGroup nav = a.findViewById(R.id.bottom_navigation);
    ViewPager pager = a.findViewById(R.id.view_pager);
    Class<?>[] pages = {ThemeTabFragment.class, MoreTabFragment.class, GalleryTabFragment.class};
    // Visits the tabs out of order (1, 2, then 0), so every click changes the page. Tab i must
    // select page i and make the matching fragment current.
    for (int i : new int[] {1, 2, 0}) {
      nav.getChildAt(i).performClick();
      idle(100);
      assertEquals(i, pager.getCurrentItem());
      assertTrue(pages[i].isInstance(a.currentFragment));
    }
  }

  @Test
  public void backOpensExitSheetAndExitEndsApp() {
    reachMain();
    a.onBackPressed();
    Dialog d = ShadowDialog.getLatestDialog();
    assertTrue(d instanceof ExitAppDialog && d.isShowing());
    // The exit sheet inflates a native ad into ads_native.
    assertTrue(((ViewGroup) d.findViewById(R.id.ads_native)).getChildCount() > 0);
    View exit = d.findViewById(R.id.tvExit);
    // The shadow's exception escapes performClick after the sheet is dismissed and the activity is
    // finished, as the next asserts check.
    assertEquals("exit", assertThrows(IllegalStateException.class, exit::performClick).getMessage());
    assertFalse(d.isShowing());
    assertTrue(a.isFinishing());
  }

  @Test
  public void appSwitchShowsOpenAdOnlyAfterInit() {
    APIMediation.getIns().loadAd(null, AdPlacements.playInterstitial, null);
    idle(10);
    ActivityController<Launcher> c = Robolectric.buildActivity(Launcher.class).setup();
    a = c.get();
    // An interstitial is ready before launch, yet the first start shows no ad.
    assertFalse(ShadowDialog.getLatestDialog() instanceof AdDialog);
    for (int i = 0; i < 20 && !mainShown(); i++) idle(500);
    // After main shows, another 2.6 s lets the app-switch setup finish before the app goes to the
    // background.
    idle(2600);
    c.pause().stop();
    APIMediation.getIns().loadAd(null, AdPlacements.playInterstitial, null);
    idle(10);
    // Stopping, loading a play ad and then resuming acts as a return from the background, which
    // must show the AdDialog.
    c.start().resume();
    Dialog d = ShadowDialog.getLatestDialog();
    assertTrue(d instanceof AdDialog && d.isShowing());
    idle(1100);
    // The ad dialog closes itself within 1.1 s.
    assertFalse(d.isShowing());
    idle(10);
    // After the close, the play placement is ready again, so a fresh load was requested.
    assertTrue(APIMediation.getIns().isReady(AdPlacements.playInterstitial));
    AdRunEnvironment.setAdSwitchEnable(false);
    a.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
    idle(10);
    // The close-system-dialogs broadcast turns the ad switch back on after the test turned it off.
    assertTrue(AdRunEnvironment.adSwitchEnable());
  }

  @Test
  public void rewardResultShowsAdAndShareResultLogs() {
    launch();
    APIMediation.getIns().loadAd(null, AdPlacements.interstitial, null);
    idle(10);
    RemoteConfig.get().rewardMode = 0;
    a.onActivityResult(7, 4444, null);
    // With rewardMode 0 the result shows no ad, so the loaded interstitial is still ready.
    assertTrue(APIMediation.getIns().isReady(AdPlacements.interstitial));
    RemoteConfig.get().rewardMode = 1;
    a.onActivityResult(7, 4444, null);
    idle(10);
    // With mode 1 the same result logs reward_back_closed 1.
    assertTrue(logged("reward_back_closed 1"));
    Bundle args = new Bundle();
    args.putBoolean("didComplete", true);
    Intent data = new Intent().putExtra("com.facebook.platform.protocol.RESULT_ARGS", args);
    // A share result whose args carry didComplete true must log pic_share_fb.
    a.onActivityResult(64207, Activity.RESULT_OK, data);
    assertTrue(logged("pic_share_fb"));
  }

  @Test
  public void leavingDuringSplashStopsItsCountdownAndMessages() {
    ActivityController<Launcher> c = Robolectric.buildActivity(Launcher.class).setup();
    idle(700); // the splash has begun (message 6 at 500 ms); the delayed start would run 500 ms after it
    // Destroying the activity mid-splash must cancel its delayed work: 10 s later consent was
    // never stored and no application was registered.
    c.pause().stop().destroy();
    idle(10000);
    assertEquals(0, PrefsUtils.getPrefs(RuntimeEnvironment.getApplication()).getInt("sp:privacy:show", 0));
    assertTrue(AppSwitchManager.instance.application == null);
  }

  @Test
  public void policyClosedDuringSplashEntersOnce() {
    launch();
    // 501 ms is just past the start of the splash.
    idle(501);
    a.findViewById(R.id.privacy_policy_title).performClick();
    ShadowDialog.getLatestDialog().dismiss();
    idle(3000);
    // Closing the policy during the splash must enter main only once, leaving exactly three tabs
    // in the bottom navigation.
    assertEquals(3, ((ViewGroup) a.findViewById(R.id.bottom_navigation)).getChildCount());
  }
}
