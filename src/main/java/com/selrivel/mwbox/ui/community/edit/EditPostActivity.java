/*
 * Screen for writing a new community post, or for editing the one passed in the intent as
 * communityBean. A picked image goes through Luban compression and the presenter's upload, and the
 * returned URL is added to the EditAdapter grid. The publish button's style is recomputed after
 * text changes, uploads and removals. Publishing checks the text and images, then asks the
 * presenter to create or edit the post, and the result is broadcast over EventBus before the
 * screen closes. Leaving with input asks for confirmation, and destroy clears the image caches.
 */
package com.selrivel.mwbox.ui.community.edit;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.community.ConfirmDialog;
import app.message.ItemSelection;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.community.CommunityBean;
import com.selrivel.mwbox.databinding.ActivityEditPostBinding;
import com.selrivel.mwbox.utils.WeChatPresenter;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import cache.CacheDirUtils;
import files.UriUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

import utils.ActivityUtils;
import utils.ImageLoader;
import utils.UserUtils;

import compress.CompressListener;

/**
 * 描述: 编辑贴文
 */
public class EditPostActivity extends BaseActivity<EditPresenterImpl> implements EditContract.EditView, View.OnClickListener {

    public ActivityEditPostBinding binding;

    public EditAdapter adapter;

    /**
     * Cached so the publish button is restyled only when the state actually changes. The initial 0
     * matches neither branch, so the first call always applies a style.
     */
    public int inputState = 0;//0默认状态，1处于可发布，2不可发布

    public ConfirmDialog exitDialog;

    /**
     * Non-null means edit mode. It picks the edit request on publish and skips the exit
     * confirmation on back press.
     */
    public CommunityBean communityBean;

    @Override
    public void initPresenter() {
        presenter = new EditPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public View inflateView() {
        binding = ActivityEditPostBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        ActivityUtils.initStatusBar(this);
        ActivityUtils.fitStatusBar(this, binding.titleBar);

        // Color style 1 selects one theme's resources for the title bar, editor and labels; any
        // other value selects the second set.
        if (App.getConfig().getColorStyle() == 1) {
            binding.titleBar.setBackgroundColor(getResColor(R.color.o));
            ImageLoader.loadResource(binding.ivBack, R.drawable.e);
            binding.tvTitle.setTextColorRes(R.color.J3);
            binding.tvImageLabel.setTextColorRes(R.color.n2);

            binding.etContent.setBackgroundResource(R.drawable.Vd);
            binding.etContent.setTextColorRes(R.color.J3);
            binding.etContent.setHintTextColorRes(R.color.q1);

            binding.tvCount.setTextColorRes(R.color.P0);
            binding.tvContentLabel.setTextColorRes(R.color.n2);
        } else {
            binding.titleBar.setBackgroundColor(getResColor(R.color.J2));
            ImageLoader.loadResource(binding.ivBack, R.drawable.d);
            binding.tvTitle.setTextColorRes(R.color.e);
            binding.tvImageLabel.setTextColorRes(R.color.e);

            binding.etContent.setBackgroundResource(R.drawable.de);
            binding.etContent.setTextColorRes(R.color.e);
            binding.etContent.setHintTextColorRes(R.color.B0);

            binding.tvCount.setTextColorRes(R.color.j1);
            binding.tvContentLabel.setTextColorRes(R.color.e);
        }

        // Three columns match the adapter's three-entry cap, so a full grid fills one row.
        binding.rvImages.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new EditAdapter();
        binding.rvImages.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setOnItemClickListener(this::onAddImageClick);
        binding.ivBack.setOnClickListener(this);
        binding.tvPublish.setOnClickListener(this);
        // Applies the disabled style before any text or image exists.
        updatePublishButton("");
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = binding.etContent.getTextString();
                // Shows the current length against 200, for example "12/200".
                binding.tvCount.setTextValue(TextUtils.isEmpty(content) ? "0/200" : String.format("%s/200", content.length()));
                updatePublishButton(content);
            }
        });

        communityBean = (CommunityBean) getIntent().getSerializableExtra("communityBean");
        if (communityBean != null) {
            binding.etContent.setInputText(communityBean.content);
            // setImages may append the add tile directly to the bean's imageUrl list.
            adapter.setImages(communityBean.imageUrl);
        } else {
            // Starts a new post with only the add tile.
            adapter.addImage("");
        }
    }

    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        String image = adapter.getItem(position);
        // Only the delete child of a real image removes it. Clicks on the tile and rapid repeats
        // are ignored.
        if (!UserUtils.isFastClick() && view.getId() == R.id.M8 && !TextUtils.isEmpty(image)) {
            adapter.removeImage(image);
            updatePublishButton(binding.etContent.getTextString());
        }
    }

    public void onAddImageClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        String image = adapter.getItem(position);
        // Only the add tile, whose item is empty, opens the picker.
        if (!UserUtils.isFastClick() && TextUtils.isEmpty(image)) {
            pickImages();
        }
    }

    public void pickImages() {
        // Picks one still image, with GIF and video types filtered out and the camera offered.
        // Picking one item completes the pick at once.
        ImagePicker.withMulti(new WeChatPresenter())
                .mimeTypes(MimeType.ofImage())
                .filterMimeTypes(MimeType.GIF, MimeType.MP4, MimeType.QUICKTIME, MimeType.THREEGPP2, MimeType.MKV, MimeType.WEBM, MimeType.TS, MimeType.AVI)
                .showCamera(true)
                .setMaxCount(1)
                .setSinglePickWithAutoComplete(true)
                .pick(this, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> arrayList) {
                        // Reads the first picked item without checking the list size. A content
                        // Uri is turned into a file path when present; otherwise the item's own
                        // path is used.
                        ImageItem item = arrayList.get(0);
                        if (item == null) {
                            return;
                        }
                        if (item.getUri() != null) {
                            compressAndUploadImage(UriUtils.getPath(EditPostActivity.this, item.getUri()));
                        } else {
                            compressAndUploadImage(item.getPath());
                        }
                    }
                });
    }

    private void compressAndUploadImage(String path) {
        // In Luban, ignoreBy sets a size threshold in kilobytes below which files are left
        // uncompressed. Loading starts here and is hidden by the presenter's upload callbacks.
        Luban.with(this)
                .ignoreBy(200)
                .load(path)
                .setCompressListener(new CompressListener() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(File compressFile) {
                        presenter.uploadImage(compressFile);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If compression fails, the original file is uploaded instead.
                        presenter.uploadImage(new File(path));
                    }
                }).launch();
    }

    @Override
    public void onImageUploaded(String url) {
        adapter.addImage(url);
        updatePublishButton(binding.etContent.getTextString());
    }

    public final boolean updatePublishButton(String content) {
        // A size above 1 means at least one image, because a lone tile counts as one entry. Text
        // must be at least 5 characters: "hello" with one image, stored as ["url", ""], enables
        // publishing. Returns whether publishing is allowed.
        if (adapter.getDataSize() > 1 && !TextUtils.isEmpty(content) && content.length() >= 5) {
            if (inputState != 1) {
                inputState = 1;
                if (App.getConfig().getColorStyle() == 1) {
                    binding.tvPublish.setTextColor(getResColor(R.color.X));
                    binding.tvPublish.setBackgroundResource(R.drawable.yc);
                } else {
                    binding.tvPublish.setTextColor(getResColor(R.color.J3));
                    binding.tvPublish.setBackgroundResource(R.drawable.vc);
                }
            }
            return true;
        } else {
            if (inputState != 2) {
                inputState = 2;
                if (App.getConfig().getColorStyle() == 1) {
                    binding.tvPublish.setTextColor(getResColor(R.color.O1));
                    binding.tvPublish.setBackgroundResource(R.drawable.rc);
                } else {
                    binding.tvPublish.setTextColor(getResColor(R.color.O1));
                    binding.tvPublish.setBackgroundResource(R.drawable.qc);
                }
            }
            return false;
        }
    }

    @Override
    public void onPublishResult(int type, String id) {
        // Type 0 is a new post. Any other type is an edit, and its id, text and remaining image
        // URLs are broadcast.
        if (type == 0) {
            showToast("发帖成功....");
            EventBus.getDefault().post(new ItemSelection(0));
        } else {
            showToast("修改成功....");
            String content = binding.etContent.getTextString();
            List<String> images = adapter.getImages();
            EventBus.getDefault().post(new ItemSelection(1, id, content, images));
        }
        // Closes one second later, after the toast has been shown.
        binding.contentLayout.postDelayed(this::finish, 1000);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.o8: //返回
                if (!UserUtils.isFastClick()) {
                    // Fewer than two entries means no image, so a screen with no images and no
                    // text closes without asking.
                    if (adapter.getDataSize() < 2 && binding.etContent.getTextString().isEmpty()) {
                        finish();
                    } else {
                        showExitDialog();
                    }
                }
                break;
            case R.id.sm: //发布
                if (!UserUtils.isFastClick()) {
                    String content = binding.etContent.getTextString();
                    // Repeats the enable rule, but explains which part failed. An empty joinImages
                    // result means only the tile is present.
                    if (TextUtils.isEmpty(content) || content.length() < 5) {
                        showToast("至少输入5个字符");
                    } else {
                        String images = adapter.joinImages();
                        if (TextUtils.isEmpty(images)) {
                            showToast("至少上传一张图片");
                        } else if (communityBean == null) {
                            presenter.getPublishPost(content, images);
                        } else {
                            presenter.editCommunityPost(communityBean.communityId, communityBean.userId, content, images);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Edit mode leaves without confirmation. A new post uses the same check as the back
        // button, and rapid back presses are ignored.
        if (communityBean == null) {
            if (!UserUtils.isFastClick()) {
                if (adapter.getDataSize() < 2 && binding.etContent.getTextString().length() <= 0) {
                    super.onBackPressed();
                } else {
                    showExitDialog();
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    public final synchronized void showExitDialog() {
        // Created on first use and then reused; a dialog that is already showing is not shown
        // again.
        if (exitDialog == null) {
            exitDialog = new ConfirmDialog(this);
        }
        if (!exitDialog.isShowing()) {
            exitDialog.showDialog(2, "");
        }
    }

    @Override
    public void onDestroy() {
        this.binding = null;
        try {
            // Deletes the Uri-conversion, Luban and app cache directories that hold picked and
            // compressed images.
            UserUtils.deleteDir(UriUtils.getCacheDir(this));
            UserUtils.deleteDir(Luban.getImageCacheDir(this));
            UserUtils.deleteDir(CacheDirUtils.getCacheDir(EditPostActivity.this));
        } catch (Exception e) {
            // failing to clear the image caches is not critical
        }
        super.onDestroy();
        // The dialog is released after the activity's own teardown.
        if (exitDialog != null) {
            exitDialog.onDestroy();
            exitDialog = null;
        }
    }
}
