/*
 * Builds printer message text for one device from a map of its attributes. buildRowXml writes a
 * type-6 row whose text is a comma-separated list of fields, with a single space standing in for
 * any blank value. buildPrintXml writes either a D1 row read from a JSON object when the type is
 * "91", or a Print block holding a QR code and labelled Text elements. When the identifying code
 * is missing, both return an empty string: buildRowXml shows a toast and buildPrintXml adds the
 * device name to the caller's warnings list. Callers therefore have to check for an empty result.
 */
package com.talrivex.res.check.util;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Map;

public class DeviceXmlBuilder {
	/**
	 * 生成单个设备打印报文信息
	 * 
	 * @param deviceInfoMap 存放设备信息的Map对象
	 * @param context       当前页面的Activity
	 * @return 单个设备打印报文信息
	 */
	public static String buildRowXml(Map<String, Object> deviceInfoMap,
			Context context, String typeId) {
		StringBuilder rowStr = new StringBuilder();
		rowStr.append("<row>").append("<type>").append(6).append("</type>")
				.append("<text>");
		
		// The SN comes from "id" if present, otherwise from "id0". Without either, nothing is
		// built. Toast.show needs a thread with a Looper, normally the UI thread, so this method
		// should be called there.
		if(deviceInfoMap.get("id")!=null){
			rowStr.append(deviceInfoMap.get("id")).append(",");
		}
		else if(deviceInfoMap.get("id0")!=null){
			rowStr.append(deviceInfoMap.get("id0")).append(",");
		}else{
			Toast.makeText(context, "未获取到该设备SN码", Toast.LENGTH_SHORT).show();
			return "";
		}
		// A blank value becomes a single space rather than being dropped, so each field keeps its
		// position in the comma-separated list.
		if (!StringUtil.isEmpty(deviceInfoMap.get("localnetname")))
			rowStr.append(deviceInfoMap.get("localnetname").toString())
					.append(",");
		else
			rowStr.append(" ").append(",");
		if (!StringUtil.isEmpty(deviceInfoMap.get("stationname")))
			rowStr.append(deviceInfoMap.get("stationname").toString())
					.append(",");
		else {
			// Only for type "20051" does a missing station name fall back to the device name. That
			// device name then appears in this slot and again in the next one.
			if ("20051".equalsIgnoreCase(typeId)) {
				if (!StringUtil.isEmpty(deviceInfoMap.get("device_name")))
					rowStr.append(deviceInfoMap.get("device_name").toString())
							.append(",");
				else
					rowStr.append(" ").append(",");
			} else
				rowStr.append(" ").append(",");
		}
		// Name precedence is device_name, then mc, then name. For example, a map holding only mc
		// "X" and name "Y" yields "X,".
		if (!StringUtil.isEmpty(deviceInfoMap.get("device_name")))
			rowStr.append(deviceInfoMap.get("device_name").toString())
					.append(",");
		else if (!StringUtil.isEmpty(deviceInfoMap.get("mc")))
			rowStr.append(deviceInfoMap.get("mc").toString()).append(",");
		else if (!StringUtil.isEmpty(deviceInfoMap.get("name")))
			rowStr.append(deviceInfoMap.get("name").toString()).append(",");
		else
			rowStr.append(" ").append(",");

		if (!StringUtil.isEmpty(deviceInfoMap.get("subtypename")))
			rowStr.append(deviceInfoMap.get("subtypename").toString()).append(
					",");
		else
			rowStr.append(" ").append(",");
		if (!StringUtil.isEmpty(deviceInfoMap.get("factoryname")))
			rowStr.append(deviceInfoMap.get("factoryname").toString());
		else {
			rowStr.append(" ");
		}
		if (!StringUtil.isEmpty(deviceInfoMap.get("model")))
			rowStr.append(deviceInfoMap.get("model").toString()).append(",");
		else
			rowStr.append(" ").append(",");
		if (!StringUtil.isEmpty(deviceInfoMap.get("projectname")))
			rowStr.append(deviceInfoMap.get("projectname").toString()).append(
					",");
		else
			rowStr.append(" ").append(",");
		if (!StringUtil.isEmpty(deviceInfoMap.get("resnum")))
			rowStr.append(deviceInfoMap.get("resnum").toString()).append(",");
		else
			rowStr.append(" ").append(",");
		// The use date is the last field and takes no trailing comma before the text element
		// closes.
		if (!StringUtil.isEmpty(deviceInfoMap.get("usedate")))
			rowStr.append(deviceInfoMap.get("usedate").toString());
		else
			rowStr.append(" ");
		rowStr.append("</text>").append("</row>");
		return rowStr.toString();

	}
	/**
	 * 生成单个设备打印报文信息
	 * 
	 * @return 单个设备打印报文信息
	 */
	public static String buildPrintXml(Map<String, Object> deviceInfoMap,ArrayList<String> warnnings,String typeId,String flag){
		StringBuilder rowStr = new StringBuilder();
		// For type "91", every field comes from the JSONObject stored under "jsonInfo", not from
		// the map's own keys.
		if ("91".equalsIgnoreCase(typeId)) {
			rowStr.append("<row><type>D1</type><text>");
			String device_name = StringUtil.getString(deviceInfoMap
					.get("device_name"));
			JSONObject json = (JSONObject) deviceInfoMap.get("jsonInfo");
			// A missing JSON object or a missing sn puts the device name in warnnings and returns
			// "". The caller's list therefore collects every device that could not be printed.
			if (json == null) {
				warnnings.add(device_name);
				return "";
			}
			if (json.get("sn") != null)
				rowStr.append(json.get("sn")).append(",");
			else {
				warnnings.add(device_name);
				return "";
			}
			// Unlike buildRowXml, absent optional fields here are skipped with no placeholder, so
			// later values shift position. stationCode is followed by a space rather than a comma,
			// which joins it with the name.
			if (json.get("areaName") != null)
				rowStr.append(json.get("areaName")).append(",");

			if (json.get("stationCode") != null)
				rowStr.append(json.get("stationCode")).append(" ");
			if (json.get("name") != null)
				rowStr.append(json.get("name")).append(",");
			// usingDate is read as epoch milliseconds and formatted as yyyy-MM-dd in the device's
			// default time zone. For example, 0 gives 1970-01-01 when that zone is UTC.
			if (json.get("usingDate") != null) {
				GregorianCalendar cal = new GregorianCalendar();
				cal.setTimeInMillis((Long) (json.get("usingDate")));
				rowStr.append(
						new SimpleDateFormat("yyyy-MM-dd")
								.format(cal.getTime()));
			} else
				rowStr.append("");
			rowStr.append("</text></row>");
		} else {
			// Every other type gets a Print block with code type 1004. The element strings begin
			// with full-width spaces, and those spaces are part of the output.
			rowStr.append("  <Print>")
					.append("　<CodeType name='资源类型'>1004</CodeType>");
			String device_name = StringUtil.getString(deviceInfoMap
					.get("device_name"));
			// Type "60001" prints only the QR code taken from CABLE_SN. An empty or missing value
			// counts as a failure, and in that case the device name goes to warnnings.
			if("60001".equalsIgnoreCase(typeId)){
				String cable_SN = StringUtil.getString(deviceInfoMap
						.get("CABLE_SN"));
				if (StringUtil.isEmpty(cable_SN)) {
					warnnings.add(device_name);
					return "";
				}
				rowStr.append("　<QRCode name='二维码'>").append(cable_SN)
				.append("</QRCode>");
			}else{
				// flag must be non-null, because equalsIgnoreCase is called on it.
				if (flag.equalsIgnoreCase("device")) {
					// Only null is rejected here. An empty sn still passes and gets printed as an
					// empty QR code.
					if (deviceInfoMap.get("sn") == null) {
						warnnings.add(device_name);
						return "";
					}
					rowStr.append("　<QRCode name='二维码'>")
							.append(deviceInfoMap.get("sn")).append("</QRCode>");
					rowStr.append("　<Text name='局站名称'>");
					if (!StringUtil.isEmpty(deviceInfoMap.get("stationname")))
						rowStr.append(deviceInfoMap.get("stationname")).append(
								"</Text>");
					else
						rowStr.append(" ").append("</Text>");

					rowStr.append("　<Text name='设备类型'>");
					if (!StringUtil.isEmpty(deviceInfoMap.get("subtypename")))
						rowStr.append(deviceInfoMap.get("subtypename")).append(
								"</Text>");
					else
						rowStr.append(" ").append("</Text>");
					// From this element on, each Text carries a label prefix before its value. The
					// station name and device type have no prefix.
					rowStr.append("　<Text name='设备名称'>");
					rowStr.append("设备名称:");
					if (!StringUtil.isEmpty(deviceInfoMap.get("device_name")))

						rowStr.append(device_name).append("</Text>");
					else
						rowStr.append(" ").append("</Text>");

					rowStr.append("　<Text name='厂商'>");
					rowStr.append("厂商:");
					if (!StringUtil.isEmpty(deviceInfoMap.get("factoryname")))
						rowStr.append(deviceInfoMap.get("factoryname")).append(
								"</Text>");
					else
						rowStr.append(" ").append("</Text>");
					rowStr.append("　<Text name='工程期别'>");
					rowStr.append("工程期别:");
					if (!StringUtil.isEmpty(deviceInfoMap.get("projectname")))
						rowStr.append(deviceInfoMap.get("projectname")).append(
								"</Text>");
					else
						rowStr.append(" ").append("</Text>");

					rowStr.append("　<Text name='资产编号'>");
					rowStr.append("资产编号:");
					if (!StringUtil.isEmpty(deviceInfoMap.get("resnum")))
						rowStr.append(deviceInfoMap.get("resnum")).append(
								"</Text>");
					else
						rowStr.append(" ").append("</Text>");
					rowStr.append("　<Text name='启用时间'>");
					rowStr.append("启用时间:");
					if (!StringUtil.isEmpty(deviceInfoMap.get("usedate")))
						rowStr.append(deviceInfoMap.get("usedate")).append(
								"</Text>");
					else
						rowStr.append(" ").append("</Text>");

				} else {
					// This branch writes the same elements, in the same order, as the "device"
					// branch. A change to the output has to be made in both branches.
					if (deviceInfoMap.get("sn") == null) {
						warnnings.add(device_name);
						return "";
					}
					rowStr.append("　<QRCode name='二维码'>")
							.append(deviceInfoMap.get("sn")).append("</QRCode>");
					rowStr.append("　<Text name='局站名称'>");
					if (!StringUtil.isEmpty(deviceInfoMap.get("stationname")))
						rowStr.append(deviceInfoMap.get("stationname")).append(
								"</Text>");
					else
						rowStr.append(" ").append("</Text>");

					rowStr.append("　<Text name='设备类型'>");
					if (!StringUtil.isEmpty(deviceInfoMap.get("subtypename")))
						rowStr.append(deviceInfoMap.get("subtypename")).append(
								"</Text>");
					else
						rowStr.append(" ").append("</Text>");
					rowStr.append("　<Text name='设备名称'>");
					rowStr.append("设备名称:");
					if (!StringUtil.isEmpty(deviceInfoMap.get("device_name")))
						rowStr.append(device_name).append("</Text>");
					else
						rowStr.append(" ").append("</Text>");
					rowStr.append("　<Text name='厂商'>");
					rowStr.append("厂商:");
					if (!StringUtil.isEmpty(deviceInfoMap.get("factoryname")))
						rowStr.append(deviceInfoMap.get("factoryname")).append(
								"</Text>");
					else
						rowStr.append(" ").append("</Text>");
					rowStr.append("　<Text name='工程期别'>");
					rowStr.append("工程期别:");
					if (!StringUtil.isEmpty(deviceInfoMap.get("projectname")))
						rowStr.append(deviceInfoMap.get("projectname")).append(
								"</Text>");
					else
						rowStr.append(" ").append("</Text>");

					rowStr.append("　<Text name='资产编号'>");
					rowStr.append("资产编号:");
					if (!StringUtil.isEmpty(deviceInfoMap.get("resnum")))
						rowStr.append(deviceInfoMap.get("resnum")).append(
								"</Text>");
					else
						rowStr.append(" ").append("</Text>");
					rowStr.append("　<Text name='启用时间'>");
					rowStr.append("启用时间:");
					if (!StringUtil.isEmpty(deviceInfoMap.get("usedate")))
						rowStr.append(deviceInfoMap.get("usedate")).append(
								"</Text>");
					else
						rowStr.append(" ").append("</Text>");
				}
			}
			// Reached only when no early return happened, so the Print block is always closed.
			rowStr.append("  </Print>");
		}
		return rowStr.toString();
	}
}
