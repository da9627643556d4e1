/*
 * Checks that the app runs as GameApp and that a just-created Launcher shows the splash while the
 * main screen stays hidden.
 */
package com.calvofen.jesus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import org.robolectric.RuntimeEnvironment;
import com.cat.paint.by.number.colorjoy.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

  @Test
  public void appStartsAndShowsTheSplash() {
    assertTrue(RuntimeEnvironment.getApplication() instanceof GameApp);
    // setup() runs create through resume, and no looper time passes before the visibility checks.
    Launcher a = Robolectric.buildActivity(Launcher.class).setup().get();
    assertEquals(View.VISIBLE, a.findViewById(R.id.splash_content).getVisibility());
    assertEquals(View.GONE, a.findViewById(R.id.main_content).getVisibility());
  }
}
