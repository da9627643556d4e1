/*
 * Builds a full-screen settings panel: each row gets its own click listener, three switches mirror
 * boolean preferences, a label shows the app version, and a ShadingEffectView previews the
 * selected palette color. The switch and share listeners read the activity field back from this
 * dialog. dismiss() closes the window, counts a click and unregisters this dialog from the default
 * EventBus.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.actions.ViewAction;
import app.callbacks.ClickDispatcher;
import app.callbacks.ClickHandler;
import palette.ColorEntry;
import palette.PaletteManager;
import util.Analytics;
import util.PrefsUtils;

import com.cat.paint.by.number.colorjoy.R;
import com.calvofen.jesus.Launcher;
import com.calvofen.jesus.Views.ShadingEffectView;

public final class SettingsDialog extends BaseDialog {
    /**
     * Used here for dp conversion, preference reads and the version lookup, and read by the switch
     * and share listeners for their own preference writes.
     */
    public Activity activity;
    public FrameLayout container;
    /**
     * Pixel size of 28 dp; it is both the shading view's width and height, and twice the radius
     * handed to it.
     */
    public int radius;
    public ShadingEffectView shadingView;
    public int unitWidth;

    public SettingsDialog(Context context) {
        super(context);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        Launcher.clickCount++;
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.unitWidth = Analytics.dpToPx(activity, 4.0f);
        this.radius = Analytics.dpToPx(activity, 28.0f);
        this.container = (FrameLayout) findViewById(R.id.item_container);
        findViewById(R.id.rateus_layout).setOnClickListener(new ViewAction(this, 4));
        findViewById(R.id.feed_back_layout).setOnClickListener(new FeedbackClickListener(this, 1));
        findViewById(R.id.privacy_policy_layout).setOnClickListener(new PrivacyPolicyClickListener(this, 3));
        findViewById(R.id.highlight_color).setOnClickListener(new ClickDispatcher(this, 3));
        findViewById(R.id.share_app_layout).setOnClickListener(new ShareAppClickListener(this));
        findViewById(R.id.clear_layout).setOnClickListener(new ClickHandler(this, 4));
        SwitchCompat vibratorSwitch = (SwitchCompat) findViewById(R.id.vibrator_switch);
        SwitchCompat hideColoredSwitch = (SwitchCompat) findViewById(R.id.hide_colored_switch);
        SwitchCompat autoColorSwitch = (SwitchCompat) findViewById(R.id.colorauto_switch);
        // Defaults when nothing is stored: vibration on, hide-colored off, auto color switching
        // on.
        vibratorSwitch.setChecked(PrefsUtils.getBoolean(activity, "p_vibrator_open", true));
        hideColoredSwitch.setChecked(PrefsUtils.getBoolean(activity, "p_hide_colored_open", false));
        autoColorSwitch.setChecked(PrefsUtils.getBoolean(activity, "p_auto_switch_color", true));
        // Listeners are attached only after the initial setChecked calls, so restoring saved state
        // neither writes preferences nor bumps the click count.
        vibratorSwitch.setOnCheckedChangeListener(new VibratorSwitchListener(this));
        hideColoredSwitch.setOnCheckedChangeListener(new HideColoredSwitchListener(this));
        autoColorSwitch.setOnCheckedChangeListener(new AutoColorSwitchListener(this));
        ((TextView) findViewById(R.id.setting_tv_version)).setText("v" + Analytics.getVersionName(activity));
        findViewById(R.id.btn_setting_back).setOnClickListener(new SettingsBackClickListener(this));
        ColorEntry colorEntry = PaletteManager.getSelectedColor(getContext());
        this.shadingView = new ShadingEffectView(getContext(), null);
        this.shadingView.setRadius(this.radius / 2);
        this.shadingView.setUnitWidth(this.unitWidth);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
        // nothing in onCreate catches it.
        this.shadingView.setColors(Color.parseColor(colorEntry.firstColor), Color.parseColor(colorEntry.secondColor));
        // Example: with radius 56 px the view is 56 by 56 and was given a radius of 28, half its
        // side.
        this.shadingView.setLayoutParams(new FrameLayout.LayoutParams(this.radius, this.radius));
        this.container.addView(this.shadingView);
    }
}
