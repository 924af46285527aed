package com.talrivex.res.businesshall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Screens;
import standin.server.BackendServer;

/** Business halls and campaigns (menus rms_res_business_hall, rms_res_marketing, rms_res_fryshop). */
@RunWith(RobolectricTestRunner.class)
public class BusinessHallJobsTest {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = Screens.startServer(0);
        Screens.login();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Types into the screen's search box and presses its search button. */
    static void search(Activity screen, String text) {
        ((EditText) screen.findViewById(0x0200000F)).setText(text);
        screen.findViewById(0x02000010).performClick();
    }

    static JSONObject lastBody(BackendServer server, String method) {
        for (int i = server.received.size() - 1; i >= 0; i--) {
            JSONObject request = (JSONObject) server.received.get(i)[1];
            JSONObject param = request.getJSONObject("mobileParam");
            if (param != null && method.equals(param.getString("methodName"))) {
                return request.getJSONObject("mobileBody");
            }
        }
        return null;
    }

    @Test
    public void searchListsTheHallOfThatName() throws Exception {
        final Activity screen = Screens.start(new Intent("rms_res_business_hall"));
        search(screen, "人民路营业厅");
        assertTrue(Screens.waitFor(() -> Screens.shows(screen, "人民路营业厅"), 8000));
        ListView list = Screens.find(screen, "lv_business_hall_manage");
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals("41", lastBody(server, "businessHallQuery")
                .getJSONObject("BusinessHallQueryReq").getJSONObject("businessHall").getString("localNetId"));
    }

    @Test
    public void fryShopMenuListsOnlyFryShopCampaigns() throws Exception {
        final Activity screen = Screens.start(new Intent("rms_res_fryshop"));
        assertTrue(Screens.shows(screen, "炒店管理"));
        search(screen, "人民路炒店");
        assertTrue(Screens.waitFor(() -> Screens.shows(screen, "人民路炒店"), 8000));
        assertEquals("2", lastBody(server, "campaignQuery")
                .getJSONObject("CampaignQueryReq").getJSONObject("campaign").getString("type"));
    }
}
