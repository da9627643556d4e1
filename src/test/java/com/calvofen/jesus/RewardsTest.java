/*
 * Exercises hints, the bucket, the reward shop and the gift on a real PlayArea under Robolectric,
 * with user assets read back through ObjectBoxUtils. setUp clears saved FISH progress and drives
 * both counts to zero, so every test starts with an unpainted picture and empty stocks. play opens
 * a picture and lets the ad preload run, so a tap with an empty stock can fall back to a
 * rewarded-ad offer. watchAd then confirms that offer from the latest dialog. Counts are checked
 * both in storage and on screen, where an empty count reads "+". FISH, open, pick, idle, tapCentre
 * and waitFor come from ColoringTest.
 */
package com.calvofen.jesus;

import static com.calvofen.jesus.ColoringTest.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.TextView;
import ads.AdDisplayer;
import app.dialog.ColoringActivity;
import app.dialog.RewardDialog;
import app.dialog.WatchAdConfirmDialog;
import app.profile.ProfileUtils;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import monetization.ProductCache;
import monetization.BillingConnectionListener;
import monetization.BillingManager;
import com.calvofen.jesus.orm.ObjectBoxUtils;
import com.cat.paint.by.number.colorjoy.R;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Hints, the reward shop, the bucket and the gift, on a real PlayArea. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {

  @Before
  public void setUp() {
    // Removing the saved painting means no region of FISH starts filled, so filled-id checks such
    // as "7" hold.
    ObjectBoxUtils.deletePaintingItem(FISH);
    // A large negative update pushes each count down far enough to read as zero; the shop test
    // relies on this when it expects a zero bucket without setting one.
    ObjectBoxUtils.updateHint(-1000);
    ObjectBoxUtils.updateBucket(-1000);
  }

  /** Opens the picture with the ads loaded, as they are once the Launcher has preloaded them. */
  static PlayArea play(String id) throws Exception {
    PlayArea a = open(id);
    AdDisplayer.preloadAds(a);
    // Lets the messages posted by the preload run before the test taps anything.
    idle(600);
    return a;
  }

  static String text(Dialog d, int id) {
    // Casts the view to TextView, so the id must name a TextView inside the dialog or the call
    // throws.
    return ((TextView) d.findViewById(id)).getText().toString();
  }

  /** Confirms the offer of a rewarded ad, which the stand-in plays to the end. */
  static void watchAd(String message) {
    // Takes the most recently shown dialog, so it must be called right after the tap that raises
    // the offer.
    Dialog offer = ShadowDialog.getLatestDialog();
    assertTrue(offer instanceof WatchAdConfirmDialog && offer.isShowing());
    assertEquals(message, text(offer, R.id.tv_message));
    offer.findViewById(R.id.action_button).performClick();
    // The 100 ms idle lets the posted ad callbacks run; after that the offer must be gone.
    idle(100);
    assertFalse(offer.isShowing());
  }

  @Test
  public void hintZoomsToTheNextRegionAndUsesOneElseOffersAnAd() throws Exception {
    // One hint in stock: the first tap spends it, and the second finds none and must offer an ad.
    ObjectBoxUtils.updateHint(1);
    PlayArea a = play(FISH);
    pick(a, "#E1F5FE"); // the bubbles: regions 7, 8, 9
    a.findViewById(R.id.paint_hint).performClick();
    idle(100);
    // The hint targets index 0 of the picked colour's regions, which is region 7 of 7, 8 and 9.
    // The count drops to zero and so shows "+".
    assertEquals(0, a.paintView.paintState.regionIndex);
    assertEquals("+", a.hintCount.getText().toString());
    assertEquals(0, ObjectBoxUtils.getUserAssets().getHint());
    // A thread that has left NEW has been started, which shows the flashing began.
    assertNotEquals(Thread.State.NEW, a.paintView.hintThread.getState()); // flashing
    tapCentre(a); // the view is centred on the region
    // Only region 7 is filled, so the hint pointed at the first unfilled region of the colour.
    assertEquals("7", a.paintView.getFilledIds());
    idle(600);
    a.findViewById(R.id.paint_hint).performClick();
    watchAd("Watch a video to get a hint");
    // The ad grants the hint without spending it, so the count reads 1 until the next tap.
    assertEquals("1", a.hintCount.getText().toString());
    idle(600);
    a.findViewById(R.id.paint_hint).performClick();
    idle(100);
    // With 7 filled, the next hint moves to index 1 (region 8), and the granted hint is spent,
    // leaving zero.
    assertEquals(1, a.paintView.paintState.regionIndex);
    assertEquals(0, ObjectBoxUtils.getUserAssets().getHint());
  }

  @Test
  public void shopShowsCountsAndItsRewardAnimationsAddToThem() throws Exception {
    PlayArea a = play(FISH);
    BillingManager store = BillingManager.getInstance(); // connected as the Launcher connects it
    // Passing the manager's purchasesUpdatedListener to the builder routes this client's purchase
    // results back to BillingManager.
    store.billingClient = BillingClient.newBuilder(a).setListener(store.purchasesUpdatedListener).build();
    store.billingClient.startConnection(new BillingConnectionListener());
    // BillingClient.products and nextPurchase are static fields of the BillingClient used here;
    // this registers the large pack as a known product.
    BillingClient.products.add(new ProductDetails("items_large_pack", "$9.99"));
    // Cleared so the shop does not use a product list cached by an earlier test.
    ProductCache.getInstance().products = null;
    idle(100);
    a.findViewById(R.id.paint_shop).performClick();
    idle(100);
    Dialog shop = ShadowDialog.getLatestDialog();
    assertTrue(shop instanceof ColoringActivity);
    // Both counts are zero after setUp and show as "+".
    assertEquals("+", text(shop, R.id.tv_hint));
    assertEquals("+", text(shop, R.id.tv_bucket));
    shop.findViewById(R.id.small_pack).performClick();
    // No nextPurchase is queued yet, so neither pack click grants anything and the bucket stays at
    // zero.
    shop.findViewById(R.id.large_pack).performClick(); // unpaid: the flow ends cancelled
    idle(100);
    assertEquals(0, ObjectBoxUtils.getUserAssets().getBucket());
    shop.findViewById(R.id.reward_bucket).performClick();
    watchAd("Watch a video to get a bucket");
    waitFor(() -> text(shop, R.id.tv_bucket).equals("1")); // when the animation ends
    // Storage already holds the bucket once the on-screen count has changed.
    assertEquals(1, ObjectBoxUtils.getUserAssets().getBucket());
    shop.findViewById(R.id.reward_hint).performClick();
    watchAd("Watch a video to get a hint");
    waitFor(() -> text(shop, R.id.tv_hint).equals("1"));
    // Queues a large-pack purchase with token "p". The next purchase flow receives it, and the
    // shop must grant it and then consume it.
    BillingClient.nextPurchase = new Purchase("{\"productId\":\"items_large_pack\",\"purchaseToken\":\"p\"}", "");
    shop.findViewById(R.id.large_pack).performClick();
    idle(100);
    // Java evaluates this left to right, so the int sum comes first: a LARGE_PACK of 5 would give
    // "6", not "15". The 1 is the item already won from the ad.
    String n = 1 + ColoringActivity.LARGE_PACK + "";
    assertEquals(n, text(shop, R.id.tv_hint));
    // The pack adds to both stocks: hints are read in the shop, buckets in the PlayArea.
    assertEquals(n, a.bucketCount.getText().toString());
    assertTrue(BillingClient.purchases.isEmpty()); // consumed
    shop.findViewById(R.id.close).performClick();
    assertFalse(shop.isShowing());
    // Closing the shop keeps the granted bucket count on the PlayArea.
    assertEquals(n, a.bucketCount.getText().toString());
    ProfileUtils.setPrefEnabled(a);
    idle(600);
    a.findViewById(R.id.paint_shop).performClick();
    // Once setPrefEnabled has run, the shop shows a symbol in place of a hint number.
    assertEquals("\u221e", text(ShadowDialog.getLatestDialog(), R.id.tv_hint));
  }

  @Test
  public void bucketFillsTheWholeColourAndUsesOneElseOffersAnAd() throws Exception {
    // One bucket: the first tap spends it, and the second must offer an ad.
    ObjectBoxUtils.updateBucket(1);
    PlayArea a = play(FISH);
    pick(a, "#E1F5FE");
    a.findViewById(R.id.paint_bucket).performClick();
    assertEquals("7,8,9", a.paintView.getFilledIds());
    // All three bubble regions of the picked colour fill at once, and the loading bar's progress
    // matches those three regions.
    assertEquals(3, a.loadingBar.getProgress());
    assertEquals("+", a.bucketCount.getText().toString());
    a.findViewById(R.id.paint_bucket).performClick();
    watchAd("Watch a video to get a bucket");
    // Unlike the hint, the rewarded bucket is stored and shown as 1 straight after the ad.
    assertEquals(1, ObjectBoxUtils.getUserAssets().getBucket());
    assertEquals("1", a.bucketCount.getText().toString());
  }

  @Test
  public void giftOfALargePictureOpensTheRewardAtHalf() throws Exception {
    StringBuilder svg = new StringBuilder("<svg viewBox=\"0 0 300 100\">");
    // Builds 300 vertical strips, each one unit wide, in alternating fills, so each colour has 150
    // regions; that makes a picture large enough to carry the gift.
    for (int i = 0; i < 300; i++) {
      svg.append("<path d=\"M").append(i).append(" 0h1v100h-1z\" fill=\"#").append(i % 2 == 0 ? "FF0000" : "00FF00").append("\"/>");
    }
    // Written where the app reads saved picture data for the id "big", with the folders created
    // first, so play("big") opens this SVG.
    File saved = new File(ProfileUtils.getPrimaryDataPath(RuntimeEnvironment.getApplication(), "big"));
    saved.getParentFile().mkdirs();
    Files.write(saved.toPath(), svg.append("</svg>").toString().getBytes());
    ObjectBoxUtils.updateBucket(1);
    PlayArea a = play("big");
    // The gift is visible from the start on this picture.
    assertEquals(android.view.View.VISIBLE, a.giftView.getVisibility());
    a.findViewById(R.id.paint_bucket).performClick(); // 150 of 300
    // Filling one colour completes half the regions, which hides the gift and raises a
    // RewardDialog.
    assertNotEquals(android.view.View.VISIBLE, a.giftView.getVisibility());
    Dialog gift = ShadowDialog.getLatestDialog();
    assertTrue(gift instanceof RewardDialog && gift.isShowing());
    gift.findViewById(R.id.reward_claim).performClick();
    // Claiming the reward gives two hints on top of the zero left by setUp, both stored and shown.
    assertEquals(2, ObjectBoxUtils.getUserAssets().getHint());
    assertEquals("2", a.hintCount.getText().toString());
  }
}
