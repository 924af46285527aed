/*
 * Builds the Android Bundle that describes a device operation from an operation type and a
 * device-type code. The bundle always holds the code itself. For ADD or UPDATE on a listed code,
 * it adds a UI code string. For many UPDATE cases, it also adds a list name formed from a
 * DeviceTypeUtil string plus a suffix. A few codes get a fixed UI code whatever the operation. The
 * class keeps no state: each call returns a new bundle, so bundles are never shared.
 */
package com.talrivex.res.check.util;

import android.os.Bundle;


import java.io.Serializable;

public class ParamsUtil implements
        Serializable {

    /**
     * Bundle key for the UI code string that initParams chooses from the device code and
     * operation. It is absent when no branch applies.
     */
    public static final String PARAMS_UI_CODE = "UI_CODE";

    public static final String PARAMS_INTERFACE = "INTERFACE";

    /**
     * Bundle key under which initParams stores the raw device code, unchanged, on every call.
     */
    public static final String DEVICE_TYPE = "DEVICE_TYPE";

    /**
     * initParams compares type only with ADD and UPDATE. A QUERY or DELETE type, or any other
     * value, skips every type-dependent branch. The bundle then gets a UI code only for the few
     * codes whose branch ignores type.
     */
    public static final String OPERATION_QUERY = "QUERY";

    public static final String OPERATION_ADD = "ADD";

    public static final String OPERATION_UPDATE = "UPDATE";

    public static final String OPERATION_DELETE = "DELETE";

    /**
     * The key text is the same as the "DeviceForJson" suffix appended to many values, but the
     * suffix is written as a separate literal. Changing this constant renames the key without
     * changing the stored values.
     */
    public static final String QUERY_LIST_NAME = "DeviceForJson";

    /**
     * Only the first branch whose code matches runs, and no code appears in two branches, so their
     * order does not affect the result. The bundle ends up with one, two or three entries:
     * DEVICE_TYPE always, UI_CODE when a branch sets it, and QUERY_LIST_NAME only for certain
     * UPDATE cases.
     */
    public static Bundle initParams(String type, String deviceType) {
        Bundle param = new Bundle();
        // DEVICE_TYPE is stored before any branching, so it is present even for unknown or null
        // codes. A null code matches nothing, because every comparison puts the literal first, and
        // it yields a bundle whose DEVICE_TYPE is null.
        param.putString(ParamsUtil.DEVICE_TYPE, deviceType);
        if ("6001".equalsIgnoreCase(deviceType)) { // oltdevice
            // type is matched case-insensitively with the constant first, so "add" also matches. A
            // null type matches neither ADD nor UPDATE and leaves only DEVICE_TYPE.
            if (ParamsUtil.OPERATION_ADD.equalsIgnoreCase(type)) {
                //增加OLT设备
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40002392");
            } else if (ParamsUtil.OPERATION_UPDATE.equalsIgnoreCase(type)) {
                //详情修改OLT设备
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40002377");
                // Only UPDATE stores a list name; an ADD bundle has no QUERY_LIST_NAME entry. The
                // value is the name DeviceTypeUtil gives for this code followed by
                // "DeviceForJson".
                param.putString(ParamsUtil.QUERY_LIST_NAME, DeviceTypeUtil
                        .getDeviceTypeName(deviceType) + "DeviceForJson");
            }
        } else if ("6002".equalsIgnoreCase(deviceType)) {
            if (ParamsUtil.OPERATION_ADD.equalsIgnoreCase(type)) {
                //增加ONU设备
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40002325");
            } else if (ParamsUtil.OPERATION_UPDATE.equalsIgnoreCase(type)) {
                //详情修改ONU设备
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40002223");
                // getDeviceTypeName gives "onu_device" for 6002, so the stored list name is
                // "onu_deviceDeviceForJson".
                param.putString(ParamsUtil.QUERY_LIST_NAME, DeviceTypeUtil
                        .getDeviceTypeName(deviceType) + "DeviceForJson");
            }
        } else if ("6021".equalsIgnoreCase(deviceType)) {
            if (ParamsUtil.OPERATION_ADD.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40002459");
            } else if (ParamsUtil.OPERATION_UPDATE.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40002457");
                // 6021 has no branch in getDeviceTypeName, so the prefix is its fallback "device"
                // and the value is "deviceDeviceForJson".
                param.putString(ParamsUtil.QUERY_LIST_NAME, DeviceTypeUtil
                        .getDeviceTypeName(deviceType) + "DeviceForJson");
            }
        } else if ("170001".equalsIgnoreCase(deviceType)
                   || "170003".equalsIgnoreCase(deviceType)
                   || "170004".equalsIgnoreCase(deviceType)) {
            // All three codes share one pair of UI codes. UPDATE stores no list name for them.
            if (ParamsUtil.OPERATION_ADD.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40002471");
            } else if (ParamsUtil.OPERATION_UPDATE.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40002469");
            }
        } else if ("20017".equalsIgnoreCase(deviceType)) {
            if (ParamsUtil.OPERATION_ADD.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40002606");
            } else if (ParamsUtil.OPERATION_UPDATE.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40002604");
                // This code uses the shorter "ForJson" suffix. getDeviceTypeName gives "odd", so
                // the value is "oddForJson".
                param.putString(ParamsUtil.QUERY_LIST_NAME, DeviceTypeUtil
                        .getDeviceTypeName(deviceType) + "ForJson");
            }
        } else if ("20041".equalsIgnoreCase(deviceType)) {
            if (ParamsUtil.OPERATION_ADD.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40002610");
            } else if (ParamsUtil.OPERATION_UPDATE.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40002608");
                // With the "ForJson" suffix and the name "tegjjx", the value is "tegjjxForJson".
                // The 20020 branch below gives "tegzdhForJson" in the same way.
                param.putString(ParamsUtil.QUERY_LIST_NAME, DeviceTypeUtil
                        .getDeviceTypeName(deviceType) + "ForJson");
            }
        } else if ("20020".equalsIgnoreCase(deviceType)) {
            if (ParamsUtil.OPERATION_ADD.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40002614");
            } else if (ParamsUtil.OPERATION_UPDATE.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40002612");
                param.putString(ParamsUtil.QUERY_LIST_NAME, DeviceTypeUtil
                        .getDeviceTypeName(deviceType) + "ForJson");
            }
        } else if ("160008".equalsIgnoreCase(deviceType)) {
            if (ParamsUtil.OPERATION_ADD.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40002701");
            } else if (ParamsUtil.OPERATION_UPDATE.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40002699");
                // getDeviceTypeName gives "cg" for 160008, so the value is "cgDeviceForJson".
                param.putString(ParamsUtil.QUERY_LIST_NAME, DeviceTypeUtil
                        .getDeviceTypeName(deviceType) + "DeviceForJson");
            }
        } else if ("20021".equalsIgnoreCase(deviceType)) {
            if (ParamsUtil.OPERATION_ADD.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40002705");
            } else if (ParamsUtil.OPERATION_UPDATE.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40002703");
                // 20021 falls back to "device" in getDeviceTypeName, and with the "ForJson" suffix
                // the value is "deviceForJson".
                param.putString(ParamsUtil.QUERY_LIST_NAME, DeviceTypeUtil
                        .getDeviceTypeName(deviceType) + "ForJson");
            }
        } else if ("150001".equalsIgnoreCase(deviceType)
                   || "150002".equalsIgnoreCase(deviceType)
                   || "150005".equalsIgnoreCase(deviceType)) {
            // The three codes share UI codes. getDeviceTypeName also maps all three to "bts", so
            // each UPDATE gets the same list name, "btsDeviceForJson".
            if (ParamsUtil.OPERATION_ADD.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40002709");
            } else if (ParamsUtil.OPERATION_UPDATE.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40002707");
                param.putString(ParamsUtil.QUERY_LIST_NAME, DeviceTypeUtil
                        .getDeviceTypeName(deviceType) + "DeviceForJson");
            }
        } else if ("2003".equalsIgnoreCase(deviceType)) {
            // UPDATE here sets only the UI code and stores no list name.
            if (ParamsUtil.OPERATION_ADD.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40002713");
            } else if (ParamsUtil.OPERATION_UPDATE.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40002711");
            }
        } else if ("160004".equalsIgnoreCase(deviceType)) {
            if (ParamsUtil.OPERATION_ADD.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40002717");
            } else if (ParamsUtil.OPERATION_UPDATE.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40002715");
                // The name "mscserver" gives the value "mscserverDeviceForJson".
                param.putString(ParamsUtil.QUERY_LIST_NAME, DeviceTypeUtil
                        .getDeviceTypeName(deviceType) + "DeviceForJson");
            }
        } else if ("20016".equalsIgnoreCase(deviceType)) {
            if (ParamsUtil.OPERATION_ADD.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40002721");
            } else if (ParamsUtil.OPERATION_UPDATE.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40002719");
                // 20016 is not named by getDeviceTypeName, so the value is "deviceDeviceForJson".
                param.putString(ParamsUtil.QUERY_LIST_NAME, DeviceTypeUtil
                        .getDeviceTypeName(deviceType) + "DeviceForJson");
            }
        } else if ("2002".equalsIgnoreCase(deviceType)) {
            // As with 2003, UPDATE for 2002 stores no list name.
            if (ParamsUtil.OPERATION_ADD.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40002725");
            } else if (ParamsUtil.OPERATION_UPDATE.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40002723");
            }
        } else if ("160009".equalsIgnoreCase(deviceType)) {
            if (ParamsUtil.OPERATION_ADD.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40002729");
            } else if (ParamsUtil.OPERATION_UPDATE.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40002727");
                // The value is "bgDeviceForJson", from the name "bg".
                param.putString(ParamsUtil.QUERY_LIST_NAME, DeviceTypeUtil
                        .getDeviceTypeName(deviceType) + "DeviceForJson");
            }
        } else if ("30001".equalsIgnoreCase(deviceType)) {
            if (ParamsUtil.OPERATION_ADD.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40003346");
            } else if (ParamsUtil.OPERATION_UPDATE.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40003348");
                // 30001 is unnamed in getDeviceTypeName, so the value is "deviceDeviceForJson".
                param.putString(ParamsUtil.QUERY_LIST_NAME, DeviceTypeUtil
                        .getDeviceTypeName(deviceType) + "DeviceForJson");
            }
        } else if ("160007".equalsIgnoreCase(deviceType)) {
            if (ParamsUtil.OPERATION_ADD.equalsIgnoreCase(type)) {
                //增加sgsn设备
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40003350");
            } else if (ParamsUtil.OPERATION_UPDATE.equalsIgnoreCase(type)) {
                //详情修改sgsn设备
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40003352");
                // The value is "sgsnDeviceForJson". The 160006 and 150003 branches below give
                // "ggsnDeviceForJson" and "pcuDeviceForJson".
                param.putString(ParamsUtil.QUERY_LIST_NAME, DeviceTypeUtil
                        .getDeviceTypeName(deviceType) + "DeviceForJson");
            }
        } else if ("160006".equalsIgnoreCase(deviceType)) {
            if (ParamsUtil.OPERATION_ADD.equalsIgnoreCase(type)) {
                //增加ggsn设备
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40004606");
            } else if (ParamsUtil.OPERATION_UPDATE.equalsIgnoreCase(type)) {
                //详情修改ggsn设备
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40004619");
                param.putString(ParamsUtil.QUERY_LIST_NAME, DeviceTypeUtil
                        .getDeviceTypeName(deviceType) + "DeviceForJson");
            }
        } else if ("150003".equalsIgnoreCase(deviceType)) {
            if (ParamsUtil.OPERATION_ADD.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40003354");
            } else if (ParamsUtil.OPERATION_UPDATE.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40003356");
                param.putString(ParamsUtil.QUERY_LIST_NAME, DeviceTypeUtil
                        .getDeviceTypeName(deviceType) + "DeviceForJson");
            }
        } else if ("9023".equalsIgnoreCase(deviceType)) {
            // UPDATE for 9023 sets only the UI code.
            if (ParamsUtil.OPERATION_ADD.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40003358");
            } else if (ParamsUtil.OPERATION_UPDATE.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40003360");
            }
        } else if ("160010".equalsIgnoreCase(deviceType)) {
            if (ParamsUtil.OPERATION_ADD.equalsIgnoreCase(type)) {
                //增加OMC设备
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40003362");
            } else if (ParamsUtil.OPERATION_UPDATE.equalsIgnoreCase(type)) {
                //详情修改OMC设备
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40003364");
                // The value is "omcDeviceForJson", from the name "omc".
                param.putString(ParamsUtil.QUERY_LIST_NAME, DeviceTypeUtil
                        .getDeviceTypeName(deviceType) + "DeviceForJson");
            }
        } else if ("30002".equalsIgnoreCase(deviceType)) {
            if (ParamsUtil.OPERATION_ADD.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40003366");
            } else if (ParamsUtil.OPERATION_UPDATE.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40003368");
                // 30002 is unnamed in getDeviceTypeName, so the value is "deviceDeviceForJson".
                param.putString(ParamsUtil.QUERY_LIST_NAME, DeviceTypeUtil
                        .getDeviceTypeName(deviceType) + "DeviceForJson");
            }
        } else if ("20011".equalsIgnoreCase(deviceType)) {
            if (ParamsUtil.OPERATION_ADD.equalsIgnoreCase(type)) {
                //增加MDF
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40003670");
            } else if (ParamsUtil.OPERATION_UPDATE.equalsIgnoreCase(type)) {
                //详情修改MDF
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40003672");
                // The value is "temdfForJson", from the name "temdf" and the "ForJson" suffix.
                param.putString(ParamsUtil.QUERY_LIST_NAME, DeviceTypeUtil
                        .getDeviceTypeName(deviceType) + "ForJson");
            }
        } else if ("20012".equalsIgnoreCase(deviceType)) {
            if (ParamsUtil.OPERATION_ADD.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40003666");
            } else if (ParamsUtil.OPERATION_UPDATE.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40003668");
                // 20012 is unnamed, so with the "ForJson" suffix the value is "deviceForJson".
                param.putString(ParamsUtil.QUERY_LIST_NAME, DeviceTypeUtil
                        .getDeviceTypeName(deviceType) + "ForJson");
            }
        } else if ("20013".equalsIgnoreCase(deviceType)) {
            if (ParamsUtil.OPERATION_ADD.equalsIgnoreCase(type)) {
                //增加ODF
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40003940");
            } else if (ParamsUtil.OPERATION_UPDATE.equalsIgnoreCase(type)) {
                //详情修改ODF
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40003942");
                // The value is "teodfForJson", from the name "teodf".
                param.putString(ParamsUtil.QUERY_LIST_NAME, DeviceTypeUtil
                        .getDeviceTypeName(deviceType) + "ForJson");
            }
        } else if ("20022".equalsIgnoreCase(deviceType)) {
            if (ParamsUtil.OPERATION_ADD.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40003950");
            } else if (ParamsUtil.OPERATION_UPDATE.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40003952");
                // 20022 is unnamed, so the value is "deviceForJson".
                param.putString(ParamsUtil.QUERY_LIST_NAME, DeviceTypeUtil
                        .getDeviceTypeName(deviceType) + "ForJson");
            }
        } else if ("160005".equalsIgnoreCase(deviceType)) {
            if (ParamsUtil.OPERATION_ADD.equalsIgnoreCase(type)) {
                //增加SMSC设备
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40003958");
            } else if (ParamsUtil.OPERATION_UPDATE.equalsIgnoreCase(type)) {
                //详情修改SMSC设备
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40003960");
                // The value is "smscDeviceForJson", from the name "smsc".
                param.putString(ParamsUtil.QUERY_LIST_NAME, DeviceTypeUtil
                        .getDeviceTypeName(deviceType) + "DeviceForJson");
            }
        } else if ("150004".equalsIgnoreCase(deviceType)) {
            // UPDATE for 150004 stores no list name.
            if (ParamsUtil.OPERATION_ADD.equalsIgnoreCase(type)) {
                //增加中继器
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40003962");
            } else if (ParamsUtil.OPERATION_UPDATE.equalsIgnoreCase(type)) {
                //详情修改中继器
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40003964");
            }
        } else if ("20014".equalsIgnoreCase(deviceType)
                   || "1001".equalsIgnoreCase(deviceType)
                   || "1002".equalsIgnoreCase(deviceType)
                   || "1003".equalsIgnoreCase(deviceType)
                   || "1004".equalsIgnoreCase(deviceType)
                   || "1008".equalsIgnoreCase(deviceType)
                   || "1009".equalsIgnoreCase(deviceType)
                   || "1005".equalsIgnoreCase(deviceType)) {
            // This branch lists 20014, 1001 to 1005, 1008 and 1009. The codes 1006 and 1007 fit
            // getResourceCategory's pattern, but they match no branch here, so their bundle holds
            // only DEVICE_TYPE.
            if (ParamsUtil.OPERATION_ADD.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40003782");
            } else if (ParamsUtil.OPERATION_UPDATE.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40003784");
                // The prefix comes from getResourceCategory, not getDeviceTypeName. So every code
                // in this branch, including 1003, which getDeviceTypeName calls "transmit_device",
                // gets "transmitDeviceForJson".
                param.putString(ParamsUtil.QUERY_LIST_NAME, DeviceTypeUtil
                        .getResourceCategory(deviceType) + "DeviceForJson");
            }
        } else if ("20042".equalsIgnoreCase(deviceType)) {
            if (ParamsUtil.OPERATION_ADD.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40004393");
            } else if (ParamsUtil.OPERATION_UPDATE.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40004395");
                // The value is "tegfqhForJson", from the name "tegfqh".
                param.putString(ParamsUtil.QUERY_LIST_NAME, DeviceTypeUtil
                        .getDeviceTypeName(deviceType) + "ForJson");
            }
        } else if ("5011".equalsIgnoreCase(deviceType)
                   || "5021".equalsIgnoreCase(deviceType)
                   || "5031".equalsIgnoreCase(deviceType)
                   || "5033".equalsIgnoreCase(deviceType)
                   || "5034".equalsIgnoreCase(deviceType)
                   || "5032".equalsIgnoreCase(deviceType)) {
            // These are the same six codes that getResourceCategory maps to "ip", so the prefix
            // below is never empty.
            if (ParamsUtil.OPERATION_ADD.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40003944");
            } else if (ParamsUtil.OPERATION_UPDATE.equalsIgnoreCase(type)) {
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40003946");
                // Each of the six codes gets "ipDeviceForJson".
                param.putString(ParamsUtil.QUERY_LIST_NAME, DeviceTypeUtil
                        .getResourceCategory(deviceType) + "DeviceForJson");
            }
        } else if ("160003".equalsIgnoreCase(deviceType)) { //MGW
            if (ParamsUtil.OPERATION_ADD.equalsIgnoreCase(type)) {
                //增加MGW
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40004632");
            } else if (ParamsUtil.OPERATION_UPDATE.equalsIgnoreCase(type)) {
                //详情修改MGW
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40004642");
                // The value is "mgwDeviceForJson", and the 160001 branch below gives
                // "mscDeviceForJson".
                param.putString(ParamsUtil.QUERY_LIST_NAME, DeviceTypeUtil
                        .getDeviceTypeName(deviceType) + "DeviceForJson");
            }
        } else if ("160001".equalsIgnoreCase(deviceType)) {
            if (ParamsUtil.OPERATION_ADD.equalsIgnoreCase(type)) {
                //增加MSC
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40004652");
            } else if (ParamsUtil.OPERATION_UPDATE.equalsIgnoreCase(type)) {
                //详情修改MSC
                param.putString(ParamsUtil.PARAMS_UI_CODE, "40004671");
                param.putString(ParamsUtil.QUERY_LIST_NAME, DeviceTypeUtil
                        .getDeviceTypeName(deviceType) + "DeviceForJson");
            }
        } else if ("60001".equalsIgnoreCase(deviceType)
                   || "401101".equalsIgnoreCase(deviceType)) {
            // This branch and the four after it do not check type. Any operation, including QUERY,
            // DELETE or null, gets the same UI code and never a list name.
            param.putString(ParamsUtil.PARAMS_UI_CODE, "40005018");
        } else if ("60002".equalsIgnoreCase(deviceType)
                   || "401102".equalsIgnoreCase(deviceType)) {
            param.putString(ParamsUtil.PARAMS_UI_CODE, "40005006");
        } else if ("30003".equalsIgnoreCase(deviceType)) {
            //新建电（手）井
            param.putString(ParamsUtil.PARAMS_UI_CODE, "40005077");
        } else if ("20051".equalsIgnoreCase(deviceType)) {
            //新建跳纤
            param.putString(ParamsUtil.PARAMS_UI_CODE, "40005111");
        } else if ("91".equalsIgnoreCase(deviceType)) {
            //新建法兰
            param.putString(ParamsUtil.PARAMS_UI_CODE, "40005228");
        }
        // The bundle is created on each call and handed to the caller. Later changes to it do not
        // affect other calls.
        return param;
    }
}
