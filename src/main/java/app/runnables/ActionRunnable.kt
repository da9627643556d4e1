/*
 * Runs one deferred call chosen by kind, casting target and argument to what that branch expects.
 * Most kinds just pass the pair to a helper of the cast type. Kind 7 records which SDK modules are
 * present and logs an initialization event when that set changes. Kinds 16 and 17 log events
 * behind a t5.a_2 check and route errors to t5.a_2.a, kind 18 adds a value computed from a Timer
 * to target.b, and the default applies thread settings before running a nested Runnable.
 */
package app.runnables

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.os.Process
import android.os.StrictMode
import android.widget.ImageView
import c5.n_2
import com.applovin.sdk.AppLovinBidTokenCollectionListener
import com.applovin.sdk.AppLovinSdk
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.facebook.AccessToken
import com.facebook.internal.c0_2
import com.google.firebase.perf.util.Timer
import com.monetization.ads.common.AdImpressionData
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.vungle.ads.f0
import com.vungle.ads.p0_2
import com.vungle.ads.p1_2
import com.vungle.ads.p_2

class ActionRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val target = target as b0.g_2.e_2
                val typeFace = argument as Typeface
                target.c(typeFace)
            }

            1 -> {
                val target = target as com.applovin.impl.sdk.i_2
                // The URL may be null and is passed on unchanged.
                val url = argument as String?
                com.applovin.impl.sdk.i_2.a(target, url)
            }

            2 -> {
                val target = target as com.applovin.impl.sdk.j_2
                val ad = argument as String
                com.applovin.impl.sdk.j_2.b(target, ad)
            }

            3 -> {
                val target = target as com.applovin.impl.sdk.j_2
                val l = argument as AppLovinSdk.SdkInitializationListener
                com.applovin.impl.sdk.j_2.n(target, l)
            }

            4 -> {
                val target = target as com.applovin.impl.sdk.k_2
                val listener = argument as AppLovinBidTokenCollectionListener
                com.applovin.impl.sdk.k_2.a(target, listener)
            }

            5 -> {
                val target = target as com.applovin.impl.sdk.o_2
                val j = argument as Long
                com.applovin.impl.sdk.o_2.b(target, j)
            }

            6 -> {
                val target = target as ImageView
                val bitmap = argument as Bitmap
                ImageViewUtils.b(target, bitmap)
            }

            7 -> {
                val context = target as Context
                val fbLogger = argument as com.facebook.appevents.k_2

                val params = Bundle()
                // libs and libNames are parallel arrays: index i names both the probed class and
                // its parameter key, and also selects bit i of bitmask.
                val libs = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )

                val libNames = arrayOf(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included",
                    "billing_service_lib_included"
                )

                // Each class that Class.forName finds sets its flag to 1 and its bit; missing ones
                // are skipped silently. If only the first two classes load, bitmask is 1 or 2 = 3
                // and params holds core_lib_included and login_lib_included.
                var bitmask = 0
                for (i in libs.indices) {
                    val lib = libs[i]
                    val libName = libNames[i]
                    try {
                        Class.forName(lib)
                        params.putInt(libName, 1)
                        bitmask = bitmask or (1 shl i)
                    } catch (ignored: ClassNotFoundException) {
                    }
                }

                // Send an event if the kits installed has changed since previous activation
                val prefs =
                    context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                // The stored mask defaults to 0, so the event is logged only when the detected set
                // differs from the saved one; on a first run with no classes found both masks are
                // 0 and nothing is logged. The new mask is saved with apply, which writes
                // asynchronously, before the event is sent.
                if (prefs.getInt("kitsBitmask", 0) != bitmask) {
                    prefs.edit().putInt("kitsBitmask", bitmask).apply()
                    fbLogger.f(params, "fb_sdk_initialize")
                }
            }

            8 -> {
                val target = target as com.monetization.ads.banner.c_2
                val impressionData = argument as AdImpressionData
                com.monetization.ads.banner.c_2.a(target, impressionData)
            }

            9 -> {
                val target = target as com.monetization.ads.exo.drm.f_2.a_2
                val trackType = argument as com.monetization.ads.exo.drm.f_2
                com.monetization.ads.exo.drm.f_2.a_2.f(target, trackType)
            }

            10 -> {
                val target = target as ShowOperationState
                val message = argument as String
                ShowOperationState.b(target, message)
            }

            11 -> {
                val target = target as p_2
                val listener = argument as p1_2
                p_2.b.f(target, listener)
            }

            12 -> {
                val target = target as p0_2
                val listener = argument as p1_2
                p0_2.b.c(target, listener)
            }

            13 -> {
                val target = target as com.vungle.ads.internal.g_2
                val e = argument as f0
                com.vungle.ads.internal.g_2.d(target, e)
            }

            14 -> {
                val target = target as com.vungle.ads.internal.load.c_2
                val downloadResponse = argument as com.vungle.ads.internal.downloader.c_2
                com.vungle.ads.internal.load.c_2.c.b(target, downloadResponse)
            }

            15 -> {
                val target = target as com.vungle.ads.internal.platform.a_2
                val task = argument as k0.a_2
                com.vungle.ads.internal.platform.a_2.a(target, task)
            }

            16 -> {
                val eventName = target as String
                val parameters = argument as Bundle
                // Returns without logging when t5.a_2.b reports true for e5.a_2; any Throwable
                // from creating the logger or logging goes to t5.a_2.a instead of escaping run.
                if (t5.a_2.b(e5.a_2::class.java)) {
                    return
                }
                try {
                    val facebookLogger = com.facebook.appevents.k_2(n_2.a(), null)
                    facebookLogger.d(parameters, eventName)
                } catch (e: Throwable) {
                    t5.a_2.a(e5.a_2::class.java, e)
                }
            }

            17 -> {
                val key = target as String
                val appIndexingLogger = argument as e5.f_2
                if (t5.a_2.b(e5.f_2::class.java)) {
                    return
                }
                try {
                    // The key is hashed as its UTF-8 bytes with MD5. When the hash is null or not
                    // equal to appIndexingLogger.d, b receives the value built by e5.f_2.a_2.a
                    // from the key, the AccessToken.b_2.b() result and n_2.b(), together with the
                    // hash.
                    val hashedBytes = c0_2.t("MD5", key.toByteArray(Charsets.UTF_8))
                    val defaultExpiry = AccessToken.n
                    val accessToken = AccessToken.b_2.b()

                    if (hashedBytes == null || !hashedBytes.equals(appIndexingLogger.d)) {
                        val queue = e5.f_2.e
                        appIndexingLogger.b(
                            e5.f_2.a_2.a(
                                key,
                                accessToken,
                                n_2.b()
                            ),
                            hashedBytes
                        )
                    }
                } catch (e: Throwable) {
                    t5.a_2.a(e5.f_2::class.java, e)
                }
            }

            18 -> {
                val target = target as ea.f_2
                val timer = argument as Timer
                // c may return null for the timer, in which case nothing is added to target.b.
                val spanData = target.c(timer)
                if (spanData != null) {
                    target.b.add(spanData)
                }
            }

            19 -> {
                val target = target as he.b_2
                val sessionId = argument as String
                he.b_2.c(target, sessionId)
            }

            else -> {
                val target = target as o8.a_2
                // Thread priority and, when target.d is non-null, the StrictMode thread policy are
                // applied first, so the nested Runnable, run synchronously on this thread,
                // executes under them.
                Process.setThreadPriority(target.c)
                target.d?.let { StrictMode.setThreadPolicy(it) }
                val runnable = argument as Runnable
                runnable.run()
            }
        }
    }
}
