package app.imagedialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.ui.main.MainActivity;
import competition.rank.CompetitionJobsTest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import run.AppHarness;
import standin.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ImagePreviewJobsTest {
    AppServer server;

    @Before public void startServer() throws Exception {
        server = AppHarness.startServer();
    }

    @After public void stopServer() throws Exception {
        server.close();
    }

    /** Job 9 (no screen of the app opens it; shown over the main screen): the preview shows, a tap copies the full address and closes. */
    @Test public void previewShowsAndTapCopiesAddress() throws Exception {
        MainActivity main = CompetitionJobsTest.loggedInMain();
        ImagePreviewDialog preview = new ImagePreviewDialog(main);
        preview.showImage(server.baseUrl() + "img/full.png", server.baseUrl() + "img/small.png");
        AppHarness.waitFor(() -> false, 300);
        assertTrue(preview.isShowing());

        AppHarness.waitFor(() -> false, 600);
        preview.findViewById(R.id.g9).performClick();
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server.baseUrl() + "img/full.png", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(preview.isShowing());
    }
}
