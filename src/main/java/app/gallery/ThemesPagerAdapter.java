/*
 * Backs a view pager with three fixed tabs, in the order theme, more and gallery, and records in
 * currentItem whichever fragment the pager last made primary.
 */
package app.gallery;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import home.BaseTabFragment;
import home.GalleryTabFragment;
import home.MoreTabFragment;
import home.ThemeTabFragment;

import java.util.ArrayList;

public final class ThemesPagerAdapter extends FragmentPagerAdapter {
    public BaseTabFragment currentItem;
    public final ArrayList<BaseTabFragment> pages = new ArrayList<>();

    public ThemesPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.pages.clear();
        this.pages.add(new ThemeTabFragment());
        this.pages.add(new MoreTabFragment());
        this.pages.add(new GalleryTabFragment());
    }

    @Override
    public final androidx.fragment.app.Fragment getItem(int i10) {
        // Returns the same fragment instance on every call; an index outside 0 to 2 throws
        // IndexOutOfBoundsException.
        return this.pages.get(i10);
    }

    @Override
    public final int getCount() {
        return this.pages.size();
    }

    @Override
    public final void setPrimaryItem(ViewGroup viewGroup, int i10, Object obj) {
        // The field is updated before the superclass call, so currentItem already names the new
        // page while the base adapter handles the change.
        if (this.currentItem != obj) {
            this.currentItem = (BaseTabFragment) obj;
        }
        super.setPrimaryItem(viewGroup, i10, obj);
    }
}
