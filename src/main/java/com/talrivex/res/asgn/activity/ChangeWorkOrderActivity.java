/*
 * Lets the user reassign a work order to another work area and staff member, or send it for audit
 * instead. onCreate reads the order number, business number, customer name and default work area
 * from the intent extras, builds the form in initView, then sends queryWorkAreaStaff with the
 * order and area. The work area and staff pickers report back through onActivityResult, which
 * updates both the tagged views and the mWorkAreaId, mStaffId and mStaffName fields. Those fields
 * are what changeWo sends to updateChangeOrder, while auditWo ignores them and sends the signed-in
 * user with the default work area to sendToWithAudit.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.R;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.layout.widget.LabelText4C;
import com.talrivex.ui.layout.widget.SpinnerSelectView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

public class ChangeWorkOrderActivity extends BaseActivity{
	private LinearLayout rootView;
	LinearLayout extendView;
	CheckBox checkBox;
	private RelativeLayout labelCheckBoxLayout;
	private LinearLayout baseInfoLayout;
	private LinearLayout footerLayout;
	/**
	 * Filled by getWorkAreaInfo with one key/value map per returned node; entries are only ever
	 * appended, so each call adds to what is already there.
	 */
	final ArrayList<HashMap<String, String>> workAreaLst = new ArrayList<HashMap<String, String>>();
	final ArrayList<HashMap<String, String>> staffLst = new ArrayList<HashMap<String, String>>();
	private String woNbr = "";
	/**
	 * Currently chosen work area; starts as the default from the extras and is replaced when a
	 * work area result arrives with resultCode 1.
	 */
	private String mWorkAreaId = "";
	private String mAccNbr = "";
	private String mCustName = "";
	private String mDefWorkAreaId = "";
	/**
	 * Set only from a resultCode 2 result; changeWo refuses to send until both this and mStaffName
	 * are non-empty.
	 */
	private String mStaffId = "";
	private String mStaffName = "";
	
	private OnClickListener mOnWorkAreaClickListener = new WorkAreaSelectListener(this);
	private OnClickListener mOnStaffClickListener = new StaffSelectClickListener(this);
	
	
	private OnClickListener onCheckBoxListener = new ChangeWorkOrderCheckListener(this);
	/**
	 * Uses the signed-in user as the assignee and mDefWorkAreaId, so any work area or staff picked
	 * on screen has no effect on the audit request.
	 */
	final void auditWo() {
		// woStaffId，woStaffName，woNbr，workAreaId
		JsonMap jsonMap1 = JsonMap.create().put("woStaffId", SysUser.getStaffId()).put("woStaffName", SysUser.getName())
				.put("woNbr", woNbr).put("workAreaId", mDefWorkAreaId);
		new ServiceRequest(jsonMap1.toJSONObject(), "rms2MosService", "sendToWithAudit", new AuditCallback(this), this)
				.execute();
	}

	final void changeWo() {

		// Since onCreate seeds mWorkAreaId from the workareaId extra, this prompt appears only
		// when that extra was empty and no area has been picked yet.
		if (StringUtil.isEmpty(mWorkAreaId)) {
			Toast.makeText(this, "请先选择工区", Toast.LENGTH_SHORT).show();
		} else if (!StringUtil.isEmpty(mStaffId) && !StringUtil.isEmpty(mStaffName)) {
			JsonMap jsonMap1 = JsonMap.create().put("woStaffId", mStaffId).put("woStaffName", mStaffName)
					.put("woNbr", woNbr).put("workAreaId", mWorkAreaId);
			new ServiceRequest(jsonMap1.toJSONObject(), "rms2MosService", "updateChangeOrder",
					new ChangeWorkOrderCallback(this), this).execute();
		} else {
			Toast.makeText(this, "请先选择施工人员", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Flattens a two-level node tree into staffLst: each non-null element of the top 'nodes' array
	 * becomes one map whose keys are the inner nodes' nodeName and values their value. For example
	 * {nodes:[{nodes:[{nodeName:'name',value:'A'},{nodeName:'staffId',value:'7'}]}]} appends one
	 * map {name=A, staffId=7}; a repeated nodeName keeps the last value, and an element with no
	 * inner nodes still appends an empty map.
	 */
	final void getStaffInfo(JSONObject jsonObject) {

		if (jsonObject != null) {
			JSONArray nodes = jsonObject.getJSONArray("nodes");
			if(nodes != null && nodes.size() > 0) {
			for (int i = 0; i < nodes.size(); i++) {
				JSONObject nodes2 = nodes.getJSONObject(i);
				if(nodes2 != null) {
					JSONArray nodes3 = nodes2.getJSONArray("nodes");
					HashMap<String, String> staff = new HashMap<String, String>();
					if(nodes3 != null && nodes3.size() > 0) {
						for (int j = 0; j < nodes3.size(); j++) {
						
							JSONObject staffObject = nodes3.getJSONObject(j);
							staff.put(staffObject.getString("nodeName"), staffObject.getString("value"));
						}
					}
					staffLst.add(staff);
				}
				
				
			}
			}
			}
	}

	/**
	 * Same two-level parse as getStaffInfo, appending one map per non-null top-level node to
	 * workAreaLst.
	 */
	final void getWorkAreaInfo(JSONObject jsonObject) {

		if (jsonObject != null) {
			JSONArray nodes = jsonObject.getJSONArray("nodes");
			if (nodes != null && nodes.size() > 0) {
				for (int i = 0; i < nodes.size(); i++) {
				
					JSONObject nodes2 = nodes.getJSONObject(i);
					if (nodes2 != null) {
						JSONArray nodes3 = nodes2.getJSONArray("nodes");
						HashMap<String, String> workArea = new HashMap<String, String>();
						if(nodes3 != null && nodes3.size() > 0) {
							for (int j = 0; j < nodes3.size(); j++) {
							
								JSONObject workAreaObject = nodes3.getJSONObject(j);
						
								workArea.put(workAreaObject.getString("nodeName"), workAreaObject.getString("value"));
							
							}
						}
						workAreaLst.add(workArea);
					}
				
				}
			}
			}
	}

	//初始化数据
	private void initChangeWoInfo() {
		// staffId，woNbr，workAreaId
		JsonMap jsonMap1 = JsonMap.create().put("staffId", SysUser.getStaffId()).put("woNbr", woNbr)
				.put("workAreaId", mWorkAreaId);
		// Runs after setContentView in onCreate, so the form views already exist when this request
		// is made; the reply goes to ChangeWorkOrderInfoListener.
		new ServiceRequest(jsonMap1.toJSONObject(), "rms2MosService", "queryWorkAreaStaff",
				new ChangeWorkOrderInfoListener(this), this).execute();
	}

	//初始化视图
	private void initView() {
		// Inflated without a parent, so the layout params are set by hand below.
		rootView = (LinearLayout) getLayoutInflater().inflate(R.layout.change_wo_base_layout, null);
		extendView = (LinearLayout) rootView.findViewById(R.id.extend_layout);//动态添加的view
		labelCheckBoxLayout = (RelativeLayout) rootView.findViewById(R.id.label_check_box);
		baseInfoLayout = (LinearLayout) rootView.findViewById(R.id.base_info_layout);
		footerLayout = (LinearLayout) rootView.findViewById(R.id.change_footer);
		rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		
		//标题与返回图标
		TitleBarView titleBar = (TitleBarView) rootView.findViewById(R.id.title_bar);
		titleBar.setTitleBar("工单转派");
		titleBar.getTitleLeftButton().setOnClickListener(new ChangeWorkOrderBackClickListener(this));

		titleBar.setTitleRightButtonVisibility(View.GONE);
		//客户名称
		LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		LabelText4C customerName = new LabelText4C(this);
		customerName.setLayoutParams(rlp);
		customerName.setLabel("客户名称");
		customerName.setTag("custName");
		customerName.setValue(mCustName);
		baseInfoLayout.addView(customerName);
		//业务号
		LabelText4C accNo = new LabelText4C(this);
		accNo.setLayoutParams(rlp);
		accNo.setLabel("业务号");
		accNo.setTag("accNbr");
		accNo.setValue(mAccNbr);
		baseInfoLayout.addView(accNo);
		//标签和checkbox
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		LabelText4C labelText4c = new LabelText4C(this);
		labelText4c.setLabel("是否进行审核");
		labelText4c.setLayoutParams(rl);
		labelCheckBoxLayout.addView(labelText4c);
		//checkbox
		RelativeLayout.LayoutParams r2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		r2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		checkBox = new CheckBox(this);
		r2.rightMargin = (10);
		r2.topMargin = 30;
		checkBox.setLayoutParams(r2);
		checkBox.setButtonDrawable(R.drawable.common_checkbox);
		checkBox.setOnClickListener(onCheckBoxListener);
		labelCheckBoxLayout.addView(checkBox);

		//工区
		SpinnerSelectView4C workAreaLabel = new SpinnerSelectView4C(this);
	
		workAreaLabel.setLayoutParams(rlp);
		// 隐藏域
		workAreaLabel.setTag4Key("workareaName");
		workAreaLabel.setTag4Value("workareaId");
		workAreaLabel.setTextView("工区");
		workAreaLabel.setOnRightImageClickListener(mOnWorkAreaClickListener);
		workAreaLabel.setOnEditTextClickListener(mOnWorkAreaClickListener);
		extendView.addView(workAreaLabel);

		// 施工人员
		SpinnerSelectView4C staffLabel = new SpinnerSelectView4C(this);
		staffLabel.setLayoutParams(rlp);
		staffLabel.setTextView("施工人员");
		//隐藏域
		staffLabel.setTag4Key("name");
		staffLabel.setTag4Value("staffId");
		
		staffLabel.setOnEditTextClickListener(mOnStaffClickListener);
		staffLabel.setOnRightImageClickListener(mOnStaffClickListener);
		extendView.addView(staffLabel);

		LinearLayout.LayoutParams footerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView footerTextView = new TextView(this);
		footerTextView.setLayoutParams(footerLayoutParams);
		footerTextView.setText("转派");
		footerTextView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		footerTextView.setTextSize(18);
		footerTextView.setTextColor(Color.WHITE);
		// The whole footer, not just its text, takes the submit click.
		footerLayout.setOnClickListener(new AuditOrChangeClickListener(this));
		footerLayout.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.CENTER_VERTICAL);
		footerLayout.addView(footerTextView);
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Picker results are told apart by resultCode alone: 1 for a work area, 2 for a staff
		// member, each carrying the display text in 'key' and the id in 'value'. A null data
		// Intent leaves every field unchanged.
		if(data != null) {
			if(resultCode == 1) {
				View textView = rootView.findViewWithTag("workareaName");
				// The instanceof checks skip a tagged view that is missing or is not a ValueInput,
				// but the matching field below is still updated.
				if (textView instanceof ValueInput) {
					((ValueInput) textView).setValue2(data.getStringExtra("key"));
				}
				View textView2 = rootView.findViewWithTag("workareaId");
				if(textView2 instanceof ValueInput) {
					((ValueInput) textView2).setValue2(data.getStringExtra("value"));
				}
				mWorkAreaId = data.getStringExtra("value");
			} else if(resultCode == 2) {
				View textView = rootView.findViewWithTag("name");
				if (textView instanceof ValueInput) {
					((ValueInput) textView).setValue2(data.getStringExtra("key"));
				}
				mStaffName = data.getStringExtra("key");
				View textView2 = rootView.findViewWithTag("staffId");
				if(textView2 instanceof ValueInput) {
					((ValueInput) textView2).setValue2(data.getStringExtra("value"));
				}
				mStaffId = data.getStringExtra("value");
				
				
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		//获取传过来的woNbr
		woNbr = extras.getString("woNbr");
		mAccNbr = extras.getString("accNbr");
		mCustName = extras.getString("custName");
		mDefWorkAreaId = extras.getString("workareaId");
		// mWorkAreaId starts equal to the default so both the initial query and changeWo use it
		// until the user picks another area.
		mWorkAreaId = mDefWorkAreaId;
		initView();
		setContentView(rootView);
		initChangeWoInfo();//转派
	}
}
