/*
 * Builds XML label-print strings from maps of device or connection fields. Each method reads the
 * string values it needs from the map and checks for a code value (sn, aSn or zSn) before anything
 * is kept. With that code it returns one XML fragment. Without it, the method returns an empty
 * string and records an identifying value in the caller's list, except buildRowXml, which shows a
 * Toast. Callers can therefore treat "" as "not printable". The only state read from outside the
 * arguments is SysUser.getAreaName() and the current date.
 */
package com.talrivex.res.check.util;

import android.content.Context;
import android.widget.Toast;

import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.pub.ServiceCodes;
import com.talrivex.ui.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * 构建打印XML
 */
public class PrintXmlBuilder {

	/**
	 * 构建行xml
	 * @param map
	 * @param context 上下文 用于显示错误提示
	 * @return
	 */
	public static String buildRowXml(Map<String, String> map, Context context) {

		// The result is one row of type 6 whose text is a comma-joined run of up to ten map
		// values. A missing or empty value is written as a single space so the following values
		// keep their positions, e.g. sn "A1" with no localnetname or stationName starts the text
		// as "A1, , ,".
		StringBuilder xml = new StringBuilder();

		xml.append("<row>");
		xml.append("<type>").append("6").append("</type>");// 类型
		xml.append("<text>");

		// The result stays "" unless sn is present, so anything already written to the builder is
		// thrown away on the sn-missing path.
		String result = "";
		// Uses StringUtil.isEmpty, so a present but empty sn is rejected just like a missing one.
		if (!StringUtil.isEmpty(map.get("sn"))) {

			xml.append(map.get("sn")).append(",");// 二维码

			if (!StringUtil.isEmpty(map.get("localnetname"))) {
				xml.append(map.get("localnetname").toString()).append(",");
			} else {
				xml.append(" ").append(",");
			}

			if (!StringUtil.isEmpty(map.get("stationName"))) {
				xml.append(map.get("stationName").toString()).append(",");
			} else {
				xml.append(" ").append(",");
			}

			if (!StringUtil.isEmpty(map.get("name"))) {
				xml.append(map.get("name").toString()).append(",");
			} else {
				xml.append(" ").append(",");
			}
			
			if (!StringUtil.isEmpty(map.get("resSpecName"))) {
				xml.append(map.get("resSpecName").toString()).append(",");
			} else {
				xml.append(" ").append(",");
			}

			if (!StringUtil.isEmpty(map.get("factoryName"))) {
				xml.append(map.get("factoryName").toString());
			} else {
				xml.append(" ");
			}
			
			if (!StringUtil.isEmpty(map.get("modelName"))) {
				xml.append(map.get("modelName").toString()).append(",");
			} else {
				xml.append(" ").append(",");
			}
			
			if (!StringUtil.isEmpty(map.get("projectName"))) {
				xml.append(map.get("projectName").toString()).append(",");
			} else {
				xml.append(" ").append(",");
			}
			
			if (!StringUtil.isEmpty(map.get("assetCode"))) {
				xml.append(map.get("assetCode").toString()).append(",");
			} else {
				xml.append(" ").append(",");
			}

			// useDate is the last value, so no separator is written after it.
			if (!StringUtil.isEmpty(map.get("useDate"))) {
				xml.append(map.get("useDate").toString());
			} else {
				xml.append(" ");
			}

			// The closing tags are only written on this path; the unfinished builder is never
			// returned.
			xml.append("</text>").append("</row>");

			result = xml.toString();
		}
		else
		{
			// Needs a Context that can show UI. The caller still receives "" and has to stop on
			// its own.
			Toast.makeText(context,"未获取到该设备SN码", Toast.LENGTH_SHORT).show();
		}
		return result;


	}
	
	
	/**
	 * Picks one label layout by testing conditions in a fixed order, and the first match wins. The
	 * map's deviceType "1" is tested first, then resSpecClass against the ServiceCodes predicates
	 * and two literal codes, with a catch-all last. So a class accepted by two predicates always
	 * gets the earlier branch. Every branch needs sn to be non-null. If it is null, the device
	 * name is added to unList and "" is returned at once, so unList must be non-null whenever sn
	 * can be null.
	 */
	public static String buildDevicePrintXml(Map<String, String> map, String resSpecClass, String resSpecName, ArrayList<String> unList) {
		
		StringBuilder xml = new StringBuilder();
		
		// Tested before resSpecClass, so a map with deviceType "1" gets this layout whatever
		// resSpecClass is; equalsIgnoreCase on the literal also tolerates a null argument.
		if ("1".equalsIgnoreCase(StringUtil.toStringSafe(map.get("deviceType")))) {//终端
			
			String nameValue = StringUtil.toStringSafe(map.get("name"));// 设备名称
			
			
			xml.append("<Print>");
			xml.append("<PrintType>Platform_Area_Logo</PrintType>");
			// This is only a null test, unlike buildRowXml's emptiness test: an empty sn still
			// prints, with an empty Code element.
			if (map.get("sn") != null) {// 设备SN码
				xml.append("<Code>");
				xml.append(map.get("sn"));// 二维码
				xml.append("</Code>");
			} else {
				unList.add(nameValue);
				return "";
			}
			xml.append("<Text>");
			xml.append("客户端设备");
			xml.append("</Text>");
			xml.append("<Text>设备名称:");
			xml.append(nameValue);
			xml.append("</Text>");
			xml.append("<Text>维护单位:");
			xml.append(SysUser.getAreaName());// 所属区域名称
			xml.append("</Text>");
			xml.append("<Text>打印时间:");
			// A new formatter is created per call and uses the device's default time zone, so the
			// printed day follows the device clock.
			xml.append(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));// 当前时间
			xml.append("</Text>");
			xml.append("<Text>故障申报电话:");
			xml.append(StringUtil.toStringSafe("10019"));
			xml.append("</Text>");
			xml.append("</Print>");
		} else if (ServiceCodes.isAccessCode(resSpecClass)) {//管杆
			
			String nameValue = StringUtil.toStringSafe(map.get("name"));// 设备名称 --管线名称
			// Only this branch reads typeName. It prints one combined Text instead of separate
			// labelled lines.
			String typeValue =  StringUtil.toStringSafe(map.get("typeName"));// 管杆类型
			xml.append("<Print>");
			xml.append("<PrintType>Tube_Wells_Logo</PrintType>");
			if (map.get("sn") != null) {// 设备SN码
				xml.append("<Code>");
				xml.append(map.get("sn"));// 二维码
				xml.append("</Code>");
			} else {
				unList.add(nameValue);
				return "";
			}
			xml.append("<Text>");
			// Type and name are each written only when non-empty, and each is followed by "/". For
			// example, type "T" with an empty name gives "T/" followed by the area name.
			if (!StringUtil.isEmpty(typeValue)) {
				xml.append(typeValue);
				xml.append("/");
			}
			if (!StringUtil.isEmpty(nameValue)) {
				xml.append(nameValue);
				xml.append("/");
			}
			// The area name closes the text without a trailing slash, so with type and name both
			// empty the text is just the area name.
			xml.append(SysUser.getAreaName());// 所属区域名
			xml.append("</Text>");
			xml.append("</Print>");
		} else if (ServiceCodes.isXdslServiceCode(resSpecClass)) {
			
			String nameValue = StringUtil.toStringSafe(map.get("name"));// 设备名称
			
			xml.append("<Print>");
			xml.append("<PrintType>Transmission_Logo</PrintType>");
			if (map.get("sn") != null) {// 设备SN码
				xml.append("<Code>");
				xml.append(map.get("sn"));// 二维码
				xml.append("</Code>");
			} else {
				unList.add(nameValue);
				return "";
			}
			xml.append("<Text>");
			xml.append("传输设备");
			xml.append("</Text>");
			xml.append("<Text>设备名称:");
			xml.append(nameValue);
			xml.append("</Text>");
			xml.append("<Text>维护单位:");
			xml.append(SysUser.getAreaName());// 所属区域名称
			xml.append("</Text>");
			xml.append("<Text>打印时间:");
			xml.append(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));// 当前时间
			xml.append("</Text>");
			xml.append("</Print>");
		} else if (ServiceCodes.isPayTvCode(resSpecClass)) {

			String nameValue = StringUtil.toStringSafe(map.get("name"));// 设备名称
			xml.append("<Print>");
			xml.append("<PrintType>Data_Logo</PrintType>");
			if (map.get("sn") != null) {// 设备SN码
				xml.append("<Code>");
				xml.append(map.get("sn"));// 二维码
				xml.append("</Code>");
			} else {
				unList.add(nameValue);
				return "";
			}
			xml.append("<Text>");
			xml.append("数据设备");
			xml.append("</Text>");
			xml.append("<Text>设备名称:");
			xml.append(nameValue);
			xml.append("</Text>");
			xml.append("<Text>设备属性:");
			// netAttrName goes through toStringSafe, so a missing key does not stop the label from
			// being built.
			xml.append(StringUtil.toStringSafe(map.get("netAttrName")));
			xml.append("</Text>");
			xml.append("<Text>维护单位:");
			xml.append(SysUser.getAreaName());// 所属区域名称
			xml.append("</Text>");
			xml.append("<Text>打印时间:");
			xml.append(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));// 当前时间
			xml.append("</Text>");
			xml.append("</Print>");
		} else if (ServiceCodes.isBusinessCode(resSpecClass)) {

			String nameValue = StringUtil.toStringSafe(map.get("name"));// 设备名称
			xml.append("<Print>");
			xml.append("<PrintType>Wireless_Logo</PrintType>");
			if (map.get("sn") != null) {// 设备SN码
				xml.append("<Code>");
				xml.append(map.get("sn"));// 二维码
				xml.append("</Code>");
			} else {
				unList.add(nameValue);
				return "";
			}
			xml.append("<Text>");
			xml.append("移动网设备");
			xml.append("</Text>");
			xml.append("<Text>设备名称:");
			xml.append(nameValue);
			xml.append("</Text>");
			xml.append("<Text>维护单位:");
			xml.append(SysUser.getAreaName());// 所属区域名称
			xml.append("</Text>");
			xml.append("<Text>打印时间:");
			xml.append(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));// 当前时间
			xml.append("</Text>");
			xml.append("</Print>");
		} else if(ServiceCodes.isCityCode(resSpecClass) || ServiceCodes.isMobileCode(resSpecClass) 
				|| ServiceCodes.isFixedPhoneCode(resSpecClass)) {
			
			String nameValue = StringUtil.toStringSafe(map.get("name"));// 设备名称
			xml.append("<Print>");
			xml.append("<PrintType>Mobile_Network_Logo</PrintType>");
			if (map.get("sn") != null) {// 设备SN码
				xml.append("<Code>");
				xml.append(map.get("sn"));// 二维码
				xml.append("</Code>");
			} else {
				unList.add(nameValue);
				return "";
			}
			xml.append("<Text>");
			// The fixed-phone test comes first, so a class accepted by both predicates gets this
			// heading.
			if (ServiceCodes.isFixedPhoneCode(resSpecClass)) {
				xml.append("移网核心设备");
			} else if (ServiceCodes.isMobileCode(resSpecClass)) {
				xml.append("固网核心设备");
			} else {
				// Only the city-code case reaches here. It prints the resSpecName argument, not a
				// map value.
				xml.append(StringUtil.toStringSafe(resSpecName));
			}
			xml.append("</Text>");
			xml.append("<Text>设备名称:");
			xml.append(nameValue);
			xml.append("</Text>");
			xml.append("<Text>维护单位:");
			xml.append(SysUser.getAreaName());// 所属区域名称
			xml.append("</Text>");
			xml.append("<Text>打印时间:");
			xml.append(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));// 当前时间
			xml.append("</Text>");
			xml.append("</Print>");

		} else if("201806".equalsIgnoreCase(resSpecClass)) {
			
			String nameValue = StringUtil.toStringSafe(map.get("name"));// 设备名称
			xml.append("<Print>");
			xml.append("<PrintType>Platform_Area_Logo</PrintType>");
			if (map.get("sn") != null) {// 设备SN码
				xml.append("<Code>");
				xml.append(map.get("sn"));// 二维码
				xml.append("</Code>");
			} else {
				unList.add(nameValue);
				return "";
			}
			xml.append("<Text>");
			xml.append("业务平台设备");
			xml.append("</Text>");
			xml.append("<Text>设备名称:");
			xml.append(nameValue);
			xml.append("</Text>");
			xml.append("<Text>设备型号:");
			// This layout adds the model line that the other device layouts leave out.
			xml.append(StringUtil.toStringSafe(map.get("modelName")));
			xml.append("</Text>");
			xml.append("<Text>维护单位:");
			xml.append(SysUser.getAreaName());// 所属区域名称
			xml.append("</Text>");
			xml.append("<Text>打印时间:");
			xml.append(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));// 当前时间
			xml.append("</Text>");
			xml.append("</Print>");
		} else if("201802".equalsIgnoreCase(resSpecClass)) {

			String nameValue = StringUtil.toStringSafe(map.get("name"));// 设备名称
			xml.append("<Print>");
			// Output matches the catch-all branch below: the heading is the resSpecName argument
			// and the print type is the same.
			xml.append("<PrintType>Indoor_eqLogo</PrintType>");
			if (map.get("sn") != null) {// 设备SN码
				xml.append("<Code>");
				xml.append(map.get("sn"));// 二维码
				xml.append("</Code>");
			} else {
				unList.add(nameValue);
				return "";
			}

			xml.append("<Text>");
			xml.append(StringUtil.toStringSafe(resSpecName));// 资源大类
			xml.append("</Text>");
			xml.append("<Text>设备名称:");
			xml.append(nameValue);
			xml.append("</Text>");
			xml.append("<Text>维护单位:");
			xml.append(SysUser.getAreaName());// 所属区域名称
			xml.append("</Text>");
			xml.append("<Text>打印时间:");
			xml.append(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));// 当前时间
			xml.append("</Text>");
			xml.append("</Print>");
		}else if(ServiceCodes.isNgnCode(resSpecClass)){//动力配套设备

            // Same shape as the other device branches, but with a fixed heading instead of
            // resSpecName.
            String nameValue = StringUtil.toStringSafe(map.get("name"));// 设备名称
            xml.append("<Print>");
            xml.append("<PrintType>Power_eqLogo</PrintType>");
            if (map.get("sn") != null) {// 设备SN码
                xml.append("<Code>");
                xml.append(map.get("sn"));// 二维码
                xml.append("</Code>");
            } else {
                unList.add(nameValue);
                return "";
            }

            xml.append("<Text>");
            xml.append("动力配套设备");// 资源大类
            xml.append("</Text>");
            xml.append("<Text>设备名称:");
            xml.append(nameValue);
            xml.append("</Text>");
            xml.append("<Text>维护单位:");
            xml.append(SysUser.getAreaName());// 所属区域名称
            xml.append("</Text>");
            xml.append("<Text>打印时间:");
            xml.append(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));// 当前时间
            xml.append("</Text>");
            xml.append("</Print>");
        }
		else {

			// Catch-all for any class no earlier test matched, including a null resSpecClass if
			// the ServiceCodes predicates return false for it.
			String nameValue = StringUtil.toStringSafe(map.get("name"));// 设备名称
			xml.append("<Print>");
			xml.append("<PrintType>Indoor_eqLogo</PrintType>");
			if (map.get("sn") != null) {// 设备SN码
				xml.append("<Code>");
				xml.append(map.get("sn"));// 二维码
				xml.append("</Code>");
			} else {
				unList.add(nameValue);
				return "";
			}

			xml.append("<Text>");
			xml.append(StringUtil.toStringSafe(resSpecName));// 资源大类
			xml.append("</Text>");
			xml.append("<Text>设备名称:");
			xml.append(nameValue);
			xml.append("</Text>");
			xml.append("<Text>维护单位:");
			xml.append(SysUser.getAreaName());// 所属区域名称
			xml.append("</Text>");
			xml.append("<Text>打印时间:");
			xml.append(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));// 当前时间
			xml.append("</Text>");
			xml.append("</Print>");
		}
		// Reached only when the chosen branch found an sn. Every sn-missing path has already
		// returned "".
		return xml.toString();
	}
	
	/**
	 * 二维码2D码
	 * 
	 * @param map
	 * @param unList
	 * @return
	 */
	public static String buildQrPrintXml(Map<String, String> map,
			ArrayList<String> unList) {

		// The fragment starts with two ASCII spaces and each child element is preceded by a
		// full-width space; attribute values use single quotes. The CodeType value is fixed for
		// every label.
		StringBuilder xml = new StringBuilder();
		xml.append("  <Print>").append("　<CodeType name='资源类型'>1004</CodeType>");
		// Read before the sn test because it is the value recorded in unList when the label cannot
		// be built.
		String nameValue = StringUtil.toStringSafe(map.get("name"));// 设备名称

		String result = "";
		// Uses an emptiness test, so an empty sn also sends the name to unList.
		if (!StringUtil.isEmpty(map.get("sn"))) {

			xml.append("　<QRCode name='二维码'>").append(map.get("sn")).append("</QRCode>");// 二维码

			// Each Text carries a name attribute. A missing value is written as one space so the
			// element is never empty.
			xml.append("　<Text name='局站名称'>");
			if (!StringUtil.isEmpty(map.get("stationName"))) {
				xml.append(map.get("stationName")).append("</Text>");
			} else {
				xml.append(" ").append("</Text>");
			}

			xml.append("　<Text name='设备类型'>");
			if (!StringUtil.isEmpty(map.get("resSpecName"))) {
				xml.append(map.get("resSpecName")).append("</Text>");
			} else {
				xml.append(" ").append("</Text>");
			}
			xml.append("　<Text name='设备名称'>");
			// The visible prefix is written before the value check, so an empty name still prints
			// the prefix followed by a space.
			xml.append("设备名称:");
			if (!StringUtil.isEmpty(nameValue)) {
				xml.append(nameValue).append("</Text>");
			} else {
				xml.append(" ").append("</Text>");
			}

			xml.append("　<Text name='厂商'>");
			xml.append("厂商:");
			if (!StringUtil.isEmpty(map.get("factoryName"))) {
				xml.append(map.get("factoryName")).append("</Text>");
			} else {
				xml.append(" ").append("</Text>");
			}
			
			xml.append("　<Text name='工程期别'>");
			xml.append("工程期别:");
			if (!StringUtil.isEmpty(map.get("projectName"))) {
				xml.append(map.get("projectName")).append("</Text>");
			} else {
				xml.append(" ").append("</Text>");
			}
			
			xml.append("　<Text name='资产编号'>");
			xml.append("资产编号:");
			if (!StringUtil.isEmpty(map.get("assetCode"))) {
				xml.append(map.get("assetCode")).append("</Text>");
			} else {
				xml.append(" ").append("</Text>");
			}
			
			xml.append("　<Text name='启用时间'>");
			xml.append("启用时间:");
			if (!StringUtil.isEmpty(map.get("useDate"))) {
				xml.append(map.get("useDate")).append("</Text>");
			} else {
				xml.append(" ").append("</Text>");
			}

			xml.append("  </Print>");
			result = xml.toString();
		}
		else
		{
			unList.add(nameValue);
		}

		// Either the full fragment or "", never a partial one.
		return result;
	}
	
	/**
	 * 构建收发单
	 * 
	 * @param map
	 * @param unList
	 * @param context 上下文 用于显示错误提示
	 * return
	 */
	public static String buildF3sPrintXml(Map<String, String> map,
			ArrayList<String> unList, Context context) {


		// Produces two Print elements for one connection, the first keyed by aSn and the second by
		// zSn. Both codes are needed: if either is missing, nothing is returned and the connection
		// id is added to unList once.
		StringBuilder xml = new StringBuilder();
		xml.append("  <Print>").append("　<CodeType name='资源类型'>F3S</CodeType>");

		// The value recorded on failure is physicalConnId, not a device name.
		String nameValue = StringUtil.toStringSafe(map.get("physicalConnId"));// 物理连接ID
		String result="";
		if (!StringUtil.isEmpty(map.get("aSn")))
		{
			// On the A-side label, aResName fills the local-terminal line and zResName the far-end
			// line.
			xml.append("　<QRCode name='二维码'>").append(map.get("aSn")).append("</QRCode>");// A--Z
			xml.append("　<Text name='业务名称'>");
			if (!StringUtil.isEmpty(map.get("aBusiInfo"))) {
				xml.append(map.get("aBusiInfo")).append("</Text>");
			} else {
				xml.append(" ").append("</Text>");
			}

			xml.append("　<Text name='本端端子'>");
			xml.append("本端端子:");
			if (!StringUtil.isEmpty(map.get("aResName"))) {
				xml.append(map.get("aResName")).append("</Text>");
			} else {
				xml.append(" ").append("</Text>");
			}
			xml.append("　<Text name='对端端子'>");
			xml.append("对端端子:");
			if (!StringUtil.isEmpty(map.get("zResName"))) {
				xml.append(map.get("zResName")).append("</Text>");
			} else {
				xml.append(" ").append("</Text>");
			}

			xml.append("  </Print>");
			// The second element is opened before zSn is checked. If zSn is missing, this and the
			// whole first element are dropped along with the builder.
			xml.append("  <Print>").append("　<CodeType name='资源类型'>F3S</CodeType>");
			if (!StringUtil.isEmpty(map.get("zSn")))
			{
				xml.append("　<QRCode name='二维码'>").append(map.get("zSn")).append("</QRCode>");// Z--A
				xml.append("　<Text name='业务名称'>");
				if (!StringUtil.isEmpty(map.get("zBusiInfo"))) {
					xml.append(map.get("zBusiInfo")).append("</Text>");
				} else {
					xml.append(" ").append("</Text>");
				}

				xml.append("　<Text name='本端端子'>");
				xml.append("本端端子:");
				// The Z-side label swaps the two terminal names, so each label lists its own end
				// first.
				if (!StringUtil.isEmpty(map.get("zResName"))) {
					xml.append(map.get("zResName")).append("</Text>");
				} else {
					xml.append(" ").append("</Text>");
				}
				xml.append("　<Text name='对端端子'>");
				xml.append("对端端子:");
				if (!StringUtil.isEmpty(map.get("aResName"))) {
					xml.append(map.get("aResName")).append("</Text>");
				} else {
					xml.append(" ").append("</Text>");
				}

				xml.append("  </Print>");
				// result is set only when both ends had a code.
				result =  xml.toString();
			}
			else
			{
				unList.add(nameValue);
			}
		}
		else
		{
			unList.add(nameValue);
		}
		return result;
	}
	
	/**
	 * 电信实体打印构建或 连接打印
	 * 
	 * @param map
	 * @param unList
	 * @param code 资源规格编码
	 * @return
	 */
	public static String buildEntityPrintXml(Map<String, String> map,
			ArrayList<String> unList, String code) {
		// Builds one entity label. The field set depends on whether code passes
		// ServiceCodes.isAccessCode. A null sn adds the name to unList and returns "".
		StringBuilder xml = new StringBuilder();
		String nameValue = StringUtil.toStringSafe(map.get("name"));// 设备名称
		xml.append("<Print>");
		
		// The same EntityTypeId is written for every code.
		xml.append("<EntityTypeId>38_60_1_SC</EntityTypeId>");
		
		String result = "";
		// Null test only; an empty sn still produces a label.
		if (map.get("sn") != null) {// 设备SN码
			xml.append("<Code>");
			xml.append(map.get("sn"));// 二维码(SN码)
			xml.append("</Code>");
			xml.append("<Text>");
			xml.append(StringUtil.toStringSafe(map.get("localNetName")));// 网络名称
			xml.append("</Text>");
			
			//如果资源规格编码是管道资源就添加管杆相关字段
			if (ServiceCodes.isAccessCode(code)) {
				xml.append("<Text>管杆类型:");
				xml.append(StringUtil.toStringSafe(map.get("typeName")));
				xml.append("</Text>");
				
				xml.append("<Text>管杆编码:");
				xml.append(StringUtil.toStringSafe(map.get("code")));
				xml.append("</Text>");
				
				xml.append("<Text>产权性质:");
				// This branch reads propertyTypeName, while the other branch reads
				// propertyRightTypeName. The map must carry the key that matches its branch, or
				// the line prints whatever toStringSafe returns for null.
				xml.append(StringUtil.toStringSafe(map.get("propertyTypeName")));
				xml.append("</Text>");
				
				xml.append("<Text>项目编码:");
				xml.append(StringUtil.toStringSafe(map.get("projectCode")));
				xml.append("</Text>");
				
				xml.append("<Text>资产标签号:");
				xml.append(StringUtil.toStringSafe(map.get("assetCode")));
				xml.append("</Text>");
				
				xml.append("<Text>验收时间:");
				xml.append(StringUtil.toStringSafe(map.get("useDate")));
				xml.append("</Text>");
				
			}
			else  //其它设备按资源规格编码取不同的设备类型
			{
				// typeName is the default and is replaced only for the listed codes. If a
				// replacement key is absent, deviceType becomes null and toStringSafe handles it.
				String deviceType = map.get("typeName");
				if ("208601".equalsIgnoreCase(code) || "204014".equalsIgnoreCase(code)
						|| "204015".equalsIgnoreCase(code)) {// 空调/暖通
					deviceType = map.get("airConditionType");
				} else if ("208503".equalsIgnoreCase(code) || "204019".equalsIgnoreCase(code)
						|| "204005".equalsIgnoreCase(code)) {// 配电设备
					deviceType = map.get("powerSwitchTypeName");
				} else if ("208502".equalsIgnoreCase(code)) {// 电池
					deviceType = map.get("batteryTypeName");
				} else if ("201806".equalsIgnoreCase(code)) {// 业务平台设备
					deviceType = map.get("otherDeviceTypeName");
				}
				
				xml.append("<Text>设备类型:");
				xml.append(StringUtil.toStringSafe(deviceType));
				xml.append("</Text>");
				
				xml.append("<Text>设备编码:");
				xml.append(StringUtil.toStringSafe(map.get("code")));
				xml.append("</Text>");
				
				xml.append("<Text>产权性质:");
				xml.append(StringUtil.toStringSafe(map.get("propertyRightTypeName")));
				xml.append("</Text>");
				
				xml.append("<Text>项目编码:");
				xml.append(StringUtil.toStringSafe(map.get("projectCode")));
				xml.append("</Text>");
				
				xml.append("<Text>资产标签号:");
				xml.append(StringUtil.toStringSafe(map.get("assetCode")));
				xml.append("</Text>");
				
				xml.append("<Text>验收时间:");
				xml.append(StringUtil.toStringSafe(map.get("useDate")));
				xml.append("</Text>");
				
			}
			
			
			xml.append("</Print>");
			result = xml.toString();
		} else {
			unList.add(nameValue);
		}
		
		

		return result;
	}
    //光跳纤打印

    /**
     * 构建光跳纤资源编码SN码
     * @param jumperInfo
     * @return
     */
    public static String buildLightJumperPrintXml(Map<String, String> jumperInfo,
                                           ArrayList<String> unPrintJumperArr) {
        // Builds a single label keyed by aSn. On a null aSn it records aResName in
        // unPrintJumperArr and returns "".
        StringBuilder printStr = new StringBuilder();
        String result = "";
        printStr.append("<Print>");
        printStr.append("<PrintType>Light_Jumper_Logo</PrintType>");
        if (jumperInfo.get("aSn") != null) {
            printStr.append("<Code>");
            printStr.append(jumperInfo.get("aSn"));// 二维码
            printStr.append("</Code>");
            printStr.append("<Text>本端:");
            // A null terminal name leaves the line as just its label text; no placeholder is
            // written.
            if (jumperInfo.get("aResName") != null) {
                printStr.append(jumperInfo.get("aResName"));
            }
            printStr.append("</Text>");
            printStr.append("<Text>对端:");
            if (jumperInfo.get("zResName") != null) {
                printStr.append(jumperInfo.get("zResName"));
            }
            printStr.append("</Text>");
            printStr.append("<Text>");
            // The business type and access number are joined with "/". For example, "B" and "9"
            // give "B/9", and a missing business type gives "/9".
            if (!StringUtil.isEmpty(jumperInfo.get("busiTypeName"))) {
                printStr.append(StringUtil.toStringSafe(jumperInfo.get("busiTypeName")));
            }
            if (!StringUtil.isEmpty(jumperInfo.get("accNbr"))) {
                printStr.append(StringUtil.toStringSafe("/" + jumperInfo.get("accNbr")));
            }
            printStr.append("</Text>");
            printStr.append("</Print>");
            result = printStr.toString();
        } else {
            // The recorded value is aResName, since there is no single name field for a jumper.
            unPrintJumperArr.add(StringUtil.toStringSafe(jumperInfo.get("aResName")));
        }
        return result;
    }
}
