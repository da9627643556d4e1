/*
 * Toggles an artwork's liked state from a gallery paint row: it switches the holder's like icon
 * and writes the new state through ObjectBoxUtils, keyed by item id and xtag. The MyArt it holds
 * is the row's state at bind time, so a null art counts as not liked and the click likes it.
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

public final class LikeClickListener implements View.OnClickListener {
    public final GalleryFragment.PaintItemHolder holder;
    public final MyArt art;
    public final String itemId, xtag;
    public LikeClickListener(GalleryFragment.PaintItemHolder holder, MyArt art, String itemId, String xtag) {
        this.holder = holder;
        this.art = art;
        this.itemId = itemId;
        this.xtag = xtag;
    }

    @Override
    public void onClick(View v) {
        // Shared static click counter, raised once per tap.
        Launcher.clickCount += 1L;
        // Icon and stored value move together: liked art gets the normal icon and false, anything
        // else the selected icon and true.
        if (art != null) {
            if (art.isLike()) {
                holder.likeIcon.setImageResource(R.drawable.ic_like_normal);
                ObjectBoxUtils.updatePaintingItem(false, itemId, xtag);
            } else {
                holder.likeIcon.setImageResource(R.drawable.ic_like_selected);
                ObjectBoxUtils.updatePaintingItem(true, itemId, xtag);
            }
        } else {
            holder.likeIcon.setImageResource(R.drawable.ic_like_selected);
            ObjectBoxUtils.updatePaintingItem(true, itemId, xtag);
        }
        // Posted on every click so the favorites tab can reload and the grids re-bind, as
        // FavoriteClickListener does.
        EventBus.getDefault().post(new MineTabFavoritesChangeEvent());
        EventBus.getDefault().post(new GalleryFavoritesChangeEvent());
    }
}
