package com.talrivex.ui.view;

import android.content.Context;
import android.widget.Toast;

import com.talrivex.ui.R;

/**
 * 封装的公共弹出信息实现类。
 */
public class AlertDialog {
	/**
	 * 弹出默认时间为Toast.LENGTH_SHORT
	 * @param context Context
	 * @param type MsgType
	 * @param msg 信息
	 * @return Toast
	 */
	public static Toast makeToast(Context context, MsgType type, CharSequence msg) {
	    return makeToast(context, type, msg, Toast.LENGTH_SHORT);
	}
	
	/**
	 * 创建显示指定信息的Toast，消息类型当前不影响显示
	 * @param context Context
	 * @param type 消息类型（警告，信息，报错）
	 * @param msg 消息内容
	 * @param duration 显示时间，参考{@link Toast}
	 * @return Toast
	 */
	public static Toast makeToast(Context context, MsgType type, CharSequence msg, int duration) {
	    // The type argument is not read, so every message type shows the same plain Toast; the
	    // caller still has to call show().
	    Toast toast = Toast.makeText(context, msg, duration);
	    
	    return toast;
	}
	
	/**
	 * 创建模态提示框：标题与图标取自消息类型，带一个“确定”按钮；调用者需调用show()
	 */
	public static android.app.AlertDialog createDialog(android.app.Activity activity, MsgType type, CharSequence msg) {
	    return new android.app.AlertDialog.Builder(activity).setTitle(type.getTitle())
	            .setIcon(type.getImgId()).setMessage(msg).setPositiveButton("\u786e\u5b9a", null).create();
	}

	/**
	 * 消息的类型，包含图标资源和标题
	 */
	public static enum MsgType {
		/**
		 * Each constant carries an icon and a title, but makeToast never reads them, so editing
		 * these changes nothing in the toast.
		 */
		INFO(R.drawable.alert_info,"提示"), WARN(R.drawable.alert_warn,"警告"), ERROR(R.drawable.alert_error,"错误");
		
		private int imgid;
		private String title;
		
		MsgType(int imgid, String title){
		    this.imgid = imgid;
		    this.title = title;
		}
		
	    public int getImgId() {
	        return imgid;
	    }
	    
	    public String getTitle(){
	    	return title;
	    }
	    
	}
	
}
