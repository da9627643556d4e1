/*
 * Builds the library page from three lists: a horizontal theme strip, a horizontal strip of
 * more-apps banners, and a tabbed pager with one page per catalog category. Categories come from
 * the shared DataRepository catalog through onDataEvent. Themes and banners are fetched from the
 * resource server by loadRemote each time the view is created. The adapters exist only while the
 * view does; onDestroyView clears them, and the async callbacks check for that before using them.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calvofen.config.RequestClient;
import com.calvofen.jesus.item.AllFactory;
import com.calvofen.jesus.item.MoreData;
import com.calvofen.jesus.item.Themes;
import com.cat.paint.by.number.colorjoy.R;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;

import app.gallery.CategoryPagerAdapter;
import app.gallery.MoreAdapter;
import app.gallery.ThemesAdapter;
import home.BaseTabFragment;
import home.ThemeSelectListener;
import repository.DataRepository;

/** The library page: themes, more-apps banners and one picture grid per catalog category. */
public class ThemeTabFragment extends BaseTabFragment {
    /** Where more-apps visits from this page come from. */
    public String theme = "theme";
    /**
     * Null before onViewCreated and after onDestroyView, like the two adapters below.
     */
    public CategoryPagerAdapter categoryAdapter;
    public ThemesAdapter themesAdapter;
    public MoreAdapter moreAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_theme_tab, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Theme cells are sized by cellSize(3) from the base page; selections go to a
        // ThemeSelectListener bound to this page.
        themesAdapter = new ThemesAdapter(requireActivity(), cellSize(3));
        themesAdapter.listener = new ThemeSelectListener(this);
        RecyclerView themeList = view.findViewById(R.id.theme_list);
        themeList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        themeList.setAdapter(themesAdapter);

        moreAdapter = new MoreAdapter(requireActivity());
        moreAdapter.listener = new ThemeMoreListener(this);
        RecyclerView moreList = view.findViewById(R.id.more_banner_list);
        moreList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        moreList.setAdapter(moreAdapter);

        // Uses the child fragment manager, so the category pages follow this page's lifecycle.
        categoryAdapter = new CategoryPagerAdapter(getChildFragmentManager(), requireActivity());
        ViewPager pager = view.findViewById(R.id.category_pager);
        pager.setAdapter(categoryAdapter);
        ((TabLayout) view.findViewById(R.id.category_tabs)).setupWithViewPager(pager);
        // Fills the pager at once from any catalog that is already loaded; the 0 is never read.
        onDataEvent(0);
        // The remote lists are fetched again on every view creation; until they answer, both
        // strips stay empty.
        loadRemote();
    }

    /** Fills the category pages from the loaded catalog. */
    @Override
    public void onDataEvent(int cmd) {
        // cmd is ignored: any data event rebuilds the whole category list.
        AllFactory data = DataRepository.getInstance().data;
        // Does nothing before the view is built, after it is destroyed, or while no catalog is
        // loaded.
        if (categoryAdapter == null || data == null) return;
        categoryAdapter.categories.clear();
        // The list is replaced rather than merged, so removed categories disappear; the pager
        // adapter is then told to refresh all its pages.
        categoryAdapter.categories.addAll(data.getCategories());
        categoryAdapter.notifyDataSetChanged();
        categoryAdapter.refreshAll();
    }

    /** Themes and more-apps banners come from the resource server. */
    void loadRemote() {
        // The address is joined from the resource base URL and themes.json; only each object's id
        // is read, and non-object elements are skipped.
        RemoteList.fetch(RequestClient.buildUrl(RequestClient.resourceBaseUrl, "themes.json"), list -> {
            // The answer can arrive after onDestroyView has nulled the adapter, and is then
            // dropped.
            if (themesAdapter == null) return;
            themesAdapter.items.clear();
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.optJSONObject(i);
                if (o != null) themesAdapter.items.add(new Themes(o.optString("id")));
            }
            themesAdapter.notifyDataSetChanged();
        });
        // Same address as GalleryMore.url(); elements that are not objects parse to null and are
        // skipped.
        RemoteList.fetch(RequestClient.buildUrl(RequestClient.baseUrl, "more", "more.json"), list -> {
            if (moreAdapter == null) return;
            // Clearing first makes a repeated fetch replace the banners instead of adding them
            // twice.
            moreAdapter.items.clear();
            for (int i = 0; i < list.length(); i++) {
                MoreData d = GalleryMore.parse(list.optJSONObject(i));
                if (d != null) moreAdapter.items.add(d);
            }
            moreAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the adapters turns late remote answers and data events into no-ops.
        themesAdapter = null;
        moreAdapter = null;
        categoryAdapter = null;
    }
}
