/*
 * Hosts an H5 page in a WebView and bridges it to the app. initViews sets up the title bar from
 * the extras, enables JavaScript and DOM storage, adds JsBridge as window.android, and loads the
 * url. http and https links load inside the view, while other schemes go out through an
 * ACTION_VIEW intent. The presenter answers bridge requests through onWxKFInfo, showUpdateDialog
 * and startInvite, which drive the WeChat SDK or the update dialog. Back walks the page history
 * before leaving, and the WebView is destroyed with the activity.
 */
package com.selrivel.mwbox.ui.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.app.GlideApp;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.base.UpdateAppBean;
import com.selrivel.mwbox.bean.me.WxKFBean;
import com.selrivel.mwbox.ui.user.share.ShareActivity;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ezy.boost.update.c_2;

import utils.ActivityUtils;
import utils.AppInfoUtils;
import utils.UserUtils;

/**
 * An H5 page of the app (extras "url", "title", "showTitle"). Links of the app's own scheme go to
 * its router; the page may ask the app for WeChat customer service, an update check, an invite or
 * the QR share card through the "android" object.
 */
public class WebActivity extends BaseActivity<WebPresenter> implements WebContract.View {
    public WebView webView;
    public ProgressBar progressBar;
    public TextView titleText;
    /**
     * Created on first use by getWxApi and kept for the activity's life.
     */
    public IWXAPI wxApi;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initPresenter() {
        presenter = new WebPresenter();
        presenter.attachView(this);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void initViews() {
        ActivityUtils.initStatusBar(this);
        View titleBar = findViewById(R.id.web_title_bar);
        ActivityUtils.fitStatusBar(this, titleBar);
        // showTitle defaults to true, so the bar hides only when a caller passes false.
        titleBar.setVisibility(getIntent().getBooleanExtra("showTitle", true) ? View.VISIBLE : View.GONE);
        titleText = findViewById(R.id.web_title);
        // The title extra may be null or empty; onReceivedTitle then fills in the page's own
        // title.
        titleText.setText(getIntent().getStringExtra("title"));
        progressBar = findViewById(R.id.web_progress);
        findViewById(R.id.o8).setOnClickListener(v -> onBackPressed());

        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Pages call the bridge by the name "android"; renaming it breaks every page that uses it.
        webView.addJavascriptInterface(new JsBridge(), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true keeps the WebView from loading the url itself.
                return openOutside(request.getUrl());
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again when a new load reports less.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title passed by the caller wins over the page's title.
                if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                    titleText.setText(title);
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        // With no url, the view stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /** Pages stay here; the app's own links and other apps' schemes are handed on. */
    private boolean openOutside(Uri uri) {
        // A url without a scheme gives null here, and it falls through to the intent.
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return false;
        }
        try {
            // When no activity handles the uri, startActivity throws and a toast shows instead;
            // the page stays either way.
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            showToastRes(R.string.me_web_cannot_open);
        }
        // Any non-web scheme returns true, so the WebView never tries to load it.
        return true;
    }

    private IWXAPI getWxApi() {
        if (wxApi == null) {
            // The app is registered with the same id before the first request is sent.
            wxApi = WXAPIFactory.createWXAPI(this, App.getInstance().getWechatAppId(), true);
            wxApi.registerApp(App.getInstance().getWechatAppId());
        }
        return wxApi;
    }

    @Override
    public void onWxKFInfo(WxKFBean bean) {
        // corpId and url come from the server's customer service details.
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = bean.corpId;
        req.url = bean.url;
        getWxApi().sendReq(req);
    }

    @Override
    public void showUpdateDialog(UpdateAppBean bean) {
        // The dialog is marked as shown before it is built.
        UserUtils.markUpdateShown(this);
        // The server text holds literal backslash-n pairs, which become real line breaks; an empty
        // text falls back to a library string.
        String detail = TextUtils.isEmpty(bean.versionDetail) ? getString(ezy.boost.update.b_2.d_2.g)
                : bean.versionDetail.replace("\\n", "\n");
        // The current version from the app config comes before the new version number, each joined
        // by library strings.
        String versionText = getString(ezy.boost.update.b_2.d_2.a) + App.getConfig().appVersion
                + getString(ezy.boost.update.b_2.d_2.d) + bean.versionNum;
        // Forced update is true only when isUpdate is exactly 1; null or any other value gives
        // false.
        c_2.b().e(this, bean.isUpdate != null && bean.isUpdate == 1, versionText, detail,
                AppInfoUtils.getBuildChannel(), bean.versionNum, bean.url, bean.packageMd5);
    }

    /** Shares this page to a WeChat chat as the invite of that user, with the user's picture. */
    @Override
    public void startInvite(String inviteId, String inviteName, String inviteIcon) {
        // The icon loads as a 120 by 120 bitmap. Both outcomes send the invite, with the app icon
        // used when loading fails, so a bad picture never blocks the share.
        GlideApp.with(this).asBitmap().load(inviteIcon).into(new CustomTarget<Bitmap>(120, 120) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                sendInvite(inviteId, inviteName, resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                sendInvite(inviteId, inviteName, BitmapFactory.decodeResource(getResources(), App.getInstance().getAppIconRes()));
            }

            // The bitmap is only passed on once, so clearing the target frees nothing here.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private void sendInvite(String inviteId, String inviteName, Bitmap thumb) {
        WXWebpageObject webpage = new WXWebpageObject();
        // The current page url gets an inviteId parameter: "page?a=1" with id 7 becomes
        // "page?a=1&inviteId=7".
        webpage.webpageUrl = Uri.parse(webView.getUrl()).buildUpon().appendQueryParameter("inviteId", inviteId).build().toString();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = getString(R.string.me_web_invite_title, inviteName);
        msg.description = getString(R.string.me_web_invite_text);
        // The SDK takes the thumbnail as bytes, so UserUtils compresses the bitmap first.
        msg.thumbData = UserUtils.compressToThumb(thumb, 32);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time keeps each transaction id distinct between sends.
        req.transaction = "invite" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends to a single chat.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        getWxApi().sendReq(req);
    }

    @Override
    public void onBackPressed() {
        // Page history is walked back first; back closes the activity only at its start.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources before the activity goes.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    /** What the page may call, as window.android.NAME(...); the answers come on the main thread. */
    public class JsBridge {
        @JavascriptInterface
        public void getWxKFInfo() {
            // JavascriptInterface methods run on a WebView thread, not the main one, so presenter
            // calls are posted to the UI thread.
            runOnUiThread(() -> presenter.getWxKFInfo());
        }

        @JavascriptInterface
        public void checkUpdate() {
            runOnUiThread(() -> presenter.checkUpdate());
        }

        @JavascriptInterface
        public void invite(String inviteId, String inviteName, String inviteIcon) {
            runOnUiThread(() -> presenter.invite(inviteId, inviteName, inviteIcon));
        }

        /** The page's QR share card: picture, share code and the link to share. */
        @JavascriptInterface
        public void share(String shareImg, String shareCode, String shareUrl) {
            // The extras carry the page's values unchanged to ShareActivity.
            Intent intent = new Intent(WebActivity.this, ShareActivity.class);
            intent.putExtra("shareImg", shareImg);
            intent.putExtra("shareCode", shareCode);
            intent.putExtra("shareUrl", shareUrl);
            startActivity(intent);
        }

        @JavascriptInterface
        public void close() {
            // finish is posted to the main thread like the other bridge calls.
            runOnUiThread(() -> finish());
        }
    }
}
