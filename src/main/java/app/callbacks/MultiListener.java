/*
 * Catch-all callback that implements many library and app listener interfaces and routes each call
 * by the method invoked. The stored target is cast inside each method to what that method expects,
 * and type matters only in apply and run. It covers saving a report string, consent form loading,
 * triggering topic sync, bridging tasks and cancelling futures, besides forwarding calls to ad and
 * UI library helpers.
 */
package app.callbacks;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.tl;
import com.calvofen.jesus.Launcher;
import com.calvofen.jesus.PlayArea;
import com.calvofen.jesus.Views.OilPaintImageView;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.messaging.FirebaseMessaging;
import com.vungle.ads.p0_2;
import com.yandex.div.core.expression.ExpressionResolverImpl;
import com.yandex.div.core.view2.divs.tabs.DivTabsBinder;
import com.yandex.div.evaluable.VariableProvider;
import com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi;
import com.yandex.div.internal.widget.tabs.HeightCalculatorFactory;
import com.yandex.mobile.ads.impl.y41;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

import org.json.JSONArray;

import app.analytics.BundleListener;
import app.dialog.ConfirmDialog;
import app.function.Mapper;
import app.listener.DialogListener;
import app.messaging.TopicSyncer;
import app.report.ReportData;
import app.storage.FileStore;
import app.tap.TapHandler;
import app.task.DeferredRunnable;
import app.tracking.EventForwarder;
import app.util.ClickSound;

public final class MultiListener implements y41.b_2,
        com.vungle.ads.internal.f_2.b_2,
        VariableProvider,
        BaseDivTabbedCardUi.Input,
        HeightCalculatorFactory.MeasureTabHeightFn,
        BundleListener,
        com.facebook.internal.i_2.a_2,
        Mapper,
        ConsentInformation.OnConsentInfoUpdateSuccessListener,
        TapHandler.ActionCallback,
        OnSuccessListener,
        OnCompleteListener,
        Continuation,
        okhttp3.o_2.b_2 {

    public final int type;
    public final Object target;

    public MultiListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void d(boolean z) {
        // Nothing is written when z is false. Any exception while parsing or writing the report is
        // swallowed.
        String str = (String) target;
        if (z) {
            try {
                ReportData reportData = new ReportData(str);
                // The ternary gives 1 only when both type and timestamp are non-null, so a report
                // missing either one is not saved.
                if ((reportData.type == null || reportData.timestamp == null ? 0 : 1) != 0) {
                    FileStore.write(reportData.fileName, reportData.toString());
                }
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void a(y41 y41, int i) {
        com.monetization.ads.exo.offline.c_2.a((com.monetization.ads.exo.offline.c_2) target, y41, i);
    }

    @Override
    public void onImpression(View view) {
        p0_2.d((p0_2) target, view);
    }

    @Override
    public Object get(String str) {
        return ExpressionResolverImpl.a((ExpressionResolverImpl) target, str);
    }

    @Override
    public Object apply(Object obj) {
        // Type 3 passes the input to the ad class's static X method. Every other type casts it to
        // JSONArray for AppLovinNativeAdImpl.a.
        if (type != 3)
            return AppLovinNativeAdImpl.a((AppLovinNativeAdImpl) target, (JSONArray) obj);
        else
            return com.applovin.impl.sdk.ad.b_2.X((com.applovin.impl.sdk.ad.b_2) target, (tl) obj);
    }

    @Override
    public List getTabs() {
        // The target list must be an ArrayList at runtime, or the cast fails.
        return DivTabsBinder.a((ArrayList) (List) target);
    }

    @Override
    public void run() {
        switch (type) {
            case 1:
                PlayArea playArea = (PlayArea) target;
                playArea.getClass();
                Launcher.clickCount++;
                ClickSound.instance.play();
                OilPaintImageView paintView = playArea.paintView;
                paintView.getClass();
                // Each tap creates and starts a new HintThread over the current paths and stores
                // it in hintThread, replacing the earlier reference.
                paintView.hintThread = paintView.new HintThread(paintView.paths, paintView.hintListener);
                paintView.hintThread.start();
                break;
            default:
                final ConfirmDialog confirmDialog = (ConfirmDialog) target;
                DialogListener dialogListener = confirmDialog.presenter;
                // The presenter is optional. Whether or not it exists, the DeferredRunnable of
                // type 1 is posted 100 ms later on the calling thread's Looper.
                if (dialogListener != null)
                    dialogListener.onConfirm();
                new Handler().postDelayed(new DeferredRunnable(confirmDialog, 1), 100);
        }
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        Launcher launcher = (Launcher) target;
        launcher.getClass();
        Log.w("", "requestConsentInfoUpdate success");
        // The form is shown only when consent requires it. Its dismissal, with or without an
        // error, goes to ConsentFormDismissListener.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(launcher, new ConsentFormDismissListener());
    }

    @Override
    public void onBundle(Bundle bundle) {
        ((EventForwarder) target).receiver.onBundle(bundle);
    }

    @Override
    public void onSuccess(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
        TopicSyncer topicSyncer = (TopicSyncer) obj;
        // A sync is scheduled with zero delay only when the messaging check passes and the store
        // has a pending operation.
        if (firebaseMessaging.f.b() && topicSyncer.store.nextOperation() != null) {
            boolean z;
            // syncRunning is read under the syncer's lock, so a sync already in progress is not
            // scheduled again.
            synchronized (topicSyncer) {
                z = topicSyncer.syncRunning;
            }
            if (!z) {
                topicSyncer.scheduleSync(0L);
            }
        }
    }

    /**
     * Cancels the stored future when the task completes with any outcome. The false argument means
     * a run already in progress is not interrupted.
     */
    @Override
    public void onComplete(Task task) {
        ((ScheduledFuture) target).cancel(false);
    }

    @Override
    public Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) target;
        // The trySet methods leave an already completed source unchanged instead of throwing. A
        // cancelled task, which is unsuccessful with no exception, completes nothing.
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            taskCompletionSource.trySetException(task.getException());
        }
        return null;
    }
}
