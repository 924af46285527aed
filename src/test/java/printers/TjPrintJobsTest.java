package printers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static printers.PrinterAndSdkJobsTest.metaData;
import static host.Screens.pairedPrinter;
import static host.Screens.withText;
import static host.Screens.search;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.LinkedHashSet;
import java.util.Set;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.view.QrScanSearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import host.Screens;
import host.WithBackendServer;
import standin.printer.BluetoothLabelPrinter;
import standin.server.BackendServer;

/**
 * Label printing in TJ: each print screen asks the server how often the chosen labels were printed
 * (queryLogBatchPrint), prints on the paired W10 printer through Jack.IxvodorPrinterHelper.Print and logs
 * the print with the staff. Each label layout reaches the printer as a graphic of its own size.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TjPrintJobsTest extends WithBackendServer {

    private BluetoothLabelPrinter printer;

    @Before
    public void pairPrinter() throws Exception {
        metaData().putString("provinceCode", "TJ");
        // a fresh app holds no printer connection yet
        Jack.IxvodorPrinterHelper.Common.bluetooth_w10 = null;
        printer = pairedPrinter("IXVODOR W10", "00:11:22:33:44:66");
    }

    private static Activity home() throws Exception {
        return Screens.start(Screens.login("tjstaff", "Tj#2026"));
    }

    /** Taps the title bar's printer icon and the printer in the menu it opens. */
    private static void choosePrinter(Activity screen, String name) {
        Screens.find(screen, "titlebar_img_btn_right").performClick();
        PopupWindow printers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        withText(printers.getContentView(), name).performClick();
    }

    private static View dialogShowing(final String text) throws Exception {
        assertTrue(text, Screens.waitFor(() -> Screens.inDialog(text) != null, 8000));
        return Screens.inDialog(text);
    }

    /** Waits for the print command; the label came as one graphic of the given bytes a row and rows. */
    private void assertPrinted(String graphic) throws Exception {
        assertTrue(Screens.waitFor(() -> printer.getReceivedText("GBK").endsWith("\rW1\r"), 8000));
        assertTrue(printer.getReceivedText("ISO-8859-1").startsWith("N\rN\rGW0,0," + graphic + ","));
        assertTrue(Screens.waitFor(() -> Screens.lastBody(server, "logBatchPrint") != null, 3000));
    }

    /** From the home menu: the resource types the TJ staff may check, the station among them, and its check screen. */
    private Activity stationPrintAsking() throws Exception {
        Activity home = home();
        assertTrue(Screens.tap(home, "资源核查"));
        final Activity picker = Screens.start(Screens.nextStarted(home, 2000));
        final ListView types = Screens.find(picker, "device_type_right_lv");
        assertTrue(Screens.waitFor(() -> Screens.shows(picker, "局站"), 5000));
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        final Activity check = Screens.start(Screens.nextStarted(picker, 3000));
        search((QrScanSearchView) check.findViewById(40000006), "河西局站");
        // the search field shows the name from the start; the list shows it with the answer
        assertTrue(Screens.waitFor(() -> withText(check.findViewById(40000040), "河西局站") != null, 5000));
        choosePrinter(check, "品胜打印");
        assertTrue(Screens.tap(check, "全选"));
        assertTrue(Screens.tap(check, "打印"));
        return check;
    }

    /**
     * A station whose label the server has logged before: the check screen names it and asks; once
     * confirmed, the station label is printed and the print is logged under the staff id.
     */
    @Test
    public void stationLabelPrintedBeforeIsPrintedAgainOnceConfirmed() throws Exception {
        stationPrintAsking();
        dialogShowing("河西局站已经打印，是否重复打印");
        assertEquals(0, printer.getReceivedBytes().length);
        dialogShowing("确认").performClick();

        assertPrinted("45,800");
        JSONObject log = Screens.lastBody(server, "logBatchPrint");
        assertEquals("10011", log.getString("printUser"));
        assertEquals("JZ1101", log.getJSONArray("QRCodeForJson").getJSONObject(0).getString("sn"));
    }

    /** Declining to print a label again prints and logs nothing. */
    @Test
    public void stationLabelIsNotPrintedAgainWhenDeclined() throws Exception {
        stationPrintAsking();
        dialogShowing("取消").performClick();
        Screens.waitFor(() -> false, 300);
        assertEquals(0, printer.getReceivedBytes().length);
        assertNull(Screens.lastBody(server, "logBatchPrint"));
    }

    /** The TJ resource type of the left list's row (0: network, 1: client terminals), its broadband device and its list. */
    private static Activity printFromDeviceList(int typeRow, String device) throws Exception {
        Activity home = home();
        assertTrue(Screens.tap(home, "资源核查"));
        final Activity picker = Screens.start(Screens.nextStarted(home, 2000));
        ((ListView) Screens.find(picker, "lv_device_type_left")).performItemClick(null, typeRow, typeRow);
        final ListView types = Screens.find(picker, "device_type_right_lv");
        assertTrue(Screens.waitFor(() -> types.getAdapter().getCount() > 0
                && Screens.shows(picker, typeRow == 1 ? "光纤宽带终端" : "光纤宽带设备"), 5000));
        int row = types.getAdapter().getCount() - 1;
        types.performItemClick(types.getAdapter().getView(row, null, types), row, row);
        final Activity list = Screens.start(Screens.nextStarted(picker, 3000));
        search(Screens.find(list, "device_list_activity_search_view"), device);
        assertTrue(Screens.waitFor(() -> withText(Screens.find(list, "device_list"), device) != null, 5000));
        choosePrinter(list, "品胜打印");
        Screens.find(list, "tv_check_all").performClick();
        Screens.find(list, "tv_print_device").performClick();
        return list;
    }

    /**
     * A client terminal asks for the label kind first; the sticker is chosen and the terminal's label,
     * never printed before, goes to the printer in the sticker's layout without a question.
     */
    @Test
    public void terminalLabelIsPrintedAsTheChosenKind() throws Exception {
        printFromDeviceList(1, "河西ONU-01");
        dialogShowing("挂签打印");
        ListView kinds = (ListView) dialogShowing("粘贴签打印").getParent();
        kinds.performItemClick(null, 0, 0);

        assertPrinted("40,720");
        assertEquals("SN7101", Screens.lastBody(server, "queryLogBatchPrint").getJSONArray("QRCodeForJson")
                .getJSONObject(0).getString("sn"));
        assertEquals("10011", Screens.lastBody(server, "logBatchPrint").getJSONObject("staffInfo").getString("staffId"));
    }

    /** A broadband network device has one label kind: it is printed in the transmission layout, no kind asked. */
    @Test
    public void broadbandDeviceLabelIsPrintedWithoutAskingTheKind() throws Exception {
        printFromDeviceList(0, "河西OLT-02");
        assertPrinted("50,480");
        assertEquals("SN7102", Screens.lastBody(server, "logBatchPrint").getJSONArray("QRCodeForJson")
                .getJSONObject(0).getString("sn"));
    }

    /** A bonded device whose name the system has not read yet is passed over: the label still reaches the W10. */
    @Test
    public void aBondedDeviceWithoutANameIsPassedOver() throws Exception {
        Set<BluetoothDevice> bonded = new LinkedHashSet<>();
        bonded.add(ShadowBluetoothDevice.newInstance("00:11:22:33:44:01"));
        bonded.addAll(BluetoothAdapter.getDefaultAdapter().getBondedDevices());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(bonded);
        printFromDeviceList(0, "河西OLT-02");
        assertPrinted("50,480");
    }

    /** From the home menu's route list: the route found by name, its tail fibres. */
    private static Activity routeFibres() throws Exception {
        Activity home = home();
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
        return fibres;
    }

    /** Ticks the fibre's box as a finger does: the list sees the touch go down on the row, then the box is clicked. */
    private static void tick(ListView list, int row) {
        View at = list.getChildAt(row);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.getLeft() + 5, at.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, at.getLeft() + 5, at.getTop() + 5, 0));
        at.findViewById(at.getResources().getIdentifier("left_cb", "id", at.getContext().getPackageName())).performClick();
    }

    /**
     * The tail fibres of an optical route print as jumper labels: the fibre with its end's code is printed,
     * the one without is listed as not printed; both are logged.
     */
    @Test
    public void routeFibresPrintAndTheOneWithoutCodeIsListed() throws Exception {
        Activity fibres = routeFibres();
        tick(Screens.find(fibres, "device_list"), 0);
        tick(Screens.find(fibres, "device_list"), 1);
        choosePrinter(fibres, "品胜");
        assertTrue(Screens.tap(fibres, "打印尾纤"));

        assertPrinted("30,360");
        dialogShowing("未打印列表(缺失二维码信息)");
        dialogShowing("河西OLT-01/PON-2");
        assertEquals(2, Screens.lastBody(server, "logBatchPrint").getJSONArray("QRCodeForJson").size());
    }

    /** The fibre print needs a ticked fibre and a chosen printer; without either nothing is asked or printed. */
    @Test
    public void fibresPrintOnlyWhenTickedAndAPrinterIsChosen() throws Exception {
        Activity fibres = routeFibres();
        assertTrue(Screens.tap(fibres, "打印尾纤"));
        assertEquals("请选查询尾纤信息!", ShadowToast.getTextOfLatestToast());
        tick(Screens.find(fibres, "device_list"), 0);
        assertTrue(Screens.tap(fibres, "打印尾纤"));
        assertEquals("请点击右上角打印机图标选择打印厂商!", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.lastBody(server, "queryLogBatchPrint"));
    }
}
