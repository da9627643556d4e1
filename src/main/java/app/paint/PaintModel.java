/*
 * Reads a subset of SVG into filled regions, numbers each fill colour by its first use, and
 * prepares each region's visible area and label point. parse walks the XML once. It takes the
 * picture size from the svg tag and hands each usable path to add, which records the region's
 * bounds, its rasterized area, its colour number and its per-colour list entry. After reading, a
 * back-to-front pass removes from each region whatever later regions cover. findCenter then picks
 * a label point inside what remains. All collections are filled only during parse.
 */
package app.paint;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Xml;

import androidx.core.graphics.PathParser;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A picture: regions read from an SVG subset (one {@code <path d=".." fill="#rrggbb"/>} a region),
 * its colours in order of first use (colour n carries number n + 1), and the unfilled regions of
 * each colour.
 */
public final class PaintModel {
    /**
     * Regions in document order; a region's index here equals its id, because add takes the id
     * from the list size before appending.
     */
    public final List<Region> regions = new ArrayList<>();
    /**
     * Upper-cased "#..." strings in order of first use; regionsByColor's keys are added in the
     * same order.
     */
    public final List<String> colors = new ArrayList<>();
    /** Unfilled regions by colour; a region leaves its list when it is filled. */
    public final Map<String, List<Region>> regionsByColor = new LinkedHashMap<>();
    /**
     * Taken from the viewBox's third and fourth numbers, or else from the width and height
     * attributes; parse rejects a picture where either is zero or negative.
     */
    public float width, height;

    /** One entry of the colour list. */
    public static final class ColorItem {
        public String color;
        public String info;
        public boolean selected, flashing, painted;

        public ColorItem() {
        }

        public ColorItem(String color, String info) {
            this.color = color;
            this.info = info;
        }
    }

    /**
     * One path of the picture: id is its index in regions, number is its colour's 1-based position
     * in colors, and bounds come from the path's exact bounds.
     */
    public static final class Region {
        public int id;
        public String color;
        public int number;
        public Path path;
        public final RectF bounds = new RectF();
        public final PointF center = new PointF();
        /** The part of the region not covered by later regions: where it is tapped and labelled. */
        public final android.graphics.Region area = new android.graphics.Region();
    }

    /**
     * Throws on malformed XML or unparsable numbers, and throws IllegalArgumentException when no
     * region was read or the size is not positive.
     */
    public static PaintModel parse(InputStream in) throws Exception {
        PaintModel model = new PaintModel();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        // Every start tag at any depth is visited and nesting is ignored, so paths inside groups
        // count too; only fill and d are read, so transforms and styles are not applied.
        for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
            if (ev != XmlPullParser.START_TAG) continue;
            if ("svg".equals(parser.getName())) {
                String box = parser.getAttributeValue(null, "viewBox");
                if (box != null) {
                    // Splits on runs of spaces or commas, so "0 0 800 600" and "0,0,800,600" both
                    // give width 800 and height 600; the first two numbers are not used.
                    String[] v = box.trim().split("[\\s,]+");
                    model.width = Float.parseFloat(v[2]);
                    model.height = Float.parseFloat(v[3]);
                } else {
                    model.width = Float.parseFloat(parser.getAttributeValue(null, "width"));
                    model.height = Float.parseFloat(parser.getAttributeValue(null, "height"));
                }
            } else if ("path".equals(parser.getName())) {
                String fill = parser.getAttributeValue(null, "fill");
                String d = parser.getAttributeValue(null, "d");
                // Skips paths with no d, no fill, or a fill that does not start with '#' (such as
                // "none"); upper-casing lets "#ff0000" and "#FF0000" share one colour.
                if (fill == null || d == null || !fill.startsWith("#")) continue;
                model.add(PathParser.createPathFromPathData(d), fill.toUpperCase(Locale.US));
            }
        }
        if (model.regions.isEmpty() || model.width <= 0 || model.height <= 0) {
            throw new IllegalArgumentException("no picture data");
        }
        // SVG paints later elements on top. Walking from last to first, "covered" holds the union
        // of all later regions. With regions A, B, C, region C keeps its whole area, B loses what
        // C covers, and A loses B∪C. A region hidden completely ends with an empty area.
        android.graphics.Region covered = new android.graphics.Region();
        for (int i = model.regions.size() - 1; i >= 0; i--) {
            Region r = model.regions.get(i);
            // The copy is taken before the subtraction so that "covered" grows by the full shape
            // and not by the trimmed one.
            android.graphics.Region whole = new android.graphics.Region(r.area);
            r.area.op(covered, android.graphics.Region.Op.DIFFERENCE);
            covered.op(whole, android.graphics.Region.Op.UNION);
            // Called after trimming, so the label point is searched only in the visible part.
            findCenter(r);
        }
        return model;
    }

    /**
     * Must run in document order, since the id and the covering pass both depend on the position
     * in regions.
     */
    private void add(Path path, String color) {
        Region r = new Region();
        r.id = regions.size();
        r.color = color;
        r.path = path;
        path.computeBounds(r.bounds, true);
        // The clip rectangle is the bounds rounded outward plus one pixel, so rasterizing does not
        // cut the shape's edge; bounds 2.3..10.6 give a clip of 2..12.
        android.graphics.Region clip = new android.graphics.Region((int) Math.floor(r.bounds.left),
                (int) Math.floor(r.bounds.top), (int) Math.ceil(r.bounds.right) + 1, (int) Math.ceil(r.bounds.bottom) + 1);
        r.area.setPath(path, clip);
        // The first use of a colour appends it and creates its empty list. The number is its index
        // plus one: with colours first seen in order X, Y, a later X region gets number 1.
        if (!colors.contains(color)) {
            colors.add(color);
            regionsByColor.put(color, new ArrayList<>());
        }
        r.number = colors.indexOf(color) + 1;
        regions.add(r);
        regionsByColor.get(color).add(r);
    }

    /** The label point: the inside grid point farthest from the region's edge. */
    private static void findCenter(Region r) {
        r.center.set(r.bounds.centerX(), r.bounds.centerY());
        // Ring spacing is one 24th of the smaller side, but at least one pixel: bounds of 240×120
        // give a step of 5.
        float step = Math.max(1f, Math.min(r.bounds.width(), r.bounds.height()) / 24f);
        int best = -1;
        // Tries the 11×11 interior grid points at twelfths of the bounds; the edges themselves are
        // never tried.
        for (int i = 1; i < 12; i++) {
            for (int j = 1; j < 12; j++) {
                float x = r.bounds.left + r.bounds.width() * i / 12f, y = r.bounds.top + r.bounds.height() * j / 12f;
                int depth = 0;
                while (depth < 12 && inside(r, x, y, depth * step)) depth++;
                // Strict comparison keeps the first grid point among ties. Because best starts at
                // -1, the first grid point always replaces the bounds centre, even when no grid
                // point is inside.
                if (depth > best) {
                    best = depth;
                    r.center.set(x, y);
                }
            }
        }
    }

    /** Whether the point and the 8 points at distance d around it are inside the region. */
    private static boolean inside(Region r, float x, float y, float d) {
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                // Coordinates are truncated to whole pixels, because the area is an integer pixel
                // region.
                if (!r.area.contains((int) (x + dx * d), (int) (y + dy * d))) return false;
            }
        }
        return true;
    }
}
