/*
 * Holds string ids as int constants, grouped under screen headings, for login, settings, refresh,
 * update, feedback and title-bar texts. Every field but addr_def_level has a literal initializer
 * and is therefore a compile-time constant that javac inlines into the classes that read it.
 * addr_def_level is a blank final that only the static block at the end assigns. All values share
 * the high half 0x7f0f, and the class has no methods and no mutable state.
 */
package com.talrivex.res.manage;

/**
 * Final and made only of static fields, so it is not subclassed and an instance would carry
 * nothing.
 */
public final class R$string {
	public static final int app_name = 0x7f0f000e;

	/** 设置页面变量 **/
	public static final int auto_login = 0x7f0f000f; // 自动登录
	public static final int remember_password = 0x7f0f00c3; // 记住密码
	public static final int change_user = 0x7f0f0024; // 切换用户
	public static final int check_version = 0x7f0f0025; // 检查版本
	public static final int modify_password = 0x7f0f0073; // 修改密码
	public static final int obtain_sms = 0x7f0f007c; // 获取验证码
	public static final int online_login = 0x7f0f0085; // 在线登录
	/** 登录页面变量 **/
	public static final int confirm_login = 0x7f0f0027; // 确认登录
	public static final int password_hint = 0x7f0f00a0; // 密码文字提示
	public static final int password_label = 0x7f0f00a1; // 密码文字label
	public static final int username_hint = 0x7f0f0103; // 用户名文字提示
	public static final int username_label = 0x7f0f0104; // 用户名文字label
	public static final int savebtn = 0x7f0f00dd;
	public static final int personal_bottom_text = 0x7f0f00a2;//个人中心底线
	public static final int setting_bottom_text = 0x7f0f00e2;//设置底线
	public static final int mos_guide_desc = 0x7f0f0075;
	/** 欢迎页面变量 **/
	public static final int receiver_push_message = 0x7f0f00b8; // 接收推送消息

	/** 通用变量 **/
	public static final int back = 0x7f0f0011; // 返回
	public static final int login = 0x7f0f006b; // 登录
	public static final int photo_album = 0x7f0f00ab; // 相册
	public static final int take_photo = 0x7f0f00f2;//照相功能
	public static final int device = 0x7f0f0037;//网元
	public static final int device_type = 0x7f0f003f;//设备类型
	public static final int cover_list = 0x7f0f002d;//预占可用设备列表
	public static final int cancle = 0x7f0f0023;//取消
	/**
	 * cancle and cancel are distinct constants, 0x7f0f0023 and 0x7f0f0022, so the two names are
	 * not interchangeable even though their comments match.
	 */
	public static final int cancel = 0x7f0f0022;//取消
	public static final int not_updated_yet = 0x7f0f0077;//尚未更新
	public static final int back_home = 0x7f0f0012;//返回首页
	public static final int descreption = 0x7f0f0036;//描述
	public static final int remark = 0x7f0f00c1;//备注
	public static final int phone_num = 0x7f0f00aa;//手机号
	public static final int fry_shop = 0x7f0f0052;
	/**
	 * Blank final: it is assigned 0x7f0f0005 in the static block and nowhere else. Since it is not
	 * a constant expression, it cannot be a switch case label, and other classes read it at run
	 * time instead of inlining it.
	 */
	public static final int addr_def_level;//地址定位层级
	/**
	 * With addr_def_level, the three grid-level ids are consecutive: 0x7f0f0005, then 0x7f0f0006
	 * and 0x7f0f0007 here.
	 */
	public static final int addr_marketing_grid_level=0x7f0f0006;//营销网格层级
	public static final int addr_operation_grid_level=0x7f0f0007;//运营网格层级
	
	public static final int def_page_info=0x7f0f0035; 
	
	public static final int def_device_type=0x7f0f0034;
	public static final int latitude = 0x7f0f0065;
	public static final int longitude  = 0x7f0f0070;
	/** 菜单显示变量定义 **/
	public static final int menu_settings = 0x7f0f0072;
	public static final int hello_world = 0x7f0f0056;
	public static final int action_settings = 0x7f0f0002;
	public static final int title_activity_main = 0x7f0f00f8;
	public static final int title_activity_main_login = 0x7f0f00f9;

	public static final int service_area = 0x7f0f00e1;
	
	/** 配置**/
	public static final int feedback = 0x7f0f0047;  //意见反馈
	
	public static final int about_me = 0x7f0f0000;  //关于
	
	/**  移动接单页面 */
	public static final int updated_just_now = 0X7f0f00ff;  //刚刚更新
	public static final int loading = 0X7f0f0069;  //正在加载...
	public static final int pullup_to_load = 0X7f0f00b6;  //上拉加载...
	public static final int release_to_load = 0X7f0f00bf;  //松开加载更多
	public static final int load_succeed = 0X7f0f0068;  //加载成功
	public static final int load_fail = 0X7f0f0067;  //加载失败
	public static final int updated_at = 0X7f0f00fe;  //更新于
	public static final int pull_to_refresh = 0X7f0f00b0;  //下拉刷新
	public static final int release_to_refresh = 0X7f0f00c0;  //松开刷新
	public static final int refreshing = 0X7f0f00bc;  //正在刷新...
	public static final int refresh_succeed = 0X7f0f00bb;  //刷新成功
	public static final int refresh_fail = 0X7f0f00ba;  //刷新失败
	public static final int redo = 0X7f0f00b9;  //重做
	
	public static final int scan_text = 0X7f0f00de;  //二维码
	public static final int is_recommend_nearby_work = 0X7f0f0063;  //附近可接工单
	public static final int login_phone_hint = 0X7f0f006e;  //请输入电话号码
	public static final int login_checkNum_hint = 0X7f0f006c;  //请输入6位验证码
	public static final int sms_login_btn = 0X7f0f00e4;  //短信登录
	/** 版本更新 */
	public static final int soft_update_title = 0X7f0f00e9;  //软件更新
	public static final int soft_updating = 0X7f0f00eb;  //正在更新
	public static final int soft_update_updatebtn = 0X7f0f00ea;  //立即更新
	public static final int soft_update_later = 0X7f0f00e7;  //以后再说
	public static final int soft_update_no = 0X7f0f00e8;  //忽略更新
	public static final int soft_update_cancel = 0X7f0f00e6;  //取消更新
	
	/** 加载更多 */
	public static final int foot_bar_loading = 0X7f0f0051;  //正在加载更多...
	public static final int foot_bar_complete = 0X7f0f0050;  //已加载完毕
	
	/** 接单-施工相关提示语 */
	public static final int idetify_sms = 0X7f0f0058;  //验证码
	public static final int time_error = 0X7f0f00f5;  //日期格式有问题，无法进行比较日期大小
	public static final int installed_fail_cause = 0X7f0f005a;  //装机反馈失败原因
	public static final int installed_line_staff = 0X7f0f005b;  //施工人员
	public static final int installed_request_order = 0X7f0f005c;  //申请装机工单

	/*网元*/
	public static final int func_nav_title=0X7f0f0053;
	
	public static final int addr=0X7f0f0004;
	
	public static final int colon=0X7f0f0026;
	
	/** 首页和底部菜单 */
	public static final int home_bottom_text=0X7f0f0057;  //快速入口
	
	/** BAR TITLE */
	public static final int title_activity_test_ormlite=0X7f0f00fa;
	
	/** 设置页面 */
	public static final int personal_login_name = 0x7f0f00a3;
	public static final int personal_nick_name =  0x7f0f00a5;
	public static final int personal_mail_box =  0x7f0f00a4;
	public static final int personal_telnbr=  0x7f0f00a8;
	public static final int personal_staff_name = 0x7f0f00a7;
	public static final int personal_org_name = 0x7f0f00a6;
	
	/** 物品配送模块 */
	public static final int test_staff=0X7f0f00f3;
	/*拍照上传*/
	public static final int upload_img_title=0X7f0f0101;

	/**
	 * The ten rms_res ids fill 0x7f0f00d2 through 0x7f0f00db with no gaps but are not declared in
	 * value order: rms_res_addr is lowest at 0x7f0f00d2 and rms_res_wo highest at 0x7f0f00db.
	 */
	public static final int rms_res_wo=0X7f0f00db;
	public static final int rms_res_analysis=0X7f0f00d3;
	public static final int rms_res_mgr=0X7f0f00d8;
	public static final int rms_res_addr=0X7f0f00d2;
	public static final int rms_res_manage=0X7f0f00d7;
	public static final int rms_res_asgn=0X7f0f00d4;
	public static final int rms_res_maintain=0X7f0f00d6;
	public static final int rms_res_check=0X7f0f00d5;
	public static final int rms_res_report=0X7f0f00da;
	public static final int rms_res_project=0X7f0f00d9;

	/**
	 * From here down the fields run in name order and their values rise with them, from 0x7f0f0001
	 * to 0x7f0f0100.
	 */
	public static final int action_search = 0x7f0f0001;
	public static final int edit_hint_value = 0x7f0f0042;
	public static final int exit = 0x7f0f0046;
	public static final int feedback_btn_label = 0x7f0f0048;
	public static final int feedback_contact_hint = 0x7f0f0049;
	public static final int feedback_contact_label = 0x7f0f004a;
	public static final int feedback_content = 0x7f0f004b;
	public static final int feedback_content_hint = 0x7f0f004c;
	public static final int feedback_content_label = 0x7f0f004d;
	public static final int feedback_detail = 0x7f0f004e;
	public static final int feedback_title = 0x7f0f004f;
	public static final int gpsStatus = 0x7f0f0054;
	public static final int hello_blank_fragment = 0x7f0f0055;
	public static final int login_password_hint = 0x7f0f006d;
	public static final int login_user_hint = 0x7f0f006f;
	public static final int offline_login = 0x7f0f007d;
	public static final int ok = 0x7f0f007e;
	public static final int title_activity_base_action_bar = 0x7f0f00f6;
	public static final int title_activity_base_fragment = 0x7f0f00f7;
	public static final int titlebar_img_btn_down_arrow_desc = 0x7f0f00fb;
	public static final int titlebar_img_btn_left_desc = 0x7f0f00fc;
	public static final int titlebar_img_btn_right_desc = 0x7f0f00fd;
	public static final int uploadPhotoActivityTitle = 0x7f0f0100;

	static {
		// Runs once at class initialization and is the only assignment addr_def_level receives;
		// Java rejects the class if it is removed or duplicated.
		addr_def_level = 0x7f0f0005;
	}
}
