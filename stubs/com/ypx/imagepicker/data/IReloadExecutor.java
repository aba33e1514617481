/* Stand-in for YImagePicker's IReloadExecutor (not served): lets a presenter have the picker's list redrawn. */
package com.ypx.imagepicker.data;

public interface IReloadExecutor {
    void reloadPickerWithList();
}
