/*
 * Translates device-type and resource-category code strings into short labels through chained
 * conditional expressions compared with equalsIgnoreCase. Both methods are static and keep no
 * state. Both fall back to an empty string, so a null or unlisted code returns "" instead of
 * throwing.
 */
package com.talrivex.ui.pub;

public class DeviceTypes {

	
	/**
	 * Each code is tested in written order and the first match supplies the label. Every code
	 * appears once, so reordering the branches would not change any result. Labels are not unique:
	 * 7005 and 160001 both give MSC, 160010 and 160014 give OMC, and 8101 and 160015 give DNS, so
	 * a label cannot be mapped back to one code.
	 */
	public static String getDeviceTypeName(String deviceTypeCode) {
		// Many listed codes, such as 2001 and 170004, return "" just like an unknown code, so an
		// empty result does not show whether the code was recognised. Labels are returned exactly
		// as written, so 20021 yields "CCP " with its trailing space.
		return "2001".equalsIgnoreCase(deviceTypeCode) ? "" : "2002".equalsIgnoreCase(deviceTypeCode) ? "REMOTEMODULEOFFICE" : "2003".equalsIgnoreCase(deviceTypeCode) ? "PBX" : "3002".equalsIgnoreCase(deviceTypeCode) ? ""
				: "4011".equalsIgnoreCase(deviceTypeCode) ? "DDN" : "4021".equalsIgnoreCase(deviceTypeCode) ? "FR" : "4031".equalsIgnoreCase(deviceTypeCode) ? "ATM" : "6001".equalsIgnoreCase(deviceTypeCode) ? "OLT"
						: "6002".equalsIgnoreCase(deviceTypeCode) ? "ONU" : "6021".equalsIgnoreCase(deviceTypeCode) ? "DSLAM" : "6031".equalsIgnoreCase(deviceTypeCode) ? "NGNAn" : "6041".equalsIgnoreCase(deviceTypeCode) ? ""
								: "6042".equalsIgnoreCase(deviceTypeCode) ? "" : "7001".equalsIgnoreCase(deviceTypeCode) ? "" : "7002".equalsIgnoreCase(deviceTypeCode) ? "" : "7003".equalsIgnoreCase(deviceTypeCode) ? ""
										: "7004".equalsIgnoreCase(deviceTypeCode) ? "" : "7005".equalsIgnoreCase(deviceTypeCode) ? "MSC" : "7011".equalsIgnoreCase(deviceTypeCode) ? "" : "7012".equalsIgnoreCase(deviceTypeCode) ? ""
												: "8101".equalsIgnoreCase(deviceTypeCode) ? "DNS" : "8021".equalsIgnoreCase(deviceTypeCode) ? "" : "8201".equalsIgnoreCase(deviceTypeCode) ? "RADIUS" : "9011"
														.equalsIgnoreCase(deviceTypeCode) ? "" : "9023".equalsIgnoreCase(deviceTypeCode) ? "" : "9025".equalsIgnoreCase(deviceTypeCode) ? "SBC" : "20011"
														.equalsIgnoreCase(deviceTypeCode) ? "MDF" : "20012".equalsIgnoreCase(deviceTypeCode) ? "DDF" : "20013".equalsIgnoreCase(deviceTypeCode) ? "ODF" : "20014"
														.equalsIgnoreCase(deviceTypeCode) ? "VDF" : "20015".equalsIgnoreCase(deviceTypeCode) ? "IDF" : "20016".equalsIgnoreCase(deviceTypeCode) ? "" : "20017"
														.equalsIgnoreCase(deviceTypeCode) ? "ODD" : "20018".equalsIgnoreCase(deviceTypeCode) ? "GDC" : "20020".equalsIgnoreCase(deviceTypeCode) ? "GZDH" : "20021"
														.equalsIgnoreCase(deviceTypeCode) ? "CCP " : "20022".equalsIgnoreCase(deviceTypeCode) ? "DP" : "20041".equalsIgnoreCase(deviceTypeCode) ? "GJ" : "20042"
														.equalsIgnoreCase(deviceTypeCode) ? "GF" : "30001".equalsIgnoreCase(deviceTypeCode) ? "AP" : "30002".equalsIgnoreCase(deviceTypeCode) ? "AC" : "150001"
														.equalsIgnoreCase(deviceTypeCode) ? "BTS" : "150002".equalsIgnoreCase(deviceTypeCode) ? "NODEB" : "150003".equalsIgnoreCase(deviceTypeCode) ? "PCU" : "150004"
														.equalsIgnoreCase(deviceTypeCode) ? "REPEATOR" : "150005".equalsIgnoreCase(deviceTypeCode) ? "" : "150006".equalsIgnoreCase(deviceTypeCode) ? "BBU" : "150007"
														.equalsIgnoreCase(deviceTypeCode) ? "RRU" : "160001".equalsIgnoreCase(deviceTypeCode) ? "MSC" : "160002".equalsIgnoreCase(deviceTypeCode) ? "HLR" : "160003"
														.equalsIgnoreCase(deviceTypeCode) ? "MGW" : "160004".equalsIgnoreCase(deviceTypeCode) ? "MSCSERVER" : "160005".equalsIgnoreCase(deviceTypeCode) ? "SMSC" : "160006"
														.equalsIgnoreCase(deviceTypeCode) ? "GGSN" : "160007".equalsIgnoreCase(deviceTypeCode) ? "SGSN" : "160008".equalsIgnoreCase(deviceTypeCode) ? "CG" : "160009"
														.equalsIgnoreCase(deviceTypeCode) ? "BG" : "160010".equalsIgnoreCase(deviceTypeCode) ? "OMC" : "160011".equalsIgnoreCase(deviceTypeCode) ? "BSC" : "160012"
														.equalsIgnoreCase(deviceTypeCode) ? "CE" : "160013".equalsIgnoreCase(deviceTypeCode) ? "" : "160014".equalsIgnoreCase(deviceTypeCode) ? "OMC" : "160015"
														.equalsIgnoreCase(deviceTypeCode) ? "DNS" : "160016".equalsIgnoreCase(deviceTypeCode) ? "RNC" : "170001".equalsIgnoreCase(deviceTypeCode) ? "" : "170002"
														.equalsIgnoreCase(deviceTypeCode) ? "" : "170003".equalsIgnoreCase(deviceTypeCode) ? "" : "170004".equalsIgnoreCase(deviceTypeCode) ? "" : "";
	}

	// "transmit" for transmission codes, "dn" for the 50xx group, otherwise empty
	public static String getResourceCategory(String resourceCategoryCode) {
        
        // The transmit group is checked before the dn group, and the two share no code. Example:
        // "1008" returns transmit, "5033" returns dn, and "6001", absent from both groups, returns
        // "". The code 20014 is tested here alongside the 100x codes, while getDeviceTypeName
        // separately maps 20014 to VDF; the two methods share no table.
        return "20014".equalsIgnoreCase(resourceCategoryCode) || "1001".equalsIgnoreCase(resourceCategoryCode) || "1002".equalsIgnoreCase(resourceCategoryCode)
                || "1003".equalsIgnoreCase(resourceCategoryCode) || "1004".equalsIgnoreCase(resourceCategoryCode) || "1008".equalsIgnoreCase(resourceCategoryCode)
                || "1009".equalsIgnoreCase(resourceCategoryCode) || "1005".equalsIgnoreCase(resourceCategoryCode) ? "transmit" 
                       : "5011".equalsIgnoreCase(resourceCategoryCode) || "5021".equalsIgnoreCase(resourceCategoryCode) || "5031".equalsIgnoreCase(resourceCategoryCode)
                       || "5033".equalsIgnoreCase(resourceCategoryCode) 
                || "5034".equalsIgnoreCase(resourceCategoryCode) || "5032".equalsIgnoreCase(resourceCategoryCode) ? "dn" : "";
            
	}

}
