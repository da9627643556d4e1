/*
 * Click handler that opens a NativeAdDialog for one item, built from the gallery activity reached
 * through the holder and the item's id and xtag captured at construction.
 */
package app.gallery;

import android.view.View;

import app.dialog.NativeAdDialog;

import com.calvofen.jesus.item.CommonData;

public final class ItemInfoClickListener implements View.OnClickListener {
    public final GalleryFragment.MoreItemHolder holder;
    public final CommonData item;
    public ItemInfoClickListener(GalleryFragment.MoreItemHolder holder, CommonData item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        new NativeAdDialog(holder.gallery.activity, item.getItemId(), item.getXtag()).show();
    }
}
