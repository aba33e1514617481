/* Stand-in for YImagePicker's PickerItemView (not served): one of the picker's own views, handed out by PickerUiProvider. Android's
   own picker draws the screens here, so it is a plain empty view. */
package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.widget.FrameLayout;

public class PickerItemView extends FrameLayout {
    public PickerItemView(Context context) {
        super(context);
    }
}
