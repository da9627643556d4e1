/*
 * Promotional dialog that shows a banner for bannerSource, three bullet lines and an action button
 * that opens the url link. onCreate binds the views and posts DelayedTask type 0 for 2000 ms,
 * which then hands actionButton to ScheduledActions.showDelayed with 3000. It also wires the close
 * and action clicks to CloseClickListener and ActionClickListener. Those listeners read url,
 * bannerSource, hostContext and webView from this dialog's public fields.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.cat.paint.by.number.colorjoy.R;
import com.calvofen.config.RequestClient;

import app.image.BannerImageListener;
import app.text.StringUtils;

public final class NativeAdDialog extends BaseDialog {

    /**
     * Expected as two parts joined by "|"; ActionClickListener opens nothing for a value without
     * one.
     */
    public final String url;
    public final String bannerSource;
    public final Context hostContext;
    public WebView webView;
    public CardView actionButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_native);
        // Back presses and outside taps do not close the dialog; the close button does.
        setCancelable(false);

        // Find views
        View closeButton = findViewById(R.id.dialog_native_close);
        webView = (WebView) findViewById(R.id.loading_web_view);
        // Assigned before the DelayedTask below is posted, so the task finds the button set.
        this.actionButton = (CardView) findViewById(R.id.action_button);

        TextView buttonLabel = (TextView) findViewById(R.id.btn_label);
        buttonLabel.setText(R.string.coloring_now);

        // Show action button after delay
        new Handler().postDelayed(new DelayedTask(this, 0), 2000L);

        closeButton.setOnClickListener(new CloseClickListener(this));
        actionButton.setOnClickListener(new ActionClickListener(this));

        ImageView bannerView = (ImageView) findViewById(R.id.dialog_native_banner);
        // Built from RequestClient.baseUrl, bannerSource and "banner.png". The same string goes to
        // BannerImageListener and to load.
        String bannerUrl = RequestClient.url(new String[]{RequestClient.baseUrl, bannerSource, "banner.png"});

        RequestManager requestManager = Glide.with(bannerView);
        // Loads the banner as a Bitmap; banner_loading shows while it loads and if it fails.
        RequestBuilder bannerRequest = requestManager
                .asBitmap().error(R.drawable.banner_loading)
                .placeholder(R.drawable.banner_loading);
        bannerRequest.listener(new BannerImageListener(bannerUrl, hostContext));
        bannerRequest.load(bannerUrl);
        bannerRequest.into(bannerView);

        TextView desc1 = (TextView) findViewById(R.id.desc1);
        TextView desc2 = (TextView) findViewById(R.id.desc2);
        TextView desc3 = (TextView) findViewById(R.id.desc3);
        desc1.setText(formatBulletText(R.string.more_pics));
        desc2.setText(formatBulletText(R.string.more_feature));
        desc3.setText(formatBulletText(R.string.coloring_free));
    }

    public NativeAdDialog(Context context, String bannerSource, String url) {
        super(context);
        this.url = url;
        this.bannerSource = bannerSource;
        hostContext = context;
    }

    public final String formatBulletText(int stringResId) {
        // Prefixes a bullet dash, so a string "More pictures" becomes "- More pictures".
        return StringUtils.concat("- ", hostContext.getString(stringResId));
    }

    /**
     * Static entry that CloseClickListener uses to close the dialog.
     */
    public static void dismissSelf(NativeAdDialog dialog) {
        dialog.dismiss();
    }
}
