/*
 * Supplies one CategoryFragment page per entry in categories to a ViewPager and keeps two records
 * of live pages. fragments maps each position to the fragment getItem created for it and loses
 * that entry in destroyItem. recentFragments holds the last three fragments handed out by
 * instantiateItem. refreshAll walks both records to redraw pages, and getPageTitle turns each
 * category into a tab title, swapping the raw name through categoryNames.
 */
package app.gallery;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cat.paint.by.number.colorjoy.R;
import com.calvofen.jesus.item.AllFactory;

import app.home.CategoryFragment;
import app.text.Texts;

import java.util.ArrayList;
import java.util.HashMap;

public final class CategoryPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Keyed by page position; getItemPosition reads the key back, so a stored page reports the
     * position it was created for.
     */
    public final SparseArray<Object> fragments = new SparseArray<>();
    public final ArrayList recentFragments = new ArrayList();

    public Activity activity;

    public final ArrayList categories;
    /**
     * Maps a category's raw name to its display title; the constructor fills only the "All" entry,
     * from the first string of the categories resource.
     */
    public final HashMap categoryNames;

    public CategoryPagerAdapter(FragmentManager manager, FragmentActivity activity) {
        super(manager);
        this.categories = new ArrayList();
        this.categoryNames = new HashMap();
        String[] categories = activity.getResources().getStringArray(R.array.categories);
        this.categoryNames.put("All", categories[0]);
    }

    @Override
    public final @NonNull Fragment getItem(int position) {
        Fragment f = new CategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_index", position);
        f.setArguments(bundle);
        this.fragments.append(position, f);
        return f;
    }

    public final void refreshAll() {
        ArrayList recent = this.recentFragments;
        // The pager is told to re-query positions only while no page has been instantiated; once
        // recent pages exist, they are redrawn through their adapters below instead.
        if (recent.size() == 0) {
            notifyDataSetChanged();
        }

        int index;
        // The cast holds because getItem is the only method here that appends to fragments, and it
        // stores only CategoryFragment instances.
        for (index = 0; index < this.fragments.size(); ++index) {
            ((CategoryFragment) this.fragments.get(this.fragments.keyAt(index))).refresh();
        }

        for (index = 0; index < recent.size(); ++index) {
            Object f = recent.get(index);
            if (f instanceof CategoryFragment) {
                CategoryFragment fragment = (CategoryFragment) f;
                RecyclerView.Adapter adapter = fragment.adapter;
                // A fragment whose adapter is not set yet is skipped.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }

    }

    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Removes by key, which is the position the page was created for.
        this.fragments.remove(position);
    }

    public final int getCount() {
        return this.categories.size();
    }

    /**
     * A page's position is its key; a fragment it does not hold gives -1 (POSITION_UNCHANGED).
     */
    public final int getItemPosition(Object object) {
        int index = this.fragments.indexOfValue(object);
        return index < 0 ? index : this.fragments.keyAt(index);
    }

    public final CharSequence getPageTitle(int position) {
        String name = "";
        ArrayList categories = this.categories;
        try {
            // The bounds check needs size of at least position + 1: with 3 categories, position 2
            // passes and position 3 returns "None".
            if (categories.size() != 0 && categories.size() >= position + 1) {
                if (categories.get(position) != null) {
                    name = ((AllFactory.Category) categories.get(position)).getName();
                    HashMap names = this.categoryNames;
                    // Names without a mapping are shown as they are.
                    if (names.containsKey(name)) {
                        name = (String) names.get(name);
                    }
                } else {
                    return "None";
                }
            } else {
                return "None";
            }
        } catch (Exception e) {
            e.printStackTrace();
            name = "All";
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(Texts.concat(" ", name, " "));
        // The span starts at 1, so the leading space stays normal size and the rest is 1.2 times
        // larger.
        builder.setSpan(new RelativeSizeSpan(1.2F), 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public final @NonNull Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        Fragment f = (Fragment) obj;
        ArrayList recent = this.recentFragments;
        // Caps the list at three, so adding a fourth drops the oldest first; a fragment
        // instantiated again is appended again and can be listed twice.
        if (recent.size() >= 3) {
            recent.remove(0);
        }

        recent.add(f);
        return obj;
    }
}
