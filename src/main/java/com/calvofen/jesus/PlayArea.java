/*
 * Runs the colouring screen. onCreate reads the launch extras and any stored progress;
 * loadPaintData then feeds the picture bytes to the paint view, and its result listener picks a
 * starting colour before DownloadResultTask takes over. The palette, bucket and hint taps change
 * the view and the user's stored counts, which refreshAssets shows again after each change or
 * UINotifyEvent. saveWork writes the progress record and then the files, and leaving goes through
 * exitGame's result code. The destroyed flag, set in onDestroy, keeps late timer and handler work
 * away from the torn-down views.
 */
package com.calvofen.jesus;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.jesus.Views.OilPaintImageView;
import com.calvofen.jesus.item.UINotifyEvent;
import com.calvofen.jesus.orm.MyArt;
import com.calvofen.jesus.orm.ObjectBoxUtils;
import com.cat.paint.by.number.colorjoy.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Executors;

import app.callbacks.AnimatorEndListener;
import app.callbacks.AutoSwitchColorTask;
import app.callbacks.CallbackAdapter2;
import app.callbacks.DownloadResultTask;
import app.callbacks.MultiListener;
import app.callbacks.RefreshTask;
import app.callbacks.ResultAdapter;
import app.callbacks.ShowRewardDialogTask;
import app.dialog.ExitDialog;
import app.dialog.WatchAdConfirmDialog;
import app.gallery.ColorAdapter;
import app.listener.DialogListener;
import app.listener.ResultListener;
import app.paint.BasePaintView;
import app.profile.ProfileUtils;
import app.tap.TapHandler;
import app.tasks.DispatchRunnable;
import util.Analytics;

/**
 * The colouring screen. Started with extras itemId, src, g_flag and K_FROM_THEMES (request code
 * 1111). Reads the picture (saved 1.data, else assets items/&lt;id&gt;/paint.svg) into the paint
 * view, restores the stored work, and saves it on quit. Handler codes: 5005 loaded, 6004 native
 * ad, 8001/8002 show/hide the busy cover, 8003 save the work.
 */
public class PlayArea extends AppCompatActivity
        implements ColorAdapter.OnColorChosenListener, BasePaintView.ColorCompleteListener {
    public OilPaintImageView paintView;
    public ColorAdapter colorAdapter;
    public RecyclerView colorPickList;
    public ProgressBar loadingBar;
    public View giftView;
    public View loadingView;
    public TextView helpView, hintCount, bucketCount;
    /** Milestones still to log; each is removed once logged. */
    public final List<String> pendingMilestones = new ArrayList<>(Arrays.asList(
            "pic_painting_20", "pic_painting_40", "pic_painting_60", "pic_painting_80"));
    public String paintId, src, flag;
    public boolean fromThemes;
    /**
     * Stored progress from the database; these stay empty for a new or "normal" picture, so
     * loading starts unpainted.
     */
    public String selectedColor = "";
    public String sortColors = "";
    public String filledIds = "";
    /** Scratch folder of the picture's data, removed once loaded. */
    public String dataDir;
    /**
     * The raw picture bytes read at load, kept so that writeFiles can store them again.
     */
    public byte[] pictureData;
    public boolean giftEnabled, pictureLoaded, destroyed, adShown;
    /**
     * Counts loadPaintData calls; the fourth call ends the screen.
     */
    public int retryCount;
    /** How long the help animation plays, in ms. */
    public long helpDuration = 3000;
    /**
     * Cancelled in onDestroy when set.
     */
    public Timer idleTimer;

    /**
     * Bound to the main looper, so every case may touch views; onDestroy clears its queue.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 5005:
                // Both 5005 (loaded) and 8002 hide the busy cover.
                case 8002:
                    loadingView.setVisibility(View.GONE);
                    break;
                case 8001:
                    loadingView.setVisibility(View.VISIBLE);
                    break;
                case 8003:
                    saveWork();
                    break;
                case 6004:
                    // The native ad task starts at once on a fresh Timer thread, not on the main
                    // thread, and is skipped after destroy.
                    if (!destroyed) new Timer().schedule(new NativeAdTask(PlayArea.this), 0);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paint);
        Intent intent = getIntent();
        paintId = intent.getStringExtra("itemId");
        src = intent.getStringExtra("src");
        flag = intent.getStringExtra("g_flag");
        fromThemes = intent.getBooleanExtra("K_FROM_THEMES", false);
        // Depends on paintId, so it must come after the extras are read.
        dataDir = new File(getCacheDir(), "paint_" + paintId).getPath();

        paintView = findViewById(R.id.paint_view);
        colorPickList = findViewById(R.id.color_pick_list);
        giftView = findViewById(R.id.paint_gift);
        loadingView = findViewById(R.id.paint_loading);
        helpView = findViewById(R.id.paint_help);
        hintCount = findViewById(R.id.paint_hint_count);
        bucketCount = findViewById(R.id.paint_bucket_count);
        loadingBar = findViewById(R.id.paint_progressbar);

        // The adapter shares the view's colorItems list, so it must be built after paintView is
        // found.
        colorAdapter = new ColorAdapter(this, paintView.colorItems, this);
        colorPickList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorPickList.setAdapter(colorAdapter);
        paintView.setColorCompleteListener(this);

        // Back, hint, find and shop go through TapHandler callbacks; bucket and reset use plain
        // click listeners.
        new TapHandler().attach(findViewById(R.id.iv_back), new ResultAdapter(this, 0));
        new TapHandler().attach(findViewById(R.id.paint_hint), new AutoSwitchColorTask(this));
        new TapHandler().attach(findViewById(R.id.paint_find), new MultiListener(this, 1));
        new TapHandler().attach(findViewById(R.id.paint_shop), new ShowRewardDialogTask(this));
        findViewById(R.id.paint_bucket).setOnClickListener(v -> useBucket());
        findViewById(R.id.reset_bt).setOnClickListener(v -> paintView.fitToView());

        MyArt art = ObjectBoxUtils.queryPaintingItem(paintId);
        // Only a stored work whose status is not "normal" (case ignored) restores its colour,
        // colour order and filled regions.
        if (art != null && !"normal".equalsIgnoreCase(art.getStatus())) {
            selectedColor = art.getPickColor();
            sortColors = art.getAllSortColor();
            filledIds = art.getFilledIds();
        }
        // Registered before loading, so a UINotifyEvent during load refreshes the counts;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        refreshAssets();
        loadPaintData();
    }

    /** Reads the picture and loads it into the paint view; gives up after three tries. */
    public void loadPaintData() {
        // Pre-increment: calls 1 to 3 try to load, and the fourth exits.
        if (++retryCount > 3) {
            exitGame();
            return;
        }
        try {
            File saved = new File(ProfileUtils.getPrimaryDataPath(this, paintId));
            // A saved copy wins over the bundled asset, so a started work reloads its own data.
            InputStream in = saved.exists() ? new FileInputStream(saved)
                    : getAssets().open("items/" + paintId + "/paint.svg");
            pictureData = readAll(in);
        } catch (IOException e) {
            exitGame();
            return;
        }
        // Built before loading, with sortColors as it is at this moment.
        final DownloadResultTask task = new DownloadResultTask(this, sortColors);
        paintView.loadPainting(new ByteArrayInputStream(pictureData), false, filledIds, selectedColor,
                new ResultListener() {
                    @Override
                    public void onResult(int result) {
                        // On success, a missing, empty or unknown stored colour (looked up
                        // upper-cased among the regions) is replaced. The stored order is applied
                        // first, then the first unpainted colour is chosen. Example: a stored
                        // "#ff0000" matches a region key "#FF0000"; if there is none, the first
                        // unpainted colour wins.
                        if (result == 0 && (selectedColor == null || selectedColor.isEmpty()
                                || paintView.paintState.paintData.regionsByColor.get(selectedColor.toUpperCase()) == null)) {
                            paintView.setAllSortColors(sortColors);
                            selectedColor = paintView.firstUnpaintedColor();
                        }
                        // Every result, failure included, reaches the task after the colour step.
                        task.onResult(result);
                    }
                });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Stops at the first read that returns 0 or -1; the try closes the stream either way.
            for (int n; (n = input.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    @Override
    public void onColorChosen(int position, String color) {
        selectedColor = color;
        paintView.selectColor(color);
        // Only the entry at position ends up marked, and notifyDataSetChanged redraws every entry.
        for (int i = 0; i < colorAdapter.items.size(); i++) {
            colorAdapter.items.get(i).selected = i == position;
        }
        colorAdapter.notifyDataSetChanged();
    }

    @Override
    public void onColorComplete(String color) {
        // A fresh CallbackAdapter2 handles each finished colour.
        new CallbackAdapter2(this, 0).onColorSelected(color);
    }

    /** Fills every region of the selected colour, using one bucket unless premium. */
    public void useBucket() {
        boolean premium = ProfileUtils.isPrefEnabled(this);
        // Premium users skip the count check and never spend buckets.
        if (!premium && ObjectBoxUtils.getUserAssets().getBucket() <= 0) {
            WatchAdConfirmDialog dialog = new WatchAdConfirmDialog(this, R.string.str_play_reward_bucket_tips);
            // Any dismissal of the dialog adds one bucket and redraws the counts; the fill is not
            // retried, so the user must tap again.
            dialog.dismissListener = () -> {
                ObjectBoxUtils.updateBucket(1);
                refreshAssets();
            };
            dialog.show();
            return;
        }
        // A fill that colours nothing costs nothing. Example: with two buckets, a fill of five
        // regions leaves one bucket.
        if (paintView.fillColor(selectedColor) > 0 && !premium) {
            ObjectBoxUtils.updateBucket(-1);
            refreshAssets();
        }
    }

    /** Shows the hint and bucket counts. */
    public void refreshAssets() {
        hintCount.setText(ProfileUtils.getUserAssetsHint(this));
        bucketCount.setText(ProfileUtils.getUserAssetsBucket(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUiNotify(UINotifyEvent event) {
        refreshAssets();
    }

    /** Shows the "tap a colour" help for duration ms; the view hides when the animation ends. */
    public void showHelpAnimation(long duration) {
        if (destroyed) return;
        helpView.setVisibility(View.VISIBLE);
        // Four evenly spaced keyframes give fade-in, hold and fade-out thirds; with 3000 ms, each
        // lasts one second.
        ObjectAnimator animator = ObjectAnimator.ofFloat(helpView, "alpha", 0f, 1f, 1f, 0f);
        animator.setDuration(duration);
        animator.addListener(new AnimatorEndListener(this, 0));
        animator.start();
    }

    public void hideHelpAnimation() {
        helpView.setVisibility(View.GONE);
    }

    /** The interstitial, once a visit, unless premium. */
    public void showAd() {
        // adShown belongs to this screen instance, so a recreated activity may show another ad.
        if (adShown || ProfileUtils.isPrefEnabled(this)) return;
        adShown = true;
        // Posted rather than run inline, so the ad work starts from the handler queue after the
        // current step.
        handler.post(new DispatchRunnable(this, 1));
    }

    /** The exit dialog; its quit saves the work and leaves. */
    public void showExitDialog() {
        // No dialog is shown while finishing, so a back press during exit adds none.
        if (isFinishing()) return;
        ExitDialog dialog = new ExitDialog(this);
        dialog.quitListener = new DialogListener() {
            @Override
            public void onConfirm() {
                saveAndExit();
            }
        };
        dialog.show();
    }

    /** Saves the work, then leaves (the exit dialog's quit). */
    public void saveAndExit() {
        // RefreshTask runs on a new single-thread executor, off the main thread.
        Executors.newSingleThreadExecutor().submit(new RefreshTask(this, false, false));
    }

    /** Stores the work's progress (status, percent, fill order, colours) and its files. */
    public void saveWork() {
        // With no picture or nothing painted, nothing is stored, so an untouched picture never
        // becomes a started work.
        if (paintView.paintState.paintData == null || paintView.getPaintedPathCount() == 0) return;
        // The work counts as complete when no colour is left unpainted; its percent is then stored
        // as 100, whatever getColorPercent returns.
        boolean completed = paintView.getColorsNotPaint() <= 0;
        ObjectBoxUtils.updatePaintingItem(completed ? "completed" : "started", paintId, paintView.getFilledIds(),
                paintView.getPickColor(), paintView.getAllSortColor(), completed ? 100 : paintView.getColorPercent());
        writeFiles(completed);
    }

    /**
     * Writes 1.data (the picture data) and 3.png (the picture as it is) under the work's folder,
     * and for a completed work 2.data (the replay data) too.
     */
    public boolean writeFiles(boolean completed) {
        try {
            File primary = new File(ProfileUtils.getPrimaryDataPath(this, paintId));
            // The parent folder is created first, so the first write for a new work does not fail.
            primary.getParentFile().mkdirs();
            write(primary, pictureData);
            // 2.data receives the same bytes as 1.data.
            if (completed) write(new File(ProfileUtils.getSecondaryDataPath(this, paintId)), pictureData);
            // Rendered at 1024 and stored as a PNG at quality 100.
            Bitmap bitmap = paintView.renderBitmap(1024);
            try (OutputStream out = new FileOutputStream(ProfileUtils.getPngImagePath(this, paintId))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Analytics.logEvent("unexpected", "save:" + e);
            return false;
        }
    }

    private static void write(File file, byte[] data) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }

    /** Leaves the screen: 4444 asks the caller for an interstitial, 1101 (premium) does not. */
    public void exitGame() {
        // setResult and finish always run on the UI thread, so this may be called from other
        // threads.
        runOnUiThread(() -> {
            setResult(ProfileUtils.isPrefEnabled(this) ? 1101 : 4444);
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Read by the idle help, the 6004 case and showHelpAnimation, so that late work does
        // nothing.
        destroyed = true;
        if (idleTimer != null) idleTimer.cancel();
        // Drops pending messages, including a queued 8003 save.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        // The view's release interrupts any running hint thread before the base release.
        paintView.release();
    }
}
