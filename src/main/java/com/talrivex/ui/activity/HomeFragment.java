/*
 * Builds the home screen's menu grid entirely in code from the logged-in user's menu list, then,
 * by province code, sends a service request for work-order counts. onCreateView runs a fixed
 * sequence. doGetMenuInfo turns each menu entry into a cell held in menus, initPageViewList
 * arranges those cells in rows of four on one page stored in funcNavPageList, and paint attaches
 * that page to a root layout through initViewPage. Each cell carries a hidden count badge tagged
 * with its menu code. The count queries hand this fragment to their callbacks, and a result with
 * request code 999 repeats the count query.
 */
package com.talrivex.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.MenuEntry;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

	final	String			TAG = getClass().getSimpleName();

	private RelativeLayout	menuLay;
	/**
	 * Menu cells in menu order, one per entry; the list index decides each cell's row and column
	 * in initView.
	 */
	private final List<View>	menus = new ArrayList<View>();

	public HomeFragment() {}

	/**
	 * Both lists are cleared first because onCreateView can run again on the same fragment
	 * instance, and stale cells from the last pass would otherwise be laid out next to the new
	 * ones. The steps must stay in this order, since initPageViewList reads menus and paint reads
	 * funcNavPageList.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		this.menus.clear();
		this.funcNavPageList.clear();
		this.doGetMenuInfo();
		this.initPageViewList();
		View contentView = paint();
		contentView.setBackgroundColor(Color.WHITE);
		// HB gets the HB90 count query; NM, JL, SX and DEV get initNumber; every other province
		// sends no count request here. The literal is the receiver of equalsIgnoreCase, so a null
		// province code just matches nothing.
		if ("HB".equalsIgnoreCase(SysUser.getProvinceCode())) {
			initNumber4HB90();
		} else if ("NM".equalsIgnoreCase(SysUser.getProvinceCode()) || "JL".equalsIgnoreCase(SysUser.getProvinceCode())
				|| "SX".equalsIgnoreCase(SysUser.getProvinceCode()) || "DEV".equalsIgnoreCase(SysUser.getProvinceCode()))
			initNumber();
		return contentView;
	}

	@SuppressLint("NewApi")
	private void doGetMenuInfo() {
		// On a null or empty menu list, one diagnostic toast and then a generic re-login toast are
		// shown and no cells are made, so initView later builds a page with zero rows.
		final ArrayList<MenuEntry> menus = SysUser.getMenus();
		if ((menus == null) || (menus.size() <= 0)) {
			if (menus == null) {
				AlertDialog.makeToast(getActivity(), AlertDialog.MsgType.INFO, "menuAry null").show();
			} else if (menus.size() == 0) {
				AlertDialog.makeToast(getActivity(), AlertDialog.MsgType.INFO, "menuary size = 0").show();
			}
			AlertDialog.makeToast(getActivity(), AlertDialog.MsgType.INFO, "菜单解析错误,请重新登录").show();
			return;
		}
		// 构造菜单区域视图
		int i = 1;
		for (final MenuEntry menuItem : menus) {
			LinearLayout iconlay = new LinearLayout(getActivity());
			iconlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			iconlay.setOrientation(LinearLayout.VERTICAL);
			iconlay.setGravity(Gravity.CENTER);

			// Borders are picked so neighbouring cells don't draw a shared edge twice. For six
			// entries, cell 1 gets the full border and cells 2 to 4 get top-right-bottom. Cell 5,
			// first of row two since 5 % 4 == 1, gets left-bottom-right, and cell 6 gets
			// right-bottom. With four or fewer entries only the first-row branch is used.
			if (menus.size() > 4 && i > 4) {
				if (1 == i % 4) {
					iconlay.setBackground(getResources().getDrawable(R.drawable.border_gray_left_bottom_right));
				} else {
					iconlay.setBackground(getResources().getDrawable(R.drawable.border_gray_right_bottom));
				}
			} else {
				if (1 == i % 4) {
					iconlay.setBackground(getResources().getDrawable(R.drawable.border_gray));
				} else {
					iconlay.setBackground(getResources().getDrawable(R.drawable.border_gray_top_right_bottom));
				}
			}

			ImageView iconImg = new ImageView(getActivity());
			iconImg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			iconlay.addView(iconImg);

			TextView iconTxt = new TextView(getActivity());
			iconTxt.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			iconlay.addView(iconTxt);

			// The settings entry gets a fixed icon only: its label stays empty, no padding is set
			// and menuItem.level is left unchanged.
			if ("system_setting".equals(menuItem.menuCode)) {
				iconImg.setImageResource(R.drawable.func_nav_setting);
			} else {
				int padding = ViewUtils.pxToDp(getActivity(), getResources().getDimensionPixelSize(R.dimen.defTextSize));
				// Looks up a drawable named after the menu code; 0 means no such resource, so the
				// default icon is used.
				int level = getResources().getIdentifier(menuItem.menuCode, "drawable", getActivity().getPackageName());
				if (level == 0) {
					level = R.drawable.rms_res_asgn;
				}
				Drawable d;
				// A failed load falls back to the default icon, and level is reset too, so the
				// bitmap decode below uses the same resource.
				try {
					d = getResources().getDrawable(level);
				} catch (Exception e) {
					d = getResources().getDrawable(R.drawable.rms_res_asgn);
					level = R.drawable.rms_res_asgn;
				}
				Matrix matrix = new Matrix();
				// Target icon width in pixels is a quarter of the screen width minus the padding,
				// one column of a four-wide row. With a 1080 px wide screen and padding 10 this is
				// 270 - 10 = 260.
				float scale = getFNImgScale() * 1.0F / 4 - padding;

				// The x factor fits the intrinsic width to the target, less 0.005; y uses the same
				// factor times 0.85. For an intrinsic width of 130 and a target of 260, x is 2.0 -
				// 0.005 = 1.995 and y is 1.995 * 0.85 = 1.69575.
				matrix.postScale(scale / d.getIntrinsicWidth() - 0.005f, (scale / d.getIntrinsicWidth() - 0.005f) * 0.85f);

				// Keeps the full width and the top 17/20 of the decoded image before scaling, so
				// together with the 0.85 y factor the icon comes out shorter than a uniform scale
				// would give.
				Bitmap map = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(), level), 0, 0,
						d.getIntrinsicWidth(), d.getIntrinsicHeight() * 17 / 20, matrix, true);

				iconImg.setPadding(padding, 0, padding, 0);
				iconImg.setImageBitmap(map);
				iconTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
				iconTxt.setTextColor(getResources().getColor(R.color.label_color));
				iconTxt.setGravity(Gravity.CENTER);
				iconTxt.setText(menuItem.menuName);
				// Records the resolved drawable id on the entry, including the fallback id.
				menuItem.level = level;
			}
			iconlay.setOnClickListener(new com.talrivex.ui.activity.HomeItemClickListener(this, menuItem));

			// This local shadows the menuLay field; it wraps one icon cell and its count badge.
			final RelativeLayout menuLay = new RelativeLayout(getActivity());
			menuLay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			menuLay.addView(iconlay);
			// The badge rule below references the raw i, so this converted id has to equal i for
			// the badge to align. Ids repeat across cells, but each is only resolved inside its
			// own RelativeLayout.
			iconlay.setId(ValueConverter.toInt(i));

			// Count badge: a 50 dp square with a red triangle background and white 12 dp text in
			// the top-right corner.
			final TextView countView = new TextView(getActivity());
			RelativeLayout.LayoutParams countParams = new RelativeLayout.LayoutParams(ViewUtils.dpToPx(getActivity(), 50),
					ViewUtils.dpToPx(getActivity(), 50));
			// ALIGN_RIGHT puts the badge's right edge at the icon cell's right edge.
			countParams.addRule(RelativeLayout.ALIGN_RIGHT, i);
			countView.setLayoutParams(countParams);
			countView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			countView.setTextColor(Color.WHITE);
			countView.setTextColor(Color.parseColor("#FFFFFF"));
			countView.setBackgroundResource(R.drawable.red_tri);
			countView.setGravity(Gravity.TOP | Gravity.RIGHT);
			// The menu code is the badge's only per-entry key.
			countView.setTag(menuItem.menuCode);
			countView.setPadding(0, 0, 2, 0);
			countView.setVisibility(View.INVISIBLE);
			menuLay.addView(countView);
			menuLay.setGravity(Gravity.TOP | Gravity.RIGHT);
			this.menus.add(menuLay);
			i++;
		}
	}

	/**
	 * Returns the full screen width in pixels, read into a fresh DisplayMetrics; doGetMenuInfo
	 * divides it by four.
	 */
	public float getFNImgScale() {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	int countObd, countOnu;

	/**
	 * Page views built by initPageViewList; only one page is added, holding every menu cell.
	 */
	final List<View>	funcNavPageList = new ArrayList<View>();
	DisplayMetrics metrics = new DisplayMetrics();

	/**
	 * Passes every cell to initView; the page argument 0 is not read by initView.
	 */
	private void initPageViewList() {
		int total = menus.size();
		View customPageView = initView(0, menus);
		customPageView.setBackgroundColor(Color.WHITE);
		funcNavPageList.add(customPageView);
	}

	/**
	 * Lays the cells out in rows of four, with lineNum = ceil(size / 4), so 10 cells give 3 rows
	 * holding indexes 0-3, 4-7 and 8-9. An empty list gives no rows and an empty page.
	 */
	private View initView(double curPage, List list) {
		int from, to;
		float dp = getResources().getDisplayMetrics().density;

		LinearLayout menu = new LinearLayout(getActivity());
		menu.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		menu.setOrientation(LinearLayout.VERTICAL);

		double lineNum = Math.ceil(list.size() / 4.0);
		if (list.size() == 1) {
		}
		for (int i = 1; i <= lineNum; i++) {
			LinearLayout line = new LinearLayout(getActivity());
			LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			line.setLayoutParams(lineParams);
			List<View> lineList;
			if (i == 1) {
				// Only the first row gets a top margin, half of 10 dp rounded; at density 2 that
				// is (int)(20 + 0.5) / 2 = 10 px.
				int margins = (int) (10 * dp + 0.5F) / 2;
				lineParams.setMargins(0, margins, 0, 0);
				// One entry takes subList(0, 1). Two or three entries take the whole list, since
				// that single row is also the last. Four or more take indexes 0 to 3.
				if (list.size() == 1) {
					lineList = list.subList((i - 1) * 2, i * 2 - 1);
				} else {
					int end = list.size() >= 4 ? i * 4 : list.size();
					lineList = list.subList((i - 1) * 4, end);
				}
			} else if (i == lineNum) {
				int top = (int) (10 * dp + 0.5F);
				lineParams.setMargins(0, 0, 0, 0);
				lineList = list.subList((i - 1) * 4, list.size());
			} else {
				int bottom = (int) (10 * dp + 0.5F);
				lineParams.setMargins(0, 0, 0, 0);
				lineList = list.subList((i - 1) * 4, i * 4);
			}
			// Each cell gets fresh wrap-content params with zero margins, replacing the
			// MATCH_PARENT params set in doGetMenuInfo, so cells sit side by side at their natural
			// width.
			for (int k = 0; k < lineList.size(); k++) {
				View view = lineList.get(k);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				int left = (int) (10 * dp + 0.5F);
				params.setMargins(0, 0, 0, 0);
				view.setLayoutParams(params);
				line.addView(view);
			}
			menu.addView(line);
		}
		RelativeLayout customPageView = new RelativeLayout(getActivity());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		customPageView.setGravity(Gravity.CENTER_HORIZONTAL);
		customPageView.setLayoutParams(params);
		customPageView.setPadding(0, 0, 0, 0);

		customPageView.addView(menu);
		return customPageView;
	}

	/**
	 * Builds the root view: a full-size RelativeLayout holding the menuLay container pinned to the
	 * top. menuLay must be assigned before initViewPage runs, because that method adds the pages
	 * to it.
	 */
	private View paint() {
		Context context = getActivity().getApplicationContext();
		RelativeLayout layout = new RelativeLayout(context);
		layout.setId(33554442);
		layout.setGravity(Gravity.CENTER_VERTICAL);

		ViewGroup.LayoutParams viewpagelay_params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		layout.setLayoutParams(viewpagelay_params);

		menuLay = new RelativeLayout(context);
		RelativeLayout.LayoutParams viewpager_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		viewpager_params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		initViewPage();
		layout.addView(menuLay, viewpager_params);

		return layout;
	}

	int	resCount;

	/**
	 * Adds each stored page to menuLay; a view can have only one parent, so this runs once per
	 * freshly built page list.
	 */
	public void initViewPage() {
		for (int i = 0; i < funcNavPageList.size(); i++)
			menuLay.addView(funcNavPageList.get(i));
	}

	/**
	 * Request code 999 refreshes the counts. Unlike onCreateView, every province other than HB
	 * goes to initNumber here, including ones outside NM, JL, SX and DEV.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 999:
			if ("HB".equalsIgnoreCase(SysUser.getProvinceCode())) {
				// 湖北local
				initNumber4HB90();
			} else {
				initNumber();
			}
			break;
		}
	}

	/**
	 * Case-insensitive linear scan of installed packages; returns false when none matches.
	 */
	private boolean isAvailable(String packageName) {
		List<PackageInfo> apps = getActivity().getPackageManager().getInstalledPackages(0);
		boolean isAvailable = false;
		for (int i = 0; i < apps.size(); i++) {
			if (apps.get(i).packageName.equalsIgnoreCase(packageName)) {
				isAvailable = true;
				break;
			}
		}
		return isAvailable;
	}

	/**
	 * SX sends the login name as staffId, and every other province sends the staff id. The request
	 * goes to queryResWorkItemListNum, and its result goes to ResWorkItemNumCallback with this
	 * fragment.
	 */
	private void initNumber() {
		String staffId = "SX".equalsIgnoreCase(SysUser.getProvinceCode()) ? SysUser.getLoginName() : SysUser
				.getStaffId();
		JsonMap parames = JsonMap.create().put("localNetId", SysUser.getLocalNetId()).put("areaId", SysUser.getAreaId())
				.put("staffId", staffId);

		ServiceRequest request = new ServiceRequest(parames.toJSONObject(), "rms652MosService",
				"queryResWorkItemListNum", new ResWorkItemNumCallback(this), getActivity());
		request.execute();
	}

	/**
	 * 查询湖北工单数量
	 */
	final void initNumber4HB() {
		// Queries initWoLists with woFlag all, zeroed obdCount and onuCount, page 1 of size 10 and
		// culmName APPL_DATE; ResCountCallback gets the result.
		JsonMap queryVo = JsonMap.create().put("chbWorkAreaId", "0").put("workAreaId", "")
				.put("localNetId", SysUser.getLocalNetId()).put("areaId", SysUser.getAreaId())
				.put("staffId", SysUser.getStaffId()).put("woFlag", "all").put("exchName", "").put("pageCode", "woSearch");
		JsonMap wo = JsonMap
				.create()
				.put("queryVo", queryVo)
				.put("obdCount", 0)
				.put("onuCount", 0)
				.put("pagInfo",
						JsonMap.create().put("count", -1).put("pagSize", 10).put("pagNo", 1).put("pagCount", -1)
								.put("rowLimit", -1)).put("culmName", "APPL_DATE");
		ServiceRequest serviceRequest = new ServiceRequest(wo.toJSONObject(), "rms2MosService", "initWoLists",
				new ResCountCallback(this), getActivity());
		serviceRequest.execute();

	}

	/**
	 * 查询湖北90工单数量
	 */
	private void initNumber4HB90() {
		// Same request shape as initNumber4HB but with woFlag RES, culmName se.APPL_DATE, the
		// rms90Itf2MosService service and WoCountCallback.
		JsonMap queryVo = JsonMap.create().put("chbWorkAreaId", "0").put("workAreaId", "")
				.put("localNetId", SysUser.getLocalNetId()).put("areaId", SysUser.getAreaId())
				.put("staffId", SysUser.getStaffId()).put("woFlag", "RES").put("exchName", "").put("pageCode", "woSearch");
		JsonMap req = JsonMap
				.create()
				.put("queryVo", queryVo)
				.put("obdCount", 0)
				.put("onuCount", 0)
				.put("pagInfo",
						JsonMap.create().put("count", -1).put("pagSize", 10).put("pagNo", 1).put("pagCount", -1)
								.put("rowLimit", -1)).put("culmName", "se.APPL_DATE");
		ServiceRequest request = new ServiceRequest(req.toJSONObject(), "rms90Itf2MosService", "initWoLists",
				new WoCountCallback(this), getActivity());
		request.execute();
	}

	/**
	 * The view argument is not read. The request nests staff, net and area under OrderAccept,
	 * empty filters under ResWorkItem and page 1 of size 10 under PageInfo, and the result goes to
	 * OrderAcceptCallback.
	 */
	private void initWoNumber(View view) {
		JsonMap req = JsonMap
				.create()
				.put("ResWorkItemListReq",
						JsonMap.create()
								.put("OrderAccept",
										JsonMap.create().put("staffId", SysUser.getStaffId())
												.put("localNetId", SysUser.getLocalNetId())
												.put("areaId", SysUser.getAreaId()))
								.put("ResWorkItem",
										JsonMap.create().put("stsDateOrder", "").put("soActType", "").put("woType", ""))
								.put("PageInfo", JsonMap.create().put("pageNo", 1).put("pageSize", 10)));

		ServiceRequest request = new ServiceRequest(req.toJSONObject(), "rms2MosService", "queryResWorkItemList",
				new OrderAcceptCallback(this), getActivity());
		request.execute();
	}

	private void initWoNumber4HB() {

		// Like initNumber4HB but with woFlag OBD and without the obdCount and onuCount keys;
		// WorkListCallbackObd gets the result.
		JsonMap queryVo = JsonMap.create().put("chbWorkAreaId", "0").put("workAreaId", "")
				.put("localNetId", SysUser.getLocalNetId()).put("areaId", SysUser.getAreaId())
				.put("staffId", SysUser.getStaffId()).put("woFlag", "OBD").put("exchName", "").put("pageCode", "woSearch");
		JsonMap wo = JsonMap
				.create()
				.put("queryVo", queryVo)
				.put("pagInfo",
						JsonMap.create().put("count", -1).put("pagSize", 10).put("pagNo", 1).put("pagCount", -1)
								.put("rowLimit", -1)).put("culmName", "APPL_DATE");
		ServiceRequest serviceRequest = new ServiceRequest(wo.toJSONObject(), "rms2MosService", "initWoLists",
				new WorkListCallbackObd(this), getActivity());
		serviceRequest.execute();
	}

}
