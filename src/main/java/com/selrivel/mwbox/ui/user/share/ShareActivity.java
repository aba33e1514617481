/*
 * Shows a share poster with a QR code and offers ways to share it. initViews builds the share link
 * from the intent extras and the user id, loads the poster image and a logo chosen by app type,
 * and asks SharePresenter to render the QR code on a background thread. onShareImageReady stores
 * the bitmap and shows it on the UI thread. The share dialog can send the poster to a WeChat chat
 * or timeline, save it to the gallery, or copy the link. WeChat's result arrives on EventBus as a
 * CodeHolder, and a successful share is then reported to the server.
 */
package com.selrivel.mwbox.ui.user.share;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.ui.user.main.UserFragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import app.message.CodeHolder;

import dialog.ShareDialog;

import cache.CacheDirUtils;

import utils.ActivityUtils;
import utils.ImageLoader;
import utils.UserUtils;

import java.io.ByteArrayOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareActivity extends BaseActivity<SharePresenter> implements ShareContract.View2, View.OnClickListener {

    /**
     * Built once in initViews. It is the QR code's content and the text copied by option 4.
     */
    public String shareUrl;
    /**
     * Stays null until the presenter's worker thread delivers the QR bitmap. Each share and save
     * action checks it first and shows a toast instead while it is null.
     */
    public Bitmap shareBitmap;
    /**
     * This layout is drawn into a bitmap for saving and sharing, so the output is the whole poster
     * rather than the bare QR code.
     */
    public LinearLayout shareLayout;
    public AppCompatImageView qrImageView;
    /**
     * Created lazily on the first showShareDialog call and reused afterwards.
     */
    public ShareDialog shareDialog;

    @Override
    public int getLayoutId() {
        return R.layout.D;
    }

    @Override
    public void initPresenter() {
        presenter = new SharePresenter();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        ActivityUtils.initStatusBar(this);
        ActivityUtils.fitStatusBar(this, findViewById(R.id.B8));
        String shareImg = getIntent().getStringExtra("shareImg");
        String shareCode = getIntent().getStringExtra("shareCode");
        // Link encoded in the QR code: share code plus the sharing user's id
        shareUrl = getIntent().getStringExtra("shareUrl") + "?shareCode=" + shareCode + "&shareUserId=" +  App.getConfig().userId;

        shareLayout = findViewById(R.id.zc);
        qrImageView = findViewById(R.id.G9);
        ImageLoader.loadUrl(findViewById(R.id.g9), shareImg, R.drawable.o7, R.drawable.o7);
        findViewById(R.id.B8).setOnClickListener(this);
        findViewById(R.id.Q9).setOnClickListener(this);
        // the WeChat share result (CodeHolder) comes on the event bus
        EventBus.getDefault().register(this);
        // The logo depends on the app type
        if (TextUtils.equals("6", App.getInstance().getAppType())) {
            ImageLoader.loadResource(findViewById(R.id.e9), R.mipmap.c);
            presenter.createShareImage(shareUrl, getResDimen(R.dimen.y), Color.BLACK,
                    BitmapFactory.decodeResource(getResources(), R.mipmap.c, null));
        } else if (TextUtils.equals("7", App.getInstance().getAppType())) {
            ImageLoader.loadResource(findViewById(R.id.e9), R.mipmap.j);
            presenter.createShareImage(shareUrl, getResDimen(R.dimen.y), Color.BLACK,
                    BitmapFactory.decodeResource(getResources(), R.mipmap.j, null));
        } else if (TextUtils.equals("12", App.getInstance().getAppType())) {
            ImageLoader.loadResource(findViewById(R.id.e9), R.mipmap.m);
            presenter.createShareImage(shareUrl, getResDimen(R.dimen.y), Color.BLACK,
                    BitmapFactory.decodeResource(getResources(), R.mipmap.m, null));
        } else {
            ImageLoader.loadResource(findViewById(R.id.e9), R.mipmap.a);
            presenter.createShareImage(shareUrl, getResDimen(R.dimen.y), Color.BLACK,
                    BitmapFactory.decodeResource(getResources(), R.mipmap.a, null));
        }
    }

    /**
     * Appends the current time in milliseconds to the prefix: "img" at 123456 ms gives
     * "img123456", and an empty prefix gives just "123456". It serves as the WeChat request's
     * transaction id.
     */
    public final String createFileName(String fix) {
        return TextUtils.isEmpty(fix) ? String.valueOf(System.currentTimeMillis()) : fix + System.currentTimeMillis();
    }

    /**
     * Runs on the UI thread by way of onShareImageReady. A null bitmap means no QR code was
     * produced, so a toast is shown.
     */
    public final void showShareImage() {
        if (shareBitmap == null) {
            showToast(getString(R.string.Ea));
        } else {
            ImageLoader.loadBitmap(qrImageView, shareBitmap);
        }
    }

    /**
     * Uses a snapshot of the whole poster and falls back to the bare QR bitmap when the snapshot
     * is null. It returns true only when the save completed, so the dialog is dismissed only in
     * that case.
     */
    public final boolean saveImageToGallery() {
        if (shareBitmap == null) {
            showToast(getString(R.string.Fa));
            return false;
        }
        try {
            Bitmap screenshot = CacheDirUtils.viewToBitmap(shareLayout);
            if (screenshot != null) {
                CacheDirUtils.saveBitmap(this, screenshot, "share_" + System.currentTimeMillis(), Bitmap.CompressFormat.JPEG);
            } else {
                CacheDirUtils.saveBitmap(this, shareBitmap, "share_" + System.currentTimeMillis(), Bitmap.CompressFormat.JPEG);
            }
            showToast(getString(R.string.Ha));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            showToast(getString(R.string.Fa));
            return false;
        }
    }

    /**
     * The image is compressed to JPEG at quality 85, and its bytes become the WeChat image
     * payload. The scene chooses chat or timeline. The request is sent only when UserFragment
     * holds a WeChat API, and exceptions are only logged. The dialog stays open here and is
     * dismissed in onWxShareEvent after a successful share.
     */
    public final void shareImageToWeChat(int scene, Dialog dialog) {
        if (shareBitmap == null) {
            showToast(getString(R.string.Fa));
            return;
        }
        try {
            WXImageObject imageObject = new WXImageObject();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Bitmap screenshot = CacheDirUtils.viewToBitmap(shareLayout);
            Bitmap data;
            if (screenshot != null) {
                data = screenshot;
            } else {
                data = shareBitmap;
            }
            data.compress(Bitmap.CompressFormat.JPEG, 85, baos);
            imageObject.imageData = baos.toByteArray();
            WXMediaMessage message = new WXMediaMessage();
            message.mediaObject = imageObject;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = createFileName("img");
            req.message = message;
            req.scene = scene;
            if (UserFragment.getInstance().getWxApi() != null) {
                UserFragment.getInstance().getWxApi().sendReq(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Types 1 and 2 share to WeChat, 3 saves to the gallery, 4 copies the link, and other values
     * do nothing. Options 3 and 4 dismiss the dialog themselves; the WeChat options leave that to
     * the share result.
     */
    public final void onShareOptionSelected(Dialog dialog, int type) {
        if (type == 1) {
            shareImageToWeChat(SendMessageToWX.Req.WXSceneSession, dialog);
        } else if (type == 2) {
            shareImageToWeChat(SendMessageToWX.Req.WXSceneTimeline, dialog);
        } else if (type == 3) {
            if (saveImageToGallery()) {
                dialog.dismiss();
            }
        } else if (type == 4) {
            if (TextUtils.isEmpty(shareUrl)) {
                showToast(getString(R.string.Aa));
                return;
            }
            UserUtils.copyText(this, shareUrl);
            showToast(getString(R.string.wa));
            dialog.dismiss();
        }
    }

    /**
     * The listener is passed again on each call; httpShow itself is a ShareDialog method.
     */
    public final synchronized void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
        }
        shareDialog.httpShow((dialog, type) -> onShareOptionSelected(dialog, type));
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.B8) {
            finish();
        } else if (id == R.id.Q9) {
            showShareDialog();
        }
    }

    /**
     * Runs on the main thread. Status 0 counts as success: it closes the dialog if it is showing
     * and reports the share. Any other status shows a failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxShareEvent(CodeHolder event) {
        if (event.status == 0) {
            showToast("分享完成");
            if (shareDialog != null && shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
            presenter.reportShare();
        } else {
            showToast("分享失败");
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in initViews; without it, EventBus would keep delivering
        // events to the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onShareImageReady(Bitmap bitmap) {
        shareBitmap = bitmap;
        runOnUiThread(() -> showShareImage());
    }
}
