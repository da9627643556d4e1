/*
 * Builds a horizontal row of equal-width tabs from items, each tab an icon above a title. Callers
 * fill items and then call createItems, and later changes to items show only after createItems
 * runs again. A tap on a tab calls setCurrentItem, which records the position, restyles every tab
 * through updateItems and tells tabSelectedListener. Title colors and titleState take effect the
 * next time updateItems runs.
 */
package com.calvofen.jesus.tmbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tabbar.TabItem;

/** The bottom bar of the main screen: one tab (icon and title) an item, one of them selected. */
public class BottomNavigation extends LinearLayout {
    public final List<TabItem> items = new ArrayList<>();
    /**
     * ARGB colors for titles: grey when unselected, orange-red when selected.
     */
    public int titleColor = 0xFF8A8A8A, titleSelectedColor = 0xFFFF7043;
    public int currentItem;
    public boolean colored, forceTint, translucentNavigationEnabled, behaviorTranslationEnabled;
    public TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    public OnTabSelectedListener tabSelectedListener;

    public enum TitleState {
        SHOW_WHEN_ACTIVE, ALWAYS_SHOW, ALWAYS_HIDE
    }

    public interface OnTabSelectedListener {
        void selectTab(int position);
    }

    public BottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Rebuilds the tab views from items. */
    public void createItems() {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TabItem item = items.get(i);
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(item.iconRes);
            // Converts 24dp to pixels, so a display density of 2.0 gives a 48 by 48 pixel icon.
            int size = (int) (24 * getResources().getDisplayMetrics().density);
            tab.addView(icon, new LayoutParams(size, size));
            TextView title = new TextView(getContext());
            title.setText(item.titleRes);
            title.setTextSize(12);
            title.setGravity(Gravity.CENTER);
            tab.addView(title);
            // position is a final copy of i, so each tab's listener keeps its own index.
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share; with 4 items each tab takes a
            // quarter of the bar.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Applies selection and title rules at once, so the tab at currentItem is highlighted
        // right after a rebuild.
        updateItems();
    }

    /**
     * Relies on the layout createItems builds: each child is a LinearLayout with the icon at index
     * 0 and the TitleTextView at index 1.
     */
    private void updateItems() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == currentItem;
            // Marks the icon selected so a state-list drawable can switch its image.
            tab.getChildAt(0).setSelected(selected);
            TextView title = (TextView) tab.getChildAt(1);
            title.setTextColor(selected ? titleSelectedColor : titleColor);
            // && binds before ||, so a title is hidden when the state is ALWAYS_HIDE, or when it
            // is SHOW_WHEN_ACTIVE and the tab is not selected. With SHOW_WHEN_ACTIVE only the
            // current tab's title shows, and with ALWAYS_SHOW every title shows.
            title.setVisibility(titleState == TitleState.ALWAYS_HIDE
                    || titleState == TitleState.SHOW_WHEN_ACTIVE && !selected ? GONE : VISIBLE);
        }
    }

    /** Selects a tab and tells the listener. */
    public void setCurrentItem(int position) {
        // The index is not checked; a position outside the tabs highlights none, but the listener
        // still receives it.
        currentItem = position;
        updateItems();
        // Also fires on a tap of the tab already selected and on calls from code, not only on a
        // change.
        if (tabSelectedListener != null) tabSelectedListener.selectTab(position);
    }

    public void setColored(boolean colored) {
        this.colored = colored;
    }

    public void setForceTint(boolean forceTint) {
        this.forceTint = forceTint;
    }

    public void setTitleState(TitleState state) {
        titleState = state;
        updateItems();
    }

    public void setTranslucentNavigationEnabled(boolean enabled) {
        translucentNavigationEnabled = enabled;
    }

    public void setBehaviorTranslationEnabled(boolean enabled) {
        behaviorTranslationEnabled = enabled;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        tabSelectedListener = listener;
    }
}
