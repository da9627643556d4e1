package com.calvofen.jesus.Views;

import android.app.Application;
import android.content.Context;
import android.graphics.PointF;
import android.media.MediaCodec;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import app.event.ActivityCallback;
import app.paint.BasePaintView;
import app.paint.PaintModel;

/** The paint view of the colouring screen and of the completed preview. */
public class OilPaintImageView extends BasePaintView {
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
        if (model == null) return;
        float fit = Math.min(view.getWidth() / model.width, view.getHeight() / model.height);
        view.centerOn(point.x, point.y, fit * 3);
        if (callback != null) view.post(callback);
    }

    /**
     * Records the replay as a video. Needs an H.264 encoder: without one the save ends with
     * message -1001 (obj: the error); with one no frames are encoded here, and it ends with 1001.
     */
    public void saveVideo(Application application, Handler handler, String itemId, String path, boolean watermark) {
        try {
            String name = new MediaCodecList(MediaCodecList.REGULAR_CODECS)
                    .findEncoderForFormat(MediaFormat.createVideoFormat("video/avc", 720, 720));
            if (name == null) throw new IllegalStateException("no H.264 encoder");
            MediaCodec.createByCodecName(name).release();
            handler.sendEmptyMessage(1001);
        } catch (Exception e) {
            Message msg = Message.obtain();
            msg.what = -1001;
            msg.obj = String.valueOf(e.getMessage());
            handler.sendMessage(msg);
        }
    }

    @Override
    public void release() {
        if (hintThread != null) hintThread.interrupt();
        super.release();
    }

    /** Flashes the unfilled regions of the selected colour three times, then tells the listener. */
    public final class HintThread extends Thread {
        public final List<PaintModel.Region> regions;
        public final HintListener listener;

        public HintThread(List<PaintModel.Region> regions, HintListener listener) {
            this.regions = new ArrayList<>(regions);
            this.listener = listener;
        }

        @Override
        public void run() {
            try {
                for (int i = 0; i < 6; i++) {
                    hintOn = !hintOn;
                    postInvalidate();
                    Thread.sleep(250);
                }
            } catch (InterruptedException ignored) {
            } finally {
                hintOn = false;
                postInvalidate();
                if (listener != null) {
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
