/*
 * Checks that a Glide request built through GlideHelper and GlideRequestOptions shows its
 * placeholder drawable at once. The placeholder must then be replaced by a bitmap decoded from a
 * 40 by 40 PNG written to the activity's cache directory.
 */
package app.config;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlideHelperTest {

    @Test public void placeholderShowsAtOnceThenTheLoadedImage() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File file = new File(activity.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ColorDrawable placeholder = new ColorDrawable(Color.RED);
        ImageView view = new ImageView(activity);

        GlideHelper.getFragmentActivityRequestManager(activity)
                .load(file)
                .apply(GlideRequestOptions.placeholderDrawableOf(placeholder).override(40, 40))
                .into(view);
        // The placeholder is checked before the looper is idled, so into() must set it
        // synchronously.
        assertSame(placeholder, view.getDrawable());

        // Glide decodes off the main thread and posts the result back. The loop therefore sleeps
        // and drains the main looper up to 100 times, about five seconds, until a BitmapDrawable
        // appears.
        for (int i = 0; i < 100 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
    }
}
