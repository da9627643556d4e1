/*
 * Blocks swiping by refusing touch events while pagingEnabled is false, its default, so pages move
 * only when code sets the current item, such as on a bottom-bar tab tap.
 */
package com.calvofen.jesus.tmbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** The main pager under the bottom bar; pages change by tab only, not by swiping. */
public class BottomNavigationViewPager extends ViewPager {
    public boolean pagingEnabled;

    public BottomNavigationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit skips super entirely when paging is off, so the pager never starts
        // tracking a drag; both overrides must agree or a drag could begin without ever being
        // handled.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
