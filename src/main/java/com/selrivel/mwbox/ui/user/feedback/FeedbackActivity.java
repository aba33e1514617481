/*
 * Collects a feedback text, a phone number and up to three images, then submits them through
 * FeedbackPresenter. Each picked image is compressed with Luban and uploaded by the presenter, and
 * the returned address is added to FeedbackAdapter through showImages. Tapping a row's child view
 * removes that row. Submitting validates the inputs, comma-joins the adapter's addresses and sends
 * them, and the presenter closes the page on success. On destroy the cache directories from
 * UriUtils, Luban and CacheDirUtils are deleted.
 */
package com.selrivel.mwbox.ui.user.feedback;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.databinding.ActivityFeedbackBinding;
import com.selrivel.mwbox.utils.WeChatPresenter;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import compress.CompressListener;
import cache.CacheDirUtils;
import files.UriUtils;
import top.zibin.luban.Luban;
import utils.ActivityUtils;
import utils.ChannelUtils;
import utils.ImageLoader;
import utils.UserUtils;

// 用户建议反馈
public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackContract.FeedbackView, View.OnClickListener {

    /**
     * Valid from inflateView until onDestroy clears it.
     */
    public ActivityFeedbackBinding binding;
    /**
     * Holds the uploaded image addresses; its size enforces the three-image limit and its joined
     * form is sent with the feedback.
     */
    public FeedbackAdapter adapter;

    @Override
    public void initPresenter() {
        // The presenter is attached before initViews, and uploads and submits call back into this
        // view.
        presenter = new FeedbackPresenter();
        presenter.attachView(this);
    }

    @Override
    public View inflateView() {
        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void initViews() {
        ActivityUtils.initStatusBar(this);
        ActivityUtils.fitStatusBar(this, binding.titleBar);
        // 主题色
        if (App.getConfig().getColorStyle() == 1) {
            // Style 1 and every other value set the same views, including the background, text and
            // hint colours of both inputs.
            binding.titleBar.setBackgroundResource(R.drawable.qg);
            ImageLoader.loadResource(binding.backView, R.drawable.e);
            binding.titleText.setTextColorRes(R.color.J3);
            binding.contentLayout.setBackgroundResource(R.drawable.ab);
            binding.contentLabel.setTextColorRes(R.color.J3);
            binding.contentInput.setBackgroundResource(R.drawable.pb);
            binding.contentInput.setTextColorRes(R.color.J3);
            binding.contentInput.setHintTextColorRes(R.color.O1);
            ImageLoader.loadResource(binding.addImageView, R.drawable.H3);
            binding.phoneLabel.setTextColorRes(R.color.J3);
            binding.phoneInput.setBackgroundResource(R.drawable.pb);
            binding.phoneInput.setTextColorRes(R.color.J3);
            binding.phoneInput.setHintTextColorRes(R.color.O1);
            binding.submitView.setBackgroundResource(R.drawable.kb);
            binding.submitView.setTextColorRes(R.color.P);
        } else {
            binding.titleBar.setBackgroundResource(R.drawable.rg);
            ImageLoader.loadResource(binding.backView, R.drawable.d);
            binding.titleText.setTextColorRes(R.color.e);
            binding.contentLayout.setBackgroundResource(R.drawable.mb);
            binding.contentLabel.setTextColorRes(R.color.e);
            binding.contentInput.setBackgroundResource(R.drawable.sb);
            binding.contentInput.setTextColorRes(R.color.e);
            binding.contentInput.setHintTextColorRes(R.color.j1);
            ImageLoader.loadResource(binding.addImageView, R.drawable.I3);
            binding.phoneLabel.setTextColorRes(R.color.e);
            binding.phoneInput.setBackgroundResource(R.drawable.sb);
            binding.phoneInput.setTextColorRes(R.color.e);
            binding.phoneInput.setHintTextColorRes(R.color.j1);
            binding.submitView.setBackgroundResource(R.drawable.W);
            binding.submitView.setTextColorRes(R.color.J3);
        }

        // 图片
        binding.imageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Images are laid out in one horizontal row.
        adapter = new FeedbackAdapter();
        binding.imageList.setAdapter(adapter);

        // 监听
        adapter.setOnItemChildClickListener((adapter, view, postion) -> {
            // Child clicks come from the view each row registers in FeedbackAdapter.convert, and
            // the reported position is the row that gets removed.
            removeImage(adapter, view, postion);
        });
        binding.backView.setOnClickListener(this);
        binding.addImageView.setOnClickListener(this);
        binding.submitView.setOnClickListener(this);
    }

    public void pickImages() {
        // Picks one image at most, with the camera allowed and GIF and video types excluded.
        // Auto-complete returns the image as soon as it is selected, so each pick adds at most one
        // image and onClick checks the three-image limit before every pick.
        ImagePicker.withMulti(new WeChatPresenter())
                .mimeTypes(MimeType.ofImage())
                .filterMimeTypes(MimeType.GIF, MimeType.MP4, MimeType.QUICKTIME, MimeType.THREEGPP2, MimeType.MKV, MimeType.WEBM, MimeType.TS, MimeType.AVI)
                .showCamera(true)
                .setMaxCount(1)
                .setSinglePickWithAutoComplete(true)
                .pick(this, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        ImageItem item = items.get(0);
                        if (item == null) {
                            return;
                        }
                        // A URI is resolved to a file path because Luban loads from a path;
                        // without a URI the item's own path is used.
                        if (item.getUri() != null) {
                            // 由uri获取文件路径
                            uploadImage(FeedbackActivity.this, UriUtils.getPath(FeedbackActivity.this, item.getUri()));
                        } else {
                            uploadImage(FeedbackActivity.this, item.getPath());
                        }
                    }
                });
    }

    /**
     * Static entry that forwards to the given activity's compress-and-upload step.
     */
    public static void uploadImage(FeedbackActivity activity, String filePath) {
        activity.compressAndUpload(filePath);
    }

    /**
     * ignoreBy(200) sets the size below which Luban leaves the file uncompressed. Loading is shown
     * when compression starts and hidden by the presenter when the upload replies or fails to
     * build. Both outcomes, the compressed file or the original, go through the same upload call.
     */
    private void compressAndUpload(String filePath) {
        // 压缩，失败时上传原图
        Luban.with(this)
                .ignoreBy(200)
                .load(filePath)
                .setCompressListener(new CompressListener() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(File zipFile) {
                        presenter.uploadFile2(zipFile);
                    }

                    @Override
                    public void onError(Throwable e) {
                        File orginFile = new File(filePath);
                        presenter.uploadFile2(orginFile);
                    }
                }).launch();
    }

    @Override
    public void showImages(List<String> images) {
        // The first argument is true only while the adapter holds no images. For example, the
        // first upload passes true and later ones pass false, each with a one-element list from
        // the presenter.
        adapter.notifyDataChanged(adapter.getDataSize() <= 0, images);
    }

    public final void removeImage(BaseQuickAdapter adapter, View view, int postion) {
        // Removes the clicked position from this activity's adapter; the listener's own adapter
        // and view arguments are not used.
        this.adapter.remove(postion);
    }

    @Override
    public void onClick(View view) {
        // The fast-click guard runs before any id check, so it also applies to the o8 close
        // action.
        if (UserUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.o8) {
            finish();
        } else if (id == R.id.h8) {
            // Once three addresses are held (3 >= 3) a further pick is refused; with two held, one
            // more pick is still allowed.
            if (adapter.getDataSize() >= 3) {
                showToast("最多可提交三张图片");
                return;
            }
            // 选择图片
            pickImages();
        } else if (id == R.id.dn) {
            // 说明
            String content = binding.contentInput.getTextString();
            // 手机号
            String phone = binding.phoneInput.getTextString();
            // Content needs at least 15 characters, and the phone must pass
            // ChannelUtils.isPhone. Images are optional and become "" when none were added.
            if (TextUtils.isEmpty(content) || content.length() < 15) {
                showToast("介绍内容不能小于15字");
                return;
            }
            // Checks run in order, so a short text is reported before a bad phone number and
            // nothing is sent until both pass. The addresses are then comma-joined, so two images
            // a and b are sent as "a,b"; loading, errors and closing on success are handled by the
            // presenter.
            if (!ChannelUtils.isPhone(phone)) {
                showToast("请输入正确的手机号");
                return;
            }
            // 图片
            String images = adapter.joinImages();
            // 提交
            presenter.feedback(phone, content, images);
        }
    }

    @Override
    public void onDestroy() {
        binding = null;
        // Any exception from deleting the cache directories is swallowed so that super.onDestroy
        // still runs.
        try {
            UserUtils.deleteDir(UriUtils.getCacheDir(this));
            UserUtils.deleteDir(Luban.getImageCacheDir(this));
            UserUtils.deleteDir(CacheDirUtils.getCacheDir(this));
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}
