/*
 * Empty SdkInitializer callback that GameApp.initSdks passes to SdkInitializer.init.
 */
package com.calvofen.jesus;

import sdk.SdkInitializer;

public final class AppInitCallback implements SdkInitializer.Callback {
    public AppInitCallback() {
    }

}
