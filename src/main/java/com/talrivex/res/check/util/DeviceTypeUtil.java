/*
 * Maps numeric device-type code strings to short category strings: a type name, whether the code
 * is one of eight listed codes, a connection kind, and a resource category. Every method is static
 * and stateless, and every comparison ignores case. ParamsUtil builds its list-name values from
 * getDeviceTypeName and getResourceCategory, so changing a returned string here changes the bundle
 * values built there. getDeviceTypeName and getResourceCategory accept null. isSpecialDevice and
 * getConnectionKind call methods on the argument, so they need a non-null code.
 */
package com.talrivex.res.check.util;

/**
 * 设备分类工具类
 */
public class DeviceTypeUtil {

    /**
     * Each check puts the literal first, so a null or unknown code matches nothing and falls
     * through to "device" instead of throwing. No code appears in two branches, so reordering them
     * does not change any result. For example, "6001" gives "olt_device" and "150002" gives "bts".
     * "1003" gives "transmit_device", but "1001" and "1002" have no branch of their own and give
     * "device".
     */
    public static String getDeviceTypeName(String deviceType) {
        String result;
        if ("4011".equalsIgnoreCase(deviceType)
            || "4021".equalsIgnoreCase(deviceType)
            || "4031".equalsIgnoreCase(deviceType)
            || "4041".equalsIgnoreCase(deviceType)) {
            result = "dn_device";
        }
        else if ("5011".equalsIgnoreCase(deviceType)
                 || "5021".equalsIgnoreCase(deviceType)
                 || "5031".equalsIgnoreCase(deviceType)
                 || "5032".equalsIgnoreCase(deviceType)
                 || "5033".equalsIgnoreCase(deviceType)
                 || "5034".equalsIgnoreCase(deviceType)) {
            result = "ip_device";
        }
        else if ("150001".equalsIgnoreCase(deviceType)
                 || "150002".equalsIgnoreCase(deviceType)
                 || "150005".equalsIgnoreCase(deviceType)) {
            result = "bts";
        } else if ("150003".equalsIgnoreCase(deviceType)) {
            result = "pcu";
        } else if ("150004".equalsIgnoreCase(deviceType)) {
            result = "repeator";
        } else if ("160001".equalsIgnoreCase(deviceType)) {
            result = "msc";
        } else if ("160002".equalsIgnoreCase(deviceType)) {
            result = "hlr";
        } else if ("160003".equalsIgnoreCase(deviceType)) {
            result = "mgw";
        } else if ("160004".equalsIgnoreCase(deviceType)) {
            result = "mscserver";
        } else if ("160005".equalsIgnoreCase(deviceType)) {
            result = "smsc";
        } else if ("160006".equalsIgnoreCase(deviceType)) {
            result = "ggsn";
        } else if ("160007".equalsIgnoreCase(deviceType)) {
            result = "sgsn";
        } else if ("160008".equalsIgnoreCase(deviceType)) {
            result = "cg";
        } else if ("160009".equalsIgnoreCase(deviceType)) {
            result = "bg";
        } else if ("160010".equalsIgnoreCase(deviceType)) {
            result = "omc";
        } else if ("160011".equalsIgnoreCase(deviceType)) {
            result = "bsc";
        }
        else if ("20051".equalsIgnoreCase(deviceType)) {
            result = "tejz";
        }
        else if ("30005".equalsIgnoreCase(deviceType)) {
            result = "electric_pole";
        } else if ("30003".equalsIgnoreCase(deviceType)) {
            result = "well";
        } else if ("91".equalsIgnoreCase(deviceType)) {
            result = "tejf";
        }
        else if ("140831".equalsIgnoreCase(deviceType)) {
            result = "power_source_device";
        }
        else if ("20013".equalsIgnoreCase(deviceType)) {
            result = "teodf";
        } else if ("20041".equalsIgnoreCase(deviceType)) {
            result = "tegjjx";
        }
        else if ("3001".equalsIgnoreCase(deviceType)) {
            result = "circuit";
        } else if ("6001".equalsIgnoreCase(deviceType)) {
            result = "olt_device";
        } else if ("6002".equalsIgnoreCase(deviceType)) {
            result = "onu_device";
        } else if ("20011".equalsIgnoreCase(deviceType)) {
            result = "temdf";
        } else if ("20020".equalsIgnoreCase(deviceType)) {
            result = "tegzdh";
        } else if ("20042".equalsIgnoreCase(deviceType)) {
            result = "tegfqh";
        } else if ("20017".equalsIgnoreCase(deviceType)) {
            result = "odd";
        }
        else if ("1003".equalsIgnoreCase(deviceType)) {
            result = "transmit_device";
        } else {
            result = "device";
        }

        return result;
    }

    /**
     * Returns true only for the eight codes 6001, 6002, 20011, 20013, 20017, 20020, 20041 and
     * 20042, and false for every other code. Each of these codes also has its own name in
     * getDeviceTypeName. deviceType is the receiver of equalsIgnoreCase, so passing null throws
     * NullPointerException.
     */
    public static boolean isSpecialDevice(String deviceType) {
        if (deviceType.equalsIgnoreCase("6001")
            || deviceType.equalsIgnoreCase("20013")
            || deviceType.equalsIgnoreCase("6002")
            || deviceType.equalsIgnoreCase("20011")
            || deviceType.equalsIgnoreCase("20042")
            || deviceType.equalsIgnoreCase("20017")
            || deviceType.equalsIgnoreCase("20020")
            || deviceType.equalsIgnoreCase("20041")) {
            return true;
        }
        return false;
    }

    /**
     * "6001" and "6002" give "port". Every other code gives "conn", including the other six codes
     * that isSpecialDevice accepts. A null code throws NullPointerException because it is
     * dereferenced.
     */
    public static String getConnectionKind(String deviceType) {
        if (deviceType.equalsIgnoreCase("6001")
            || deviceType.equalsIgnoreCase("6002")) {
            return "port";
        }
        return "conn";
    }

    /**
     * The resource category that prefixes the query node name: "transmit" for the transmission
     * codes (20014 and 1001 to 1009), "ip" for the IP codes (5011 to 5034), "" otherwise.
     */
    public static String getResourceCategory(String deviceType) {
        // The explicit null check is needed because String.matches is called on the argument, so
        // null safely reaches the final "". matches requires the whole string to fit the pattern.
        // So "1005" gives "transmit", while "1010" and "10010" do not match and fall through to
        // the IP check.
        if ("20014".equalsIgnoreCase(deviceType)
            || (deviceType != null && deviceType.matches("100[1-9]"))) {
            return "transmit";
        }
        if ("5011".equalsIgnoreCase(deviceType)
            || "5021".equalsIgnoreCase(deviceType)
            || "5031".equalsIgnoreCase(deviceType)
            || "5032".equalsIgnoreCase(deviceType)
            || "5033".equalsIgnoreCase(deviceType)
            || "5034".equalsIgnoreCase(deviceType)) {
            return "ip";
        }
        return "";
    }
}
