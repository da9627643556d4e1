/*
 * Runs one of many unrelated jobs on a target object, chosen by the kind code, and each branch
 * casts target to the type it needs. The larger branches record a once-only pre-draw subtrace, run
 * and clear a pending runnable, load an emoji font and report the built metadata or the error,
 * deliver a stored result to listeners, post an app-indexing session request that updates
 * IndexingManager's shared flags, and persist a queue into preferences. Most other kinds forward
 * target to a static method of a library class. Any kind without a branch, negatives included,
 * refreshes the RefreshController held by a listener target.
 */
package app.tasks

import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.TraceCompat
import androidx.emoji2.text.n_2
import androidx.emoji2.text.o_2
import appevents.ViewUtils
import codeless.IndexingManager
import com.airbnb.lottie.j0_2
import com.applovin.impl.sdk.j_2
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.GraphRequest
import com.facebook.internal.l_2
import com.facebook.internal.m_2
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken
import com.unity3d.services.banners.view.ScarBannerContainer
import com.vungle.ads.p0_2
import com.vungle.ads.p_2
import java.util.ArrayList
import java.util.Locale
import org.json.JSONArray
import perfmodel.TraceRecord
import queue.PersistedQueue
import refresh.RefreshController
import sdk.FacebookSdk
import sdk.HttpMethod
import shield.CrashShield
import typeface.FontFiles
import typeface.TypefaceFactory
import worker.TaskWorker

class MultiTaskRunner: Runnable
{
    val kind : Int
    val target : Any?

    constructor(sr: m_2.b_2, l: l_2) {
        this.kind = 10
        this.target = sr
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    // A non-null value is sent to a copy of lc.a made under the lc lock, so the loop walks a
    // snapshot while the lock stays held during each onResult. A null value passes result.b to c
    // instead, and a null d does nothing.
    private fun deliverResult() {
        val lc = target as j0_2<Any?>
        val result = lc.d
        if (result != null) {
            val value = result.a
            // Let's notify the listeners
            if (value != null) {
                synchronized(lc) {
                    val tmpListeners = ArrayList(lc.a)
                    for (listener in tmpListeners) {
                        listener.onResult(value)
                    }
                }
            } else {
                lc.c(result.b)
            }
        }
    }

    private fun saveValues() {
        val lc: PersistedQueue = target as PersistedQueue
        // Appends each item followed by the separator while holding the items monitor, so items x
        // and y with separator "," are stored as "x,y," with a trailing separator; commit writes
        // synchronously on this thread.
        synchronized(lc.items) {
            val editor = lc.preferences.edit()
            val builder = StringBuilder()
            for (item in lc.items) {
                builder.append(item)
                builder.append(lc.separator)
            }
            editor.putString(lc.queueKey, builder.toString()).commit()
        }
    }

    override fun run() {

        when(this.kind)
        {
            0 -> {
                val trace = target as AppStartTrace
                // Uses the same once-only guard as the draw subtrace: once r holds a Timer, later
                // runs record nothing.
                if (trace.r == null) {
                    trace.r = Timer()
                    val subtrace = TraceRecord.newBuilder().setName("_experiment_preDrawFoQ")
                        .setStartTimeUs(trace.f().b).setDurationUs(trace.f().e(trace.r)).build()
                    trace.g.addSubtrace(subtrace)
                    trace.h(trace.g)
                }
            }
            1 -> {
                val executor = target as androidx.activity.f_2
                val pending = executor.c
                // c is cleared only after run returns, so if the pending runnable throws, c keeps
                // it.
                if (pending != null) {
                    pending.run()
                    executor.c = null
                }
            }
            2 -> {
                (target as Toolbar).showOverflowMenu()
            }
            3 -> {
                val loader = target as androidx.emoji2.text.m_2.b_2
                synchronized(loader.d) {
                    // When h is null under the lock, the branch returns before any font is
                    // fetched.
                    if (loader.h == null) {
                        return
                    }
                }
                try {
                    val font = loader.d()
                    val resultCode = font.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.d) {}
                    }
                    // Any nonzero code becomes a RuntimeException that the outer catch reports
                    // through a(e).
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // The two trace sections nest, and each finally closes its own, so they end in
                    // reverse order even when creation throws.
                    val metadataRepo: o_2 = try {
                        TraceCompat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceFactory.impl.createFromFontInfo(loader.a, arrayOf(font), 0)
                        val buffer = FontFiles.mapFile(loader.a, font.uri)
                        // A missing buffer or typeface is turned into an exception, so both
                        // failures take the same error path.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            TraceCompat.beginSection("EmojiCompat.MetadataRepo.create")
                            o_2(typeface, n_2.a(buffer))
                        } finally {
                            TraceCompat.endSection()
                        }
                    } finally {
                        TraceCompat.endSection()
                    }
                    // Success and failure are both reported under the loader.d lock and followed
                    // by b().
                    synchronized(loader.d) {
                        loader.h?.b(metadataRepo)
                    }
                    loader.b()
                } catch (e: Throwable) {
                    synchronized(loader.d) {
                        loader.h?.a(e)
                    }
                    loader.b()
                }
            }
            4 -> {
                deliverResult()
            }
            5 -> {
                (target as com.applovin.exoplayer2.ui.d_2).a()
            }
            6 -> {
                com.applovin.impl.sdk.d_2.a(target as com.applovin.impl.sdk.d_2)
            }
            7 -> {
                j_2.j(target as j_2)
            }
            8 -> {
                com.applovin.impl.sdk.m_2.i(target as com.applovin.impl.sdk.m_2)
            }
            9 -> {
                MaxNativeAdView.c(target as MaxNativeAdView)
            }
            10 -> {
                (target as m_2.b_2).onSuccess()
            }
            11 -> {
                CommonInitAwaitingGetHeaderBiddingToken.b(target as CommonInitAwaitingGetHeaderBiddingToken)
            }
            12 -> {
                ScarBannerContainer.a(target as ScarBannerContainer)
            }
            13 -> {
                p_2.b.b(target as p_2)
            }
            14 -> {
                p0_2.b.f(target as p0_2)
            }
            15 -> {
                // The target string is the app id put into the request path, so an id of 123 posts
                // to 123/app_indexing_session.
                val appId = target as String
                // Returns without sending any request while CrashShield reports IndexingManager as
                // crashing.
                if (CrashShield.isObjectCrashing(IndexingManager::class.java)) return
                try {
                    val settingsParams = Bundle()
                    val deviceRequiredParams = com.facebook.internal.a_2.a_3.a(FacebookSdk.getApplicationContext())
                    val extInfoArray = JSONArray()
                    // Positions in extinfo are fixed: the model, the value from the device params
                    // or an empty string, a literal 0, the emulator flag as 1 or 0, and the locale
                    // as language_country, for example en_US.
                    extInfoArray.put(Build.MODEL ?: "")
                    extInfoArray.put(
                        if (deviceRequiredParams?.a() != null) deviceRequiredParams.a() else ""
                    )
                    extInfoArray.put("0")
                    extInfoArray.put(if (ViewUtils.isEmulator()) "1" else "0")
                    var deviceLocale: Locale? = null
                    try {
                        deviceLocale = FacebookSdk.getApplicationContext().resources.configuration.locale
                    } catch (e: Exception) {
                        // falls back to the default locale
                    }
                    val locale: Locale = deviceLocale ?: Locale.getDefault()
                    extInfoArray.put(locale.language + "_" + locale.country)
                    val extInfo = extInfoArray.toString()
                    settingsParams.putString("device_session_id", IndexingManager.currentDeviceSessionId())
                    settingsParams.putString("extinfo", extInfo)

                    val response = GraphRequest(
                        null,
                        String.format(Locale.US, "%s/app_indexing_session", appId),
                        settingsParams,
                        HttpMethod.POST,
                        null
                    ).c()
                    val responseJSONObj = response.b

                    // Update app index status based on server response
                    val isAppIndexingEnabled =
                        responseJSONObj != null && responseJSONObj.optBoolean(
                            "is_app_indexing_enabled",
                            false
                        )
                    IndexingManager.appIndexingEnabled.set(isAppIndexingEnabled)

                    // When indexing is disabled the session id is cleared; when enabled, the
                    // screen indexer is scheduled if one exists.
                    if (!IndexingManager.appIndexingEnabled.get()) {
                        IndexingManager.deviceSessionId = null
                    } else
                        IndexingManager.screenIndexer?.schedule()
                    // This reset is reached only when no exception is thrown; an exception leaves
                    // checkingSession unchanged.
                    IndexingManager.checkingSession = false
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(IndexingManager::class.java, e)
                }

            }
            16 -> {
                TaskWorker.runPending(target as TaskWorker)
            }
            17 -> {
                saveValues()
            }


            else -> {
                (target as RefreshController.Listener).controller.refresh()
            }
        }
    }
}
