/*
 * Presenter for a paged list of status records for one port, whose id readIntent takes from the
 * portId argument. setAdapter shares the items list with the adapter, loadData clears that list
 * and sends the first page query, and PortStsListLoadListener appends each page's rows and updates
 * pageInfo. showStsDetail opens the read-only detail screen and modifySts opens the edit screen.
 * Both use PortStsModifyActivity and pass the presenter's arguments through.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.talrivex.res.check.activity.PortStsModifyActivity;
import com.talrivex.res.check.adapter.PortStsModifyAdapter;
import com.talrivex.res.check.presenter.PanelListener;
import com.talrivex.res.check.view.FooterBarView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.presenter.impl.ListPage;
import com.talrivex.ui.util.JsonMap;

public class PortStsListPresenter extends ListPage implements PanelListener {


	FooterBarView view;

	Activity activity;
	private String portId;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public void attachActivity(Activity activity) {
		this.activity = activity;
		// viewController, not the argument, is cast, so it must already be a FooterBarView when
		// the activity attaches.
		this.view = (FooterBarView) viewController;
		// Pages hold 10 rows.
		this.pageInfo = new PageInfo(10);
		// This only queries if setAdapter ran first, because loadData does nothing while portStsAdapter
		// is null.
		loadData();
	}

	@Override
	public void readIntent(Intent intent){
		super.readIntent(intent);
		portId = arguments.getString("portId", "");
	}

	PortStsModifyAdapter portStsAdapter;
	
	@Override
	public void setAdapter(BaseAdapter adapter){
		super.setAdapter(adapter);
		portStsAdapter = (PortStsModifyAdapter)adapter;
		// The adapter is handed items. The load listener appends to items and then notifies
		// portStsAdapter.
		portStsAdapter.setItems(items);
	}

	@Override
	protected void putExtra(String name, String value) {
		
	}

	public void showStsDetail(int pos) {
		Intent intent = new Intent(PortStsModifyActivity.class.getName());
		intent.putExtras(arguments);
		// noteId is the id of the clicked row, and action show makes PortStsModifyPresenter query
		// that record instead of prefilling an edit form.
		intent.putExtra("noteId", items.get(pos).get("id"));
		intent.putExtra("action", "show");
		activity.startActivity(intent);
	}

	public void queryStsList() {
		JsonMap request = JsonMap.create().put("operation_type",
				"port_sts_list")
				.put("portId", portId)
				.put("page_info",JsonMap.create().put("page_size", pageInfo.getPageSize()).put("page_no", pageInfo.nextPage()) );
		new ServiceRequest(request.toJSONObject(), "rms652MosService",
				"asgnCommonQuery", new PortStsListLoadListener(this),
				activity).execute();
	}
	
	@Override
	public void loadData() {
		// Clears the list and queries again only once portStsAdapter is set. Before that, the call does
		// nothing.
		if (portStsAdapter != null) {
			items.clear();
			pageInfo.reset();
			portStsAdapter.notifyDataSetChanged();
			queryStsList();
		}
	}

	public void modifySts() {
		Intent intent = new Intent(PortStsModifyActivity.class.getName());
		intent.putExtras(arguments);
		// action modify makes PortStsModifyPresenter prefill the form from the passed arguments
		// rather than query the service.
		intent.putExtra("action", "modify");
		activity.startActivityForResult(intent, 999);
	}

	@Override
	public Msg getMsg() {
		return null;
	}
}
