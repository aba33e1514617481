/*
 * Logs in against a local AppServer and opens two share sheets directly on MainActivity. The live
 * sheet requests its link, which must point at the server's H5 team share page; copying it puts it
 * on the clipboard, shows the R.string.wa toast and closes the sheet. The WeChat card must answer
 * one tap with the R.string.Ia toast and stay open, then copy its link and close.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.ui.deposit.DepositJobsTest;
import com.selrivel.mwbox.ui.main.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import run.AppHarness;
import standin.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ShareSheetsTest {
    AppServer server;

    @Before public void startServer() throws Exception {
        server = AppHarness.startServer();
        DepositJobsTest.newProcess();
    }

    @After public void stopServer() throws Exception {
        server.close();
    }

    @Test public void shareSheetsCopyTheirLinkAndTheCardIsNotSavedBeforeItsPicturesAreIn() throws Exception {
        MainActivity main = DepositJobsTest.loggedIn(server, u -> { });
        AppHarness.waitFor(() -> false, 600);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);

        // nothing in the app opens the sheets yet: they are opened as a live room would
        LiveShareDialog live = new LiveShareDialog(main, true);
        live.requestShare();
        // The sheet is polled for up to two seconds before its link is read.
        AppHarness.waitFor(live::isShowing, 2000);
        // The URL itself is the assertion message, so a failure prints the value that was
        // received.
        assertTrue(live.shareUrl, live.shareUrl.startsWith(server.h5Url() + "team/share?appType="));
        live.binding.copyLinkView.performClick();
        assertEquals(live.shareUrl, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.wa), ShadowToast.getTextOfLatestToast());
        assertFalse(live.isShowing());

        WeChatShareDialog card = new WeChatShareDialog(main);
        card.setShareInfo("http://share.example/r/1", "战绩", "来玩", "第1名", "900",
                server.baseUrl() + "img/a", server.baseUrl() + "img/b", "");
        // This control is tapped right after setShareInfo with no wait, while the card's pictures
        // are not yet in. So it must answer with the R.string.Ia toast and keep the card open.
        card.findViewById(R.id.Pm).performClick();
        assertEquals(main.getString(R.string.Ia), ShadowToast.getTextOfLatestToast());
        assertTrue(card.isShowing());
        card.findViewById(R.id.ck).performClick();
        assertEquals("http://share.example/r/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(card.isShowing());
    }
}
