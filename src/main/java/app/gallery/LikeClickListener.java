package app.gallery;

import android.view.View;

import com.calvofen.jesus.Launcher;
import com.calvofen.jesus.item.GalleryFavoritesChangeEvent;
import com.calvofen.jesus.item.MineTabFavoritesChangeEvent;
import com.calvofen.jesus.orm.MyArt;
import com.calvofen.jesus.orm.ObjectBoxUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Toggles an item's like state from the gallery.
 */
public final class LikeClickListener implements View.OnClickListener {
    public final GalleryFragment.PaintItemHolder holder;
    public final MyArt art;
    public final String itemId, flag;
    public LikeClickListener(GalleryFragment.PaintItemHolder holder, MyArt art, String itemId, String flag) {
        this.holder = holder;
        this.art = art;
        this.itemId = itemId;
        this.flag = flag;
    }

    @Override
    public void onClick(View v) {
        // Every click is counted, whether it likes or unlikes.
        Launcher.clickCount += 1L;
        String flag = this.flag;
        String itemId = this.itemId;
        GalleryFragment.PaintItemHolder holder = this.holder;
        MyArt art = this.art;
        // The choice uses the MyArt captured when this listener was built, not a fresh query. A
        // null art counts as "not liked", so the click likes it.
        if (art != null) {
            if (art.isLike()) {
                holder.likeIcon.setImageResource(2131231074);
                ObjectBoxUtils.updatePaintingItem(false, itemId, flag);
            } else {
                holder.likeIcon.setImageResource(2131231075);
                ObjectBoxUtils.updatePaintingItem(true, itemId, flag);
            }
        } else {
            // Same drawable the like branch uses, so liking looks the same whether or not a record
            // existed.
            holder.likeIcon.setImageResource(2131231075);
            ObjectBoxUtils.updatePaintingItem(true, itemId, flag);
        }
        // Posted on every click so the favorites tab can reload and the grids re-bind, as
        // FavoriteClickListener does.
        EventBus.getDefault().post(new MineTabFavoritesChangeEvent());
        EventBus.getDefault().post(new GalleryFavoritesChangeEvent());
    }
}
