/*
 * Shows the old resource details of a work order on a screen with a voice panel and a data panel.
 * onCreate inflates the layout, hooks the title bar's back button, looks up the panels and text
 * views, and then reads the intent extras to pick the service and start one query. The two query
 * methods build the same request shape and send it with a different callback class, each given
 * this activity. The package-level static helpers let other classes add text to the voice and data
 * buffers held in this activity's fields.
 */
package com.talrivex.res.asgn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrivex.res.asgn.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.TitleBarView;

import java.util.HashMap;

/**
 * 旧资源查询页面
 */
public class OldResourceActivity extends Activity {

	View contentView = null;
	
	TextView voiceInfoTextView,dataInfoTextView;
	
	/**
	 * The buffers start empty rather than null, so the first += appends cleanly instead of adding
	 * the text "null" in front.
	 */
	String voiceInfoText="";
	String dataInfoText="";
	String extraInfo="";
	
	View voiceInfoPanel = null;
	View dataInfoPanel = null;
	
    private final HashMap<String, Object>  requestParams = new HashMap<String, Object>();
    
    /**
     * This is the default target for both queries, and onCreate may replace it from the extras.
     */
    private String serviceName = "rms2MosService";

	/**
	 * Appends one piece to the voice (pstn) panel's text.
	 */
	static void appendVoiceInfo(OldResourceActivity activity, String text) {
		activity.voiceInfoText += text;
	}

	/**
	 * Appends one piece to the data (xdsl) panel's text.
	 */
	static void appendDataInfo(OldResourceActivity activity, String text) {
		activity.dataInfoText += text;
	}
    
	/**
	 * 根据工单号查询旧资源信息
	 * @param soNbr
	 */
	private void queryOldResBySoNbr(String soNbr) {
		// With only an order number, the same value is sent as both SO_NBR and WO_ID.
		final JsonMap data = JsonMap
				.create()
				.put("QUERY_OLDRES_REQUEST",
						JsonMap.create().put("SO_NBR", soNbr).put("WO_ID", soNbr)
								.put("LOCAL_NET_ID", SysUser.getLocalNetId())
								.put("AREA_ID", SysUser.getAreaId()));

		ServiceRequest sr = new ServiceRequest(data.toJSONObject(),
				serviceName, 
				"queryOldRes", new OldResourceQueryResultCallback(this), this);
		sr.send();
	}
	
	/**
	 * 根据工单号和施工单ID查询旧资源信息
	 * @param soNbr
	 * @param woId
	 */
	private void queryOldResBySoNbrAndWoId(String soNbr,String woId) {
		final JsonMap data = JsonMap
				.create()
				.put("QUERY_OLDRES_REQUEST",
						JsonMap.create().put("SO_NBR", soNbr).put("WO_ID", woId)
								.put("LOCAL_NET_ID", SysUser.getLocalNetId())
								.put("AREA_ID", SysUser.getAreaId()));

		ServiceRequest sr = new ServiceRequest(data.toJSONObject(),
				serviceName, 
				"queryOldRes", new OldResourceQueryCallback(this), this);
		sr.send();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView  = getLayoutInflater().inflate(R.layout.old_resource_activity, null);
		setContentView(contentView);
		TitleBarView titleBar = (TitleBarView)this.findViewById(R.id.old_res_title);
		titleBar.setLeftBtnClickListener(new OldResourceBackClickListener(this));
		voiceInfoPanel = this.findViewById(R.id.voice_info_panel);
		dataInfoPanel = this.findViewById(R.id.data_info_panel);
		voiceInfoTextView = (TextView)this.findViewById(R.id.voice_info_tv);
		dataInfoTextView = (TextView)this.findViewById(R.id.data_info_tv);
		titleBar.setTitleText("旧资源信息");
		
		final Bundle bundle = this.getIntent().getExtras();
		// Without extras, no query is sent and serviceName keeps its default.
		if (bundle != null) {
			// The extra is stored in the field serviceName; it selects the branch below and the
			// service both query methods send to.
			serviceName = bundle.getString("serviceName","rms2MosService");
			if("rms90Itf2MosService".equals(serviceName)){
				String soNbr = bundle.getString("soNbr","");
				String woId = bundle.getString("woId","");
				// For this service both ids must be non-blank, or no request is made and the
				// panels stay as inflated.
				if(!StringUtil.isBlank(soNbr)&&!StringUtil.isBlank(woId)){
					this.queryOldResBySoNbrAndWoId(soNbr, woId);
				}
			}else{
				String soNbr = bundle.getString("soNbr","");
				if(!StringUtil.isBlank(soNbr)){
					this.queryOldResBySoNbr(soNbr);
				}
			}
		}
	}
	
}
