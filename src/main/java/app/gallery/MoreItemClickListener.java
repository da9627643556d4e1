/*
 * Opens an install dialog for the tapped MoreData item. Only if the user confirms is the item
 * passed to the adapter's listener; cancelling does nothing.
 */
package app.gallery;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import app.listener.DialogListener;
import com.calvofen.jesus.item.MoreData;
import app.dialog.AppInstallDialog;

public final class MoreItemClickListener implements View.OnClickListener {
    public final MoreAdapter2.MoreViewHolder holder;
    public final MoreData item;

    public MoreItemClickListener(MoreAdapter2.MoreViewHolder moreViewHolder, MoreData moreData) {
        this.holder = moreViewHolder;
        this.item = moreData;
    }

    @Override
    public final void onClick(View view) {
        // The activity is cast to FragmentActivity for the dialog; this cast holds because
        // MoreAdapter2's constructor only accepts a FragmentActivity.
        Context context = this.holder.adapter.activity;
        final MoreData moreData = this.item;
        AppInstallDialog appInstallDialog = new AppInstallDialog((FragmentActivity) context, moreData);
        appInstallDialog.controller = new DialogListener() {
            @Override
            public final void onCancel() {
            }

            @Override
            public final void onConfirm() {
                // The listener is read when the user confirms, not when the item is clicked, so a
                // listener set after the dialog opened is still used.
                MoreAdapter2.MoreItemListener moreItemListener = MoreItemClickListener.this.holder.adapter.listener;
                if (moreItemListener != null) {
                    moreItemListener.onItemClick(moreData);
                }
            }
        };
        appInstallDialog.show();
    }
}
