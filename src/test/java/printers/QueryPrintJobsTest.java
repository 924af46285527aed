package printers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static printers.PrinterAndSdkJobsTest.metaData;
import static host.Screens.first;
import static host.Screens.pairedPrinter;
import static host.Screens.withText;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.meldedex.android.BluetoothChat.BluetoothChat;
import com.meldedex.android.BluetoothChat.BluetoothChatService;
import com.talrivex.ui.view.QrScanSearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import host.Screens;
import host.WithBackendServer;
import standin.printer.BluetoothLabelPrinter;
import standin.server.BackendServer;

/**
 * Label printing on the device query screen (DeviceQueryActivity, the picker's poles): the footer's
 * print button offers the printer families, each printing the ticked poles its own way; and the resource
 * manage screen's address labels on the kaima printer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QueryPrintJobsTest extends WithBackendServer {

    @Before
    public void setProvince() throws Exception {
        metaData().putString("provinceCode", "SX");
    }

    /** From the home menu's resource check: the poles, those of 中山路 found. */
    private static Activity polesFound() throws Exception {
        Screens.login();
        final Activity picker = Screens.start(new Intent("rms_res_check"));
        assertTrue(Screens.waitFor(() -> Screens.shows(picker, "电杆"), 5000));
        ListView types = Screens.find(picker, "device_type_right_lv");
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        final Activity query = Screens.start(Screens.nextStarted(picker, 3000));
        QrScanSearchView search = (QrScanSearchView) query.findViewById(40000006);
        Screens.search(search, "中山路");
        assertTrue(Screens.waitFor(() -> Screens.shows(query, "中山路电杆002"), 5000));
        return query;
    }

    private static Activity polesTicked() throws Exception {
        Activity query = polesFound();
        assertTrue(Screens.tap(query, "全选"));
        return query;
    }

    /** Taps the footer's print button and the printer family in the menu it opens. */
    private static void print(Activity query, String family) {
        assertTrue(Screens.tap(query, "打印"));
        withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), family).performClick();
    }

    /**
     * The command-language printer is linked from the title bar's printer icon; the pole with a QR code
     * is printed in its command language, the one without is listed as not printed.
     */
    @Test
    public void lininaPrintSendsThePoleWithCodeAndListsTheOneWithout() throws Exception {
        BluetoothLabelPrinter printer = pairedPrinter("LN-PRINTER", "00:11:22:33:44:55");
        Activity query = polesTicked();
        Screens.find(query, "titlebar_img_btn_right").performClick();
        Field chat = query.getClass().getDeclaredField("bluetoothChat");
        chat.setAccessible(true);
        assertTrue(Screens.waitFor(() -> ((BluetoothChat) chat.get(query)).mChatService.getState()
                == BluetoothChatService.STATE_CONNECTED, 3000));
        print(query, "理念打印");

        assertTrue(Screens.waitFor(() -> printer.getReceivedText("GBK").trim().endsWith("W1,1"), 5000));
        assertTrue(printer.getReceivedText("GBK").contains("GW"));
        assertTrue(printer.getReceivedText("GBK").contains("\"中山路局站\""));
        assertEquals("打印成功1个标签", ShadowToast.getTextOfLatestToast());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(withText(dialog, "未打印列表(缺失二维码信息)") != null);
        assertTrue(withText(dialog, "中山路电杆002") != null);
    }

    /** The kaima label names the pole by its id, so a pole without a QR code is printed too, as raster lines. */
    @Test
    @Config(shadows = Screens.ShadowPrinterDevice.class)
    public void kaimaPrintSendsAPoleWithoutCodeAsRasterLines() throws Exception {
        BluetoothLabelPrinter printer = pairedPrinter("D10-0001", "00:11:22:33:44:77");
        Activity query = polesFound();
        View row = (View) withText(query.findViewById(40000040), "中山路电杆002").getParent();
        row.findViewById(40000042).performClick();
        print(query, "开玛打印");

        assertEquals("打印成功！", ShadowToast.getTextOfLatestToast());
        byte[] sent = printer.getReceivedBytes();
        // the status request, then the first raster line
        assertArrayEquals(new byte[] {0x1f, 0x57, 0x00, 0x00, 0x1f, 0x10}, java.util.Arrays.copyOf(sent, 6));
    }

    /** After a kaima print, a print with the pole unticked only says there is no record: no success, no old label again. */
    @Test
    @Config(shadows = Screens.ShadowPrinterDevice.class)
    public void printWithNothingTickedAfterAKaimaPrintSendsNothing() throws Exception {
        BluetoothLabelPrinter printer = pairedPrinter("D10-0001", "00:11:22:33:44:77");
        Activity query = polesFound();
        View tick = ((View) withText(query.findViewById(40000040), "中山路电杆002").getParent()).findViewById(40000042);
        tick.performClick();
        print(query, "开玛打印");
        assertEquals("打印成功！", ShadowToast.getTextOfLatestToast());
        int sent = printer.getReceivedBytes().length;
        tick.performClick();
        print(query, "开玛打印");
        assertEquals("没有对应的记录", ShadowToast.getTextOfLatestToast());
        print(query, "品胜打印");
        assertEquals("没有对应的记录", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, printer.getReceivedBytes().length);
    }

    /** The pinsheng and Hangzhou printers print only box, splitter and fibre-box labels: poles are refused. */
    @Test
    public void pinshengAndHangzhouPrintersRefusePoleLabels() throws Exception {
        BluetoothLabelPrinter printer = pairedPrinter("DT20-0001", "00:11:22:33:44:88");
        Activity query = polesTicked();
        print(query, "品胜打印");
        assertEquals("该设备不支持打印！", ShadowToast.getTextOfLatestToast());

        print(query, "杭州舜普打印");
        ListView devices = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.talrivex.ui.R.id.lv_bluetooth);
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        assertEquals("该设备不支持打印！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, printer.getReceivedBytes().length);
    }

    /** The command-language print needs the printer linked from the title bar first. */
    @Test
    public void lininaPrintNeedsTheLinkedPrinter() throws Exception {
        BluetoothLabelPrinter printer = pairedPrinter("LN-PRINTER", "00:11:22:33:44:55");
        print(polesTicked(), "理念打印");
        assertEquals("未选择打印设备，请点击右上角图标选择打印设备！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, printer.getReceivedBytes().length);
    }

    /** Kaima prints each ticked pole as its own label, over a connection of its own: both reach the printer. */
    @Test
    @Config(shadows = Screens.ShadowPrinterDevice.class)
    public void kaimaPrintSendsEveryTickedPole() throws Exception {
        BluetoothLabelPrinter printer = pairedPrinter("D10-0001", "00:11:22:33:44:77");
        print(polesTicked(), "开玛打印");

        assertEquals("打印成功！", ShadowToast.getTextOfLatestToast());
        String sent = new String(printer.getReceivedBytes(), "ISO-8859-1");
        assertEquals("a status request opens each label", 2, sent.split("\u001fW\u0000\u0000", -1).length - 1);
    }

    /** The resource manage screen prints the ticked addresses' labels on the kaima printer from 开玛打印. */
    @Test
    @Config(shadows = Screens.ShadowPrinterDevice.class)
    public void manageAddressLabelGoesToTheKaimaPrinter() throws Exception {
        BluetoothLabelPrinter printer = pairedPrinter("D10-0001", "00:11:22:33:44:77");
        Screens.login();
        final Activity query = Screens.start(new Intent("rms_res_manage"));
        Screens.search(first(query.getWindow().getDecorView(), QrScanSearchView.class), "阳光");
        assertTrue(Screens.waitFor(() -> Screens.shows(query, "城区阳光花园小区"), 8000));
        assertTrue(Screens.tap(query, "下级地址》"));
        assertTrue(Screens.waitFor(() -> Screens.shows(query, "城区阳光花园1栋"), 8000));
        assertTrue(Screens.tap(query, "下级地址》"));
        assertTrue(Screens.waitFor(() -> Screens.shows(query, "城区阳光花园1栋1单元"), 8000));
        query.findViewById(40000542).performClick();
        print(query, "开玛打印");

        assertEquals("打印成功！", ShadowToast.getTextOfLatestToast());
        byte[] sent = printer.getReceivedBytes();
        assertArrayEquals(new byte[] {0x1f, 0x57, 0x00, 0x00, 0x1f, 0x10}, java.util.Arrays.copyOf(sent, 6));
    }
}
