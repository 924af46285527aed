/*
 * Completes a photo deletion for ImageListPresenter. A ResultKey of 0 inside ImageDeleteResponse
 * shows a success toast, removes the slot at the stored position from the adapter, and drops the
 * stored id from the owner's imageIds. Any other key, or a reply that does not parse, shows a
 * warning toast.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

//当设备照片删除结束时
class ImageDeleteCallback implements ResponseCallback {
	final ImageListPresenter owner;
	/**
	 * The grid slot that was tapped. The adapter removes by this index, so it must still point at
	 * the same slot when the reply arrives.
	 */
	final int position;
	/**
	 * The id sent in the delete request; it is removed from the owner's imageIds only on success.
	 */
	final String imageId;

	ImageDeleteCallback(ImageListPresenter owner, int position, String imageId){
		this.owner = owner;
		this.position = position;
		this.imageId = imageId;
	}

	@Override
	public void onComplete(String result) {
		JSONObject responseDeleteJSON = JSONObject
				.parseObject(result);
		if(responseDeleteJSON != null){
			JSONObject deleteContent = responseDeleteJSON.getJSONObject("ImageDeleteResponse");
			//获得resultMsg中的数据
			String resultKey = deleteContent.getString("ResultKey");
			//处理resultKey中的数据
			if("0".equals(resultKey)){
				AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.INFO, "\u5220\u9664\u6210\u529f\uff01").show();
				//从列表中移除该图片
				owner.adapter.removeImage(position);
				if(owner.imageIds.contains(imageId)) {
					owner.imageIds.remove(imageId);
				}
			}else{
				AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.WARN, "\u5220\u9664\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u5c1d\u8bd5\uff01").show();
			}
		}else{
			AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.WARN, "\u5220\u9664\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u5c1d\u8bd5!").show();
		}
	}
}
