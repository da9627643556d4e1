/*
 * Drives the launcher activity through startup in Robolectric, with native graphics on a fixed
 * 360x640 dp xhdpi screen. It captures the window's decor view to PNG files at three points: after
 * the first second, once the main content is visible, and after clicking the third
 * bottom-navigation child. The main looper only moves on fake time, so real sleeps are interleaved
 * to give background threads wall-clock time to post their results back.
 */
package com.calvofen.jesus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.cat.paint.by.number.colorjoy.R;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as a user would (Launcher), writes target/screen-splash.png, lets the splash run, writes target/screen-main.png, then the More tab as target/screen-more.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppScreens {

  @Test
  public void screens() throws Exception {
    Launcher a = Robolectric.buildActivity(Launcher.class).setup().get();
    // Advancing the fake clock one second lets the splash lay out and draw before the first
    // capture; an unlaid view would have zero size and createBitmap would reject it.
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
    write(a.getWindow().getDecorView(), "target/screen-splash.png");
    // At most 30 rounds of 500 ms, so up to 15 seconds of fake time pass before the assertion
    // below decides.
    for (int i = 0; i < 30 && a.findViewById(R.id.main_content).getVisibility() != View.VISIBLE; i++) {
      shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }
    for (int i = 0; i < 30; i++) { // covers load on Glide's own threads
      Thread.sleep(100);
      shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }
    assertTrue("main screen shown", a.findViewById(R.id.main_content).getVisibility() == View.VISIBLE);
    write(a.getWindow().getDecorView(), "target/screen-main.png");
    ((android.view.ViewGroup) a.bottomNavigation).getChildAt(2).performClick();
    for (int i = 0; i < 30; i++) { // the more-apps list and its banners come from the resource server
      Thread.sleep(100);
      shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }
    write(a.getWindow().getDecorView(), "target/screen-more.png");
  }

  /**
   * Renders at the view's current size into an ARGB_8888 bitmap, so the view must already be
   * measured and laid out.
   */
  private static void write(View root, String path) throws Exception {
    Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bmp));
    File out = new File(path);
    // Resolving to an absolute path first means a relative path such as target/x.png still yields
    // a parent directory to create under the working directory.
    out.getAbsoluteFile().getParentFile().mkdirs();
    try (OutputStream os = new FileOutputStream(out)) {
      // compress returns false when encoding fails, and the assertion turns that into a test
      // failure instead of leaving an empty file.
      assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, os));
    }
    System.out.println("screenshot " + out.getAbsolutePath() + " " + bmp.getWidth() + "x" + bmp.getHeight());
  }
}
