/*
 * Shows a full-screen grid of one theme's pictures. onCreate sizes the window and builds a
 * GalleryFragment adapter whose cells are the screen width divided by ImageConfig.columns. It then
 * fetches the theme's item list and hands the parsed CommonData entries to the adapter. Favourite
 * changes arriving on the event bus redraw the grid, and dismiss drops the adapter and unregisters
 * from the bus. activity and theme must be set before the dialog is shown, because onCreate reads
 * both.
 */
package home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.config.RequestClient;
import com.calvofen.jesus.item.CommonData;
import com.calvofen.jesus.item.GalleryFavoritesChangeEvent;
import com.calvofen.jesus.item.Themes;
import com.cat.paint.by.number.colorjoy.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.dialog.BaseDialog;
import app.gallery.GalleryFragment;
import config.ImageConfig;

/**
 * Shows one theme's pictures (the list themes/&lt;id&gt;/items.json on the resource server); a tap
 * opens the picture. The opener sets the content view and registers it on the event bus.
 */
public final class ThemeDialog extends BaseDialog {
    public Activity activity;
    public Themes theme;
    /**
     * Null before onCreate and after dismiss. Both the list callback and the bus handler check it,
     * so an answer that arrives after dismiss is dropped.
     */
    public GalleryFragment adapter;

    public ThemeDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((TextView) findViewById(R.id.name)).setText(theme.getId());
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // Columns below 1 become 1, so the width division cannot divide by zero. With 3 columns on
        // a 1080 px wide screen, each cell is 360 px.
        int columns = Math.max(1, ImageConfig.columns);
        adapter = new GalleryFragment(activity, activity.getResources().getDisplayMetrics().widthPixels / columns);
        RecyclerView list = (RecyclerView) findViewById(R.id.recycler_view);
        list.setLayoutManager(new GridLayoutManager(getContext(), columns));
        list.setAdapter(adapter);
        String url = RequestClient.buildUrl(RequestClient.resourceBaseUrl, theme.getId(), "items.json");
        app.home.GalleryMore.fetchList(url, arr -> {
            List<CommonData> items = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.optJSONObject(i);
                // Entries that are not JSON objects are skipped, and missing fields come back from
                // optString as empty strings.
                if (o != null) items.add(new CommonData(o.optString("id"), o.optString("xtag"), o.optString("flag")));
            }
            if (adapter != null) adapter.setItems(items);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoritesChanged(GalleryFavoritesChangeEvent event) {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        adapter = null;
        // The isRegistered check lets dismiss run without unregistering twice, whether the dialog
        // was never registered or dismiss is called a second time.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }
}
