/*
 * Toggles a painting's favorite state when the like icon is tapped. It swaps the icon, stores the
 * new state through ObjectBoxUtils, and then posts two EventBus events so any tab subscribed to
 * them can refresh its favorites.
 */
package app.gallery;

import android.view.View;

import com.cat.paint.by.number.colorjoy.R;
import com.calvofen.jesus.Launcher;
import com.calvofen.jesus.item.GalleryFavoritesChangeEvent;
import com.calvofen.jesus.item.MineTabFavoritesChangeEvent;
import com.calvofen.jesus.orm.MyArt;
import com.calvofen.jesus.orm.ObjectBoxUtils;
import org.greenrobot.eventbus.EventBus;

public final class FavoriteClickListener implements View.OnClickListener {
    public final MineListAdapter.MineViewHolder holder;
    public final MyArt art;
    public final String paintingId;
    public final String xtag;

    public FavoriteClickListener(MineListAdapter.MineViewHolder holder, MyArt art, String paintingId, String xtag) {
        this.holder = holder;
        this.art = art;
        this.paintingId = paintingId;
        this.xtag = xtag;
    }

    @Override
    public final void onClick(View view) {
        // Counts every tap, whichever branch runs below.
        Launcher.clickCount++;
        // With no art record, the tap is handled like an unliked painting: the icon turns selected
        // and true is stored.
        if (art != null) {
            if (art.isLike()) {
                holder.likeIcon.setImageResource(R.drawable.ic_like_normal);
                ObjectBoxUtils.updatePaintingItem(false, paintingId, xtag);
            } else {
                holder.likeIcon.setImageResource(R.drawable.ic_like_selected);
                ObjectBoxUtils.updatePaintingItem(true, paintingId, xtag);
            }
        } else {
            holder.likeIcon.setImageResource(R.drawable.ic_like_selected);
            ObjectBoxUtils.updatePaintingItem(true, paintingId, xtag);
        }
        // Both events are posted after the write in every branch.
        EventBus.getDefault().post(new MineTabFavoritesChangeEvent());
        EventBus.getDefault().post(new GalleryFavoritesChangeEvent());
    }
}
