/* Stand-in for YImagePicker's PickerUiProvider (not served): makes the picker's own views; a presenter overrides it to
   restyle them. */
package com.ypx.imagepicker.views;

import android.content.Context;

import com.ypx.imagepicker.views.base.PickerControllerView;
import com.ypx.imagepicker.views.base.PickerFolderItemView;
import com.ypx.imagepicker.views.base.PickerItemView;
import com.ypx.imagepicker.views.base.PreviewControllerView;
import com.ypx.imagepicker.views.base.SingleCropControllerView;
import com.ypx.imagepicker.views.wx.WXItemView;

public class PickerUiProvider {
    public PickerControllerView getTitleBar(Context context) {
        return new PickerControllerView(context);
    }

    public PickerFolderItemView getFolderItemView(Context context) {
        return new PickerFolderItemView(context);
    }

    public PickerItemView getItemView(Context context) {
        return new WXItemView(context);
    }

    public PreviewControllerView getPreviewControllerView(Context context) {
        return new PreviewControllerView(context);
    }

    public SingleCropControllerView getSingleCropControllerView(Context context) {
        return new SingleCropControllerView(context);
    }

    public PickerControllerView getBottomBar(Context context) {
        return new PickerControllerView(context);
    }
}
