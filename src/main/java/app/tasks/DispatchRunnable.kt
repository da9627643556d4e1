/*
 * Runs one action on a target object, chosen by the kind code given at construction, and each
 * branch casts target to the type it expects. Many kinds just hand the target to a static method
 * of an ad or UI library. The larger branches record a once-only draw subtrace on an app-start
 * trace, present an interstitial, signal a loading task, finish setting up a transport controller
 * and drain its queued events, and attach click handlers to the clickable views of an observed
 * activity. The caller must pair each kind with a matching target, because run performs the cast
 * without checking first.
 */
package app.tasks

import ads.AdPresenter
import android.app.Activity
import android.coloring.tm.monetize.PackageUtils
import android.content.Context
import android.content.pm.PackageManager
import androidx.profileinstaller.ProfileInstaller
import appevents.ViewUtils
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.calvofen.jesus.PlayArea
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import com.google.firebase.perf.util.i_2
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.operation.load.LoadModuleDecoratorTimeout
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.vungle.ads.y_2
import com.yandex.div.core.view2.animations.DivTransitionHandler
import config.LogSourceFlag
import config.PerfConfig
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import ads.AdPlacements
import lifecycle.AppStateTracker
import loader.LoadingTask
import pending.PendingWork
import perfmodel.AndroidAppInfo
import perfmodel.AppInfo
import perfmodel.TraceRecord
import privacy.SensitiveDataChecker
import scheduling.ScheduledWorker
import sdk.TaskRunnable
import shield.CrashShield
import suggested.ClickHandler
import suggested.ViewObserver
import suggested.ViewScanner
import transport.EventRateLimiter
import transport.LogTransport
import transport.TransportController
import work.WorkRunnable

/**
 * Kinds 0 to 15 have their own branches; any other value, negatives included, is treated as a
 * ViewObserver target.
 */
class DispatchRunnable : Runnable {

    val kind : Int
    val target : Any?

    constructor(target : Any?, kind : Int) {
        this.kind = kind
        this.target = target
    }

    override fun run() {

        when(this.kind)
        {
            0 -> {
                val b = target as AppStartTrace
                // The null check makes this branch take effect once per trace: the first run
                // stores a new Timer in s and records the subtraces, and later runs find s set and
                // do nothing.
                if (b.s == null) {
                    b.s = Timer()
                    val s =
                        TraceRecord.newBuilder().setName("_experiment_onDrawFoQ")
                            .setStartTimeUs(b.f().b).setDurationUs(b.f().e(b.s)).build()
                    b.g.addSubtrace(s)
                    // The second subtrace is added only when j is non-null, so the trace may carry
                    // one or two subtraces.
                    if (b.j != null) {
                        b.g.addSubtrace(
                            TraceRecord.newBuilder()
                                .setName("_experiment_procStart_to_classLoad")
                                .setStartTimeUs(b.f().b).setDurationUs(b.f().e(b.d())).build()
                        )
                    }
                    // The foreground attribute is stored as the string true or false, not as a
                    // boolean.
                    b.g.putForegroundAttribute(if (b.x) "true" else "false")
                    b.g.putCounter(b.v, "onDrawCount")
                    b.g.addSession(b.t.d())
                    b.h(b.g)
                }
            }
            1 -> {
                val playArea = target as PlayArea
                if (PackageUtils.isRussia) {
                    AdPresenter.present(playArea, AdPlacements.russiaInterstitial)
                } else {
                    AdPresenter.present(playArea, AdPlacements.interstitial)
                }
            }
            2 -> {
                val task = target as LoadingTask
                try {
                    // Blocks the thread this runnable runs on for 100 ms before message 0 is sent;
                    // an interruption lands in the catch, and the message is then skipped, as it
                    // also is when handler is null.
                    Thread.sleep(100L)
                    task.handler?.sendEmptyMessage(0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3 -> {
                AppLovinFullscreenActivity.a(target as AppLovinFullscreenActivity)
            }
            4 -> {
                MessagingServiceImpl.c(target as AppLovinCommunicatorMessage)
            }
            5 -> {
                MaxAdPlacer.c(target as MaxAdPlacer)
            }
            6 -> {
                UnityAdsImplementation.a(target as IUnityAdsTokenListener)
            }
            7 -> {
                LoadModuleDecoratorTimeout.a(target as LoadOperationState)
            }
            8 -> {
                y_2.a.c(target as y_2)
            }
            9 -> {
                com.vungle.ads.internal.presenter.f_2.h(target as com.vungle.ads.internal.presenter.f_2)
            }
            10 -> {
                com.vungle.ads.internal.util.a_2.a(target as com.vungle.ads.internal.util.a_2)
            }
            11 -> {
                DivTransitionHandler.a(target as DivTransitionHandler)
            }
            12 -> {
                val worker = target as ScheduledWorker
                // Kind 12 does no work itself, it reposts the same worker to its dispatcher as a
                // WorkRunnable of kind 6.
                worker.dispatcher.post(WorkRunnable(worker, 6))
            }
            13 -> {
                // writeProfile(context) runs the profile writer's callbacks on this same thread.
                ProfileInstaller.writeProfile(target as Context)
            }
            14 -> {
                // Fields are filled in dependency order: appContext before packageName,
                // configResolver before it is read into resolver, and initialized only after
                // appInfoBuilder is complete, just before the queue is drained.
                val controller = target as TransportController
                val app = controller.firebaseApp
                app.checkNotDeleted()
                controller.appContext = app.context
                controller.packageName = controller.appContext.packageName
                controller.configResolver = PerfConfig.getInstance()
                controller.rateLimiter = EventRateLimiter(controller.appContext, i_2(100L, 1L, TimeUnit.MINUTES))
                controller.appStateMonitor = AppStateTracker.getInstance()
                val resolver = controller.configResolver
                // Lazily creates the shared LogSourceFlag under the class lock, so concurrent runs
                // end up with one instance.
                val logSourceFlag = synchronized(LogSourceFlag::class.java) {
                    if (LogSourceFlag.instance == null) {
                        LogSourceFlag.instance = LogSourceFlag()
                    }
                    LogSourceFlag.instance
                }
                // The remote number is looked up in logSourceNames; a hit is saved to the device
                // cache and used, a miss falls back to getRemoteString, and when b() is false on
                // that result the name becomes FIREPERF.
                val remoteValue = resolver.remoteConfig.getRemoteConfigValueOrDefault("fpr_log_source", -1L)
                val logSourceNames = LogSourceFlag.logSourceNames
                val mappedName = if (logSourceNames.containsKey(remoteValue)) logSourceNames[remoteValue] else null
                val logSourceName: String
                if (mappedName != null) {
                    resolver.deviceCache.setValue("com.google.firebase.perf.LogSourceName", mappedName)
                    logSourceName = mappedName
                } else {
                    val remoteName = resolver.getRemoteString(logSourceFlag)
                    logSourceName = if (remoteName.b()) remoteName.a() else "FIREPERF"
                }
                controller.logTransport = LogTransport(controller.transportFactoryProvider, logSourceName)
                // Registered through a WeakReference, so this registration alone does not keep
                // TransportController.instance reachable.
                controller.appStateMonitor.register(WeakReference(TransportController.instance))
                val appInfo = AppInfo.newBuilder()
                controller.appInfoBuilder = appInfo
                val currentApp = controller.firebaseApp
                currentApp.checkNotDeleted()
                appInfo.setAppId(currentApp.options.applicationId)
                val androidInfo = AndroidAppInfo.newBuilder()
                androidInfo.setPackageName(controller.packageName)
                androidInfo.applySdkVersion()
                val context = controller.appContext
                // A null versionName from the package record also leaves the empty string in
                // place.
                var versionName = ""
                try {
                    val name = context.packageManager.getPackageInfo(context.packageName, 0).versionName
                    if (name != null) {
                        versionName = name
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // the version name stays empty
                }
                androidInfo.setVersionName(versionName)
                appInfo.setAndroidAppInfo(androidInfo)
                controller.initialized.set(true)
                // hand over the events queued before initialization finished
                while (true) {
                    // The queue is re-read and tested on every pass, and the loop ends only once
                    // it is empty. Each polled event goes to the controller's executor as a
                    // TaskRunnable of kind 15, and a null poll is skipped before checking again.
                    val queue = controller.pendingEvents
                    if (queue.isEmpty()) {
                        return
                    }
                    val event = queue.poll()
                    if (event != null) {
                        controller.executor.execute(TaskRunnable(15, controller, event))
                    }
                }
            }
            15 -> {
                (target as PendingWork).process()
            }
            else -> {
                val observer = target as ViewObserver
                // The whole scan is skipped while CrashShield marks ViewObserver as crashing.
                // Exceptions from scanning are swallowed by the inner catch, so only other
                // Throwables, such as Errors, reach handleThrowable.
                if (!CrashShield.isObjectCrashing(ViewObserver::class.java)) {
                    try {
                        try {
                            val activityReference = observer.activityReference
                            val rootView = ViewUtils.getRootView(activityReference.get() as Activity?)
                            // The activity is read from the weak reference again here; if it has
                            // been collected, activity is null and nothing is attached.
                            val activity = activityReference.get() as Activity?
                            if (rootView != null && activity != null) {
                                for (child in ViewScanner.getClickableViews(rootView)) {
                                    // Sensitive views are passed over even when they are
                                    // clickable.
                                    if (SensitiveDataChecker.isSensitive(child)) {
                                        continue
                                    }
                                    val text = ViewScanner.getTextOfView(child)
                                    // Only labels of 1 to 300 characters get a handler, so an
                                    // empty label or a 301-character label is passed over.
                                    if (text.length > 0 && text.length <= 300) {
                                        ClickHandler.Attacher.attach(child, rootView, activity.localClassName)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // scanning failures are ignored
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(ViewObserver::class.java, e)
                    }
                }
            }
        }
    }

}
