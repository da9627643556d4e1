/*
 * Holds a paint view's mutable state and has no logic of its own; it starts with no picture, an
 * empty colour, regionIndex -1 and no filled ids.
 */
package app.paint;

import java.util.LinkedHashSet;

/** What a paint view is doing: its picture, the selected colour, the hint cursor, the fill order. */
public final class PaintState {
    public PaintModel paintData;
    public String currentColor = "";
    public int regionIndex = -1;
    /** Ids of filled regions, in the order they were filled. */
    public final LinkedHashSet<Integer> filled = new LinkedHashSet<>();
}
