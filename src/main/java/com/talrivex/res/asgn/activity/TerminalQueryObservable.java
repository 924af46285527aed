package com.talrivex.res.asgn.activity;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 资源确认终端查询可观察对象
 */
final class TerminalQueryObservable extends Observable {
	final ResAsgn4NMActivity activity;

	String deviceIdField;// 终端id域名
	String oldValue;// 默认值
	String snField;// 串号域名
	String macField;// 物理地址域名
	String typeField;// 设备类型域名
	String modelField;// 生产型号域名
	String extraField;// 其他域名

	String serialNo;// 设备序列号
	String deviceId;
	String deviceIdKey;// 终端id
	String macKey;// 物理地址
	String modelKey;// 型号
	String serialKey;// 序列号
	String nameKey;// 名称
	String statusKey;// 状态
	String extraKey;// 扩展字段

	String deviceIdValue;// 设备id
	String macValue;// 设备物理地址
	String typeValue;// 设备类型
	String modelValue;// 型号
	String snValue;// 设备序列号
	String nameValue;// 名称
	String statusValue;// 状态
	String extraValue;// 扩展字段

	// 端子端口信息: ODP/OBD device and connector, OLT device and PON port, each with its id, its
	// name and the field names (key tag for the name, value tag for the id) of its page widget.
	String odpDeviceId;
	String odpDeviceName;
	String odpDeviceKeyTag;
	String odpDeviceValueTag;
	String odpConnectorId;
	String odpConnectorName;
	String odpConnectorKeyTag;
	String odpConnectorValueTag;
	String obdDeviceId;
	String obdDeviceName;
	String obdDeviceKeyTag;
	String obdDeviceValueTag;
	String obdConnectorId;
	String obdConnectorName;
	String obdConnectorKeyTag;
	String obdConnectorValueTag;
	String oltDeviceId;
	String oltDeviceName;
	String oltDeviceKeyTag;
	String oltDeviceValueTag;
	String ponPortId;
	String ponPortName;
	String ponPortKeyTag;
	String ponPortValueTag;

	/**
	 * The observer is registered on construction, so every setter notification reaches it with no
	 * further setup.
	 */
	TerminalQueryObservable(ResAsgn4NMActivity activity, Observer observer) {
		this.activity = activity;
		addObserver(observer);
	}

	public String getServiceCode() {
		return "40004507";
	}

	/**
	 * Sends the observer a map keyed by the configured key fields, with the name, status and extra
	 * entries as empty strings. If key fields are null or equal, their entries collapse and the
	 * last put wins.
	 */
	public void setSerialNo(String sn) {
		this.serialNo = sn;

		Map<String, String> queryResult = new HashMap<String, String>();
		queryResult.put(modelKey, modelValue);
		queryResult.put(serialKey, serialNo);
		queryResult.put(nameKey, "");
		queryResult.put(nameValue, "");
		queryResult.put(statusKey, "");
		queryResult.put(statusValue, "");
		queryResult.put(extraKey, "");
		queryResult.put(extraValue, "");

		// setChanged must come first, or notifyObservers sends nothing.
		setChanged();
		notifyObservers(queryResult);

	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;

		Map<String, String> queryResult = new HashMap<String, String>();
		// deviceIdKey gets oldValue while deviceIdField gets the new id. Every other keyed entry
		// is emptied.
		queryResult.put(deviceIdKey, oldValue);
		queryResult.put(deviceIdField, deviceId);

		queryResult.put(macKey, "");
		queryResult.put(macValue, "");

		queryResult.put(modelKey, "");
		queryResult.put(serialKey, "");
		queryResult.put(nameKey, "");
		queryResult.put(nameValue, "");
		queryResult.put(statusKey, "");
		queryResult.put(statusValue, "");
		queryResult.put(extraKey, "");
		queryResult.put(extraValue, "");

		setChanged();
		notifyObservers(queryResult);
	}

	/**
	 * A new ODP device shows its name and id and empties the ODP connector picked for the old one.
	 */
	public void setOdpDeviceId(String odpDeviceId) {
		this.odpDeviceId = odpDeviceId;

		Map<String, String> queryResult = new HashMap<String, String>();
		queryResult.put(odpDeviceKeyTag, odpDeviceName);
		queryResult.put(odpDeviceValueTag, odpDeviceId);
		queryResult.put(odpConnectorKeyTag, "");
		queryResult.put(odpConnectorValueTag, "");

		setChanged();
		notifyObservers(queryResult);
	}

	/**
	 * A new OBD device shows its name and id and empties the OBD connector picked for the old one.
	 */
	public void setObdDeviceId(String obdDeviceId) {
		this.obdDeviceId = obdDeviceId;

		Map<String, String> queryResult = new HashMap<String, String>();
		queryResult.put(obdDeviceKeyTag, obdDeviceName);
		queryResult.put(obdDeviceValueTag, obdDeviceId);
		queryResult.put(obdConnectorKeyTag, "");
		queryResult.put(obdConnectorValueTag, "");

		setChanged();
		notifyObservers(queryResult);
	}

}
