/*
 * Collects the shared string keys and integer codes that other UI classes compare against. These
 * cover camera actions and parameter keys, activity request and dialog codes, network and cache
 * status codes, control-type tags, layout and property attribute names, regional package
 * identifiers and control event names. Every member is static, so callers never need an instance.
 * All but ServerURL and crashURL are final compile-time constants, which javac copies into each
 * class that uses them, so a changed value reaches a caller only when that caller is recompiled.
 * The seven network result codes are distinct values from -2 to 4, so one switch can tell them all
 * apart.
 */
package com.talrivex.ui.pub;

import java.io.Serializable;

/**
 * 常量
 */
public final class Constants implements Serializable {
    /**
     * The class has no instance fields, so a serialized instance carries no data, and Java
     * serialization never writes static members, the two mutable URL strings included.
     */
    private static final long serialVersionUID = 1L;

    /** For displaying title */
    public static final String TITLE = "title";

    /** 操作标识 */
    public static final String ACTION_NAME = "action";
    /** 照相操作标识*/
    public static final String CAMERA_ACTION_NAME = "cameraAction";
    /** 弹出照像窗口 */
    public static final String CAMERA_ACTION_SHOW = "cameraShow";
    /**
     * These values carry a "camera" prefix, so equals never matches them against the plain
     * ACT_MODIFY ("modify"), P_DELETE ("delete") or ACT_ADD ("add") strings.
     */
    public static final String CAMERA_ACT_MODIFY = "cameraModify";
    /**
     * CAMERA_ACT_DELETE ("cameraDelete") and CAMERA_DELETE_FUN_CODE ("delete") below are separate
     * strings: one names an action, the other a function code, and a string comparison keeps them
     * apart.
     */
    public static final String CAMERA_ACT_DELETE = "cameraDelete";
    public static final String CAMERA_ACT_ADD = "cameraAdd";

    public static final String CAMERA_IS_OPEN_LOCATION = "isOpenLocation";
    /** 图片来源（0-是从相册获取，1-是照相） */
    public static final String CAMERA_IS_ALBUM = "isAlbum";
    /** 保存在手机上图片的资源ID */
    public static final String CAMERA_RES_ID = "id";
    /** 服务名称 （图片申请流水号） */
    public static final String CAMERA_SERVICE_NAME = "serviceName";
    /** 保存在手机上图片的路径 */
    public static final String CAMERA_FILE_NAME = "fileName";
    /** 图片在服务器上的编号，在服务上已经唯一 */
    public static final String CAMERA_IMAGE_ID = "imageId";

    /**
     * CAMERA_QUERY_FUN_CODE has the same text as P_QUERY ("query"), and CAMERA_DELETE_FUN_CODE the
     * same as P_DELETE ("delete"), so a received string cannot show which of the two constants it
     * was built from.
     */
    public static final String CAMERA_QUERY_FUN_CODE = "query";
    /**
     * CAMERA_UPLOAD_FUN_CODE ("upload") has no P_ counterpart with the same text, unlike the query
     * and delete codes beside it.
     */
    public static final String CAMERA_UPLOAD_FUN_CODE = "upload";
    public static final String CAMERA_DELETE_FUN_CODE = "delete";

    public static final String CAMERA_WATERMARK_LIST = "watermarkList";


    /** 照像跳转标示 */
    public static final int CAMERA_REQUEST_CODE = 1;
    /** 查询返回码 */
    public static final int CAOP_RESULT_REQUEST_CODE = 2;
    /** 照片上传返回码 */
    public static final int UPLAOD_RESULT_REQUEST_CODE = 3;
    /** 拍照预览返回码 */
    public static final int CAMERA_PREVIEW_RESULT_CODE = 4;
    /** 照片预览返回码 */
    public static final int IMAGE_PREVIEW_RESULT_CODE = 5;

    /**
     * The crop scale pair and the crop size describe the same aspect ratio: dividing 240 and 400
     * by 80 gives 3 and 5, so the target size keeps the 3:5 scale.
     */
    public static final int IMAGE_CROP_WIDTH_SCALE = 3;
    public static final int IMAGE_CROP_HIGHT_SCALE = 5;
    /**
     * Changing only the width or only the height breaks that match; for example 240x320 reduces to
     * 3:4, which no longer agrees with IMAGE_CROP_WIDTH_SCALE and IMAGE_CROP_HIGHT_SCALE.
     */
    public static final int IMAGE_CROP_WIDTH = 240;
    public static final int IMAGE_CROP_HIGHT = 400;

    /**
     * CAMERA_DEVICE_SUB_TYPE holds only the key "subType". IMAGE_REQUEST_CODE just below is 0, one
     * less than CAMERA_REQUEST_CODE, so those two request codes stay distinct.
     */
    public static final String CAMERA_DEVICE_SUB_TYPE  = "subType";
    /** 图片跳转标示 */
    public static final int IMAGE_REQUEST_CODE = 0;
    /** 操作系统 */
    public static final String OPERATING_SYSTEM = "Android";
    /** the time server request timout */
    public static final int REQUEST_TIMEOUT = 50000;
    /** the time server socket timeout */
    public static final int SO_TIMEOUT = 50000;
    /** Thread interrupted or network connection exception */
    public static final int NETWORK_CONNECTION_EXCEPTION = -1;
    /** json analyze exception */
    public static final int JSON_ANALYZE_EXCEPTION = -2;
    /** no response exception */
    public static final int NO_RESPONSE_EXCEPTION = 2;
    /** 服务器端异常 */
    public static final int SERVER_EXCEPTION = 3;
    /** 未知异常 */
    public static final int UNKNOWN_EXCEPTION = 4;
    /** 解压缩或者解密异常 */
    public static final int DESCRYPTED_OR_DECOMPRESSED_EXCEPTION = 0;
    /** return data success */
    public static final int RETURN_DATA_SUCCESS = 1;

    public static final int XG_BUILD_ID = 0x00001000;
    /** 缓存操作 成功 */
    public static final int CACHE_OPERATE_SUCCESS = 0;
    /** 缓存地址界面配置配置文件 警告 */
    public static final int CACHE_UILOADER_WARNING = 1;
    /** 缓存地址界面配置配置文件 异常 */
    public static final int CACHE_UILOADER_ERROR = 2;
    /** 缓存地址菜单配置配置文件 警告 */
    public static final int CACHE_MENUS_WARNING = 3;
    /** 缓存地址菜单配置配置文件 异常 */
    public static final int CACHE_MENUS_ERROR = 4;
    /** VALUE_NODE_NAME */
    public static final String VALUE_NODE_NAME = "valueNodeName";
    /** KEY_NODE_NAME */
    public static final String KEY_NODE_NAME = "keyNodeName";

    /** tag类型的文本控件 */
    public static final String C_TYPE_TV = "tv";
    /** tag类型的编辑框 */
    public static final String C_TYPE_ET = "et";
    /** tag类型的按钮 */
    public static final String C_TYPE_BTN = "btn";
    /** tag类型的图片 */
    public static final String C_TYPE_IV = "iv";
    /** tag类型的图片按钮 */
    public static final String C_TYPE_IMG_BTN = "img_btn";
    /** 公用的带标题的下拉框（提示，确认，取消） */
    public static final String C_TYPE_SPINNER_SELECT = "spinner_select";
    /** qr的带标题的下拉框（提示，确认，取消） */
    public static final String C_TYPE_QR_SPINNER_SELECT = "qr_spinner_select";
    /** 日期选择器 */
    public static final String C_TYPE_DATE_PICKER = "date_picker";
    /** 时间选择器 */
    public static final String C_TYPE_TIME_PICKER = "time_picker";
    /** 日历控件 */
    public static final String C_TYPE_CALENDAR_VIEW = "calendar_view";

    /**
     * 扫描及带指定图片的等值编辑框
     */
    public static final String C_TYPE_EDIT_SEARCH = "edit_search";
    /**
     * 可定位带搜索按钮的等值编辑框
     */
    public static final String C_TYPE_LOCATION_SEARCH = "location_search";
    /**
     * 通用标签值编辑
     */
    public static final String C_TYPE_EDIT_LABEL_TEXT = "edit_label_text";
    /**
     * 标签值展示
     */
    public static final String C_TYPE_LABEL_TEXT = "label_text";


    /**
     * 扫描及带指定图片的IP地址编辑
     */
    public static final String C_TYPE_EDIT_IP_TEXT = "edit_ip";

    /**
     * 单选按钮
     */
    public static final String C_TYPE_RADIO_BTN = "radio_btn";

    /**
     * 复选框
     */
    public static final String C_TYPE_CHK_BOX = "chk_boX";

    /**
     * switch控件
     */
    public static final String C_TYPE_SWITCH_CHK = "switch_chk";
    /**
     * TextView右显示图标
     */
    public static final String C_TYPE_IMAGE_WITH_TIPS = "img_with_tips";

    /**
     * 扫描，返回扫描对象的属性值
     */
    public static final String C_TYPE_SCAN_SEARCH = "scan_search";

    /**
     * Spinner控件
     */
    public static final String C_TYPE_SPINNER = "spinner";

    /** On acceptance */
    public static final String ACCEPT_CODE = "ACCEPT";

    /** On passage */
    public static final String ON_PASSAGE_CODE = "ON_PASSAGE";

    /** Device status dialog code */
    public static final int DEVICE_STATUS_DIALOG_CODE = 1;
    /** 产权返回 */
    public static final int PROPERTY_RIGHT_DIALOG_CODE = 2;
    /** Connector status dialog code */
    public static final int CONNECTOR_STATUS_DIALOG_CODE = 3;
    /** connector status dialog code */
    public static final int CONN_STATUS_DIALOG_CODE = 4;
    /** Speciality type dialog code */
    public static final int SPECIALITY_TYPE_DIALOG_CODE = 5;
    /** Device mode dialog code */
    public static final int DEVICE_MODE_DIALOG_CODE = 6;
    /** Port Exch dialog code */
    public static final int EXCH_DIALOG_CODE = 7;
    /** Major type dialog code */
    public static final int MAJOR_TYPE_DIALOG_CODE = 8;
    /** Splitting ratio dialog code */
    public static final int SPLITTING_RATIO_DIALOG_CODE = 9;
    /** Install type dialog code */
    public static final int INSTALL_TYPE_DIALOG_CODE = 10;
    /** Light device type dialog code */
    public static final int LIGHT_DEVICE_TYPE_DIALOG_CODE = 11;
    /** 权属单位 */
    public static final int PROPERTY_COMPANY_DIALOG_CODE = 12;
    /** port dialog code */
    public static final int PORT_DIALOG_CODE = 13;
    /** Return reason dialog code */
    public static final int RETURN_REASON_DIALOG_CODE = 14;

    /** 模板子端口编码  */
    public static final int TEMPLATE_PORT_NBR_CODE = 20;
    /** access type dialog code */
    public static final int ACCESS_TYPE_DIALOG_CODE = 17;
    /**
     * SCANNIN_GREQUEST_CODE is 1, the same value as CAMERA_REQUEST_CODE and
     * DEVICE_STATUS_DIALOG_CODE, so any comparison on request codes takes the same branch for all
     * three. The dialog codes in this block are 1 to 14 and 17 to 20, with TEMPLATE_PORT_NBR_CODE
     * (20) declared before ACCESS_TYPE_DIALOG_CODE (17).
     */
    public static final int SCANNIN_GREQUEST_CODE = 1;
    /** 重配返回 */
    public static final int RECONFIGURE_TYPE_DIALOG_CODE = 18;
    /** 业务类型返回 */
    public static final int BUSINESS_TYPE_DIALOG_CODE = 19;


    /** ADD */
    public static final String P_ADD = "add";
    /** SHOW */
    public static final String P_VIEW = "view";
    /** EDIT */
    public static final String P_EDIT = "edit";
    /** DELETE */
    public static final String P_DELETE = "delete";
    /** ACCESS */
    public static final String P_ACCESS = "access";
    /** QUERY */
    public static final String P_QUERY = "query";
    /** PAGE */
    public static final String P_PAGE = "page";
    /** LEFT */
    public static final String P_LEFT = "LEFT";
    /** RIGHT */
    public static final String P_RIGHT = "RIGHT";
    /** YES */
    public static final String P_YES = "Y";
    /** NO */
    public static final String P_NO = "N";

    /** ActionType */
    public static final String ACT_ADD = "add";
    /**
     * ACT_ADD has the same text as P_ADD ("add"). ACT_MODIFY ("modify") and ACT_SHOW ("show")
     * differ from P_EDIT ("edit") and P_VIEW ("view"), so the ACT_ and P_ groups cannot stand in
     * for each other when editing or viewing.
     */
    public static final String ACT_MODIFY = "modify";
    /**
     * ACT_SHOW and CAMERA_ACTION_SHOW are related only by name; their values "show" and
     * "cameraShow" never compare equal.
     */
    public static final String ACT_SHOW = "show";
    /** PARAMETER*/

    public static final String P_PARAMETER       = "parameter";

    /**
     * P_PARAMETER and P_PERMISSION hold lower-case key names; P_PERMISSION ("permission") has a
     * different value from P_ACCESS ("access").
     */
    public static final String P_PERMISSION      = "permission";

    /**采集的value输入框对应的属性名称**/
    public static final String P_TAG = "tag";
    /**可点击**/
    public static final String P_CLICKABLE = "clickable";
    /**可使能**/
    public static final String P_ENABLED = "enabled";
    /**是否勾选**/
    public static final String P_CHECKED = "checked";
    /**是否选择**/
    public static final String P_SELECTED = "selected";
    /**有焦点**/
    public static final String P_FOUCESABLE = "foucesable";
    /**提示文字**/
    public static final String P_HINT = "hint";
    /**value提示文字**/
    public static final String P_VALUE_TEXT_HINT = "valuetextHint";
    /**文字颜色**/
    public static final String P_TEXT_COLOR = "textcolor";
    /**字号**/
    public static final String P_TEXT_SIZE = "textsize";
    /**显示后缀**/
    public static final String P_COLON_VISIBLE = "colonvisible";
    /**后缀颜色**/
    public static final String P_COLON_COLOR = "coloncolor";
    /**后缀字号**/
    public static final String P_COLON_SIZE = "colonsize";
    /**背景颜色**/
    public static final String P_BGCORLOR = "backgroundcolor";
    /**键盘类型**/
    public static final String P_INPUT_TYPE = "inputType";
    /**左边图标**/
    public static final String P_DRAWABLE_LEFT = "drawableLeft";
    /**右边图标**/
    public static final String P_DRAWABLE_RIGHT = "drawableRight";
    /**背景图片的ID**/
    public static final String P_BACKGROUND = "background";

    /**显示默认右图标**/
    public static final String P_SHOW_RIGHT_IMAGE = "showrightimage";
    /**右图标**/
    public static final String P_RIGHT_IMAGE = "rightimage";

    /**有效性表达式**/
    public static final String P_VALIDATE = "validate";
    /** 当为日期选择框的时候，选择后填充的名称 */
    public static final String P_DATE_TITLE = "dateTitle";
    /** 最小日期和最大日期 */
    public static final String P_MIN_DATE = "minDate";
    /**
     * P_MIN_DATE and P_MAX_DATE are attribute names, not dates; the bounds themselves are the
     * values stored under "minDate" and "maxDate".
     */
    public static final String P_MAX_DATE = "maxDate";
    /**字号**/
    public static final String P_VALUE_TEXT_SIZE = "valuetextSize";
    /**文字颜色**/
    public static final String P_VALUE_TEXT_COLOR = "valuetextColor";
    /**value键盘类型**/
    public static final String P_VALUE_INPUT_TYPE = "valueInputType";
    /**可使能**/
    public static final String P_VALUE_ENABLED = "valueEnabled";
    /**同高**/
    public static final String P_ALIGNTOP = "alignTop";
    /**同低**/
    public static final String P_ALIGNBOTTOM = "alignBottom";
    /**同左**/
    public static final String P_ALIGNLEFT = "alignLeft";
    /**同右**/
    public static final String P_ALIGNRIGHT = "alignRight";
    /**同低**/
    public static final String P_ALIGNPARENTBOTTOM = "alignParentBottom";
    /**同左**/
    public static final String P_ALIGNPARENTLEFT = "alignParentLeft";
    /**同上**/
    public static final String P_ALIGNPARENTTOP = "alignParentTop";
    /**同右**/
    public static final String P_ALIGNPARENTRIGHT = "alignParentRight";
    /**到左边**/
    public static final String P_TOLEFTOF = "toLeftOf";
    /**到右边**/
    public static final String P_TORIGHTOF = "toRightOf";
    /**在上方**/
    public static final String P_ABOVE = "above";
    /**在下方**/
    public static final String P_BELOW = "below";
    /**水平居中**/
    public static final String P_CENTERHORIZONTAL = "centerHorizontal";
    /**垂直居中**/
    public static final String P_CENTERVERTICAL = "centerVertical";

    /**字体**/
    public static final String P_TEXT_TYPEFACE = "typeface";
    /**是否显示省略号**/
    public static final String P_ELLIPSIZE = "ellipsize";
    /**比例**/
    public static final String P_WEITHT = "weight";
    /**方向**/
    public static final String P_ORIENTATION = "orientation";
    /**等比**/
    public static final String P_WEIGHT_SUM = "weightSum";
    /**间距**/
    public static final String P_MARGIN = "margin";
    /**显示方式**/
    public static final String P_GRAVITY = "gravity";
    /**显示方式**/
    public static final String P_VALUE_GRAVITY = "valueGravity";
    /**行数**/
    public static final String P_LINES = "lines";
    /**iamgeView的资源id**/
    public static final String P_IMG_SRC = "imgSrc";
    /**URL,用于上传获取文件*/
    public static final String P_URL = "url";
    /**高度**/
    public static final String P_HEIGHT = "height";
    /**宽度**/
    public static final String P_WIDTH = "width";
    /**label的弹性占比**/
    public static final String P_LABEL_WEIGHT = "labelWeight";
    /**value的弹性占比**/
    public static final String P_VALUE_WEIGHT = "valueWeight";
    /**label的显示方式**/
    public static final String P_LABEL_GRAVITY = "labelGravity";
    /**label的字号**/
    public static final String P_LABEL_TEXT_SIZE = "labelTextSize";
    /**label的色值**/
    public static final String P_LABEL_TEXT_COLOR = "labelTextColor";
    /**控件的ID**/
    public static final String P_ID = "id";
    /**是否可见**/
    public static final String P_VISIBILITY = "visibility";
    /**显隐**/
    public static final String P_VISIBLE = "visible";
    /**填充**/
    public static final String P_PADDING = "padding";
    /**label属性**/
    public static final String P_LABEL = "label";
    /**value属性**/
    public static final String P_VALUE = "value";
    /**普通文字**/
    public static final String P_TEXT = "text";
    /**年**/
    public static final String P_YEAR = "year";
    /**月**/
    public static final String P_MONTH = "month";
    /**日**/
    public static final String P_DAY = "day";
    /**水平间距**/
    public static final String P_HORIZONTAL_SPACING = "horizontalSpacing";
    /**垂直间距**/
    public static final String P_VERTICAL_SPACING = "verticalSpacing";
    /**占位文字色值**/
    public static final String P_HINT_TEXT_COLOR = "hinttextcolor";

    /**LIST 布局**/
    public static final String LAYOUT_TYPE_LIST = "LIST";
    /**GRID 布局**/
    public static final String LAYOUT_TYPE_GRID = "GRID";
    /**TAB 布局**/
    public static final String LAYOUT_TYPE_TAB = "TAB";

    /**上布局**/
    public static final String LAYOUT_TYPE_T = "T";
    /**左布局**/
    public static final String LAYOUT_TYPE_L = "L";
    /**右布局**/
    public static final String LAYOUT_TYPE_R = "R";
    /**中间布局**/
    public static final String LAYOUT_TYPE_M = "M";

    /**参数是水平M**/
    public static final String Layout_PARAMS_M = "M";
    /**参数是水平W**/
    public static final String Layout_PARAMS_W = "W";
    /**参数是水平H**/
    public static final String Layout_PARAMS_H = "H";
    /**参数是水平V**/
    public static final String Layout_PARAMS_V = "V";
    /**参数是水平F**/
    public static final String Layout_PARAMS_F = "F";

    /** SX package */
    public static final String SX_PACKAGE = "SX";
    /** shaan xi package */
    public static final String SHAAN_XI_PACKAGE = "SHAAN_XI";
    /** shaan xi package */
    public static final String SHAAN_XI_LT_PACKAGE = "SHAANXI_LT";
    /** NM package */
    public static final String NM_PACKAGE = "NM";
    /** HB package */
    public static final String HB_PACKAGE = "HB";
    /** beijing package */
    public static final String BEIJING_PACKAGE = "BJ";

    /** 打表软件 */
    public static final String DEV_PACKAGE = "DEV";
    @Deprecated
    public static final String HB_YX_PACKAGE = "HB_YX";
    /**
     * SC_PACKAGE sits between two deprecated identifiers but is not deprecated itself.
     */
    public static final String SC_PACKAGE = "SC";
    /**
     * Deprecated like HB_YX_PACKAGE. Its value starts with "SX", so a prefix test on SX_PACKAGE
     * ("SX") matches it as well.
     */
    @Deprecated
    public static final String SX_YW_PACKAGE = "SX_RH";
    /** 集采包 */
    public static final String JL_PACKAGE = "JL";
    /**
     * HB_GK_PACKAGE is deprecated, while HB_BDT_PACKAGE below is not.
     */
    @Deprecated
    public static final String HB_GK_PACKAGE = "HB_GK";

    /**
     * Every HB-named package value starts with "HB", so a startsWith test on HB_PACKAGE matches
     * HB_YX, HB_GK and HB_BDT too. By contrast, "SHAAN_XI" and "SHAANXI_LT" differ at the
     * underscore, so neither is a prefix of the other.
     */
    public static final String HB_BDT_PACKAGE = "HB_BDT";


    /** 天津 */
    public static final String TJ_PACKAGE = "TJ";
    /** 返回全部 */
    public static final String RETURN_ALL_FLAG = "returnAll";
    //控件事件
    public static final String E_LONG_CLICK = "onLongClick";
    /**
     * onClick, onLongClick, onItemClick, onItemLongClick, onTouch and onScrollChange are spelled
     * like Android listener callback methods, whereas onChecked, onSearchClick and onLocationClick
     * match no Android listener method name.
     */
    public static final String E_CLICK = "onClick";
    public static final String E_ITEM_CLICK = "onItemClick";
    public static final String E_ITEM_LONG_CLICK = "onItemLongClick";
    public static final String E_TOUCH = "onTouch";
    /**
     * The value "onChecked" differs from the state key P_CHECKED ("checked"), so an event name and
     * a state attribute for the same control never collide.
     */
    public static final String E_CHECKED = "onChecked";
    public static final String E_SEARCH_CLICK = "onSearchClick";
    public static final String E_LOCATION_CLICK = "onLocationClick";
    /**
     * E_ON_SCROLL_CHANGE is the last final member. The two server path strings below are plain
     * static fields, so any class may reassign them after class load and later readers see the new
     * value.
     */
    public static final String E_ON_SCROLL_CHANGE="onScrollChange";

    /** 服务端地址 */
    public static String ServerURL = "http://203.0.113.10:8080/rms-mobile/webservice/jaxrs/";
    /** 崩溃日志上传地址（相对于服务端地址） */
    public static String crashURL = "tm/MosHandleFileAction.do?method=uploadFile4MOS";

}
