/*
 * Exercises the painting activity end to end: opening a picture by id, picking colours, tapping
 * regions, quitting, completing, replaying, and failing to read. Helpers open the activity with
 * the same extras the library passes, then poll with real sleeps interleaved with fake-looper
 * advances. Each test starts with no stored row for FISH, so fills, progress and the picked colour
 * come from the picture alone unless a test seeds a row first. A tap zooms the paint view onto a
 * region's centre and then touches the view's middle, so the region lies under the touch point.
 */
package com.calvofen.jesus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import app.paint.PaintModel;
import app.profile.ProfileUtils;
import com.calvofen.jesus.Views.OilPaintImageView;
import com.calvofen.jesus.orm.MyArt;
import com.calvofen.jesus.orm.ObjectBoxUtils;
import com.cat.paint.by.number.colorjoy.R;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import config.ImageConfig;
import paint.PaintTask;
import util.PrefsUtils;

/** The coloring screen, opened as the library opens it (fish_01: 10 regions, 7 colours). */
@RunWith(RobolectricTestRunner.class)
public class ColoringTest {
  /**
   * The tests depend on this picture's fixed layout, for example region 1 being the only #FFE082
   * region and regions 2 and 4 both carrying number 3.
   */
  public static final String FISH = "fish_01";

  @Before
  public void forgetWork() {
    // Deleting the stored row keeps work saved by one test, such as the quit test, from presetting
    // the next.
    ObjectBoxUtils.deletePaintingItem(FISH);
  }

  /**
   * Only the main looper's fake clock moves here; worker threads need real time, which is why the
   * polling loops also sleep.
   */
  public static void idle(int ms) {
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  /** Starts PlayArea with the library's extras and waits until the picture is shown. */
  static PlayArea open(String id) throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayArea.class).putExtra("src", "src_normal")
        .putExtra("g_flag", "0").putExtra("K_FROM_THEMES", false).putExtra("itemId", id);
    // setup() runs create, start and resume before returning, but the picture is still read
    // asynchronously after that, hence the wait below.
    PlayArea a = Robolectric.buildActivity(PlayArea.class, intent).setup().get();
    // shown, with the native ad below it (its arrival resizes the paint view)
    waitFor(() -> a.isFinishing() || a.loadingView.getVisibility() == View.GONE
        && (!ImageConfig.hasBottomBanner || ((ViewGroup) a.findViewById(R.id.ads_native)).getChildCount() > 0));
    idle(10);
    return a;
  }

  /** Polls (the picture is read and the work saved on worker threads). */
  static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
    // Up to 500 rounds of 10 ms real sleep plus 10 ms fake time, about 5 seconds in all; the final
    // assertion fails the test if the condition never became true.
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      Thread.sleep(10);
      idle(10);
    }
    assertTrue(done.getAsBoolean());
  }

  /** Centres the view on the region (zoomToPoint) and taps the view's centre. */
  static void tap(PlayArea a, PaintModel.Region r) {
    // After this zoom the region's centre sits under the view's middle, which is the point
    // tapCentre touches.
    OilPaintImageView.zoomToPoint(a.paintView, null, new PointF(r.center.x, r.center.y));
    tapCentre(a);
  }

  static void tapCentre(PlayArea a) {
    OilPaintImageView v = a.paintView;
    long t = SystemClock.uptimeMillis();
    float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
    // A DOWN and an UP at the same point 50 ms apart read as a tap, not a drag. The 400 ms idle
    // then lets the fill and the progress update run.
    v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    idle(400);
  }

  static PaintModel.Region region(PlayArea a, int id) {
    // Region ids index the list directly, so id 9 is the last of the picture's ten regions.
    return a.paintView.paintState.paintData.regions.get(id);
  }

  /** Clicks the colour's swatch in the colour list. */
  static void pick(PlayArea a, String color) {
    swatch(a, color).performClick();
  }

  /** The colour's swatch, scrolled into the colour list. */
  static View swatch(PlayArea a, String color) {
    for (int i = 0; i < a.colorAdapter.items.size(); i++) {
      if (a.colorAdapter.items.get(i).color.equals(color)) {
        a.colorPickList.scrollToPosition(i);
        // Or-ing the current size with EXACTLY builds measure specs, and laying the list out at
        // its own bounds makes the RecyclerView bind position i. Without this,
        // findViewHolderForAdapterPosition can return null for an item that was just scrolled to.
        a.colorPickList.measure(a.colorPickList.getWidth() | View.MeasureSpec.EXACTLY,
            a.colorPickList.getHeight() | View.MeasureSpec.EXACTLY);
        a.colorPickList.layout(a.colorPickList.getLeft(), a.colorPickList.getTop(), a.colorPickList.getRight(),
            a.colorPickList.getBottom());
        return a.colorPickList.findViewHolderForAdapterPosition(i).itemView;
      }
    }
    throw new AssertionError("no swatch " + color);
  }

  static long logged(String event) {
    // The event name must be followed by a space, so a message that merely begins with the same
    // text is not counted.
    return ShadowLog.getLogsForTag("Analytics").stream().filter(l -> l.msg.startsWith(event + " ")).count();
  }

  @Test
  public void openingShowsNumberedRegionsColourListAndProgress() throws Exception {
    PlayArea a = open(FISH);
    List<PaintModel.ColorItem> items = a.colorAdapter.items;
    assertEquals(7, items.size());
    assertEquals("1", items.get(0).info);
    assertTrue(items.get(0).selected);
    assertEquals("#81D4FA", a.paintView.getPickColor());
    assertEquals(3, region(a, 2).number); // both fins are colour 3
    assertEquals(3, region(a, 4).number);
    assertEquals(View.VISIBLE, a.loadingBar.getVisibility());
    assertEquals(10, a.loadingBar.getMax());
    assertEquals(0, a.loadingBar.getProgress());
    assertNotEquals(View.VISIBLE, a.giftView.getVisibility());
  }

  /**
   * Uses window coordinates, so views in different parents can be compared directly.
   */
  static Rect onScreen(View v) {
    int[] at = new int[2];
    v.getLocationInWindow(at);
    return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
  }

  @Test
  public void progressBarAndResetSitBetweenThePictureAndTheColourListWithAndWithoutTheBanner() throws Exception {
    // The layout check runs twice: first with ads, then after marking the profile premium, when
    // the native ad container must be GONE. In both cases the progress bar and reset button must
    // lie between the picture's bottom and the colour list's top.
    for (boolean premium : new boolean[] {false, true}) {
      if (premium) ProfileUtils.setPrefEnabled(RuntimeEnvironment.getApplication());
      PlayArea a = open(FISH);
      assertEquals(premium ? View.GONE : View.VISIBLE, a.findViewById(R.id.ads_native).getVisibility());
      Rect picture = onScreen(a.paintView), list = onScreen(a.colorPickList);
      for (int id : new int[] {R.id.paint_progressbar, R.id.reset_bt}) {
        Rect tool = onScreen(a.findViewById(id));
        assertTrue(tool + " " + picture + " " + list, tool.top >= picture.bottom && tool.bottom <= list.top);
      }
    }
  }

  /** Draws the view as the screen shows it. */
  static Bitmap drawn(View v) {
    Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
    v.draw(new Canvas(b));
    return b;
  }

  static int count(Bitmap b, int color) {
    int n = 0;
    // The comparison is on exact ARGB values, so antialiased edge pixels are missed; that is why
    // the checks below use thresholds such as more than 1000.
    for (int y = 0; y < b.getHeight(); y++) for (int x = 0; x < b.getWidth(); x++) n += b.getPixel(x, y) == color ? 1 : 0;
    return n;
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void selectedColourIsShadedWithTheStoredHighlightPairAndEverySwatchShows() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    PrefsUtils.putString(app, "p_first_color", "#FFB3C7"); // as the Settings picker stores a pair
    PrefsUtils.putString(app, "p_second_color", "#E84393");
    PlayArea a = open(FISH); // the sky, colour 1, is selected
    Bitmap view = drawn(a.paintView);
    // Both stored highlight colours must each cover over 1000 pixels, showing that the selected
    // sky is shaded with the stored pair.
    assertTrue(count(view, 0xFFFFB3C7) > 1000 && count(view, 0xFFE84393) > 1000);
    Bitmap white = drawn(swatch(a, "#FFFFFF"));
    // Samples the middle pixel of the swatch's second row; a white swatch passes only if something
    // non-white, its ring, is drawn there.
    assertNotEquals(Color.WHITE, white.getPixel(white.getWidth() / 2, 1)); // its ring
    a.paintView.loadPainting(app.getAssets().open("items/fish_01/paint.svg"), true, "", "#81D4FA", null);
    waitFor(() -> a.paintView.paintTask != null); // the completed page's replay view
    // After reloading the picture the way the replay view does, the first highlight colour must
    // appear in no pixel at all.
    assertEquals(0, count(drawn(a.paintView), 0xFFFFB3C7));
  }

  @Test
  public void tapFillsOnlyRegionsOfTheSelectedColourAndCompletedColourMovesToTheEnd() throws Exception {
    PlayArea a = open(FISH);
    pick(a, "#FFE082");
    tap(a, region(a, 2)); // a fin: #FF9800
    // The fin is not the selected colour, so the tap fills nothing and the filled ids stay empty.
    assertEquals("", a.paintView.getFilledIds());
    tap(a, region(a, 1)); // the sand: the only #FFE082 region
    assertEquals("1", a.paintView.getFilledIds());
    assertEquals(1, a.loadingBar.getProgress());
    // A single fill is not stored yet; the row is written only on quit or completion, as the later
    // tests show.
    assertNull(ObjectBoxUtils.queryPaintingItem(FISH));
    // Filling the sand's only region completes #FFE082, which moves to index 6, the last of seven
    // items, and the selection jumps to the next unpainted colour.
    PaintModel.ColorItem last = a.colorAdapter.items.get(6);
    assertEquals("#FFE082", last.color);
    assertTrue(last.painted);
    assertEquals("#FF9800", a.paintView.getPickColor()); // the next unpainted colour
    pick(a, "#FFB74D");
    tap(a, region(a, 3)); // 20 %
    pick(a, "#FFFFFF");
    tap(a, region(a, 5)); // 30 %: still the 20 band
    // Progress crosses 20 % and then reaches 30 %, yet the 20 event is logged once and the 40
    // event never, so events fire once per band crossed rather than once per fill.
    assertEquals(1, logged("pic_painting_20"));
    assertEquals(0, logged("pic_painting_40"));
  }

  @Test
  public void quittingSavesTheWorkAndReopeningRestoresIt() throws Exception {
    PlayArea a = open(FISH);
    tap(a, region(a, 0));
    a.findViewById(R.id.iv_back).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.exit_dialog_quit).performClick();
    waitFor(a::isFinishing);
    assertEquals(4444, shadowOf(a).getResultCode());
    // After one fill out of ten, the stored row holds 10 percent, fill ids "0" and the current
    // pick colour. The sort order ends with the completed sky colour, and the primary data file
    // exists.
    MyArt art = ObjectBoxUtils.queryPaintingItem(FISH);
    assertEquals("started", art.getStatus());
    assertEquals(10, art.getPercent());
    assertEquals("0", art.getFilledIds());
    assertEquals("#FFE082", art.getPickColor());
    assertTrue(art.getAllSortColor().endsWith(",#81D4FA"));
    assertTrue(new File(ProfileUtils.getPrimaryDataPath(a, FISH)).exists());
    // Reopening restores progress, fills and selection from the stored row rather than from the
    // picture's defaults.
    PlayArea b = open(FISH);
    assertEquals("0", b.paintView.getFilledIds());
    assertEquals(1, b.loadingBar.getProgress());
    assertEquals("#FFE082", b.paintView.getPickColor());
  }

  @Test
  public void fillingTheLastRegionStoresTheWorkAndOpensCompleted() throws Exception {
    // Seeds nine of the ten regions as filled at 90 percent, so one tap on region 9 completes the
    // picture.
    ObjectBoxUtils.updatePaintingItem("started", FISH, "0,1,2,3,4,5,6,7,8", "#E1F5FE", "", 90);
    PlayArea a = open(FISH);
    assertEquals(9, a.loadingBar.getProgress());
    tap(a, region(a, 9));
    waitFor(a::isFinishing);
    assertEquals(1, logged("pic_painting_100"));
    assertEquals(400, shadowOf((Vibrator) a.getSystemService(Vibrator.class)).getMilliseconds());
    MyArt art = ObjectBoxUtils.queryPaintingItem(FISH);
    assertEquals("completed", art.getStatus());
    assertEquals(100, art.getPercent());
    // Both the rendered PNG and the secondary data file must be non-empty, and Completed is
    // started with the item id.
    assertTrue(new File(ProfileUtils.getPngImagePath(a, FISH)).length() > 0);
    assertTrue(new File(ProfileUtils.getSecondaryDataPath(a, FISH)).length() > 0);
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(Completed.class.getName(), next.getComponent().getClassName());
    assertEquals(FISH, next.getStringExtra("itemId"));
  }

  @Test
  public void paintTaskReplaysTheFillOrderAndStops() throws Exception {
    // Fills are seeded in the order 3, 0, 6, and the replay must follow this order rather than
    // numeric order.
    ObjectBoxUtils.updatePaintingItem("started", FISH, "3,0,6", "#FFB74D", "", 30);
    PlayArea a = open(FISH);
    PaintTask task = new PaintTask(a.paintView);
    boolean[] ended = {false};
    a.paintView.setAutoPlayListener(() -> ended[0] = true);
    task.play(false);
    // One millisecond of fake time is enough for the first step, so playing fills region 3 at
    // once.
    idle(1);
    assertEquals("3", a.paintView.getFilledIds());
    // After stop, 3 seconds of fake time add no fills. A second play then completes the seeded
    // order within 3.5 seconds and calls the auto-play listener.
    task.stop();
    idle(3000);
    assertEquals("3", a.paintView.getFilledIds());
    task.play(false);
    idle(3500);
    assertEquals("3,0,6", a.paintView.getFilledIds());
    assertTrue(ended[0]);
  }

  @Test
  public void aPictureThatCannotBeReadClosesTheScreen() throws Exception {
    PlayArea missing = open("no_such_picture");
    assertTrue(missing.isFinishing());
    File bad = new File(ProfileUtils.getPrimaryDataPath(RuntimeEnvironment.getApplication(), FISH));
    bad.getParentFile().mkdirs();
    // A well-formed but empty SVG at the primary data path cannot be used as a picture, so the
    // activity finishes with retryCount at 4.
    Files.write(bad.toPath(), "<svg></svg>".getBytes());
    PlayArea broken = open(FISH);
    assertTrue(broken.isFinishing());
    assertEquals(4, broken.retryCount);
  }
}
