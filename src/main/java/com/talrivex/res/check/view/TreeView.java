package com.talrivex.res.check.view;

import com.talrivex.ui.BaseView;

/**
 * Adds no members to BaseView; it serves only as a type.
 */
public interface TreeView extends BaseView{
}
