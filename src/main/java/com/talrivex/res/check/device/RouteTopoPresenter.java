/*
 * Draws a circuit's route as a topology. loadData resets all state and queries queryRouteById with
 * the circuit and spec ids from the arguments, and RouteQueryCallback fills routeInfoList before
 * calling buildTopoItems and then renderTopo. buildTopoItems groups route rows by their A-side and
 * Z-side parent resources into TopoInfoItemBean items, assigns "level-index" tags and collects
 * downConnIds. renderTopo hands each item to RouteDrawView and then draws lines between the tags.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.talrivex.res.check.bean.TopoInfoItemBean;
import com.talrivex.res.check.presenter.SelectionListener;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.route.RouteDrawView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 电路资源的拓扑视图界面控制器
 */
public class RouteTopoPresenter extends BasePresenter implements	SelectionListener {
	private Context context;
	Activity activity;
	//拓扑视图布局视图
	private RouteDrawView topoView;
	
	/**电路ID**/
	private String circuitId = "";
	
	/**电路资源规格ID**/
	private String resSpecId = "";
	
	//电路查询结果的数组集
	ArrayList<HashMap<String,String>> routeInfoList = new ArrayList<HashMap<String,String>>();
	//拓扑视图的每一个item实体对象
	private ArrayList<TopoInfoItemBean> topoItems = new ArrayList<TopoInfoItemBean>();
	//拓扑视图的每一个item 单元唯一标识符   parentResId +parentResSpecId+parentResName+ parentResSpecName
	private ArrayList<String> parentResKeys = new ArrayList<String>();
	//depConnId被parentRes()父资源调纤的最大con_id  最后一项值为-1
	private ArrayList<String> downConnIds = new ArrayList<String>();
	
	/**
	 * Holds "level-index" strings in the order they are assigned and is passed to drawLine;
	 * levelIndex and tagIndex below are the counters that build them.
	 */
	private ArrayList<String> tags = new ArrayList<String>();
	
	//区域标识符
	private  int tagIndex=0;
	//区块标识符
	private  int levelIndex =0;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		//do nothing
	}

	@Override
	public void attachFragment(Fragment fragment) {
		// context and activity both hold the fragment's activity, and RouteQueryCallback reads
		// activity for its toasts.
		context = fragment.getActivity();
		activity = fragment.getActivity();
	}

	@Override
	protected void putExtra(String key, String value) {
		
	}
	
	@Override
	public void attachView(BaseView view) {
		
		super.attachView(view);
		//获取Fragment布局对象
		topoView = (RouteDrawView) view;
	}

	@Override
	public void loadData() {
		// The arguments are read again on every load.
		circuitId = arguments.getString("id");
		
		resSpecId = arguments.getString("resSpecId");
		
		//每次加载页面或调用loadData均初始化数据
		topoItems.clear();
		// Everything is reset before the id checks, so a load with a missing id still leaves an
		// empty view instead of the previous topology.
		routeInfoList.clear();
		parentResKeys.clear();
		downConnIds.clear();
		tags.clear();
		tagIndex =0;
		levelIndex = 0;
		
		topoView.clearView();		
				
		// If either id is missing, a warning is shown and nothing is sent.
		if (StringUtil.isEmpty(circuitId)) {
			AlertDialog.makeToast(activity.getApplicationContext(),
					AlertDialog.MsgType.WARN, "电路Id为空！").show();
			return;			
		}
		
		if (StringUtil.isEmpty(resSpecId)) {
			AlertDialog.makeToast(activity.getApplicationContext(),
					AlertDialog.MsgType.WARN, "资源规格Id为空！").show();
			return;			
		}
		
		//packageInput
		JsonMap inputMap1 = JsonMap.create();
		JsonMap queryRouteByIdReq = JsonMap.create();
		queryRouteByIdReq.put("id", circuitId)
			.put("resSpecId" , resSpecId)
			.put("localNetId", SysUser.getLocalNetId());
		// The request wraps id, resSpecId and the user's local net under queryRouteByIdReq, and a
		// progress indicator shows while it runs.
		inputMap1.put("queryRouteByIdReq",queryRouteByIdReq);
		//发起请求
		ServiceRequest request = new ServiceRequest(inputMap1.toJSONObject(), "rms90Business2MosService",
				"queryRouteById", new RouteQueryCallback(this),activity);
		
		//loading 
		request.setShowProgress(true);		
		
		//请求发送到后台
		request.send();		
			
	}

	@Override
	public Msg getMsg() {
		return null;
	}

	
	
	
	/**
	 * Relies on RouteQueryCallback having filled routeInfoList and on loadData having cleared the
	 * other lists and counters.
	 */
	final void buildTopoItems(){
		
		for(int i=0;i<routeInfoList.size();i++){
			// Each parent key joins id, spec id, name and spec name with "~". Keys are added in
			// first-seen order, A side before Z side, so rows (A=P1, Z=P2) and (A=P2, Z=P3) give
			// P1, P2, P3. A missing field is joined as the text "null".
			String aParentResKey= routeInfoList.get(i).get("aParentResId")+"~"+		//保存两个父资源存到parentResKeys数组中
								  routeInfoList.get(i).get("aParentResSpecId")+"~"+
								  routeInfoList.get(i).get("aParentResName")+"~"+
								  routeInfoList.get(i).get("aParentResSpecName");
			String zParentResKey = routeInfoList.get(i).get("zParentResId")+"~"+
								   routeInfoList.get(i).get("zParentResSpecId")+"~"+
								   routeInfoList.get(i).get("zParentResName")+"~"+
								   routeInfoList.get(i).get("zParentResSpecName");
			
			if(!parentResKeys.contains(aParentResKey))
				parentResKeys.add(aParentResKey);
			if(!parentResKeys.contains(zParentResKey))
				parentResKeys.add(zParentResKey);
			
		}
		
		//构造拓扑对象并进行数据填充遍历parentResKeys数组 构建主要资源对象  并向topoItems数组存数据
		for(Iterator<String> item = parentResKeys.iterator();item.hasNext();){
			TopoInfoItemBean  temp = new TopoInfoItemBean();
			// split drops trailing empty strings, which is why the lengths are checked: a key with
			// an empty name and spec name splits into two parts, and both names become "".
			String[] resKeyItems = StringUtil.asString(item.next()).split("~");
			temp.setParentResName(resKeyItems.length >2?resKeyItems[2]:"");
			temp.setParentResSpecName(resKeyItems.length >3?resKeyItems[3]:"");
			temp.setParentResSpecId(resKeyItems.length>1?resKeyItems[1]:"");
			temp.setParentResId(resKeyItems.length>0?resKeyItems[0]:"");
			topoItems.add(temp);
		}
		
		
			// Each row adds its A-side resource to the item whose parent id and spec id match the
			// A parent, and its Z-side resource to the Z parent's item. Both entries carry the
			// row's downConnId and downConnName. In the example, P2 collects the first row's Z
			// side and then the second row's A side.
			for(int i=0;i<routeInfoList.size();i++){
				 for(int j =0;j<topoItems.size();j++){
					 if(routeInfoList.get(i).get("aParentResId").equals(topoItems.get(j).getParentResId()) &&
							routeInfoList.get(i).get("aParentResSpecId").equals(topoItems.get(j).getParentResSpecId())){
						 HashMap<String,String> temp = new HashMap<String,String>();
							
						 temp.put("resSpecId", routeInfoList.get(i).get("aResSpecId"));
						 temp.put("resSpecName", routeInfoList.get(i).get("aResSpecName"));
						 temp.put("resId", routeInfoList.get(i).get("aResId"));
						 temp.put("resName", routeInfoList.get(i).get("aResName"));
						 temp.put("downConnId", routeInfoList.get(i).get("downConnId"));
						 temp.put("downConnName", routeInfoList.get(i).get("downConnName"));
						
						 topoItems.get(j).addData(temp);
					 }
					 
					 if(routeInfoList.get(i).get("zParentResId").equals(topoItems.get(j).getParentResId()) &&
							routeInfoList.get(i).get("zParentResSpecId").equals(topoItems.get(j).getParentResSpecId())){
						 HashMap<String,String> temp = new HashMap<String,String>();
							
						 temp.put("resSpecId", routeInfoList.get(i).get("zResSpecId"));
						 temp.put("resSpecName", routeInfoList.get(i).get("zResSpecName"));
						 temp.put("resId", routeInfoList.get(i).get("zResId"));
						 temp.put("resName", routeInfoList.get(i).get("zResName"));
						 temp.put("downConnId", routeInfoList.get(i).get("downConnId"));
						 temp.put("downConnName", routeInfoList.get(i).get("downConnName"));
						 							
						 topoItems.get(j).addData(temp);
					 }
				 }	
			}
			
			//遍历数组中每一个主要资源的子资源 去除非调纤连接的同一资源 查看网络中有无两个相同的资源 相连接！
			for(int i=0;i<topoItems.size();i++){
				ArrayList<HashMap<String, String>> temp = topoItems.get(i).getConnData();
				// Adjacent entries with the same resId and resSpecId collapse to one. The later
				// entry is kept, because the earlier one is removed and j is not advanced.
				// Matching entries that are not adjacent are all kept.
				for(int j=1;j<temp.size();){
					if(temp.get(j).get("resId").equals(temp.get(j-1).get("resId"))&&
						temp.get(j).get("resSpecId").equals(temp.get(j-1).get("resSpecId"))){
					  temp.remove(j-1);
					}else{
					  j++;}					
				}			
			}
			
			//对最终拓扑视图数据进行解析
			for(int i=0;i<topoItems.size();i++){
				ArrayList<HashMap<String, String>> temp = topoItems.get(i).getConnData();
				// A non-last item with one entry tags it with the current tag. With several
				// entries, the first is tagged at the current level, then a new level starts at
				// index 0 for the last one. The final item tags only its first entry. In the
				// example, P1 gets "0-0", P2 gets "0-1" and "1-0", and P3 gets "1-1".
				if(temp.size() ==1 && i<topoItems.size()-1){
					topoItems.get(i).getConnData().get(0).put("tag", levelIndex+"-"+tagIndex);
					tags.add(levelIndex+"-"+tagIndex);
					// Each non-last item with entries adds one downConnId, taken from the entry it
					// tags last, and renderTopo reads these back by item index.
					downConnIds.add(topoItems.get(i).getConnData().get(0).get("downConnId"));
					++tagIndex;
				}else if(temp.size()>1 && i<topoItems.size()-1){
					topoItems.get(i).getConnData().get(0).put("tag", levelIndex+"-"+tagIndex);
					tags.add(levelIndex+"-"+tagIndex);
					levelIndex++;
					tagIndex = 0;
					topoItems.get(i).getConnData().get(temp.size()-1).put("tag", levelIndex+"-"+tagIndex);
					tags.add(levelIndex+"-"+tagIndex);
					downConnIds.add(topoItems.get(i).getConnData().get(temp.size()-1).get("downConnId"));
					++tagIndex;
				}else if(i ==topoItems.size()-1){   //characterize the last item of the topoItems
					topoItems.get(i).getConnData().get(0).put("tag", levelIndex+"-"+tagIndex);
					tags.add(levelIndex+"-"+tagIndex);
				}
				
			}
	}
	
	/**
	 * Each item is drawn with the key prefix "item"+index+"-". The last item gets downConnId "-1"
	 * and the others their collected downConnId; drawLine then connects the tags.
	 */
	final void renderTopo(){
		for(int i=0;i<topoItems.size();i++){
			if(i == topoItems.size() -1){
				topoView.generateView(topoItems.get(i).getParentResSpecName()
						, topoItems.get(i).getParentResName()
						, "-1"
						, "item"+i+"-"
						, topoItems.get(i).getConnData(),i);
			}else{
				topoView.generateView(topoItems.get(i).getParentResSpecName()
						, topoItems.get(i).getParentResName()
						, downConnIds.get(i)
						, "item"+i+"-"
						, topoItems.get(i).getConnData(),i);
			}
		}
		 topoView.drawLine(tags);
	}
	
	
}
