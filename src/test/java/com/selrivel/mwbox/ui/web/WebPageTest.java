package com.selrivel.mwbox.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.selrivel.mwbox.ui.user.main.MeTabCase;
import com.selrivel.mwbox.ui.user.main.UserFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import run.AppHarness;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest extends MeTabCase {

    @Test public void aboutAndCustomerServiceOpenTheWebPage() throws Exception {
        UserFragment me = meTab();
        tapItem(me, "client/about2");
        WebActivity about = started(me.getActivity(), WebActivity.class);
        // the stand-in's page: the stored web base moves the addresses built on it
        assertEquals(server.h5Url() + "client/about2", shadowOf(about.webView).getLastLoadedUrl());

        pause();
        me.binding.i.performClick();
        WebActivity service = started(me.getActivity(), WebActivity.class);
        assertEquals(server.h5Url() + "client/problem", shadowOf(service.webView).getLastLoadedUrl());
        assertNull(service.wxApi);
        // the page asks for WeChat's customer service: the app fetches it and hands it to WeChat
        service.new JsBridge().getWxKFInfo();
        assertTrue(AppHarness.waitFor(() -> service.wxApi != null, 15000));
    }
}
