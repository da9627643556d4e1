/*
 * Page 1 of the main pager. It shows a tab strip over a nested pager whose two pages, from
 * TopPagerAdapter, list works in progress and completed works.
 */
package home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.cat.paint.by.number.colorjoy.R;
import com.google.android.material.tabs.TabLayout;

import java.util.LinkedHashMap;

import app.gallery.TopPagerAdapter;

/** Page 1 of the main pager (My Art): the works in progress and the completed ones. */
public final class MoreTabFragment extends BaseTabFragment {
    public TopPagerAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more_tab, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // LinkedHashMap keeps insertion order, so key 0 (in progress) is the first tab and key 1
        // (completed) the second.
        LinkedHashMap<Integer, String> titles = new LinkedHashMap<>();
        titles.put(0, getString(R.string.appa_in_progress));
        titles.put(1, getString(R.string.appa_completed));
        // The child fragment manager ties the nested pages to this fragment's lifecycle rather
        // than the activity's.
        adapter = new TopPagerAdapter(getChildFragmentManager(), requireActivity(), titles);
        ViewPager pager = view.findViewById(R.id.mine_pager);
        pager.setAdapter(adapter);
        ((TabLayout) view.findViewById(R.id.mine_tabs)).setupWithViewPager(pager);
    }
}
