/*
 * Sends a dictionary query for type "factory" in onCreate. readVendors receives the reply by name
 * and fills vendors. TestSelectClickListener holds that same list, so a click before the reply
 * arrives finds it empty.
 */
package com.talrivex.framework.template;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.view.EditLabelText;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 模版演示功能: picks a vendor (factory dictionary of the server) with the framework's SelectDialog.
 */
public class TestActivity extends Activity {

	EditLabelText vendorText;
	/**
	 * Final and passed to the listener by reference, so entries added by readVendors are seen
	 * there without being handed over again.
	 */
	final ArrayList<HashMap<String, String>> vendors = new ArrayList<HashMap<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		vendorText = (EditLabelText) findViewById(R.id.edit_label_text);
		findViewById(R.id.send_to_btn).setOnClickListener(new TestSelectClickListener(this, vendors));
		// Builds {"DictionaryQueryRequest":{"DictionaryType":"factory"}} and re-parses it into a
		// fastjson object for ServiceRequest.
		JsonMap json = JsonMap.create().put("DictionaryQueryRequest",
				JsonMap.create().put("DictionaryType", "factory"));
		new ServiceRequest(JSONObject.parseObject(json.toString()), "rms2MosService",
				"querydictionarybyparameter", "readVendors", this).send();
	}

	/**
	 * Reads the dictionary entries (nodes / Dictionaries / DictionaryName, DictionaryId) as
	 * "name" and "id".
	 */
	public void readVendors(String data) {
		JSONObject json = JSONObject.parseObject(data);
		// A null or unparsable reply skips the loop and adds nothing.
		JSONArray nodes = json == null ? null : json.getJSONArray("nodes");
		for (int i = 0; nodes != null && i < nodes.size(); i++) {
			JSONObject node = nodes.getJSONObject(i);
			// Only top-level nodes named "Dictionaries", in any case, are walked; all other nodes
			// are skipped.
			if (!"Dictionaries".equalsIgnoreCase(node.getString("nodeName"))) {
				continue;
			}
			JSONArray dictionaries = node.getJSONArray("nodes");
			for (int j = 0; dictionaries != null && j < dictionaries.size(); j++) {
				// Each dictionary's child nodes are its fields.
				JSONArray fields = dictionaries.getJSONObject(j).getJSONArray("nodes");
				HashMap<String, String> vendor = new HashMap<String, String>();
				// Fields
				// [{"nodeName":"DictionaryName","value":"A"},{"nodeName":"DictionaryId","value":"7"}]
				// give {name=A, id=7}; a repeated field name overwrites the earlier value.
				for (int k = 0; fields != null && k < fields.size(); k++) {
					JSONObject field = fields.getJSONObject(k);
					if ("DictionaryName".equalsIgnoreCase(field.getString("nodeName"))) {
						vendor.put("name", field.getString("value"));
					} else if ("DictionaryId".equalsIgnoreCase(field.getString("nodeName"))) {
						vendor.put("id", field.getString("value"));
					}
				}
				// Added even when no field matched, so an entry can be an empty map; a second
				// reply appends to the list again.
				vendors.add(vendor);
			}
		}
	}
}
