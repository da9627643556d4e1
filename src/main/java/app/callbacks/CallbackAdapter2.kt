/*
 * Adapts one object to many callback interfaces: every callback casts `target` to the type it
 * expects and forwards to it, so `target` must match the interface the adapter is used through, or
 * the cast throws ClassCastException. `kind` matters only in `onAction`, where 13, 14 and any
 * other value choose which dialog `target` is taken to be. The largest method, `onColorSelected`,
 * moves a finished color to the end of the picker list, may select the next color, logs progress
 * milestones, and on completion saves the painting and starts a background completion task. The
 * other callbacks are one-line forwards into SDK, dialog, config and storage code.
 */
package app.callbacks

import actions.Actions
import adapters.SpacingDecoration
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo
import android.webkit.WebView
import android.widget.Toast
import com.applovin.impl.ss
import com.applovin.impl.tl
import com.cat.paint.by.number.colorjoy.R
import com.calvofen.jesus.PlayArea
import com.calvofen.jesus.orm.ObjectBoxUtils
import com.facebook.internal.g0_2
import com.facebook.login.LoginClient
import com.google.ads.mediation.unity.UnityMediationAdapter
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface
import com.yandex.div.core.expression.ExpressionsRuntimeProvider
import com.yandex.div.core.expression.variables.VariableController
import com.yandex.div.evaluable.VariableProvider
import configs.ConfigFetcher
import app.dialog.DeleteConfirmDialog
import app.dialog.ExitDialog
import dialogs.InterstitialCallback
import dialogs.RewardCallback
import app.dialog.WatchAdConfirmDialog
import inputcontent.ContentInfoWrapper
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import ads.AdPlacements
import lambdas.Transform
import app.paint.PaintModel as Palette
import ads.AdDisplayer
import persistence.EventStore
import sdk.SdkException
import sync.SyncGuard
import util.Analytics
import util.PrefsUtils
import utils.SessionRecorder
import webmessages.ReplyProxy
import webmessages.WebMessage
import webmessages.WebMessages

/**
 * Holds one target and one kind; the same instance may be handed out as any of the listed
 * interfaces, but only the callback matching the target's type can run without a cast failure.
 */
class CallbackAdapter2(
    val target: Any,
    val kind: Int,
) : Transform,
    g0_2.b_2,
    LoginClient.c_2,
    IUnityAdsTokenListener,
    WebMessages.Listener,
    com.vungle.ads.internal.f_2.b_2,
    VariableProvider,
    SyncGuard.Section,
    SuccessContinuation<Any?, Any?>,
    OnCompleteListener<Any?>,
    Continuation<Any?, Any?>,
    Actions.ActionCallback {

    /**
     * The error argument is ignored. When the target's activity is attached it gets result -1 with
     * the bundle's extras, or an empty Bundle when the bundle is null, and is finished; with no
     * activity nothing happens.
     */
    override fun a(bundle: Bundle?, error: SdkException?) {
        val fragment = target as com.facebook.internal.e_2
        val activity: Activity? = fragment.activity
        if (activity != null) {
            val data = Intent()
            data.putExtras(bundle ?: Bundle())
            activity.setResult(-1, data)
            activity.finish()
        }
    }

    override fun apply(o: Any?): Any? {
        // The argument must be a `tl`; any other type makes the cast throw before `U` is reached.
        return com.applovin.impl.sdk.ad.b_2.U(target as com.applovin.impl.sdk.ad.b_2, o as tl)
    }

    /**
     * Color strings are matched case-insensitively, so "#FF0000" and "#ff0000" pick the same item.
     * The list work and the progress checks both run on every call, even when no item matches.
     */
    fun onColorSelected(s: String?) {
        val playArea = target as PlayArea

        // Refresh the adapter view to clear the previous decoration, then re-add it
        playArea.colorAdapter.notifyDataSetChanged()
        // Only the decoration at index 0 is removed before one is added, so repeated calls do not
        // stack spacing decorations.
        if (playArea.colorPickList.itemDecorationCount > 0) {
            playArea.colorPickList.removeItemDecorationAt(0)
        }
        val params = HashMap<String, Int>()
        params["top_decoration"] = 4
        playArea.colorPickList.addItemDecoration(SpacingDecoration(params))

        // Move the picked color to the "done" group in the adapter
        val colorAdapter = playArea.colorAdapter
        // A fresh ColorItem is filled with the matched item's fields, and this copy, not the
        // original object, is what gets appended.
        val empty = Palette.ColorItem()
        var idx = -1
        val listSize = colorAdapter.items.size
        // The scan stops at the first match; with no match idx stays -1 and the whole
        // move-and-select block is skipped.
        for (elementIndex in 0 until listSize) {
            val item = colorAdapter.items[elementIndex]
            if (item.color.equals(s, ignoreCase = true)) {
                empty.color = item.color
                empty.selected = item.selected
                empty.info = item.info
                empty.painted = item.painted
                idx = elementIndex
                break
            }
        }
        if (idx >= 0) {
            // Removing and then appending moves the color to the end: with 5 items and idx 1, the
            // item leaves slot 1 and the copy lands in slot 4, which is what the two notify calls
            // report.
            colorAdapter.items.removeAt(idx)
            empty.painted = true
            empty.selected = false
            colorAdapter.items.add(empty)
            colorAdapter.notifyItemRemoved(idx)
            colorAdapter.notifyItemRangeInserted(colorAdapter.items.size - 1, 1)
            if (PrefsUtils.getBoolean(colorAdapter.context, "p_auto_switch_color", true)) {
                // Select the next unpainted color, or the previous one when the picked color was last
                var availableCount = 0
                val availableListSize = colorAdapter.items.size
                for (scan in 0 until availableListSize) {
                    if (!colorAdapter.items[scan].painted) {
                        availableCount++
                    }
                }
                // Example: all of A, B, C, D are unpainted and D (idx 3) is picked; the list
                // becomes A, B, C, D* with 3 unpainted, idx equals the count, and C at index 2 is
                // chosen. Picking B (idx 1) instead gives A, C, D, B* and selects C, which slid
                // into slot 1. When idx is greater than the count, nothing is selected.
                if (idx == availableCount) {
                    val newIdx = idx - 1
                    if (newIdx in 0 until availableCount) {
                        // The listener is told about the new color before the item's flags change;
                        // the notifyDataSetChanged below then redraws the whole list.
                        colorAdapter.listener.onColorChosen(
                            newIdx,
                            colorAdapter.items[newIdx].color,
                        )
                        colorAdapter.items[newIdx].selected = true
                        colorAdapter.items[newIdx].painted = false
                    }
                } else if (idx < availableCount) {
                    colorAdapter.listener.onColorChosen(
                        idx,
                        colorAdapter.items[idx].color,
                    )
                    colorAdapter.items[idx].selected = true
                    colorAdapter.items[idx].painted = false
                }
                colorAdapter.notifyDataSetChanged()
            } else {
                colorAdapter.notifyDataSetChanged()
            }
        }

        // Read once here, so the milestone checks and the ad check below all use the same value
        // even after the save in the completion block.
        val colorPercent = playArea.paintView.colorPercent
        val milestones = playArea.pendingMilestones
        // Each 20-point band is logged once, then its name is removed from pendingMilestones. Only one
        // band is checked per call, so a jump from 15 to 45 logs only the 40 milestone.
        if (colorPercent >= 20 && colorPercent < 40 && milestones.contains("pic_painting_20")) {
            Analytics.logEvent("pic_painting_20", playArea.paintId)
            milestones.remove("pic_painting_20")
        } else if (colorPercent >= 40 && colorPercent < 60 && milestones.contains("pic_painting_40")) {
            Analytics.logEvent("pic_painting_40", playArea.paintId)
            milestones.remove("pic_painting_40")
        } else if (colorPercent >= 60 && colorPercent < 80 && milestones.contains("pic_painting_60")) {
            Analytics.logEvent("pic_painting_60", playArea.paintId)
            milestones.remove("pic_painting_60")
        } else if (colorPercent >= 80 && colorPercent < 100 && milestones.contains("pic_painting_80")) {
            Analytics.logEvent("pic_painting_80", playArea.paintId)
            milestones.remove("pic_painting_80")
        }
        // The 100 event has no pendingMilestones entry, so it is logged on every call that finds no
        // unpainted colors.
        if (playArea.paintView.getColorsNotPaint() <= 0) {
            Analytics.logEvent("pic_painting_100", playArea.paintId)
            // The vibrate preference defaults to on, so the 400 ms vibration happens unless it was
            // turned off.
            if (PrefsUtils.getBoolean(playArea, "p_vibrator_open", true)) {
                (playArea.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(400L)
            }
            // The recorder is flushed before the painting is stored as completed with progress 100
            // and its filled ids and color data.
            SessionRecorder.instance.flush()
            ObjectBoxUtils.updatePaintingItem(
                "completed",
                playArea.paintId,
                playArea.paintView.getFilledIds(),
                playArea.paintView.getPickColor(),
                playArea.paintView.getAllSortColor(),
                100,
            )
            // A one-thread pool runs PaintingCompletionTask once; shutdown lets that thread end
            // after the task, and this method returns without waiting for it.
            Executors.newFixedThreadPool(1)
                .apply { submit(PaintingCompletionTask(playArea, false, true)) }.shutdown()
        }
        // Shows an ad on every call at 80 or more, including the call that completes the picture.
        if (colorPercent >= 80) {
            playArea.showAd()
        }
    }

    /**
     * Handler() binds to the calling thread's Looper, so this must run on a thread that has one,
     * such as the main thread. Kind 13 pauses its controller before posting its delayed action.
     * Kind 14 posts first and then destroys quitListener right away, so the destroy happens about
     * 100 ms before the delayed action runs.
     */
    override fun onAction() {
        val target = this.target
        when (kind) {
            13 -> {
                val dialog = target as DeleteConfirmDialog
                val holder = dialog.controller
                holder?.pause()
                Handler().postDelayed(DelayedAction(dialog, 5), 100L)
            }
            14 -> {
                val dialog = target as ExitDialog
                Handler().postDelayed(DelayedAction(dialog, 6), 100L)
                val holder = dialog.quitListener
                holder?.destroy()
            }
            else -> {
                // Shows the rewarded ad when ready, otherwise an interstitial or a loading hint
                val dialog = target as WatchAdConfirmDialog
                // When asking whether the rewarded video is loaded throws, the tap is dropped and
                // nothing is shown or loaded.
                val preloaded = try {
                    AdDisplayer.isLoaded(AdPlacements.rewardVideo)
                } catch (e: Exception) {
                    return
                }

                val activity = dialog.activity
                try {
                    // On this path the reward ad is not shown. Whether or not the fallback
                    // interstitial was shown, ads are preloaded and the rewarded video is
                    // requested, so a later tap can find it ready.
                    if (!preloaded) {
                        if (AdDisplayer.isLoaded(AdPlacements.fallbackInterstitial)) {
                            AdDisplayer.showAd(activity, AdPlacements.fallbackInterstitial, InterstitialCallback(dialog))
                        } else {
                            Toast.makeText(activity, R.string.video_loading, Toast.LENGTH_LONG).show()
                        }
                        AdDisplayer.preloadAds(activity)
                        AdDisplayer.loadAd(activity, AdPlacements.rewardVideo)
                    } else {
                        AdDisplayer.showAd(activity, AdPlacements.rewardVideo, RewardCallback(dialog))
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Returns false when the permission request fails, and otherwise returns true only when
     * `k0_2.m` returns null for the target view and the built payload. The target must be a View.
     */
    fun commitContent(
        inputContentInfoCompat: ContentInfoWrapper,
        flags: Int,
        bundle: Bundle?,
    ): Boolean {
        var bundle = bundle
        val sdkInt = Build.VERSION.SDK_INT
        // The permission step and the extra run only on API 25 or later, and only when the lowest
        // flag bit is set.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                inputContentInfoCompat.impl.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val info = inputContentInfoCompat.impl.getInputContentInfo() as InputContentInfo
            if (bundle == null) {
                bundle = Bundle()
            } else {
                // The extra goes into a copy, so the caller's bundle is not changed; a null bundle
                // gets a new empty one.
                bundle = Bundle(bundle)
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val impl = inputContentInfoCompat.impl
        // The clip carries the content URI with the content's description; a null bundle stays
        // null and is passed as null extras.
        val clip = ClipData(impl.description, ClipData.Item(impl.getContentUri()))
        val builder: androidx.core.view.h_2.b_2
        // API 31 and later use the `a_2` builder; older versions fill the fields of a `c_2` by
        // hand. Both get the same clip and source value, and both get the link URI and extras on
        // the lines below.
        if (sdkInt >= 31) {
            builder = androidx.core.view.h_2.a_2(clip, 2)
        } else {
            val compatBuilder = androidx.core.view.h_2.c_2()
            builder = compatBuilder
            compatBuilder.a = clip
            compatBuilder.b = 2
        }
        builder.a(impl.getLinkUri())
        builder.setExtras(bundle)
        val payload = builder.build()
        return androidx.core.view.k0_2.m(target as View, payload) == null
    }

    override fun execute(): Any? {
        return (target as EventStore).cleanUp()
    }

    override fun get(str: String): Any? {
        return ExpressionsRuntimeProvider.a(target as VariableController, str)
    }

    /**
     * The task's outcome is not checked, so `b` gets a null result whether the task succeeded,
     * failed or was cancelled.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as com.google.firebase.messaging.c_2.a_2).b.trySetResult(null)
    }

    override fun onImpression(view: View?) {
        com.vungle.ads.t_2.a(target as com.vungle.ads.t_2, view)
    }

    override fun onPostMessage(webView: WebView, message: WebMessage, uri: Uri, isMainFrame: Boolean, replyProxy: ReplyProxy) {
        (target as WebViewBridgeInterface).onHandleInvocation(webView, message, uri, isMainFrame, replyProxy)
    }

    override fun onUnityAdsTokenReady(str: String?) {
        UnityMediationAdapter.a(target as SignalCallbacks, str)
    }

    /**
     * Decrements the latch once per completed task; a thread waiting on it is released when its
     * count reaches zero. The task's result is ignored.
     */
    override fun then(task: Task<Any?>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(o: Any?): Task<Any?> {
        val fetcher = target as ConfigFetcher
        val fetchedTask = fetcher.fetchedConfigs.get()
        val activatedTask = fetcher.activatedConfigs.get()
        val allComplete = Tasks.whenAllComplete(fetchedTask, activatedTask)
        val continuation = ss(fetcher, fetchedTask, activatedTask)
        return (allComplete as Task<Any?>).continueWithTask(
            fetcher.executor,
            continuation as Continuation<Any?, Task<Any?>>,
        )
    }
}
