/* Stand-in for YImagePicker's ProgressSceneEnum (not served): what a progress dialog waits for. */
package com.ypx.imagepicker.data;

public enum ProgressSceneEnum {
    loadMediaItem, crop
}
