package callbacks;

import android.content.Context;

import com.calvofen.jesus.Launcher;

import repository.DataRepository;
import util.PrefsUtils;

/** Background work once the user has entered the app (kind 0): counts the launch and makes sure the catalog is loaded. */
public final class LaunchTask implements Runnable {
    public final Launcher launcher;
    public final int kind;

    public LaunchTask(Launcher launcher, int kind) {
        this.launcher = launcher;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) return;
        Context context = launcher.getApplicationContext();
        int launches = PrefsUtils.getPrefs(context).getInt("sp:launch:count", 0) + 1;
        PrefsUtils.getPrefs(context).edit().putInt("sp:launch:count", launches).apply();
        DataRepository.getInstance().load();
    }
}
