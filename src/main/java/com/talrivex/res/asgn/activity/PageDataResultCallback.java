/*
 * Routes page-data responses to the fragments currently held by the activity's FragmentManager. It
 * first finds each known fragment type among them. It then parses resp in one of two formats,
 * chosen by activity.serviceName: for rms90Itf2MosService an object with result.returnMap pages,
 * otherwise an array of node lists. WoInfo and SoInfo column data goes straight to the matching
 * fragment when it exists, or is stored on an activity field when it does not.
 */
package com.talrivex.res.asgn.activity;

import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

import java.util.List;

/**
 * 页面取值结果回调
 */
class PageDataResultCallback implements ResponseCallback{
    final ObdAsgnFragmentActivity activity;
    PageDataResultCallback(ObdAsgnFragmentActivity activity){
        this.activity=activity;
    }
    @Override
    public void onComplete(String resp) {
    	ResInfo4HeBeiFragment resInfo = null;
        WoInfo4OBDFragment woInfo = null;
        SoInfo4HBFragment soInfo = null;
        TerminalOut4HBFragment terminalOut = null;
        ResConfirm4HBFragment resConfirm = null;
        ResConfirm4HBESSFragment resConfirmHbEss=null;
        // Only fragments already added to the manager are found. If several of one type exist, the
        // last in the list is kept.
        List<Fragment> fragments = this.activity.getSupportFragmentManager().getFragments();
        for(Fragment fm : fragments){
        	if(fm instanceof ResInfo4HeBeiFragment){
        		resInfo = (ResInfo4HeBeiFragment)fm;
        	}else if(fm instanceof WoInfo4OBDFragment){
        		woInfo = (WoInfo4OBDFragment)fm;
        	}else if(fm instanceof SoInfo4HBFragment){
        		soInfo = (SoInfo4HBFragment)fm;
        	}else if(fm instanceof TerminalOut4HBFragment){
        		terminalOut = (TerminalOut4HBFragment)fm;
        	}else if(fm instanceof ResConfirm4HBFragment){
        		resConfirm = (ResConfirm4HBFragment)fm;
        	}else if(fm instanceof ResConfirm4HBESSFragment){
        		resConfirmHbEss = (ResConfirm4HBESSFragment)fm;
        	}
        }
        // The service name is compared exactly and is case-sensitive, unlike the page codes below.
        if("rms90Itf2MosService".equals(this.activity.serviceName)){
        	JSONObject respJson = JSONObject.parseObject(resp);
    		JSONObject results = respJson.getJSONObject("result");
    		// A missing result object or an empty returnMap ends processing with nothing updated.
    		if(results != null){
    			JSONArray rslts = results.getJSONArray("returnMap");
    			if(rslts == null || rslts.size() <=0){
    				return;
    			}
    			for(int i = 0;i<rslts.size();i++){
    				JSONObject page = rslts.getJSONObject(i);
    				if(page == null){
    					continue;
    				}
    				String pageCode = page.getString("pageCode");
    				
    				String pageName = page.getString("pageName");
    				JSONArray columns = page.getJSONArray("columnList");
    				// Pages without columns are skipped, so this path never passes an empty list
    				// on.
    				if(columns == null || columns.size() <=0){
        				continue;
        			}
    				// WoInfo columns go to the fragment's setData90 when it exists, otherwise to
    				// activity.woInfo90.
    				if("WoInfo".equalsIgnoreCase(pageCode)){
        				if(woInfo == null){
        					this.activity.woInfo90 = columns;
        				}else{
        					woInfo.setData90(columns);
        				}
        			}else if("SoInfo".equalsIgnoreCase(pageCode)){
        				if(soInfo == null){
        					this.activity.soInfo90 = columns;
        				}else{
        					soInfo.setData90(columns);
        				}
        				// SoInfo columns are also given to the ESS resource-confirmation
        				// fragment's setNum when that fragment is present, in addition to the
        				// SoInfo handling above.
        				if(resConfirmHbEss!=null){
        					resConfirmHbEss.setNum(columns);
        				}
        				
        			}
    			}
    		}
        }else{
        	// Each element of this array has a "nodes" list whose entries are named pageName,
        	// pageCode and columnList.
        	JSONArray respJson = JSONArray.parseArray(resp);
    		if(respJson != null && respJson.size() >0){
    			for(int i = 0;i<respJson.size();i++){
    				JSONObject pojo = respJson.getJSONObject(i);
    				if(pojo == null){
    					continue;
    				}
    				JSONArray array = pojo.getJSONArray("nodes");
    				if(array ==null || array.size() <=0){
    					continue;
    				}
    				// columns keeps the whole columnList node object, not only its value. If
    				// pageCode is missing it stays empty and the page matches neither branch
    				// below.
    				JSONObject columns = null;
    				String pageCode = "";
    				for(int j = 0;j<array.size();j++){
    					JSONObject json = array.getJSONObject(j);
    					if(json == null){
    						continue;
    					}
    					String nodeName = json.getString("nodeName");
    					if("pageName".equalsIgnoreCase(nodeName)){
    						// pageName 不处理
    					}else if("pageCode".equalsIgnoreCase(nodeName)){
    						if("WoInfo".equalsIgnoreCase(json.getString("value"))){
    						}
    						pageCode = json.getString("value");
    					}else if("columnList".equalsIgnoreCase(nodeName)){
    						// If columnList appears more than once, the last occurrence wins.
    						columns = array.getJSONObject(j);
    					}
    				}
    				if("WoInfo".equalsIgnoreCase(pageCode)){
    					if(woInfo == null){
        					this.activity.woInfo = columns;
        				}else{
        					woInfo.setData(columns);
        				}
    				}else if("SoInfo".equalsIgnoreCase(pageCode)){
    					// Here the SoInfo target depends on mStepId rather than on whether the
    					// fragment exists. SP0088 stores the columns on the activity, SP0089
    					// passes them to the fragment, and any other step drops them.
    					if(this.activity.mStepId.equals("SP0088")){
    						this.activity.soInfo = columns;
    					}else if(this.activity.mStepId.equals("SP0089")){
    						soInfo.setData(columns);
    					}
    				}
    			}
    		}
        }
    }
}
