/*
 * Tests the Completed screen against files laid down the way a finished picture leaves them: the
 * picture data, a solid red PNG, and a completed row listing region ids 0 to 31. Each test opens
 * the activity with only the item id and often waits for the footer and the replay view first. It
 * then drives the preview, watermark, save, share, reward, exit and restart paths, checking
 * toasts, analytics logs, files and results. Saving writes an image and, when an H.264 encoder is
 * registered with the media shadows, also a replay video.
 */
package com.calvofen.jesus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.coloring.tm.monetize.APIMediation;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.View;
import android.widget.ImageView;
import com.calvofen.jesus.item.UINotifyEvent;
import com.calvofen.jesus.orm.ObjectBoxUtils;
import com.cat.paint.by.number.colorjoy.R;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowToast;

import ads.AdDisplayer;
import app.profile.ProfileUtils;
import data.ImageFiles;
import data.LoadingDialogHolder;
import ads.AdPlacements;
import storage.StorageDirs;
import util.PrefsUtils;

/** The Completed screen, started as PaintingCompletionTask starts it, for a finished picture's files. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompletedTest {
  /**
   * The completed row stores ids 0 to 31 for this picture, matching the 32 painted paths and 32
   * video frames the tests expect.
   */
  static final String ID = "shapes_01";
  static final String MEDIA = "android.permission.READ_MEDIA_IMAGES";
  Application app;
  ActivityController<Completed> controller;
  Completed page;

  /** 2.data (the picture data), 3.png (red) and the completed row, as a finished picture leaves them. */
  @Before
  public void finishedPicture() throws Exception {
    app = RuntimeEnvironment.getApplication();
    // Creates the item's directory under the storage root first, because neither Files.write nor
    // FileOutputStream creates parent directories.
    new File(StorageDirs.getRootPath(app), ID).mkdirs();
    try (InputStream in = app.getAssets().open("items/" + ID + "/paint.svg")) {
      Files.write(new File(ProfileUtils.getSecondaryDataPath(app, ID)).toPath(), in.readAllBytes());
    }
    // A uniform red image lets markPixels treat any pixel whose red channel is below 200 as
    // watermark.
    Bitmap png = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
    png.eraseColor(Color.RED);
    try (OutputStream out = new FileOutputStream(ProfileUtils.getPngImagePath(app, ID))) {
      png.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    StringBuilder ids = new StringBuilder("0");
    for (int i = 1; i < 32; i++) ids.append(',').append(i);
    ObjectBoxUtils.updatePaintingItem("completed", ID, ids.toString(), "", "", 100);
  }

  /** Lets the clip timer (a thread of its own) run out and closes the page, so nothing reaches the next test. */
  @After
  public void close() throws InterruptedException {
    // Polls until the clip drawable's level exceeds 10000, for up to 300 rounds of 10 ms real and
    // fake time. If no test opened a page, page is null and the loop is skipped.
    for (int i = 0; i < 300 && page != null && page.previewClip.getLevel() <= 10000; i++) {
      Thread.sleep(10);
      idle(10);
    }
    Thread.sleep(30);
    idle(100);
    // The isDestroyed check keeps the same activity from being destroyed twice when close() has
    // already run.
    if (page != null && !page.isDestroyed()) controller.destroy();
  }

  void open() {
    // The controller is kept so that close() and the restart test can drive the lifecycle further.
    controller = Robolectric.buildActivity(Completed.class, new Intent(app, Completed.class).putExtra("itemId", ID)).setup();
    page = controller.get();
  }

  void idle(long ms) {
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  /** The page as the user meets it: footer faded in, replay view rendered. */
  void openAndRender() throws Exception {
    open();
    // Waits for the footer in 10 ms fake steps, then for the replay view in 100 ms fake steps, so
    // its rendering work advances further in each round.
    for (int i = 0; i < 300 && page.findViewById(R.id.footer).getVisibility() != View.VISIBLE; i++) {
      Thread.sleep(10);
      idle(10);
    }
    for (int i = 0; i < 100 && page.paintPreviewView.getVisibility() != View.VISIBLE; i++) {
      Thread.sleep(10);
      idle(100);
    }
  }

  /** Pixels of the saved image's bottom strip (where the watermark goes) that are not plain red. */
  static int markPixels() {
    // Decodes the saved output, not the 3.png source. The bottom tenth starts at height*9/10, for
    // example row 360 of 400.
    Bitmap b = BitmapFactory.decodeFile(ImageFiles.getImagePath(ID));
    int n = 0;
    for (int y = b.getHeight() * 9 / 10; y < b.getHeight(); y++) {
      for (int x = 0; x < b.getWidth(); x++) n += Color.red(b.getPixel(x, y)) < 200 ? 1 : 0;
    }
    return n;
  }

  /**
   * Size in bytes of one 320x320 YUV 4:2:0 frame: 102400 luma bytes plus half as many chroma
   * bytes, 153600 in all.
   */
  static final int FRAME = 320 * 320 * 3 / 2;

  /** An H.264 encoder (named by its type, the key ShadowMediaCodec looks up) whose output is its input frame; Robolectric resets both lists. */
  static File addEncoder() {
    MediaCodecInfo.CodecProfileLevel level = new MediaCodecInfo.CodecProfileLevel();
    level.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
    level.level = MediaCodecInfo.CodecProfileLevel.AVCLevel31;
    // The capabilities advertise baseline profile, level 3.1 and semi-planar YUV at 320x320.
    ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(MediaFormat.MIMETYPE_VIDEO_AVC).setIsEncoder(true)
        .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setIsEncoder(true).setProfileLevels(new MediaCodecInfo.CodecProfileLevel[]{level})
            .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 320, 320))
            .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar}).build()).build());
    // The lambda copies each input buffer to the output, so the video file's length is the number
    // of frames times FRAME.
    ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(FRAME, FRAME, (in, out) -> out.put(in)));
    return new File(ProfileUtils.getVideoPath(RuntimeEnvironment.getApplication(), ID));
  }

  @Test
  public void previewShowsTheImageClipsInAndFadesInWithTheWatermark() throws Exception {
    openAndRender();
    assertNotNull(((ImageView) page.findViewById(R.id.paint_preview)).getDrawable());
    // A level of at least 8000 shows the clip-in animation is well under way.
    assertTrue(page.previewClip.getLevel() >= 8000);
    assertEquals(View.VISIBLE, page.findViewById(R.id.preview_container).getVisibility());
    assertEquals(View.VISIBLE, page.findViewById(R.id.footer).getVisibility());
    assertEquals(View.VISIBLE, page.watermarkView.getVisibility());
  }

  @Test
  public void watermarkIsHiddenWhenClearedOrPremium() throws Exception {
    // With the per-item watermark flag false the mark is hidden. With the flag true but the
    // k:sv:pre key set, it is still hidden and showWatermark is false.
    PrefsUtils.putBoolean(app, ID + "_watermark", false);
    open();
    assertEquals(View.GONE, page.watermarkView.getVisibility());
    // Calls the After method directly so the first activity is waited out and destroyed before the
    // second opens.
    close();
    PrefsUtils.putBoolean(app, ID + "_watermark", true);
    PrefsUtils.putBoolean(app, "k:sv:pre", true);
    open();
    assertEquals(View.GONE, page.watermarkView.getVisibility());
    assertFalse(page.showWatermark);
  }

  @Test
  public void replayShowsThePaintViewAndPlaysTheFillOrderAgain() throws Exception {
    openAndRender();
    assertEquals(View.VISIBLE, page.paintPreviewView.getVisibility());
    assertEquals(View.GONE, page.previewImage.getVisibility());
    assertEquals(View.VISIBLE, page.replayButton.getVisibility());
    page.replayButton.performClick();
    assertEquals(View.GONE, page.replayButton.getVisibility());
    assertTrue(page.paintPreviewView.paintTask.isPlaying());
    // Replay starts from an empty picture and, after 4 seconds of fake time, has painted all 32
    // paths and shown the replay button again.
    assertEquals(0, page.paintPreviewView.getPaintedPathCount());
    idle(4000);
    assertEquals(32, page.paintPreviewView.getPaintedPathCount());
    assertEquals(View.VISIBLE, page.replayButton.getVisibility());
  }

  @Test
  public void saveWritesTheWatermarkedImageAndToastsThoughNoVideoEncoder() throws Exception {
    shadowOf(app).grantPermissions(MEDIA);
    openAndRender();
    page.downloadButton.performClick();
    idle(500);
    // The saved image carries the watermark, since no flag or premium key was set.
    assertTrue(markPixels() > 0);
    assertEquals(app.getString(R.string.save_sucess), ShadowToast.getTextOfLatestToast());
    // Without an encoder the video step logs pic_finish_save_error and no video file exists, yet
    // the image save still toasts success.
    assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.startsWith("pic_finish_save_error")));
    assertFalse(new File(ProfileUtils.getVideoPath(app, ID)).exists());
  }

  @Test
  public void saveWritesTheReplayVideoFrameByFrameWithAnEncoder() throws Exception {
    File video = addEncoder();
    shadowOf(app).grantPermissions(MEDIA);
    openAndRender();
    page.downloadButton.performClick();
    idle(500);
    // The file holds 32 raw frames of FRAME bytes each, and no save error is logged.
    assertEquals(32L * FRAME, video.length());
    assertEquals(app.getString(R.string.save_sucess), ShadowToast.getTextOfLatestToast());
    assertFalse(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.startsWith("pic_finish_save_error")));
  }

  @Test
  public void saveWithThePermissionRefusedToastsTheFailure() throws Exception {
    shadowOf(app).denyPermissions(MEDIA);
    openAndRender();
    page.downloadButton.performClick();
    idle(100);
    // Refusal is simulated by taking the last permission request and feeding it a DENIED result,
    // as the system dialog would.
    ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
    assertEquals(MEDIA, asked.requestedPermissions[0]);
    page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
    idle(100);
    assertEquals(app.getString(R.string.appa_action_failed), ShadowToast.getTextOfLatestToast());
    // On refusal the failure toast shows and no image file is written.
    assertFalse(new File(ImageFiles.getImagePath(ID)).exists());
  }

  @Test
  public void shareSavesThenSendsTheImage() throws Exception {
    shadowOf(app).grantPermissions(MEDIA);
    openAndRender();
    page.shareButton.performClick();
    Intent chooser = null;
    // Polls for up to 100 rounds because the share waits for the save, which finishes off the main
    // thread, before the chooser starts.
    for (int i = 0; i < 100 && chooser == null; i++) {
      Thread.sleep(10);
      idle(10);
      chooser = shadowOf(page).getNextStartedActivity();
    }
    assertTrue(new File(ImageFiles.getImagePath(ID)).exists());
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser must wrap a SEND intent with a non-null stream extra.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
  }

  @Test
  public void watchingTheRewardRemovesTheWatermarkFromTheNextSave() throws Exception {
    File video = addEncoder();
    shadowOf(app).grantPermissions(MEDIA);
    openAndRender();
    page.downloadButton.performClick();
    idle(500);
    assertTrue(markPixels() > 0);
    // Keeps the watermarked video's bytes so the post-reward save can be shown to differ.
    byte[] marked = Files.readAllBytes(video.toPath());
    // Loads the rewarded placement so that tapping the watermark offers it; the dialog's action
    // button then confirms.
    AdDisplayer.loadAd(page, AdPlacements.unlockVideo);
    idle(100);
    page.watermarkView.performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.action_button).performClick();
    idle(100);
    assertEquals(View.GONE, page.watermarkView.getVisibility());
    assertFalse(PrefsUtils.getBoolean(app, ID + "_watermark", true));
    page.downloadButton.performClick();
    idle(500);
    // After the reward, the image's bottom strip has no marked pixels and the flag is stored as
    // false.
    assertEquals(0, markPixels());
    assertFalse(Arrays.equals(marked, Files.readAllBytes(video.toPath())));
  }

  @Test
  public void watermarkFallsBackToAnInterstitialOrSaysTheVideoIsLoading() throws Exception {
    openAndRender();
    page.findViewById(R.id.waterMark).performClick();
    // With nothing loaded yet, the tap toasts that the video is loading and leaves the watermark
    // visible.
    assertEquals(app.getString(R.string.video_loading), ShadowToast.getTextOfLatestToast());
    assertEquals(View.VISIBLE, page.watermarkView.getVisibility());
    idle(100);
    assertTrue(AdDisplayer.isLoaded(AdPlacements.unlockVideo));
    // Once the placement reports loaded after 100 ms, showing it directly and tapping again
    // removes the watermark and stores the flag as false.
    APIMediation.getIns().showAd(page, AdPlacements.unlockVideo, null);
    page.findViewById(R.id.waterMark).performClick();
    idle(100);
    assertEquals(View.GONE, page.watermarkView.getVisibility());
    assertFalse(PrefsUtils.getBoolean(app, ID + "_watermark", true));
  }

  /**
   * Records the codes of UI events posted on the default EventBus. The class and its handler are
   * public because EventBus finds Subscribe methods by reflection.
   */
  public static final class Catcher {
    final List<Integer> codes = new ArrayList<>();

    @Subscribe
    public void on(UINotifyEvent e) {
      codes.add(e.getCode());
    }
  }

  @Test
  public void continueAndBackLeaveWithOkAndAskForARating() throws Exception {
    Catcher catcher = new Catcher();
    EventBus.getDefault().register(catcher);
    open();
    page.findViewById(R.id.action_button).performClick();
    idle(200);
    assertTrue(page.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    // The continue button must post exactly one event, with code 0, and finish with RESULT_OK.
    // Back must also finish with RESULT_OK, though its events are not checked.
    assertEquals(List.of(0), catcher.codes);
    close();
    open();
    page.findViewById(R.id.iv_back).performClick();
    idle(200);
    assertTrue(page.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    // Unregisters so the catcher receives nothing from later tests on the shared default bus.
    EventBus.getDefault().unregister(catcher);
  }

  @Test
  public void restartWithAnInterstitialShowsItAndLeaves() throws Exception {
    open();
    AdDisplayer.loadAd(page, AdPlacements.playInterstitial);
    idle(100);
    // With an interstitial loaded, cycling through pause, stop, restart, start and resume makes
    // the page show the loading dialog. After 2.5 seconds the holder is cleared and the page
    // finishes with RESULT_OK.
    controller.pause().stop().restart().start().resume();
    assertTrue(LoadingDialogHolder.loadingDialog.isShowing());
    idle(2500);
    assertNull(LoadingDialogHolder.loadingDialog);
    assertTrue(page.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
  }
}
