/*
 * Shows one catalog category as a grid of square cells backed by GalleryFragment. onViewCreated
 * builds the grid. refresh fills it from the shared DataRepository catalog, using the category
 * index from the arguments. The grid is rebound on resume and on favourite changes so that likes
 * and progress stay current. EventBus registration lasts from onViewCreated to onDestroyView, and
 * the adapter is dropped with the view so that late calls do nothing.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.jesus.item.AllFactory;
import com.calvofen.jesus.item.GalleryFavoritesChangeEvent;
import com.cat.paint.by.number.colorjoy.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import app.gallery.GalleryFragment;
import config.ImageConfig;
import repository.DataRepository;

/** The picture grid of one catalog category (argument "extra_index"). */
public final class CategoryFragment extends Fragment {
    /**
     * Typed as a plain adapter and null after the view is destroyed; refresh and the event
     * handlers check it before use.
     */
    public RecyclerView.Adapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The column count is kept at 1 or more so the cell-size division never divides by zero.
        int columns = Math.max(1, ImageConfig.columns);
        // Cell side = screen width / columns; e.g. 1080 px over 3 columns gives 360 px cells.
        adapter = new GalleryFragment(requireActivity(), getResources().getDisplayMetrics().widthPixels / columns);
        RecyclerView grid = view.findViewById(R.id.category_grid);
        grid.setLayoutManager(new GridLayoutManager(getContext(), columns));
        grid.setAdapter(adapter);
        // The first fill runs before EventBus registration, from whatever catalog is already
        // loaded.
        refresh();
        EventBus.getDefault().register(this);
    }

    /** Reloads this category's pictures from the catalog. */
    public void refresh() {
        // The instanceof check also covers a null adapter after onDestroyView.
        if (!(adapter instanceof GalleryFragment)) return;
        AllFactory data = DataRepository.getInstance().data;
        // Missing arguments mean category 0, and getInt also gives 0 when the key is absent.
        int index = getArguments() == null ? 0 : getArguments().getInt("extra_index");
        List<AllFactory.Category> categories = data == null ? null : data.getCategories();
        // With no catalog, no category list or an index past the end, the grid keeps what it
        // shows.
        if (categories == null || index >= categories.size()) return;
        ((GalleryFragment) adapter).setItems(categories.get(index).getItems());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoritesChanged(GalleryFavoritesChangeEvent event) {
        // A full rebind is enough, since every bind reads the like state from the store again.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds on return, e.g. from PlayArea, so newly saved progress and completion marks
        // show.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, which runs again if the view is
        // recreated.
        EventBus.getDefault().unregister(this);
        adapter = null;
    }
}
