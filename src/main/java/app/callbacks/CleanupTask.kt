/*
 * Runs one of six SDK maintenance steps chosen by `kind`, with any value other than 0 to 5 falling
 * to the process check. All branches except the request-replay branch skip their work while
 * CrashGuard reports their class as crashing, and hand any Throwable to CrashGuard.handleThrowable
 * instead of letting it leave run. The restriction and integrity branches nest a second guard for
 * an inner object, so a failure there is attributed to that object and the outer work still
 * finishes. Each instance holds only `kind`, so it can be run more than once.
 */
package app.callbacks

import android.app.ActivityManager
import com.calvofen.config.RequestClient
import features.FeatureStarter
import integrity.IntegrityManager
import modeling.ModelManager
import org.json.JSONException
import org.json.JSONObject
import process.ProcessMonitor
import requests.RequestEntry
import requests.RequestRegistry
import restrictions.RestrictedParams
import restrictions.RestrictionManager
import safeguard.CrashGuard
import sdk.SdkContext
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runnable that performs one of several SDK setup or maintenance steps, chosen by [kind].
 */
class CleanupTask(
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            // Invokes each registered RequestClient method by reflection
            KIND_CALLBACK_MANAGER -> {
                val requestMap = RequestRegistry.getInstance().requests
                // The try wraps each entry, so a failing one is printed and the rest still run.
                val it = requestMap.keys.iterator()
                while (it.hasNext()) {
                    try {
                        // getMethod finds only public methods taking exactly one
                        // RequestClient.Callback; a missing name throws NoSuchMethodException,
                        // which the catch prints. Passing the class as receiver works for static
                        // methods, whose receiver invoke ignores.
                        val callbackClass = RequestClient::class.java
                        // The key is cast to String, and the value looked up by it must be a
                        // RequestEntry; a null or other value throws inside the try and only that
                        // entry is skipped.
                        val params = requestMap[it.next() as String] as RequestEntry
                        callbackClass
                            .getMethod(params.methodName, RequestClient.Callback::class.java)
                            .invoke(RequestClient::class.java, params.callback)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Clears the scheduled flush and flushes unless only explicit flushes are allowed
            KIND_APP_EVENTS_LOGGER -> {
                val uClass = com.facebook.appevents.g_2::class.java
                if (!CrashGuard.isCrashing(uClass)) {
                    try {
                        // `e` is cleared first, so it stays null even when the flush below is
                        // skipped or throws.
                        com.facebook.appevents.g_2.e = null
                        val scheduler: ScheduledThreadPoolExecutor = com.facebook.appevents.k_2.c
                        val flushMode = com.facebook.appevents.k_2.a_2.b()
                        if (flushMode != com.facebook.appevents.i_2.EXPLICIT_ONLY) {
                            com.facebook.appevents.g_2.d(com.facebook.appevents.o_2.TIMER)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(uClass, e)
                    }
                }
            }
            // Notifies the registered listeners, then resets the in-progress flag
            KIND_PROFILE_MANAGER -> {
                val inProgress: AtomicBoolean = com.facebook.internal.u_2.d
                val clazz = com.facebook.internal.u_2::class.java
                if (!CrashGuard.isCrashing(clazz)) {
                    try {
                        // The finally resets the flag even when a listener throws; that Throwable
                        // then reaches the outer catch and CrashGuard. Each listener is called
                        // with true.
                        try {
                            for (listener in com.facebook.internal.u_2.c) {
                                (listener as com.facebook.internal.u_2.e_2).a(true)
                            }
                        } finally {
                            inProgress.set(false)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(clazz, e)
                    }
                }
            }
            // Loads the restricted parameters from the fetched app settings
            KIND_INSTRUMENT_MANAGER -> {
                val clazz = RestrictionManager::class.java
                if (!CrashGuard.isCrashing(clazz)) {
                    try {
                        val appSettings =
                            com.facebook.internal.a_2.a_3.a(SdkContext.getApplicationContext())
                        // Restrictions are loaded only when no app settings are found or their `e`
                        // flag is false.
                        if (appSettings == null || !appSettings.e) {
                            val manager = RestrictionManager.instance
                            if (!CrashGuard.isCrashing(manager)) {
                                try {
                                    val settings = com.facebook.internal.m_2.h(SdkContext.getApplicationId(), false)
                                    if (settings != null) {
                                        val restrictionsJson = settings.k
                                        if (restrictionsJson != null) {
                                            try {
                                                // The old params are cleared before the JSON is
                                                // parsed, so malformed JSON, which is silently
                                                // ignored, leaves the set empty rather than keeping
                                                // the old values.
                                                RestrictedParams.getParams().clear()
                                                RestrictedParams.Parser.parse(JSONObject(restrictionsJson))
                                            } catch (e: JSONException) {
                                            }
                                        }
                                    }
                                } catch (e: Throwable) {
                                    CrashGuard.handleThrowable(manager, e)
                                }
                            }
                            // Set to true whenever this block runs, even when no settings or
                            // restriction JSON were found or the inner step failed.
                            RestrictionManager.enabled = true
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(clazz, e)
                    }
                }
            }
            KIND_MODEL_MANAGER -> {
                val clazz = ModelManager::class.java
                if (!CrashGuard.isCrashing(clazz)) {
                    try {
                        ModelManager.instance.start()
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(clazz, e)
                    }
                }
            }
            // Enables the integrity check and reads its feature gate
            KIND_MODEL_MANAGER_2 -> {
                val clazz = FeatureStarter::class.java
                if (!CrashGuard.isCrashing(clazz)) {
                    try {
                        // Both guards must pass: a crashing FeatureStarter or a crashing
                        // IntegrityManager skips the whole step.
                        if (!CrashGuard.isCrashing(IntegrityManager::class.java)) {
                            try {
                                IntegrityManager.enabled = true
                                // Read with the key shown and false as the last argument.
                                IntegrityManager.sampleEnabled = com.facebook.internal.k_2.b(
                                    "FBSDKFeatureIntegritySample",
                                    SdkContext.getApplicationId(),
                                    false,
                                )
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(IntegrityManager::class.java, e)
                            }
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(clazz, e)
                    }
                }
            }
            else -> {
                val clazz = ProcessMonitor::class.java
                if (!CrashGuard.isCrashing(clazz)) {
                    try {
                        // "activity" is the system service name for ActivityManager.
                        val am = SdkContext.getApplicationContext().getSystemService("activity") as ActivityManager
                        ProcessMonitor.check(am)
                    } catch (e: Exception) {
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(clazz, e)
                    }
                }
            }
        }
    }

    /**
     * Kind 0 to 5 pick the named branches; any other value runs the process check.
     */
    companion object {
        private const val KIND_CALLBACK_MANAGER = 0
        private const val KIND_APP_EVENTS_LOGGER = 1
        private const val KIND_PROFILE_MANAGER = 2
        private const val KIND_INSTRUMENT_MANAGER = 3
        private const val KIND_MODEL_MANAGER = 4
        private const val KIND_MODEL_MANAGER_2 = 5
    }
}
