/*
 * Base for the main pager's pages. onDataEvent does nothing unless a page overrides it, and
 * cellSize divides the screen width.
 */
package tabs;

import androidx.fragment.app.Fragment;

/** A page of the main pager; told when catalog data changes. */
public abstract class BaseTabFragment extends Fragment {
    /** cmd 0-2: the catalog was (re)loaded. */
    public void onDataEvent(int cmd) {
    }

    /** Width of one grid cell when columns cells fill the screen width. */
    protected int cellSize(int columns) {
        // Integer division: 1080 px over 3 columns gives 360, and columns below 1 count as 1. The
        // fragment must be attached for getResources to work.
        return getResources().getDisplayMetrics().widthPixels / Math.max(1, columns);
    }
}
