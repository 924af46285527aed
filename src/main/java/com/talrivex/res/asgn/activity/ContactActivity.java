/*
 * Books an installation appointment by phone: the user dials the customer, then picks a date and
 * time and confirms. onCreate reads soNbr, name and phoneNbr from the extras (empty strings when
 * absent), binds the layout views, adds the footer bar, wires the title and footer listeners, and
 * prefills contact and phone. callPhone records the dial time in callTimeLabel and callTimeMillis,
 * and submitBooking requires that time before sending the phoneBooking request answered through
 * phoneBookingCallback.
 */
package com.talrivex.res.asgn.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.res.asgn.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.DatePickerView;
import com.talrivex.ui.view.EditLabelText;
import com.talrivex.ui.view.LabelText;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.TimePickerView;
import com.talrivex.ui.view.TitleBarView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 装机工单预约界面
 */
public class ContactActivity extends Activity {
	private TitleBarView titleBar;
	
	/**
	 * 联系人
	 */
	private EditLabelText contactEdit;
	/**
	 * 联系电话
	 */
	private EditLabelText phoneNumberEdit;
	/**
	 * 拨号时间
	 */
	private LabelText callTimeLabel;
	/**
	 * 预约时间
	 */
	private DatePickerView datePicker;
	private TimePickerView timePicker;
	
	/**
	 * 备注
	 */
	private EditLabelText remarksEdit;
	
	private PageFooterBar4Text footerBar;
	
	/**
	 * 工单号
	 */
	private String soNbr;
	private String phoneNbr;
	private String customerName;
	/**
	 * 拨号时间
	 */
	private long callTimeMillis;
	
	private ResponseCallback phoneBookingCallback = new ContactResultCompleteListener(this);
	
	private void fillFormValues() {
		contactEdit.setValue(customerName);
		phoneNumberEdit.setValue(phoneNbr);
	}
	
	private void setupViews() {
		titleBar.setTitleText("装机预约");
		titleBar.setLeftBtnClickListener(new ContactBackClickListener(this));
		datePicker.setLabel("预约日期");
		timePicker.setLabel("预约时间");
		footerBar.setLeftText("拨号", new ContactClickListener(this), true);
		footerBar.setRightText("确认", new ContactButtonClickListener(this), true);
	}
	
	/**
	 * 拨打电话，并将拨打时间填入到表单中
	 */
	final void callPhone() {
		// With no number there is nothing to dial and the call time stays unset.
		if(StringUtil.isEmpty(phoneNbr)) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNbr));
		//判断是否拥有拨打电话的权限
		try {
			// The permission is checked before dialling; if it is missing or the check throws, the
			// user sees a toast and no call time is recorded.
			boolean callPermission = getPackageManager()
					.checkPermission(Manifest.permission.CALL_PHONE,
							getPackageName()) == PackageManager.PERMISSION_GRANTED;
			if (!callPermission) {
				Toast.makeText(this, "没有获得通话权限", Toast.LENGTH_LONG).show();
				return;
			}
		} catch (Exception e) {
			Toast.makeText(this, "通话权限获取失败", Toast.LENGTH_LONG).show();
			e.printStackTrace();
			return;
		}
		
		startActivity(intent);
		
		// The call time is stored twice: as text in callTimeLabel, later sent as phoneTime, and as
		// milliseconds for the comparison in submitBooking.
		Date now = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		callTimeLabel.setValue(formatter.format(now));
		callTimeMillis = now.getTime();
	}
	
	/**
	 * 提交
	 */
	final void submitBooking() {
		if(StringUtil.isEmpty(datePicker.getValue()) || StringUtil.isEmpty(timePicker.getValue())) {
			Toast.makeText(this, "请补全预约时间", Toast.LENGTH_SHORT).show();
		} else if(callTimeMillis == 0) {
			Toast.makeText(this, "请进行电话预约", Toast.LENGTH_SHORT).show();
		} else {
			// The date and time values are joined with a space and must parse as yyyy-MM-dd HH:mm;
			// a parse failure is caught and printed, and nothing is sent.
			String scheduledTime = datePicker.getValue() + " " + timePicker.getValue();
			try {
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				long bookingDate = formatter.parse(scheduledTime).getTime();
				// The booking has minute precision while the call time has seconds, so for a call
				// at 10:15:20 a booking of 10:15 parses to 10:15:00 and is rejected.
				if(bookingDate < callTimeMillis) {
					Toast.makeText(this, "预约时间不能早于呼叫时间", Toast.LENGTH_SHORT).show();
				} else {
					String phoneTime = callTimeLabel.getValue();
					// scheduledTime gets ':00' appended so the sent value carries seconds like
					// phoneTime, e.g. a time of 09:30 is sent as 09:30:00.
					JsonMap jsonMap2 = JsonMap.create()
		        			.put("phoneTime", phoneTime)
		        			.put("scheduledTime", scheduledTime + ":00")
		        			.put("soNbr", soNbr)
		        			.put("remarks", remarksEdit.getValue())
		        			.put("staffId", SysUser.getStaffId())// 员工ID
		        			.put("customerName", contactEdit.getValue())
		        			.put("customerPhone", phoneNumberEdit.getValue())
		        			.put("localNetId", SysUser.getLocalNetId())
		        			.put("areaId", SysUser.getAreaId());
		        	// The fields are wrapped in a PhoneBookingReq object before being sent.
		        	JsonMap jsonMap1 = JsonMap.create()
		        			.put("PhoneBookingReq", jsonMap2);
		        	new ServiceRequest(jsonMap1.toJSONObject(), "rms2MosService", "phoneBooking",phoneBookingCallback, this).execute();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_activity);
		
		Bundle bundle = getIntent().getExtras();
		// A missing extras bundle is replaced by an empty one so the getString defaults below
		// apply.
		if(bundle == null) {
			bundle = new Bundle();
		}
		soNbr = bundle.getString("soNbr", "");
		customerName = bundle.getString("name", "");
		phoneNbr = bundle.getString("phoneNbr", "");
		
		titleBar = (TitleBarView) findViewById(R.id.contact_activity_title);
		contactEdit = (EditLabelText) findViewById(R.id.contact);
		phoneNumberEdit = (EditLabelText) findViewById(R.id.phone_number);
		callTimeLabel = (LabelText) findViewById(R.id.call_time);
		datePicker = (DatePickerView) findViewById(R.id.data_picker);
		timePicker = (TimePickerView) findViewById(R.id.time_picker);
		remarksEdit = (EditLabelText) findViewById(R.id.remarks);
		LinearLayout footerBarContainer = (LinearLayout) findViewById(R.id.footer_bar);
		footerBar = new PageFooterBar4Text(this);
		footerBarContainer.addView(footerBar);
		
		setupViews();
		fillFormValues();
	}
}
