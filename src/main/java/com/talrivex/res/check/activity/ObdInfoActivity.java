/*
 * Screen showing OBD details for one connector. onCreate reads connector_id, sends obdPortQuery
 * (answered by ObdInfoCallback) and then builds the screen in initView. initView builds a title
 * bar, then a scroll view holding the main section from cached page 40001586 and one collapsible
 * user section per entry in mUserInfoJsones. initView reads mOpticalModemJson and mUserInfoJsones
 * at the moment it runs. On the first call they hold null and an empty list, so only the main
 * section appears unless they are filled and initView runs again. setViewVG folds and unfolds the
 * user sections.
 */
package com.talrivex.res.check.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.talrivex.res.check.R;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * OBD信息
 */
public class ObdInfoActivity extends BaseActivity {
	
	/**
	 * One JSONArray per user section, shown in list order.
	 */
	protected ArrayList<JSONArray> mUserInfoJsones = new ArrayList<JSONArray>();
	
	protected JSONArray mOpticalModemJson = null;
	/**
	 * Sent as resType in obdPortQuery; "1" is the default value.
	 */
	protected String resType = "1";
	protected String connectorId = "";
	
	public String getViewID() {
		return "40001586";
	}
	
	public String getItemViewID() {
		return "40001625";
	}
	
	public View creatUserInfoView() {
		View userinfoView = null;
		PreferenceStore psItem = new PreferenceStore(
				"com.talrivex.rms.pageinfo");
		String viewXml = psItem.contains("40001625") ? psItem
				.getDecodedString(this.getItemViewID()) : null;
		// After the warning it still calls createPage; a UIException there is printed and the
		// method returns null.
		if (StringUtil.isBlank(viewXml)) {
			AlertDialog.makeToast(this, AlertDialog.MsgType.WARN,
					"无法获取界面数据!").show();
		}
		List<Variable> vars = new ArrayList<Variable>();
		// 使用PageBuilder.createPage创建界面
		try {
			userinfoView = PageBuilder.createPage(getApplicationContext(), this, viewXml,
					vars);
			// The section header is found by the tag "label". Without one, the section is added
			// without folding.
			TextView label = (TextView) userinfoView.findViewWithTag("label");
			if (label != null) {
				ViewGroup group = (ViewGroup) label.getParent();
				// 设置折叠图标
				label.setBackgroundResource(R.drawable.expand_title_60);
				// 不可见子项的索引
				ArrayList<Integer> vies = new ArrayList<Integer>();
				// Indices of children already hidden in the built page are recorded, so unfolding
				// never reveals them.
				int childCount = group.getChildCount();
				for (int i = 0; i < childCount; i++) {
					if (group.getChildAt(i).getVisibility() != View.VISIBLE) {
						vies.add(i);
					}
				}
				// Each section starts folded.
				this.setViewVG(group, false, vies);
				// The listener shares the same group and index list, so later toggles skip the
				// same children.
				label.setOnClickListener(new ObdInfoToggleListener(this, group, vies));

			}
			
		} catch (UIException e1) {
			e1.printStackTrace();
		}
		return userinfoView; 
	}
	
	protected void initView() {

        LinearLayout rootView = new LinearLayout(this);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundResource(R.drawable.background);// 页面添加背景色

        TitleBarView titleBar = new TitleBarView(this);
        titleBar.setTitleBar("OBD信息界面");
        titleBar.getTitleLeftButton().setOnClickListener(new ObdInfoBackListener(this));

        titleBar.getTitleRightButton().setOnClickListener(null);
        rootView.addView(titleBar);

        ScrollView mScrollView = new ScrollView(this);
        mScrollView
                .setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout contenLayout = new LinearLayout(this);
        contenLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contenLayout.setOrientation(LinearLayout.VERTICAL);

        // 从缓存获取xml串
        String contentXml = null;
        PreferenceStore psItem = new PreferenceStore(
                "com.talrivex.rms.pageinfo");
        contentXml = psItem.contains("40001586") ? psItem
                .getDecodedString(this.getViewID()) : null;
        if (StringUtil.isBlank(contentXml)) {
            AlertDialog.makeToast(this, AlertDialog.MsgType.WARN,
                    "无法获取界面数据!").show();
        }
        List<Variable> vars = new ArrayList<Variable>();
        try {
            View groupView = PageBuilder.createPage(getApplicationContext(), this, contentXml,
                    vars);

            // Here the label is not null-checked, unlike in creatUserInfoView.
            TextView label = (TextView) groupView.findViewWithTag("label");
            label.setBackgroundResource(R.drawable.expand_title_60);

            contenLayout.addView(groupView);

            // The main section is filled only when OBD data has been set.
            if(!StringUtil.isBlank(mOpticalModemJson)){
            	PageBuilder.fillFromJsonArray(groupView, mOpticalModemJson);
            }
        } catch (UIException e1) {
            e1.printStackTrace();
        }
        
        // 获取用户信息
        for (int idx = 0; idx < mUserInfoJsones.size(); ++idx) {
        	
        	// 添加用户信息展示项
        	View userInfoLayout = this.creatUserInfoView();
            // A section whose page failed to build (null) is skipped, so fewer sections than list
            // entries can appear.
            if (userInfoLayout != null) {
            	contenLayout.addView(userInfoLayout);
            	PageBuilder.fillFromJsonArray(userInfoLayout, mUserInfoJsones.get(idx));
            }
        }
        

        mScrollView.addView(contenLayout);
        rootView.addView(mScrollView);
        // Replaces any earlier content, so calling initView again rebuilds the whole screen.
        setContentView(rootView);
    }
		
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 获取连接器ID
        Bundle bundle = this.getIntent().getExtras();
        // Requires the launching intent to carry extras; the query runs with this id.
        connectorId = bundle.getString("connector_id");
        
        // 查询OBD信息
        this.queryObdInfo();
        
        // 初始化view
        initView();

        
    }
    
    
    public void queryObdInfo() {
		JsonMap queryPortInfoRequest = JsonMap.create()
			.put("resType", resType)
			.put("resId", connectorId);
	
	
		final ServiceRequest fgqRequest=new ServiceRequest(queryPortInfoRequest.toJSONObject()
		                ,"rms2MosService",
		                "obdPortQuery",
		                new ObdInfoCallback(this),
		                this);
		
		fgqRequest.send();
	}
    
    
    /**
     * 切换列表显示
     * @param group
     * @param visible
     * @param vies
     */
    public void setViewVG(ViewGroup group, boolean visible, ArrayList<Integer> vies) {
		// Child 0 and the listed indices are never touched. Example: with 4 children, vies=[2] and
		// visible=false, children 1 and 3 become GONE, while 0 and 2 keep their state.
		int count = group.getChildCount();
		boolean exist = false;
		for (int i = 0; i < count; i++) {
			// Reset for each child so a match on one index does not carry over to the next.
			exist = false;
			for (int j = 0; j < vies.size(); j++) {
				if (i == vies.get(j)) {
					exist = true;
					break;
				}
			}
			if (!exist && i != 0)
				if (visible)
					group.getChildAt(i).setVisibility(View.VISIBLE);
				else
					group.getChildAt(i).setVisibility(View.GONE);
		}
	}

}
