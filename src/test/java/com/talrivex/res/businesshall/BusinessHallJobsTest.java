package com.talrivex.res.businesshall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.businesshall.activity.AdvertListActivity;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.view.EditLabelText;
import com.talrivex.ui.view.LabelText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
    public void addedHallIsSavedOnTheServer() throws Exception {
        Activity manage = Screens.start(new Intent("rms_res_business_hall"));
        assertTrue(Screens.tap(manage, "录入营业厅"));
        final Activity add = Screens.start(Screens.nextStarted(manage, 2000));
        assertTrue(Screens.waitFor(() -> add.getWindow().getDecorView().findViewWithTag("name") != null, 4000));
        ((EditLabelText) add.getWindow().getDecorView().findViewWithTag("name")).setValue("花园路营业厅");
        ((EditLabelText) add.getWindow().getDecorView().findViewWithTag("address")).setValue("花园路9号");
        assertTrue(Screens.tap(add, "保存"));
        assertTrue(Screens.waitFor(() -> server.collection("rms2MosService.businesshall").size() == 3, 8000));
        JSONObject saved = server.collection("rms2MosService.businesshall").getJSONObject(2);
        assertEquals("花园路营业厅", saved.getString("name"));
        assertEquals("花园路9号", saved.getString("address"));
        assertEquals("0", saved.getString("area"));
    }

    @Test
    public void hallWithoutNameIsNotSaved() throws Exception {
        Activity manage = Screens.start(new Intent("rms_res_business_hall"));
        assertTrue(Screens.tap(manage, "录入营业厅"));
        final Activity add = Screens.start(Screens.nextStarted(manage, 2000));
        assertTrue(Screens.waitFor(() -> add.getWindow().getDecorView().findViewWithTag("name") != null, 4000));
        assertTrue(Screens.tap(add, "保存"));
        Screens.waitFor(() -> false, 300);
        assertEquals("营业厅名称不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(lastBody(server, "businessHallSave"));
    }

    @Test
    public void emptySearchIsRefusedWithoutAQuery() throws Exception {
        Activity screen = Screens.start(new Intent("rms_res_marketing"));
        assertTrue(Screens.shows(screen, "营销活动"));
        search(screen, "");
        assertEquals("查询关键字不能为空!", ShadowToast.getTextOfLatestToast());
        assertNull(lastBody(server, "campaignQuery"));
    }

    @Test
    public void advertSearchListsTheAdvertAndOpensItsDetail() throws Exception {
        // the advert page (50000040) comes with the page upgrade that follows the login
        assertTrue(Screens.waitFor(() -> new PreferenceStore("com.talrivex.rms.pageinfo").contains("50000040"), 8000));
        final Activity list = Screens.start(new Intent(RuntimeEnvironment.getApplication(), AdvertListActivity.class));
        search(list, "人民路灯箱广告");
        final ListView rows = Screens.find(list, "list_advertisement_list");
        assertTrue(Screens.waitFor(() -> rows.getAdapter().getCount() > rows.getFooterViewsCount(), 8000));
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent detail = Screens.nextStarted(list, 2000);
        assertEquals("com.talrivex.res.businesshall.activity.AdvertEditFragmentActivity", detail.getAction());
        assertEquals("1", detail.getStringExtra("id"));
        final Activity edit = Screens.start(detail);
        assertTrue(Screens.waitFor(() -> Screens.shows(edit, "113.62"), 8000));
        assertEquals("人民路灯箱广告", ((EditLabelText) edit.findViewById(50000042)).getValue());
        assertEquals("灯箱", ((LabelText) edit.findViewById(50000045)).getValue());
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
