/*
 * Turns an XML print description into label bitmaps and sends them to a printer: each LabelPrint
 * overload parses the text with XmlUtil into PrintInfo entries, picks a MyBarcode renderer from
 * each entry's type, collects the bitmaps, and passes the list with the context to
 * WwPrint.printLable. The numeric result is mapped to a status message. Parsed entries stay in the
 * info field between calls, and bluetoothClose delegates to the WwPrint instance's close.
 */
package Jack.IxvodorPrinterHelper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Print {
	WwPrint wwPrinter = null;
	PrinterP30 printer30api = null;
	android.content.Context context = null;
	private int printerType = -1;
	private List<PrintInfo> info = null;

	public Print(android.content.Context con) {
		wwPrinter = new WwPrint();
	}

	/**
	 * Matches the first bonded device's name against each model token in lower or upper case,
	 * first match wins, and stores that code in printerType. The field is never reset, so a code
	 * from an earlier call survives when nothing matches; only while it is still -1 is the pairing
	 * message returned.
	 */
	private String getPrinterType() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (!adapter.isEnabled()) {
			Toast.makeText(this.context, "请打开蓝牙！", Toast.LENGTH_SHORT).show();
			return "请打开蓝牙！";
		}

		// 只检查第一个已配对设备
		Iterator<BluetoothDevice> devices = adapter.getBondedDevices().iterator();

		if (devices.hasNext()) {
			BluetoothDevice device = devices.next();
			if (device == null) {
				return "无法识别设备！";
			}

			String name = device.getName();
			if (name.contains("p1200") || name.contains("P1200"))
				printerType = 0;
			else if (name.contains("h50") || name.contains("H50"))
				printerType = 1;
			else if (name.contains("p30") || name.contains("P30"))
				printerType = 2;
			else if (name.contains("p50") || name.contains("P50"))
				printerType = 6;
			else if (name.contains("w10") || name.contains("W10"))
				printerType = 8;

		}

		if (printerType == -1)
			return "请配对打印机！";

		return "connected";

	}

	/**
	 * cablename selects the layout: "40-90" and "50-60" each have their own renderer per type
	 * group, and any other value produces no new bitmap. Because bitmapforlabel is declared
	 * outside the loop and never cleared, an entry that produces no new bitmap adds the previous
	 * entry's bitmap again.
	 */
	public String LabelPrint(String printinfo, Context connection,
			String cablename) {

		String printinformationtype = "";
		List<Bitmap> printlabelbitemaplist = new ArrayList<Bitmap>();
		try {
			info = XmlUtil.getPrintInfos(printinfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Bitmap bitmapforlabel = null;

		for (int i = 0; i < info.size(); i++) {
			PrintInfo singleprintinfo = info.get(i);
			List<String> textlist = new ArrayList<String>();
			textlist = singleprintinfo.getTextlist();
			printinformationtype = singleprintinfo.getType();
			String labelcode = singleprintinfo.getCode();
			if (printinformationtype.equals("Data_Logo") || printinformationtype.equals("Client_Device_Logo")
					|| printinformationtype.equals("Platform_Area_Logo")) {
				if ("40-90".equals(cablename))
					bitmapforlabel = MyBarcode.print6(labelcode, textlist);
				else if ("50-60".equals(cablename))
					bitmapforlabel = MyBarcode.print8_2(labelcode, textlist);

			}

			else if (printinformationtype.equals("Wireless_Logo") || printinformationtype.equals("Indoor_eqLogo")
					|| printinformationtype.equals("Outdoor_eqLogo") || printinformationtype.equals("Power_eqLogo")
					|| printinformationtype.equals("Mobile_Network_Logo")
					|| printinformationtype.equals("Fixed_Network_Logo")
					|| printinformationtype.equals("Access_Internet_Logo")) {

				if ("40-90".equals(cablename))
					bitmapforlabel = MyBarcode.print2(labelcode, textlist);
				else if ("50-60".equals(cablename))
					bitmapforlabel = MyBarcode.print7_2(labelcode, textlist);

			}

			if (bitmapforlabel != null)
				printlabelbitemaplist.add(bitmapforlabel);

		}
		int isprintsuc = -100;
		String backstring = "";

		try {
			isprintsuc = wwPrinter.printLable(printlabelbitemaplist, 1, -1,
					connection);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Results 3, 0, 1 and 2 map to messages; any other value, including the -100 left when
		// printLable throws, yields an empty string.
		switch (isprintsuc) {
		// 错0，对3

		case 3:
			backstring = "打印成功";
			break;
		case 0:
			backstring = "蓝牙未开启";
			break;
		case 1:
			backstring = "打印机未匹配";// 表示无打印机匹配
			break;
		case 2:
			backstring = "打印机连接失败";// 打印机连接失败
			break;

		}
		return backstring;

	}

	/**
	 * Same flow as the overload with a cable name, but the renderer depends only on the entry
	 * type; types 2 and 3 share Print_Type_2, and types 1, 2, 3 and 1005 also receive the context.
	 */
	public String LabelPrint(String printinfo, Context connection) {

		String printinformationtype = "";
		List<Bitmap> printlabelbitemaplist = new ArrayList<Bitmap>();
		try {
			info = XmlUtil.getPrintInfos(printinfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Bitmap bitmapforlabel = null;
		for (int i = 0; i < info.size(); i++) {
			PrintInfo singleprintinfo = info.get(i);
			List<String> textlist = new ArrayList<String>();

			textlist = singleprintinfo.getTextlist();
			printinformationtype = singleprintinfo.getType();
			String labelcode = singleprintinfo.getCode();

			if (printinformationtype.equals("1")) {
				bitmapforlabel = MyBarcode
						.Print_Type_1(connection, labelcode, textlist);
			}else if (printinformationtype.equals("2") || printinformationtype.equals("3")) {
				bitmapforlabel = MyBarcode
						.Print_Type_2(connection, labelcode, textlist);
			} else if (printinformationtype.equals("Local_AccessNew_Logo")) {
				bitmapforlabel = MyBarcode.print1(labelcode, textlist);

			} else if (printinformationtype.equals("Light_Jumper_Logo")) {
				bitmapforlabel = MyBarcode.print3(labelcode, textlist);

			} else if (printinformationtype.equals("Tube_Wells_Logo")) {
				bitmapforlabel = MyBarcode.print4(labelcode, textlist);
			} else if (printinformationtype.equals("Transmission_Logo")) {
				bitmapforlabel = MyBarcode.print7_2(labelcode, textlist);
			}
			else if (printinformationtype.equals("1005")) {
				bitmapforlabel = MyBarcode
						.Print_Type_1005(connection, labelcode, textlist);
			}

			if (bitmapforlabel != null)
				printlabelbitemaplist.add(bitmapforlabel);

		}
		int isprintsuc = -100;
		String backstring = "";

		try {
			isprintsuc = wwPrinter.printLable(printlabelbitemaplist, 1, -1,
					connection);
		} catch (Exception e) {
			e.printStackTrace();
		}
		switch (isprintsuc) {
		// 错0，对3

		case 3:
			backstring = "打印成功";
			break;
		case 0:
			backstring = "蓝牙未开启";
			break;
		case 1:
			backstring = "打印机未匹配";// 表示无打印机匹配
			break;
		case 2:
			backstring = "打印机连接失败";// 打印机连接失败
			break;

		}
		return backstring;

	}

	/**
	 * Parses like LabelPrint but renders only the first entry, and only when its type is "1",
	 * through print1 rather than the Print_Type_1 used for printing; any other type gives null.
	 */
	public Bitmap getBitmapForPreview(String printinfo, Context connection) {

		String printinformationtype = "";

		try {
			info = XmlUtil.getPrintInfos(printinfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Bitmap bitmapforlabel = null;
		PrintInfo singleprintinfo = info.get(0);
		List<String> textlist = new ArrayList<String>();
		textlist = singleprintinfo.getTextlist();
		printinformationtype = singleprintinfo.getType();
		String labelcode = singleprintinfo.getCode();
		if (printinformationtype.equals("1")) {
			bitmapforlabel = MyBarcode.print1(labelcode, textlist);
		}

		return bitmapforlabel;

	}

	public void bluetoothClose() {
		wwPrinter.close();
	}

}
