/*
 * A dialog over one saved work: it previews the work's png, and each button closes the dialog
 * before its action. Continue opens the work's page, restart hands over to RestartDialog, share
 * sends the png, and delete asks DeleteConfirmDialog, whose confirm clears the progress. Every
 * path that may change the list ends in refresh, which calls the optional RefreshCallback.
 */
package app.artwork;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvofen.jesus.Completed;
import com.calvofen.jesus.PlayArea;
import com.cat.paint.by.number.colorjoy.R;

import java.io.File;

import android.coloring.tm.monetize.AdRunEnvironment;
import app.callback.RefreshCallback;
import app.dialog.BaseDialog;
import app.dialog.DeleteConfirmDialog;
import app.listener.DialogListener;
import app.mywork.RestartDialog;
import app.profile.ProfileUtils;
import app.share.ShareHelper;
import app.util.AppUtils;
import util.Analytics;

/** Actions on a started or finished work: continue, restart, share or delete. */
public final class PaintActionDialog extends BaseDialog {
    public final Activity activity;
    public final String itemId;
    public final boolean completed;
    public final RefreshCallback refreshListener;

    public PaintActionDialog(Activity activity, String itemId, boolean completed, RefreshCallback refreshListener) {
        super(activity);
        this.activity = activity;
        this.itemId = itemId;
        this.completed = completed;
        this.refreshListener = refreshListener;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_paint_action);
        String png = ProfileUtils.getPngImagePath(activity, itemId);
        // Disk and memory caching are off so the preview always reads the file as it is now, since
        // a work is saved again at the same path.
        Glide.with(activity).load(new File(png)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .into((ImageView) findViewById(R.id.paint_action_image));
        findViewById(R.id.paint_action_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.paint_action_continue).setOnClickListener(v -> {
            dismiss();
            openWork();
        });
        findViewById(R.id.paint_action_restart).setOnClickListener(v -> {
            dismiss();
            // refresh runs right after the restart dialog is shown, not after its answer.
            new RestartDialog(activity, itemId).show();
            refresh();
        });
        findViewById(R.id.paint_action_share).setOnClickListener(v -> {
            dismiss();
            share(png);
        });
        findViewById(R.id.paint_action_delete).setOnClickListener(v -> {
            dismiss();
            DeleteConfirmDialog dialog = new DeleteConfirmDialog(activity, activity.getString(R.string.appa_delete_tips));
            // The controller runs when the confirm dialog is confirmed: DelayedAction kind 5
            // closes that dialog first and then calls onConfirm.
            dialog.controller = new DialogListener() {
                @Override
                public void onConfirm() {
                    AppUtils.clearProgress(activity, itemId);
                    Analytics.logEvent("my_art_delete", itemId);
                    refresh();
                }
            };
            dialog.show();
        });
    }

    /** A finished work opens its result page; a started one goes on in the coloring page. */
    void openWork() {
        // Ads are switched off in AdRunEnvironment before leaving for the work's page.
        AdRunEnvironment.setAdSwitchEnable(false);
        Intent intent = new Intent(activity, completed ? Completed.class : PlayArea.class);
        intent.putExtra("itemId", itemId);
        // The "src" extra tells the opened page that the work came from my art.
        intent.putExtra("src", "src_my_art");
        // The result comes back to the activity's onActivityResult under request code 1111.
        activity.startActivityForResult(intent, 1111);
        refresh();
    }

    void share(String png) {
        File file = new File(png);
        // A png that does not exist yet makes share do nothing and log nothing.
        if (!file.exists()) return;
        Uri uri;
        try {
            // The authority must match a FileProvider declared as packageName.fileprovider. If
            // getUriForFile throws, as it does for a file outside its configured paths, a plain
            // file Uri is used instead.
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        } catch (Exception e) {
            uri = Uri.fromFile(file);
        }
        ShareHelper.shareImage(activity, uri, null);
        Analytics.logEvent("my_art_share", itemId);
    }

    void refresh() {
        // The callback is optional; null means nothing reloads.
        if (refreshListener != null) refreshListener.onRefresh();
    }
}
