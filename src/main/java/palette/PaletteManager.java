/*
 * Keeps one shared list of shading pairs and reads the user's pick from preferences. The pick is
 * stored as its two colour strings, not as an index, so it need not match a listed entry.
 */
package palette;

import android.content.Context;

import java.util.ArrayList;

import util.PrefsUtils;

/** The shading pairs the user can pick for painted regions, and the one picked. */
public final class PaletteManager {
    private static final PaletteManager INSTANCE = new PaletteManager();
    /**
     * Order matters: index 0 is the default pick.
     */
    public final ArrayList<ColorEntry> entries = new ArrayList<>();

    private PaletteManager() {
        entries.add(new ColorEntry("#FFE37A", "#F39C12"));
        entries.add(new ColorEntry("#9AD8FF", "#2E86DE"));
        entries.add(new ColorEntry("#FFB3C7", "#E84393"));
    }

    public static PaletteManager getInstance() {
        return INSTANCE;
    }

    /** The stored pair ("p_first_color"/"p_second_color"), or the first entry when none was picked. */
    public static ColorEntry getSelectedColor(Context context) {
        String first = PrefsUtils.getString(context, "p_first_color");
        String second = PrefsUtils.getString(context, "p_second_color");
        // Both keys must be stored; if only one is, the default pair is returned. A stored pair
        // comes back as a new object, so compare its strings rather than the instance.
        if (first == null || second == null) return INSTANCE.entries.get(0);
        return new ColorEntry(first, second);
    }
}
