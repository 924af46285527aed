package com.talrivex.res.asgn.activity;

import java.util.Observable;
import java.util.Observer;

/**
 * ONT控制信息: the ONT factory, template and port picked on the NM resource assignment page, the
 * field names (key tag for the name, value tag for the id) of their page widgets, the scanned SN
 * and the port counts of the chosen template. The activity observes it.
 */
final class OntCtrInfo extends Observable {
	final ResAsgn4NMActivity activity;

	String factoryId;
	String factoryName;
	String factoryKeyTag;
	String factoryValueTag;

	String templateId;
	String templateName;
	String templateKeyTag;
	String templateValueTag;

	String portId;
	String portName;
	String portKeyTag;
	String portValueTag;

	String sn;// 设备序列号

	int dataPortNum;// 模板数据端口数
	int userPortNum;// 模板用户端口数
	int portSumNum;// 模板端口总数

	OntCtrInfo(ResAsgn4NMActivity activity, Observer observer) {
		this.activity = activity;
		addObserver(observer);
	}

	/**
	 * Page config code of the ONT section, next after the base info (40004506) and port
	 * (40004507) sections.
	 */
	public String getServiceCode() {
		return "40004508";
	}
}
