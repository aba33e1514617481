/* Stand-in for YImagePicker's BaseSelectConfig (not served): what a pick may return. */
package com.ypx.imagepicker.bean.selectconfig;

import com.ypx.imagepicker.bean.MimeType;

import java.util.EnumSet;
import java.util.Set;

public class BaseSelectConfig {
    public int maxCount = 9;
    public boolean showCamera;
    public boolean singlePickAutoComplete;
    public Set<MimeType> mimeTypes = EnumSet.allOf(MimeType.class);
}
