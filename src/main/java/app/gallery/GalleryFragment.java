/*
 * Backs a category grid with two cell kinds: picture cells, and promo info cells for entries whose
 * xtag holds a "|". setItems copies the entries in. Each bind reads the user's stored work from
 * the ObjectBox store to pick the cover source and to set the hard, ad-lock, progress, completed
 * and like marks. A tap on a picture either opens PlayArea through openPlayArea or, for a locked
 * video picture, offers a rewarded ad whose listener gets the item id and flag. It is a
 * RecyclerView adapter, which CategoryFragment installs on its grid.
 */
package app.gallery;

import android.app.Activity;
import android.coloring.tm.monetize.AdRunEnvironment;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.config.RequestClient;
import com.calvofen.jesus.Launcher;
import com.calvofen.jesus.PlayArea;
import com.calvofen.jesus.item.CommonData;
import com.calvofen.jesus.orm.MyArt;
import com.calvofen.jesus.orm.ObjectBoxUtils;
import com.cat.paint.by.number.colorjoy.R;

import java.util.ArrayList;
import java.util.List;

import ads.AdDisplayer;
import app.dialog.WatchRewardConfirmDialog;
import app.image.ThemeImageLoader;
import app.profile.ProfileUtils;
import ads.AdPlacements;
import util.Analytics;
import util.PrefsUtils;

/**
 * The picture grid of a category: covers with their hard, video and like marks. Catalog entries
 * whose xtag is a "package|link" pair are info rows (banner id/banner.png) that open NativeAdDialog.
 */
public final class GalleryFragment extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Host activity for launching PlayArea, reading preferences, showing dialogs and loading
     * images; startActivityForResult is called on it, so the result goes to the activity and not
     * to this adapter.
     */
    public final Activity activity;
    /**
     * Side length in pixels of every cell; both holders force their root's width and height to it,
     * so cells are square.
     */
    public final int itemSize;
    /**
     * The adapter's own copy of the entries; positions index straight into it, and only setItems
     * replaces its content.
     */
    public final List<CommonData> items = new ArrayList<>();

    public GalleryFragment(Activity activity, int itemSize) {
        this.activity = activity;
        this.itemSize = itemSize;
    }

    /**
     * Copies the given list instead of keeping it, so later changes to the caller's list show only
     * after another setItems call; null leaves the grid empty. The full notify rebinds every
     * visible cell.
     */
    public void setItems(List<CommonData> data) {
        items.clear();
        if (data != null) items.addAll(data);
        notifyDataSetChanged();
    }

    /** Prepares the play ad, turns the app-switch ad off and opens the picture. */
    public static void openPlayArea(GalleryFragment owner, String itemId, String flag, boolean unlockedByReward) {
        Activity activity = owner.activity;
        // Starts loading the play interstitial before PlayArea is launched.
        AdDisplayer.loadAd(activity, AdPlacements.playInterstitial);
        AdRunEnvironment.setAdSwitchEnable(false);
        Intent intent = new Intent(activity, PlayArea.class);
        // src tells PlayArea whether the picture was unlocked by a rewarded video ("src_ad_video")
        // or opened normally ("src_normal").
        intent.putExtra("src", unlockedByReward ? "src_ad_video" : "src_normal");
        intent.putExtra("g_flag", flag);
        intent.putExtra("K_FROM_THEMES", false);
        intent.putExtra("itemId", itemId);
        // Request code 1111 is used on the activity, so the result arrives in the activity's
        // onActivityResult.
        activity.startActivityForResult(intent, 1111);
    }

    /**
     * An entry is a promo when its xtag contains a pipe, e.g. "pkg|link"; a null xtag means a
     * picture. This decides the view type, so it must agree with onCreateViewHolder.
     */
    static boolean isPromo(CommonData d) {
        return d.getXtag() != null && d.getXtag().contains("|");
    }

    /** A video picture needs a watched ad first unless it was unlocked or premium is on. */
    boolean locked(CommonData d) {
        // Only entries whose xtag contains "video" can be locked; e.g. "hard,video" can be, "hard"
        // never is.
        if (d.getXtag() == null || !d.getXtag().contains("video")) return false;
        // The watched preference is searched as plain text for the item id; a null preference
        // counts as nothing watched, so the picture stays locked unless the profile preference is
        // enabled.
        String watched = PrefsUtils.getString(activity, "sp:watch:video");
        return (watched == null || !watched.contains(d.getItemId())) && !ProfileUtils.isPrefEnabled(activity);
    }

    void onPictureClick(CommonData d) {
        // The counter goes up for every picture tap, locked or not, before any branch.
        Launcher.clickCount++;
        Analytics.logEvent("pic_click", d.getItemId());
        if (locked(d)) {
            Analytics.logEvent("pic_video_click", AdPlacements.unlockVideo);
            WatchRewardConfirmDialog dialog = new WatchRewardConfirmDialog(activity, "");
            // Runs only when the dialog's action fires. If the unlock video is ready, it is shown
            // with a RewardAdListener carrying this item's id and flag. Otherwise a loading toast
            // shows and a load starts, so a later confirm can show the video.
            dialog.actionListener = () -> {
                if (AdDisplayer.isLoaded(AdPlacements.unlockVideo)) {
                    AdDisplayer.showAd(activity, AdPlacements.unlockVideo, new RewardAdListener(this, d.getItemId(), d.getFlag()));
                } else {
                    android.widget.Toast.makeText(activity, R.string.video_loading, android.widget.Toast.LENGTH_LONG).show();
                    AdDisplayer.loadAd(activity, AdPlacements.unlockVideo);
                }
            };
            dialog.show();
            // Returning here keeps a locked picture from opening directly from this tap.
            return;
        }
        openPlayArea(this, d.getItemId(), d.getFlag(), false);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 1 for promo rows and 0 for pictures; onCreateViewHolder relies on exactly these values.
        return isPromo(items.get(position)) ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Each view type has its own layout; any type other than 1 falls back to a picture cell.
        if (viewType == 1) return new MoreItemHolder(inflater.inflate(R.layout.item_gallery_more, parent, false));
        return new PaintItemHolder(inflater.inflate(R.layout.mine_view_universal_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommonData d = items.get(position);
        Uri cover = Uri.parse("file:///android_asset/items/" + d.getItemId() + "/cover.jpg");
        if (holder instanceof MoreItemHolder) {
            MoreItemHolder h = (MoreItemHolder) holder;
            // Promo banners load from a server address joined from the base URL, the item id and
            // banner.png; taps go to an ItemInfoClickListener, and binding ends here.
            ThemeImageLoader.load(activity, h.image, Uri.parse(RequestClient.url(new String[]{RequestClient.baseUrl, d.getItemId(), "banner.png"})), h.image);
            h.itemView.setOnClickListener(new ItemInfoClickListener(h, d));
            return;
        }
        PaintItemHolder h = (PaintItemHolder) holder;
        MyArt art = ObjectBoxUtils.queryPaintingItem(d.getItemId());
        // A work counts as started when a stored record exists whose status is not "normal" in any
        // letter case; a missing record or a null status means not started.
        boolean started = art != null && art.getStatus() != null && !art.getStatus().equalsIgnoreCase("normal");
        if (started) {
            // Started works show the user's saved PNG with both Glide caches skipped, so each bind
            // reads the file as it is now instead of an older cached copy; an unreadable file
            // shows banner_loading.
            com.bumptech.glide.Glide.with(activity).load(new java.io.File(ProfileUtils.getPngImagePath(activity, d.getItemId())))
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .error(R.drawable.banner_loading).into(h.cover);
        } else {
            ThemeImageLoader.load(activity, h.cover, cover, h.cover);
        }
        String xtag = d.getXtag();
        // Every mark's visibility is set on every bind because holders are recycled and would
        // otherwise keep the previous entry's marks.
        h.hardTag.setVisibility(xtag != null && xtag.contains("hard") ? View.VISIBLE : View.GONE);
        h.adIcon.setVisibility(locked(d) ? View.VISIBLE : View.GONE);
        h.tag.setVisibility(View.GONE);
        // started already proves art is not null here; "completed" is matched ignoring case.
        boolean completed = started && art.getStatus().equalsIgnoreCase("completed");
        h.progressLayout.setVisibility(started ? View.VISIBLE : View.GONE);
        h.completedIcon.setVisibility(completed ? View.VISIBLE : View.GONE);
        // Shows the percent text only for works in progress above 0%; e.g. a started work at 0%
        // shows the progress layout without text.
        h.progressText.setVisibility(started && !completed && art.getPercent() > 0 ? View.VISIBLE : View.GONE);
        if (started && !completed) h.progressText.setText(art.getPercent() + "%");
        // With no stored record, the normal like icon shows; the LikeClickListener gets the
        // record, which may be null, with the id and xtag.
        h.likeIcon.setImageResource(art != null && art.isLike() ? R.drawable.ic_like_selected : R.drawable.ic_like_normal);
        h.likeIcon.setOnClickListener(new LikeClickListener(h, art, d.getItemId(), d.getXtag()));
        // Each bind replaces the listener with one bound to this position's entry.
        h.cover.setOnClickListener(v -> onPictureClick(d));
    }

    /** A picture cell. */
    public final class PaintItemHolder extends RecyclerView.ViewHolder {
        /**
         * The adapter that created this cell, for code that holds only the holder.
         */
        public final GalleryFragment gallery = GalleryFragment.this;
        public final ImageView cover, adIcon, likeIcon, completedIcon;
        public final TextView hardTag, tag, progressText;
        public final View progressLayout;

        PaintItemHolder(View root) {
            super(root);
            // Forces a square of itemSize pixels over the layout's own size; inflating with the
            // parent and attach false supplies the layout params that this line writes to.
            root.getLayoutParams().width = root.getLayoutParams().height = itemSize;
            cover = root.findViewById(R.id.frg_explore_item_image);
            adIcon = root.findViewById(R.id.frg_explore_item_ad);
            likeIcon = root.findViewById(R.id.paint_item_like);
            completedIcon = root.findViewById(R.id.paint_item_progress_completed);
            hardTag = root.findViewById(R.id.frg_explore_item_hard);
            tag = root.findViewById(R.id.frg_explore_item_tag);
            progressText = root.findViewById(R.id.paint_item_progress_text);
            progressLayout = root.findViewById(R.id.paint_item_progress);
        }
    }

    /** An info row (promo entry). */
    public final class MoreItemHolder extends RecyclerView.ViewHolder {
        public final GalleryFragment gallery = GalleryFragment.this;
        public final ImageView image;

        MoreItemHolder(View root) {
            super(root);
            // Same square sizing as picture cells, so promo rows line up in the grid.
            root.getLayoutParams().width = root.getLayoutParams().height = itemSize;
            image = root.findViewById(R.id.gallery_more_image);
        }
    }
}
