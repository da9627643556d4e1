/*
 * Routes view clicks by kind to one action on an untyped target: a storage permission request
 * before image generation, a test-mode helper call, cancelling a g0_2, closing the whole app, or
 * asking to confirm cache clearing. The target is cast only inside the chosen branch, so the kind
 * must match the object passed in.
 */
package app.callbacks

import android.Manifest
import android.content.Context
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import app.dialog.ConfirmDialog
import app.dialog.ExitAppDialog
import app.dialog.SettingsDialog
import app.settings.SettingsCacheReader
import com.cat.paint.by.number.colorjoy.R
import com.calvofen.jesus.Completed
import com.calvofen.jesus.Launcher
import com.facebook.internal.g0_2

class ClickHandler(val target: Any?, val kind: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val target = target as Completed
                // The click is counted on the shared Launcher counter first. On API 33 and later
                // the media-images permission is requested with a ValueHolder callback; older
                // versions request external storage write access with a SettingsCacheReader
                // callback instead.
                ++Launcher.clickCount
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    hd.a_2.a(target).l(Manifest.permission.READ_MEDIA_IMAGES).e(ValueHolder(target))
                } else {
                    hd.a_2.a(target).l(Manifest.permission.WRITE_EXTERNAL_STORAGE).e(SettingsCacheReader(target))
                }
            }

            1 -> {
                val target = target as com.applovin.impl.mediation.debugger.ui.testmode.a_2
                val view = v
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.c(target, view)
            }

            2 -> {
                val target = target as g0_2
                target.cancel()
            }

            3 -> {
                val target = target as ExitAppDialog
                target.dismiss()
                ActivityCompat.finishAffinity(target.activity)
                // Ends the process right after dismissing. finishAffinity runs synchronously before
                // that.
                System.exit(-1)
            }

            else -> {
                val target = target as SettingsDialog
                // The presenter is an AdBridge with kind 12, which falls into the cache-clearing
                // branch of AdBridge.onConfirm, so the cache directory is only deleted once the
                // user confirms.
                ++Launcher.clickCount
                val activity: Context = target.activity
                val dialog = ConfirmDialog(
                    activity,
                    activity.resources.getString(R.string.str_clear_cache_tips)
                )
                dialog.presenter = AdBridge(target, 12)
                dialog.show()
            }
        }
    }
}
