/*
 * Shows MoreData entries in a RecyclerView, each as a fixed-size rounded image with an optional
 * label. The caller fills items and may set listener. Each bind loads the image with Glide from a
 * URL built on RequestClient.baseUrl and attaches a MoreItemClickListener, which reaches back to
 * this adapter through the holder. Item width, height and padding are fixed at construction and
 * applied to every created view.
 */
package app.gallery;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.cat.paint.by.number.colorjoy.R;
import com.calvofen.config.RequestClient;
import com.calvofen.jesus.item.MoreData;
import config.ImageConfig;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;

public final class MoreAdapter2 extends RecyclerView.Adapter {
    public final Activity activity;
    public final int itemHeight;
    public final int itemPadding;
    public final int itemWidth;
    /**
     * Raw list that must hold MoreData, because onBindViewHolder casts each element; any other
     * type fails with ClassCastException at bind time.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Optional; while it is null, confirming the dialog opened by a click does nothing further.
     */
    public MoreItemListener listener;

    public interface MoreItemListener {
        void onItemClick(MoreData moreData);
    }

    public final class MoreViewHolder extends RecyclerView.ViewHolder {
        // owning adapter, read by the item click listener
        public final MoreAdapter2 adapter;
        public final View rootView;
        public final ImageView image;
        public final TextView tagView;

        public MoreViewHolder(@NonNull View view) {
            super(view);
            this.adapter = MoreAdapter2.this;
            // Because inflate was given the parent with attachToRoot false, the view already has
            // layout params; they are overwritten so every cell is itemWidth by itemHeight.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = MoreAdapter2.this.itemWidth;
            layoutParams.height = MoreAdapter2.this.itemHeight;
            int i10 = MoreAdapter2.this.itemPadding;
            // The same padding on all four sides insets the content inside the fixed cell.
            view.setPadding(i10, i10, i10, i10);
            this.rootView = view;
            this.image = (ImageView) view.findViewById(R.id.frg_explore_item_image);
            this.tagView = (TextView) view.findViewById(R.id.frg_explore_item_tag);
        }
    }

    public MoreAdapter2(FragmentActivity fragmentActivity, int itemWidth, int itemHeight, int itemPadding) {
        this.activity = fragmentActivity;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.itemPadding = itemPadding;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MoreViewHolder moreViewHolder = (MoreViewHolder) viewHolder;
        moreViewHolder.itemView.setTag(this.items.get(position));
        MoreData moreData = (MoreData) this.items.get(position);
        Log.i("dev--", "dev--- getImage " + moreData.getImage());
        View rootView = moreViewHolder.rootView;
        // The image URL comes from RequestClient.buildUrl(baseUrl, image). One drawable serves as
        // both placeholder and error image, and corners are rounded by ImageConfig.cornerRadius.
        RequestBuilder<Drawable> requestBuilder = Glide.with(rootView).load(RequestClient.buildUrl(RequestClient.baseUrl, moreData.getImage()));
        requestBuilder.listener(new DrawableLoadListener2());
        requestBuilder.placeholder(R.drawable.banner_loading).error(R.drawable.banner_loading).transform(new RoundedCorners(ImageConfig.cornerRadius)).into(moreViewHolder.image);
        // Only tag value 1 shows the label. Any other value hides it with
        // View.GONE.
        if (moreData.getTag() == 1) {
            moreViewHolder.tagView.setVisibility(View.VISIBLE);
        } else {
            moreViewHolder.tagView.setVisibility(View.GONE);
        }
        // A new listener is made on each bind, so a recycled view carries this position's item
        // rather than an earlier one.
        rootView.setOnClickListener(new MoreItemClickListener(moreViewHolder, moreData));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new MoreViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_more_item, viewGroup, false));
    }
}
