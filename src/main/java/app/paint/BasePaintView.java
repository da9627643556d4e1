/*
 * Holds one parsed picture in paintState and draws it through a scale-then-translate matrix.
 * loadPainting parses on a worker thread. On the main thread it then installs the model, the
 * filled ids and the picked colour, and rebuilds colorItems. Filling goes through fillById, which
 * keeps paintState.filled in step with the per-colour lists of unfilled regions; tap and fillColor
 * then call afterFill to notify the progress and colour-complete listeners. Touch pans, pinches
 * and taps only while the controller is active and a picture is loaded.
 */
package app.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.calvofen.jesus.Views.ShadingEffectView;

import app.listener.PaintProgressListener;
import app.listener.ResultListener;
import paint.PaintTask;
import palette.ColorEntry;
import palette.PaletteManager;

/**
 * Draws a picture's regions: filled ones in their colour, the others white and outlined with their
 * colour's number, those of the selected colour shaded with the highlight pair from Settings
 * (none in a preview). A tap on an unfilled region of the
 * selected colour fills it. Pinch zooms and drag pans while the controller is active.
 */
public class BasePaintView extends View {
    /**
     * setModel and release replace the whole state object, so a reference to an older instance
     * goes stale.
     */
    public PaintState paintState = new PaintState();
    /** All regions of the picture, in file order. */
    public List<PaintModel.Region> paths = new ArrayList<>();
    /** The colour list, rebuilt in place by setAllSortColors. */
    public final List<PaintModel.ColorItem> colorItems = new ArrayList<>();
    /**
     * loadPainting turns it off for finished previews; onTouchEvent then returns false, so touches
     * pass through.
     */
    public final Controller controller = new Controller();
    /**
     * Set only for finished works; release stops it.
     */
    public PaintTask paintTask;
    public HintListener hintListener;
    /** When set, unfilled regions of the selected colour are drawn strongly (hint flashing). */
    public volatile boolean hintOn;

    protected PaintProgressListener progressListener;
    protected ColorCompleteListener colorCompleteListener;
    protected AutoPlayListener autoPlayListener;
    /**
     * The loader thread posts all its results here; release removes whatever is still pending.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected final Matrix matrix = new Matrix();
    /**
     * View coordinates = picture coordinates × scale + (transX, transY); tap, zoomAt and centerOn
     * all rely on this mapping.
     */
    protected float scale = 1f, transX, transY;
    /**
     * True for finished works: no numbers, no highlight, taps ignored, and the fit uses the full
     * view.
     */
    protected boolean preview;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Shader shading;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaler;

    /** Enables or disables the touch input (zoom, pan, fill). */
    public static final class Controller {
        public boolean active = true;

        public void setActive(boolean active) {
            this.active = active;
        }
    }

    /** Told when the last region of a colour is filled. */
    public interface ColorCompleteListener {
        void onColorComplete(String color);
    }

    /** Told when a hint flash ends. */
    public interface HintListener {
        void onHintEnd();
    }

    /** Told when a replay (PaintTask) ends. */
    public interface AutoPlayListener {
        void onAutoPlayEnd();
    }

    public BasePaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xFF9E9E9E);
        // Stroke width 0 draws hairlines, one pixel wide at any zoom.
        linePaint.setStrokeWidth(0);
        textPaint.setColor(0xFF757575);
        textPaint.setTextAlign(Paint.Align.CENTER);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once the double-tap window has passed, so a double tap never fills.
                tap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx and dy are the distance scrolled since the last event, opposite to the
                // finger's movement, so subtracting them moves the picture with the finger.
                transX -= dx;
                transY -= dy;
                invalidate();
                return true;
            }
        });
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The factor is relative to the previous event, so multiplying accumulates the
                // pinch; zoomAt clamps the result.
                zoomAt(d.getFocusX(), d.getFocusY(), scale * d.getScaleFactor());
                return true;
            }
        });
    }

    /**
     * Reads the picture on a worker thread, then on the main thread applies the filled ids and the
     * picked colour and reports 0 to the listener, or -1 when the data cannot be read. finished
     * marks a completed work shown as a preview: no numbers, touch off, a replay task.
     */
    public void loadPainting(final InputStream in, final boolean finished, final String filledIds,
                             final String pickColor, final ResultListener listener) {
        // Parsing runs on a plain new thread; every change to the view happens later on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PaintModel model = null;
                try {
                    model = PaintModel.parse(in);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // The stream is closed whether or not parsing worked, so callers must not
                        // reuse it.
                        in.close();
                    } catch (Exception ignored) {
                    }
                }
                final PaintModel result = model;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed parse leaves the current picture in place and reports -1.
                        if (result == null) {
                            if (listener != null) listener.onResult(-1);
                            return;
                        }
                        // setModel replaces paintState, so the filled ids and the current colour
                        // must be applied after it.
                        setModel(result);
                        preview = finished;
                        if (finished) {
                            controller.setActive(false);
                            paintTask = new PaintTask(BasePaintView.this);
                        }
                        setFilledIds(filledIds);
                        // Upper-cased, e.g. "#ff0000" becomes "#FF0000", as setAllSortColors and
                        // fillColor also do with colours.
                        paintState.currentColor = pickColor == null ? "" : pickColor.toUpperCase();
                        // Runs last so the painted and selected flags see the filled ids and
                        // picked colour just set; an empty order keeps number order.
                        setAllSortColors("");
                        if (listener != null) listener.onResult(0);
                    }
                });
            }
        }).start();
    }

    protected void setModel(PaintModel model) {
        // A fresh state drops any earlier filled set and selected colour.
        paintState = new PaintState();
        paintState.paintData = model;
        paths = model.regions;
        // Fitting does nothing until the view has a size; onSizeChanged fits again later.
        fitToView();
        invalidate();
    }

    /** Sets the filled regions (comma separated ids, in fill order), clearing the others. */
    public void setFilledIds(String ids) {
        clearFilled();
        if (ids == null) return;
        // Example: "3, 7,,x,3" fills 3 and 7. The empty piece is skipped, x fails to parse and is
        // ignored, and fillById rejects the second 3.
        for (String s : ids.split(",")) {
            s = s.trim();
            if (s.isEmpty()) continue;
            try {
                fillById(Integer.parseInt(s));
            } catch (NumberFormatException ignored) {
            }
        }
        invalidate();
    }

    public void clearFilled() {
        PaintModel model = paintState.paintData;
        if (model == null) return;
        paintState.filled.clear();
        // Empties every colour list and refills it in region order, so each list again holds all
        // regions of its colour.
        for (List<PaintModel.Region> list : model.regionsByColor.values()) list.clear();
        for (PaintModel.Region r : model.regions) model.regionsByColor.get(r.color).add(r);
        invalidate();
    }

    /** Marks one region filled, without telling the listeners; false when unknown or already filled. */
    public boolean fillById(int id) {
        PaintModel model = paintState.paintData;
        // Ids are positions in model.regions. Out-of-range ids are refused, and so are ids already
        // filled, since the set's add returns false for a duplicate.
        if (model == null || id < 0 || id >= model.regions.size() || !paintState.filled.add(id)) return false;
        PaintModel.Region r = model.regions.get(id);
        // Removing the region from its colour's list keeps those lists holding only unfilled
        // regions, which the painted flags, the colour count and the completion check all read.
        model.regionsByColor.get(r.color).remove(r);
        invalidate();
        return true;
    }

    /** The ids of filled regions in fill order. */
    public List<Integer> getFilledOrder() {
        // A copy, so callers cannot change the filled set.
        return new ArrayList<>(paintState.filled);
    }

    /**
     * Orders the colour list: the given comma-separated colours first in that order, then the
     * rest in number order; colours whose regions are all filled go to the painted end.
     */
    public void setAllSortColors(String sorted) {
        PaintModel model = paintState.paintData;
        if (model == null) return;
        List<String> order = new ArrayList<>();
        if (sorted != null) {
            for (String s : sorted.split(",")) {
                s = s.trim().toUpperCase();
                // Unknown and repeated colours are dropped; e.g. "#b, #a, #zz, #B" with model
                // colours #A,#B,#C gives #B,#A.
                if (model.colors.contains(s) && !order.contains(s)) order.add(s);
            }
        }
        // The rest follow in model order, so the example above becomes #B,#A,#C.
        for (String c : model.colors) if (!order.contains(c)) order.add(c);
        List<PaintModel.ColorItem> open = new ArrayList<>(), done = new ArrayList<>();
        for (String c : order) {
            // The number shown is the colour's 1-based position in the model's list, not its place
            // in the sorted order.
            PaintModel.ColorItem item = new PaintModel.ColorItem(c, String.valueOf(model.colors.indexOf(c) + 1));
            // A colour is painted when its list of unfilled regions is empty.
            item.painted = model.regionsByColor.get(c).isEmpty();
            item.selected = c.equalsIgnoreCase(paintState.currentColor);
            (item.painted ? done : open).add(item);
        }
        // Unpainted colours come first in their order, then fully painted ones; e.g. with #A done,
        // #B,#A,#C becomes #B,#C,#A.
        colorItems.clear();
        colorItems.addAll(open);
        colorItems.addAll(done);
    }

    /** Selects a colour; an empty one selects the first unpainted colour. */
    public void selectColor(String color) {
        if ((color == null || color.isEmpty()) && paintState.paintData != null) {
            // Picks from colorItems, whose painted flags change only when setAllSortColors runs.
            color = firstUnpaintedColor();
        }
        paintState.currentColor = color == null ? "" : color.toUpperCase();
        paintState.regionIndex = -1;
        invalidate();
    }

    public String firstUnpaintedColor() {
        // Gives the empty string when every colour is painted or the list is empty.
        for (PaintModel.ColorItem item : colorItems) if (!item.painted) return item.color;
        return "";
    }

    /** Fills every unfilled region of the colour (bucket); returns how many were filled. */
    public int fillColor(String color) {
        PaintModel model = paintState.paintData;
        // Unknown colours give 0 and notify nobody.
        if (model == null || color == null || model.regionsByColor.get(color.toUpperCase()) == null) return 0;
        // Iterates over a copy because fillById removes each region from the list being walked.
        List<PaintModel.Region> list = new ArrayList<>(model.regionsByColor.get(color.toUpperCase()));
        for (PaintModel.Region r : list) fillById(r.id);
        // One afterFill call for the whole bucket, so the progress listener gets the total count
        // at once.
        afterFill(list.size(), color.toUpperCase());
        return list.size();
    }

    protected void tap(float x, float y) {
        PaintModel model = paintState.paintData;
        if (model == null || preview) return;
        // Inverts the draw mapping; e.g. with scale 2 and transX 100, view x 300 becomes picture x
        // 100.
        float mx = (x - transX) / scale, my = (y - transY) / scale;
        // Walks from the last region, which is drawn on top, downward, so the visible region wins.
        for (int i = model.regions.size() - 1; i >= 0; i--) {
            PaintModel.Region r = model.regions.get(i);
            if (r.area.contains((int) mx, (int) my)) {
                if (!paintState.filled.contains(r.id) && r.color.equalsIgnoreCase(paintState.currentColor)) {
                    fillById(r.id);
                    afterFill(1, r.color);
                }
                // Stops at the first region hit even if it was not filled, so a tap in the wrong
                // colour never reaches regions below.
                return;
            }
        }
    }

    protected void afterFill(int count, String color) {
        // A count of zero or less notifies nobody.
        if (count <= 0) return;
        if (progressListener != null) progressListener.onPaintProgress(count);
        // The colour is complete once its list of unfilled regions is empty; an unknown colour
        // gives null and no call.
        List<PaintModel.Region> left = paintState.paintData.regionsByColor.get(color);
        if (left != null && left.isEmpty() && colorCompleteListener != null) {
            colorCompleteListener.onColorComplete(color);
        }
    }

    public int getAllPathCount() {
        return paths.size();
    }

    public int getPaintedPathCount() {
        return paintState.filled.size();
    }

    public int getColorPercent() {
        // Integer percent, rounded down; e.g. 37 of 120 regions gives 3700 / 120 = 30. An empty
        // picture gives 0.
        return paths.isEmpty() ? 0 : paintState.filled.size() * 100 / paths.size();
    }

    /** How many colours still have unfilled regions. */
    public int getColorsNotPaint() {
        PaintModel model = paintState.paintData;
        if (model == null) return 0;
        int n = 0;
        // Counts the colours whose list of unfilled regions is not empty.
        for (List<PaintModel.Region> list : model.regionsByColor.values()) if (!list.isEmpty()) n++;
        return n;
    }

    public String getFilledIds() {
        StringBuilder sb = new StringBuilder();
        // Comma separated in getFilledOrder's order, e.g. "3,7,12", which is the form setFilledIds
        // reads back; empty when nothing is filled.
        for (Integer id : paintState.filled) sb.append(sb.length() > 0 ? "," : "").append(id);
        return sb.toString();
    }

    public String getPickColor() {
        return paintState.currentColor;
    }

    public String getAllSortColor() {
        StringBuilder sb = new StringBuilder();
        // The current display order of colorItems, in the form setAllSortColors takes back.
        for (PaintModel.ColorItem item : colorItems) sb.append(sb.length() > 0 ? "," : "").append(item.color);
        return sb.toString();
    }

    public void setPaintProgressListener(PaintProgressListener listener) {
        progressListener = listener;
    }

    public void setColorCompleteListener(ColorCompleteListener listener) {
        colorCompleteListener = listener;
    }

    public void setAutoPlayListener(AutoPlayListener listener) {
        autoPlayListener = listener;
    }

    /** Called by the replay task when it has filled the last region. */
    public void onPlayEnd() {
        if (autoPlayListener != null) autoPlayListener.onAutoPlayEnd();
    }

    /** Fits the whole picture in the view, centred. */
    public void fitToView() {
        PaintModel model = paintState.paintData;
        // Needs both a picture and a laid-out size; otherwise the previous scale stays.
        if (model == null || getWidth() == 0 || getHeight() == 0) return;
        // Takes the smaller view-to-picture ratio so the whole picture fits, shrunk to 95% outside
        // previews to leave a margin; the translations then split the leftover space evenly.
        scale = Math.min(getWidth() / model.width, getHeight() / model.height) * (preview ? 1f : 0.95f);
        transX = (getWidth() - model.width * scale) / 2;
        transY = (getHeight() - model.height * scale) / 2;
        invalidate();
    }

    /** Scales to s (kept between the fitted size and 12 times it) about a view point. */
    public void zoomAt(float fx, float fy, float s) {
        PaintModel model = paintState.paintData;
        if (model == null) return;
        // The lower bound is always the 95% fit, previews included.
        float fit = Math.min(getWidth() / model.width, getHeight() / model.height) * 0.95f;
        s = Math.max(fit, Math.min(s, fit * 12));
        // Keeps the picture point under (fx, fy) fixed. E.g. with fx 100 and transX 0, zooming
        // from scale 1 to 2 gives transX -100, and picture x 100 stays at view x 100.
        transX = fx - (fx - transX) * s / scale;
        transY = fy - (fy - transY) * s / scale;
        scale = s;
        invalidate();
    }

    /** Scales to at least s and centres the picture point (x, y) in the view. */
    public void centerOn(float x, float y, float s) {
        // Zooms first only to settle the clamped scale; the translations are then set so that
        // picture point (x, y) lands at the view centre.
        zoomAt(getWidth() / 2f, getHeight() / 2f, Math.max(scale, s));
        transX = getWidth() / 2f - x * scale;
        transY = getHeight() / 2f - y * scale;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits on every size change, including the first layout after a picture was set.
        fitToView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches pass to the parents while input is off or no picture is
        // loaded.
        if (!controller.active || paintState.paintData == null) return false;
        scaler.onTouchEvent(event);
        // Pans and taps get no events while a pinch is running, so a pinch does not also scroll or
        // fill.
        if (!scaler.isInProgress()) gestures.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        PaintModel model = paintState.paintData;
        if (model == null) return;
        canvas.save();
        // Scale first, then translate, matching the mapping that tap inverts.
        matrix.setScale(scale, scale);
        matrix.postTranslate(transX, transY);
        canvas.concat(matrix);
        // Numbers are drawn everywhere except in previews.
        drawPicture(canvas, model, !preview);
        canvas.restore();
    }

    /** Draws the regions in picture coordinates. */
    protected void drawPicture(Canvas canvas, PaintModel model, boolean numbers) {
        String current = paintState.currentColor;
        for (PaintModel.Region r : model.regions) {
            boolean filled = paintState.filled.contains(r.id);
            if (filled) {
                fillPaint.setColor(Color.parseColor(r.color));
            } else if (r.color.equalsIgnoreCase(current) && !preview) {
                // The selected colour's unfilled regions get its own colour with alpha at most
                // 0x99 while a hint flashes, and otherwise white with the checker shader.
                fillPaint.setColor(hintOn ? Color.parseColor(r.color) & 0x99FFFFFF : Color.WHITE);
                if (!hintOn) fillPaint.setShader(shading());
            } else {
                fillPaint.setColor(Color.WHITE);
            }
            canvas.drawPath(r.path, fillPaint);
            // The shader is cleared after every path, so only the highlighted regions get it.
            fillPaint.setShader(null);
            if (!filled) {
                canvas.drawPath(r.path, linePaint);
                // The number's size is 45% of the shorter side of the region's bounds, in picture
                // units.
                float size = Math.min(r.bounds.width(), r.bounds.height()) * 0.45f;
                // Numbers are drawn only when that size is at least 6 screen pixels at the current
                // scale, so small regions get numbers only once zoomed in; the text size is capped
                // at 24 picture units.
                if (numbers && size * scale >= 6) {
                    textPaint.setTextSize(Math.min(size, 24));
                    // Shifting by half of ascent plus descent centres the glyphs vertically on the
                    // centre point.
                    canvas.drawText(String.valueOf(r.number), r.center.x,
                            r.center.y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
                }
            }
        }
    }

    /** Squares of 4dp in the stored highlight pair, alternating, as the Settings preview shows them. */
    private Shader shading() {
        // Built once per view and then reused; the colour pair is read only on first use.
        if (shading == null) {
            ColorEntry pair = PaletteManager.getSelectedColor(getContext());
            // The square side is 4 dp in pixels, at least 1; e.g. a density of 2.75 gives 11 px.
            shading = ShadingEffectView.checker(Color.parseColor(pair.firstColor), Color.parseColor(pair.secondColor),
                    Math.max(1, Math.round(4 * getResources().getDisplayMetrics().density)));
        }
        return shading;
    }

    /** The picture as it is now (filled regions only, no numbers), size pixels on its long side. */
    public Bitmap renderBitmap(int size) {
        PaintModel model = paintState.paintData;
        if (model == null) return null;
        // The scale factor that makes the longer side size pixels.
        float s = size / Math.max(model.width, model.height);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (model.width * s)), Math.max(1, (int) (model.height * s)),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.scale(s, s);
        String current = paintState.currentColor;
        // Clearing the selected colour for this draw keeps the highlight and the hint out of the
        // image; it is restored right after.
        paintState.currentColor = "";
        // Unfilled regions still come out white with their outlines.
        drawPicture(canvas, model, false);
        paintState.currentColor = current;
        return bitmap;
    }

    /** Stops any replay and drops the picture. */
    public void release() {
        if (paintTask != null) paintTask.stop();
        // Drops work posted to the main handler, including a load result that has not run yet.
        mainHandler.removeCallbacksAndMessages(null);
        paintState = new PaintState();
        // An empty immutable list; setModel replaces it on the next load.
        paths = Collections.emptyList();
        colorItems.clear();
    }
}
