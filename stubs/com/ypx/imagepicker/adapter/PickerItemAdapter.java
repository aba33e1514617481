/* Stand-in for YImagePicker's grid adapter (not served). Android's own picker shows the grid, so this stand-in has
   none to hand a presenter; the type is named in IPickerPresenter only. */
package com.ypx.imagepicker.adapter;

public class PickerItemAdapter {
}
