/*
 * List page of resource covers for an address unit. attachActivity wires the adapter and starts
 * loading. loadData clears the paging state and items, then loadNextPage sends a query whose reply
 * QueryCallback appends. deleteResCover sends a delete for one listed item and DeleteCallback
 * handles the reply. Both requests take addrId from the arguments, with a default of an empty
 * string.
 */
package com.talrivex.res.manage.address.query;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.manage.R;
import com.talrivex.res.manage.adapter.DeviceListAdapter;
import com.talrivex.res.manage.contract.ResCoverDeleteView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.presenter.impl.ListPage;
import com.talrivex.ui.util.JsonMap;

import java.util.HashMap;

public class ResCoverFragment extends ListPage implements ResCoverDeleteView {
    Activity activity;
    /**
     * PageInfo is built with 15. QueryCallback reads its page number, page size and count to
     * decide the footer.
     */
    PageInfo coverPageInfo = new PageInfo(15);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent extra) {

    }

    @Override
    public void attachActivity(Activity activity) {
        // The activity is stored before the adapter is made, because the adapter is built with it;
        // loading starts only once the adapter is set on the list.
        super.attachActivity(activity);
        this.activity = activity;
        adapter = new DeviceListAdapter(this.activity, items, this);
        getListView().setAdapter(adapter);
        loadData();
    }

    @Override
    protected void putExtra(String directAssign, String value) {

    }

    /**
     * The list is looked up from the controller's view on each call.
     */
    public ListView getListView() {
        return (ListView) viewController.getView().findViewById(R.id.lv);
    }


    @Override
    public void loadData() {
        resetData();

        loadNextPage();
    }

    /**
     * adapter is null until attachActivity creates it, so the redraw is skipped before then.
     */
    public void resetData() {
        coverPageInfo.reset();

        items.clear();

        if(adapter!=null){
            adapter.notifyDataSetInvalidated();
        }
    }
    @Override
    public Msg getMsg() {
        return null;
    }
    @Override
    public void deleteResCover(int position) {
        // position indexes into the same items list the adapter shows.
        HashMap<String, String> item = items.get(position);

        JsonMap requestData = new JsonMap().create()
                .put("ResCoverDeleteReq", JsonMap.create()
                .put("resCover", JsonMap.create()
                        .put("addrUnitId", arguments.getString("addrId",""))
                        .put("resId",item.get("resId"))
                        .put("resType","1")
                        .put("deviceType",item.get("deviceType"))));

        ServiceRequest serviceRequest = new ServiceRequest(JSONObject.parseObject(requestData.toString()), "rms2MosService", "deleteResCover", new DeleteCallback(this), activity);
        serviceRequest.execute();
    }

    /**
     * Whatever nextPage() returns becomes pageNo, while pageSum and rowCount are sent as 0.
     */
    public void loadNextPage() {
        JsonMap requestData = new JsonMap().create()
                .put("ResCoverQueryReq", JsonMap.create()
                .put("pageInfo", JsonMap.create()
                        .put("pageNo", coverPageInfo.nextPage())
                        .put("pageSize",coverPageInfo.getPageSize())
                        .put("pageSum",0)
                        .put("rowCount",0))
                .put("resCover", JsonMap.create()
                        .put("addrUnitId", arguments.getString("addrId",""))
                        .put("resType","1")));

        ServiceRequest serviceRequest = new ServiceRequest(JSONObject.parseObject(requestData.toString()), "rms2MosService", "queryResCover", new QueryCallback(this), activity);
        serviceRequest.execute();
    }
}
