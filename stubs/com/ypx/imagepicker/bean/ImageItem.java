/* Stand-in for YImagePicker's ImageItem (not served): one picked image, its content uri, its path and, after a crop,
   the cropped file. */
package com.ypx.imagepicker.bean;

import android.net.Uri;

public class ImageItem {
    /** A file path when the picker gave a file, else the uri's text. */
    public String path;
    public String mimeType;
    private Uri uri;
    private String cropUrl;

    public ImageItem(Uri uri, String mimeType) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    /** The cropped file's path, or the path when there was no crop. */
    public String getCropUrl() {
        return cropUrl != null ? cropUrl : path;
    }

    public void setCropUrl(String cropUrl) {
        this.cropUrl = cropUrl;
    }
}
