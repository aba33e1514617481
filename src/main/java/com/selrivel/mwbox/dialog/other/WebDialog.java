/*
 * Hosts a WebView inside the gamecore_panel layout; it is created in onCreate and removed and
 * destroyed on every dismiss. loadUrl shows the dialog, creates a new WebView if a previous
 * dismiss destroyed the old one, then loads the url. JavaScript is on and pages open inside the
 * view.
 */
package com.selrivel.mwbox.dialog.other;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import mvp.BaseDialog;
import utils.UserUtils;

/**
 * A web page (a game's rules) in a panel over the room.
 */
public class WebDialog extends BaseDialog {
    private WebView webView;

    public WebDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.v);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamecore_panel);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Twice the panel width, capped at the screen width: a 1080 px screen with a 600 px panel
        // gives min(1080, 1200) = 1080. The height is four fifths of the screen, so 1920 gives
        // 1536.
        lp.width = Math.min(UserUtils.getScreenWidth(activity), getResDimen(R.dimen.gamecore_panel_width) * 2);
        lp.height = UserUtils.getScreenHeight(activity) * 4 / 5;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        attachWebView();
        findViewById(R.id.panel_close).setOnClickListener(v -> dismiss());
    }

    private void attachWebView() {
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links are loaded in this WebView instead of being handed
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        ((FrameLayout) findViewById(R.id.panel_content)).addView(webView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void loadUrl(String url) {
        // show() runs first: on the first show onCreate attaches the WebView, so the null check
        // below only creates one after a dismiss has destroyed the old one.
        show();
        if (webView == null) {
            attachWebView();
        }
        webView.loadUrl(url);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The view is taken out of its parent before destroy, and the null field tells loadUrl to
        // attach a fresh one next time.
        if (webView != null) {
            ((FrameLayout) findViewById(R.id.panel_content)).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
}
