/*
 * Implements the image picker's presenter hooks: loading thumbnails and previews with Glide,
 * setting the picker's colors and item-cell styling, and showing tips and progress dialogs. Three
 * of the four interception hooks return false. Only the camera hook takes over, sending every
 * click to takePhoto. Tips go through tip, which drops messages when there is no context and
 * otherwise shows them through the ToastUtil singleton.
 */
package com.selrivel.mwbox.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.GlideApp;
import com.ypx.imagepicker.adapter.PickerItemAdapter;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerUiConfig;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.data.ICameraExecutor;
import com.ypx.imagepicker.data.IReloadExecutor;
import com.ypx.imagepicker.data.ProgressSceneEnum;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import com.ypx.imagepicker.utils.PViewSizeUtils;
import com.ypx.imagepicker.views.PickerUiProvider;
import com.ypx.imagepicker.views.base.PickerControllerView;
import com.ypx.imagepicker.views.base.PickerFolderItemView;
import com.ypx.imagepicker.views.base.PickerItemView;
import com.ypx.imagepicker.views.base.PreviewControllerView;
import com.ypx.imagepicker.views.base.SingleCropControllerView;
import com.ypx.imagepicker.views.wx.WXItemView;

import java.util.ArrayList;

import toast.ToastUtil;

public class WeChatPresenter implements IPickerPresenter {

    /**
     * 加载图片
     */
    @Override
    public void displayImage(View view, ImageItem imageItem, int resize, boolean atListPosition) {
        // The item's uri is preferred, and path is the fallback when getUri() returns null.
        Object o = imageItem.getUri() != null ? imageItem.getUri() : imageItem.path;
        // List cells decode as RGB_565, which uses 2 bytes per pixel against the 4 of ARGB_8888
        // used for full-size views.
        DecodeFormat decodeFormat = atListPosition ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888;
        // view must be an ImageView because of the cast. In the list the image is resized to
        // resize. Elsewhere override gets Integer.MIN_VALUE, Glide's SIZE_ORIGINAL, so the source
        // size is kept. dontAnimate turns off Glide's load animation.
        GlideApp.with(view.getContext()).load(o)
                .apply(new RequestOptions().format(decodeFormat))
                .override(atListPosition ? resize : Integer.MIN_VALUE)
                .dontAnimate().into((ImageView) view);

    }

    /**
     * 配置ui参数
     */
    @Override
    public PickerUiConfig getUiConfig(Context context) {
        // A new config is built on every call; nothing is cached between calls.
        PickerUiConfig uiConfig = new PickerUiConfig();
        uiConfig.setThemeColor(Color.parseColor("#09C768"));
        uiConfig.setShowStatusBar(true);
        uiConfig.setStatusBarColor(Color.parseColor("#F5F5F5"));
        uiConfig.setPickerBackgroundColor(Color.BLACK);
        uiConfig.setSingleCropBackgroundColor(Color.BLACK);
        uiConfig.setPreviewBackgroundColor(Color.BLACK);
        uiConfig.setFolderListOpenDirection(2);
        // u starts at 0, so a null context leaves it there. With a context it becomes
        // PViewSizeUtils.dp(context, 100f).
        uiConfig.setFolderListOpenMaxMargin(0);
        uiConfig.setCropViewBackgroundColor(Color.BLACK);
        if (context != null)
            uiConfig.setFolderListOpenMaxMargin(PViewSizeUtils.dp(context, 100f));
        // Only getItemView changes anything: item views get a #303030 background, and the other factories
        // return their default views unchanged.
        uiConfig.setPickerUiProvider(new PickerUiProvider() {
            @Override
            public PickerControllerView getTitleBar(Context context) {
                return super.getTitleBar(context);
            }

            @Override
            public PickerFolderItemView getFolderItemView(Context context) {
                return super.getFolderItemView(context);
            }

            @Override
            public PickerItemView getItemView(Context context) {
                // This assumes super.getItemView returns a WXItemView; any other type makes the cast throw.
                WXItemView formatView = ((WXItemView) super.getItemView(context));
                formatView.setBackgroundColor(Color.parseColor("#303030"));
                return formatView;
            }

            @Override
            public PreviewControllerView getPreviewControllerView(Context context) {
                return super.getPreviewControllerView(context);
            }

            @Override
            public SingleCropControllerView getSingleCropControllerView(Context context) {
                return super.getSingleCropControllerView(context);
            }

            @Override
            public PickerControllerView getBottomBar(Context context) {
                return super.getBottomBar(context);
            }
        });
        return uiConfig;
    }


    /**
     * 拦截cameraClick
     */
    @Override
    public boolean interceptCameraClick(@Nullable Activity activity, ICameraExecutor camera) {
        // Every camera click goes to camera.takePhoto() and is reported as handled by returning true.
        camera.takePhoto();
        return true;
    }

    /**
     * 自定义提示
     */
    @Override
    public void tip(Context context, String message) {
        // Without a context the message is dropped silently. With one, the context is only
        // checked, since ToastUtil shows the message by itself.
        if (context == null)
            return;
        ToastUtil.getInstance().show(message);
    }

    /**
     * 自定义达到最大图片数的提示
     */
    @Override
    public void overMaxCountTip(Context context, int maxImageCount) {
        // context must be non-null here, because getString runs before tip's null check. The count
        // is passed as a String, so the placeholder in picker_max_count must accept a String, such
        // as %s.
        CharSequence question = String.format(context.getString(R.string.picker_max_count), String.valueOf(maxImageCount));
        tip(context, question.toString());
    }

    /**
     * 显示加载框
     */
    @Override
    public DialogInterface showProgressDialog(@Nullable Activity activity, ProgressSceneEnum criteria) {
        // Without an activity both texts are empty. The crop scene uses the crop text, and every other
        // scene uses the loading text.
        String strCrop = activity != null ? activity.getString(R.string.picker_crop_loading) : "";
        String strNormal = activity != null ? activity.getString(R.string.picker_loading) : "";
        // The title is null, so the dialog shows only the message. The returned DialogInterface is
        // how the caller dismisses it.
        return ProgressDialog.show(activity, null, criteria == ProgressSceneEnum.crop ? strCrop : strNormal);
    }

    /**
     * 拦截点击事件
     */
    @Override
    public boolean interceptItemClick(@Nullable Activity activity, ImageItem imageItem, ArrayList<ImageItem> selectImageList, ArrayList<ImageItem> allImageList, BaseSelectConfig selectConfig, PickerItemAdapter adapter, boolean isSingleSelectIndicator, @Nullable IReloadExecutor listener) {

        // Returns false without reading any argument, so item clicks are not intercepted here.
        return false;
    }

    /**
     * 拦截取消
     */
    @Override
    public boolean interceptPickerCancel(Activity activity, ArrayList<ImageItem> selectImageList) {
        // Cancel is not intercepted, and the selection list is ignored.
        return false;
    }

    /**
     * 拦截完成点击
     */
    @Override
    public boolean interceptPickerCompleteClick(Activity activity, ArrayList<ImageItem> selectImageList, BaseSelectConfig selectConfig) {
        // Completion is not intercepted either, whatever the selection or config.
        return false;
    }
}
