/*
 * Sends data-changed commands over the default EventBus so that subscribed picture lists reload;
 * the singleton holds no state, and refresh needs no instance.
 */
package app.util;

import com.calvofen.jesus.item.DataResponseEvent;

import org.greenrobot.eventbus.EventBus;

/** Tells the picture lists that their data changed (a reward unlocked a picture, a setting or a work changed). */
public final class UserRewards {
    private static final UserRewards INSTANCE = new UserRewards();

    public static UserRewards getInstance() {
        return INSTANCE;
    }

    /** Posts DataResponseEvent(cmd): 0-2 refresh the gallery page, 3 the user's works. */
    public static void refresh(int cmd) {
        // A new event goes out on every call, so repeated calls make subscribers reload
        // repeatedly.
        EventBus.getDefault().post(new DataResponseEvent(cmd));
    }
}
