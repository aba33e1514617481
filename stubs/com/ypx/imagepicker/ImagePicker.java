/* Stand-in for YImagePicker (com.ypx.yimagepicker, not served): the entry the app calls. The picking itself is handed
   on to Android's own picker (see MultiPickerBuilder). */
package com.ypx.imagepicker;

import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.presenter.IPickerPresenter;

public class ImagePicker {
    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }
}
