/*
 * Holds one immutable pair of colour strings. PaletteManager lists these as choices and builds one
 * from the stored preferences.
 */
package palette;

/** A two-colour shading pair, as "#rrggbb" strings. */
public final class ColorEntry {
    public final String firstColor;
    public final String secondColor;

    public ColorEntry(String firstColor, String secondColor) {
        this.firstColor = firstColor;
        this.secondColor = secondColor;
    }
}
