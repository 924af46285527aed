/*
 * Shows a community's basic details as a vertical list of label/value rows. onCreateView inflates
 * the layout, keeps the row container in the layout field, and sends one service request when the
 * host activity's intent has extras. CommunityInfoCallback then calls initLabelText for each row
 * and adds the rows to layout. For that reason, layout must be assigned before queryData runs.
 */
package com.talrivex.res.gismap.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrivex.res.gismap.R;
import com.talrivex.ui.layout.widget.LabelText4C;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.util.JsonMap;

public class CommunityBaseInfoFragment extends Fragment{
	LinearLayout layout;

	// 小区ID
	private String id;
	
	private void queryData() {
		JsonMap paramData = JsonMap.create();
		// The procedure parameters are a single comma-joined string. For example, id "123" gives
		// "addr_id,123".
		String procedure_params = "addr_id," + id;
		paramData.put("procedure_params", procedure_params);
		paramData.put("operation_type", "select_gis_community_info");
		ServiceRequest request = new ServiceRequest(paramData.toJSONObject(), "rms2MosService",
				"asgnResInterface", new CommunityInfoCallback(this), this.getActivity());
		request.send();
	}

	public LabelText4C initLabelText(String label, String value) {
		LabelText4C mLabelText4C = new LabelText4C(getActivity());
		mLabelText4C.setLabel(label);
		mLabelText4C.setValue(value);
		return mLabelText4C;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.comm_base_info_fragment, null);
		layout = (LinearLayout) view.findViewById(R.id.table_details_count);

		// The community ID comes from the host activity's intent extras, not from fragment
		// arguments. With no extras, no request is sent and the list stays empty.
		Bundle bundle = getActivity().getIntent().getExtras();
    	if (bundle != null) {
    		id = bundle.getString("id");
    		queryData();
    	}
		return view;
	}

}
