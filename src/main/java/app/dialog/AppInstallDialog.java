/*
 * Shows a non-cancelable popup for one MoreData item: its name, an icon fetched by Glide from a
 * URL built from that name, a close button and a tappable bottom area. onCreate looks up the views
 * and starts the icon load inside one try block, then attaches the tap and close handlers outside
 * it. dismiss releases the bottom layout and controller references before the dialog itself
 * closes.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import config.ImageConfig;
import app.listener.DialogListener;
import app.tap.TapHandler;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.cat.paint.by.number.colorjoy.R;
import com.calvofen.config.RequestClient;
import com.calvofen.jesus.item.MoreData;
import app.tap.PageTapAction;

public final class AppInstallDialog extends Dialog {
    public LinearLayout bottomLayout;
    public DialogListener controller;
    public ImageView closeButton;
    /**
     * The item whose name fills the title and is also passed to RequestClient.iconUrl to pick the
     * icon; fixed at construction.
     */
    public final MoreData app;

    public AppInstallDialog(FragmentActivity activity, MoreData moreData) {
        super(activity, R.style.pop_dialog_screen);
        this.app = moreData;
    }

    @Override
    public final void dismiss() {
        this.bottomLayout = null;
        this.controller = null;
        super.dismiss();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_app_install);
        // Back presses and outside touches leave the popup open, so it closes only through its own
        // handlers or an explicit dismiss() call.
        setCancelable(false);
        MoreData moreData = this.app;
        try {
            this.bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
            this.closeButton = (ImageView) findViewById(R.id.iv_close);
            ((TextView) findViewById(R.id.name)).setText(moreData.getName());
            String iconUrl = RequestClient.iconUrl(moreData.getName());
            RequestBuilder<Drawable> requestBuilder = Glide.with(findViewById(com.youth.banner.R.id.icon)).load(iconUrl);
            requestBuilder.listener(new DrawableLoadListener());
            int placeholder = R.drawable.banner_loading;
            // Placeholder and error share one drawable, so a failed load looks the same as one
            // still pending; corners are rounded by ImageConfig.cornerRadius pixels.
            requestBuilder.placeholder(placeholder).error(placeholder).transform(new RoundedCorners(ImageConfig.cornerRadius)).into((ImageView) findViewById(com.youth.banner.R.id.icon));
        } catch (Exception e) {
            e.printStackTrace();
        }
        new TapHandler().attach(this.bottomLayout, new PageTapAction(this, 16));
        this.closeButton.setOnClickListener(new AppInstallCloseListener(this));
    }
}
