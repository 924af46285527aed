package com.talrivex.res.asgn.activity;

/**
 * Single callback, refresh2, for screens that can be told to reload.
 */
public interface Refreshable {
	public void refresh2();
}
