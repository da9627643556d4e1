/*
 * Adapts one object to several callback interfaces by casting the untyped target to whatever each
 * method needs, so an instance only works for the methods that match what it was built with.
 * Bundle-backed instances answer session setting lookups from app meta-data and return null for
 * missing keys. Dialog and boolean-result callbacks drive item restart, image generation and cache
 * clearing. An interstitial handler is stored by createInterstitial before it can be loaded. The
 * media event methods check their input, build a JSON payload and hand it on together with the
 * target.
 */
package app.callbacks

import android.coloring.tm.monetize.AdRunEnvironment
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.BaseBundle
import android.os.Bundle
import android.util.Log
import app.dialog.SettingsDialog
import app.listener.DialogListener
import app.mywork.RestartDialog
import app.util.AppUtils
import app.util.Notifier
import com.calvofen.jesus.Completed
import com.calvofen.jesus.PlayArea
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import gf.s0_2
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.ConcurrentHashMap
import ads.AdPlacements
import org.json.JSONObject

/**
 * kind is read only by onConfirm, where 2 selects the restart flow and any other value the cache
 * clearing; every other method ignores it and depends only on the runtime type of target.
 */
class AdBridge(
    var target: Any?,
    val kind: Int
) :
    id.a_2,
    DialogListener,
    com.google.firebase.sessions.settings.i_2, OnCompleteListener<Any?> {
    /**
     * Leaves target null, so until createInterstitial stores a handler only the null-tolerant
     * loadInterstitial and setVideoListener can run without a cast failure.
     */
    constructor(kind: Int) : this(null, kind)

    constructor(): this(ConcurrentHashMap<Any, Any>(), 10)

    /**
     * Uses the application's manifest meta-data Bundle, or Bundle.EMPTY when the app declares
     * none, so a, d and e get a Bundle to query and simply return null for keys that are not set.
     */
    constructor(context: Context): this(
        context.packageManager
            .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData
        ?: Bundle.EMPTY, 4)

    /**
     * Wraps the stream in a UTF-8 reader, which readChars then reads from.
     */
    constructor(inputStream: InputStream): this(inputStream.reader(Charsets.UTF_8), 8)

    /**
     * Returns null rather than false when the key is absent, so a caller can tell an unset flag
     * from an explicit false.
     */
    override fun a(): Boolean? {
        val target = target as Bundle
        return if (target.containsKey("firebase_sessions_enabled")) {
            target.getBoolean("firebase_sessions_enabled")
        } else {
            null
        }
    }

    override fun onCancel() {
    }

    /**
     * Image generation runs only when granted is true and AppUtils.canProceed accepts the target;
     * both failure paths show the same notice. This passes false to generateImage, where
     * ValueHolder.c passes true.
     */
    override fun c(granted: Boolean) {
        if (granted) {
            val target = target as Completed
            if (AppUtils.canProceed(target)) {
                target.generateImage(false)
            } else {
                Notifier.showFailure()
            }
        } else {
            Notifier.showFailure()
        }
    }

    /**
     * A missing key yields null. A present key is read as an Int, so a stored 1800 reaches
     * AdPlacements.toNanos as 1800 together with the SECONDS unit before being wrapped.
     */
    override fun d(): gg.b_2? {
        val target = target as Bundle
        if (target.containsKey("firebase_sessions_sessions_restart_timeout")) {
            val rawSessionRestartTimeout = target.getInt("firebase_sessions_sessions_restart_timeout")
            val duration = AdPlacements.toNanos(rawSessionRestartTimeout, gg.d_2.SECONDS)
            return gg.b_2(duration)
        } else {
            return null
        }
    }

    /**
     * The cast is to BaseBundle, where getDouble is declared; a missing key gives null, not 0.0.
     */
    override fun e(): Double? {
        val target = target as BaseBundle
        return if (target.containsKey("firebase_sessions_sampling_rate")) {
            target.getDouble("firebase_sessions_sampling_rate")
        } else {
            null
        }
    }

    override fun onConfirm() {
        when (kind) {
            2 -> {
                // The item's progress is cleared and the dialog dismissed before ads are switched
                // off and the paint screen opens; the itemId extra tells PlayArea which item to
                // open, and 1111 is the request code the activity gets back in its result
                // callback.
                val target = target as RestartDialog
                val activity = target.activity
                val id = target.itemId
                AppUtils.clearProgress(activity, id)
                AppUtils.logEvent("my_art_restart")
                target.dismiss()

                AppUtils.logEventWithValue("pic_click", id)

                AdRunEnvironment.setAdSwitchEnable(false)
                val paintIntent = Intent(activity, PlayArea::class.java)
                paintIntent.putExtra("itemId", id)
                activity.startActivityForResult(paintIntent, 1111)
            }

            else -> {
                // Reached for any kind other than 2, including the 12 that ClickHandler uses. A
                // failure while deleting the cache directory is only logged, so a deletion error
                // does not propagate out of the callback.
                val target = target as SettingsDialog
                try {
                    val directory = target.activity.getCacheDir()
                    if (directory != null && directory.isDirectory()) {
                        AppUtils.deleteDir(directory)
                    }
                } catch (e: Exception) {
                    Log.w("browser", "Error clearing cache")
                }
            }
        }
    }

    override suspend fun g(): Any? {
        return qf.z_2.a
    }

    /**
     * A null interaction type is rejected through c_2.e before anything else; the one-field
     * payload is then handed with the target's h.f() value to c_2.c under the "adUserInteraction"
     * event name.
     */
    fun publishInteraction(interactionType: com.iab.omid.library.adcolony.adsession.media.a_2) {
        androidx.privacysandbox.ads.adservices.java.internal.c_2.e(interactionType, "InteractionType is null")
        val target = target as hb.j_2
        androidx.privacysandbox.ads.adservices.java.internal.c_2.i(target)
        val eventData = JSONObject()
        kb.a_2.c(eventData, "interactionType", interactionType)
        androidx.privacysandbox.ads.adservices.java.internal.c_2.c(
            target.h.f(), "publishMediaEvent", "adUserInteraction", eventData
        )
    }

    /**
     * Replaces whatever target held with the new handler, so call this before loadInterstitial or
     * setVideoListener; afterwards the instance only serves the interstitial methods.
     */
    fun createInterstitial(context: Context, placementId: String, adUnitId: String) {
        val handler = MBNewInterstitialHandler(context, placementId, adUnitId)
        target = handler
    }

    /**
     * Does nothing when target is null; a target of any other type makes the cast throw.
     */
    fun loadInterstitial() {
        val target = target as MBNewInterstitialHandler?
        target?.load()
    }

    /**
     * The sender is obtained from target through get() at call time, then the payload goes out
     * under "FIREBASE_APPQUALITY_SESSION" with a "json" encoding and a ResultAdapter built from
     * this instance with kind 2.
     */
    fun reportAppQualitySession(qualitySessionPayload: com.google.firebase.sessions.v_2) {
        ((target as l9.b_2<*>).get() as u6.i_2).a(
            "FIREBASE_APPQUALITY_SESSION",
            u6.c_2(
                "json"
            ), ResultAdapter(this, 2)
        ).a(u6.a_2(qualitySessionPayload, u6.e_2.DEFAULT, null), s0_2(15))
    }

    /**
     * Delegates to the reader set by the InputStream constructor, returning the number of chars
     * read or -1 at end of stream.
     */
    fun readChars(cbuf: CharArray?, offset: Int, length: Int): Int {
        return (target as InputStreamReader).read(cbuf, offset, length)
    }

    fun setVideoListener(videoListener: l6.c_2?) {
        val target = target as MBNewInterstitialHandler?
        target?.setInterstitialVideoListener(videoListener)
    }

    /**
     * The exception is checked first because getResult would throw for a failed task; a cancelled
     * task without an exception calls l(null), and only a successful task's result is resumed
     * with.
     */
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        val target = target as kotlinx.coroutines.i_2<Any?>
        if (exception != null) {
           ng.r_2.d(exception).let{
               target.resumeWith(it)
           }
        } else if (task.isCanceled) {
            target.l(null)
        } else {
            target.resumeWith(task.getResult())
        }
    }

    /**
     * Zero and negative durations are rejected, e.g. 0.0f throws while 0.1f passes. The player
     * volume is reported as a fixed 1.0 and the device volume comes from ib.e_2.a().a.
     */
    fun publishMediaStart(duration: Float) {
        if (duration <= 0.0f) {
            throw IllegalArgumentException("Invalid Media duration")
        }

        val target = target as hb.j_2
        androidx.privacysandbox.ads.adservices.java.internal.c_2.i(target)
        val eventData = JSONObject()
        kb.a_2.c(eventData, "duration", duration)
        kb.a_2.c(eventData, "mediaPlayerVolume", 1.0f)
        kb.a_2.c(eventData, "deviceVolume", ib.e_2.a().a)
        androidx.privacysandbox.ads.adservices.java.internal.c_2.c(target.h.f(), "publishMediaEvent", "start", eventData)
    }

    /**
     * Accepts the closed range 0 to 1, so 0.0 and 1.0 pass while 1.5 or -0.1 throw before any
     * event is built.
     */
    fun publishVolumeChange(volume: Float) {
        if (volume < 0.0f || volume > 1.0f) {
            throw IllegalArgumentException("Invalid Media volume")
        }

        val target = target as hb.j_2
        androidx.privacysandbox.ads.adservices.java.internal.c_2.i(target)
        val eventData = JSONObject()
        kb.a_2.c(eventData, "mediaPlayerVolume", volume)
        kb.a_2.c(eventData, "deviceVolume", ib.e_2.a().a)
        androidx.privacysandbox.ads.adservices.java.internal.c_2.c(
            target.h.f(), "publishMediaEvent", "volumeChange", eventData
        )
    }
}
