/*
 * Performs one small task on `target`, chosen by `kind`, as a Runnable that can be posted or
 * executed anywhere. The first six kinds are one-shot actions: billing setup, cancelling a future,
 * showing the keyboard, clearing a handler, queuing a controller operation and scheduling a dialog
 * button. Any other kind is a worker loop that takes tasks from a TaskScheduler until none is
 * left, timing and logging each run only when FINE logging is on. When a task throws, the loop
 * submits this same runnable to the scheduler's backend before rethrowing, so the remaining tasks
 * keep running on another thread.
 */
package app.callbacks

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.adcolony.sdk.q1_2
import com.adcolony.sdk.y3
import com.android.billingclient.api.BillingClient
import com.calvofen.jesus.Launcher
import concurrent.TaskScheduler
import controller.ControllerHost
import app.dialog.WatchRewardConfirmDialog
import handlers.ResultHandler
import java.util.concurrent.Future
import java.util.logging.Level
import logging.TaskLogger
import monetization.BillingConnectionListener
import monetization.BillingManager
import operations.ControllerOperation
import operations.Operation
import utils.DelayHelper

/**
 * Runnable that performs one small task on its target, chosen by [kind].
 */
class TaskRunner(
    val target: Any,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            // Builds the billing client and starts its connection
            KIND_BILLING_INIT -> {
                // The client is built from the application context rather than the Launcher
                // activity itself. It is stored on the shared manager, with the context, before
                // the connection starts, and BillingConnectionListener receives the connection
                // outcome.
                val manager = BillingManager.getInstance()
                val context: Context = (target as Launcher).applicationContext
                val client = BillingClient.newBuilder(context)
                    .setListener(manager.purchasesUpdatedListener)
                    .enablePendingPurchases()
                    .build()
                manager.billingClient = client
                manager.context = context
                client.startConnection(BillingConnectionListener())
            }
            // Cancels the pending AdColony future and clears the reference
            KIND_CLEAR_TIMER -> {
                val context = target as y3
                // Does nothing unless `context.d.j` is true.
                if (context.d.j) {
                    val controller = com.adcolony.sdk.b0_2.d()
                    val scheduler: q1_2 = controller.o()
                    val future: Future<*>? = scheduler.i
                    if (future != null) {
                        // cancel(false) does not interrupt a task already running. The reference
                        // is cleared even when the future was already cancelled, and `context.c`
                        // is cleared whether or not there was a future.
                        if (!future.isCancelled()) {
                            scheduler.i.cancel(false)
                        }
                        scheduler.i = null
                    }
                    context.c = null
                }
            }
            // Shows the soft keyboard for the target view
            KIND_REQ_FOCUS -> {
                val view = target as View
                // "input_method" is the service name for InputMethodManager; the view should be
                // attached and focusable for the keyboard to appear.
                val inputMethodManager =
                    view.getContext().getSystemService("input_method") as InputMethodManager
                inputMethodManager.showSoftInput(view, 1)
            }
            KIND_CLEAR -> {
                (target as ResultHandler).handle(null)
            }
            // Queues an operation for the controller and starts the queue if idle
            KIND_QUEUE_OPERATION -> {
                val controller = (target as ControllerHost).controller
                val operation: Operation = ControllerOperation(controller)
                val queue = controller.operationQueue
                // The operation gets its queue before it is added. When an operation is already
                // current, the new one just waits in pending and runNext is not called.
                operation.queue = queue
                queue.pending.add(operation)
                if (queue.current == null) {
                    queue.runNext()
                }
            }
            KIND_WATCH_AD -> {
                val dialog = target as WatchRewardConfirmDialog
                DelayHelper.schedule(2000, dialog.actionButton)
            }
            // Runs scheduled tasks until none is left
            else -> {
                while (true) {
                    val scheduler = target as TaskScheduler
                    val task = synchronized(scheduler) {
                        // The next task is taken while holding the scheduler's lock; a null task
                        // ends run, and so the worker.
                        scheduler.awaitNextTask()
                    } ?: return
                    // A task without a queue throws here, outside the try, so no replacement
                    // worker is submitted.
                    val queue = task.queue!!
                    val loggable = TaskScheduler.logger.isLoggable(Level.FINE)
                    val startNs: Long
                    if (loggable) {
                        startNs = queue.scheduler.backend.nanoTime()
                        TaskLogger.log(task, queue, "starting")
                    } else {
                        // -1 marks that no start time was taken; it is read only when loggable is
                        // true, in which case a real time was set.
                        startNs = -1L
                    }
                    try {
                        TaskScheduler.runTask(scheduler, task)
                    } catch (e: Throwable) {
                        // A crashed task hands the queues to another thread before rethrowing
                        val failure = try {
                            // When handing the work to a new thread itself fails, that failure is
                            // thrown instead of the task's.
                            scheduler.backend.execute(this)
                            e
                        } catch (executeError: Throwable) {
                            executeError
                        }
                        if (loggable) {
                            TaskLogger.log(
                                task,
                                queue,
                                "failed a run in " +
                                    TaskLogger.formatDuration(queue.scheduler.backend.nanoTime() - startNs),
                            )
                        }
                        throw failure
                    }
                    if (loggable) {
                        // Elapsed time is now minus start, so a start of 1,000 ns and an end of
                        // 6,000 ns logs a 5,000 ns run.
                        TaskLogger.log(
                            task,
                            queue,
                            "finished run in " +
                                TaskLogger.formatDuration(queue.scheduler.backend.nanoTime() - startNs),
                        )
                    }
                }
            }
        }
    }

    /**
     * Kind 0 to 5 pick the one-shot branches; any other value runs the worker loop, which needs a
     * TaskScheduler target.
     */
    companion object {
        private const val KIND_BILLING_INIT = 0
        private const val KIND_CLEAR_TIMER = 1
        private const val KIND_REQ_FOCUS = 2
        private const val KIND_CLEAR = 3
        private const val KIND_QUEUE_OPERATION = 4
        private const val KIND_WATCH_AD = 5
    }
}
