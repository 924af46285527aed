/*
 * Shows a centered popup that lists Bluetooth devices and lets the user switch the adapter on or
 * off, search for nearby devices and start pairing. The constructor sizes the popup from the
 * display and registers a BluetoothReceiver. That receiver's callbacks feed found devices into the
 * shared devices list and switch the popup between a text prompt and the list. show() loads bonded
 * devices and builds the views; promptView, listView and toggleButton stay null until it runs.
 * While discovery or bonding is in progress, startPolling runs a PollingThread that posts to the
 * LoadingHandler every 500 ms until showList sets stopped. release() is the matching unregister
 * for the constructor's registration.
 */
package com.talrivex.ui.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivex.ui.R;

import java.util.ArrayList;
import java.util.Set;

/**
 * 蓝牙配对对话框
 * 
 */
public class BluetoothPairDialog {
	/**
	 * Well-Known UUID
	 */
	final String serialUuid = "00001101-0000-1000-8000-00805F9B34FB";

	/**
	 * 包装类上下文对象
	 */
	Context context = null;

	/**
	 * 蓝牙适配器
	 */
	BluetoothAdapter bluetoothAdapter = BluetoothAdapter
			.getDefaultAdapter();

	/**
	 * 搜索到的设备列表
	 */
	ArrayList<BluetoothDevice> devices = null;

	/**
	 * Only supplies the window for showAtLocation in show(); the popup is centered whatever the
	 * anchor's position.
	 */
	private View anchorView;
	LayoutInflater inflater;
	/**
	 * Fixed at construction to two thirds of the display width and five ninths of its height; a
	 * 1080 x 1920 display gives 720 x 1066 pixels after integer division.
	 */
	private int popupWidth;
	private int popupHeight;
	PopupWindow popupWindow;
	TextView promptView;
	TextView toggleButton;
	private ListView listView = null;
	DeviceAdapter deviceAdapter;
	/**
	 * Read by PollingThread from its own thread to end its loop; startPolling sets it false and
	 * showList sets it true.
	 */
	boolean stopped = false;
	/**
	 * Created with no looper argument, so its messages run on the thread that constructs the
	 * dialog.
	 */
	Handler handler = new LoadingHandler(this);
	private BroadcastReceiver receiver = new BluetoothReceiver(
			BluetoothPairDialog.this);

	/**
	 * 启动轮询线程
	 * 
	 * @param messageWhat
	 *            轮询提示方式
	 */
	void startPolling(int messageWhat) {
		if (null != promptView) {
			promptView.setVisibility(View.VISIBLE);
		}
		if (null != listView) {
			listView.setVisibility(View.GONE);
		}
		// Must be cleared before the thread starts, otherwise a thread started after a showList
		// would exit at once. Each call starts another thread, and all of them end together at the
		// next showList().
		stopped = false;
		new PollingThread(BluetoothPairDialog.this, messageWhat).start();
	}

	/**
	 * 添加设备到设备列表
	 * 
	 * @param device
	 *            新增设备
	 */
	void addDevice(BluetoothDevice device) {
		Log.i(BluetoothPairDialog.this.getClass().getName(), "所有设备名称："
				+ device.getName());
		// contains uses BluetoothDevice equality, so a device reported again during one discovery
		// is listed once. The adapter is not notified here; rows appear when discovery finishes.
		if (!devices.contains(device)) {
			devices.add(device);
		}
	}

	public BluetoothPairDialog(Context context, View anchorView) {
		super();
		this.anchorView = anchorView;
		this.context = context;
		// Kept for DeviceAdapter, which inflates every row with it.
		this.inflater = LayoutInflater.from(context);
		devices = new ArrayList<BluetoothDevice>();
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		popupWidth = windowManager.getDefaultDisplay().getWidth() * 2 / 3;
		popupHeight = windowManager.getDefaultDisplay().getHeight() * 5 / 9;
		// Registered once per instance; release() must be called to undo it.
		registerReceiver();
		deviceAdapter = new DeviceAdapter(BluetoothPairDialog.this);
	}

	/**
	 * 注册广播接收器
	 */
	private void registerReceiver() {
		// One filter covers discovery start and end, found devices, bond changes and adapter
		// on/off.
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		context.registerReceiver(receiver, filter);
	}

	/**
	 * 切换到显示列表状态并停止轮询
	 */
	final void showList() {
		if (null != promptView) {
			promptView.setText("");
			promptView.setVisibility(View.GONE);
		}
		if (null != listView) {
			listView.setVisibility(View.VISIBLE);
		}
		// Every running PollingThread leaves its loop at its next check of this flag.
		stopped = true;
	}

	/**
	 * 显示蓝牙配对对话框
	 */
	public void show() {
		// Fills devices before the adapter is attached, so the first layout already shows bonded
		// devices.
		loadBondedDevices();
		View pairView = inflater.inflate(R.layout.bluetooth_server_view, null);
		PopupWindow pw = new PopupWindow(pairView, popupWidth, popupHeight);
		popupWindow = pw;
		// A background together with focusable and outside-touchable lets an outside touch or Back
		// close the popup.
		pw.setBackgroundDrawable(new ColorDrawable(0x55000000));
		pw.setFocusable(true);
		pw.setOutsideTouchable(true);
		pw.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
		// These views are looked up after showing and kept in fields so the receiver and handler
		// can update them later.
		promptView = (TextView) pairView.findViewById(R.id.tv_bluetooth_prompt);
		listView = (ListView) pairView.findViewById(R.id.lv_bluetooth);

		listView.setAdapter(deviceAdapter);
		deviceAdapter.notifyDataSetChanged();
		deviceAdapter.notifyDataSetInvalidated();
		listView.setOnItemClickListener(new DeviceClickListener(
				BluetoothPairDialog.this));
		toggleButton = (TextView) pairView.findViewById(R.id.tv_bluetooth_selector);
		// Initial label follows the current adapter state; later changes come from the receiver's
		// ACTION_STATE_CHANGED handling.
		if (bluetoothAdapter.isEnabled()) {
			toggleButton.setText("关闭蓝牙");
		} else {
			toggleButton.setText("开启蓝牙");
		}
		toggleButton.setOnClickListener(new ToggleClickListener(
				BluetoothPairDialog.this));
		TextView searchTv = (TextView) pairView
				.findViewById(R.id.tv_bluetooth_search);
		searchTv.setOnClickListener(new SearchClickListener(
				BluetoothPairDialog.this));
	}

	/**
	 * 开启蓝牙
	 */
	public void enableBluetooth() {
		// enable() returns before the adapter is on; the label changes only when the receiver sees
		// STATE_ON.
		bluetoothAdapter.enable();
		showList();
	}

	/**
	 * 释放资源
	 */
	public void release() {
		showList();
		// Stops polling first so no thread keeps posting to a dialog that no longer receives
		// broadcasts.
		context.unregisterReceiver(receiver);
	}

	/**
	 * 关闭蓝牙
	 */
	public void disableBluetooth() {
		showList();
		// Like enable(), this completes later; the label switches when STATE_OFF is broadcast.
		bluetoothAdapter.disable();
	}

	/**
	 * 开始搜索
	 */
	public void startSearch() {
		if (bluetoothAdapter.isEnabled()) {
		} else {
			Toast.makeText(context, "请在开启蓝牙后，搜索打印设备！",
					Toast.LENGTH_SHORT).show();
		}
		showList();
		// The list is cleared here and the adapter is notified at once.
		devices.clear();
		deviceAdapter.notifyDataSetChanged();
		// Returns at once; DISCOVERY_STARTED switches the popup to the loading prompt,
		// ACTION_FOUND adds devices, and DISCOVERY_FINISHED refreshes the list.
		bluetoothAdapter.startDiscovery();
	}

	/**
	 * 加载已绑定蓝牙设备
	 */
	public void loadBondedDevices() {
		if (bluetoothAdapter.isEnabled()) {
		} else {
			Toast.makeText(context, "请在开启蓝牙后，搜索打印设备！",
					Toast.LENGTH_SHORT).show();
		}
		showList();
		// No adapter notification is sent here; show() notifies after attaching the adapter.
		devices.clear();
		Set<BluetoothDevice> set = bluetoothAdapter.getBondedDevices();
		for (BluetoothDevice bluetoothDevice : set) {
			devices.add(bluetoothDevice);
		}
	}
}
