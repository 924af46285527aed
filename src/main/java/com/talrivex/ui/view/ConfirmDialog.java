/*
 * A DialogFragment confirmation box whose show call blocks until OK or Cancel is pressed and then
 * returns the chosen DialogResult. The button listeners call execute, which stores the result,
 * sends a message to DialogHandler and dismisses the dialog. Meanwhile show sits in a nested
 * Looper.loop and returns only when a RuntimeException ends that loop.
 */
package com.talrivex.ui.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.StringUtil;

/**
 * 确认消息框<br>
 * show方法会阻塞直到对话框关闭，然后返回结果DialogResult。
 */
@Deprecated
public class ConfirmDialog extends DialogFragment {
	/**
	 * 对话框的返回值
	 */
	public static enum DialogResult {
		OK(),Cancel();
	}
	
	private Button okBtn;
	private Button cancelBtn;
	private TextView tvtitle;
	private TextView tvmsg;
	private DialogResult result;
	private Handler mHandler = new DialogHandler(this);
	private final String title;
	private final String msg;
	
	/**
	 * Empty title and msg make the isEmpty checks in onCreateView skip setText, so the layout's
	 * own texts stay.
	 */
	public ConfirmDialog() {
		title = "";
		msg = "";
	}

	/**
	 * @param title 标题
	 * @param msg 提示消息
	 */
	public ConfirmDialog(final String title, final String msg) {
		this.title = title;
		this.msg = msg;
	}

	/**
	 * 保存结果，通知处理器，然后关闭对话框。
	 * @param result 对话框结果
	 */
	final void execute(DialogResult result) {
		// The result must be stored before the message is sent, since show returns this field once
		// its loop ends.
		this.result = result;
		Message message = mHandler.obtainMessage();
		message.what = 0;
		mHandler.sendMessage(message);
		dismiss();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.confirm_dialog, container);
		// The title comes from the layout's own TextView, so the dialog window's title bar is
		// turned off.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		okBtn = (Button) view.findViewById(R.id.okBtn);
		okBtn.setOnClickListener(new OkClickListener(this));
		cancelBtn = (Button) view.findViewById(R.id.cancelBtn);
		cancelBtn.setOnClickListener(new CancelClickListener(this));
		tvtitle = (TextView) view.findViewById(R.id.title);
		if (!StringUtil.isEmpty(this.title)) {
			tvtitle.setText(this.title);
		}
		tvmsg = (TextView) view.findViewById(R.id.msg);
		if (!StringUtil.isEmpty(this.msg)) {
			// The four leading spaces indent the first line of the message.
			tvmsg.setText("    " + this.msg);
		}
		return view;
	}

	/**
	 * 当前为空实现。
	 */
	public void setInfo(String title, String msg) {
		
	}
	
	/**
	 * 显示对话框并等待其执行结果。
	 * 
	 * @return 对话框结果
	 */
	public DialogResult show(android.support.v4.app.FragmentManager manager) {
		super.show(manager, "");
		try {
			Looper.getMainLooper();
			// Looper.loop keeps handling events on the calling thread, so the UI still responds
			// while show waits. The catch swallows the RuntimeException that ends the loop, and
			// show then returns the stored result.
			Looper.loop();
		} catch (RuntimeException e) {
		}
		return this.result;
	}

}
