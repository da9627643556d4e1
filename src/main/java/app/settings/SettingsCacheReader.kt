/*
 * Wraps one untyped source object whose real type is fixed by the constructor used, then casts it
 * back in each method that needs it. The FileStore constructor points source at a settings JSON
 * file that loadCachedSettings parses. The Int constructor stores either a k_2 built from
 * BackgroundRunner.instance and minutes (kind 4) or a private SharedPreferences. onResult and
 * onComplete expect source to be a Completed or a NativeAdHolder. Which constructor ran therefore
 * decides which methods can be used on an instance.
 */
package app.settings

import android.content.Context
import android.util.Log
import com.calvofen.jesus.Completed
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import common.StreamUtils
import concurrent.BackgroundRunner
import filestore.FileStore
import id.ResultCallback
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.TimeUnit
import mediation.NativeAdHolder
import okhttp3.internal.connection.k_2
import org.json.JSONObject
import sdk.FacebookSdk
import util.Analytics
import tracking.FallbackHandler

class SettingsCacheReader : ResultCallback, MediaViewListener {

    /**
     * Set once by whichever constructor runs, and its runtime type decides which methods below can
     * use it.
     */
    val source : Any?

    constructor(o : Any?) {
        this.source = o
    }

    constructor(settings : FileStore) {
        this.source = File(settings.filesDir, "com.crashlytics.settings.json")
    }

    constructor(kind : Int) {
        // Only 4 is matched, so every other kind, for example 0 or 7, yields the same
        // SharedPreferences source.
        this.source = when(kind)
        {
            4 -> {
                val mUnit = TimeUnit.MINUTES
                k_2(BackgroundRunner.instance, mUnit)
            }
            else -> {
                FacebookSdk.getApplicationContext().getSharedPreferences(
                    "com.facebook.AccessTokenManager.SharedPreferences",
                    Context.MODE_PRIVATE
                )
            }
        }
    }

    /**
     * Returns the parsed settings object, or null when the file is missing, unreadable or not
     * valid JSON; failures are logged, never thrown.
     */
    fun loadCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var fileInputStream: FileInputStream? = null
        try {
            // The cast sits inside the try, so a source that is not a File lands in the catch and
            // the method returns null.
            val settingsFile = source as File
            if (!settingsFile.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }

            fileInputStream = FileInputStream(settingsFile)
            val settingsJson = StreamUtils.streamToString(fileInputStream)

            return JSONObject(settingsJson)
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            val logMessage = "Error while closing settings cache file."
            // Runs on every exit, including the missing-file return, where the stream was never
            // opened and is still null.
            StreamUtils.closeOrLog(fileInputStream, logMessage)
        }
        return null
    }

    /**
     * Both a false result and a source rejected by Analytics.isReady go to FallbackHandler.handle;
     * only a ready source gets generateImage(true).
     */
    override fun onResult(show : Boolean) {
        if (show) {
            val o = source as Completed
            if (!Analytics.isReady(o)) {
                FallbackHandler.handle()
                return
            }
            o.generateImage(true)
        } else {
            FallbackHandler.handle()
        }
    }

    override fun onComplete(mediaView: MediaView) {
        val o = source as NativeAdHolder
        // When adCallback is null the completion event is dropped.
        o.adCallback?.onVideoComplete()
    }

    /**
     * This and the remaining MediaViewListener callbacks have empty bodies.
     */
    override fun onEnterFullscreen(p0: MediaView) {

    }

    override fun onExitFullscreen(p0: MediaView) {

    }

    override fun onFullscreenBackground(p0: MediaView) {

    }

    override fun onFullscreenForeground(p0: MediaView) {

    }

    override fun onPause(p0: MediaView) {

    }

    override fun onPlay(p0: MediaView) {

    }

    override fun onVolumeChange(p0: MediaView, p1: Float) {

    }

}
