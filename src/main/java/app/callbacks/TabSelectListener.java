package app.callbacks;

import com.calvofen.jesus.Launcher;
import com.calvofen.jesus.tmbottomnavigation.BottomNavigation;

public final class TabSelectListener implements BottomNavigation.OnTabSelectedListener {
    public final Launcher launcher;

    public TabSelectListener(Launcher launcher) {
        this.launcher = launcher;
    }

    /**
     * Switches the pager page without animation. currentFragment is seeded from currentItem when
     * it is null, and is refreshed after the switch only if it was non-null by then.
     */
    public final void selectTab(int i) {
        Launcher.clickCount++;
        Launcher launcher = this.launcher;
        if (launcher.currentFragment == null) {
            launcher.currentFragment = launcher.pagerAdapter.currentItem;
        }
        launcher.viewPager.setCurrentItem(i, false);
        if (launcher.currentFragment == null) {
            return;
        }
        launcher.currentFragment = launcher.pagerAdapter.currentItem;
    }
}
