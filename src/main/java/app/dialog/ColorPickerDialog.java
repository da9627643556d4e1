/*
 * Shows every palette entry from PaletteManager as a round two-color ShadingEffectView in a row
 * inside item_container, marks the saved pair as selected and lets the user pick another. A click
 * moves the selection mark, copies the pair into the preview view, saves both colors to
 * preferences and, when a listener is set, updates the settings dialog's preview too. The activity
 * field must be set before the dialog is shown, because onCreate converts dp values with it.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import app.callbacks.ResultAdapter;
import palette.ColorEntry;
import palette.PaletteManager;
import stats.AnalyticsTracker;
import util.Analytics;
import util.PrefsUtils;

import com.cat.paint.by.number.colorjoy.R;
import com.calvofen.jesus.Launcher;
import com.calvofen.jesus.Views.ShadingEffectView;

import java.util.ArrayList;

public final class ColorPickerDialog extends Dialog {

    /**
     * Only used as a ResultAdapter wrapping a SettingsDialog; null skips the settings preview
     * update.
     */
    public ColorChangeListener colorChangeListener;
    public FrameLayout itemContainer;
    public ShadingEffectView shadingView;
    /**
     * Diameter of each color item in px (48 dp); each item's radius is half of it.
     */
    public int itemSize;
    /**
     * 4 dp in px, passed to each item as its unit width.
     */
    public int itemUnitWidth;
    public Activity activity;

    @Override
    public void dismiss() {
        super.dismiss();
        // Counts the close as one action in Launcher.clickCount.
        Launcher.clickCount++;
    }

    /**
     * Listener for color change.
     */
    public interface ColorChangeListener {
    }

    public ColorPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Handles the click event for color items.
     */
    public final class ColorItemClickListener implements View.OnClickListener {
        public final ShadingEffectView itemView;
        public final String firstColor;
        public final String secondColor;

        public ColorItemClickListener(ShadingEffectView itemView, String firstColor, String secondColor) {
            this.itemView = itemView;
            this.firstColor = firstColor;
            this.secondColor = secondColor;
        }

        @Override
        public void onClick(View v) {
            // Clears the mark on whichever item held it; every child is a ShadingEffectView
            // because onCreate adds only those.
            int childCount = itemContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                ShadingEffectView child = (ShadingEffectView) itemContainer.getChildAt(i);
                if (child.isShowSelected) {
                    child.setIsShowSelected(false);
                    child.invalidate();
                }
            }

            itemView.setIsShowSelected(true);
            // The clicked item's two colors, index 0 and 1, drive the preview.
            int[] colors = itemView.getColor();
            shadingView.setColors(colors[0], colors[1]);
            shadingView.invalidate();
            itemView.invalidate();

            Context context = getContext();
            // Saved as the palette entry's color strings, not as the parsed ints.
            PrefsUtils.putString(context, "p_first_color", firstColor);
            PrefsUtils.putString(context, "p_second_color", secondColor);

            if (colorChangeListener != null) {
                // Assumes the listener is a ResultAdapter whose target is a SettingsDialog. Any
                // other listener throws ClassCastException here.
                SettingsDialog previewHost = (SettingsDialog) ((ResultAdapter) colorChangeListener).getTarget();
                // The settings preview update also counts as a click, so a pick with a listener
                // adds one to clickCount.
                Launcher.clickCount++;
                previewHost.shadingView.setColors(Color.parseColor(firstColor), Color.parseColor(secondColor));
            }

            AnalyticsTracker.instance.track("game_mosic_change");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        itemUnitWidth = Analytics.dpToPx(activity, 4);
        itemSize = Analytics.dpToPx(activity, 48);

        // Find views
        itemContainer = (FrameLayout) findViewById(R.id.item_container);
        shadingView = (ShadingEffectView) findViewById(R.id.shading_effect_view);
        findViewById(R.id.btn_setting_back).setOnClickListener(new ExitDialogDismissListener(this));

        boolean hasSelectedColor = false;
        ColorEntry colors = PaletteManager.getSelectedColor(getContext());
        ArrayList<ColorEntry> dataList = PaletteManager.getInstance().entries;
        ShadingEffectView shadingEffectView;

        for (int i = 0; i < dataList.size(); i++) {
            // The first item sits 15 dp in; item i sits at itemSize*i + 20dp*(i+1). At density 1
            // with itemSize 48, item 1 is at 48 + 40 = 88 px and item 2 at 96 + 60 = 156 px,
            // giving gaps of 25 and 20 px.
            int startX = i == 0 ? Analytics.dpToPx(activity, 15)
                    : itemSize * i + Analytics.dpToPx(activity, 20) * (i + 1);
            int startY = Analytics.dpToPx(activity, 10);
            String firstColor = dataList.get(i).firstColor;
            String secondColor = dataList.get(i).secondColor;
            shadingEffectView = new ShadingEffectView(getContext(), null);
            shadingEffectView.setRadius(itemSize / 2);
            shadingEffectView.setUnitWidth(itemUnitWidth);
            shadingEffectView.setColors(Color.parseColor(firstColor), Color.parseColor(secondColor));

            // The match ignores case, so a saved "#ff0000" still matches "#FF0000" in the palette.
            if (firstColor.equalsIgnoreCase(colors.firstColor) && secondColor.equalsIgnoreCase(colors.secondColor)) {
                shadingEffectView.setIsShowSelected(true);
                hasSelectedColor = true;
            }

            // The item is added before its layout params are read, because addView gives it the
            // container's default FrameLayout.LayoutParams.
            itemContainer.addView(shadingEffectView);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) shadingEffectView.getLayoutParams();
            layoutParams.height = itemSize;
            layoutParams.width = itemSize;
            layoutParams.setMargins(startX, startY, 0, 0);
            shadingEffectView.setLayoutParams(layoutParams);
            shadingEffectView.setOnClickListener(new ColorItemClickListener(shadingEffectView, firstColor, secondColor));
        }

        // Ensure a color is selected
        if (!hasSelectedColor) {
            // Falls back to the first item when no entry matched the saved pair. This needs at
            // least one palette entry, since getChildAt(0) returns null on an empty container.
            shadingEffectView = (ShadingEffectView) itemContainer.getChildAt(0);
            shadingEffectView.setIsShowSelected(true);
            shadingEffectView.invalidate();
        }

        itemContainer.invalidate();
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
    }
}
