package com.talrivex.ui.layout.widget;

/**
 * GONE_STATE stops load-more in onScrollStateChanged, but the footer stays visible with the
 * completion text.
 */
public enum ListView4C$FooterBarState {
    LOADING_STATE, NORMAL_STATE, GONE_STATE, RESET_STATE
}
