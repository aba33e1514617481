/* Stand-in for YImagePicker's ICameraExecutor (not served): the picker's own camera action. */
package com.ypx.imagepicker.data;

public interface ICameraExecutor {
    void takePhoto();
}
