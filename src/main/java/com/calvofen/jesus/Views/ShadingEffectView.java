/*
 * Draws a circular checkerboard swatch. The tile shader built by checker is cached and rebuilt
 * lazily in onDraw whenever the colours or the unit width change. When selected, the pattern
 * shrinks inside an orange ring.
 */
package com.calvofen.jesus.Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round swatch of the shading pattern: squares of unitWidth in two alternating colours, with a
 * ring when shown selected.
 */
public class ShadingEffectView extends View {
    public boolean isShowSelected;
    private int radius, unitWidth = 4;
    private final int[] colors = {0xFFE0E0E0, 0xFFFFFFFF};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    /**
     * Cleared by setColors and setUnitWidth; radius changes keep it, because the tile does not
     * depend on the radius.
     */
    private Shader shader;

    public ShadingEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsShowSelected(boolean selected) {
        isShowSelected = selected;
    }

    public int[] getColor() {
        // Returns a copy, so callers cannot change the drawn colours except through setColors.
        return colors.clone();
    }

    public void setColors(int first, int second) {
        colors[0] = first;
        colors[1] = second;
        shader = null;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setUnitWidth(int unitWidth) {
        // Clamped to at least 1 pixel, which keeps the tile bitmap non-empty.
        this.unitWidth = Math.max(1, unitWidth);
        shader = null;
        invalidate();
    }

    /** Squares of unit pixels in the two colours, alternating, first at the origin. */
    public static Shader checker(int first, int second, int unit) {
        Bitmap tile = Bitmap.createBitmap(2 * unit, 2 * unit, Bitmap.Config.ARGB_8888);
        tile.eraseColor(first);
        Paint paint = new Paint();
        paint.setColor(second);
        Canvas canvas = new Canvas(tile);
        // second fills the top-right and bottom-left squares; unit 4 gives an 8x8 tile repeated
        // from the canvas origin.
        canvas.drawRect(unit, 0, 2 * unit, unit, paint);
        canvas.drawRect(0, unit, unit, 2 * unit, paint);
        return new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A radius of 0 or less falls back to half the smaller side.
        float r = radius > 0 ? radius : Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Example with r=50 and selected: the pattern radius is 40, and the 5-wide ring centred at
        // 46.5 spans 44 to 49, leaving a gap.
        float inner = isShowSelected ? r * 0.8f : r;
        canvas.save();
        clip.reset();
        clip.addCircle(cx, cy, inner, Path.Direction.CW);
        canvas.clipPath(clip);
        paint.setStyle(Paint.Style.FILL);
        if (shader == null) shader = checker(colors[0], colors[1], unitWidth);
        paint.setShader(shader);
        canvas.drawPaint(paint);
        // The shader is removed so the ring stroke uses the plain colour.
        paint.setShader(null);
        canvas.restore();
        if (isShowSelected) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r * 0.1f);
            paint.setColor(0xFFFF8A00);
            canvas.drawCircle(cx, cy, r * 0.93f, paint);
        }
    }
}
