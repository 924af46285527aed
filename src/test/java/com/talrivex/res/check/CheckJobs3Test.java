package com.talrivex.res.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.talrivex.res.check.CheckJobs2Test.received;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.support.v4.view.ViewPager;

import com.talrivex.ui.view.EditLabelText;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Screens;
import host.WithBackendServer;
import standin.server.BackendServer;

/** Resource edit screens that the device query opens from a row, built from their page definitions. */
@RunWith(RobolectricTestRunner.class)
public class CheckJobs3Test extends WithBackendServer {

    /** A circuit row of the query opens the circuit edit form. */
    @Test
    public void circuitRowOpensTheCircuitEditForm() throws Exception {
        assertNotNull(Screens.login());
        final Activity circuit = Screens.start(new Intent("com.talrivex.res.check.activity.CircuitActivity")
                .putExtra("circuitId", "8001").putExtra("operationType", "circuit"));
        assertTrue(Screens.shows(circuit, "电路修改"));
        assertNotNull(circuit.findViewById(40001815));
        assertTrue(Screens.shows(circuit, "电路名称"));
    }

    /** An optical cable row of the query opens the cable edit form. */
    @Test
    public void opticalCableRowOpensTheCableForm() throws Exception {
        assertNotNull(Screens.login());
        final Activity cable = Screens.start(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.talrivex.res.check.activity.OCableActivity").putExtra("deviceType", "optical_cable")
                .putExtra("resIds", "GL-01").putExtra("resType", "光缆修改"));
        assertTrue(Screens.shows(cable, "光缆修改"));
        assertTrue(Screens.shows(cable, "光缆名称"));
    }

    /** The free ports of a device are shown in a grid, and the chosen port is handed back. */
    @Test
    public void portSelectionHandsBackTheChosenFreePort() throws Exception {
        assertNotNull(Screens.login());
        final Activity ports = Screens.start(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.talrivex.res.check.activity.PortSelectedActivity")
                .putExtra("DEVICE_ID", "2001701").putExtra("QUERY_TYPE", "1").putExtra("resultCode", 7));
        final GridView grid = (GridView) ports.findViewById(40001131);
        assertTrue(Screens.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2, 5000));
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals(7, shadowOf(ports).getResultCode());
        assertEquals("7001-P5", shadowOf(ports).getResultIntent().getStringExtra("res_id"));
        assertEquals("解放路OBD-01/5", shadowOf(ports).getResultIntent().getStringExtra("res_name"));
        assertTrue(ports.isFinishing());
    }

    /** The batch add of modules starts from the shelf's values, and its save sends the chosen rows and columns. */
    @Test
    public void moduleBatchAddSendsTheRowsAndColumns() throws Exception {
        assertNotNull(Screens.login());
        final Activity batch = Screens.start(new Intent("com.talrivex.res.check.activity.BatchAddDeviceModuleActivity")
                .putExtra("deviceId", "7001-S2").putExtra("resSpecId", "201102"));
        assertTrue(Screens.shows(batch, "模块批量增加"));
        final EditLabelText end = (EditLabelText) batch.getWindow().getDecorView().findViewWithTag("rowNoEnd");
        assertTrue(Screens.waitFor(() -> "2".equals(end.getValue()), 5000));
        end.setValue("3");
        assertTrue(Screens.tap(batch, "保存"));
        assertTrue(Screens.waitFor(batch::isFinishing, 5000));
        assertEquals(999, shadowOf(batch).getResultCode());
        assertTrue(received(server, "moduleAddBath", "\"moduleRowEndNo\":\"3\""));
        assertTrue(received(server, "moduleAddBath", "\"connectorStartNo\":\"13\""));
        assertTrue(received(server, "moduleAddBath", "\"side\":\"A\""));
    }

    /** The photo tab of an inspection shows the photos the server holds for the device, beside an empty slot for a new one. */
    @Test
    public void inspectionPhotoTabShowsTheDevicePhotos() throws Exception {
        assertNotNull(Screens.login());
        // the device's camera folder, where the photos fetched from the server are written
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        assertTrue(camera.mkdirs());
        final Activity inspection = Screens.start(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.talrivex.res.check.activity.DeviceInspectFragmentActivity")
                .putExtra("deviceId", "7001").putExtra("action", "show"));
        ViewPager pager = Screens.find(inspection, "pager");
        pager.setCurrentItem(2);
        assertTrue(Screens.waitFor(() -> received(server, "queryQrCodeCheckImageById", "\"DeviceId\":\"7001\""), 5000));
        final GridView photos = Screens.find(inspection, "gv_photo_info");
        // the photo, then the slot that adds one
        Screens.waitFor(() -> photos.getAdapter().getCount() == 2, 5000);
        assertEquals(2, photos.getAdapter().getCount());
        assertTrue(String.valueOf(photos.getAdapter().getItem(0)).contains("imageId=IMG7001-1"));
        assertTrue(new File(camera, "IMG7001-1.png").isFile());
    }
}
