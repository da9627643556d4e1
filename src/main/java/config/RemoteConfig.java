/*
 * Holds one shared instance whose public fields start at the values below. get always returns that
 * same object, so a change to any field is seen by every reader.
 */
package config;

/** Switches the app reads at start-up (ads, rewards, splash length); these are the shipped values. */
public final class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    /** 1: show the splash interstitial. */
    public int adsMode = 1;
    /** 0: no reward ad after a share. */
    public int rewardMode = 1;
    public String mediationPlat = "admob";
    /** Splash length in ms. */
    public int splashDuration = 4000;

    public static RemoteConfig get() {
        return INSTANCE;
    }
}
