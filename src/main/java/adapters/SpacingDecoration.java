/*
 * Gives every RecyclerView item padding on each side. It reads dp values from a map and turns them
 * into pixels with the screen density each time offsets are asked for.
 */
package adapters;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

/** Spacing around list items, in dp, by side: "top_decoration", "bottom_decoration", "left_decoration", "right_decoration". */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * The map is kept as given, so later changes to it affect later layouts.
     */
    private final Map<String, Integer> spacing;

    public SpacingDecoration(Map<String, Integer> spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float density = view.getResources().getDisplayMetrics().density;
        outRect.set(px("left_decoration", density), px("top_decoration", density),
                px("right_decoration", density), px("bottom_decoration", density));
    }

    /**
     * A side missing from the map gets 0. Otherwise dp times density is rounded, e.g. 8 dp at
     * density 2.75 gives 22 px and at 1.5 gives 12 px.
     */
    private int px(String key, float density) {
        Integer dp = spacing.get(key);
        return dp == null ? 0 : Math.round(dp * density);
    }
}
