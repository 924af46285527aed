package com.talrivex.res.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static host.Screens.takePhoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.view.SpinnerSelectView;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import host.Screens;
import host.WithBackendServer;
import standin.server.BackendServer;

/** The photo pages of the device screens: list, open, take and upload, and delete a device's photos. */
@RunWith(RobolectricTestRunner.class)
public class CheckPhotoJobsTest extends WithBackendServer {

    @Before
    public void makeCameraFolder() throws Exception {
        // the device's camera folder, where the photos fetched from the server are written
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").mkdirs());
    }

    /** Starts the camera screen of the intent on a device whose GPS has a fix. */
    private static Activity withGpsFix(Intent intent) throws Exception {
        // a new device: the location tracker of an earlier test is gone
        Field tracker = LocationTracker.class.getDeclaredField("instance");
        tracker.setAccessible(true);
        tracker.set(null, null);
        Screens.gpsOn();
        Activity camera = Screens.start(intent);
        Screens.gpsReports(38.04, 114.51);
        shadowOf(Looper.getMainLooper()).idle();
        return camera;
    }

    /** The scanned station's check result, whose second page ("照片信息") lists its photos after the add slot. */
    private GridView stationPhotos(Activity[] info) throws Exception {
        assertNotNull(Screens.login());
        // the extras the scan result callback gives a station
        info[0] = Screens.start(new Intent("com.talrivex.res.check.activity.DeviceInfoFragmentActivity")
                .putExtra("device_id", "ST01").putExtra("UI_CODE", "40005111").putExtra("DEVICE_TYPE", "20051")
                .putExtra("type", "20051").putExtra("deviceType", "20051").putExtra("resSpecId", "101002")
                .putExtra("titleName", "局站信息"));
        assertTrue(Screens.tap(info[0], "照片信息"));
        final GridView photos = Screens.find(info[0], "photo_info_gv");
        assertTrue(Screens.waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 3, 5000));
        return photos;
    }

    /** The photos of the station are listed; a photo opens in the preview, whose "删除" takes it off the list. */
    @Test
    public void stationPhotosAreListedAndAnOpenedPhotoIsDeleted() throws Exception {
        Activity[] info = new Activity[1];
        GridView photos = stationPhotos(info);
        assertEquals("ST01", Screens.lastBody(server, "rms2MosService", "queryDeviceImageById")
                .getJSONObject("QueryDeviceImageRequest").getString("DeviceId"));
        assertTrue(Screens.shows(photos.getAdapter().getView(0, null, photos), "点击拍照"));
        assertTrue(Screens.shows(photos.getAdapter().getView(1, null, photos), "机房正门"));
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMGST01-1.png");
        assertTrue(photo.isFile());

        photos.performItemClick(photos.getAdapter().getView(1, null, photos), 1, 1);
        ShadowActivity.IntentForResult open = shadowOf(info[0]).getNextStartedActivityForResult();
        assertEquals("com.talrivex.ui.activity.CameraActivity", open.intent.getComponent().getClassName());
        assertEquals("IMGST01-1", open.intent.getStringExtra("imageId"));
        assertEquals(photo.getPath(), open.intent.getStringExtra("filename"));
        Activity preview = Screens.start(open.intent);
        assertTrue(Screens.shows(preview, "照片预览"));
        assertTrue(Screens.tap(preview, "删除"));
        assertTrue(Screens.waitFor(preview::isFinishing, 5000));
        assertEquals("IMGST01-1", Screens.lastBody(server, "deleteImage").getJSONObject("ImageDeleteRequest").getString("ImageId"));
        shadowOf(info[0]).receiveResult(open.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertEquals(2, photos.getAdapter().getCount());
        assertTrue(Screens.shows(photos.getAdapter().getView(1, null, photos), "机房配线架"));
    }

    /** The add slot opens the camera screen; the photo the camera app takes is uploaded for the station and listed. */
    @Test
    public void photoTakenForTheStationIsUploadedAndListed() throws Exception {
        Activity[] info = new Activity[1];
        GridView photos = stationPhotos(info);
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        ShadowActivity.IntentForResult open = shadowOf(info[0]).getNextStartedActivityForResult();
        assertEquals("", open.intent.getStringExtra("filename"));
        final Activity camera = withGpsFix(open.intent);
        assertTrue(Screens.tap(camera, "相册/拍照"));
        File taken = takePhoto(camera);
        assertTrue(Screens.tap(camera, "上传"));
        assertTrue(Screens.waitFor(camera::isFinishing, 8000));
        JSONObject kept = server.collection("rms2MosService.deviceimage").getJSONObject(0);
        assertEquals("ST01", kept.getString("DeviceIdReq"));
        assertTrue(kept.getString("DeviceImageStringReq").length() > 0);

        shadowOf(info[0]).receiveResult(open.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertEquals(4, photos.getAdapter().getCount());
        assertEquals(taken.getPath(), ((java.util.Map<?, ?>) photos.getAdapter().getItem(0)).get("fileName"));
        assertTrue(Screens.shows(photos.getAdapter().getView(3, null, photos), "点击拍照"));
    }

    /** A long press on a photo offers "删除": the server deletes the photo and it leaves the list. */
    @Test
    public void longPressedStationPhotoIsDeleted() throws Exception {
        Activity[] info = new Activity[1];
        final GridView photos = stationPhotos(info);
        photos.getOnItemLongClickListener().onItemLongClick(photos, photos.getAdapter().getView(2, null, photos), 2, 2);
        CheckJobsTest.tapInDialog("删除");
        assertTrue(Screens.waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(2, photos.getAdapter().getCount());
        assertFalse(Screens.shows(photos.getAdapter().getView(1, null, photos), "机房配线架"));
        String held = server.collection("rms2MosService.photo").toJSONString();
        assertTrue(held.contains("IMGST01-1"));
        assertFalse(held.contains("IMGST01-2"));
    }

    /** An inspection checks the scanned code against the device, and is submitted once a photo is taken and uploaded. */
    @Test
    public void inspectionChecksTheScannedCodeAndIsSubmittedWithItsPhoto() throws Exception {
        final Activity inspection = CheckJobs2Test.inspection();
        ViewPager pager = Screens.find(inspection, "pager");
        pager.setCurrentItem(1);
        Screens.waitFor(() -> false, 200);
        assertTrue(Screens.tap(inspection, "保存"));
        assertEquals("本次核查未上传照片！", ShadowToast.getTextOfLatestToast());
        // a code that is not the device's is refused, the device's own opens its detail
        for (String code : new String[]{"SN7002", "SN7001"}) {
            while (shadowOf(inspection).getNextStartedActivityForResult() != null) {
                // the screens started before
            }
            Screens.first(Screens.find(inspection, "inspect_qr_code"), EditText.class).performClick();
            ShadowActivity.IntentForResult scan = shadowOf(inspection).getNextStartedActivityForResult();
            shadowOf(inspection).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", code));
            assertTrue(Screens.waitFor(() -> Screens.lastBody(server, "scanCodeQuery4BigRes") != null
                    && code.equals(Screens.lastBody(server, "scanCodeQuery4BigRes").getString("sn")), 5000));
        }
        // the answer to the device's own code opens its detail, then marks the code
        Screens.waitFor(() -> "√".equals(((SpinnerSelectView) Screens.find(inspection, "inspect_qr_code")).getKeyText()), 5000);
        assertEquals("√", ((SpinnerSelectView) Screens.find(inspection, "inspect_qr_code")).getKeyText());
        ShadowActivity.IntentForResult detail = shadowOf(inspection).getNextStartedActivityForResult();
        assertEquals("com.talrivex.res.check.activity.DeviceDetailActivity", detail.intent.getAction());

        pager.setCurrentItem(2);
        final GridView photos = Screens.find(inspection, "gv_photo_info");
        assertTrue(Screens.waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 2, 5000));
        photos.performItemClick(photos.getAdapter().getView(1, null, photos), 1, 1);
        ShadowActivity.IntentForResult open = shadowOf(inspection).getNextStartedActivityForResult();
        final Activity camera = withGpsFix(new Intent(open.intent));
        assertTrue(Screens.tap(camera, "拍照/相册"));
        takePhoto(camera);
        assertTrue(Screens.tap(camera, "上传"));
        assertTrue(Screens.waitFor(camera::isFinishing, 8000));
        assertEquals("7001", server.collection("rms90Business2MosService.qrcodecheckimage").getJSONObject(0).getString("DeviceIdReq"));
        shadowOf(inspection).receiveResult(open.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        pager.setCurrentItem(1);
        Screens.find(inspection, "is_inspect_scan").performClick();
        assertTrue(Screens.tap(inspection, "保存"));
        assertTrue(Screens.waitFor(() -> "核查提交成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        JSONObject check = Screens.lastBody(server, "addQrCodeCheck").getJSONObject("QRCodeCheckReq");
        assertEquals("7001", check.getString("resId"));
        assertEquals("Y", check.getString("isQrCode"));
        // the checked device is held as checked, so the unchecked list leaves it out
        assertEquals("Y", server.collection("rms90Business2MosService.qrcodecheck").getJSONObject(0).getString("isCheck"));
    }

    /** The broadband device a scan opens ("gisResDevice"), on its photo tab: its photo, then the add slot. */
    private GridView devicePhotos(Activity[] device) throws Exception {
        assertNotNull(Screens.login());
        device[0] = Screens.start(new Intent("com.talrivex.res.check.activity.DeviceDetailActivity")
                .putExtra("deviceId", "7001").putExtra("resSpecId", "201011").putExtra("deviceSubTypeName", "光纤宽带设备")
                .putExtra("action", "show").putExtra("ScanActivity", "ScanActivity"));
        assertTrue(Screens.tap(device[0], "照片信息"));
        final GridView photos = Screens.find(device[0], "gv_photo_info");
        assertTrue(Screens.waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 2, 5000));
        return photos;
    }

    /** The device's photos are listed; the add slot opens the camera screen, whose photo is uploaded and added. */
    @Test
    public void devicePhotoIsTakenUploadedAndListed() throws Exception {
        Activity[] device = new Activity[1];
        GridView photos = devicePhotos(device);
        JSONObject query = Screens.lastBody(server, "rms90Business2MosService", "queryDeviceImageById")
                .getJSONObject("QueryDeviceImageRequest");
        assertEquals("7001", query.getString("DeviceId"));
        assertEquals("201011", query.getString("ResSpecId"));
        assertTrue(((java.util.Map<?, ?>) photos.getAdapter().getItem(0)).toString().contains("IMG7001-1"));

        photos.performItemClick(photos.getAdapter().getView(1, null, photos), 1, 1);
        ShadowActivity.IntentForResult open = shadowOf(device[0]).getNextStartedActivityForResult();
        assertEquals("com.talrivex.ui.activity.TJCameraMVPActivity", open.intent.getAction());
        assertEquals("add", open.intent.getStringExtra("action"));
        final Activity camera = withGpsFix(new Intent(open.intent));
        assertTrue(Screens.shows(camera, "照片新增"));
        assertTrue(Screens.tap(camera, "拍照/相册"));
        File taken = takePhoto(camera);
        assertTrue(Screens.tap(camera, "上传"));
        assertTrue(Screens.waitFor(camera::isFinishing, 8000));
        JSONObject kept = server.collection("rms90Business2MosService.deviceimage").getJSONObject(1);
        assertEquals("7001", kept.getString("DeviceIdReq"));
        assertEquals("114.51", kept.getString("pos_x"));
        assertTrue(kept.getString("DeviceImageStringReq").length() > 0);

        shadowOf(device[0]).receiveResult(open.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertEquals(3, photos.getAdapter().getCount());
        assertEquals(taken.getPath(), ((java.util.Map<?, ?>) photos.getAdapter().getItem(1)).get("fileName"));
    }

    /** A long press on a device photo offers "删除": the server deletes it and it leaves the tab. */
    @Test
    public void longPressedDevicePhotoIsDeleted() throws Exception {
        Activity[] device = new Activity[1];
        GridView photos = devicePhotos(device);
        photos.getOnItemLongClickListener().onItemLongClick(photos, photos.getAdapter().getView(0, null, photos), 0, 0);
        CheckJobsTest.tapInDialog("删除");
        assertTrue(Screens.waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        JSONObject sent = Screens.lastBody(server, "deleteDeviceImageById").getJSONObject("ImageDeleteRequest");
        assertEquals("IMG7001-1", sent.getString("imageId"));
        assertEquals("201011", sent.getString("ResSpecId"));
        assertEquals(1, photos.getAdapter().getCount());
        assertFalse(server.collection("rms90Business2MosService.deviceimage").toJSONString().contains("IMG7001-1"));
    }

    /** A patrol log's detail shows its photos to view only: no add slot, and a photo opens in the preview. */
    @Test
    public void patrolLogPhotosAreShownForViewingOnly() throws Exception {
        assertNotNull(Screens.login());
        // as a row of the device's patrol logs opens it
        final Activity detail = Screens.start(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.talrivex.res.check.activity.CheckFixDetailActivity").putExtra("action", "show").putExtra("id", "L1")
                .putExtra("resId", "6002"));
        ((ViewPager) Screens.find(detail, "pager")).setCurrentItem(1);
        final GridView photos = Screens.find(detail, "gv_photo_info");
        assertTrue(Screens.waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 1, 5000));
        assertEquals("L1", Screens.lastBody(server, "queryPatrolLogImageById").getJSONObject("QueryDeviceImageRequest").getString("DeviceId"));
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        Intent open = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals("com.talrivex.ui.activity.CameraMVPActivity", open.getAction());
        assertEquals("show", open.getStringExtra("action"));
        assertEquals("IMGL1-1", open.getStringExtra("imageId"));
        Activity preview = Screens.start(open);
        assertTrue(Screens.shows(preview, "照片预览"));
        assertFalse(Screens.shows(preview, "上传"));
    }
}
