// Stand-in for Firebase Remote Config's cached config task (the SDK branch of DownloadResultTask).
package app.configcache;

import com.google.android.gms.tasks.Task;

/** Keeps the last fetched config value as a finished task. */
public class ConfigCache {
    public Task cachedTask;
}
