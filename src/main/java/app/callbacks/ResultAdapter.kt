/*
 * Adapts one target object to several callback interfaces, each casting `target` to the type it
 * needs and forwarding to it, so a mismatched target throws ClassCastException. `kind` is used
 * only by `onAction`, which handles 0, 9 and everything else, and by `execute`, which handles 5
 * and everything else.
 */
package app.callbacks

import actions.Actions
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.calvofen.jesus.PlayArea
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface
import com.yandex.div.data.ErrorsCollectorEnvironment
import com.yandex.div.json.ParsingErrorLogger
import deferred.DeferredProvider
import app.dialog.ColorPickerDialog
import app.dialog.DelayedTask
import app.dialog.RestartDialog
import app.dialog.WatchAdConfirmDialog
import functional.UnaryCallback
import parsing.ErrorLoggerDefaults
import providers.PendingHandler
import providers.Provider
import providers.ProviderHandler
import scheduling.StartupScheduler
import scheduling.Uploader
import sync.SyncGuard
import transforms.Transformer
import utils.SessionRecorder
import webmessages.ReplyProxy
import webmessages.WebMessage
import webmessages.WebMessages

class ResultAdapter(
    val target: Any,
    val kind: Int,
) : Actions.ActionCallback,
    ActivityResultCallback<Any?>,
    Transformer,
    WebMessages.Listener,
    OnSuccessListener<Any?>,
    SyncGuard.Section,
    ProviderHandler,
    ParsingErrorLogger,
    ColorPickerDialog.ColorChangeListener {

    override fun handle(provider: Provider) {
        val deferred = target as DeferredProvider
        // Both adding to pendingProviders and calling the handler happen while holding the
        // target's monitor, so together they are atomic against other code that locks the same
        // object. The provider reaches the current handler in both cases.
        synchronized(deferred) {
            // Providers arriving while still pending are kept for later delivery
            if (deferred.handler is PendingHandler) {
                deferred.pendingProviders.add(provider)
            }
            deferred.handler.handle(provider)
        }
    }

    override fun apply(o: Any?): Any? {
        // The event is encoded to a string, logged at debug level, and returned as its UTF-8
        // bytes.
        val event = o as com.google.firebase.sessions.v_2
        val encodedEvent = com.google.firebase.sessions.w_2.b.a(event)
        Log.d("EventGDTLogger", "Session Event: $encodedEvent")
        return encodedEvent.toByteArray(Charsets.UTF_8)
    }

    override fun onAction() {
        val target = this.target
        when (kind) {
            // The session recorder is flushed before the exit dialog is shown.
            0 -> {
                val playArea = target as PlayArea
                SessionRecorder.instance.flush()
                playArea.showExitDialog()
            }
            // Pauses the controller, if any, then runs DelayedTask 100 ms later on the calling
            // thread's Looper.
            9 -> {
                val dialog = target as RestartDialog
                val holder = dialog.controller
                holder?.pause()
                Handler().postDelayed(DelayedTask(dialog, 1), 100L)
            }
            else -> {
                val dialog = target as WatchAdConfirmDialog
                dialog.dismiss()
            }
        }
    }

    override fun execute(): Any? {
        val target = this.target
        when (kind) {
            5 -> {
                (target as Uploader).workQueue.drain()
                return null
            }
            else -> {
                val initializer = target as StartupScheduler
                // Every active context is handed back to the scheduler with the value 1; with no
                // active contexts nothing is scheduled.
                for (context in initializer.store.loadActiveContexts()) {
                    initializer.scheduler.schedule(context, 1)
                }
                return null
            }
        }
    }

    override fun logError(error: Exception) {
        ErrorsCollectorEnvironment.a(target as ErrorsCollectorEnvironment, error)
    }

    override fun logTemplateError(e: Exception, str: String?) {
        // This adapter itself is passed in, together with the error and the string.
        ErrorLoggerDefaults.logTemplateError(this, e, str)
    }

    override fun onActivityResult(o: Any?) {
        // A result that is not an ActivityResult makes this cast throw before the target is
        // called.
        val result = o as ActivityResult
        (target as UnaryCallback).invoke(result)
    }

    override fun onPostMessage(view: WebView, message: WebMessage, uri: Uri, isMainFrame: Boolean, replyProxy: ReplyProxy) {
        (target as WebViewBridgeInterface).onHandleCallback(view, message, uri, isMainFrame, replyProxy)
    }

    override fun onSuccess(result: Any?) {
        // The result may be null and is passed on as such.
        com.vungle.ads.internal.platform.a_2.b(
            target as com.vungle.ads.internal.platform.a_2,
            result as AppSetIdInfo?,
        )
    }
}
