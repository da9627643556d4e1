/*
 * Extends the base paint view with three extras: centring and zooming on a point for hints,
 * recording the fill order as an MP4 replay, and a thread that blinks the hint highlight.
 * saveVideo drives a MediaCodec encoder and a MediaMuxer in one loop. It clears the fills, replays
 * them frame by frame, and restores them in finally. release and HintThread share the hintThread
 * field: release interrupts the thread, whose finally always turns the highlight off and posts the
 * end callback to the UI thread.
 */
package com.calvofen.jesus.Views;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.event.ActivityCallback;
import app.paint.BasePaintView;
import app.paint.PaintModel;
import data.ImageFiles;

/** The paint view of the colouring screen and of the completed preview. */
public class OilPaintImageView extends BasePaintView {
    /**
     * Interrupted by release when set.
     */
    public HintThread hintThread;

    public OilPaintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Centres the view on a picture point, zoomed in to at least 3 times the fitted size, then runs
     * the callback (it uses the hint and flashes the regions).
     */
    public static void zoomToPoint(OilPaintImageView view, ActivityCallback callback, PointF point) {
        PaintModel model = view.paintState.paintData;
        // Does nothing until a picture is loaded.
        if (model == null) return;
        // The scale at which the whole picture fits. Example: a 1080x1920 view and a 540x540
        // picture give min(2, 3.56) = 2, so the view centres at scale 6.
        float fit = Math.min(view.getWidth() / model.width, view.getHeight() / model.height);
        view.centerOn(point.x, point.y, fit * 3);
        // Posted, so the callback runs on the UI thread after the centring call returns.
        if (callback != null) view.post(callback);
    }

    /**
     * Records the replay as a 320x320 H.264 video at path: the regions filled one by one in the
     * stored fill order (at most 60 frames, 20 a second), the app name on them if watermark. Ends
     * with 1001, or with -1001 (obj: the error) when there is no encoder or encoding fails.
     */
    public void saveVideo(Application application, Handler handler, String itemId, String path, boolean watermark) {
        // Read first, so finally can refill every region even when encoding fails.
        List<Integer> order = getFilledOrder();
        MediaCodec codec = null;
        MediaMuxer muxer = null;
        try {
            MediaFormat format = MediaFormat.createVideoFormat("video/avc", 320, 320);
            String name = new MediaCodecList(MediaCodecList.REGULAR_CODECS).findEncoderForFormat(format);
            // With no H.264 encoder on the device, control goes straight to the -1001 path.
            if (name == null) throw new IllegalStateException("no H.264 encoder");
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
            format.setInteger(MediaFormat.KEY_BIT_RATE, 1_000_000);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 20);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            codec = MediaCodec.createByCodecName(name);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // Frames are capped at 60: 120 filled regions give two per frame, and 30 give one
            // each.
            int frames = Math.min(order.size(), 60), track = -1;
            Bitmap frame = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(frame);
            // Starts blank; the regions are filled back in frame by frame.
            clearFilled();
            for (int f = 0, end = 0; end == 0; ) {
                // After the picture frames, one more input buffer is taken for the empty
                // end-of-stream buffer; from then on only output is drained.
                int in = f <= frames ? codec.dequeueInputBuffer(10000) : -1;
                if (in >= 0) {
                    byte[] yuv = new byte[0];
                    if (f < frames) {
                        // The integer slices f*n/frames to (f+1)*n/frames cover each index once.
                        // Example: with n=120, frame 3 fills indices 6 and 7.
                        for (int i = f * order.size() / frames; i < (f + 1) * order.size() / frames; i++) fillById(order.get(i));
                        Bitmap picture = renderBitmap(320);
                        canvas.drawColor(Color.WHITE);
                        canvas.drawBitmap(picture, (320 - picture.getWidth()) / 2f, (320 - picture.getHeight()) / 2f, null);
                        if (watermark) ImageFiles.drawWatermark(application, canvas, 320, 320);
                        yuv = toNv12(frame);
                    }
                    codec.getInputBuffer(in).put(yuv);
                    // Timestamps step by 50,000 microseconds, which is 20 frames a second. f++
                    // compares the old value, so with 60 frames, buffer 60 carries the end flag.
                    codec.queueInputBuffer(in, 0, yuv.length, f * 50_000L, f++ < frames ? 0 : MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                }
                int out = codec.dequeueOutputBuffer(info, 10000);
                // The muxer can only start once the encoder reports its output format, so the
                // track is added here.
                if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    track = muxer.addTrack(codec.getOutputFormat());
                    muxer.start();
                } else if (out >= 0) {
                    // Codec-config buffers are skipped because the format added to the muxer
                    // already carries them.
                    if (info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                        muxer.writeSampleData(track, codec.getOutputBuffer(out), info);
                    }
                    // Becomes non-zero when the end-of-stream buffer comes out, which ends the
                    // loop.
                    end = info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                    codec.releaseOutputBuffer(out, false);
                }
            }
            muxer.stop();
            handler.sendEmptyMessage(1001);
        } catch (Exception e) {
            // The partial file is removed, and the error text ("null" when there is none) travels
            // in obj.
            new File(path).delete();
            Message msg = Message.obtain();
            msg.what = -1001;
            msg.obj = String.valueOf(e.getMessage());
            handler.sendMessage(msg);
        } finally {
            // Refills every region in order, so the view shows the full work again on success or
            // failure.
            for (int id : order) fillById(id);
            if (codec != null) codec.release();
            if (muxer != null) muxer.release();
        }
    }

    /** ARGB pixels as YUV 4:2:0 semi-planar (NV12: the Y plane, then U and V interleaved). */
    private static byte[] toNv12(Bitmap bitmap) {
        // Needs even width and height; 320x320 gives 102,400 Y bytes plus 51,200 chroma bytes.
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] yuv = new byte[w * h * 3 / 2];
        for (int i = 0; i < w * h; i++) {
            int r = (argb[i] >> 16) & 255, g = (argb[i] >> 8) & 255, b = argb[i] & 255;
            // Integer BT.601 studio-range luma for every pixel; alpha is ignored.
            yuv[i] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
            // Chroma comes only from the top-left pixel of each 2x2 block.
            if ((i / w) % 2 == 0 && (i % w) % 2 == 0) {
                // Example at w=320: the pixel at row 2, column 4 (i=644) writes U at 102,400+320+4
                // = 102,724 and V right after it.
                int j = w * h + (i / w) / 2 * w + i % w;
                yuv[j] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                yuv[j + 1] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
            }
        }
        return yuv;
    }

    @Override
    public void release() {
        // Interrupting ends the blink early, and the thread's finally still clears the highlight.
        if (hintThread != null) hintThread.interrupt();
        super.release();
    }

    /** Flashes the unfilled regions of the selected colour three times, then tells the listener. */
    public final class HintThread extends Thread {
        public final List<PaintModel.Region> regions;
        public final HintListener listener;

        public HintThread(List<PaintModel.Region> regions, HintListener listener) {
            // Copied, so later changes to the caller's list do not reach the thread.
            this.regions = new ArrayList<>(regions);
            this.listener = listener;
        }

        @Override
        public void run() {
            try {
                // Six toggles 250 ms apart give three on-off flashes over about 1.5 s.
                for (int i = 0; i < 6; i++) {
                    hintOn = !hintOn;
                    postInvalidate();
                    Thread.sleep(250);
                }
            } catch (InterruptedException ignored) {
            } finally {
                // Always ends with the highlight off and a redraw, whether interrupted or not.
                hintOn = false;
                postInvalidate();
                if (listener != null) {
                    // post moves onHintEnd onto the UI thread.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onHintEnd();
                        }
                    });
                }
            }
        }
    }
}
