/* Stand-in for YImagePicker's PickerUiConfig (not served): the look a presenter asks for. Android's own picker draws
   the screens here, so the values are only kept. */
package com.ypx.imagepicker.bean;

import com.ypx.imagepicker.views.PickerUiProvider;

/**
 * Plain holder: each setter only stores its argument in one public field, and no code here reads
 * the values back or draws anything.
 */
public class PickerUiConfig {
    public int themeColor, statusBarColor, pickerBackgroundColor, singleCropBackgroundColor;
    public int previewBackgroundColor, folderListOpenDirection, folderListOpenMaxMargin, cropViewBackgroundColor;
    public boolean showStatusBar;
    public PickerUiProvider pickerUiProvider = new PickerUiProvider();

    public void setThemeColor(int color) {
        themeColor = color;
    }

    public void setShowStatusBar(boolean show) {
        showStatusBar = show;
    }

    public void setStatusBarColor(int color) {
        statusBarColor = color;
    }

    public void setPickerBackgroundColor(int color) {
        pickerBackgroundColor = color;
    }

    public void setSingleCropBackgroundColor(int color) {
        singleCropBackgroundColor = color;
    }

    public void setPreviewBackgroundColor(int color) {
        previewBackgroundColor = color;
    }

    public void setFolderListOpenDirection(int direction) {
        folderListOpenDirection = direction;
    }

    public void setFolderListOpenMaxMargin(int margin) {
        folderListOpenMaxMargin = margin;
    }

    public void setCropViewBackgroundColor(int color) {
        cropViewBackgroundColor = color;
    }

    public void setPickerUiProvider(PickerUiProvider provider) {
        pickerUiProvider = provider;
    }
}
