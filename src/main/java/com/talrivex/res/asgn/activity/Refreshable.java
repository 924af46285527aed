package com.talrivex.res.asgn.activity;

/**
 * Single callback, refresh, for screens that can be told to reload.
 */
public interface Refreshable {
	public void refresh();
}
