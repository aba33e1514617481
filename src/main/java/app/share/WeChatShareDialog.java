/*
 * Shows a full-screen dialog that shares a webpage link through the WeChat SDK, copies the link,
 * or saves a rendered share card as a JPEG. setShareInfo stores every input before show(), and
 * onCreate reads them. The card is sized and filled, and the save button shown, only when rank,
 * score and all three image URLs are non-empty. Three Glide loads each set one flag, and saving is
 * refused until all three flags are true. Between onCreate and onDestroy the dialog listens on
 * EventBus for CodeHolder events: status 0 calls presenter.requestShare, and onShareResult later
 * closes the dialog.
 */
package app.share;

import org.greenrobot.eventbus.EventBus;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.ui.user.main.UserFragment;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.imgageview.RoundedImageView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import app.message.CodeHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import mvp.BaseDialog;
import utils.ImageLoader;
import utils.Logger;
import utils.SpUtils;
import utils.UserUtils;
import app.config.GlideHelper;
import cache.CacheDirUtils;

public class WeChatShareDialog extends BaseDialog<SharePresenterImpl> implements ShareContract.ShareView, View.OnClickListener {
    public View shareCard;
    /**
     * Each flag is set to true only by the matching Glide onResourceReady. After a failed load its
     * flag stays false, so every save tap shows the not-ready toast.
     */
    public boolean imageOneLoaded, imageTwoLoaded, imageThreeLoaded;
    public String shareTitle, shareDescription;
    /**
     * These are read in onCreate and in the click handlers, so they must be set through
     * setShareInfo before the dialog is created.
     */
    public String shareUrl, rankText, scoreText;
    public String imageUrl1, imageUrl2, imageUrl3;

    public WeChatShareDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.u);
    }

    private String buildTransactionId(String type) {
        return TextUtils.isEmpty(type) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void initPresenter() {
        presenter = new SharePresenterImpl();
        presenter.attachView(this);
    }

    /**
     * Stores all values first and then calls show(). On the first show, Dialog runs onCreate,
     * which decides from these values whether the card and save button are used.
     */
    public void setShareInfo(String shareUrl, String shareTitle, String shareDescription,
                             String rankText, String scoreText,
                             String imageUrl1, String imageUrl2, String imageUrl3) {
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareDescription = shareDescription;
        this.rankText = rankText;
        this.scoreText = scoreText;
        this.imageUrl1 = imageUrl1;
        this.imageUrl2 = imageUrl2;
        this.imageUrl3 = imageUrl3;
        show();
    }

    /**
     * Sends shareUrl with the given title and description, using the app icon as thumbnail, for
     * the given scene. If the API from UserFragment is null the request is dropped silently.
     * Exceptions are printed and swallowed, so the dialog stays open without feedback.
     */
    public final void shareToWeChat(int scene) {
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
            req.transaction = buildTransactionId("webpage");
            req.message = msg;
            req.scene = scene;
            if (UserFragment.getInstance().getWxApi() != null) {
                UserFragment.getInstance().getWxApi().sendReq(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享结果
     */
    @Override
    public void onShareResult(boolean isSuccess) {
        if (isSuccess) showToast("分享完成");
        // The dialog always closes here. Only a success shows a toast.
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // onDestroy follows every dismiss, and it unregisters this dialog from EventBus.
        onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.xj) {
            dismiss();
        } else if (id == R.id.Xk) {
            // Share buttons ignore taps that come too fast.
            if (!UserUtils.isFastClick()) shareToWeChat(SendMessageToWX.Req.WXSceneSession);
        } else if (id == R.id.Al) {
            if (!UserUtils.isFastClick()) shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
        } else if (id == R.id.Pm) {
            // 分享卡片是否加载完成
            if (!imageOneLoaded || !imageTwoLoaded || !imageThreeLoaded) {
                showToast(getResString(R.string.Ia));
                return;
            }
            // The card is drawn into a bitmap. A null result shows the failure toast and keeps the
            // dialog open.
            Bitmap bitmap = CacheDirUtils.viewToBitmap(shareCard);
            if (bitmap == null) {
                showToast(getResString(R.string.Da));
                return;
            }
            try {
                // The file name includes the current millis, so repeated saves get separate names.
                // If saveBitmap throws, the same failure toast as for a null bitmap appears and
                // the dialog stays open.
                CacheDirUtils.saveBitmap(activity, bitmap, "share_" + System.currentTimeMillis(),
                        Bitmap.CompressFormat.JPEG);
                showToast(getResString(R.string.Ha));
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                showToast(getResString(R.string.Da));
            }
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
        setContentView(R.layout.D1);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // MATCH_PARENT in both directions makes the window cover the whole screen.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        RefreshView tv_save = findViewById(R.id.Pm);
        findViewById(R.id.xj).setOnClickListener(this);
        findViewById(R.id.Xk).setOnClickListener(this);
        findViewById(R.id.Al).setOnClickListener(this);
        tv_save.setOnClickListener(this);
        findViewById(R.id.ck).setOnClickListener(this);

        shareCard = findViewById(R.id.nc);
        // All five values must be non-empty. If any is null or empty, the else branch hides the
        // save button with GONE and no image is loaded, so the three flags stay false.
        boolean isCardValid = !TextUtils.isEmpty(rankText);
        isCardValid = isCardValid && (!TextUtils.isEmpty(scoreText));
        isCardValid = isCardValid && (!TextUtils.isEmpty(imageUrl1));
        isCardValid = isCardValid && (!TextUtils.isEmpty(imageUrl2));
        isCardValid = isCardValid && (!TextUtils.isEmpty(imageUrl3));
        if (isCardValid) {
            tv_save.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = shareCard.getLayoutParams();
            int screenHeight = UserUtils.getScreenHeight(activity);
            int screenWidth = UserUtils.getScreenWidth(activity);
            // 屏宽适配
            int hwFitW = (int) (screenHeight * 1.84978);
            int wwFitW = (int) (screenWidth * 0.540606);
            if (hwFitW <= screenWidth) {
                lp.width = screenHeight;
                lp.height = hwFitW;
            } else if (wwFitW <= screenHeight) {
                lp.width = wwFitW;
                lp.height = screenWidth;
            } else {
                lp.width = screenHeight - (hwFitW - screenWidth);
                lp.height = screenWidth;
            }
            shareCard.setLayoutParams(lp);

            // INVISIBLE, unlike GONE, keeps the card measured and laid out while it is hidden.
            shareCard.setVisibility(View.INVISIBLE);
            // 图片控件等待加载完成
            AppCompatImageView imageMoment = findViewById(R.id.h9);
            AppCompatImageView imageGift = findViewById(R.id.i9);
            AppCompatImageView imageFilter = findViewById(R.id.j9);
            RoundedImageView imageUserPic = findViewById(R.id.Z8);
            RefreshView textNickname = findViewById(R.id.Dl);
            RefreshView textRank = findViewById(R.id.Jj);
            RefreshView textScore = findViewById(R.id.Hj);

            shareCard.setVisibility(View.INVISIBLE);
            // The nickname and avatar come from SpUtils, not from setShareInfo, and the validity
            // check ignores them.
            textNickname.setTextValue(SpUtils.getString("user_key_nickname"));
            textRank.setTextValue(rankText);
            textScore.setTextValue(scoreText);
            // 用户头像
            ImageLoader.loadUrl(imageUserPic,
                    SpUtils.getString("user_key_userpic"), R.drawable.Oh, R.drawable.Oh);
            // 时刻图片1
            GlideHelper.getFragmentActivityRequestManager(activity)
                    .asBitmap()
                    .load(imageUrl1)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .listener(new RequestListener<Bitmap>() {
                        // Each of the three loads bypasses the disk cache and skips animation, and
                        // it reports through its own listener.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                         Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false lets Glide handle the failure itself. This image's
                            // flag stays false, so the card can never be saved.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model,
                                         Target<Bitmap> target, DataSource dataSource,
                                         boolean isFirstResource) {
                            Logger.log("zab", "====onResourceReady===1===");
                            // The save handler reads this flag together with the other two.
                            imageOneLoaded = true;
                            // Returning false still lets Glide put the bitmap into imageMoment.
                            // Returning true would leave that view empty.
                            return false;
                        }
                    }).into(imageMoment);
            // 时刻图片2
            GlideHelper.getFragmentActivityRequestManager(activity)
                    .asBitmap()
                    .load(imageUrl2)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                         Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model,
                                         Target<Bitmap> target, DataSource dataSource,
                                         boolean isFirstResource) {
                            Logger.log("zab", "====onResourceReady===2===");
                            // Same pattern for imageGift: set the flag, then return false so the
                            // bitmap is still shown.
                            imageTwoLoaded = true;
                            return false;
                        }
                    }).into(imageGift);
            // 时刻图片3
            GlideHelper.getFragmentActivityRequestManager(activity)
                    .asBitmap()
                    .load(imageUrl3)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                         Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model,
                                         Target<Bitmap> target, DataSource dataSource,
                                         boolean isFirstResource) {
                            Logger.log("zab", "====onResourceReady===3===");
                            // Same pattern for imageFilter. This is the last of the three flags
                            // the save check needs.
                            imageThreeLoaded = true;
                            return false;
                        }
                    }).into(imageFilter);
        } else {
            shareCard.setVisibility(View.INVISIBLE);
            tv_save.setVisibility(View.GONE);
        }

        // Unregistering first avoids EventBus's already-registered error if onCreate runs again.
        // Unregistering an object that is not registered only logs.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base cleanup so that no CodeHolder event reaches a destroyed
        // dialog.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxShareEvent(CodeHolder messageEvent) {
        // Events that arrive while the dialog is hidden are ignored. Status 0 hands off to the
        // presenter, and any other status only shows a failure toast and leaves the dialog open.
        if (!isShowing()) return;
        if (messageEvent.status == 0) {
            presenter.requestShare();
        } else {
            showToast("分享失败");
        }
    }
}
