/*
 * Gathers a device record from a form, checks it, and copies it into a request map.
 * collectFromView walks the form's widgets and routes each tag and value pair through setField
 * into a String field. validate rewrites the three date fields in place and requires a name and a
 * code. fillParams runs validate and then puts the fields under their snake_case keys. The fields
 * persist between calls, so without clear() values from an earlier collection stay in place for
 * any tag that a later form does not carry.
 */
package com.talrivex.res.check.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talrivex.ui.layout.widget.EditLabelText4C;
import com.talrivex.ui.layout.widget.LabelText4C;
import com.talrivex.ui.layout.widget.SpinnerSelectView4C;
import com.talrivex.ui.layout.widget.TextView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceFormHelper {

	private String localNetId;
	private String pictureId; // 图片ID
	private String posWidth;
	private String posHeight;
	private String latitude; // 纬度
	private String longitude; // 经度
	private String measureUnit; // 长度单位
	private String depth;
	private String width;
	private String height;
	private String goiColNo;
	private String goiRowNo;
	private String panelNumType;
	private String goiPropLifecycle; // 生命周期属性
	private String goiPropAsset;
	private String idInEms; // 设备网管ID编码
	private String usefulLife; // 使用年限
	private String useDate; // 投入使用日期
	private String stsDate; // 状态时间日期
	private String sts;
	private String maintainDeptId; // 维护部门id
	private String code; // 设备编码
	private String alias; // 设备别名
	private String name; // 设备名称
	private String factoryId; // 厂家
	private String installType; // 安装方式
	private String outdoorsAddress; // 室外地址
	private String workAreaId;
	private String exchId;
	private String roomId; // 所属机房id
	private String stationId;
	private String model; // 设备型号
	private String subType; // 设备小类
	private String type; // 设备类型
	private String specialtyType; // 专业类型
	private String composeTemplate; // 所属组合模板
	private String deviceCategory; // 所属设备分类
	private String serviceAreaId; // 所属区域
	/**
	 * Its tag, moc_id, also anchors collectFromView's search for the form's widgets.
	 */
	private String mocId;

	private String codeInEms; // 网管编码
	private String maintainDept; // 维护部门
	private String purchasedMaintenanceTime; // 已购维护时间
	private String maintenanceType; // 维护方式
	private String renewalDeadline; // 续保截止时间
	private String thirdMaintainUnit; // 三方维护单位
	private String littleFactory;
	private String isImportantSafeguard; // 是否重点保障设备
	private String resSts; // 资源状态
	private String factoryLinkmanPhone; // 厂家联系人电话
	private String factoryLinkman; // 厂家联系人
	private String undertakeUnit; // 承建单位
	private String resLifecycle; // 资源生命周期
	private String seq; // 序列号
	private String undertakerPhone; // 承建维护人电话
	private String undertaker; // 承建维护人
	private String resNum;
	private String districtType; // 地区属性
	private String sn; // 物理SN
	private String sceneType; // 应用场景
	private String cfid;

	/**
	 * Set to 999 whenever setField sees the priority tag, and emptied by clear().
	 */
	private String priority;
	private String description;
	private String maintainMode;
	private String propertyRightType; // 产权类型
	/**
	 * Used only to show the validation toasts.
	 */
	Context context;

	public DeviceFormHelper(Context context) {
		this.context = context;
	}

	// 按年-月-日补零拼接，为空或格式不符时返回空串
	private String normalizeDate(String f) {
		String date = "";
		if (!StringUtil.isBlank(f)) {
			// p accepts a date followed by anything, such as a time, and a accepts the bare date.
			// The separators may be -, / or :, and the month and day must each have one or two
			// digits, so 12-345-6 fails and returns the empty string.
			Pattern p = Pattern
					.compile("[0-9]+[\\-\\/\\:]{1}[0-9]{1,2}[\\-\\/\\:]{1}[0-9]{1,2}.+");
			Pattern a = Pattern
					.compile("[0-9]+[\\-\\/\\:]{1}[0-9]{1,2}[\\-\\/\\:]{1}[0-9]{1,2}");
			Matcher m = p.matcher(f);
			Matcher n = a.matcher(f);
			if (m.matches() || n.matches()) {
				p = Pattern.compile("[\\-\\/\\:]+");
				// Splitting on runs of separators also cuts apart any trailing time, so only the
				// first three pieces are used; for 7:3:9x the pieces are 7, 3 and 9x.
				String[] fs = p.split(f);
				// Keeps only the leading digits of the day piece, turning 9x into 9, so the result
				// is 7-03-09. The year piece is kept as given and is never padded.
				fs[2] = fs[2].replaceFirst("^([0-9]{1,2}).*$", "$1");
				date = fs[0] + "-"
						+ (fs[1].length() == 1 ? "0" + fs[1] : fs[1]) + "-"
						+ (fs[2].length() == 1 ? "0" + fs[2] : fs[2]);
			}
		}
		return date;
	}

	/**
	 * Maps one form tag to its field. Tags that match no branch are ignored, and a null value is
	 * stored as the empty string. Three tags ignore the value passed in: priority always becomes
	 * 999, local_net_id takes SysUser's local net id, and service_area_id takes SysUser's area id.
	 */
	private void setField(String tag, String value) {

		if (value == null) {
			value = "";
		}
		// Tags are compared exactly, so a difference in case misses its field; collectFromView
		// trims each tag before passing it.
		if ("code_in_ems".equals(tag)) {
			codeInEms = value;
		} else if ("maintain_dept".equals(tag)) {
			maintainDept = value;
		} else if ("purchased_maintenance_time".equals(tag)) {
			purchasedMaintenanceTime = value;
		} else if ("maintenance_type".equals(tag)) {
			maintenanceType = value;
		} else if ("renewal_deadline".equals(tag)) {
			renewalDeadline = value;
		} else if ("third_maintain_unit".equals(tag)) {
			thirdMaintainUnit = value;
		} else if ("little_factory".equals(tag)) {
			littleFactory = value;
		} else if ("is_important_safeguard".equals(tag)) {
			isImportantSafeguard = value;
		} else if ("res_sts".equals(tag)) {
			resSts = value;
		} else if ("factory_linkman_phone".equals(tag)) {
			factoryLinkmanPhone = value;
		} else if ("factory_linkman".equals(tag)) {
			factoryLinkman = value;
		} else if ("undertake_unit".equals(tag)) {
			undertakeUnit = value;
		} else if ("res_lifecycle".equals(tag)) {
			resLifecycle = value;
		} else if ("seq".equals(tag)) {
			seq = value;
		} else if ("undertaker_phone".equals(tag)) {
			undertakerPhone = value;
		} else if ("undertaker".equals(tag)) {
			undertaker = value;
		} else if ("res_num".equals(tag)) {
			resNum = value;
		} else if ("district_type".equals(tag)) {
			districtType = value;
		} else if ("sn".equals(tag)) {
			sn = value;
		} else if ("scene_type".equals(tag)) {
			sceneType = value;
		} else if ("cfid".equals(tag)) {
			cfid = value;
		} else if ("priority".equals(tag)) {
			priority = "999";
		} else if ("description".equals(tag)) {
			description = value;
		} else if ("maintain_mode".equals(tag)) {
			maintainMode = value;
		} else if ("property_right_type".equals(tag)) {
			propertyRightType = value;
		} else if ("local_net_id".equals(tag)) {
			localNetId = SysUser.getLocalNetId();
		} else if ("picture_id".equals(tag)) {
			pictureId = value;
		} else if ("pos_width".equals(tag)) {
			posWidth = value;
		} else if ("pos_height".equals(tag)) {
			posHeight = value;
		} else if ("longitude".equals(tag)) {
			longitude = value;
		} else if ("latitude".equals(tag)) {
			latitude = value;
		} else if ("measure_unit".equals(tag)) {
			measureUnit = value;
		} else if ("depth".equals(tag)) {
			depth = value;
		} else if ("width".equals(tag)) {
			width = value;
		} else if ("height".equals(tag)) {
			height = value;
		} else if ("goi_col_no".equals(tag)) {
			goiColNo = value;
		} else if ("goi_row_no".equals(tag)) {
			goiRowNo = value;
		} else if ("goi_prop_lifecycle".equals(tag)) {
			goiPropLifecycle = value;
		} else if ("panel_num_type".equals(tag)) {
			panelNumType = value;
		} else if ("goi_prop_asset".equals(tag)) {
			goiPropAsset = value;
		} else if ("id_in_ems".equals(tag)) {
			idInEms = value;
		} else if ("useful_life".equals(tag)) {
			usefulLife = value;
		} else if ("use_date".equals(tag)) {
			useDate = value;
		} else if ("sts_date".equals(tag)) {
			stsDate = value;
		} else if ("sts".equals(tag)) {
			sts = value;
		} else if ("maintain_dept_id".equals(tag)) {
			maintainDeptId = value;
		} else if ("code".equals(tag)) {
			code = value;
		} else if ("alias".equals(tag)) {
			alias = value;
		} else if ("name".equals(tag)) {
			name = value;
		} else if ("factory_id".equals(tag)) {
			factoryId = value;
		} else if ("install_type".equals(tag)) {
			installType = value;
		} else if ("outdoors_address".equals(tag)) {
			outdoorsAddress = value;
		} else if ("work_area_id".equals(tag)) {
			workAreaId = value;
		} else if ("exch_id".equals(tag)) {
			exchId = value;
		} else if ("room_id".equals(tag)) {
			roomId = value;
		} else if ("station_id".equals(tag)) {
			stationId = value;
		} else if ("model".equals(tag)) {
			model = value;
		} else if ("sub_type".equals(tag)) {
			subType = value;
		} else if ("type".equals(tag)) {
			type = value;
		} else if ("specialty_type".equals(tag)) {
			specialtyType = value;
		} else if ("compose_template".equals(tag)) {
			composeTemplate = value;
		} else if ("device_category".equals(tag)) {
			deviceCategory = value;
		} else if ("service_area_id".equals(tag)) {
			serviceAreaId = SysUser.getAreaId();
		} else if ("moc_id".equals(tag)) {
			mocId = value;
		}
	}

	/**
	 * Returns null, after validate's toast, when the form fails a check. Otherwise it puts the
	 * fields into the given map and returns that same map. Fields never assigned since
	 * construction are still null when they are put.
	 */
	public JsonMap fillParams(JsonMap params) {
		if (!validate())
			return null;
		// The date fields go in after validate has rewritten them into year-month-day form.
		params.put("moc_id", mocId).put("service_area_id", serviceAreaId)
				.put("device_category", deviceCategory)
				.put("compose_template", composeTemplate)
				.put("specialty_type", specialtyType).put("type", type)
				.put("sub_type", subType).put("model", model)
				.put("station_id", stationId).put("room_id", roomId)
				.put("exch_id", exchId).put("work_area_id", workAreaId)
				.put("outdoors_address", outdoorsAddress)
				.put("install_type", installType).put("factory_id", factoryId)
				.put("name", name).put("alias", alias).put("code", code)
				.put("maintain_dept_id", maintainDeptId).put("sts", sts)
				.put("use_date", useDate).put("useful_life", usefulLife)
				.put("id_in_ems", idInEms).put("goi_prop_asset", goiPropAsset)
				.put("goi_prop_lifecycle", goiPropLifecycle)
				.put("panel_num_type", panelNumType).put("goi_col_no", goiColNo)
				.put("goi_row_no", goiRowNo).put("height", height)
				.put("width", width).put("depth", depth)
				.put("measure_unit", measureUnit).put("longitude", longitude)
				.put("latitude", latitude).put("pos_height", posHeight)
				.put("pos_width", posWidth).put("picture_id", pictureId)
				.put("local_net_id", localNetId)
				.put("property_right_type", propertyRightType)
				.put("maintain_mode", maintainMode)
				.put("description", description).put("priority", priority)
				.put("cfid", cfid).put("scene_type", sceneType).put("sn", sn)
				.put("district_type", districtType).put("res_num", resNum)
				.put("undertaker", undertaker)
				.put("undertaker_phone", undertakerPhone).put("seq", seq)
				.put("res_lifecycle", resLifecycle)
				.put("undertake_unit", undertakeUnit)
				.put("factory_linkman", factoryLinkman)
				.put("factory_linkman_phone", factoryLinkmanPhone)
				.put("res_sts", resSts)
				.put("is_important_safeguard", isImportantSafeguard)
				.put("little_factory", littleFactory)
				.put("third_maintain_unit", thirdMaintainUnit)
				.put("renewal_deadline", renewalDeadline)
				.put("maintenance_type", maintenanceType)
				.put("purchased_maintenance_time", purchasedMaintenanceTime)
				.put("maintain_dept", maintainDept)
				.put("code_in_ems", codeInEms).put("sts_date", stsDate);
		return params;
	}

	public void collectFromView(View view) {
		// Only the direct children of the parent of the view tagged moc_id are read, so every form
		// widget must sit in that one ViewGroup. findViewWithTag returns null when no view carries
		// the tag, and the getParent call then throws.
		ViewGroup vg = (ViewGroup) view.findViewWithTag("moc_id").getParent();
		for (int i = 0; i < vg.getChildCount(); i++) {
			View v = vg.getChildAt(i);
			// Each child type is tested in turn, and children of any other type are skipped.
			if (v instanceof LabelText4C) {
				setField(ValueConverter.toTrimmedString(v.getTag()),
						((LabelText4C) v).getValue());
			} else if (v instanceof EditLabelText4C) {
				setField(ValueConverter.toTrimmedString(v.getTag()),
						((EditLabelText4C) v).getValue());
			} else if (v instanceof SpinnerSelectView4C) {
				// A spinner fills two fields: its key tag receives the key text, and its value tag
				// receives the selected value.
				setField(ValueConverter
						.toTrimmedString(((SpinnerSelectView4C) v).getKeyTag()),
						((SpinnerSelectView4C) v).getKeyText());
				setField(
						ValueConverter.toTrimmedString(((SpinnerSelectView4C) v)
								.getValueTag()),
						((SpinnerSelectView4C) v).getValue());
			} else if (v instanceof TextView4C) {
				setField(ValueConverter.toTrimmedString(v.getTag()),
						ValueConverter.toTrimmedString(((TextView4C) v)
								.getText()));
			}
		}
	}

	/**
	 * Runs the checks in a fixed order and stops at the first failure with a toast: state date,
	 * use date, renewal deadline, name, then code. Each date that passes is stored back in its
	 * normalized form, so calling validate changes fields even when a later check fails. For
	 * example, a use date of 7:3:9x becomes 7-03-09 before a blank name is reported.
	 */
	public boolean validate() {
		boolean flag = false;
		// A non-blank value that normalizeDate rejects fails the check. A value that isBlank
		// accepts is replaced by normalizeDate's empty result.
		if (!StringUtil.isBlank(stsDate)
				&& StringUtil.isBlank(normalizeDate(stsDate))) {
			Toast.makeText(context, "状态时间日期格式不正确，请重新输入！", Toast.LENGTH_SHORT)
					.show();
			return flag;
		} else {
			stsDate = normalizeDate(stsDate);
		}
		if (!StringUtil.isBlank(useDate)
				&& StringUtil.isBlank(normalizeDate(useDate))) {
			Toast.makeText(context, "投入使用日期格式不正确，请重新输入！", Toast.LENGTH_SHORT)
					.show();
			return flag;
		} else {
			useDate = normalizeDate(useDate);
		}
		if (!StringUtil.isBlank(renewalDeadline)
				&& StringUtil.isBlank(normalizeDate(renewalDeadline))) {
			Toast.makeText(context, "续保截止日期格式不正确，请重新输入！", Toast.LENGTH_SHORT)
					.show();
			return flag;
		} else {
			renewalDeadline = normalizeDate(renewalDeadline);
		}
		// Name and code are checked only after all three dates have been normalized.
		if (StringUtil.isBlank(name)) {
			Toast.makeText(context, "设备名称不能为空，带*的为必填项！", Toast.LENGTH_SHORT).show();
			return flag;
		}
		if (StringUtil.isBlank(code)) {
			Toast.makeText(context, "设备编码不能为空，带*的为必填项！", Toast.LENGTH_SHORT).show();
			return flag;
		}
		return true;
	}

	/**
	 * Resets the form fields to empty strings rather than null, so a later fillParams puts empty
	 * values for anything not collected again.
	 */
	public void clear() {
		mocId = "";
		serviceAreaId = "";
		deviceCategory = "";
		composeTemplate = "";
		specialtyType = "";
		type = "";
		subType = "";
		model = "";
		stationId = "";
		roomId = "";
		exchId = "";
		workAreaId = "";
		outdoorsAddress = "";
		installType = "";
		factoryId = "";
		name = "";
		alias = "";
		code = "";
		maintainDeptId = "";
		sts = "";
		useDate = "";
		usefulLife = "";
		idInEms = "";
		goiPropAsset = "";
		goiPropLifecycle = "";
		panelNumType = "";
		goiColNo = "";
		description = "";
		maintainMode = "";
		priority = "";
		cfid = "";
		sceneType = "";
		sn = "";
		districtType = "";
		resNum = "";
		undertaker = "";
		undertakerPhone = "";
		seq = "";
		resLifecycle = "";
		undertakeUnit = "";
		factoryLinkman = "";
		factoryLinkmanPhone = "";
		resSts = "";
		isImportantSafeguard = "";
		littleFactory = "";
		thirdMaintainUnit = "";
		renewalDeadline = "";
		maintenanceType = "";
		purchasedMaintenanceTime = "";
		maintainDept = "";
		codeInEms = "";
		goiRowNo = "";
		height = "";
		width = "";
		depth = "";
		measureUnit = "";
		longitude = "";
		latitude = "";
		posHeight = "";
		posWidth = "";
		pictureId = "";
		localNetId = "";
		propertyRightType = "";
		maintainMode = "";
		stsDate = "";
	}

}
