/* Stand-in for YImagePicker's IPickerPresenter (not served): what the app's presenter supplies to the picker. */
package com.ypx.imagepicker.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.ypx.imagepicker.adapter.PickerItemAdapter;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerUiConfig;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.data.ICameraExecutor;
import com.ypx.imagepicker.data.IReloadExecutor;
import com.ypx.imagepicker.data.ProgressSceneEnum;

import java.util.ArrayList;

public interface IPickerPresenter {
    void displayImage(View view, ImageItem item, int size, boolean fromList);

    PickerUiConfig getUiConfig(Context context);

    boolean interceptCameraClick(Activity activity, ICameraExecutor camera);

    void tip(Context context, String msg);

    void overMaxCountTip(Context context, int maxCount);

    DialogInterface showProgressDialog(Activity activity, ProgressSceneEnum scene);

    boolean interceptItemClick(Activity activity, ImageItem item, ArrayList<ImageItem> selected,
                               ArrayList<ImageItem> all, BaseSelectConfig config, PickerItemAdapter adapter,
                               boolean singleSelect, IReloadExecutor reload);

    boolean interceptPickerCancel(Activity activity, ArrayList<ImageItem> selected);

    boolean interceptPickerCompleteClick(Activity activity, ArrayList<ImageItem> selected, BaseSelectConfig config);
}
