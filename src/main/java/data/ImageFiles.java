/*
 * Builds paths for finished pictures in a ColorJoy folder under the public Pictures directory.
 * saveImage flattens the painted PNG onto white, can add a watermark, writes a JPEG through
 * writeJpeg and then asks the media scanner to index the file. ImageIo reuses writeJpeg and
 * getCoverPath for video covers.
 */
package data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.profile.ProfileUtils;

/** The finished pictures the user saves to the device gallery. */
public final class ImageFiles {
    public static File getExportDir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ColorJoy");
        // The result of mkdirs is not checked; a folder that cannot be made shows up later as a
        // failed write.
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static String getImagePath(String itemId) {
        return new File(getExportDir(), itemId + ".jpg").getAbsolutePath();
    }

    /** The still image of a saved replay video. */
    public static String getCoverPath(String itemId) {
        return new File(getExportDir(), itemId + "_cover.jpg").getAbsolutePath();
    }

    /** Writes the painted picture (3.png) on white as a JPEG at path, with the app name in a corner if watermark. */
    public static boolean saveImage(Context context, String path, String itemId, boolean watermark) {
        Bitmap painted = BitmapFactory.decodeFile(ProfileUtils.getPngImagePath(context, itemId));
        // A missing or undecodable painted file ends the save with false before anything is
        // written.
        if (painted == null) return false;
        Bitmap out = Bitmap.createBitmap(painted.getWidth(), painted.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // JPEG has no alpha channel, so the white fill decides what the transparent parts of the
        // painted PNG become in the saved picture.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(painted, 0, 0, null);
        if (watermark) drawWatermark(context, canvas, out.getWidth(), out.getHeight());
        boolean ok = writeJpeg(out, path);
        // Only a successful write is handed to the media scanner, so gallery apps list the new
        // file without a rescan.
        if (ok) MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"image/jpeg"}, null);
        return ok;
    }

    /** Draws the app name in the bottom right corner of a w x h canvas. */
    public static void drawWatermark(Context context, Canvas canvas, int w, int h) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 0x99 alpha is 153 of 255, a semi-transparent black.
        paint.setColor(0x99000000);
        // The text size scales with width: a 1200-pixel-wide picture gets 50-pixel text.
        paint.setTextSize(w / 24f);
        paint.setTextAlign(Paint.Align.RIGHT);
        String label = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        // With right alignment, x is where the text ends. For 1200 by 1600 at size 50, the text
        // ends at x 1175 on baseline y 1575, half a text size in from each edge.
        canvas.drawText(label, w - paint.getTextSize() / 2, h - paint.getTextSize() / 2, paint);
    }

    public static boolean writeJpeg(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Quality 95 of 100. compress returns false on an encoding failure, and an IOException
            // when opening or closing the file also gives false.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
