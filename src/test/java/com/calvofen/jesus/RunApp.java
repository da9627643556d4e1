/*
 * Prints each failure's stack trace to stderr and ends the JVM with exit code 0 when every
 * AppScreens test passed and 1 otherwise, so a calling script can check the result.
 */
package com.calvofen.jesus;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: starts the resource server stand-in (stubs/server, serving stubs/files on 127.0.0.1:8765),
 * then runs {@link AppScreens} (Launcher under Robolectric), which writes its screenshots under target/.
 */
public class RunApp {
  public static void main(String[] args) throws Exception {
    server.StaticFileServer.start(new java.io.File("stubs/files"), 8765);
    Result r = JUnitCore.runClasses(AppScreens.class);
    for (Failure f : r.getFailures()) System.err.println(f.getTrace());
    System.out.println("RunApp: " + (r.wasSuccessful() ? "ok" : "FAILED"));
    System.exit(r.wasSuccessful() ? 0 : 1);
  }
}
