package run;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.selrivel.mwbox.ui.launcher.LauncherActivity;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.AppServer;

/**
 * Not a unit test (surefire does not pick up this name): the program's start for RunApp. The App from the
 * manifest is created, the server stand-in starts and its 127.0.0.1 addresses go into the app's settings, then
 * the launcher starts as Android starts it; the screen is printed (and drawn, with native graphics).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShowLauncher {
    @Test public void show() throws Exception {
        try (AppServer server = AppHarness.startServer()) {
            Activity a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            AppHarness.waitFor(() -> false, 1500);
            View root = a.getWindow().getDecorView();
            System.out.printf("%s (package %s), server stand-in at %s%n", a.getClass().getName(), a.getPackageName(),
                    server.baseUrl());
            System.out.print(AppHarness.dump(root));

            String out = System.getProperty("run.screenshot");
            if (out != null && "NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
                Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bmp));
                int w = bmp.getWidth(), h = bmp.getHeight();
                int[] px = new int[w * h];
                bmp.getPixels(px, 0, w, 0, 0, w, h);
                BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
                img.setRGB(0, 0, w, h, px, 0, w);
                File f = new File(out);
                f.getAbsoluteFile().getParentFile().mkdirs();
                ImageIO.write(img, "png", f);
                System.out.println("screenshot: " + f.getAbsolutePath());
            }
        }
    }
}
