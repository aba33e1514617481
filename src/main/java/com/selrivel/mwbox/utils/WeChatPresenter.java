package com.selrivel.mwbox.utils;

import a4.g_2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.config.d_2;

import com.bumptech.glide.load.DecodeFormat;
import com.ypx.imagepicker.adapter.PickerItemAdapter;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.data.ProgressSceneEnum;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import com.ypx.imagepicker.views.base.PickerControllerView;
import com.ypx.imagepicker.views.base.PickerFolderItemView;
import com.ypx.imagepicker.views.base.PickerItemView;
import com.ypx.imagepicker.views.base.PreviewControllerView;
import com.ypx.imagepicker.views.base.SingleCropControllerView;
import com.ypx.imagepicker.views.wx.WXItemView;

import eh.h_2;

import fh.a_2;
import fh.b_2;

import java.util.ArrayList;

import toast.ToastUtil;

public class WeChatPresenter implements IPickerPresenter {

    /**
     * 加载图片
     */
    @Override
    public void displayImage(View view, ImageItem imageItem, int resize, boolean atListPosition) {
        // The content Uri is preferred, and the plain path is used when the item has none.
        Object o = imageItem.getUri() != null ? imageItem.getUri() : imageItem.path;
        // List cells decode as RGB_565 with the requested resize, which takes half the memory per
        // pixel of ARGB_8888. Other places keep ARGB_8888 and pass Integer.MIN_VALUE instead of
        // resize. view must be an ImageView or the cast throws.
        DecodeFormat decodeFormat = atListPosition ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888;
        d_2.j(view.getContext()).n(o)
                .f(new g_2().B(decodeFormat))
                .t0(atListPosition ? resize : Integer.MIN_VALUE)
                .r().j1((ImageView) view);

    }

    /**
     * 配置ui参数
     */
    @Override
    public a_2 getUiConfig(Context context) {
        a_2 uiConfig = new a_2();
        uiConfig.D(Color.parseColor("#09C768"));
        uiConfig.A(true);
        uiConfig.C(Color.parseColor("#F5F5F5"));
        uiConfig.x(Color.BLACK);
        uiConfig.B(Color.BLACK);
        uiConfig.z(Color.BLACK);
        uiConfig.t(2);
        // u starts at 0, so a null context leaves it there. With a context it becomes
        // h_2.b(context, 100f).
        uiConfig.u(0);
        uiConfig.q(Color.BLACK);
        if (context != null)
            uiConfig.u(h_2.b(context, 100f));
        // Only c changes anything: item views get a #303030 background, and the other factories
        // return their default views unchanged.
        uiConfig.y(new b_2() {
            @Override
            public PickerControllerView a(Context context) {
                PickerControllerView formatView = super.a(context);
                return formatView;
            }

            @Override
            public PickerFolderItemView b(Context context) {
                PickerFolderItemView formatView = super.b(context);
                return formatView;
            }

            @Override
            public PickerItemView c(Context context) {
                // This assumes super.c returns a WXItemView; any other type makes the cast throw.
                WXItemView formatView = ((WXItemView) super.c(context));
                formatView.setBackgroundColor(Color.parseColor("#303030"));
                return formatView;
            }

            @Override
            public PreviewControllerView d(Context context) {
                PreviewControllerView formatView = super.d(context);
                return formatView;
            }

            @Override
            public SingleCropControllerView e(Context context) {
                SingleCropControllerView formatView = super.e(context);
                return formatView;
            }

            @Override
            public PickerControllerView f(Context context) {
                PickerControllerView formatView = super.f(context);
                return formatView;
            }
        });
        return uiConfig;
    }


    /**
     * 拦截cameraClick
     */
    @Override
    public boolean interceptCameraClick(@Nullable Activity activity, bh.a_2 camera) {
        // Every camera click goes to camera.s0() and is reported as handled by returning true.
        camera.s0();
        return true;
    }

    /**
     * 自定义提示
     */
    @Override
    public void tip(Context context, String message) {
        // With no context the message is dropped. The context itself is not used to show it.
        if (context == null)
            return;
        ToastUtil.getInstance().show(message);
    }

    /**
     * 自定义达到最大图片数的提示
     */
    @Override
    public void overMaxCountTip(Context context, int maxImageCount) {
        // maxImageCount is passed as a String, so the resource needs a %s placeholder; a %d would
        // throw. Unlike tip, context must not be null here.
        CharSequence question = String.format(context.getString(xg.a_2.g_2.c), String.valueOf(maxImageCount));
        tip(context, question.toString());
    }

    /**
     * 显示加载框
     */
    @Override
    public DialogInterface showProgressDialog(@Nullable Activity activity, ProgressSceneEnum criteria) {
        // Without an activity both texts are empty. The crop scene uses string a, and every other
        // scene uses string b.
        String strCrop = activity != null ? activity.getString(xg.a_2.g_2.a) : "";
        String strNormal = activity != null ? activity.getString(xg.a_2.g_2.b) : "";
        return ProgressDialog.show(activity, null, criteria == ProgressSceneEnum.crop ? strCrop : strNormal);
    }

    /**
     * 拦截点击事件
     */
    @Override
    public boolean interceptItemClick(@Nullable Activity activity, ImageItem imageItem, ArrayList<ImageItem> selectImageList, ArrayList<ImageItem> allImageList, BaseSelectConfig selectConfig, PickerItemAdapter adapter, boolean isSingleSelectIndicator, @Nullable bh.b_2 listener) {

        // This returns false, like the two methods below, so nothing is intercepted here.
        return false;
    }

    /**
     * 拦截取消
     */
    @Override
    public boolean interceptPickerCancel(Activity activity, ArrayList<ImageItem> selectImageList) {
        return false;
    }

    /**
     * 拦截完成点击
     */
    @Override
    public boolean interceptPickerCompleteClick(Activity activity, ArrayList<ImageItem> selectImageList, BaseSelectConfig selectConfig) {
        return false;
    }
}
