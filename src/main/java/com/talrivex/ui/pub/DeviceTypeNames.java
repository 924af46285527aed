/*
 * Maps device sub-type codes to display names and, for a few codes, to a group value. Each method
 * is a chain of string comparisons with no shared state. Both first return "" when
 * StringUtil.isEmpty reports the code empty, then test it against fixed literals one by one and
 * return "" when nothing matches. Many recognised codes also map to "", so an empty name does not
 * show whether a code was known. getTypeGroup lists far fewer codes than getTypeName, so most
 * named codes have no group, and 60002 has a group but no name.
 */
package com.talrivex.ui.pub;

import com.talrivex.ui.util.StringUtil;

/**
 * 设备小类名字的获取类
 */
public class DeviceTypeNames
{

    /**
     * 
     * 根据小类编号返回设备名称
     * 
     * @param typeCode 小类编号
     * @return 设备名称，未知时为空串
     */
    public static String getTypeName(String typeCode)
    {
        // The empty check runs before any literal comparison. Each literal is the receiver of
        // equalsIgnoreCase, so the comparisons themselves never dereference typeCode.
        if (StringUtil.isEmpty(typeCode))
        {
            // An empty code gets the same "" as an unknown one, so callers cannot tell the two
            // apart from the result.
            return "";
        }
        else if ("2001".equalsIgnoreCase(typeCode))
        {
            // Every literal is made of ASCII digits, so ignoring case never changes which branch
            // matches. Spaces are not trimmed, so " 2001" falls through to the final else.
            return "交换机";
        }
        else if ("2002".equalsIgnoreCase(typeCode))
        {
            return "远端模块局";
        }
        else if ("2003".equalsIgnoreCase(typeCode))
        {
            return "小总机";
        }
        else if ("3002".equalsIgnoreCase(typeCode))
        {
            // A recognised code can still yield "": 3002 and several codes below return exactly
            // what an unmatched code returns.
            return "";
        }
        else if ("4011".equalsIgnoreCase(typeCode))
        {
            return "DDN";
        }
        else if ("4021".equalsIgnoreCase(typeCode))
        {
            return "FR";
        }
        else if ("4031".equalsIgnoreCase(typeCode))
        {
            return "ATM";
        }
        else if ("6001".equalsIgnoreCase(typeCode))
        {
            return "OLT";
        }
        else if ("6002".equalsIgnoreCase(typeCode))
        {
            return "ONU";
        }
        else if ("6021".equalsIgnoreCase(typeCode))
        {
            return "DSLAM";
        }
        else if ("6031".equalsIgnoreCase(typeCode))
        {
            return "NGNAn";
        }
        else if ("6041".equalsIgnoreCase(typeCode))
        {
            return "";
        }
        else if ("6042".equalsIgnoreCase(typeCode))
        {
            return "";
        }
        else if ("7001".equalsIgnoreCase(typeCode))
        {
            return "";
        }
        else if ("7002".equalsIgnoreCase(typeCode))
        {
            return "";
        }
        else if ("7003".equalsIgnoreCase(typeCode))
        {
            return "";
        }
        else if ("7004".equalsIgnoreCase(typeCode))
        {
            return "";
        }
        else if ("7005".equalsIgnoreCase(typeCode))
        {
            // 7005 and 160001 both map to "MSC", so a name alone does not identify its code; the
            // same holds for DNS (8101, 160015) and OMC (160010, 160014).
            return "MSC";
        }
        else if ("7011".equalsIgnoreCase(typeCode))
        {
            return "";
        }
        else if ("7012".equalsIgnoreCase(typeCode))
        {
            return "";
        }
        else if ("8101".equalsIgnoreCase(typeCode))
        {
            // 8101 is tested before 8021. Every literal in the chain is distinct, so branch order
            // never changes a result, only how many comparisons run before a match.
            return "DNS";
        }
        else if ("8021".equalsIgnoreCase(typeCode))
        {
            return "";
        }
        else if ("8201".equalsIgnoreCase(typeCode))
        {
            return "RADIUS";
        }
        else if ("9011".equalsIgnoreCase(typeCode))
        {
            return "";
        }
        else if ("9023".equalsIgnoreCase(typeCode))
        {
            return "";
        }
        else if ("9025".equalsIgnoreCase(typeCode))
        {
            return "SBC";
        }
        else if ("20011".equalsIgnoreCase(typeCode))
        {
            // Five-digit codes start here. Matching compares whole strings, so "20011" never takes
            // the four-digit "2001" branch above.
            return "MDF";
        }
        else if ("20012".equalsIgnoreCase(typeCode))
        {
            return "DDF";
        }
        else if ("20013".equalsIgnoreCase(typeCode))
        {
            return "ODF";
        }
        else if ("20014".equalsIgnoreCase(typeCode))
        {
            return "VDF";
        }
        else if ("20015".equalsIgnoreCase(typeCode))
        {
            return "IDF";
        }
        else if ("20016".equalsIgnoreCase(typeCode))
        {
            return "";
        }
        else if ("20017".equalsIgnoreCase(typeCode))
        {
            return "分光器";
        }
        else if ("20018".equalsIgnoreCase(typeCode))
        {
            return "GDC";
        }
        else if ("20020".equalsIgnoreCase(typeCode))
        {
            // 20020 also appears in getTypeGroup, which returns "200" for it.
            return "光终端盒";
        }
        else if ("20021".equalsIgnoreCase(typeCode))
        {
            return "CCP ";
        }
        else if ("20022".equalsIgnoreCase(typeCode))
        {
            return "DP";
        }
        else if ("20041".equalsIgnoreCase(typeCode))
        {
            return "光交接箱";
        }
        else if ("20042".equalsIgnoreCase(typeCode))
        {
            return "光分纤盒";
        }
        else if ("30001".equalsIgnoreCase(typeCode))
        {
            return "AP";
        }
        else if ("30002".equalsIgnoreCase(typeCode))
        {
            return "AC";
        }
        else if ("150001".equalsIgnoreCase(typeCode))
        {
            // Six-digit codes start here. An unknown code passes every comparison in the chain
            // before it reaches the final else.
            return "BTS";
        }
        else if ("150002".equalsIgnoreCase(typeCode))
        {
            return "NODEB";
        }
        else if ("150003".equalsIgnoreCase(typeCode))
        {
            return "PCU";
        }
        else if ("150004".equalsIgnoreCase(typeCode))
        {
            return "REPEATOR";
        }
        else if ("150005".equalsIgnoreCase(typeCode))
        {
            return "";
        }
        else if ("150006".equalsIgnoreCase(typeCode))
        {
            return "BBU";
        }
        else if ("150007".equalsIgnoreCase(typeCode))
        {
            return "RRU";
        }
        else if ("160001".equalsIgnoreCase(typeCode))
        {
            return "MSC";
        }
        else if ("160002".equalsIgnoreCase(typeCode))
        {
            return "HLR";
        }
        else if ("160003".equalsIgnoreCase(typeCode))
        {
            return "MGW";
        }
        else if ("160004".equalsIgnoreCase(typeCode))
        {
            return "MSCSERVER";
        }
        else if ("160005".equalsIgnoreCase(typeCode))
        {
            return "SMSC";
        }
        else if ("160006".equalsIgnoreCase(typeCode))
        {
            return "GGSN";
        }
        else if ("160007".equalsIgnoreCase(typeCode))
        {
            return "SGSN";
        }
        else if ("160008".equalsIgnoreCase(typeCode))
        {
            return "CG";
        }
        // BG
        else if ("160009".equalsIgnoreCase(typeCode))
        {
            return "BG";
        }
        else if ("160010".equalsIgnoreCase(typeCode))
        {
            return "OMC";
        }
        else if ("160011".equalsIgnoreCase(typeCode))
        {
            return "BSC";
        }
        // CE
        else if ("160012".equalsIgnoreCase(typeCode))
        {
            return "CE";
        }
        else if ("160013".equalsIgnoreCase(typeCode))
        {
            return "";
        }
        else if ("160014".equalsIgnoreCase(typeCode))
        {
            return "OMC";
        }
        else if ("160015".equalsIgnoreCase(typeCode))
        {
            return "DNS";
        }
        // RNC
        else if ("160016".equalsIgnoreCase(typeCode))
        {
            return "RNC";
        }
        else if ("170001".equalsIgnoreCase(typeCode))
        {
            // 170001 to 170004 are matched explicitly, yet each returns "", the same as the final
            // else.
            return "";
        }
        else if ("170002".equalsIgnoreCase(typeCode))
        {
            return "";
        }
        else if ("170003".equalsIgnoreCase(typeCode))
        {
            return "";
        }
        else if ("170004".equalsIgnoreCase(typeCode))
        {
            return "";
        }
        else
        {
            // Fallback for any code not listed. Matching is textual, so a code with leading zeros
            // such as "02001" also lands here.
            return "";
        }
    }

    /**
     * 
     * 根据小类编号返回大类的value
     * 
     * @param typeCode 小类编号
     * @return 大类的value，未知时为空串
     */
    public static String getTypeGroup(String typeCode)
    {
        // Only six codes get a group. In each listed case the group is the code with its last two
        // digits removed: 20020 gives "200", 6002 gives "60" and 60002 gives "600". Every other
        // code gets "".
        if (StringUtil.isEmpty(typeCode))
        {
            return "";
        }
        // 光终端盒
        else if ("20020".equalsIgnoreCase(typeCode))
        {
            return "200";
        }
        // ONU
        else if ("6002".equalsIgnoreCase(typeCode))
        {
            // 6002 maps to "60", while 60002 further down maps to "600"; the codes differ only by
            // one zero, and getTypeName knows only 6002, as "ONU".
            return "60";
        }
        // 光分纤盒
        else if ("20042".equalsIgnoreCase(typeCode))
        {
            return "200";
        }
        // 光交接箱
        else if ("20041".equalsIgnoreCase(typeCode))
        {
            return "200";
        }
        // 分光器
        else if ("20017".equalsIgnoreCase(typeCode))
        {
            return "200";
        }
        else if ("60002".equalsIgnoreCase(typeCode))
        {
            // getTypeName has no branch for 60002, so this code gets a group here but an empty
            // name there.
            return "600";
        }
        else
        {
            // Every other code, including named ones such as 2001, gets "" here, so callers that
            // need a group must handle the empty result.
            return "";
        }
    }

}
