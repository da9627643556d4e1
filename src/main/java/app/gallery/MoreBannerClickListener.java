/*
 * Handles a tap on a promotional banner by showing AppInstallDialog for its MoreData. Cancelling
 * does nothing. Confirming, when the adapter has a listener, turns the ad switch on, tracks
 * "more_banner_click" with the entry name, and opens the entry's app page through
 * Analytics.openAppPage using the theme fragment behind that listener.
 */
package app.gallery;

import android.coloring.tm.monetize.AdRunEnvironment;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.calvofen.jesus.Launcher;
import com.calvofen.jesus.item.MoreData;

import stats.AnalyticsTracker;
import app.listener.DialogListener;
import app.dialog.AppInstallDialog;
import app.home.ThemeMoreListener;
import app.home.ThemeTabFragment;
import util.Analytics;

public final class MoreBannerClickListener implements View.OnClickListener {
    public final MoreAdapter.MoreViewHolder holder;
    public final MoreData data;
    public MoreBannerClickListener(MoreAdapter.MoreViewHolder holder, MoreData data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        Launcher.clickCount += 1L;
        // The adapter's activity must be a FragmentActivity for the dialog's cast to succeed.
        Context context = holder.adapter.activity;
        MoreData data = this.data;
        AppInstallDialog dialog = new AppInstallDialog((FragmentActivity) context, data);
        dialog.controller = new DialogListener() {
            @Override
            public final void onCancel() {
            }

            @Override
            public final void onConfirm() {
                // A confirmed click with a listener raises Launcher.clickCount by 3 in total: 1 on open,
                // and 2 here.
                Launcher.clickCount += 1L;
                MoreAdapter.MoreListener listener = holder.adapter.listener;
                // Without a listener, the confirm only counts the click and opens nothing.
                if (listener != null) {
                    ThemeMoreListener themeMoreListener = (ThemeMoreListener) listener;
                    MoreData data = MoreBannerClickListener.this.data;
                    Launcher.clickCount += 1L;
                    AdRunEnvironment.setAdSwitchEnable(true);
                    AnalyticsTracker.instance.track("more_banner_click", data.getName());
                    ThemeTabFragment fragment = themeMoreListener.fragment;
                    // The fragment's activity and theme, plus the entry's package name and link,
                    // are all passed on to open the page.
                    Analytics.openAppPage(fragment.getActivity(), fragment.theme, data.getPackageName(), data.getLink());
                }
            }
        };
        dialog.show();
    }
}
