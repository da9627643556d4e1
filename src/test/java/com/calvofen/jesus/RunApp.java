package com.calvofen.jesus;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start command: runs {@link AppScreens} (Launcher under Robolectric) and writes its screenshots under target/. */
public class RunApp {
  public static void main(String[] args) {
    Result r = JUnitCore.runClasses(AppScreens.class);
    for (Failure f : r.getFailures()) System.err.println(f.getTrace());
    System.out.println("RunApp: " + (r.wasSuccessful() ? "ok" : "FAILED"));
    System.exit(r.wasSuccessful() ? 0 : 1);
  }
}
