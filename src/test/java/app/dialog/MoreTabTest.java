/*
 * Drives the real Launcher under Robolectric through the More page. Files served over HTTP from a
 * local folder act as the resource host, and BillingClient's static products, purchases and
 * nextPurchase decide what the store answers. Each test resets that shared state, opens the page,
 * taps controls, and checks the dialogs shown, the preferences stored and the activities started.
 * The main looper is paused, so idle advances its clock, while work on server and store threads is
 * awaited by polling with real sleeps.
 */
package app.dialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.profile.ProfileUtils;
import app.share.ShareDialog;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.calvofen.config.RequestClient;
import com.calvofen.jesus.Launcher;
import com.calvofen.jesus.Views.ShadingEffectView;
import monetization.ProductCache;
import com.cat.paint.by.number.colorjoy.R;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.time.Duration;
import monetization.BillingManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import palette.ColorEntry;
import palette.PaletteManager;
import server.StaticFileServer;
import util.PrefsUtils;

/** The More tab (page 2 of the main pager): settings, highlight colour, clear cache, share, more apps, premium. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {
  /**
   * Static, so one server serves every test of the run; the URLs read its port back from the bound
   * address.
   */
  static HttpServer server;
  Launcher launcher;
  View page;

  /** Starts the app, lets the splash run and taps the third tab (More). The store connects 2 s after entering. */
  @Before
  public void openMoreTab() throws Exception {
    if (server == null) server = StaticFileServer.start(new File("stubs/files"), 0);
    RequestClient.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    // The resource base is the server root plus a themes segment; ThemeDialog builds its
    // items.json URLs from it.
    RequestClient.resourceBaseUrl = RequestClient.buildUrl(RequestClient.baseUrl, "themes");
    // The store singleton and product cache outlive each activity, so they are cleared here.
    // Otherwise a connection or product list from one test would carry into the next.
    BillingClient.products.clear();
    BillingClient.purchases.clear();
    BillingManager.getInstance().billingClient = null;
    ProductCache.getInstance().products = null;
    // setup drives the activity through create, start and resume.
    launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    // Polls up to 30 times 500 ms, or 15 s of looper time, until the splash gives way to
    // main_content.
    for (int i = 0; i < 30 && launcher.findViewById(R.id.main_content).getVisibility() != View.VISIBLE; i++) idle(500);
    ((ViewGroup) launcher.bottomNavigation).getChildAt(2).performClick();
    idle(100);
    assertEquals(2, launcher.viewPager.getCurrentItem());
    page = launcher.pagerAdapter.pages.get(2).getView();
  }

  static void idle(long ms) {
    // idleFor runs every task due within ms and moves the paused looper clock on by that much.
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  /** Waits (bounded) for what the stand-in server sends on a background thread. */
  static void awaitServed(java.util.function.BooleanSupplier done) throws InterruptedException {
    // Each round sleeps 100 ms of real time for the server thread and runs 100 ms of looper time
    // for the callbacks it posts. After 50 rounds it returns quietly and leaves the failure to the
    // caller's assertions.
    for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
      Thread.sleep(100);
      idle(100);
    }
  }

  /** The store connects on a background thread 2 s after entering the app: waits for it (bounded). */
  static void awaitStore() throws InterruptedException {
    BillingManager store = BillingManager.getInstance();
    // Looper time lets the 2 s connect delay pass, which takes about 20 rounds, and the short
    // sleeps let the connecting thread run; it stops after 100 rounds.
    for (int i = 0; i < 100 && (store.billingClient == null || !store.billingClient.isReady()); i++) {
      idle(100);
      Thread.sleep(20);
    }
    // Once the client is ready, the purchase query and the events it posts still need a moment and
    // one more idle.
    Thread.sleep(50);
    idle(100);
  }

  /**
   * The cast is unchecked, so a dialog of another type fails only where the caller assigns it.
   */
  @SuppressWarnings("unchecked")
  static <T> T tap(View v) {
    v.performClick();
    idle(100);
    return (T) ShadowDialog.getLatestDialog();
  }

  SettingsDialog openSettings() {
    return tap(page.findViewById(R.id.more_settings));
  }

  String started() {
    // Pops the next started activity, so each call consumes one and calls must follow the clicks
    // in order.
    return shadowOf(launcher).getNextStartedActivity().getDataString();
  }

  @Test
  public void settingsSwitchesShowAndStoreTheirValues() throws Exception {
    SettingsDialog s = openSettings();
    CompoundButton vib = s.findViewById(R.id.vibrator_switch);
    CompoundButton hide = s.findViewById(R.id.hide_colored_switch);
    CompoundButton auto = s.findViewById(R.id.colorauto_switch);
    // The defaults are vibration on, hide-coloured off and auto-switch on; one click each flips
    // and stores them.
    assertTrue(vib.isChecked() && !hide.isChecked() && auto.isChecked());
    vib.performClick();
    hide.performClick();
    auto.performClick();
    assertFalse(PrefsUtils.getBoolean(launcher, "p_vibrator_open", true));
    assertTrue(PrefsUtils.getBoolean(launcher, "p_hide_colored_open", false));
    assertFalse(PrefsUtils.getBoolean(launcher, "p_auto_switch_color", true));
    String version = launcher.getPackageManager().getPackageInfo(launcher.getPackageName(), 0).versionName;
    // The version label is the package versionName prefixed with v.
    assertEquals("v" + version, ((TextView) s.findViewById(R.id.setting_tv_version)).getText().toString());
    s.findViewById(R.id.btn_setting_back).performClick();
    assertFalse(s.isShowing());
    // A freshly opened dialog must read hide-coloured back as on from preferences.
    assertTrue(((CompoundButton) openSettings().findViewById(R.id.hide_colored_switch)).isChecked());
  }

  @Test
  public void highlightColourMarksStoresAndPreviewsTheTappedSwatch() {
    // Entry 2 is stored before opening, so the picker must open with swatch 2 marked.
    ColorEntry stored = PaletteManager.getInstance().entries.get(2);
    PrefsUtils.putString(launcher, "p_first_color", stored.firstColor);
    PrefsUtils.putString(launcher, "p_second_color", stored.secondColor);
    SettingsDialog s = openSettings();
    ColorPickerDialog picker = tap(s.findViewById(R.id.highlight_color));
    ViewGroup swatches = picker.findViewById(R.id.item_container);
    assertEquals(PaletteManager.getInstance().entries.size(), swatches.getChildCount());
    assertTrue(((ShadingEffectView) swatches.getChildAt(2)).isShowSelected);
    swatches.getChildAt(1).performClick();
    for (int i = 0; i < swatches.getChildCount(); i++) {
      assertEquals(i == 1, ((ShadingEffectView) swatches.getChildAt(i)).isShowSelected);
    }
    ColorEntry picked = PaletteManager.getInstance().entries.get(1);
    assertEquals(picked.firstColor, PrefsUtils.getString(launcher, "p_first_color"));
    assertEquals(picked.secondColor, PrefsUtils.getString(launcher, "p_second_color"));
    // The settings dialog's shading preview takes the new second colour at once.
    assertEquals(Color.parseColor(picked.secondColor), s.shadingView.getColor()[1]);
  }

  @Test
  public void clearCacheAsksAndOnlyYesEmptiesTheCache() throws Exception {
    // A file in the cache dir shows whether clearing ran.
    File junk = new File(launcher.getCacheDir(), "junk.txt");
    assertTrue(junk.createNewFile());
    SettingsDialog s = openSettings();
    ConfirmDialog ask = tap(s.findViewById(R.id.clear_layout));
    assertEquals(launcher.getString(R.string.str_clear_cache_tips), ((TextView) ask.findViewById(R.id.dialog_confirm_message)).getText().toString());
    ask.findViewById(R.id.dialog_confirm_cancel).performClick();
    assertFalse(ask.isShowing());
    assertTrue(junk.exists());
    ask = tap(s.findViewById(R.id.clear_layout));
    ask.findViewById(R.id.dialog_confirm_yes).performClick();
    assertFalse(junk.exists());
    // The confirm dialog closes only after a short delay, so looper time runs before the check.
    idle(200);
    assertFalse(ask.isShowing());
  }

  @Test
  public void shareRateFeedbackAndPrivacyOpenTheirIntents() {
    SettingsDialog s = openSettings();
    // Share sends a chooser whose wrapped ACTION_SEND text carries the app's store link. Rate,
    // feedback and privacy each start one view intent, read back in click order.
    ShareDialog share = tap(s.findViewById(R.id.share_app_layout));
    share.findViewById(R.id.share_send).performClick();
    Intent sent = shadowOf(launcher).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, sent.getAction());
    assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + launcher.getPackageName()));
    s.findViewById(R.id.rateus_layout).performClick();
    assertEquals("market://details?id=" + launcher.getPackageName(), started());
    s.findViewById(R.id.feed_back_layout).performClick();
    assertEquals("mailto:" + launcher.getString(R.string.appa_feedback_email), started());
    s.findViewById(R.id.privacy_policy_layout).performClick();
    assertEquals(launcher.getString(R.string.appa_privacy_url), started());
  }

  @Test
  public void moreAppEntryOpensItsStorePageOnConfirm() throws Exception {
    RecyclerView list = page.findViewById(R.id.more_app_list);
    // The list and its banner arrive from the server on other threads, so both are awaited.
    awaitServed(() -> list.getChildCount() > 0);
    assertEquals(1, list.getAdapter().getItemCount());
    assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.frg_explore_item_tag).getVisibility());
    ImageView banner = list.getChildAt(0).findViewById(R.id.frg_explore_item_image);
    awaitServed(() -> banner.getDrawable() instanceof BitmapDrawable); // more/puzzle/banner.png
    assertTrue(banner.getDrawable() instanceof BitmapDrawable);
    AppInstallDialog install = tap(list.getChildAt(0));
    assertEquals("puzzle", ((TextView) install.findViewById(R.id.name)).getText().toString());
    // Confirming closes the dialog and opens the entry's store link.
    install.findViewById(R.id.layout_bottom).performClick();
    assertFalse(install.isShowing());
    assertEquals("https://play.google.com/store/apps/details?id=com.example.puzzle", started());
  }

  @Test
  public void premiumShowsThePriceAndOnlyAPurchaseTurnsItOn() throws Exception {
    // The product is listed before the store connects, so the premium dialog can show its price.
    BillingClient.products.add(new ProductDetails("vip", "$4.99"));
    awaitStore();
    PremiumDialog premium = tap(page.findViewById(R.id.more_premium));
    assertEquals("$4.99", ((TextView) premium.findViewById(R.id.shop_vip_buy_label)).getText().toString());
    // With no nextPurchase set, buying grants nothing, even after 2.5 s of looper time.
    premium.findViewById(R.id.shop_vip_buy).performClick();
    idle(2500);
    assertFalse(ProfileUtils.isPrefEnabled(launcher));
    premium.findViewById(R.id.close).performClick();
    assertFalse(premium.isShowing());
    premium = tap(page.findViewById(R.id.more_premium));
    // With nextPurchase set, the next purchase flow returns this vip purchase. The purchase must
    // then be acknowledged, premium enabled and the dialog closed.
    Purchase vip = BillingClient.nextPurchase = new Purchase("{\"productId\":\"vip\",\"purchaseToken\":\"v\"}", "");
    premium.findViewById(R.id.shop_vip_buy).performClick();
    idle(100);
    assertTrue(ProfileUtils.isPrefEnabled(launcher));
    assertTrue(vip.isAcknowledged());
    assertFalse(premium.isShowing());
  }

  @Test
  public void anOwnedVipIsRestoredWhenTheStoreConnectsWithPremiumOpen() throws Exception {
    // An owned vip exists before the store connects, and the premium dialog is opened first, so
    // the restore happens with that page open. Premium must end up on and the dialog closed.
    BillingClient.purchases.add(new Purchase("{\"productId\":\"vip\",\"purchaseState\":0}", ""));
    PremiumDialog premium = tap(page.findViewById(R.id.more_premium));
    awaitStore();
    assertTrue(ProfileUtils.isPrefEnabled(launcher));
    assertFalse(premium.isShowing());
  }
}
