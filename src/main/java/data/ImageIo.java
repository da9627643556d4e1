/*
 * Reads saved files fully into memory and pulls a cover still from a replay video. The cover is
 * written to ImageFiles.getCoverPath, next to the exported pictures.
 */
package data;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

/** Reads saved picture data and takes the cover frame of a replay video. */
public final class ImageIo {
    /** The whole file in memory, or null when it is missing, empty or unreadable. */
    public static ByteArrayInputStream openStream(String path) {
        try {
            File file = new File(path);
            if (!file.isFile() || file.length() == 0) return null;
            // The file is read completely and closed here, so the caller's stream holds no file
            // handle and uses memory equal to the file size.
            return new ByteArrayInputStream(Files.readAllBytes(file.toPath()));
        } catch (Exception e) {
            return null;
        }
    }

    /** Saves the video's first frame as the cover image of itemId. */
    public static void extractCover(Context context, String videoPath, String itemId) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // Time 0 asks for the frame at the start of the video; a null frame leaves no cover
            // written.
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame != null) ImageFiles.writeJpeg(frame, ImageFiles.getCoverPath(itemId));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
