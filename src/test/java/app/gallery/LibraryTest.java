/*
 * Drives the launcher activity under Robolectric against a local HTTP server that serves files
 * from stubs/files, then checks the library page: category tabs and their titles, the picture
 * grid's covers and marks, the rewarded-video gate, likes, and the theme and more-app lists.
 * Before each test, setup picks a free port, points RequestClient's static URLs at it, builds the
 * activity and waits for the main content; teardown stops the server. Helpers advance the main
 * looper in steps (await), fetch grid cells by scrolling to them (cell), read the model Glide was
 * given (requested) and pop recorded activity starts (nextStarted).
 */
package app.gallery;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.dialog.AppInstallDialog;
import app.dialog.NativeAdDialog;
import app.dialog.WatchRewardConfirmDialog;
import app.home.ThemeTabFragment;
import com.calvofen.config.RequestClient;
import com.calvofen.jesus.Launcher;
import com.calvofen.jesus.PlayArea;
import com.calvofen.jesus.item.DataResponseEvent;
import com.calvofen.jesus.item.MineTabFavoritesChangeEvent;
import com.calvofen.jesus.orm.ObjectBoxUtils;
import com.cat.paint.by.number.colorjoy.R;
import com.sun.net.httpserver.HttpServer;
import home.ThemeDialog;
import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import app.util.UserRewards;
import util.PrefsUtils;

/** The library page (page 0) as the app starts it, with the resource server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
  /**
   * Created in start and stopped in stop, so each test gets its own server on a new port.
   */
  HttpServer http;
  Launcher launcher;
  /**
   * Page 0 of the launcher's pager adapter, read only after the main content is visible; tests use
   * its view and its categoryAdapter.
   */
  ThemeTabFragment page;

  @Before
  public void start() throws Exception {
    int port;
    // Binding port 0 lets the system choose a free port; the socket is closed again so the server
    // can bind that same number.
    try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
    http = server.StaticFileServer.start(new File("stubs/files"), port);
    // Set before the activity is built so that its first requests already go to the local server.
    RequestClient.baseUrl = "http://127.0.0.1:" + port + "/";
    RequestClient.resourceBaseUrl = RequestClient.baseUrl + "themes";
    launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    // The splash is shown first; the page is only taken from the pager adapter once the main
    // content has become visible.
    await(() -> launcher.findViewById(R.id.main_content).getVisibility() == View.VISIBLE);
    page = (ThemeTabFragment) launcher.pagerAdapter.pages.get(0);
    // Draining every queued start here means that nextStarted in a test sees only what that test
    // triggers.
    while (nextStarted() != null) { } // the notification permission request
  }

  @After
  public void stop() { http.stop(0); }

  /**
   * Polls up to 300 times. Each round runs 100 ms of looper time and sleeps 5 ms of real time so
   * that background work, such as HTTP replies, can post its results. That allows up to 30 s of
   * simulated time. The final assertTrue fails the test if the condition never held.
   */
  void await(BooleanSupplier done) throws Exception {
    for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
      shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(5);
    }
    assertTrue(done.getAsBoolean());
  }

  /** The i-th cell of the picture grid on category page 0 ("All"). */
  View cell(int i) throws Exception {
    ViewPager pager = page.getView().findViewById(R.id.category_pager);
    // Category page 0 is taken as the pager's first child.
    RecyclerView grid = pager.getChildAt(0).findViewById(R.id.category_grid);
    // An off-screen position has no view holder, so without the scroll the wait below could never
    // succeed.
    grid.scrollToPosition(i);
    await(() -> grid.findViewHolderForAdapterPosition(i) != null);
    return grid.findViewHolderForAdapterPosition(i).itemView;
  }

  /** What Glide was asked to load into the view. */
  static String requested(ImageView v) throws Exception {
    Object request = v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
    Field model = request.getClass().getDeclaredField("model");
    model.setAccessible(true);
    // String.valueOf turns a null model into "null" instead of throwing.
    return String.valueOf(model.get(request));
  }

  Intent nextStarted() {
    // Each call consumes the oldest recorded start and returns null once none are left.
    return shadowOf(launcher).getNextStartedActivity();
  }

  public static class Favorites {
    int count;
    @Subscribe public void on(MineTabFavoritesChangeEvent e) { count++; }
  }

  @Test
  public void catalogFillsTheCategoryPages() {
    // Clearing first proves that the four categories come from handling the event and not from the
    // startup load.
    page.categoryAdapter.categories.clear();
    // The assertions right after the post expect the page to have refilled its categories before
    // post returns.
    EventBus.getDefault().post(new DataResponseEvent(0));
    assertEquals(4, page.categoryAdapter.getCount());
    // The served catalog puts All at index 0, Flowers at 2 and Animals at 3.
    assertEquals("Animals", ((com.calvofen.jesus.item.AllFactory.Category) page.categoryAdapter.categories.get(3)).getName());
  }

  @Test
  public void categoryGridShowsCoversAndMarks() throws Exception {
    CharSequence title = page.categoryAdapter.getPageTitle(2);
    // Titles are padded with one space on each side and carry a single RelativeSizeSpan.
    assertEquals(" Flowers ", title.toString());
    assertEquals(1, ((Spanned) title).getSpans(0, title.length(), android.text.style.RelativeSizeSpan.class).length);
    // In the served catalog, All positions 0, 1 and 2 hold shapes_01 (plain), flower_01 (marked
    // hard) and fish_01 (marked as a video picture).
    View shapes = cell(0), flower = cell(1), fish = cell(2);
    // Bundled covers load from the app's assets, not from the server.
    assertEquals("file:///android_asset/items/shapes_01/cover.jpg", requested(shapes.findViewById(R.id.frg_explore_item_image)));
    assertEquals(View.GONE, shapes.findViewById(R.id.frg_explore_item_hard).getVisibility());
    assertEquals(View.VISIBLE, flower.findViewById(R.id.frg_explore_item_hard).getVisibility());
    assertEquals(View.VISIBLE, fish.findViewById(R.id.frg_explore_item_ad).getVisibility());
  }

  @Test
  public void videoPictureOpensAfterTheRewardedAd() throws Exception {
    cell(0).findViewById(R.id.frg_explore_item_image).performClick();
    // A plain picture opens at once, with its id as the itemId extra.
    assertEquals("shapes_01", nextStarted().getStringExtra("itemId"));
    // Advancing past the ad delay lets the next tap reach the reward confirmation.
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6)); // ads load 5 s after entering
    cell(2).findViewById(R.id.frg_explore_item_image).performClick();
    // The video picture does not open directly; the latest dialog is the reward confirmation
    // instead.
    assertNull(nextStarted());
    WatchRewardConfirmDialog dialog = (WatchRewardConfirmDialog) ShadowDialog.getLatestDialog();
    dialog.actionButton.performClick();
    // Half a second of looper time lets the reward path finish and start PlayArea.
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));

    Intent intent = nextStarted();
    assertEquals(PlayArea.class.getName(), intent.getComponent().getClassName());
    assertEquals("fish_01", intent.getStringExtra("itemId"));
    assertEquals("src_ad_video", intent.getStringExtra("src"));
    // The id is appended to sp:watch:video, the pipe-separated list that HelpersTest shows as
    // "|a|b".
    assertTrue(PrefsUtils.getString(launcher, "sp:watch:video").contains("fish_01"));
  }

  @Test
  public void cancelledAdOpensNothing() throws Exception {
    // The grid's adapter is the GalleryFragment that RewardAdListener takes, so the close callback
    // can be called here without any ad.
    GalleryFragment gallery = (GalleryFragment) ((RecyclerView) cell(0).getParent()).getAdapter();
    // Calling onAdClosed directly must neither start PlayArea nor write the id to sp:watch:video.
    new RewardAdListener(gallery, "fish_01", "0").onAdClosed("x", 0);
    assertNull(nextStarted());
    assertNull(PrefsUtils.getString(launcher, "sp:watch:video"));
  }

  /** What the first cover on a category tab shows (its cover or saved work), as the pager shows it there. */
  String shownOn(int tab) throws Exception {
    ViewPager pager = page.getView().findViewById(R.id.category_pager);
    pager.setCurrentItem(tab, false);
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    // The pager can hold several page children at once. The one on screen is the child whose left
    // edge equals the pager's scroll offset, because the pager scrolls by whole page widths.
    // Reading child 0 would often return a neighbouring tab.
    for (int i = 0; i < pager.getChildCount(); i++) {
      View shown = pager.getChildAt(i);
      RecyclerView grid = shown.findViewById(R.id.category_grid);
      if (shown.getLeft() == pager.getScrollX() && grid.getChildCount() > 0) {
        return requested(grid.getChildAt(0).findViewById(R.id.frg_explore_item_image));
      }
    }
    // Returned when no page child on screen has a laid-out cell.
    return "none";
  }

  @Test
  public void tabsKeepTheirPicturesAfterAPictureCloses() throws Exception {
    // Indexed by tab: tabs 0 and 1 both begin with shapes_01, tab 2 (Flowers) with flower_01 and
    // tab 3 (Animals) with fish_01.
    String[] expected = {"shapes_01", "shapes_01", "flower_01", "fish_01"};
    assertTrue(shownOn(2).contains("/flower_01/"));
    UserRewards.refresh(1); // what PlayArea's RefreshTask posts as the picture closes
    // The tabs are visited out of order after the refresh, so each visible grid must show its own
    // category and not the list of the tab shown before it.
    for (int tab : new int[] {2, 1, 0, 3}) {
      String shown = shownOn(tab);
      // The shown URL is the failure message.
      assertTrue(shown, shown.contains("/" + expected[tab] + "/"));
    }
  }

  @Test
  public void likeFlipsTheIconAndIsStored() throws Exception {
    // Three clicks go liked, unliked, liked. Each must flip the icon, store isLike in ObjectBox
    // and post one favorites event, hence a count of 3.
    Favorites favorites = new Favorites();
    EventBus.getDefault().register(favorites);
    ImageView like = cell(0).findViewById(R.id.paint_item_like);
    assertEquals(R.drawable.ic_like_normal, shadowOf(like.getDrawable()).getCreatedFromResId());
    for (boolean liked : new boolean[] {true, false, true}) {
      // The cell is looked up again before and after each click because the click rebinds the item
      // and the earlier view may have been recycled.
      like = cell(0).findViewById(R.id.paint_item_like);
      like.performClick();
      shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
      like = cell(0).findViewById(R.id.paint_item_like);
      assertEquals(liked ? R.drawable.ic_like_selected : R.drawable.ic_like_normal, shadowOf(like.getDrawable()).getCreatedFromResId());
      assertEquals(liked, ObjectBoxUtils.queryPaintingItem("shapes_01").isLike());
    }
    // Unregistering keeps this subscriber off the shared default bus in later tests.
    EventBus.getDefault().unregister(favorites);
    assertEquals(3, favorites.count);
  }

  @Test
  public void itemInfoOpensTheBannerDialogAndLink() throws Exception {
    View info = cell(3);
    // Position 3 of the grid is a more-apps item, not a picture; its banner is served from the
    // more/ folder.
    assertEquals(RequestClient.baseUrl + "more/puzzle/banner.png", requested(info.findViewById(R.id.gallery_more_image)));
    info.performClick();
    NativeAdDialog dialog = (NativeAdDialog) ShadowDialog.getLatestDialog();
    assertEquals(RequestClient.baseUrl + "more/puzzle/banner.png", requested(dialog.findViewById(R.id.dialog_native_banner)));
    assertEquals("- " + launcher.getString(R.string.more_feature), ((TextView) dialog.findViewById(R.id.desc2)).getText().toString());
    // The action button is checked only after 6 s of looper time, because it becomes visible after
    // a delay.
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(6000));
    assertEquals(View.VISIBLE, dialog.actionButton.getVisibility());
    dialog.actionButton.performClick();
    // The dialog's action opens a market: URI for the package.
    assertEquals("market://details?id=com.example.puzzle", nextStarted().getDataString());
  }

  @Test
  public void themeOpensItsPictures() throws Exception {
    RecyclerView themes = page.getView().findViewById(R.id.theme_list);
    // The theme list fills only after the server answers, hence the wait.
    await(() -> themes.getChildCount() > 0);
    View row = themes.getChildAt(0);
    assertEquals(RequestClient.baseUrl + "themes/ocean/cover.jpg", requested(row.findViewById(R.id.frg_explore_item_image)));
    row.performClick();
    ThemeDialog dialog = (ThemeDialog) ShadowDialog.getLatestDialog();
    // The dialog is registered on EventBus while it is shown, and the last assertion checks that
    // closing it unregisters it.
    assertTrue(EventBus.getDefault().isRegistered(dialog));
    RecyclerView list = dialog.findViewById(R.id.recycler_view);
    // The served ocean theme lists two pictures, and fish_01 is the first.
    await(() -> list.getChildCount() == 2);
    list.getChildAt(0).findViewById(R.id.frg_explore_item_image).performClick();
    assertEquals("fish_01", nextStarted().getStringExtra("itemId"));
    dialog.findViewById(R.id.iv_close).performClick();
    assertFalse(EventBus.getDefault().isRegistered(dialog));
  }

  @Test
  public void moreBannerOpensTheStorePage() throws Exception {
    RecyclerView more = page.getView().findViewById(R.id.more_banner_list);
    await(() -> more.getChildCount() > 0);
    View row = more.getChildAt(0);
    assertEquals("puzzle", ((TextView) row.findViewById(R.id.name)).getText().toString());
    assertEquals(View.VISIBLE, row.findViewById(R.id.frg_explore_item_tag).getVisibility());
    assertEquals(RequestClient.baseUrl + "more/puzzle/banner.png", requested(row.findViewById(R.id.frg_explore_item_image)));
    // The first tap shows a dialog that opens nothing when closed. The second tap builds a new
    // AppInstallDialog, whose bottom layout opens the store page over https.
    row.performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.iv_close).performClick();
    assertNull(nextStarted());
    row.performClick();
    AppInstallDialog install = (AppInstallDialog) ShadowDialog.getLatestDialog();
    assertNotSame(dialog, install);
    install.findViewById(R.id.layout_bottom).performClick();
    assertEquals("https://play.google.com/store/apps/details?id=com.example.puzzle", nextStarted().getDataString());
  }
}
