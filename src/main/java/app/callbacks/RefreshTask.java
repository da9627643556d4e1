/*
 * Runnable that sends refresh messages to the play area's handler, refreshes rewards 1 and 3 and
 * posts a UINotifyEvent. It then exits the game when both flags are false.
 */
package app.callbacks;

import com.calvofen.jesus.PlayArea;
import com.calvofen.jesus.item.UINotifyEvent;

import org.greenrobot.eventbus.EventBus;
import app.util.UserRewards;

public final class RefreshTask implements Runnable {
    public final PlayArea area;
    public final boolean finish, showMessage;

    public RefreshTask(PlayArea area, boolean finish, boolean showMessage) {
        this.area = area;
        this.finish = finish;
        this.showMessage = showMessage;
    }

    @Override
    public final void run() {
        PlayArea area = this.area;
        area.getClass();
        try {
            // With showMessage the handler receives 8001, 8003 and 8002 in that order; without it,
            // only 8003.
            if (showMessage) area.handler.sendEmptyMessage(8001);
            area.handler.sendEmptyMessage(8003);
            if (showMessage) area.handler.sendEmptyMessage(8002);
            UserRewards.refresh(1);
            UserRewards.refresh(3);
            EventBus.getDefault().post(new UINotifyEvent(2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The exit check runs even when the try block failed part way.
        if (!finish && !showMessage) {
            area.exitGame();
        }
    }
}
