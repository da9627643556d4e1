/*
 * Runs off the main thread: it finds or renders the picture file, publishes it to the media store
 * and opens a share chooser on the UI thread. Any failure becomes message -1002 carrying the
 * exception text. All four fields must be set before start.
 */
package save;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import java.io.File;

import data.ImageFiles;

/** Shares the saved picture of itemId on a worker thread; a failure goes to the handler as -1002. */
public final class SaveTask extends Thread {
    public Activity activity;
    public String itemId;
    public Handler handler;
    public boolean watermark;

    @Override
    public void run() {
        try {
            String path = ImageFiles.getImagePath(itemId);
            // An existing file is reused as it is, so watermark only matters when the picture is
            // rendered now.
            if (!new File(path).exists() && !ImageFiles.saveImage(activity, path, itemId, watermark)) {
                throw new IllegalStateException("no picture for " + itemId);
            }
            // insertImage copies the file into the media store and returns its content URI, or
            // null when that fails.
            String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), path, itemId, null);
            if (uri == null) throw new IllegalStateException("cannot publish " + path);
            Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
            activity.runOnUiThread(() -> activity.startActivity(Intent.createChooser(send, null)));
        } catch (Exception e) {
            handler.sendMessage(Message.obtain(handler, -1002, e.getMessage()));
        }
    }
}
