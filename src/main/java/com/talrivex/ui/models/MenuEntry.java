/*
 * Plain menu record filled by SysUser's menu readers, which leave level at 0.
 */
package com.talrivex.ui.models;

public class MenuEntry {
	public String menuCatalogId;
	public String menuId;
	public String menuDesc;
	public String  menuName;
	public String  menuUrl;
	public String menuCode;
	public int level;
}
