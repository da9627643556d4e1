/*
 * Shows promotional entries as MoreData rows with a banner image, a name and an optional tag
 * badge; tapping a row hands that entry to MoreBannerClickListener. The banner is loaded with
 * Glide through DrawableLoadListener, using one placeholder for both loading and failure and
 * rounded corners from ImageConfig.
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

import java.util.ArrayList;

import config.ImageConfig;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class MoreAdapter extends RecyclerView.Adapter {
    /**
     * Set from outside; MoreBannerClickListener acts on a confirm only when this is set, and casts
     * it to ThemeMoreListener.
     */
    public MoreListener listener;

    /**
     * Raw list of MoreData entries, cast on each bind.
     */
    public final ArrayList items = new ArrayList();
    public final Activity activity;
    public MoreAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final MoreViewHolder holder = (MoreViewHolder)viewHolder;
        holder.itemView.setTag(this.items.get(position));
        final MoreData data = (MoreData)this.items.get(position);
        String image = data.getImage();
        Log.i("img--", "img--- getImage " + image);
        // The URL passed to Glide is built from the entry's name by RequestClient; the getImage
        // value is only logged.
        image = RequestClient.getImageUrl(data.getName());
        RequestBuilder<Drawable> builder = Glide.with(holder.root).load(image);
        builder.listener(new DrawableLoadListener());

        builder.placeholder(R.drawable.more_banner_placeholder).error(R.drawable.more_banner_placeholder).transform(new RoundedCorners(ImageConfig.cornerRadius)).into(holder.image);
        int tag = data.getTag();
        // A tag value of 1 shows the badge; any other value hides it, which also resets a recycled
        // row.
        if (tag == 1) {
            holder.tag.setVisibility(View.VISIBLE);
        } else {
            holder.tag.setVisibility(View.GONE);
        }

        holder.name.setText(data.getName());
        holder.root.setOnClickListener(new MoreBannerClickListener(holder, data));
    }

    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_gallery_top_more_item, parent, false);
        return new MoreViewHolder(view);
    }

    /**
     * Declares no methods; it only marks a listener, which the click handler casts to
     * ThemeMoreListener.
     */
    public interface MoreListener  {
    }

    public final class MoreViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final ImageView image;
        public final TextView tag;
        public final TextView name;
        final MoreAdapter adapter;
        public MoreViewHolder(@NonNull View root) {
            super(root);
            this.adapter = MoreAdapter.this;
            this.root = root;
            this.image = (ImageView)root.findViewById(R.id.frg_explore_item_image);
            this.tag = (TextView)root.findViewById(R.id.frg_explore_item_tag);
            this.name = (TextView)root.findViewById(R.id.name);
        }
    }
}
