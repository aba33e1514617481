/*
 * Shows an image in a centered, content-sized dialog. showImage stores a URL, opens the dialog and
 * loads a separate preview URL into the image view. A tap on the image copies the stored URL to
 * the clipboard, and a tap on the other registered view closes the dialog.
 */
package app.imagedialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import mvp.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import utils.ClipboardHelper;
import utils.ImageLoader;
import utils.UserUtils;

public class ImagePreviewDialog extends BaseDialog implements View.OnClickListener {
    public AppCompatImageView imageView;
    public String imageUrl;

    public ImagePreviewDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.u);
    }

    @Override
    public void initPresenter() {
    }

    /**
     * show() comes first because imageView is only assigned in onCreate, which the dialog runs on
     * its first show, so loading before it would hit a null view on the first call. url is what
     * gets copied, while previewUrl is what gets displayed.
     */
    public void showImage(String url,String previewUrl) {
        this.imageUrl=url;
        show();
        ImageLoader.loadUrl(imageView,previewUrl, R.drawable.G3, R.drawable.G3);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.B8) {
            dismiss();
        }  else if (id == R.id.g9) {
            // A tap on the image copies the URL and closes the dialog; a tap that comes too fast
            // does nothing.
            if(!UserUtils.isFastClick()){
                ClipboardHelper.copy(activity,imageUrl);
                dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.X0);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        imageView = findViewById(R.id.g9);
        imageView.setOnClickListener(this);
        findViewById(R.id.B8).setOnClickListener(this);
    }
}
