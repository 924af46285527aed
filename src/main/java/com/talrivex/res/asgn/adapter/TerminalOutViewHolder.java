/*
 * Caches the six text views of a terminal stock-out row.
 */
package com.talrivex.res.asgn.adapter;

import android.widget.TextView;

class TerminalOutViewHolder {

	TextView resType;

	TextView deviceType;

	TextView factoryName;

	TextView deviceModel;

	TextView macAddr;

	TextView snCode;

}
