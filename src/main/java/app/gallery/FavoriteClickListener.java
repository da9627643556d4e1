package app.gallery;

import android.view.View;

import com.calvofen.jesus.Launcher;
import com.calvofen.jesus.item.GalleryFavoritesChangeEvent;
import com.calvofen.jesus.item.MineTabFavoritesChangeEvent;
import com.calvofen.jesus.orm.MyArt;
import com.calvofen.jesus.orm.ObjectBoxUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Toggles the favorite state of one painting in the mine list. Each click flips the icon and the
 * stored state together.
 */
public final class FavoriteClickListener implements View.OnClickListener {
    public final MineListAdapter.MineViewHolder holder;
    public final MyArt art;
    public final String paintingId;
    public final String sourceId;

    public FavoriteClickListener(MineListAdapter.MineViewHolder mineViewHolder, MyArt myArt, String str, String str2) {
        this.holder = mineViewHolder;
        this.art = myArt;
        this.paintingId = str;
        this.sourceId = str2;
    }

    @Override
    public final void onClick(View view) {
        Launcher.clickCount++;
        String str = this.paintingId;
        MineListAdapter.MineViewHolder mineViewHolder = this.holder;
        String str2 = this.sourceId;
        MyArt myArt = this.art;
        // A null art record counts as not liked, so the click marks the painting liked.
        if (myArt != null) {
            if (myArt.isLike()) {
                mineViewHolder.likeIcon.setImageResource(2131231074);
                ObjectBoxUtils.updatePaintingItem(false, str, str2);
            } else {
                mineViewHolder.likeIcon.setImageResource(2131231075);
                ObjectBoxUtils.updatePaintingItem(true, str, str2);
            }
        } else {
            mineViewHolder.likeIcon.setImageResource(2131231075);
            ObjectBoxUtils.updatePaintingItem(true, str, str2);
        }
        // Both tabs are notified on every click, whichever way the state flipped, so both can
        // refresh their favorites.
        EventBus.getDefault().post(new MineTabFavoritesChangeEvent());
        EventBus.getDefault().post(new GalleryFavoritesChangeEvent());
    }
}
