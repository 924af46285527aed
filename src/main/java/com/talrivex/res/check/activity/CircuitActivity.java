/*
 * An edit screen for a circuit's details, whose layout the base UIFragmentActivity builds from the
 * id returned by getViewID. onCreate stores the circuit id and operation type from the intent
 * extras. saveCircuitInfo reads the field values out of three container views into one map, tags
 * it "<operationType>_update" with the circuit id, and sends it to
 * "rms2MosService"/"asgnResInterface" with CircuitActivityResultCallback. circuitInfo parses a
 * response node tree and shows a success or failure toast.
 */
package com.talrivex.res.check.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.activity.UIFragmentActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.layout.widget.EditLabelText4C;
import com.talrivex.ui.layout.widget.LabelText4C;
import com.talrivex.ui.layout.widget.SpinnerSelectView4C;
import com.talrivex.ui.layout.widget.TextView4C;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

/**
 * 电路详细信息编辑
 *
 */
public class CircuitActivity extends UIFragmentActivity {
	
	/** 当前电路id */
	private String circuitId = "";
	/** 操作类型 */
	private String mOperationType = "";

	@Override
	public String getViewID(){
		return "40001728";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		// A window feature must be requested before any content is set, so this comes ahead of
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Needs the launching intent to carry extras. A missing key leaves the matching field
		// null.
		Bundle extras = getIntent().getExtras();
		circuitId = extras.getString("circuitId");
		mOperationType = extras.getString("operationType");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void saveCircuitInfo(){
		// The operation type gets a suffix. For example, an operationType of "circuit" is sent as
		// "circuit_update".
		JsonMap updatePm = JsonMap.create()
				.put("operation_type", mOperationType + "_update")
				.put("id", circuitId);

		// Only the direct children of the container are scanned. A SpinnerSelectView4C adds two
		// entries, its key tag mapped to its key text and its value tag mapped to its value. Any
		// other child is added only if its tag is non-empty, with its value read by getViewInfo.
		View view = this.getView().findViewById(ValueConverter.toInt(40001815));
		if (view != null){
			for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++){
				View v = ((ViewGroup) view).getChildAt(i);
				if (v instanceof SpinnerSelectView4C){
					updatePm.put(StringUtil.valueOf(((SpinnerSelectView4C) v).getKeyTag()), ((SpinnerSelectView4C) v).getKeyText());
					updatePm.put(StringUtil.valueOf(((SpinnerSelectView4C) v).getValueTag()), ((SpinnerSelectView4C) v).getValue());
				} else {
					if(!StringUtil.isEmpty(v.getTag())){
						updatePm.put(StringUtil.valueOf(v.getTag()), getViewInfo(v));
					}
				}
			}
		}
		// Same one-level scan for the second container, writing into the same map.
		view = this.getView().findViewById(ValueConverter.toInt(40001817));
		if (view != null){
			for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++){
				View v = ((ViewGroup) view).getChildAt(i);
				if (v instanceof SpinnerSelectView4C){
					updatePm.put(StringUtil.valueOf(((SpinnerSelectView4C) v).getKeyTag()), ((SpinnerSelectView4C) v).getKeyText());
					updatePm.put(StringUtil.valueOf(((SpinnerSelectView4C) v).getValueTag()), ((SpinnerSelectView4C) v).getValue());
				} else {
					if(!StringUtil.isEmpty(v.getTag())){
						updatePm.put(StringUtil.valueOf(v.getTag()), getViewInfo(v));
					}
				}
			}
		}

		// Same scan for the third container.
		view = this.getView().findViewById(ValueConverter.toInt(40001816));
		if (view != null){
			for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++){
				View v = ((ViewGroup) view).getChildAt(i);
				if (v instanceof SpinnerSelectView4C){
					updatePm.put(StringUtil.valueOf(((SpinnerSelectView4C) v).getKeyTag()), ((SpinnerSelectView4C) v).getKeyText());
					updatePm.put(StringUtil.valueOf(((SpinnerSelectView4C) v).getValueTag()), ((SpinnerSelectView4C) v).getValue());
				} else {
					if(!StringUtil.isEmpty(v.getTag())){
						updatePm.put(StringUtil.valueOf(v.getTag()), getViewInfo(v));
					}
				}
			}
		}
		// The map is turned into a string and parsed back into a fastjson JSONObject for the
		// request.
		ServiceRequest request = new ServiceRequest(JSONObject.parseObject(updatePm.toString()), "rms2MosService", "asgnResInterface",new CircuitActivityResultCallback(this), this);
		request.execute();
	}

	/**
	 * Reads the displayed value of the three known widget types. A null view, or any other type,
	 * gives an empty string, so a tagged field of an unknown type is saved as "".
	 */
	public String getViewInfo(View view){
		if(view != null){
			if(view instanceof EditLabelText4C){
				return ((EditLabelText4C)view).getValue();
			} else if(view instanceof TextView4C){
				return StringUtil.valueOf(((TextView4C)view).getText());
			} else if(view instanceof LabelText4C ){
				return ((LabelText4C)view).getValue();
			}
		}
		return "";
	}

	private void circuitInfo(String content){

		// The response is expected as a tree of objects, each with "nodeName", "value" and child
		// "nodes". A missing or empty top-level array goes to the failure toast in the else
		// branch.
		com.alibaba.fastjson.JSONArray array = JSONObject.parseObject(content).getJSONArray("nodes");
		if(array != null && array.size()>=1){
			for(int i = 0; i < array.size(); i ++){
				JSONObject nodes = array.getJSONObject(i);
				// Only the RESPONSE nodes' children are checked for Return_Code. For example,
				// {"nodes":[{"nodeName":"RESPONSE","nodes":[{"nodeName":"Return_Code","value":"0"}]}]}
				// shows the success toast.
				if(nodes.get("nodeName").equals("RESPONSE") ){
					com.alibaba.fastjson.JSONArray nodes1 = nodes.getJSONArray("nodes");
					if(nodes1 !=null && nodes1.size()>0){
						int sizeNodes = nodes1.size();
						for (int s = 0;s < sizeNodes; s++){
							JSONObject namevalue = nodes1.getJSONObject(s);
							if(namevalue.get("nodeName").equals("Return_Code")){
								// "1" means failure and "0" means success. Any other code shows no
								// toast at all.
								if("1".equals(namevalue.get("value"))){
									AlertDialog.makeToast(this, MsgType.WARN, "保存失败 ！").show();
								}else if("0".equals(namevalue.get("value"))){
									AlertDialog.makeToast(this, MsgType.INFO, "保存 成功 ！").show();
								}
							}
						}
					}
				}
			}

		}else{
			AlertDialog.makeToast(this, MsgType.WARN, "保存失败 ！").show();
		}

	}


}
