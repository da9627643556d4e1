/*
 * Pages a ViewPager over MineFragment instances, one per entry in titles, each told its position
 * through the "index" argument. It tracks pages in two records: fragments, keyed by the position
 * getItem created them for, and recentFragments, the last three instantiated pages. getPageTitle
 * pads each title with a space on both sides.
 */
package app.gallery;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.home.MineFragment;
import app.text.Texts;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TopPagerAdapter extends FragmentStatePagerAdapter {
    public final SparseArray<Object> fragments = new SparseArray<>();
    public final ArrayList recentFragments = new ArrayList();
    public Activity activity;
    /**
     * Position to title; getCount is its size and getPageTitle looks up positions 0 to size - 1,
     * so each of those keys needs an entry.
     */
    public final Map<Integer, String> titles;
    public TopPagerAdapter(FragmentManager fm, FragmentActivity activity, LinkedHashMap titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public final @NonNull Fragment getItem(int position) {
        Fragment f = new MineFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        f.setArguments(bundle);
        this.fragments.append(position, f);
        return f;
    }

    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // The fragment manager tears the page down; only a stored entry is removed here.
        this.recentFragments.remove(object);
        if (this.fragments.get(position) != null) {
            this.fragments.remove(position);
        }

    }

    public final int getCount() {
        return this.titles.size();
    }

    /**
     * Returns the fragment's index within the sparse array, not its key; a fragment not stored
     * gives -1, which is POSITION_UNCHANGED.
     */
    public final int getItemPosition(Object object) {
        return this.fragments.indexOfValue(object);
    }

    public final CharSequence getPageTitle(int position) {
        String name = this.titles.get(position);
        // For example, title Done becomes " Done ", with no size span.
        return new SpannableStringBuilder(Texts.concat(" ", name, " "));
    }

    public final @NonNull Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        Fragment f = (Fragment)obj;
        ArrayList recent = this.recentFragments;
        // Keeps at most three recent pages, each listed once; a fourth drops the oldest from the
        // list, and the fragment manager alone tears pages down.
        recent.remove(f);
        if (recent.size() >= 3) {
            recent.remove(0);
        }

        recent.add(f);
        return obj;
    }
}
