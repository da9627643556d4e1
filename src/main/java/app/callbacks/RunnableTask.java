/*
 * Runnable that dispatches on a type code to one of several small jobs: retrying a render, loading
 * the app config, handing on buffered entries under a lock, completing a pending result,
 * dismissing one of three dialogs, or queuing a controller job. target is cast to the class the
 * chosen case expects.
 */
package app.callbacks;

import android.content.Context;

import com.adcolony.sdk.n3_2;
import com.alibaba.fastjson.JSON;
import com.calvofen.jesus.Completed;
import com.calvofen.jesus.Launcher;

import app.async.PendingResult;
import app.config.AppConfig;
import app.dialog.AppInstallDialog;
import app.dialog.DeleteConfirmDialog;
import app.dialog.ExitDialog;
import app.jobs.ControllerJob;
import app.jobs.Job;
import app.jobs.JobQueue;
import app.util.FileUtils;
import app.work.WorkController;
import app.work.WorkHost;

import java.io.IOException;

import ads.AdPlacements;

import org.json.JSONException;

public final class RunnableTask implements Runnable {
    public final int type;
    public final Object target;

    public RunnableTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (type) {
            case 0:
                // A failed render retry is printed and otherwise ignored.
                try {
                    Completed completed = (Completed) target;
                    completed.retryRender();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                Context applicationContext = ((Launcher) target).getApplicationContext();
                try {
                    String json = FileUtils.readInternalFile(applicationContext, "config.dat");
                    // The stored config.dat wins. The bundled asset is read only when the stored
                    // file yields null or an empty string.
                    if (json == null || "".equals(json)) {
                        json = FileUtils.readAssetFile(applicationContext, "bin/data/config.json");
                    }
                    // If parsing fails, the exception skips the assignment, so AppConfig.current
                    // keeps its earlier value and AdPlacements.applyConfig is not called.
                    AppConfig config = JSON.parseObject(json, AppConfig.class);
                    AppConfig.getInstance();
                    AppConfig.current = config;
                    AdPlacements.applyConfig();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            case 2:
                n3_2 writer = (n3_2) target;
                // Runs under the writer's lock. The collection checked with size is cleared after
                // a successful hand-off and also after an IOException or JSONException, so its
                // entries are not kept for a later run.
                synchronized (writer) {
                    try {
                        if (writer.c.size() > 0) {
                            writer.a.a(writer.a(writer.e, writer.c));
                            writer.c.clear();
                        }
                    } catch (IOException e2) {
                        writer.c.clear();
                    } catch (JSONException e3) {
                        writer.c.clear();
                    }
                }
                break;
            case 3:
                ((PendingResult) target).complete(null);
                break;
            case 4:
                ((AppInstallDialog) target).dismiss();
                break;
            case 5:
                ((DeleteConfirmDialog) target).dismiss();
                break;
            case 6:
                ((ExitDialog) target).dismiss();
                break;
            default:
                WorkController controller = ((WorkHost) target).controller;
                controller.getClass();
                Job job = new ControllerJob(controller);
                JobQueue queue = controller.jobQueue;
                queue.getClass();
                // The job gets its queue before it is added to pending.
                job.queue = queue;
                queue.pending.add(job);
                // A new run starts only when no job is current; otherwise the job waits in
                // pending.
                if (queue.current == null) {
                    queue.runNext();
                }
        }
    }
}
