/*
 * Handles a tap on a theme card. When the adapter has a listener, it logs a theme_click event with
 * the theme id and opens a ThemeDialog for that theme in the listener fragment's activity.
 */
package app.gallery;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import com.cat.paint.by.number.colorjoy.R;
import com.calvofen.jesus.item.Themes;
import org.greenrobot.eventbus.EventBus;
import home.ThemeDialog;
import home.ThemeSelectListener;
import stats.AnalyticsTracker;

public final class ThemeClickListener implements View.OnClickListener {
    public final ThemesAdapter.ThemeViewHolder holder;
    public final Themes theme;

    public ThemeClickListener(ThemesAdapter.ThemeViewHolder themeViewHolder, Themes themes) {
        this.holder = themeViewHolder;
        this.theme = themes;
    }

    @Override
    public final void onClick(View view) {
        ThemesAdapter.ThemeItemListener themeItemListener = this.holder.adapter.listener;
        if (themeItemListener != null) {
            // Any ThemeItemListener set on the adapter must be a ThemeSelectListener; any other
            // implementation throws ClassCastException here.
            ThemeSelectListener themeSelectListener = (ThemeSelectListener) themeItemListener;
            themeSelectListener.getClass();
            AnalyticsTracker.instance.track("theme_click", this.theme.getId());
            FragmentActivity activity = themeSelectListener.fragment.getActivity();
            ThemeDialog themeDialog = new ThemeDialog(activity);
            themeDialog.activity = activity;
            themeDialog.theme = this.theme;
            themeDialog.setContentView(R.layout.dialog_themes);
            // The dialog is registered on EventBus before it is shown, so it receives posted
            // events while it is open.
            EventBus.getDefault().register(themeDialog);
            themeDialog.show();
        }
    }
}
