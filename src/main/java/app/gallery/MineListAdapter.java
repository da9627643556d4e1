/*
 * Binds the user's saved artworks, either those in progress or those completed, into a square grid
 * and routes taps on them. Each row shows a cover, a progress badge, ad and difficulty marks taken
 * from the xtag, and a like toggle handled by FavoriteClickListener. A tap on a cover re-reads the
 * art from ObjectBoxUtils, then opens PlayArea, asks for a reward video first, or shows
 * PaintActionDialog. That dialog gets refreshListener, which reloads items from the store for the
 * list's mode and redraws.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cat.paint.by.number.colorjoy.R;
import com.calvofen.jesus.Launcher;
import com.calvofen.jesus.PlayArea;
import com.calvofen.jesus.item.DataResponseEvent;
import com.calvofen.jesus.orm.MyArt;
import com.calvofen.jesus.orm.ObjectBoxUtils;

import java.util.ArrayList;
import java.util.List;

import ads.AdPlacements;

import ads.AdDisplayer;
import app.artwork.PaintActionDialog;
import app.callback.RefreshCallback;
import config.ImageConfig;
import app.dialog.WatchRewardConfirmDialog;
import org.greenrobot.eventbus.EventBus;
import app.image.ThemeImageLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.profile.ProfileUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import util.Analytics;
import util.PrefsUtils;

public final class MineListAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty; refreshListener replaces it with a fresh list from ObjectBoxUtils for the
     * current mode.
     */
    public List<MyArt> items = new ArrayList<>();

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(final View v) {
            Launcher.clickCount += 1L;
            // The tag is set in onBindViewHolder to the MyArt the row was bound with.
            MyArt artData = (MyArt) v.getTag();
            // Re-reads the art by id so the choice below uses the stored status, not the copy held
            // since binding.
            final MyArt art = ObjectBoxUtils.queryPaintingItem(artData.getItemId());
            if (art == null) {
                // When the stored art is gone, its like record is deleted and a DataResponseEvent
                // with code 3 is posted.
                ObjectBoxUtils.deletePaintItemLike(artData.getItemId());
                EventBus.getDefault().post(new DataResponseEvent(3));
            } else {
                if (art.getStatus().equalsIgnoreCase("normal")) {
                    Analytics.logEvent("pic_click", art.getItemId());
                    String itemId, xtag = artData.getXtag();
                    if (xtag != null && xtag.contains("video")) {
                        String videoItemId = art.getItemId();
                        Activity owner = MineListAdapter.this.activity;
                        String watchedIds = PrefsUtils.getString(owner, "sp:watch:video");
                        // The video lock applies while the id is not in the watched-video string,
                        // where a null string counts as none watched, and
                        // ProfileUtils.isPrefEnabled is false; either condition failing lifts it.
                        if ((watchedIds == null ? true : !watchedIds.contains(videoItemId)) && !ProfileUtils.isPrefEnabled(owner)) {
                            Analytics.logEvent("pic_video_click", AdPlacements.unlockVideo);
                            itemId = art.getItemId();
                            String flag = art.getFlag();
                            try {
                                WatchRewardConfirmDialog dialog = new WatchRewardConfirmDialog(owner, "");
                                // The dialog's action goes to VideoRewardCallback, which carries
                                // this adapter, the item id and the flag.
                                dialog.actionListener = new VideoRewardCallback(MineListAdapter.this, itemId, flag);
                                dialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // A locked item never reaches openPlayArea from this handler; only the
                            // reward path opens it.
                            return;
                        }
                    }

                    // Normal items with no lock, or whose video was already watched, open straight
                    // in PlayArea.
                    MineListAdapter.openPlayArea(MineListAdapter.this, art.getItemId(), art.getFlag(), false);
                } else {
                    Activity activity = MineListAdapter.this.activity;
                    String itemId = art.getItemId();
                    // Any status other than "normal" goes to PaintActionDialog, told whether it is
                    // "completed"; it gets refreshListener so the grid can reload after the chosen
                    // action.
                    boolean completed = art.getStatus().equalsIgnoreCase("completed");
                    new PaintActionDialog(activity, itemId, completed, refreshListener).show();
                }
            }
        }
    };

    public final RefreshCallback refreshListener = new RefreshCallback() {
        @Override
        public final void onRefresh() {
            // Clears the old list before replacing it, then redraws all rows because the new list
            // may differ in size and order.
            MineListAdapter.this.items.clear();
            if (MineListAdapter.this.inProgress) {
                MineListAdapter.this.items = ObjectBoxUtils.getInProgressList();
            } else {
                MineListAdapter.this.items = ObjectBoxUtils.getCompletedList();
            }

            MineListAdapter.this.notifyDataSetChanged();
        }
    };

    public final Activity activity;
    public final boolean inProgress;
    public final int itemSize;

    public MineListAdapter(FragmentActivity activity, int itemSize, boolean inProgress) {
        this.activity = activity;
        this.inProgress = inProgress;
        this.itemSize = itemSize;
    }

    /**
     * Static so reward callbacks can open an item through the adapter they hold. It loads the play
     * interstitial and turns the ad switch off before starting PlayArea for a result with request
     * code 1111.
     */
    public static void openPlayArea(MineListAdapter adapter, String itemId, String flag, boolean unlockedByReward) {
        Activity activity = adapter.activity;
        AdDisplayer.loadAd(activity, AdPlacements.playInterstitial);
        AdRunEnvironment.setAdSwitchEnable(false);
        Intent intent = new Intent(activity, PlayArea.class);
        // unlockedByReward selects "src_ad_video" for entry through a reward and "src_normal" otherwise.
        intent.putExtra("src", unlockedByReward ? "src_ad_video" : "src_normal");
        intent.putExtra("g_flag", flag);
        intent.putExtra("K_FROM_THEMES", false);
        intent.putExtra("itemId", itemId);
        activity.startActivityForResult(intent, 1111);
    }

    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Ids are plain positions, so they carry no item identity across a reload.
     */
    public final long getItemId(int position) {
        return position;
    }

    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MineViewHolder mineHolder = (MineViewHolder) holder;
        MyArt art = this.items.get(position);
        String itemId = art.getItemId();
        boolean isNormal = art.getStatus().equalsIgnoreCase("normal");
        ImageView cover = mineHolder.cover;
        MineListAdapter adapter = mineHolder.adapter;
        if (!isNormal && !art.getStatus().equalsIgnoreCase("loaded_data")) {
            String pngPath = ProfileUtils.getPngImagePath(adapter.activity, art.getItemId());
            Glide.with(mineHolder.root).load(pngPath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new RoundedCorners(ImageConfig.cornerRadius)).error(R.drawable.mine_cover_placeholder).into(cover);
        } else {
            Uri coverUri = Uri.parse("file:///android_asset/items/" + itemId + "/cover.jpg");
            ThemeImageLoader.load(adapter.activity, cover, coverUri, cover);
        }

        ImageView adIcon = mineHolder.adIcon;
        // Both views are hidden first so a recycled row never keeps the previous item's ad mark or
        // progress badge; the branches below turn them back on.
        adIcon.setVisibility(View.GONE);
        View progressLayout = mineHolder.progressLayout;
        progressLayout.setVisibility(View.GONE);

        boolean isNormalStatus = art.getStatus().equalsIgnoreCase("normal");
        ImageView completedIcon = mineHolder.completedIcon;
        TextView progressText = mineHolder.progressText;
        if (!isNormalStatus && !art.getStatus().equalsIgnoreCase("loaded_data")) {
            // Completed items show only the check icon inside the progress layout, while other
            // painted items show the percentage text instead.
            if (art.getStatus().equalsIgnoreCase("completed")) {
                progressText.setVisibility(View.GONE);
                completedIcon.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.VISIBLE);
            } else {
                progressLayout.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.VISIBLE);
                completedIcon.setVisibility(View.GONE);
                progressText.setBackgroundResource(android.R.color.transparent);
                // The percentage is written only when it is above 0, e.g. 45 gives "45%"; 0 clears
                // the text a recycled row may still hold.
                if (art.getPercent() > 0) {
                    progressText.setText(art.getPercent() + "%");
                } else {
                    progressText.setText("");
                }
            }
        } else {
            progressText.setVisibility(View.GONE);
            completedIcon.setVisibility(View.GONE);
        }

        String xtag = art.getXtag();
        View hardTag = mineHolder.hardTag;
        // A null xtag hides both marks. Otherwise the ad icon follows the same lock test as the
        // click handler, and "hard" anywhere in the xtag shows the difficulty tag.
        if (xtag != null) {
            if (xtag.contains("video")) {
                String watchedIds = PrefsUtils.getString(adapter.activity, "sp:watch:video");
                if ((watchedIds == null ? true : !watchedIds.contains(itemId)) && !ProfileUtils.isPrefEnabled(adapter.activity)) {
                    adIcon.setVisibility(View.VISIBLE);
                } else {
                    adIcon.setVisibility(View.GONE);
                }
            } else {
                adIcon.setVisibility(View.GONE);
            }

            if (xtag.contains("hard")) {
                hardTag.setVisibility(View.VISIBLE);
            } else {
                hardTag.setVisibility(View.GONE);
            }
        } else {
            adIcon.setVisibility(View.GONE);
            hardTag.setVisibility(View.GONE);
        }

        // The cover carries the bound art so the shared clickListener knows which item was tapped.
        cover.setTag(art);
        cover.setOnClickListener(adapter.clickListener);
        ImageView likeIcon = mineHolder.likeIcon;
        if (art.isLike()) {
            likeIcon.setImageResource(R.drawable.ic_like_selected);
        } else {
            likeIcon.setImageResource(R.drawable.ic_like_normal);
        }

        // A new listener per bind captures this row's art, id and xtag.
        likeIcon.setOnClickListener(new FavoriteClickListener(mineHolder, art, itemId, xtag));
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_view_universal_list_item, parent, false);
        return new MineViewHolder(view);
    }

    public final class MineViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final ConstraintLayout progressLayout;
        public final ImageView completedIcon;
        public final TextView hardTag;
        public final ImageView adIcon;
        public final ImageView cover;
        public final TextView progressText;
        public final ImageView likeIcon;
        final MineListAdapter adapter;

        public MineViewHolder(@NonNull View root) {
            super(root);
            this.adapter = MineListAdapter.this;
            ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
            // Sets width and height to itemSize, making each cell a square of the size given to
            // the adapter.
            layoutParams.height = layoutParams.width = MineListAdapter.this.itemSize;
            this.root = root;
            this.progressLayout = (ConstraintLayout) root.findViewById(R.id.paint_item_progress);
            this.completedIcon = (ImageView) root.findViewById(R.id.paint_item_progress_completed);
            this.hardTag = (TextView) root.findViewById(R.id.frg_explore_item_hard);
            this.adIcon = (ImageView) root.findViewById(R.id.frg_explore_item_ad);
            this.cover = (ImageView) root.findViewById(R.id.frg_explore_item_image);
            this.progressText = (TextView) root.findViewById(R.id.paint_item_progress_text);
            this.likeIcon = (ImageView) root.findViewById(R.id.paint_item_like);
            // The layout's generic tag view is hidden on every row, since this holder binds
            // nothing to it.
            root.findViewById(R.id.frg_explore_item_tag).setVisibility(View.GONE);
        }
    }
}
