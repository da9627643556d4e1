/*
 * Lists Themes entries in a RecyclerView as cards showing the theme id as a name above a cover
 * image. The caller fills items and may set listener. Each bind loads the cover through
 * ThemeImageLoader from a URL under RequestClient.resourceBaseUrl and attaches a
 * ThemeClickListener, which reaches back to this adapter through the holder.
 */
package app.gallery;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cat.paint.by.number.colorjoy.R;
import com.calvofen.config.RequestClient;
import com.calvofen.jesus.item.Themes;
import app.image.ThemeImageLoader;

import java.util.ArrayList;

public final class ThemesAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final int itemWidth;
    /**
     * Raw list that must hold Themes, because onBindViewHolder casts each element.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Empty interface; ThemeClickListener casts it to ThemeSelectListener, and while it is null a
     * tap does nothing.
     */
    public ThemeItemListener listener;

    public interface ThemeItemListener {
    }

    public final class ThemeViewHolder extends RecyclerView.ViewHolder {
        // owning adapter, read by the item click listener
        public final ThemesAdapter adapter;
        public final View rootView;
        public final ImageView cover;
        public final TextView nameView;

        public ThemeViewHolder(@NonNull View view) {
            super(view);
            this.adapter = ThemesAdapter.this;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int i10 = ThemesAdapter.this.itemWidth;
            layoutParams.width = i10;
            // Height is the width plus the margin_padding_dip30 dimension, so each cell is taller
            // than it is wide by that amount; for example, a width of 300 px and a dimension of 90
            // px give a 300 by 390 cell.
            layoutParams.height = ThemesAdapter.this.activity.getResources().getDimensionPixelSize(R.dimen.margin_padding_dip30) + i10;
            this.rootView = view;
            this.cover = (ImageView) view.findViewById(R.id.frg_explore_item_image);
            this.nameView = (TextView) view.findViewById(R.id.name);
        }
    }

    public ThemesAdapter(FragmentActivity fragmentActivity, int itemWidth) {
        this.activity = fragmentActivity;
        this.itemWidth = itemWidth;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        // Ids equal positions, so an item that moves in the list gets a new id.
        return position;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ThemeViewHolder themeViewHolder = (ThemeViewHolder) viewHolder;
        themeViewHolder.itemView.setTag(this.items.get(position));
        Themes themes = (Themes) this.items.get(position);
        String id = themes.getId();
        themeViewHolder.nameView.setText(id);
        // The cover URL is built from resourceBaseUrl, then the theme id, then cover.jpg; the same
        // id is shown as the name.
        ThemeImageLoader.loadCover(themeViewHolder.adapter.activity, themeViewHolder.rootView, id, RequestClient.buildUrl(RequestClient.resourceBaseUrl, id, "cover.jpg"), themeViewHolder.cover);
        themeViewHolder.rootView.setOnClickListener(new ThemeClickListener(themeViewHolder, themes));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ThemeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_themes_list_item, viewGroup, false));
    }
}
