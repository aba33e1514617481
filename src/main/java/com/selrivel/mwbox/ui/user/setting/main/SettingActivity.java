/*
 * Runs the user settings screen. initViews paints every row in one of two color schemes, chosen by
 * the config's color style. It also sets the notice, deposit and style toggles from the config and
 * from stored preferences, and sends each click to onClick. An avatar change goes from the image
 * picker through compression in uploadImage to the presenter, which calls back onAvatarUpdated. A
 * nickname change comes back through onActivityResult. Both write the new value to preferences and
 * post a LabeledValue on the EventBus. The binding field is used by all of these and is only
 * usable between inflateView and onDestroy.
 */
package com.selrivel.mwbox.ui.user.setting.main;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.databinding.ActivitySettingBinding;
import com.selrivel.mwbox.dialog.game.setting.GameSettingDialog;
import com.selrivel.mwbox.ui.user.am.AuthMgActivity;
import com.selrivel.mwbox.ui.user.setting.name.SettingNameActivity;
import com.selrivel.mwbox.utils.WeChatPresenter;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import manager.UserManager;

import compress.CompressListener;

import dialog.PopupDialog;

import app.message.LabeledValue;
import app.message.RestartAppEvent;
import app.message.UserSession;

import cache.CacheDirUtils;
import files.UriUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;

import utils.ActivityUtils;
import utils.ImageLoader;
import utils.SpUtils;
import utils.UserUtils;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity<SettingPresenterImpl> implements SettingContract.SettingView, View.OnClickListener {

    /**
     * Set in inflateView and cleared in onDestroy, so it is only valid between those two
     * calls.
     */
    public ActivitySettingBinding binding;

    @Override
    public View inflateView() {
        // initViews and every click handler read views through this field, so it must be set
        // before initViews runs.
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        // The presenter is attached to this activity so that showLoading, hideLoading,
        // onAvatarUpdated and onLogoutSuccess reach it.
        presenter = new SettingPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        ActivityUtils.initStatusBar(this);
        ActivityUtils.fitStatusBar(this, binding.topBar);
        // Color style 1 picks the first palette and any other value picks the second. Both
        // branches touch the same views in the same order. A view added to one branch must also be
        // added to the other, or it keeps its layout colors in that style.
        if (App.getConfig().getColorStyle() == 1) {
            binding.topBar.setBackgroundResource(R.drawable.qg);
            ImageLoader.loadResource(binding.backButton, R.drawable.e);
            binding.titleText.setTextColorRes(R.color.J3);
            int rowBg = getResColor(R.color.G0);
            int labelColor = getResColor(R.color.J3);
            binding.labelMain.setTextColor(labelColor);
            binding.rowMain.setBackgroundColor(rowBg);
            binding.labelSound.setTextColor(labelColor);
            binding.nicknameItem.setTextColor(labelColor);
            binding.rowSound.setBackgroundColor(rowBg);
            binding.labelNotice.setTextColor(labelColor);
            binding.rowNotice.setBackgroundColor(rowBg);
            binding.labelDeposit.setTextColor(labelColor);
            binding.rowDeposit.setBackgroundColor(rowBg);
            binding.subtitleLabel.setTextColorRes(R.color.O1);
            // The style toggle follows the config's current style, not a stored preference, so it
            // is selected exactly when style 1 is active.
            binding.styleToggle.setSelected(true);
            binding.styleToggle.setBackgroundResource(R.drawable.S1);
            binding.labelStyle.setTextColor(labelColor);
            binding.rowStyle.setBackgroundColor(rowBg);
            binding.labelAbout.setTextColor(labelColor);
            binding.labelFeedback.setTextColorRes(R.color.O1);
            binding.specialRow.setBackgroundColor(rowBg);
            binding.labelVersion.setTextColor(labelColor);
            binding.rowLevel.setBackgroundColor(rowBg);
            binding.labelOther.setTextColor(labelColor);
            binding.labelExtra.setTextColor(labelColor);
            binding.rowAbout.setBackgroundColor(rowBg);
            binding.logoutButton.setBackgroundResource(R.drawable.kb);
            binding.logoutButton.setTextColorRes(R.color.P);
            ImageLoader.loadResource(binding.arrowIcon1, R.drawable.g);
            ImageLoader.loadResource(binding.arrowIcon2, R.drawable.g);
            ImageLoader.loadResource(binding.arrowIcon3, R.drawable.g);
            ImageLoader.loadResource(binding.arrowIcon4, R.drawable.g);
            ImageLoader.loadResource(binding.arrowIcon5, R.drawable.g);
        } else {
            binding.topBar.setBackgroundResource(R.drawable.rg);
            ImageLoader.loadResource(binding.backButton, R.drawable.d);
            binding.titleText.setTextColorRes(R.color.e);
            int rowBg = getResColor(R.color.E);
            int labelColor = getResColor(R.color.d2);
            binding.labelMain.setTextColor(labelColor);
            binding.rowMain.setBackgroundColor(rowBg);
            binding.labelSound.setTextColor(labelColor);
            binding.nicknameItem.setTextColor(labelColor);
            binding.rowSound.setBackgroundColor(rowBg);
            binding.labelNotice.setTextColor(labelColor);
            binding.rowNotice.setBackgroundColor(rowBg);
            binding.labelDeposit.setTextColor(labelColor);
            binding.rowDeposit.setBackgroundColor(rowBg);
            binding.subtitleLabel.setTextColorRes(R.color.K1);
            binding.styleToggle.setSelected(false);
            binding.styleToggle.setBackgroundResource(R.drawable.Z1);
            binding.labelStyle.setTextColor(labelColor);
            binding.rowStyle.setBackgroundColor(rowBg);
            binding.labelAbout.setTextColor(labelColor);
            binding.labelFeedback.setTextColorRes(R.color.K1);
            binding.specialRow.setBackgroundColor(rowBg);
            binding.labelVersion.setTextColor(labelColor);
            binding.rowLevel.setBackgroundColor(rowBg);
            binding.labelOther.setTextColor(labelColor);
            binding.labelExtra.setTextColor(labelColor);
            binding.rowAbout.setBackgroundColor(rowBg);
            binding.logoutButton.setBackgroundResource(R.drawable.W);
            binding.logoutButton.setTextColorRes(R.color.J3);
            ImageLoader.loadResource(binding.arrowIcon1, R.drawable.f);
            ImageLoader.loadResource(binding.arrowIcon2, R.drawable.f);
            ImageLoader.loadResource(binding.arrowIcon3, R.drawable.f);
            ImageLoader.loadResource(binding.arrowIcon4, R.drawable.f);
            ImageLoader.loadResource(binding.arrowIcon5, R.drawable.f);
        }

        // Notice mode is stored as an int, where onClick writes 1 for on and 2 for off. A missing
        // key defaults to 1, so the toggle starts selected.
        int tzOn = SpUtils.getInt("user_key_tznof", 1);
        if (tzOn == 1) {
            binding.noticeToggle.setSelected(true);
            binding.noticeToggle.setBackgroundResource(R.drawable.S1);
        } else {
            binding.noticeToggle.setSelected(false);
            binding.noticeToggle.setBackgroundResource(R.drawable.Z1);
        }

        // Deposit is stored as a boolean and reads as true when it has never been written.
        if (SpUtils.getBoolean("user_key_deposit", true)) {
            binding.depositToggle.setSelected(true);
            binding.depositToggle.setBackgroundResource(R.drawable.S1);
        } else {
            binding.depositToggle.setSelected(false);
            binding.depositToggle.setBackgroundResource(R.drawable.Z1);
        }

        // mainOnlyRow is visible only when the app runs as the main package.
        binding.mainOnlyRow.setVisibility(App.getInstance().isMainAppPackage() ? View.VISIBLE : View.GONE);

        // The special row and its hint are hidden together for the special package and shown
        // together otherwise.
        if (App.getInstance().isSpecialPackage()) {
            binding.specialRow.setVisibility(View.GONE);
            binding.specialRowHint.setVisibility(View.GONE);
        } else {
            binding.specialRow.setVisibility(View.VISIBLE);
            binding.specialRowHint.setVisibility(View.VISIBLE);
        }

        // Every listener is this activity, so onClick has to tell the views apart by resource id.
        binding.noticeToggle.setOnClickListener(this);
        binding.depositToggle.setOnClickListener(this);
        binding.styleToggle.setOnClickListener(this);
        binding.gameSettingRow.setOnClickListener(this);
        binding.nicknameRow.setOnClickListener(this);
        binding.avatarRow.setOnClickListener(this);
        binding.otherRow.setOnClickListener(this);
        binding.aboutRow.setOnClickListener(this);
        binding.authRow.setOnClickListener(this);
        binding.logoutButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);

        // Nickname and avatar are read from the same preference keys that onActivityResult and
        // onAvatarUpdated write. The same drawable serves as both placeholder and error image, so
        // an empty or failing URL shows it.
        binding.nicknameItem.setTextValue(SpUtils.getString("user_key_nickname"));
        ImageLoader.loadUrl(binding.avatarImage, SpUtils.getString("user_key_userpic"),
                R.drawable.Oh, R.drawable.Oh);
    }


    /**
     * Offers still images only, with GIF and video types filtered out and the camera available.
     * The result is cropped to a 1:1 circle with a minimum crop margin of 50, and the crop is not
     * saved to DCIM.
     */
    public void openImagePicker() {
        ImagePicker.withMulti(new WeChatPresenter()).mimeTypes(MimeType.ofImage())
                .filterMimeTypes(MimeType.GIF, MimeType.MP4, MimeType.QUICKTIME,
                        MimeType.THREEGPP2, MimeType.MKV, MimeType.WEBM, MimeType.TS, MimeType.AVI)
                .cropSaveInDCIM(false)
                .showCamera(true)
                .setCropRatio(1, 1)
                .cropRectMinMargin(50)
                .cropAsCircle().cropStyle(1).cropGapBackgroundColor(0).crop(this, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // Only the first returned item is used, and the cropped path is uploaded
                        // rather than the original image.
                        uploadImage(items.get(0).getCropUrl());
                    }
                });
    }


/**
 * Copies the dialog's music, sfx and fx switches into the config's allBgOpen, allGameOpen and
 * allBtnOpen flags, then closes the dialog and shows a confirmation toast. Nothing is written to
 * preferences here.
 */
public final void applyAudioSettings(Dialog dialog, boolean music, boolean sfx, boolean fx) {
    App.getConfig().allBgOpen = music;
    App.getConfig().allGameOpen = sfx;
    App.getConfig().allBtnOpen = fx;
    dialog.dismiss();
    showToast("音频设置成功");
}

/**
 * Compresses the cropped image with Luban before upload, and ignoreBy(200) leaves files under 200
 * KB uncompressed. If compression fails, the file at url is sent as is, so the upload still
 * happens.
 */
private void uploadImage(String url) {
        Luban.with(this).ignoreBy(200).load(url).setCompressListener(new CompressListener() {
            @Override
            public void onSuccess(File file) {
                presenter.uploadAvatar(file);
            }

            @Override
            public void onError(Throwable e) {
                // 压缩失败则上传原文件
                presenter.uploadAvatar(new File(url));
            }

            @Override
            public void onStart() {
                // Loading is shown here, before compression. SettingPresenterImpl hides it in
                // every error and result callback of uploadAvatar and updateHeadUrl.
                showLoading();
            }
        }).launch();
    }

    // 上传头像成功
    @Override
    public void onAvatarUpdated(String headUrl) {
        // 更新头像
        SpUtils.putString("user_key_userpic", headUrl);
        // Reloads the image at once so the new avatar appears without reopening the screen.
        ImageLoader.loadUrl(binding.avatarImage, headUrl, R.drawable.Oh, R.drawable.Oh);
        // In this class the first argument is 2 for an avatar URL and 1 for a nickname, which
        // tells EventBus subscribers what changed.
        EventBus.getDefault().post(new LabeledValue(2, headUrl));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        // The name screen is started with request code 10086, but this check is on resultCode. The
        // new name is applied only if SettingNameActivity finishes with result code 10086.
        if (resultCode == 10086) {
            if (!data.hasExtra("nickName")) return;
            String nickname = data.getStringExtra("nickName");
            // A missing or empty nickname leaves the current one in the view and in preferences
            // unchanged.
            if (TextUtils.isEmpty(nickname)) return;
            binding.nicknameItem.setTextValue(nickname);
            SpUtils.putString("user_key_nickname", nickname);
            EventBus.getDefault().post(new LabeledValue(1, nickname));
        }
    }

    @Override
    public void onClick(View v) {
        // When UserUtils.isFastClick reports a fast click, the click is ignored completely, before
        // any branch runs.
        if (UserUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.o8) {
            finish();
        } else if (id == R.id.tc) {
            // The dialog passes its three audio switches to applyAudioSettings, which also
            // dismisses it.
            new GameSettingDialog(this, true).allShow((dialog, music, sfx, fx) -> applyAudioSettings(dialog, music, sfx, fx));
        } else if (id == R.id.gm) {
            // Logging out waits for the server call, and only its success leads to onLogoutSuccess
            // and finish.
            presenter.outLogin();
        } else if (id == R.id.lc) {
            openImagePicker();
        } else if (id == R.id.vc) {
            Intent intent = new Intent(this, SettingNameActivity.class);
            // The value 10086 reappears in onActivityResult as the expected result code, so both
            // must change together.
            startActivityForResult(intent, 10086);
        } else if (id == R.id.Mb) {
            Intent intent = new Intent(this, AuthMgActivity.class);
            startActivity(intent);
        } else if (id == R.id.qc) {
            new PopupDialog(this).showDialog();
        } else if (id == R.id.ba) {
            // 通知开关
            if (binding.noticeToggle.isSelected()) {
                binding.noticeToggle.setSelected(false);
                binding.noticeToggle.setImageResource(R.drawable.Z1);
                if (UserManager.instance != null) {
                    UserManager.getUserInfo().noticeMode = 2;
                }
                SpUtils.putInt("user_key_tznof", 2);
            } else {
                binding.noticeToggle.setSelected(true);
                binding.noticeToggle.setImageResource(R.drawable.a2);
                if (UserManager.instance != null) {
                    UserManager.getUserInfo().noticeMode = 1;
                }
                SpUtils.putInt("user_key_tznof", 1);
            }
        } else if (id == R.id.N8) {
            // Unlike the notice toggle, this one updates only the view and the stored boolean;
            // there is no in-memory copy.
            if (binding.depositToggle.isSelected()) {
                binding.depositToggle.setSelected(false);
                binding.depositToggle.setImageResource(R.drawable.Z1);
                SpUtils.putBoolean("user_key_deposit", false);
            } else {
                binding.depositToggle.setSelected(true);
                binding.depositToggle.setImageResource(R.drawable.a2);
                SpUtils.putBoolean("user_key_deposit", true);
            }
        } else if (id == R.id.Vb) {
            // 切换主题风格
            // The saved style is the opposite of the current config value, not of the toggle
            // state: theme 1 stores 0, any other theme stores 1.
            if (App.getConfig().getColorStyle() == 1) {
                // The new style is only stored here and this screen's colors stay as they are.
                // Acting on it is left to subscribers of the RestartAppEvent posted below.
                SpUtils.putInt("user_style_color", 0);
                binding.styleToggle.setSelected(false);
                binding.styleToggle.setBackgroundResource(R.drawable.Z1);
            } else {
                SpUtils.putInt("user_style_color", 1);
                binding.styleToggle.setSelected(true);
                binding.styleToggle.setBackgroundResource(R.drawable.S1);
            }
            EventBus.getDefault().post(new RestartAppEvent());
        }
    }

    // 退出成功
    @Override
    public void onLogoutSuccess() {
        // Announces the ended session through a UserSession(true) event, then closes this screen.
        EventBus.getDefault().post(new UserSession(true));
        finish();
    }

    @Override
    public void onDestroy() {
        // The binding is released first. Any exception while deleting the three cache directories,
        // including Luban's, is swallowed so that super.onDestroy still runs.
        binding = null;
        try {
            UserUtils.deleteDir(UriUtils.getCacheDir(this));
            UserUtils.deleteDir(Luban.getImageCacheDir(this));
            UserUtils.deleteDir(CacheDirUtils.getCacheDir(this));
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

}
