/*
 * Carries the request values for the resource-confirmation service and returns its fixed service
 * code. The fields are package-private and are set directly.
 */
package com.talrivex.res.asgn.activity;

/**
 * 资源确认服务参数
 */
final class ServiceRequestParams {
	final ResAsgn4NMActivity activity;
	String accNbr;
	String soNbr;

	String factoryName;// 生产厂商
	String deviceModel;// 型号
	String terminalId;
	String terminalName;
	String serialNo;
	String macAddr;

	ServiceRequestParams(ResAsgn4NMActivity activity) {
		super();
		this.activity = activity;
	}

	public String getServiceCode() {
		return "40004506";
	}
}
