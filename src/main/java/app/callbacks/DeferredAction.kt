/*
 * Defers one of several calls until run, choosing it by kind and casting target, firstArg and
 * secondArg to the types that branch expects. Most branches only forward the three values to a
 * helper of the cast type. Kind 0 updates the preview views of a Completed screen, kind 2 reports
 * a login outcome or its failure, and the default branch runs an intent handler and then completes
 * a TaskCompletionSource. Nothing is checked before the casts, so the caller must pair kind with
 * matching values.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.calvofen.jesus.Completed
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.vungle.ads.internal.load.e_2
import com.yandex.mobile.ads.impl.d00
import com.yandex.mobile.ads.impl.jd_2
import com.yandex.mobile.ads.impl.mk0
import com.yandex.mobile.ads.impl.qn
import com.yandex.mobile.ads.impl.tq
import java.io.File

class DeferredAction(val target: Any?, val firstArg: Any?, val secondArg: Any?, val kind: Int): Runnable {
    /**
     * Reorders its arguments so util becomes target and value becomes firstArg, matching the casts
     * in branch 4.
     */
    constructor(value: String, util: com.vungle.ads.internal.util.g_2, callback: yf.l_2<*, *>): this(util, value, callback, 4)

    override fun run() {
        val target = target
        val secondArg = secondArg
        val firstArg = firstArg
        when (kind) {
            0 -> {
                val target = target as Completed
                val previewView = target.paintPreviewView
                // When the preview view is absent nothing changes, and the static previewImage is
                // left as it is.
                if (previewView != null) {
                    val filledIds = firstArg as String
                    val sortColors = secondArg as String
                    previewView.setFilledIds(filledIds)
                    previewView.setAllSortColors(sortColors)
                    previewView.setAutoPlayListener(AutoPlayCallback(target))
                    // The animated preview takes the place of the static image: the replay button
                    // and preview become visible, and previewImage is removed from layout with
                    // GONE.
                    target.replayButton.setVisibility(View.VISIBLE)
                    previewView.setVisibility(View.VISIBLE)
                    target.previewImage.setVisibility(View.GONE)
                    val controller = previewView.controller
                    if (controller != null) {
                        controller.setActive(false)
                    }
                }
            }

            1 -> {
                ImageViewUtils.f(target as com.applovin.impl.sdk.j_2, firstArg as Bitmap, secondArg as ImageView)
            }

            2 -> {
                val target = target as CustomTabLoginMethodHandler
                val request = firstArg as LoginClient.Request
                val outcomes = secondArg as Bundle
                // m runs before r, so r reports success only when m did not throw. A c5.h_2 from m
                // or from that first r leads to a second r call with null outcomes and the
                // exception.
                try {
                    target.m(request, outcomes)
                    target.r(request, outcomes, null)
                } catch (e: c5.h_2) {
                    target.r(request, null, e)
                }
            }

            3 -> {
                val target = target as File
                val templateDir = firstArg as File
                val dir = secondArg as File
                e_2.b.b(target, templateDir, dir)
            }

            4 -> {
                val target = target as com.vungle.ads.internal.util.g_2
                val s = firstArg as String
                val l = secondArg as yf.l_2<*, *>
                com.vungle.ads.internal.util.g_2.a(s, target, l)
            }

            5 -> {
                val target = target as jd_2.a_2
                val nativeAdAssets = firstArg as d00
                val nativeAd = secondArg as tq
                jd_2.a_2.e(target, nativeAdAssets, nativeAd)
            }

            6 -> {
                val target = target as mk0
                val e1 = firstArg as Context
                val cVar = secondArg as qn
                mk0.a(target, e1, cVar)
            }

            7 -> {
                val target = target as SessionManager
                val context = firstArg as Context
                val perfSession = secondArg as PerfSession
                SessionManager.b(target, context, perfSession)
            }

            8 -> {
                val target = target as fa.d_2
                val newBuilder = ga.i_2.n()
                newBuilder.j(firstArg as ga.h_2)
                val hashMap = secondArg as ga.d_2
                target.d(newBuilder, hashMap)
            }

            9 -> {
                val configNotFound = target as BiConsumer<String, com.google.firebase.remoteconfig.internal.b_2>
                configNotFound.accept(firstArg as String, secondArg as com.google.firebase.remoteconfig.internal.b_2)
            }

            else -> {
                val intent = firstArg as Intent
                val taskCompletionSource = secondArg as TaskCompletionSource<Void?>
                val staticValue = EnhancedIntentService.h
                val service = target as EnhancedIntentService
                // setResult(null) sits in finally, so the TaskCompletionSource is completed even
                // when c throws; that exception still propagates out of run afterwards.
                try {
                    service.c(intent)
                } finally {
                    taskCompletionSource.setResult(null)
                }
            }
        }
    }
}
