package toast;

import android.widget.Toast;

import com.selrivel.mwbox.app.App;

/**
 * Short toasts from anywhere, shown with the application context.
 */
public final class ToastUtil {
    private static final ToastUtil INSTANCE = new ToastUtil();

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void show(String message) {
        Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
