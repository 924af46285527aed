/*
 * Drives the device tab of the cover screen against the backend test server and checks that
 * deleting a row removes only that row's record. The test seeds a second address-cover record on
 * the inherited server and logs in. It opens the screen, switches to the device tab and answers
 * the device picker with device 8801, then waits for the seeded address to be listed. It finds the
 * delete icon inside that address's own row, clicks it, and compares the server collection before
 * and after.
 */
package com.talrivex.res.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static host.Screens.editIn;
import static host.Screens.withText;
import static host.Screens.first;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Screens;
import host.WithBackendServer;
import standin.server.BackendServer;

/** The device tab of the cover screen (menu rms_res_cover): a cover deleted from its row. */
@RunWith(RobolectricTestRunner.class)
public class ResCoverDeleteTest extends WithBackendServer {

    @Test
    public void addressCoverDeletedFromItsRowRemovesThatRowsAddressOnly() throws Exception {
        // The seeded record carries the same resId and deviceType that the picker result below
        // returns, so it is listed for that device; its addrUnitId 600102 is the key checked after
        // the delete.
        JSONObject second = JSONObject.parseObject("{\"id\":\"3\",\"addrUnitId\":\"600102\",\"addrUnitLevel\":\"8\","
                + "\"resType\":\"1\",\"resId\":\"8801\",\"deviceType\":\"20030\",\"detailAddr\":\"城区阳光新村\"}");
        server.collection("rms2MosService.addrrescover").add(second);
        Screens.login();
        final Activity cover = Screens.start(new Intent("rms_res_cover"));
        // Index 1 is the pager's second page, the device tab.
        first(cover.getWindow().getDecorView(), android.support.v4.view.ViewPager.class).setCurrentItem(1);
        // The condition is always false, so this is a plain 100 ms wait that lets the pager settle
        // before the field is looked up.
        Screens.waitFor(() -> false, 100);
        editIn(Screens.find(cover, "device")).performClick();
        // Takes the picker intent that the click launched, waiting up to 2000 ms for it.
        Intent devicePick = Screens.nextStarted(cover, 2000);
        // Answers that intent with RESULT_OK and device 8801 of subtype 20030, as if the picker
        // had returned.
        shadowOf(cover).receiveResult(devicePick, Activity.RESULT_OK,
                new Intent().putExtra("device_name", "8801").putExtra("value", "8801").putExtra("subtype", "20030"));
        assertTrue(Screens.waitFor(() -> Screens.shows(cover, "城区阳光新村"), 8000));

        // The delete icon's id is resolved by its resource name in the app's package.
        int delete = cover.getResources().getIdentifier("img_delete", "id", cover.getPackageName());
        View row = withText(cover.getWindow().getDecorView(), "城区阳光新村");
        // Climbs from the address text view through its parents until one contains a delete icon,
        // so the click below hits this row's icon and not another row's.
        while (row.findViewById(delete) == null) {
            row = (View) row.getParent();
        }
        // The size is read just before the click so the wait below can see it drop.
        int before = server.collection("rms2MosService.addrrescover").size();
        row.findViewById(delete).performClick();
        assertTrue(Screens.waitFor(() -> server.collection("rms2MosService.addrrescover").size() < before, 8000));
        JSONArray left = server.collection("rms2MosService.addrrescover");
        assertEquals(before - 1, left.size());
        // Each remaining record must have an addrUnitId other than 600102, so deleting a different
        // row would fail even though the count dropped by one.
        for (Object o : left) {
            assertTrue(!"600102".equals(((JSONObject) o).getString("addrUnitId")));
        }
    }
}
