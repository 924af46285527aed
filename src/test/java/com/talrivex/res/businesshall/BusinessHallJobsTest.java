/*
 * Robolectric tests for the business-hall, marketing-campaign and fry-shop menus and for the
 * advert list, run against the backend server the base class provides. Each test logs in first,
 * opens a menu by its action, drives the screens as a user would, and checks both the screen and
 * what the server's collections then hold. The static helpers search, swipeFirstRow and openFirst
 * are shared by several tests. The hall, campaign and advert collections start with two records
 * each, so an add is checked as a third record at index 2, a delete as one record left and an edit
 * as two. Most waits poll for up to 8000 ms because the screens answer from background requests.
 */
package com.talrivex.res.businesshall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static host.Screens.first;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.businesshall.activity.AddrQueryCampaignActivity;
import com.talrivex.res.businesshall.activity.AdvertListActivity;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.view.DatePickerView;
import com.talrivex.ui.view.EditLabelText;
import com.talrivex.ui.view.EditSearchView;
import com.talrivex.ui.view.LabelText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import host.Screens;
import host.WithBackendServer;
import standin.server.BackendServer;

/** Business halls, campaigns and fry-shops (menus rms_res_business_hall, rms_res_marketing, rms_res_fryshop), adverts. */
@RunWith(RobolectricTestRunner.class)
public class BusinessHallJobsTest extends WithBackendServer {

    /**
     * Runs before every test; the advert tests still wait afterwards for the page data the login
     * brings in.
     */
    @Before
    public void logIn() throws Exception {
        Screens.login();
    }

    /** Types into the screen's search box and presses its search button. */
    static void search(Activity screen, String text) {
        ((EditText) screen.findViewById(0x0200000F)).setText(text);
        // The button reads the box when clicked, so the text has to be set first; empty text is
        // passed on as is, and what follows is left to the screen.
        screen.findViewById(0x02000010).performClick();
    }

    @Test
    public void searchListsTheHallOfThatName() throws Exception {
        // The hall menu is opened through its action string.
        final Activity screen = Screens.start(new Intent("rms_res_business_hall"));
        search(screen, "人民路营业厅");
        final ListView list = Screens.find(screen, "lv_business_hall_manage");
        // The list's adapter counts footer views too, so rows found = count minus footers; exactly
        // one row must match the name.
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getFooterViewsCount() == 1, 8000));
        assertTrue(Screens.shows(screen, "人民路营业厅"));
        // The query carries localNetId 41 next to the typed name.
        assertEquals("41", Screens.lastBody(server, "businessHallQuery")
                .getJSONObject("BusinessHallQueryReq").getJSONObject("businessHall").getString("localNetId"));
    }

    /** Swipes the first row of the list to the left, as a user does to reveal its menu. */
    static void swipeFirstRow(ListView list) {
        // Needs a laid-out list, since getChildAt(0) is null when no row is shown; callers wait
        // for children first.
        View row = list.getChildAt(0);
        float y = row.getTop() + row.getHeight() / 2f;
        // Starts 10 px inside the right edge and ends 10 px from the left, so the whole move is
        // width minus 20 px.
        int right = list.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, right, y, 0));
        // Moves 20 px per event with time advancing 1 ms per px; for a 480 px list the down is at
        // 470, 23 moves follow at 450, 430, … 10, and the up comes at t+470.
        for (int x = right - 20; x >= 10; x -= 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + right - x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + right, MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void swipedHallIsDeletedOnTheServer() throws Exception {
        // Deleting 建设路营业厅 leaves only the hall with id 1.
        swipedRowIsDeletedOnTheServer("rms_res_business_hall", "建设路营业厅", "businesshall", "1");
    }

    @Test
    public void swipedCampaignIsDeletedOnTheServer() throws Exception {
        // Deleting 宽带提速月 leaves only the campaign with id 2.
        swipedRowIsDeletedOnTheServer("rms_res_marketing", "宽带提速月", "campaign", "2");
    }

    /** Swipes the row the search finds and taps its 删除: the server holds only the other record, the list no row. */
    private void swipedRowIsDeletedOnTheServer(String action, String name, String collection, String kept) throws Exception {
        final Activity screen = Screens.start(new Intent(action));
        search(screen, name);
        final ListView list = Screens.find(screen, "lv_business_hall_manage");
        // Waits for both a laid-out child and a non-footer row, since the swipe reads the first
        // child's position.
        assertTrue(Screens.waitFor(() -> list.getChildCount() > 0 && list.getAdapter().getCount() > list.getFooterViewsCount(), 8000));
        swipeFirstRow(list);
        // The swipe reveals the row's 删除, which the tap then finds by its text.
        assertTrue(Screens.tap(screen, "删除"));
        assertTrue(Screens.waitFor(() -> server.collection("rms2MosService." + collection).size() == 1, 8000));
        assertEquals(kept, server.collection("rms2MosService." + collection).getJSONObject(0).getString("id"));
        // Afterwards the list holds only its footers.
        assertTrue(Screens.waitFor(() -> list.getAdapter().getCount() == list.getFooterViewsCount(), 4000));
    }

    @Test
    public void addedHallIsSavedOnTheServer() throws Exception {
        Activity manage = Screens.start(new Intent("rms_res_business_hall"));
        assertTrue(Screens.tap(manage, "录入营业厅"));
        // 录入营业厅 starts the form, which the test picks up within 2000 ms and starts.
        final Activity add = Screens.start(Screens.nextStarted(manage, 2000));
        // The form builds its tagged fields after it starts, so the test waits up to 4000 ms for
        // the name field.
        assertTrue(Screens.waitFor(() -> add.getWindow().getDecorView().findViewWithTag("name") != null, 4000));
        ((EditLabelText) add.getWindow().getDecorView().findViewWithTag("name")).setValue("花园路营业厅");
        ((EditLabelText) add.getWindow().getDecorView().findViewWithTag("address")).setValue("花园路9号");
        assertTrue(Screens.tap(add, "保存"));
        // A save appends a third hall, at index 2.
        assertTrue(Screens.waitFor(() -> server.collection("rms2MosService.businesshall").size() == 3, 8000));
        JSONObject saved = server.collection("rms2MosService.businesshall").getJSONObject(2);
        assertEquals("花园路营业厅", saved.getString("name"));
        assertEquals("花园路9号", saved.getString("address"));
        // The area, never typed in, is saved as "0".
        assertEquals("0", saved.getString("area"));
    }

    @Test
    public void hallWithoutNameIsNotSaved() throws Exception {
        Activity manage = Screens.start(new Intent("rms_res_business_hall"));
        assertTrue(Screens.tap(manage, "录入营业厅"));
        final Activity add = Screens.start(Screens.nextStarted(manage, 2000));
        assertTrue(Screens.waitFor(() -> add.getWindow().getDecorView().findViewWithTag("name") != null, 4000));
        assertTrue(Screens.tap(add, "保存"));
        // The condition is never true, so this waits the full 300 ms for the refusal's toast.
        Screens.waitFor(() -> false, 300);
        assertEquals("营业厅名称不能为空", ShadowToast.getTextOfLatestToast());
        // No save request reached the server.
        assertNull(Screens.lastBody(server, "businessHallSave"));
    }

    @Test
    public void emptySearchIsRefusedWithoutAQuery() throws Exception {
        Activity screen = Screens.start(new Intent("rms_res_marketing"));
        assertTrue(Screens.shows(screen, "营销活动"));
        search(screen, "");
        // The toast is read straight after the click: an empty keyword is refused on the screen
        // before any query.
        assertEquals("查询关键字不能为空!", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.lastBody(server, "campaignQuery"));
    }

    @Test
    public void advertSearchListsTheAdvertAndOpensItsDetail() throws Exception {
        // the advert page (50000040) comes with the page upgrade that follows the login
        assertTrue(Screens.waitFor(() -> new PreferenceStore("com.talrivex.rms.pageinfo").contains("50000040"), 8000));
        final Activity list = Screens.start(new Intent(RuntimeEnvironment.getApplication(), AdvertListActivity.class));
        search(list, "人民路灯箱广告");
        final ListView rows = Screens.find(list, "list_advertisement_list");
        assertTrue(Screens.waitFor(() -> rows.getAdapter().getCount() > rows.getFooterViewsCount(), 8000));
        // Clicks the first laid-out row; the list opens the edit screen by its action with the
        // advert's id, 1.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent detail = Screens.nextStarted(list, 2000);
        assertEquals("com.talrivex.res.businesshall.activity.AdvertEditFragmentActivity", detail.getAction());
        assertEquals("1", detail.getStringExtra("id"));
        final Activity edit = Screens.start(detail);
        // 113.62 comes only with the detail's answer, so the wait ends once the fields are filled.
        assertTrue(Screens.waitFor(() -> Screens.shows(edit, "113.62"), 8000));
        // The name field is editable and the type field is read-only; both are found by numeric
        // view ids.
        assertEquals("人民路灯箱广告", ((EditLabelText) edit.findViewById(50000042)).getValue());
        assertEquals("灯箱", ((LabelText) edit.findViewById(50000045)).getValue());
    }

    @Test
    public void fryShopCampaignIsSavedOnceItEndsAfterItStarts() throws Exception {
        Activity fryShops = Screens.start(new Intent("rms_res_fryshop"));
        assertTrue(Screens.tap(fryShops, "活动录入"));
        final Activity add = Screens.start(Screens.nextStarted(fryShops, 2000));
        assertTrue(Screens.waitFor(() -> add.getWindow().getDecorView().findViewWithTag("name") != null, 4000));
        View page = add.getWindow().getDecorView();
        ((EditLabelText) page.findViewWithTag("name")).setValue("建设路周末炒店");
        ((DatePickerView) page.findViewWithTag("startTime")).setValue("2026-12-20");
        ((DatePickerView) page.findViewWithTag("endTime")).setValue("2026-12-19");
        // The end date is set one day before the start date, so this save is refused with a toast
        // and no campaignSave is sent.
        assertTrue(Screens.tap(add, "保存"));
        // A fixed 300 ms pause: the condition is never true.
        Screens.waitFor(() -> false, 300);
        assertEquals("结束时间不能早于开始时间!", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.lastBody(server, "campaignSave"));

        ((DatePickerView) page.findViewWithTag("endTime")).setValue("2026-12-21");
        // With the end date one day after the start, the same form saves a third campaign.
        assertTrue(Screens.tap(add, "保存"));
        assertTrue(Screens.waitFor(() -> server.collection("rms2MosService.campaign").size() == 3, 8000));
        JSONObject saved = server.collection("rms2MosService.campaign").getJSONObject(2);
        assertEquals("建设路周末炒店", saved.getString("name"));
        // A campaign made from the fry-shop menu is saved with type "2".
        assertEquals("2", saved.getString("type"));
        // The end date is saved with a midnight time part added.
        assertEquals("2026-12-21 00:00:00", saved.getString("endTime"));
    }

    @Test
    public void fryShopMenuListsOnlyFryShopCampaigns() throws Exception {
        final Activity screen = Screens.start(new Intent("rms_res_fryshop"));
        assertTrue(Screens.shows(screen, "炒店管理"));
        search(screen, "人民路炒店");
        assertTrue(Screens.waitFor(() -> Screens.lastBody(server, "campaignQuery") != null, 8000));
        // The fry-shop menu filters its query by type "2", the type its campaigns are saved with.
        assertEquals("2", Screens.lastBody(server, "campaignQuery")
                .getJSONObject("CampaignQueryReq").getJSONObject("campaign").getString("type"));
    }

    /** Opens the first row the search lists, in its detail screen. */
    static Activity openFirst(Activity list, String listId) throws Exception {
        // Needs a search already sent; waits for a non-footer row, then clicks the first laid-out
        // one and starts the screen it opens within 2000 ms.
        final ListView rows = Screens.find(list, listId);
        assertTrue(Screens.waitFor(() -> rows.getAdapter().getCount() > rows.getFooterViewsCount(), 8000));
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        return Screens.start(Screens.nextStarted(list, 2000));
    }

    @Test
    public void editedHallIsSavedUnderItsOwnId() throws Exception {
        editedRecordIsSavedUnderItsOwnId("rms_res_business_hall", "人民路营业厅", "人民路旗舰营业厅", "businessHallSave", "businesshall");
    }

    @Test
    public void editedCampaignIsSavedUnderItsOwnId() throws Exception {
        editedRecordIsSavedUnderItsOwnId("rms_res_marketing", "宽带提速月", "宽带提速季", "campaignSave", "campaign");
    }

    /** Edits the name of the record the search finds: the save replaces that record (held first) and adds none. */
    private void editedRecordIsSavedUnderItsOwnId(String action, String name, String newName, String save,
            String collection) throws Exception {
        Activity list = Screens.start(new Intent(action));
        search(list, name);
        // The searched record opens in its detail, which is read-only until 编辑 is tapped.
        Activity detail = openFirst(list, "lv_business_hall_manage");
        assertTrue(Screens.tap(detail, "编辑"));
        ((EditLabelText) detail.getWindow().getDecorView().findViewWithTag("name")).setValue(newName);
        assertTrue(Screens.tap(detail, "保存"));
        assertTrue(Screens.waitFor(() -> Screens.lastBody(server, save) != null, 8000));
        // The collection still holds two records: the edit replaced one and added none.
        assertEquals(2, server.collection("rms2MosService." + collection).size());
        // The renamed record is at index 0, the one the search found.
        assertEquals(newName, server.collection("rms2MosService." + collection).getJSONObject(0).getString("name"));
    }

    /** 人民路营业厅's detail on its photo page, once the hall's one photo is listed. */
    private static Activity hallPhotos() throws Exception {
        // Finds 人民路营业厅, the hall with id 1, and opens its detail.
        Activity manage = Screens.start(new Intent("rms_res_business_hall"));
        search(manage, "人民路营业厅");
        Activity detail = openFirst(manage, "lv_business_hall_manage");
        // Page 2 of the detail's pager is the photo page; first finds the first pager and grid in
        // the window.
        first(detail.getWindow().getDecorView(), ViewPager.class).setCurrentItem(2);
        final GridView photos = first(detail.getWindow().getDecorView(), GridView.class);
        // Before editing, the grid shows only the hall's one photo, with no take-a-photo cell.
        assertTrue(Screens.waitFor(() -> photos.getAdapter().getCount() == 1, 8000));
        return detail;
    }

    @Test
    public void hallPhotoTabListsItsPhotosAndUploadsANewOne() throws Exception {
        final Activity detail = hallPhotos();
        final GridView photos = first(detail.getWindow().getDecorView(), GridView.class);
        // the thumbnail replaces the empty placeholder once it is loaded
        final ImageView thumbnail = first(photos.getChildAt(0), ImageView.class);
        // Compares the thumbnail's resource id with the empty placeholder until the loaded image
        // replaces it.
        assertTrue(Screens.waitFor(() -> shadowOf(thumbnail.getDrawable()).getCreatedFromResId() != R.drawable.ic_empty, 4000));
        // Photos are asked for under the hall's id, 1.
        assertEquals("1", Screens.lastBody(server, "queryBusinessHallImageById")
                .getJSONObject("QueryDeviceImageRequest").getString("DeviceId"));

        assertTrue(Screens.tap(detail, "编辑"));
        // 编辑 adds the take-a-photo cell at the end, so the grid goes from 1 cell to 2.
        assertEquals(2, photos.getAdapter().getCount());
        // Position 1 is that cell; it opens the hall's camera screen.
        photos.performItemClick(photos.getAdapter().getView(1, null, photos), 1, 1);
        Intent open = Screens.nextStarted(detail, 2000);
        final Activity camera = Screens.start(open);
        assertTrue(Screens.tap(camera, "拍照"));
        // 拍照 starts the system camera with an output file path in EXTRA_OUTPUT.
        Intent capture = shadowOf(camera).getNextStartedActivity();
        // The test plays the system camera: it makes the folder if needed and writes a 64 × 48
        // JPEG at that path.
        File photo = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // The result carries no data; the camera screen reads the photo from the path it chose.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(Screens.tap(camera, "上传"));
        assertTrue(Screens.waitFor(camera::isFinishing, 8000));
        // The server now holds two hall photos, the new one at index 1 under hall id 1.
        assertEquals(2, server.collection("rms2MosService.businesshallimage").size());
        assertEquals("1", server.collection("rms2MosService.businesshallimage").getJSONObject(1).getString("DeviceIdReq"));
        // Passes result code 0, which is Activity.RESULT_CANCELED, with the camera's result
        // intent; the grid still grows to 3 with it.
        shadowOf(detail).receiveResult(open, 0, shadowOf(camera).getResultIntent());
        assertEquals(3, photos.getAdapter().getCount());
    }

    @Test
    public void hallPhotoLongPressedIsDeletedOnTheServer() throws Exception {
        final Activity detail = hallPhotos();
        final GridView photos = first(detail.getWindow().getDecorView(), GridView.class);
        // Long-press deletes only in edit mode, where the grid holds the photo and the
        // take-a-photo cell.
        assertTrue(Screens.tap(detail, "编辑"));
        // Cell 0 is the hall's one photo; the long press opens a dialog with 删除.
        photos.getOnItemLongClickListener().onItemLongClick(photos, photos.getChildAt(0), 0, 0);
        assertTrue(Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        // the grid drops the photo when the delete's answer (and its toast) arrives, after the server has removed it
        assertTrue(Screens.waitFor(() -> server.collection("rms2MosService.businesshallimage").isEmpty()
                && "删除成功！".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertEquals("only the take-a-photo cell is left", 1, photos.getAdapter().getCount());
    }

    /** 上传 on a new hall's photo screen before a photo is taken: a warning, and nothing is sent. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes files as a device does: no file, no bitmap
    public void newHallPhotoUploadedBeforeOneIsTakenIsRefused() throws Exception {
        // Saves a new hall first so the photo page has a hall to work on.
        Activity manage = Screens.start(new Intent("rms_res_business_hall"));
        assertTrue(Screens.tap(manage, "录入营业厅"));
        final Activity add = Screens.start(Screens.nextStarted(manage, 2000));
        assertTrue(Screens.waitFor(() -> add.getWindow().getDecorView().findViewWithTag("name") != null, 4000));
        ((EditLabelText) add.getWindow().getDecorView().findViewWithTag("name")).setValue("花园路营业厅");
        assertTrue(Screens.tap(add, "保存"));
        // The 操作成功 toast shows once the save is answered.
        assertTrue(Screens.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()), 8000));
        first(add.getWindow().getDecorView(), ViewPager.class).setCurrentItem(2);
        GridView photos = first(add.getWindow().getDecorView(), GridView.class);
        // Cell 0 of the new hall's grid opens the camera screen, since the hall has no photos yet.
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        Activity camera = Screens.start(Screens.nextStarted(add, 2000));
        // Tapped before any photo is taken, 上传 shows 获取图片失败！ at once.
        assertTrue(Screens.tap(camera, "上传"));
        assertEquals("获取图片失败！", ShadowToast.getTextOfLatestToast());
        // No upload request reached the server.
        assertNull(Screens.lastBody(server, "uploadBusinessHallImage"));
    }

    @Test
    public void hallDetailListsTheAddressesItCovers() throws Exception {
        Activity manage = Screens.start(new Intent("rms_res_business_hall"));
        search(manage, "人民路营业厅");
        final Activity detail = openFirst(manage, "lv_business_hall_manage");
        // Page 1 of the detail's pager lists the addresses the hall covers.
        first(detail.getWindow().getDecorView(), ViewPager.class).setCurrentItem(1);
        assertTrue(Screens.waitFor(() -> Screens.shows(detail.getWindow().getDecorView(), "城区阳光花园小区"), 8000));
        // The covered addresses are asked for by hall id 1.
        assertEquals("1", Screens.lastBody(server, "businessHallCoverAddrQuery")
                .getJSONObject("BusinessHallQueryReq").getJSONObject("businessHall").getString("id"));
    }

    @Test
    public void fryShopTakesTheHallPickedAsItsPlace() throws Exception {
        Activity fryShops = Screens.start(new Intent("rms_res_fryshop"));
        assertTrue(Screens.tap(fryShops, "活动录入"));
        final Activity add = Screens.start(Screens.nextStarted(fryShops, 2000));
        assertTrue(Screens.waitFor(() -> add.getWindow().getDecorView().findViewWithTag("name") != null, 4000));
        View page = add.getWindow().getDecorView();
        // Tapping the address field opens the hall picker.
        Screens.tapField(Screens.find(add, "campaign_address"));
        Intent pick = Screens.nextStarted(add, 2000);
        final Activity picker = Screens.start(pick);
        EditSearchView box = Screens.find(picker, "addr_search");
        box.setText("人民路营业厅");
        // The picker searches when its search view is clicked, with the text set just before.
        box.performClick();
        final ListView halls = Screens.find(picker, "addr_list");
        assertTrue(Screens.waitFor(() -> halls.getAdapter().getCount() > halls.getFooterViewsCount(), 8000));
        // Row 0 is the found hall; picking it sets the picker's result intent.
        halls.performItemClick(halls.getAdapter().getView(0, null, halls), 0, 0);
        // RESULT_OK is passed explicitly, with the picker's own result intent.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertTrue(Screens.shows(add, "人民路营业厅"));

        ((EditLabelText) page.findViewWithTag("name")).setValue("人民路周末炒店");
        ((DatePickerView) page.findViewWithTag("startTime")).setValue("2026-12-20");
        ((DatePickerView) page.findViewWithTag("endTime")).setValue("2026-12-21");
        assertTrue(Screens.tap(add, "保存"));
        assertTrue(Screens.waitFor(() -> server.collection("rms2MosService.campaign").size() == 3, 8000));
        // The saved campaign carries the picked hall's id and name.
        assertEquals("1", server.collection("rms2MosService.campaign").getJSONObject(2).getString("businessHallId"));
        assertEquals("人民路营业厅", server.collection("rms2MosService.campaign").getJSONObject(2).getString("businessHallName"));
    }

    @Test
    public void newAdvertIsAddedFromTheAdvertList() throws Exception {
        assertTrue(Screens.waitFor(() -> new PreferenceStore("com.talrivex.rms.pageinfo").contains("50000040"), 8000));
        // The advert list is opened by an action equal to its class name.
        Activity list = Screens.start(new Intent(AdvertListActivity.class.getName()));
        assertTrue(Screens.tap(list, "新增广告"));
        Intent editor = Screens.nextStarted(list, 2000);
        // The editor is opened with action "add" and no advert id.
        assertEquals("add", editor.getStringExtra("action"));
        final Activity add = Screens.start(editor);
        // The name field is found by its numeric view id once the editor has built it.
        assertTrue(Screens.waitFor(() -> add.findViewById(50000042) != null, 8000));
        ((EditLabelText) add.findViewById(50000042)).setValue("解放路灯箱广告");
        assertTrue(Screens.tap(add, "保存"));
        // The new advert is the third record.
        assertTrue(Screens.waitFor(() -> server.collection("rms2MosService.advertisement").size() == 3, 8000));
        assertEquals("解放路灯箱广告", server.collection("rms2MosService.advertisement").getJSONObject(2).getString("name"));
    }

    /** A second 保存 on the form of an advert just added saves that advert again, and adds no other. */
    @Test
    public void newAdvertSavedAgainIsUpdatedNotAddedTwice() throws Exception {
        assertTrue(Screens.waitFor(() -> new PreferenceStore("com.talrivex.rms.pageinfo").contains("50000040"), 8000));
        Activity list = Screens.start(new Intent(AdvertListActivity.class.getName()));
        assertTrue(Screens.tap(list, "新增广告"));
        final Activity add = Screens.start(Screens.nextStarted(list, 2000));
        assertTrue(Screens.waitFor(() -> add.findViewById(50000042) != null, 8000));
        ((EditLabelText) add.findViewById(50000042)).setValue("解放路灯箱广告");
        assertTrue(Screens.tap(add, "保存"));
        // the app has the answer (and the new advert's id) once its toast shows
        assertTrue(Screens.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()), 8000));
        ((EditLabelText) add.findViewById(50000042)).setValue("解放路大灯箱广告");
        assertTrue(Screens.tap(add, "保存"));
        // Stops as soon as either outcome shows: a fourth record, or the third record renamed.
        assertTrue(Screens.waitFor(() -> server.collection("rms2MosService.advertisement").size() > 3
                || "解放路大灯箱广告".equals(server.collection("rms2MosService.advertisement").getJSONObject(2).getString("name")), 8000));
        // Exactly three records means the second save updated the advert just added.
        assertEquals(3, server.collection("rms2MosService.advertisement").size());
    }

    /** An empty search on the hall picker empties its list: the hall found before is no longer shown to tap. */
    @Test
    public void hallPickerSearchedEmptyShowsNoOldRow() throws Exception {
        // The picker is opened directly by its class.
        Activity picker = Screens.start(new Intent(RuntimeEnvironment.getApplication(), AddrQueryCampaignActivity.class));
        EditSearchView box = Screens.find(picker, "addr_search");
        box.setText("人民路营业厅");
        box.performClick();
        final ListView halls = Screens.find(picker, "addr_list");
        assertTrue(Screens.waitFor(() -> Screens.shows(halls, "人民路营业厅"), 8000));
        box.setText("");
        box.performClick();
        // The empty search is refused at once with 关键字为空！.
        assertEquals("关键字为空！", ShadowToast.getTextOfLatestToast());
        // The refusal also clears the list, so the hall found before no longer shows.
        assertTrue(Screens.waitFor(() -> !Screens.shows(halls, "人民路营业厅"), 2000));
    }

    /** A campaign search that gets no answer (the server is gone) leaves no row of the old list shown. */
    @Test
    public void campaignSearchUnansweredShowsNoOldRow() throws Exception {
        Activity screen = Screens.start(new Intent("rms_res_marketing"));
        search(screen, "宽带提速月");
        final ListView list = Screens.find(screen, "lv_business_hall_manage");
        assertTrue(Screens.waitFor(() -> Screens.shows(list, "宽带提速月"), 8000));
        // Stopping the server makes the next search fail with a network error.
        server.stop();
        search(screen, "宽带");
        assertTrue(Screens.waitFor(() -> "网络连接异常，请检查网络设置！".equals(ShadowToast.getTextOfLatestToast()), 8000));
        // The failed search leaves no row of the earlier result shown.
        assertFalse(Screens.shows(list, "宽带提速月"));
    }

    /** A hall detail whose screen is made again (the phone turned) lists each address it covers once. */
    @Test
    public void hallDetailMadeAgainListsEachCoveredAddressOnce() throws Exception {
        Activity manage = Screens.start(new Intent("rms_res_business_hall"));
        search(manage, "人民路营业厅");
        final ListView rows = Screens.find(manage, "lv_business_hall_manage");
        assertTrue(Screens.waitFor(() -> rows.getAdapter().getCount() > rows.getFooterViewsCount(), 8000));
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent open = Screens.nextStarted(manage, 2000);
        // Built through a controller so the screen can be recreated; setup runs the screen up to
        // resumed.
        final ActivityController<? extends Activity> detail = Robolectric.buildActivity(Screens.activityClass(open), open).setup();
        assertTrue(Screens.waitFor(() -> Screens.shows(detail.get().getWindow().getDecorView(), "城区阳光花园小区"), 8000));
        // Recreate destroys the screen and builds a new one, as turning the phone does;
        // detail.get() then returns the new screen.
        detail.recreate();
        final ListView covers = Screens.find(detail.get(), "lv_cover_info");
        // The result is ignored: this allows up to 3000 ms for any second copy of the addresses to
        // show.
        Screens.waitFor(() -> covers.getAdapter().getCount() - covers.getFooterViewsCount() > 1, 3000);
        // After the wait, exactly one covered-address row (footers excluded) must be listed.
        assertEquals(1, covers.getAdapter().getCount() - covers.getFooterViewsCount());
        assertTrue(Screens.shows(covers, "城区阳光花园小区"));
    }
}
