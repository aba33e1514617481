/*
 * Shows a bottom dialog that shares a live-stream link through the WeChat SDK, either to a chat or
 * to the timeline, or copies the link. requestShare asks the presenter for a link, and
 * showShareUrl receives it, appends query parameters, stores it in shareUrl, and shows the dialog.
 * The dialog is therefore shown only once a link exists. onCreate fixes the title and description
 * that every share uses, and each button reads shareUrl. dismiss is always followed by onDestroy.
 */
package app.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.databinding.DialogShareLiveBinding;
import com.selrivel.mwbox.ui.user.main.UserFragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import mvp.BaseDialog;
import utils.SpUtils;
import utils.UserUtils;

public class LiveShareDialog extends BaseDialog<LiveSharePresenterImpl> implements LiveShareContract.LiveShareView, View.OnClickListener {
    public String shareTitle, shareDescription;
    public String shareUrl;
    public DialogShareLiveBinding binding;
    /**
     * Read in onCreate: true stretches the window to MATCH_PARENT, and false sets it to the screen
     * width reported by UserUtils.
     */
    public boolean fullWidth;

    public LiveShareDialog(@NonNull BaseActivity activity, boolean fullWidth) {
        super(activity, R.style.q);
        this.fullWidth = fullWidth;
    }

    /**
     * Returns type followed by System.currentTimeMillis(), or only the millis when type is empty.
     * shareToWeChat uses it as the request's transaction id.
     */
    private String buildShareUrl(String type) {
        return TextUtils.isEmpty(type) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void initPresenter() {
        presenter = new LiveSharePresenterImpl();
        presenter.attachView(this);
    }

    public void requestShare() {
        // This only triggers the presenter. The dialog is shown in showShareUrl, not here.
        presenter.onLiveShare();
    }

    /**
     * Builds a webpage message from shareUrl, the fixed title and description, and the app icon as
     * thumbnail, then sends it for the given scene through the API held by UserFragment. If that
     * API is null the request is dropped silently. Any exception is printed and swallowed, so a
     * failed share leaves the dialog open with no message.
     */
    private void shareToWeChat(int scene) {
        try {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareUrl;

            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareTitle;
            msg.description = shareDescription;

            Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(),
                    App.getInstance().getAppIconRes());
            msg.thumbData = UserUtils.compressToThumb(bmp, 32);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildShareUrl("webpage");
            req.message = msg;
            req.scene = scene;
            if (UserFragment.getInstance().getWxApi() != null) {
                UserFragment.getInstance().getWxApi().sendReq(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // onDestroy follows every dismiss, including the ones from copying the link and from an
        // empty url.
        onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.xj) {
            dismiss();
        } else if (id == R.id.Xk) {
            // Share buttons ignore taps that come too fast. The message uses the title and
            // description fixed in onCreate.
            if (!UserUtils.isFastClick()) shareToWeChat(SendMessageToWX.Req.WXSceneSession);
        } else if (id == R.id.Al) {
            if (!UserUtils.isFastClick()) shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
        } else if (id == R.id.ck) {
            // An empty link shows a toast and keeps the dialog open. A copied link closes it.
            if (TextUtils.isEmpty(shareUrl)) {
                showToast(getResString(R.string.Aa));
            } else {
                UserUtils.copyText(activity, shareUrl);
                showToast(getResString(R.string.wa));
                dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogShareLiveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window sits at the bottom with content height. Only the width depends on fullWidth.
        params.width = fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : UserUtils.getScreenWidth(activity);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        binding.closeView.setOnClickListener(this);
        binding.friendView.setOnClickListener(this);
        binding.momentView.setOnClickListener(this);
        binding.copyLinkView.setOnClickListener(this);

        shareTitle = "直播开始咯";
        shareDescription = "精彩瞬间，不容错过！快来我们直播间，一起来玩口袋里的电玩城！";
    }

    @Override
    public void showShareUrl(String url) {
        // An empty url shows a toast and tears the dialog down: dismiss if it is visible,
        // otherwise onDestroy directly, so cleanup happens either way.
        if (TextUtils.isEmpty(url)) {
            showToastRes(R.string.Aa);
            if (isShowing()) dismiss();
            else onDestroy();
        } else {
            // For nickname "a b" and no avatar, the result is
            // url?appType=T&nickName=a%20b&userPic=, where T is App's app type.
            StringBuilder builder = new StringBuilder(url);
            builder.append("?appType=").append(App.getInstance().getAppType());
            builder.append("&nickName=");
            String nickName = SpUtils.getString("user_key_nickname");
            // An empty value appends nothing, so each key is still present with an empty value.
            // Non-empty values go through Uri.encode so spaces and reserved characters cannot
            // break the query.
            if (TextUtils.isEmpty(nickName)) {
                builder.append("");
            } else {
                builder.append(Uri.encode(nickName));
            }
            builder.append("&userPic=");
            String avatar = SpUtils.getString("user_key_userpic");
            if (TextUtils.isEmpty(avatar)) {
                builder.append("");
            } else {
                builder.append(Uri.encode(avatar));
            }
            shareUrl = builder.toString();
            // show() runs only if the dialog is hidden, so a repeated callback just replaces
            // shareUrl.
            if (!isShowing()) show();
        }
    }
}
