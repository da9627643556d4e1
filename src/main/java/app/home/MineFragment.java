/*
 * Shows the user's own works as a grid of square cells backed by MineListAdapter, either
 * in-progress or completed, chosen by the page index argument. Every reload goes through the
 * adapter's refreshListener: once after creation, on each resume, on a favourites change event and
 * on a data event with cmd 3. The EventBus registration lasts across view recreations until
 * onDestroy.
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

import com.calvofen.jesus.item.DataResponseEvent;
import com.calvofen.jesus.item.MineTabFavoritesChangeEvent;
import com.cat.paint.by.number.colorjoy.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.gallery.MineListAdapter;
import config.ImageConfig;

/** The user's works: page "index" 0 in progress, 1 completed. */
public final class MineFragment extends Fragment {
    /**
     * Created in onViewCreated and null before it, which is why the lifecycle and event handlers
     * check it.
     */
    public MineListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int columns = Math.max(1, ImageConfig.columns);
        // Only index 0, or missing arguments, gives the in-progress list; any other index, not
        // just 1, gives completed works.
        boolean inProgress = getArguments() == null || getArguments().getInt("index") == 0;
        // Cell side = screen width / columns, as in the category grid.
        adapter = new MineListAdapter(requireActivity(), getResources().getDisplayMetrics().widthPixels / columns, inProgress);
        RecyclerView list = view.findViewById(R.id.mine_list);
        list.setLayoutManager(new GridLayoutManager(getContext(), columns));
        list.setAdapter(adapter);
        adapter.refreshListener.onRefresh();
        // onViewCreated can run again for the same fragment when its view is recreated, while
        // registration lasts until onDestroy; the check keeps EventBus from registering it twice,
        // which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) adapter.refreshListener.onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoritesChanged(MineTabFavoritesChangeEvent event) {
        if (adapter != null) adapter.refreshListener.onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEvent(DataResponseEvent event) {
        // Only data events with cmd 3 reload the list; other commands are ignored.
        if (event.getCmd() == 3 && adapter != null) adapter.refreshListener.onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }
}
