/* Stand-in for YImagePicker's WeChat-style grid cell (not served): the item view PickerUiProvider hands out. */
package com.ypx.imagepicker.views.wx;

import android.content.Context;

import com.ypx.imagepicker.views.base.PickerItemView;

public class WXItemView extends PickerItemView {
    public WXItemView(Context context) {
        super(context);
    }
}
