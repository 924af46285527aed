package printers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static printers.PrinterAndSdkJobsTest.metaData;
import static printers.PrinterAndSdkJobsTest.pairedPrinter;
import static printers.PrinterAndSdkJobsTest.withText;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.view.QrScanSearchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import host.Screens;
import standin.printer.BluetoothLabelPrinter;
import standin.server.BackendServer;

/**
 * Label printing in TJ: each print screen first asks the server how often the chosen labels were printed
 * (queryLogBatchPrint), then prints on the paired printer through Jack.IxvodorPrinterHelper.Print and logs
 * the print with the staff.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TjPrintJobsTest {

    private BackendServer server;
    private BluetoothLabelPrinter printer;

    @Before
    public void startServer() throws Exception {
        server = Screens.startServer(0);
        metaData().putString("provinceCode", "TJ");
        // a fresh app holds no printer connection yet
        Jack.IxvodorPrinterHelper.Common.bluetooth_w10 = null;
        printer = pairedPrinter("IXVODOR W10", "00:11:22:33:44:66");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in as the TJ staff, opens the resource check from the home menu and returns the type picker. */
    private static Activity typePicker() throws Exception {
        Activity home = Screens.start(Screens.login("tjstaff", "Tj#2026"));
        assertTrue(Screens.tap(home, "资源核查"));
        return Screens.start(Screens.nextStarted(home, 2000));
    }

    /** Types the text in the screen's search box and taps its search icon. */
    private static void search(QrScanSearchView box, String text) throws Exception {
        box.setText(text);
        Field icon = QrScanSearchView.class.getDeclaredField("searchImage");
        icon.setAccessible(true);
        ((View) icon.get(box)).performClick();
    }

    /** Taps the title bar's printer icon and the printer in the menu it opens. */
    private static void choosePrinter(Activity screen, String name) {
        Screens.find(screen, "titlebar_img_btn_right").performClick();
        PopupWindow printers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        withText(printers.getContentView(), name).performClick();
    }

    private boolean printed() {
        return printer.getReceivedText("GBK").endsWith("\rW1\r");
    }

    /**
     * A station whose label the server has logged before: the check screen names it and asks; once
     * confirmed, the station label is printed and the print is logged with the staff.
     */
    @Test
    public void stationLabelPrintedBeforeIsPrintedAgainOnceConfirmed() throws Exception {
        final Activity picker = typePicker();
        final ListView types = Screens.find(picker, "device_type_right_lv");
        assertTrue(Screens.waitFor(() -> Screens.shows(picker, "局站"), 5000));
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        final Activity check = Screens.start(Screens.nextStarted(picker, 3000));
        search((QrScanSearchView) check.findViewById(40000006), "河西局站");
        assertTrue(Screens.waitFor(() -> Screens.shows(check, "河西局站"), 5000));
        choosePrinter(check, "品胜打印");
        assertTrue(Screens.tap(check, "全选"));
        assertTrue(Screens.tap(check, "打印"));

        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "河西局站已经打印，是否重复打印") != null, 5000));
        assertEquals(0, printer.getReceivedBytes().length);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        assertTrue(Screens.waitFor(this::printed, 8000));
        assertTrue(printer.getReceivedText("ISO-8859-1").contains("N\rGW0,0,"));
        assertTrue(Screens.waitFor(() -> Screens.lastBody(server, "logBatchPrint") != null, 3000));
        JSONObject log = Screens.lastBody(server, "logBatchPrint");
        assertEquals("10011", log.getString("printUser"));
        assertEquals("JZ1101", log.getJSONArray("QRCodeForJson").getJSONObject(0).getString("sn"));
    }

    /** Opens the TJ resource type of the left list's row, then its device type, and finds the device by name. */
    private static Activity deviceList(int typeRow, String device) throws Exception {
        final Activity picker = typePicker();
        ((ListView) Screens.find(picker, "lv_device_type_left")).performItemClick(null, typeRow, typeRow);
        final ListView types = Screens.find(picker, "device_type_right_lv");
        assertTrue(Screens.waitFor(() -> types.getAdapter().getCount() > 0
                && Screens.shows(picker, typeRow == 1 ? "光纤宽带终端" : "光纤宽带设备"), 5000));
        types.performItemClick(types.getAdapter().getView(types.getCount() - 1, null, types), types.getCount() - 1, 0);
        final Activity list = Screens.start(Screens.nextStarted(picker, 3000));
        search(Screens.find(list, "device_list_activity_search_view"), device);
        assertTrue(Screens.waitFor(() -> withText(Screens.find(list, "device_list"), device) != null, 5000));
        choosePrinter(list, "品胜打印");
        Screens.find(list, "tv_check_all").performClick();
        Screens.find(list, "tv_print_device").performClick();
        return list;
    }

    /**
     * A client terminal (resource type 10401) asks for the label kind first; the hanging tag is chosen,
     * and the terminal's label, never printed before, goes to the printer without a question.
     */
    @Test
    public void terminalLabelIsPrintedAsTheChosenKind() throws Exception {
        deviceList(1, "河西ONU-01");
        final View kinds = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screens.waitFor(() -> withText(kinds, "粘贴签打印") != null, 2000));
        ListView list = (ListView) withText(kinds, "挂签打印").getParent();
        list.performItemClick(null, 1, 1);

        assertTrue(Screens.waitFor(this::printed, 8000));
        assertEquals("SN7101", Screens.lastBody(server, "queryLogBatchPrint").getJSONArray("QRCodeForJson").getJSONObject(0).getString("sn"));
        assertTrue(Screens.waitFor(() -> Screens.lastBody(server, "logBatchPrint") != null, 3000));
        assertEquals("10011", Screens.lastBody(server, "logBatchPrint").getJSONObject("staffInfo").getString("staffId"));
        System.out.println("TERMINAL " + printer.getReceivedText("ISO-8859-1").substring(0, 30));
    }

    /** A broadband network device has one label kind: it is printed at once, no kind asked. */
    @Test
    public void broadbandDeviceLabelIsPrintedWithoutAskingTheKind() throws Exception {
        deviceList(0, "河西OLT-02");
        assertTrue(Screens.waitFor(this::printed, 8000));
        assertEquals("SN7102", Screens.lastBody(server, "logBatchPrint").getJSONArray("QRCodeForJson").getJSONObject(0).getString("sn"));
        System.out.println("NETWORK " + printer.getReceivedText("ISO-8859-1").substring(0, 30));
    }

    /**
     * The tail fibres of an optical route (opened from the route list) print as jumper labels: the fibre
     * with its end's code is printed, the one without is listed as not printed; both are logged.
     */
    @Test
    public void routeFibresPrintAndTheOneWithoutCodeIsListed() throws Exception {
        Activity home = Screens.start(Screens.login("tjstaff", "Tj#2026"));
        assertTrue(Screens.tap(home, "光路管理"));
        final Activity routes = Screens.start(Screens.nextStarted(home, 2000));
        search(Screens.find(routes, "qrssearv_o_route"), "河西");
        final ListView rows = Screens.find(routes, "lv_o_route_manage");
        assertTrue(Screens.waitFor(() -> withText(rows, "河西OLT-01至友谊路光交03光路") != null, 5000));
        Screens.find(routes, "chk_left").performClick();
        assertTrue(Screens.tap(routes, "尾纤信息"));
        final Activity fibres = Screens.start(Screens.nextStarted(routes, 2000));
        final ListView list = Screens.find(fibres, "device_list");
        assertTrue(Screens.waitFor(() -> withText(list, "河西OLT-01/PON-2") != null, 5000));
        for (int row = 0; row < 2; row++) {
            View at = list.getChildAt(row);
            long now = android.os.SystemClock.uptimeMillis();
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, at.getLeft() + 5, at.getTop() + 5, 0));
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_CANCEL, at.getLeft() + 5, at.getTop() + 5, 0));
            at.findViewById(at.getResources().getIdentifier("left_cb", "id", at.getContext().getPackageName())).performClick();
        }
        choosePrinter(fibres, "品胜");
        assertTrue(Screens.tap(fibres, "打印尾纤"));

        assertTrue(Screens.waitFor(this::printed, 8000));
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "河西OLT-01/PON-2") != null, 3000));
        assertTrue(Screens.waitFor(() -> Screens.lastBody(server, "logBatchPrint") != null, 3000));
        assertEquals(2, Screens.lastBody(server, "logBatchPrint").getJSONArray("QRCodeForJson").size());
        System.out.println("FIBRE " + printer.getReceivedText("ISO-8859-1").substring(0, 30));
    }
}
