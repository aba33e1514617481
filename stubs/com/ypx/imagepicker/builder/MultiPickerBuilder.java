/* Stand-in for YImagePicker's MultiPickerBuilder (not served). pick() and crop() hand on to Android's own picker
   (ACTION_GET_CONTENT with the allowed mime types, several images when the max count allows); the answer comes back
   through the activity's result registry. crop() then really crops the one image to the ratio (centred; "gap" style
   2 fits it whole on the gap colour; a circle crop paints outside the circle with that colour) and saves it. Whether
   the system picker offers a camera is its own choice, and the crop frame's margin has no frame to apply to here. */
package com.ypx.imagepicker.builder;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.exifinterface.media.ExifInterface;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.ProgressSceneEnum;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Set;

/**
 * Setters only record choices in config, filtered and the crop fields. pick() and crop() both go
 * through start(), which offers the allowed types minus the filtered ones and registers a one-shot
 * launcher under a fresh key; the launcher is unregistered when its result arrives. onResult()
 * keeps each returned uri whose type is allowed or unknown, hands an empty result to
 * interceptPickerCancel, and trims anything past maxCount. It then either completes at once or
 * crops the first item on a worker thread and completes on the UI thread. crop() leaves maxCount
 * at 1 on this builder for any later pick too.
 */
public class MultiPickerBuilder {
    /** Crop style that fits the whole image and fills the rest with the gap colour. */
    public static final int STYLE_GAP = 2;
    private static final int MAX_SIDE = 2048;
    private static int nextKey;

    private final IPickerPresenter presenter;
    private final BaseSelectConfig config = new BaseSelectConfig();
    private final Set<MimeType> filtered = EnumSet.noneOf(MimeType.class);
    private boolean cropSaveInDCIM, cropAsCircle;
    private int cropRatioX, cropRatioY, cropRectMinMargin, cropStyle, cropGapBackgroundColor;

    public MultiPickerBuilder(IPickerPresenter presenter) {
        this.presenter = presenter;
    }

    public MultiPickerBuilder mimeTypes(Set<MimeType> types) {
        config.mimeTypes = EnumSet.copyOf(types);
        return this;
    }

    public MultiPickerBuilder filterMimeTypes(MimeType... types) {
        for (MimeType type : types) {
            filtered.add(type);
        }
        return this;
    }

    public MultiPickerBuilder showCamera(boolean show) {
        config.showCamera = show;
        return this;
    }

    public MultiPickerBuilder setMaxCount(int count) {
        config.maxCount = count;
        return this;
    }

    public MultiPickerBuilder setSinglePickWithAutoComplete(boolean auto) {
        config.singlePickAutoComplete = auto;
        return this;
    }

    public MultiPickerBuilder cropSaveInDCIM(boolean inDcim) {
        cropSaveInDCIM = inDcim;
        return this;
    }

    public MultiPickerBuilder setCropRatio(int x, int y) {
        cropRatioX = x;
        cropRatioY = y;
        return this;
    }

    public MultiPickerBuilder cropRectMinMargin(int margin) {
        cropRectMinMargin = margin;
        return this;
    }

    public MultiPickerBuilder cropAsCircle() {
        cropAsCircle = true;
        return this;
    }

    public MultiPickerBuilder cropStyle(int style) {
        cropStyle = style;
        return this;
    }

    public MultiPickerBuilder cropGapBackgroundColor(int color) {
        cropGapBackgroundColor = color;
        return this;
    }

    public void pick(Activity activity, OnImagePickCompleteListener listener) {
        start(activity, false, listener);
    }

    /** Picks one image and crops it; the listener gets it with getCropUrl() set. */
    public void crop(Activity activity, OnImagePickCompleteListener listener) {
        config.maxCount = 1;
        start(activity, true, listener);
    }

    private void start(Activity activity, boolean crop, OnImagePickCompleteListener listener) {
        ArrayList<String> types = new ArrayList<>();
        for (MimeType type : config.mimeTypes) {
            if (!filtered.contains(type)) {
                types.add(type.mimeTypeName);
            }
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(types.size() == 1 ? types.get(0) : "image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.maxCount > 1);
        @SuppressWarnings("unchecked")
        final ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("ypx_picker_" + nextKey++,
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher[0].unregister();
                    onResult(activity, crop, result, types, listener);
                });
        launcher[0].launch(intent);
    }

    private void onResult(Activity activity, boolean crop, ActivityResult result, ArrayList<String> types,
                          OnImagePickCompleteListener listener) {
        ArrayList<ImageItem> items = new ArrayList<>();
        Intent data = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    addItem(activity, clip.getItemAt(i).getUri(), types, items);
                }
            } else if (data.getData() != null) {
                addItem(activity, data.getData(), types, items);
            }
        }
        if (items.isEmpty()) {
            presenter.interceptPickerCancel(activity, items);
            return;
        }
        if (items.size() > config.maxCount) {
            presenter.overMaxCountTip(activity, config.maxCount);
            items.subList(config.maxCount, items.size()).clear();
        }
        if (!crop) {
            complete(activity, items, listener);
            return;
        }
        DialogInterface progress = presenter.showProgressDialog(activity, ProgressSceneEnum.crop);
        ImageItem item = items.get(0);
        new Thread(() -> {
            String cropUrl = null;
            try {
                cropUrl = cropImage(activity, item.getUri());
            } catch (IOException e) {
                presenter.tip(activity, e.getMessage());
            }
            final String url = cropUrl;
            activity.runOnUiThread(() -> {
                if (progress != null) {
                    progress.dismiss();
                }
                if (url != null) {
                    item.setCropUrl(url);
                    complete(activity, items, listener);
                }
            });
        }, "picker-crop").start();
    }

    private void addItem(Context context, Uri uri, ArrayList<String> types, ArrayList<ImageItem> items) {
        String type = context.getContentResolver().getType(uri);
        // a type the resolver does not know is let through; a known one must be allowed
        if (type == null || types.contains(type)) {
            items.add(new ImageItem(uri, type));
        }
    }

    private void complete(Activity activity, ArrayList<ImageItem> items, OnImagePickCompleteListener listener) {
        if (!presenter.interceptPickerCompleteClick(activity, items, config)) {
            listener.onImagePickComplete(items);
        }
    }

    /** Crops the image to the ratio and returns the saved file's path. */
    private String cropImage(Context context, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(context, uri, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap source = decode(context, uri, options);
        if (source == null) {
            throw new IOException("cannot decode " + uri);
        }
        int degrees;
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            degrees = new ExifInterface(in).getRotationDegrees();
        } finally {
            in.close();
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int outWidth = width;
        int outHeight = height;
        if (cropRatioX > 0 && cropRatioY > 0) {
            boolean gap = cropStyle == STYLE_GAP;
            // fill: the largest centred part of the ratio; gap: the smallest ratio box around the whole image
            outHeight = width * cropRatioY / cropRatioX;
            // For a 1000x800 source at ratio 1:1, fill gets outHeight 1000 > 800, so the box
            // becomes 800x800 and left = -100 cuts 100 pixels off each side. Gap keeps 1000x1000,
            // and top = 100 leaves a band of gap colour above and below.
            if (gap ? outHeight < height : outHeight > height) {
                outHeight = height;
                outWidth = height * cropRatioX / cropRatioY;
            }
        }
        Bitmap out = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(cropGapBackgroundColor);
        if (cropAsCircle) {
            Path circle = new Path();
            circle.addOval(new RectF(0, 0, outWidth, outHeight), Path.Direction.CW);
            canvas.clipPath(circle);
        }
        int left = (outWidth - width) / 2;
        int top = (outHeight - height) / 2;
        canvas.drawBitmap(source, null, new Rect(left, top, left + width, top + height), null);
        source.recycle();

        File dir = cropSaveInDCIM ? context.getExternalFilesDir(Environment.DIRECTORY_DCIM)
                : new File(context.getCacheDir(), "picker_crop");
        if (dir == null) {
            dir = new File(context.getCacheDir(), "picker_crop");
        }
        dir.mkdirs();
        boolean png = cropAsCircle && Color.alpha(cropGapBackgroundColor) < 255;
        File file = new File(dir, "crop_" + System.currentTimeMillis() + (png ? ".png" : ".jpg"));
        OutputStream os = new FileOutputStream(file);
        try {
            out.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, os);
        } finally {
            os.close();
            out.recycle();
        }
        return file.getAbsolutePath();
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
