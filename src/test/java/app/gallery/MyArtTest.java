/*
 * Runs the launcher under Robolectric, switches to the second bottom-navigation tab and checks its
 * two lists of works, in progress and completed. Each test starts with the static ObjectBox helper
 * cleared. save then writes a painting row and a 3.png as the coloring screen would, and calls
 * UserRewards.refresh(3) so the lists reload. list finds the pager child whose adapter matches the
 * requested page, cell takes that list's first holder, and tap clicks a view, idles and returns
 * the latest dialog. The tests drive the action dialog's continue, share, restart and delete
 * buttons and the like icon.
 */
package app.gallery;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.profile.ProfileUtils;
import app.util.UserRewards;
import com.calvofen.jesus.Launcher;
import com.calvofen.jesus.PlayArea;
import com.calvofen.jesus.item.GalleryFavoritesChangeEvent;
import com.calvofen.jesus.item.MineTabFavoritesChangeEvent;
import com.calvofen.jesus.orm.ObjectBoxUtils;
import com.cat.paint.by.number.colorjoy.R;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The My Art tab: lists of works, continue, restart, delete, like. */
@RunWith(RobolectricTestRunner.class)
public class MyArtTest {
  /**
   * A new activity is built in openMyArt for every test.
   */
  Launcher a;

  /**
   * Runs queued main-looper work for the given simulated time; no real time passes.
   */
  static void idle(long ms) {
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  /** Starts the app, lets the splash end and opens the My Art tab. */
  @Before
  public void openMyArt() throws Exception {
    Field db = ObjectBoxUtils.class.getDeclaredField("helper"); // a static store outlives the test's app
    db.setAccessible(true);
    // Clearing the field by reflection stops the next activity from reusing the previous test's
    // instance.
    db.set(null, null);
    a = Robolectric.buildActivity(Launcher.class).setup().get();
    // Polls at most 20 times at 500 ms, so the splash gets at most 10 s of looper time to end.
    for (int i = 0; i < 20 && a.findViewById(R.id.main_content).getVisibility() != View.VISIBLE; i++) idle(500);
    // Starts made during startup are dropped, so later getNextStartedActivity calls see only what
    // the test triggered.
    shadowOf(a).clearNextStartedActivities();
    ((ViewGroup) a.findViewById(R.id.bottom_navigation)).getChildAt(1).performClick();
    idle(500);
  }

  /** Saves a work as the coloring screen does (row and 3.png), then tells the lists as it does on leaving. */
  void save(String id, String status, int percent) throws Exception {
    // Writes the row with the given status and percent; for example, a started row at 45 shows as
    // "45%" in the in-progress cell.
    ObjectBoxUtils.updatePaintingItem(status, id, "1,2", "", "", percent);
    File png = new File(ProfileUtils.getPngImagePath(a, id));
    // Creates the works/<id> folder so the stream below can open the file.
    png.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(png)) {
      // A small real PNG lets Glide decode an actual cover in place of the placeholder.
      Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // The lists reload on this refresh; 300 ms of looper time lets them rebind.
    UserRewards.refresh(3);
    idle(300);
  }

  /** The list on page 0 (in progress) or 1 (completed) of the My Art tab. */
  RecyclerView list(int page) {
    ViewPager pager = a.findViewById(R.id.mine_pager);
    pager.setCurrentItem(page, false);
    idle(300);
    // The pager may hold both pages as children in either order, so the list is chosen by its
    // adapter's inProgress flag and not by its index.
    for (int i = 0; i < pager.getChildCount(); i++) {
      RecyclerView l = (RecyclerView) pager.getChildAt(i);
      if (((MineListAdapter) l.getAdapter()).inProgress == (page == 0)) return l;
    }
    throw new AssertionError("no list " + page);
  }

  MineListAdapter.MineViewHolder cell(int page) {
    // Returns null when nothing is bound at position 0.
    return (MineListAdapter.MineViewHolder) list(page).findViewHolderForAdapterPosition(0);
  }

  Dialog tap(View v) {
    v.performClick();
    idle(300);
    // If the click opened no dialog, this is whatever dialog was shown last.
    return ShadowDialog.getLatestDialog();
  }

  @Test
  public void listsShowStartedAndCompletedWorks() throws Exception {
    // The list is empty at first because the store was cleared in openMyArt.
    assertEquals(0, list(0).getAdapter().getItemCount());
    save("fish_01", "started", 45);
    save("shapes_01", "completed", 100);
    MineListAdapter.MineViewHolder h = cell(0);
    assertEquals(1, list(0).getAdapter().getItemCount());
    assertEquals("45%", h.progressText.getText().toString());
    assertEquals(View.VISIBLE, h.progressText.getVisibility());
    // Waits at most 40 rounds, each of 25 ms real time plus 25 ms looper time.
    for (int i = 0; i < 40 && h.cover.getDrawable() == null; i++) {
      Thread.sleep(25); // Glide decodes the saved 3.png off the main thread
      idle(25);
    }
    // A drawable not created from the placeholder shows that the saved 3.png was used.
    assertNotEquals(R.drawable.mine_cover_placeholder, shadowOf(h.cover.getDrawable()).getCreatedFromResId());
    h = cell(1);
    assertEquals(1, list(1).getAdapter().getItemCount());
    // A completed cell shows the completed icon and hides the percent.
    assertEquals(View.VISIBLE, h.completedIcon.getVisibility());
    assertEquals(View.GONE, h.progressText.getVisibility());
  }

  @Test
  public void startedWorkContinuesOrSharesFromTheActionDialog() throws Exception {
    save("fish_01", "started", 45);
    Dialog d = tap(cell(0).cover);
    assertTrue(d.isShowing());
    // Continue starts PlayArea for the work and dismisses the action dialog.
    tap(d.findViewById(R.id.paint_action_continue));
    Intent in = shadowOf(a).getNextStartedActivity();
    assertEquals(PlayArea.class.getName(), in.getComponent().getClassName());
    assertEquals("fish_01", in.getStringExtra("itemId"));
    assertFalse(d.isShowing());
    // Share is reached through a new action dialog. It starts a chooser whose wrapped intent
    // carries a content: stream URI.
    tap(tap(cell(0).cover).findViewById(R.id.paint_action_share));
    Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("content", ((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
  }

  @Test
  public void restartClearsTheWorkAndOpensItAfresh() throws Exception {
    save("fish_01", "started", 45);
    Dialog r = tap(tap(cell(0).cover).findViewById(R.id.paint_action_restart));
    // Closing the confirmation keeps the row and starts nothing.
    tap(r.findViewById(R.id.iv_close));
    assertFalse(r.isShowing());
    assertNotNull(ObjectBoxUtils.queryPaintingItem("fish_01"));
    assertNull(shadowOf(a).getNextStartedActivity());
    r = tap(tap(cell(0).cover).findViewById(R.id.paint_action_restart));
    // Confirming deletes the row and 3.png and then opens the work afresh in PlayArea.
    tap(r.findViewById(R.id.layout_bottom));
    Intent in = shadowOf(a).getNextStartedActivity();
    assertEquals(PlayArea.class.getName(), in.getComponent().getClassName());
    assertEquals("fish_01", in.getStringExtra("itemId"));
    assertNull(ObjectBoxUtils.queryPaintingItem("fish_01"));
    assertFalse(new File(ProfileUtils.getPngImagePath(a, "fish_01")).exists());
  }

  @Test
  public void deleteRemovesTheWorkAndItsFiles() throws Exception {
    save("shapes_01", "completed", 100);
    Dialog del = tap(tap(cell(1).cover).findViewById(R.id.paint_action_delete));
    tap(del.findViewById(R.id.layout_bottom));
    assertFalse(del.isShowing());
    assertNull(ObjectBoxUtils.queryPaintingItem("shapes_01"));
    // The whole works/<id> folder is removed, not only the PNG.
    assertFalse(new File(ProfileUtils.getPngImagePath(a, "shapes_01")).getParentFile().exists());
    assertEquals(0, list(1).getAdapter().getItemCount());
  }

  /**
   * Collects both kinds of favorite-change event; one like tap is expected to post one of each.
   */
  public static class Events {
    final List<Object> got = new ArrayList<>();

    @Subscribe
    public void on(MineTabFavoritesChangeEvent e) {
      got.add(e);
    }

    @Subscribe
    public void on(GalleryFavoritesChangeEvent e) {
      got.add(e);
    }
  }

  @Test
  public void likeFlipsTheIconAndTheStoredLike() throws Exception {
    save("shapes_01", "completed", 100);
    Events events = new Events();
    EventBus.getDefault().register(events);
    tap(cell(1).likeIcon);
    assertTrue(ObjectBoxUtils.queryPaintingItem("shapes_01").isLike());
    assertEquals(R.drawable.ic_like_selected, shadowOf(cell(1).likeIcon.getDrawable()).getCreatedFromResId());
    // One tap gives two events, one of each type.
    assertEquals(2, events.got.size());
    tap(cell(1).likeIcon);
    assertFalse(ObjectBoxUtils.queryPaintingItem("shapes_01").isLike());
    assertEquals(R.drawable.ic_like_normal, shadowOf(cell(1).likeIcon.getDrawable()).getCreatedFromResId());
    EventBus.getDefault().unregister(events);
  }

  @Test
  public void likedVideoPictureOpensAfterTheRewardAndAGoneWorkDropsOut() throws Exception {
    // Stores a liked fish_01 row with "video" and without a saved PNG. The list shows it at
    // position 1, behind flower_01, with the ad icon.
    ObjectBoxUtils.updatePaintingItem(true, "fish_01", "video");
    save("flower_01", "started", 10);
    RecyclerView l = list(0);
    assertEquals(2, l.getAdapter().getItemCount());
    MineListAdapter.MineViewHolder fish = (MineListAdapter.MineViewHolder) l.findViewHolderForAdapterPosition(1);
    assertEquals(View.VISIBLE, fish.adIcon.getVisibility());
    Dialog gate = tap(fish.cover);
    // The tap opens a gate dialog instead of PlayArea; its action button then starts PlayArea with
    // the src_ad_video source.
    assertNull(shadowOf(a).getNextStartedActivity());
    tap(gate.findViewById(R.id.action_button));
    Intent in = shadowOf(a).getNextStartedActivity();
    assertEquals(PlayArea.class.getName(), in.getComponent().getClassName());
    assertEquals("src_ad_video", in.getStringExtra("src"));
    // flower_01 is removed underneath the list. Tapping its stale cell at position 0 must drop it,
    // leaving one item.
    ObjectBoxUtils.deletePaintingItem("flower_01");
    tap(list(0).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.frg_explore_item_image));
    assertEquals(1, list(0).getAdapter().getItemCount());
  }
}
