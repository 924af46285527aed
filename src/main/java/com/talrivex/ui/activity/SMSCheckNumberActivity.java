/*
 * Screen that takes a phone number and requests an SMS verification code for it. phoneNum starts
 * empty and is read by both helper methods, isPhoneNumValid and requestVerifyCode. The back and
 * submit buttons get listeners built with this activity, and SMSCheckNumberResponseListener
 * handles the reply.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.EditLabelText;
import com.talrivex.ui.view.TitleBarView;

public class SMSCheckNumberActivity extends Activity{

	EditLabelText phoneEdit;
	private Button okButton;
	String phoneNum = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sms_checknumber_activity);
		TitleBarView title = (TitleBarView) findViewById(R.id.sms_check_number_title);
		title.setLeftBtnClickListener(new SMSCheckNumberBackClickListener(this));
		title.setTitleText("获取验证码");
		title.setTitleRightButtonVisibility(View.GONE);  

		phoneEdit = (EditLabelText) findViewById(R.id.phone_number);
		phoneEdit.setValueInputType(InputType.TYPE_CLASS_PHONE);
		okButton = (Button) findViewById(R.id.ok_btn);
		okButton.setOnClickListener(new SMSCheckNumberSubmitClickListener(this));
	}

	final boolean isPhoneNumValid(){
		// Blank input fails outright. Otherwise the whole string must be eleven digits: 1, then 3,
		// 5 or 8, then nine more digits. So "13" followed by nine digits passes, while "17"
		// followed by nine digits fails.
		return StringUtil.isBlank(phoneNum) ? false : phoneNum.matches("^[1][358][0-9]{9}$");
	}

	final void requestVerifyCode(){
		JSONObject requestData = new JSONObject();
		requestData.put("phoneNum", phoneNum);
		// The method name is passed as an empty string and only the phone number is sent; a
		// loading indicator is shown while the request runs.
		ServiceRequest request = new ServiceRequest(requestData, "messageLoginInfoService", "", new SMSCheckNumberResponseListener(this), this);
		request.setShowLoading(true);
		request.send();
	}
}
