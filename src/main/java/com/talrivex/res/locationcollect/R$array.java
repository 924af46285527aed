/*
 * Gives int ids to 49 resources under the array type, with one public static final int each. The
 * names are listed alphabetically and the values rise in that same order, but they do not always
 * rise by one. Each field is a compile-time constant, so its value is copied into every class that
 * reads it, and a changed value only reaches code recompiled against this class.
 */
package com.talrivex.res.locationcollect;

public final class R$array {
	public static final int access_type = 0x7f0a0000;
	public static final int access_way_sx = 0x7f0a0001;
	public static final int addr_level = 0x7f0a0002;
	public static final int addr_level6 = 0x7f0a0003;
	public static final int addr_level7 = 0x7f0a0004;
	public static final int addr_level8 = 0x7f0a0005;
	public static final int addr_level9 = 0x7f0a0006;
	/**
	 * The ids jump here from 0x7f0a0006 to 0x7f0a000d, and no constant in this class holds
	 * 0x7f0a0007 to 0x7f0a000c. Code must not find the next id by adding one to the previous.
	 */
	public static final int business_type = 0x7f0a000d;
	public static final int conn_status = 0x7f0a000e;
	public static final int conn_sub_type = 0x7f0a000f;
	public static final int connector_status = 0x7f0a0010;
	public static final int def_data_observer = 0x7f0a0015;
	public static final int dev_connector_col_layout = 0x7f0a0016;
	public static final int dev_connector_row_layout = 0x7f0a0017;
	public static final int dev_side = 0x7f0a0018;
	public static final int dev_side_a = 0x7f0a0019;
	public static final int device_compose_dpOrdctr = 0x7f0a001a;
	public static final int device_status = 0x7f0a001d;
	public static final int device_type = 0x7f0a001e;
	public static final int device_type_jl = 0x7f0a001f;
	public static final int device_type_sx = 0x7f0a0020;
	public static final int fetch_wo_query = 0x7f0a0023;
	public static final int filter_item1 = 0x7f0a0024;
	public static final int filter_item2 = 0x7f0a0025;
	public static final int filter_item3 = 0x7f0a0026;
	public static final int filter_item4 = 0x7f0a0027;
	public static final int filter_test = 0x7f0a0028;
	public static final int install_type = 0x7f0a002b;
	public static final int is = 0x7f0a002c;
	public static final int is_have_band = 0x7f0a002e;
	public static final int light_device_type = 0x7f0a002f;
	public static final int major_type = 0x7f0a0031;
	public static final int map_search_category = 0x7f0a0032;
	public static final int near_res_search = 0x7f0a0034;
	public static final int ont_template_port_nbr = 0x7f0a0035;
	public static final int port_busi_sts = 0x7f0a003b;
	public static final int port_link_type = 0x7f0a003c;
	public static final int port_type = 0x7f0a003d;
	public static final int property_company = 0x7f0a003e;
	public static final int property_right = 0x7f0a003f;
	public static final int reconfigure_type = 0x7f0a0040;
	public static final int res_type = 0x7f0a0041;
	public static final int return_reason = 0x7f0a0042;
	public static final int speciality_type = 0x7f0a0045;
	public static final int splitting_ratio = 0x7f0a0047;
	/**
	 * This is the widest jump in the class, from 0x7f0a0047 to 0x7f0a005b. The last four entries
	 * then run from 0x7f0a005b to 0x7f0a005e in a row.
	 */
	public static final int work_order_query_move = 0x7f0a005b;
	public static final int work_order_query_order = 0x7f0a005c;
	public static final int work_order_query_sort = 0x7f0a005d;
	public static final int work_order_time_sort = 0x7f0a005e;
}
