/*
 * Page 2 of the main pager. It wires the settings and premium buttons and fills a three-column
 * grid of more-apps entries from GalleryMore.fetch. MoreAdapter2 reports confirmed taps back
 * through onItemClick, which logs them and opens the store page. adapter lives only between
 * onViewCreated and onDestroyView.
 */
package home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.jesus.item.MoreData;
import com.cat.paint.by.number.colorjoy.R;

import app.dialog.PremiumDialog;
import app.dialog.SettingsDialog;
import app.gallery.MoreAdapter2;
import app.home.GalleryMore;
import util.Analytics;

/** Page 2 of the main pager (More): settings, premium and the more-apps list. */
public final class GalleryTabFragment extends BaseTabFragment implements MoreAdapter2.MoreItemListener {
    public MoreAdapter2 adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gallery_tab, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.more_settings).setOnClickListener(v -> openSettings());
        view.findViewById(R.id.more_premium).setOnClickListener(v -> new PremiumDialog(requireActivity()).show());
        // One size, from cellSize(3), serves as both the width and height arguments, with a
        // twelfth of it as the last; a size of 360 gives 30.
        int size = cellSize(3);
        adapter = new MoreAdapter2(requireActivity(), size, size, size / 12);
        adapter.listener = this;
        RecyclerView list = view.findViewById(R.id.more_app_list);
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list.setAdapter(adapter);
        GalleryMore.fetch(arr -> {
            // The fetch can finish after onDestroyView has set adapter to null, and this check
            // drops the result instead of touching a dead view.
            if (adapter == null) return;
            // The list is rebuilt from scratch on each result; entries that GalleryMore.parse
            // returns as null are skipped, so the grid may hold fewer items than the array.
            adapter.items.clear();
            for (int i = 0; i < arr.length(); i++) {
                MoreData d = GalleryMore.parse(arr.optJSONObject(i));
                if (d != null) adapter.items.add(d);
            }
            adapter.notifyDataSetChanged();
        });
    }

    void openSettings() {
        SettingsDialog dialog = new SettingsDialog(requireActivity());
        // The activity and content view are set before show, so the dialog has both when it opens.
        dialog.activity = requireActivity();
        dialog.setContentView(R.layout.dialog_settings);
        dialog.show();
    }

    /** A confirmed more-apps entry opens the app's store page. */
    @Override
    public void onItemClick(MoreData moreData) {
        Analytics.logEvent("more_app_click", moreData.getName());
        // "more" is passed as the source along with the package name and link, after the click has
        // been logged.
        Analytics.openAppPage(requireActivity(), "more", moreData.getPackageName(), moreData.getLink());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Marks the page as gone for the pending fetch callback and drops the adapter with the
        // view.
        adapter = null;
    }
}
