/*
 * Binds a list of PaintModel.ColorItem to swatch TextViews for a RecyclerView and reports taps
 * through OnColorChosenListener. Each bind rebuilds the size, drawable, text colour and click
 * listener from the item's painted and selected flags and the hide preference, so changing an item
 * only needs that position rebound.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.paint.PaintModel;
import util.PrefsUtils;

/**
 * The colour list of the colouring screen: a round swatch a colour showing its number, a ring
 * when selected and a tick once painted (hidden with the "hide colored" setting).
 */
public final class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorHolder> {
    public final Context context;
    public final List<PaintModel.ColorItem> items;
    /**
     * May be null, in which case taps do nothing.
     */
    public OnColorChosenListener listener;

    public interface OnColorChosenListener {
        void onColorChosen(int position, String color);
    }

    public ColorAdapter(Context context, List<PaintModel.ColorItem> items, OnColorChosenListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ColorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Views are built in code; their size and look are set at bind time.
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        return new ColorHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorHolder holder, int position) {
        final PaintModel.ColorItem item = items.get(position);
        TextView view = holder.label;
        // 48 dp in pixels, e.g. 144 px at density 3, which gives 18 px side margins, a 12 px
        // selected ring and a 6 px normal ring. At density 1 the normal ring is max(2, 2) = 2 px.
        int px = (int) (48 * context.getResources().getDisplayMetrics().density);
        boolean hidden = item.painted && PrefsUtils.getBoolean(context, "p_hide_colored_open", false);
        // A hidden swatch keeps its position but gets zero width and margins, so it takes no room.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(hidden ? 0 : px, px);
        lp.setMargins(hidden ? 0 : px / 8, 0, hidden ? 0 : px / 8, 0);
        view.setLayoutParams(lp);
        // parseColor throws IllegalArgumentException for a colour string it cannot read.
        int color = Color.parseColor(item.color);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        // A thin grey ring shows every swatch, white included; the selected one has a thick dark ring.
        circle.setStroke(item.selected ? px / 12 : Math.max(2, px / 24), item.selected ? 0xFF424242 : 0xFF9E9E9E);
        view.setBackground(circle);
        // Luma with 299/587/114 weights, scaled by 1000; a sum below 128000 counts as dark.
        // Example: pure red gives 76245, so the text is white; white gives 255000, so the text is
        // black.
        boolean dark = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 < 128000;
        view.setTextColor(dark ? Color.WHITE : Color.BLACK);
        // Painted swatches show a tick instead of their info text.
        view.setText(item.painted ? "\u2713" : item.info);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so moves since binding are honoured; -1
                // means the holder is detached.
                int pos = holder.getAdapterPosition();
                // Painted colours ignore taps.
                if (pos >= 0 && listener != null && !items.get(pos).painted) {
                    listener.onColorChosen(pos, items.get(pos).color);
                }
            }
        });
    }

    public static final class ColorHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public ColorHolder(@NonNull TextView view) {
            super(view);
            label = view;
        }
    }
}
