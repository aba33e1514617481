/*
 * Drives the feedback form. Three pictures are picked through the system picker, and a fourth add
 * is refused by a toast. Content that is too short is refused before anything reaches the server.
 * A valid submit then closes the screen and stores one feedback entry whose text is checked piece
 * by piece.
 */
package com.selrivel.mwbox.ui.user.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selrivel.mwbox.ui.user.main.MeTabCase;
import com.selrivel.mwbox.ui.user.main.UserFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import run.AppHarness;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends MeTabCase {

    @Test public void threeImagesAtMostShortContentRefusedThenSentAndClosed() throws Exception {
        UserFragment me = meTab();
        tapItem(me, "feedback");
        FeedbackActivity a = started(me.getActivity(), FeedbackActivity.class);
        for (int i = 1; i <= 3; i++) {
            // n copies i because the lambda can capture only an effectively final local.
            int n = i;
            pause();
            a.binding.addImageView.performClick();
            // Answers the picker the click opened with a 1200 by 800 PNG, and the loop waits until
            // the adapter holds n pictures.
            pickPicture(a, "shot" + i + ".png", 1200, 800);
            assertTrue(AppHarness.waitFor(() -> a.adapter.getDataSize() == n, 8000));
        }
        pause();
        a.binding.addImageView.performClick();
        assertEquals("最多可提交三张图片", ShadowToast.getTextOfLatestToast());

        pause();
        // 太短了 is below the 15-character minimum, so the submit is refused and
        // server.state.feedback stays empty.
        a.binding.contentInput.setInputText("太短了");
        a.binding.phoneInput.setInputText("13800000000");
        a.binding.submitView.performClick();
        assertEquals("介绍内容不能小于15字", ShadowToast.getTextOfLatestToast());
        synchronized (server.state) {
            assertTrue(server.state.feedback.isEmpty());
        }

        pause();
        String content = "抓娃娃机的爪子总是松开，请检查一下机器";
        a.binding.contentInput.setInputText(content);
        a.binding.submitView.performClick();
        // Waits until the activity is finishing, which is how a successful submit shows here.
        assertTrue(AppHarness.waitFor(a::isFinishing, 15000));
        String sent;
        synchronized (server.state) {
            sent = server.state.feedback.get(0);
        }
        // The stored entry must contain the content and end with the phone number.
        assertTrue(sent, sent.contains(content) && sent.endsWith("13800000000"));
        // The bracketed part must split on commas into exactly three items, one per uploaded
        // picture, and these must point under the server's files/ path.
        assertEquals(3, sent.substring(sent.indexOf('[') + 1, sent.indexOf(']')).split(",").length);
        assertTrue(sent.contains(server.baseUrl() + "files/"));
    }
}
