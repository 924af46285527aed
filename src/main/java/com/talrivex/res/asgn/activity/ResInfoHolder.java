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

	/**
	 * Only the owning activity is set here. The other fields stay null until assigned.
	 */
	ResInfoHolder(ResAsgn4NMActivity activity) {
		super();
		this.activity = activity;
	}

}
