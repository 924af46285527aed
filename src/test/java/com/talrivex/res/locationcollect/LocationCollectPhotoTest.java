/*
 * Covers the photo tab of the collect screen for one splitter. The helper logs in, answers the
 * type and device pickers and, optionally, the position picker through receiveResult, then
 * switches the ViewPager to its photo page. The tests wait for the photo grid to fill from the
 * server's device-image answer, then click its cells. They check either the camera intent's extras
 * or that the camera is refused without the collector's position.
 */
package com.talrivex.res.locationcollect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static host.Screens.first;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.Screens;
import host.WithBackendServer;
import standin.server.BackendServer;

/** The photo tab of location collect (menu rms_res_locationcollect): the chosen resource's photos and the camera. */
@RunWith(RobolectricTestRunner.class)
public class LocationCollectPhotoTest extends WithBackendServer {

    /** The collect screen with splitter 2001701 chosen, then on its photo tab. */
    private Activity photosOfASplitter(boolean withPosition) throws Exception {
        Screens.login();
        Activity collect = Screens.start(new Intent("rms_res_locationcollect"));
        // first(..., EditText.class) takes the first EditText inside the named field; its click
        // opens the type picker.
        first(Screens.find(collect, "res_type"), EditText.class).performClick();
        shadowOf(collect).receiveResult(Screens.nextStarted(collect, 2000), Activity.RESULT_OK,
                new Intent().putExtra("resType", "101").putExtra("resTypeName", "分光器"));
        first(Screens.find(collect, "res_name"), EditText.class).performClick();
        Intent devicePick = Screens.nextStarted(collect, 2000);
        assertEquals("com.talrivex.ui.activity.GeneralDeviceQueryActivity", devicePick.getAction());
        shadowOf(collect).receiveResult(devicePick, Activity.RESULT_OK,
                new Intent().putExtra("resId", "2001701").putExtra("resName", "文化路分光器-01"));
        // Passing false leaves the collector's own position unset, which is the case where the
        // camera is refused.
        if (withPosition) {
            first(Screens.find(collect, "res_current"), EditText.class).performClick();
            shadowOf(collect).receiveResult(Screens.nextStarted(collect, 2000), Activity.RESULT_OK,
                    new Intent().putExtra("latitude", "34.7561").putExtra("longitude", "113.6642"));
        }
        // Index 1 of the first ViewPager under the decor view is the photo tab.
        first(collect.getWindow().getDecorView(), android.support.v4.view.ViewPager.class).setCurrentItem(1);
        return collect;
    }

    @Test
    public void chosenResourcesPhotosAreListedAndOpenInTheCamera() throws Exception {
        Activity collect = photosOfASplitter(true);
        final GridView grid = Screens.find(collect, "photo_info_gv");
        // A count of two is the capture cell plus the one photo the server returns for 2001701.
        assertTrue(Screens.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2, 8000));
        // server.received is read under the server's lock, as throughout these tests; element 1 of
        // the last entry is the JSON body of the newest request.
        synchronized (server) {
            JSONObject request = (JSONObject) server.received.get(server.received.size() - 1)[1];
            assertEquals("2001701", request.getJSONObject("mobileBody")
                    .getJSONObject("QueryDeviceImageRequest").getString("DeviceId"));
        }
        Screens.waitFor(() -> grid.getChildCount() == 2, 2000);
        // the capture cell comes first, the server's photo after it
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent camera = Screens.nextStarted(collect, 2000);
        assertEquals("com.talrivex.ui.activity.CameraActivity", camera.getComponent().getClassName());
        assertEquals("2001701", camera.getStringExtra("deviceId"));
        assertEquals("9101", camera.getStringExtra("imageId"));
        // The latitude handed back as the string 34.7561 reaches the camera intent as a double,
        // compared within 1e-9.
        assertEquals(34.7561, camera.getDoubleExtra("latitude", 0), 1e-9);
    }

    @Test
    public void cameraIsRefusedWithoutTheCollectorsPosition() throws Exception {
        Activity collect = photosOfASplitter(false);
        final GridView grid = Screens.find(collect, "photo_info_gv");
        assertTrue(Screens.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2, 8000));
        // Position 0 is the capture cell; without a position its tap gives the toast and starts
        // nothing.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("请填写自身经纬度信息！！！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(collect).getNextStartedActivity());
    }
}
