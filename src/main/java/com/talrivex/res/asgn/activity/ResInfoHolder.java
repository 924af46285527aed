/*
 * Holds resource-confirmation values for one activity: account and order numbers, device maker and
 * model, and the ONT port id, name and page field names.
 */
package com.talrivex.res.asgn.activity;

/**
 * 资源确认信息容器
 */
final class ResInfoHolder {
	final ResAsgn4NMActivity activity;
	String accNbr;
	String soNbr;

	String factoryName;// 生产厂商
	String deviceModel;// 型号

	String portId;// ONT端口id
	String portName;// ONT端口名
	String portKeyTag;// 端口名域名
	String portValueTag;// 端口id域名

	ResInfoHolder(ResAsgn4NMActivity activity) {
		super();
		this.activity = activity;
	}

}
