/*
 * Follows the share card from the web page's bridge call into ShareActivity and through three
 * share choices: save the card, copy the link, send to WeChat. weChatSharedOk simulates WeChat's
 * reply so that the server counts exactly one share. The dialog closes after a choice, so it is
 * reopened before each one.
 */
package com.selrivel.mwbox.ui.user.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.hhmiwan.mwdyhh.wxapi.WXEntryActivity;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.ui.user.main.MeTabCase;
import com.selrivel.mwbox.ui.user.main.UserFragment;
import com.selrivel.mwbox.ui.web.WebActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import run.AppHarness;

@RunWith(RobolectricTestRunner.class)
public class ShareCardTest extends MeTabCase {

    @Test public void qrCardSavedLinkCopiedAndAWeChatShareReported() throws Exception {
        UserFragment me = meTab();
        tapItem(me, "client/share");
        WebActivity web = started(me.getActivity(), WebActivity.class);
        // the share page asks for the card
        web.new JsBridge().share(server.h5Url() + "share.png", "S123", server.h5Url() + "invite");
        ShareActivity a = started(web, ShareActivity.class);
        String userId = App.getConfig().userId;
        assertEquals(server.h5Url() + "invite?shareCode=S123&shareUserId=" + userId, a.shareUrl);
        assertTrue(AppHarness.waitFor(() -> a.shareBitmap != null, 15000));
        // the code's dark modules stand out from its ground (the diagonal crosses the top-left finder)
        boolean dark = false;
        // The loop walks the diagonal over the first fifth of the width. A single pixel that
        // differs from the corner pixel is enough to show that a code was drawn.
        for (int i = 0; i < a.shareBitmap.getWidth() / 5; i++) {
            dark |= a.shareBitmap.getPixel(i, i) != a.shareBitmap.getPixel(0, 0);
        }
        assertTrue(dark);

        a.findViewById(R.id.Q9).performClick();
        a.shareDialog.findViewById(R.id.share_save).performClick();
        // Saving answers with the R.string.Ha text and closes the dialog.
        assertEquals(a.getString(R.string.Ha), ShadowToast.getTextOfLatestToast());
        assertFalse(a.shareDialog.isShowing());

        pause();
        a.findViewById(R.id.Q9).performClick();
        a.shareDialog.findViewById(R.id.share_link).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must be the whole share URL, query included.
        assertEquals(a.shareUrl, cm.getPrimaryClip().getItemAt(0).getText().toString());

        pause();
        a.findViewById(R.id.Q9).performClick();
        a.shareDialog.findViewById(R.id.share_wechat).performClick();
        weChatSharedOk();
        // The reply reaches the server asynchronously, so the count is polled under the server
        // lock until it reaches 1. The toast 分享完成 then confirms completion on screen.
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (server.state) {
                return user().count("share", false) == 1;
            }
        }, 15000));
        assertEquals("分享完成", ShadowToast.getTextOfLatestToast());
    }

    /** WeChat's part: its answer to the share request reaches the app's callback screen. */
    static void weChatSharedOk() {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // 0 is the WeChat SDK's success code.
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = App.getInstance().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=" + App.getInstance().getWechatAppId();
        // The SDK builds an intent aimed at WXEntryActivity in this package. Robolectric records
        // it without launching, so it is taken from the application's shadow and used to build the
        // callback screen.
        MMessageActV2.send(App.getInstance(), args);
        Intent fromWeChat = shadowOf(App.getInstance()).getNextStartedActivity();
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup();
    }
}
