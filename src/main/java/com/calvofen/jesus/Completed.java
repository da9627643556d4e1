/*
 * Shows a finished painting with a sweeping preview reveal and an optional replay, and lets the
 * user save, share, remove the watermark or continue. Every asynchronous result (save, share,
 * reveal ticks, ad close, continue) is funnelled as a numbered message into MessageHandler, which
 * runs on the main thread and performs the UI change or the next step. generateImage writes the
 * image and, when video is enabled, the video, then posts 1001, which can start a share. Watermark
 * removal is bought with a rewarded or fallback ad and sets forceRegenerate so the next save
 * rebuilds the files. Leaving goes through finishWithResult and message 1005, which clears pending
 * messages, releases the preview and finishes.
 */
package com.calvofen.jesus;

import android.app.Dialog;
import android.coloring.tm.monetize.AdRunEnvironment;
import android.coloring.tm.monetize.MediationCaller;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import app.tap.PageTapAction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.cat.paint.by.number.colorjoy.R;
import com.calvofen.jesus.Views.OilPaintImageView;
import com.calvofen.jesus.item.UINotifyEvent;
import com.calvofen.jesus.orm.MyArt;
import com.calvofen.jesus.orm.ObjectBoxUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.AdPlacements;

import paint.PaintTask;

import util.Analytics;
import data.ImageFiles;
import data.ImageIo;
import data.LoadingDialogHolder;
import util.PrefsUtils;
import app.util.UserRewards;

import app.dialog.BaseDialog;
import app.dialog.VideoAdHelper;
import app.dialog.WatchRewardConfirmDialog;

import ads.AdDisplayer;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.callbacks.CallbackAdapter;
import app.callbacks.ClickDispatcher;
import app.callbacks.ClickHandler;
import callbacks.ContinueCallback;
import app.callbacks.RunnableTask;
import config.ImageConfig;
import org.greenrobot.eventbus.EventBus;
import app.profile.ProfileUtils;
import save.SaveTask;
import app.tap.TapHandler;

/**
 * 完成页 Activity
 * 作用：展示图片预览与视频预览，并处理下载、分享等功能
 */
public class Completed extends AppCompatActivity implements View.OnClickListener {

    /**
     * Replay view; onCreate may render into it after one second, and onDestroy stops its task and
     * releases it.
     */
    public OilPaintImageView paintPreviewView;
    /**
     * ClipDrawable of the top background, driven from level 0 upward by the timer in initListeners
     * via message 1006.
     */
    public ClipDrawable previewClip;
    public ImageView previewImage;

    public TextView downloadButton;
    public TextView shareButton;
    public ImageView watermarkView;
    public ImageView replayButton;

    /**
     * Passed to the image save, the video save and the share task; false once the watermark is
     * removed or hidden by pref.
     */
    public boolean showWatermark = true;
    /**
     * Makes generateImage rebuild the image and video even if files exist; set after watermark
     * removal and reset by messages 1001 and 10011.
     */
    public boolean forceRegenerate = false;
    /**
     * Shown by generateImage and dismissed at the start of every handled message.
     */
    public VideoAdHelper progressDialog;
    /**
     * Set by generateImage from its share argument; checked in message 1001 to decide whether a
     * SaveTask share follows the save.
     */
    public boolean shareAfterSave = false;

    /**
     * Created as a field, so it binds to the main looper that builds this activity and handles
     * every message on the UI thread.
     */
    public final MessageHandler messageHandler = new MessageHandler();
    /**
     * Read from the launching intent's "itemId" extra; keys the image, video, cover and data paths
     * and the per-item watermark pref.
     */
    public String itemId;
    /**
     * Decremented before each check in retryRender, so starting from 3 at most two loads are
     * attempted.
     */
    public int retryCount = 3;

    /**
     * Dispatches on msg.what; codes without a case only dismiss the progress dialog.
     */
    public final class MessageHandler extends Handler {
        @Override
        public final void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // Runs for every message, so any result closes the progress dialog before its case is
            // handled.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            switch (msg.what) {
                case 1:
                    // A one-thread pool shut down right after submit, so it accepts nothing more
                    // and its thread ends once the render task is done.
                    ExecutorService renderPool = Executors.newFixedThreadPool(1);
                    renderPool.submit(new RunnableTask(Completed.this, 0));
                    renderPool.shutdown();
                    break;

                // Reached directly and from 10011, -1001 and -10011, so the success toast and
                // optional share follow both successful and failed saves.
                case 1001:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    forceRegenerate = false;
                    Toast.makeText(Completed.this, R.string.save_sucess, Toast.LENGTH_SHORT).show();
                    // Skipped while finishing so no share task starts against an activity on its
                    // way out.
                    if (shareAfterSave && !Completed.this.isFinishing()) {
                        SaveTask shareTask = new SaveTask();
                        shareTask.activity = Completed.this;
                        shareTask.itemId = itemId;
                        shareTask.handler = messageHandler;
                        shareTask.watermark = showWatermark;
                        shareTask.start();
                    }
                    break;

                case 1002:
                    Analytics.logEvent("pic_share", itemId);
                    break;

                case 1004:
                    PrefsUtils.putString(Completed.this, "sp:share:tip", "1");
                    break;

                // Continue flow, posted by finishWithResult 100 ms after it sets the result.
                case 1005: {
                    try {
                        Analytics.logEvent("pic_continue", itemId);

                        String rateUsFlag = PrefsUtils.getString(Completed.this, "sp:rate:us");
                        // The UI notify event is posted only when "sp:rate:us" was never stored
                        // and ProfileUtils reports no check today.
                        if (rateUsFlag == null && !ProfileUtils.wasCheckedToday(Completed.this)) {
                            EventBus.getDefault().post(new UINotifyEvent(0));
                        }

                        UserRewards.refresh(1);

                        UserRewards.refresh(3);
                        // Drops every queued message, including pending reveal ticks and a delayed
                        // 1008, so none of them runs while the activity finishes.
                        messageHandler.removeCallbacksAndMessages(null);
                        if (paintPreviewView != null) {
                            paintPreviewView.release();
                        }
                        // Clears the flag that AppSwitchManager.onActivityStarted reads before
                        // showing its dialog; its home-key receiver sets it back to true.
                        AdRunEnvironment.setAdSwitchEnable(false);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        finish();
                    }
                    break;
                }

                // Reveal tick from the initListeners timer; arg1 is the new clip level.
                case 1006:
                    if (previewClip != null) {
                        previewClip.setLevel(msg.arg1);
                    }
                    break;

                // Fades in the preview container and footer together with one animation; sent once
                // the reveal passes level 8000.
                case 1007: {
                    Animation anim = AnimationUtils.loadAnimation(Completed.this, R.anim.anim_fade_in);
                    RelativeLayout previewContainer = findViewById(R.id.preview_container);
                    LinearLayout footer = findViewById(R.id.footer);

                    previewContainer.setVisibility(View.VISIBLE);
                    footer.setVisibility(View.VISIBLE);

                    previewContainer.setAnimation(anim);
                    footer.setAnimation(anim);
                    break;
                }

                // Posted 2 seconds after onRestart shows the loading dialog; closes it, shows the
                // play interstitial and leaves through finishWithResult once it closes.
                case 1008:
                    if (LoadingDialogHolder.loadingDialog != null) {
                        LoadingDialogHolder.loadingDialog.dismiss();
                        LoadingDialogHolder.loadingDialog = null;
                    }
                    AdDisplayer.showAd(Completed.this, AdPlacements.playInterstitial, new MediationCaller() {
                        @Override
                        public void onAdClosed(String key, int type) {
                            super.onAdClosed(key, type);
                            finishWithResult();
                        }
                    });
                    break;

                // Success path: clears forceRegenerate, logs the save and hands over to 1001 for
                // the toast and optional share.
                case 10011:
                    forceRegenerate = false;
                    Analytics.logEvent("pic_finish_save", itemId);
                    messageHandler.sendEmptyMessage(1001);
                    break;

                // Posted by generateImage when its video branch throws; msg.obj holds the
                // exception message.
                case -1001:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    Analytics.logEvent("pic_finish_save_error", " download file error:" + msg.obj);
                    messageHandler.sendEmptyMessage(1001);
                    break;

                case -1002:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    Analytics.logEvent("unexpected", " share file error:" + msg.obj);
                    break;

                case -10011:
                    Analytics.logEvent("pic_finish_save_error", " ArtView WHAT_SAVE_VIDEO_ERROR:" + msg.obj);
                    messageHandler.sendEmptyMessage(1001);
                    break;
            }
        }
    }

    /**
     * Confirm-dialog action for watermark removal: shows the unlock video and forwards its close
     * result to onRewardCallback.
     */
    public final class WatermarkRemoveCallback implements BaseDialog.ActionCallback {
        public final Completed completed;

        public final class VideoAdListener extends MediationCaller {
            public final WatermarkRemoveCallback callback;

            public VideoAdListener(WatermarkRemoveCallback callback) {
                this.callback = callback;
            }

            @Override
            public final void onAdClosed(String adKey, int code) {
                super.onAdClosed(adKey, code);
                // A close code of 1 counts as an earned reward; any other code is reported as a
                // cancel.
                if (code == 1) {
                    this.callback.completed.onRewardCallback(true);
                } else {
                    this.callback.completed.onRewardCallback(false);
                }
            }

            @Override
            public final void onAdImpression(String adKey) {
                super.onAdImpression(adKey);
                Analytics.logEvent("video_impression", AdPlacements.unlockVideo);
            }
        }

        public WatermarkRemoveCallback(Completed completed) {
            this.completed = completed;
        }

        @Override
        public final void onAction() {
            // Passes this callback into the listener so onAdClosed can reach the owning activity.
            AdDisplayer.showAd(completed, AdPlacements.unlockVideo, new VideoAdListener(this));
        }
    }

    /**
     * 活动创建时调用
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete);

        try {
            // The interstitial is posted 50 ms later through the handler, so setContentView and
            // the rest of onCreate finish first.
            if (AdDisplayer.canShowAd(this, AdPlacements.interstitial)) {
                messageHandler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        AdDisplayer.showAd(Completed.this, AdPlacements.interstitial, new MediationCaller() {
                            @Override
                            public final void onAdClosed(String adKey, int code) {
                                super.onAdClosed(adKey, code);
                                Analytics.logEvent("ad_interstitial_finish");
                            }
                        });
                    }
                }, 50L);
            }

            findViews();
            progressDialog = new VideoAdHelper(this);
            Intent intent = getIntent();
            if (intent != null) {
                itemId = intent.getStringExtra("itemId");
                // Memory and disk caches are skipped so the preview always decodes the current PNG
                // file for this item.
                RequestBuilder<Drawable> request =
                        Glide.with(this).load(
                                ProfileUtils.getPngImagePath(this, itemId)).skipMemoryCache(true);
                request.diskCacheStrategy(DiskCacheStrategy.NONE).into(previewImage);

                // The replay render starts one second later through message 1 only when video is
                // enabled.
                if (ImageConfig.isVideoEnabled()) {
                    messageHandler.sendEmptyMessageDelayed(1, 1000L);
                }
            }
            Analytics.logEvent("pic_finish", itemId);
            initListeners();
            // Hidden when this item's watermark pref is false or ProfileUtils.isPrefEnabled is
            // true; with no "_watermark" value stored, the default true keeps it shown.
            if (!PrefsUtils.getBoolean(this, itemId + "_watermark", true) || ProfileUtils.isPrefEnabled(this)) {
                watermarkView.setVisibility(View.GONE);
                showWatermark = false;
            } else {
                watermarkView.setVisibility(View.VISIBLE);
                showWatermark = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Placed after the try block, so the native ad is still requested when the setup above
        // throws.
        if (!ProfileUtils.isPrefEnabled(this)) {
            AdDisplayer.showNativeAd(this, (FrameLayout) findViewById(R.id.ads_native),
                    android.coloring.tm.monetize.R.layout.browser_ad_unified, "completePage");
        }
    }

    /**
     * 活动销毁时调用
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The task is stopped before release, and a failing stop is logged without blocking the
        // release.
        OilPaintImageView preview = paintPreviewView;
        if (preview != null) {
            PaintTask task = preview.paintTask;
            if (task != null) {
                try {
                    task.stop();
                    paintPreviewView.paintTask = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            paintPreviewView.release();
            paintPreviewView = null;
        }
        progressDialog = null;
        System.gc();
    }

    /**
     * 请求权限结果回调
     * @param requestCode 请求码
     * @param permissions 权限数组
     * @param grantResults 授权结果数组
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first grant result is checked; request 0 saves only and request 1 saves then
        // shares.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 0) {
                generateImage(false);
            } else if (requestCode == 1) {
                generateImage(true);
            }
        }
    }

    /**
     * 活动重启时调用
     */
    @Override
    public final void onRestart() {
        super.onRestart();

        // When the play interstitial can be shown on return, a blocking loading dialog appears and
        // message 1008 shows the ad 2 seconds later.
        if (AdDisplayer.canShowAd(this, AdPlacements.playInterstitial)) {
            // The holder is static, so a dialog left from an earlier screen is dismissed and
            // dropped before the new one replaces it.
            Dialog current = LoadingDialogHolder.loadingDialog;
            if (current != null) {
                if (current.isShowing()) {
                    LoadingDialogHolder.loadingDialog.dismiss();
                }
                LoadingDialogHolder.loadingDialog = null;
            }

            String loadingText = getString(R.string.loading_and_wait);
            LoadingDialogHolder.loadingDialog = new Dialog(this, R.style.AppTheme_ConfirmDialog);
            // Neither back nor outside taps close it; only message 1008 dismisses it.
            LoadingDialogHolder.loadingDialog.setCancelable(false);

            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_loading, null);
            TextView loadingMessage = view.findViewById(R.id.loading_message);
            loadingMessage.setText(loadingText);

            LoadingDialogHolder.loadingDialog.setContentView(view);
            LoadingDialogHolder.loadingDialog.setCanceledOnTouchOutside(false);
            LoadingDialogHolder.loadingDialog.show();
            messageHandler.sendEmptyMessageDelayed(1008, 2000L);
        }
    }

    /**
     * 初始化监听器
     */
    public final void initListeners() {
        watermarkView.setOnClickListener(this);
        replayButton.setOnClickListener(this);
        View btnIcon = findViewById(R.id.layout_btn_icon);
        if (btnIcon != null) {
            btnIcon.setVisibility(View.GONE);
        }

        TextView btnLabel = findViewById(R.id.btn_label);
        btnLabel.setText(R.string.s_continue);

        CardView actionButton = findViewById(R.id.action_button);
        // The continue card and the optional complete_continue view both go through TapHandler;
        // the back icon leaves through finishWithResult.
        new TapHandler().attach(actionButton, new PageTapAction(this, 1));

        if (findViewById(R.id.complete_continue) != null) {
            new TapHandler().attach(findViewById(R.id.complete_continue), new ContinueCallback(this));
        }

        if (findViewById(R.id.iv_back) != null) {
            findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    finishWithResult();
                }
            });
        }

        // Download and share each get their own click class with argument 0; they are the paths by
        // which saving and sharing start.
        downloadButton.setOnClickListener(new ClickDispatcher(this, 0));
        shareButton.setOnClickListener(new ClickHandler(this, 0));

        ImageView previewTopBg = findViewById(R.id.preview_top_bg);
        previewClip = (ClipDrawable) previewTopBg.getDrawable();
        // The reveal starts empty; the timer below raises it.
        previewClip.setLevel(0);
        Timer timer = new Timer();
        // Starts after 1 ms and repeats every 10 ms, each tick asking for the read level plus 100;
        // from 0 it reaches 10000 after about 100 ticks, roughly one second.
        timer.schedule(new TimerTask() {
            @Override
            public final void run() {
                int level = previewClip.getLevel();
                // The tick reads the level on the timer thread, while the handler applies it on
                // the main thread.
                if (level <= 10000) {
                    Message msg = Message.obtain();
                    msg.what = 1006;
                    msg.arg1 = level + 100;
                    messageHandler.sendMessage(msg);
                    // From level 8000 on, the footer and preview are asked to fade in while the
                    // footer is still invisible.
                    if (level >= 8000 && findViewById(R.id.footer).getVisibility() == View.INVISIBLE) {
                        messageHandler.sendEmptyMessage(1007);
                    }
                } else {
                    // Once the read level exceeds 10000 the timer stops and its cancelled tasks
                    // are purged.
                    timer.cancel();
                    timer.purge();
                }
            }
        }, 1L, 10L);
    }

    /**
     * 查找视图
     */
    public final void findViews() {
        paintPreviewView = findViewById(R.id.paint_preview_svg);
        previewImage = findViewById(R.id.paint_preview);
        downloadButton = findViewById(R.id.download);
        shareButton = findViewById(R.id.share);
        watermarkView = findViewById(R.id.watermarkmark);
        replayButton = findViewById(R.id.replay);

        // The waterMark view and the watermarkmark image both route to onClick and then to
        // watermark removal.
        findViewById(R.id.waterMark).setOnClickListener(this);
    }

    /**
     * 处理点击事件
     * @param v 点击的视图
     */
    @Override
    public void onClick(View v) {
        // Every click increments Launcher.clickCount, as finishWithResult also does.
        Launcher.clickCount++;
        int id = v.getId();

        if (id == R.id.replay) {
            // Replays the preview only when a paint task exists; the replay button is hidden
            // either way.
            if (paintPreviewView.paintTask != null) {
                paintPreviewView.paintTask.play(false);
            }
            replayButton.setVisibility(View.GONE);
        } else if (id == R.id.watermarkmark) {
            onClickWatermarkRemove();
        } else if (id == R.id.waterMark) {
            onClickWatermarkRemove();
        }
    }

    /**
     * 读取作品数据并加载到预览视图，数据为空时重试
     */
    public final void retryRender() {
        // Decrements first, so the value 3 allows two tries: 3→2 loads, 2→1 loads again, 1→0
        // returns.
        retryCount--;
        if (retryCount <= 0) {
            return;
        }

        String dataPath = ProfileUtils.getSecondaryDataPath(this, itemId);
        ByteArrayInputStream replayData = ImageIo.openStream(dataPath);
        // No readable stream counts as not ready, and the method calls itself to try again while
        // the counter allows.
        if (replayData == null) {
            retryRender();
            return;
        }

        MyArt paintingItem = ObjectBoxUtils.queryPaintingItem("completed", itemId);
        String pickColor;
        String allSortColor;
        String filledIds;
        // Without a stored item, empty colour and filled-id strings are passed, so the data loads
        // with no saved progress.
        if (paintingItem != null) {
            pickColor = paintingItem.getPickColor();
            allSortColor = paintingItem.getAllSortColor();
            filledIds = paintingItem.getFilledIds();
        } else {
            pickColor = "";
            allSortColor = "";
            filledIds = "";
        }

        // CallbackAdapter receives the filled ids and sorted colours along with this activity to
        // continue once loading ends.
        paintPreviewView.loadPainting(replayData, true, filledIds, pickColor, new CallbackAdapter(this, filledIds, allSortColor, 0));
    }

    /**
     * 处理水印移除点击事件
     */
    private void onClickWatermarkRemove() {
        Analytics.logEvent("video_click", AdPlacements.unlockVideo);
        // Returns when this item's watermark is already removed, after logging the click.
        if (!PrefsUtils.getBoolean(this, itemId + "_watermark", true)) {
            return;
        }

        // With no unlock video ready, the fallback interstitial is used if loaded; closing it
        // removes the watermark the same way a reward does.
        if (!AdDisplayer.isLoaded(AdPlacements.unlockVideo)) {
            if (AdDisplayer.isLoaded(AdPlacements.fallbackInterstitial)) {
                AdDisplayer.showAd(this, AdPlacements.fallbackInterstitial, new MediationCaller() {
                    @Override
                    public final void onAdClosed(String adKey, int rewardAmount) {
                        super.onAdClosed(adKey, rewardAmount);
                        Completed context = Completed.this;
                        PrefsUtils.putBoolean(context, context.itemId + "_watermark", false);
                        Completed.this.showWatermark = false;
                        Completed.this.forceRegenerate = true;
                        Completed.this.watermarkView.setVisibility(View.GONE);
                        Analytics.logEvent("watermark_remove_success", Completed.this.itemId);
                    }
                });
            } else {
                Toast.makeText(this, R.string.video_loading, Toast.LENGTH_SHORT).show();
                Analytics.logEvent("video_fail", "ad load failed:".concat(AdPlacements.unlockVideo));
            }

            // Runs whether or not the fallback showed, so later clicks are more likely to find an
            // ad loaded.
            AdDisplayer.preloadAds(this);
            AdDisplayer.loadAd(this, AdPlacements.rewardVideo);
        } else {
            try {
                // A dialog failure is swallowed, so a click can end with no dialog and no log.
                WatchRewardConfirmDialog dialog = new WatchRewardConfirmDialog(this, "Watch a short video to remove watermark");
                dialog.actionListener = new WatermarkRemoveCallback(this);
                dialog.show();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 广告观看完成后的回调
     * @param success 是否成功观看
     */
    private void onRewardCallback(boolean success) {
        // Success stores the pref, hides the watermark and sets forceRegenerate so the next save
        // rebuilds both image and video without it.
        if (success) {
            PrefsUtils.putBoolean(this, itemId + "_watermark", false);
            showWatermark = false;
            forceRegenerate = true;
            watermarkView.setVisibility(View.GONE);
            Analytics.logEvent("watermark_remove_success", itemId);
        } else {
            Analytics.logEvent("video_cancel", AdPlacements.unlockVideo);
        }
    }

    /**
     * 生成图片
     * @param share 是否在保存后分享
     */
    public final void generateImage(boolean share) {
        // The dialog stays up until any message reaches the handler.
        progressDialog.show();
        progressDialog.setCancelable(true);
        shareAfterSave = share;

        String imagePath = ImageFiles.getImagePath(itemId);

        // The image is written when missing or forced; a forced rebuild can drop the watermark
        // from an older file.
        if (!new File(imagePath).exists() || forceRegenerate) {
            ImageFiles.saveImage(this, imagePath, itemId, showWatermark);
        }

        // With video disabled, 1001 is posted at once and the video branch is skipped.
        if (!ImageConfig.isVideoEnabled()) {
            messageHandler.sendEmptyMessage(1001);
            return;
        }

        try {
            String coverPath = ImageFiles.getCoverPath(itemId);
            String videoPath = ProfileUtils.getVideoPath(this, itemId);
            // A missing or forced video is rebuilt through the preview with messageHandler passed
            // in; with no preview, 1001 is posted at once.
            if (!new File(videoPath).exists() || forceRegenerate) {
                if (paintPreviewView == null) {
                    messageHandler.sendEmptyMessage(1001);
                } else {
                    paintPreviewView.saveVideo(getApplication(), messageHandler, itemId,
                            ProfileUtils.getVideoPath(this, itemId), showWatermark);
                }
            } else {
                // An existing video only needs a cover, extracted from the video when the cover
                // file is missing.
                if (!new File(coverPath).exists()) {
                    ImageIo.extractCover(this, ProfileUtils.getVideoPath(this, itemId), itemId);
                }

                messageHandler.sendEmptyMessage(1001);
            }
        } catch (Exception e) {
            // Any failure here becomes message -1001 carrying the exception text, which logs it
            // and still continues to 1001.
            e.printStackTrace();
            Message msg = Message.obtain();
            msg.what = -1001;
            msg.obj = e.getMessage();
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * 活动结果处理
     * @param requestCode 原起动Activity时的请求码
     * @param resultCode 执行状态
     * @param data 返回数据
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with extras for this request code is read.
        if (requestCode == 0xFACF && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            if (bundle.containsKey("com.facebook.platform.protocol.RESULT_ARGS")) {
                Bundle resultArgs = bundle.getBundle("com.facebook.platform.protocol.RESULT_ARGS");
                // Logged as a share (message 1002) only when didComplete is true and no
                // completionGesture key is present.
                if (resultArgs.containsKey("didComplete") && resultArgs.getBoolean("didComplete")
                        && !resultArgs.containsKey("completionGesture")) {
                    messageHandler.sendEmptyMessage(1002);
                }
            }
        }
    }

    /**
     * Also used by the back icon and after the play interstitial closes; the finish itself waits
     * 100 ms for message 1005.
     */
    public final void finishWithResult() {
        // Counts this exit like a click, as onClick does.
        Launcher.clickCount++;
        setResult(RESULT_OK, new Intent());
        messageHandler.sendEmptyMessageDelayed(1005, 100L);
    }
}
