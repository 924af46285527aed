/*
 * Holds named int constants, all with values beginning 0x7f0a, from 0x7f0a0000 up to 0x7f0a005e.
 * Each field is static final with a literal value, so it is a compile-time constant. The Java
 * compiler copies the number into every class that reads it, so a changed value reaches those
 * classes only when they are recompiled as well. The values rise in declaration order but skip in
 * places, so no value should be worked out from a neighbour by adding or subtracting.
 */
package com.talrivex.res.check;

public final class R$array {
		/**
		 * access_type holds the lowest value in the class, 0x7f0a0000, and each later field holds
		 * a higher number than the one declared before it.
		 */
		public static final int access_type = 0x7f0a0000;
		public static final int access_way_sx = 0x7f0a0001;
		public static final int addr_level = 0x7f0a0002;
		public static final int addr_level6 = 0x7f0a0003;
		public static final int addr_level7 = 0x7f0a0004;
		public static final int addr_level8 = 0x7f0a0005;
		public static final int addr_level9 = 0x7f0a0006;
		/**
		 * No field here takes 0x7f0a0007, so addr_level9 (0x7f0a0006) and bureau_direction
		 * (0x7f0a0008) differ by two. A loop that walks every number in the range would reach
		 * values that no field names.
		 */
		public static final int bureau_direction = 0x7f0a0008;
		public static final int bureau_direction_n = 0x7f0a0009;
		public static final int busi_conn = 0x7f0a000a;
		public static final int busi_device = 0x7f0a000b;
		public static final int busi_port = 0x7f0a000c;
		public static final int business_type = 0x7f0a000d;
		public static final int conn_status = 0x7f0a000e;
		public static final int conn_sub_type = 0x7f0a000f;
		public static final int connector_status = 0x7f0a0010;
		public static final int cover_material = 0x7f0a0012;
		public static final int cover_shape = 0x7f0a0013;
		public static final int cras_conn = 0x7f0a0014;
		public static final int def_data_observer = 0x7f0a0015;
		public static final int dev_connector_col_layout = 0x7f0a0016;
		public static final int dev_connector_row_layout = 0x7f0a0017;
		public static final int dev_side = 0x7f0a0018;
		public static final int dev_side_a = 0x7f0a0019;
		public static final int device_compose_dpOrdctr = 0x7f0a001a;
		/**
		 * device_status jumps from device_compose_dpOrdctr's 0x7f0a001a to 0x7f0a001d, so the two
		 * declarations are three apart in value though adjacent in the source.
		 */
		public static final int device_status = 0x7f0a001d;
		public static final int device_type = 0x7f0a001e;
		public static final int device_type_jl = 0x7f0a001f;
		public static final int device_type_sx = 0x7f0a0020;
		public static final int device_work = 0x7f0a0021;
		public static final int equipment_status = 0x7f0a0022;
		public static final int fetch_wo_query = 0x7f0a0023;
		public static final int filter_item1 = 0x7f0a0024;
		public static final int filter_item2 = 0x7f0a0025;
		public static final int filter_item3 = 0x7f0a0026;
		public static final int filter_item4 = 0x7f0a0027;
		public static final int filter_test = 0x7f0a0028;
		public static final int have_or_nothing = 0x7f0a002a;
		public static final int install_type = 0x7f0a002b;
		/**
		 * A field may be called is, because is is not a reserved word in Java. It and isNo take
		 * the adjacent values 0x7f0a002c and 0x7f0a002d.
		 */
		public static final int is = 0x7f0a002c;
		public static final int isNo = 0x7f0a002d;
		public static final int is_have_band = 0x7f0a002e;
		public static final int light_device_type = 0x7f0a002f;
		public static final int maintenance_mode = 0x7f0a0030;
		public static final int major_type = 0x7f0a0031;
		public static final int map_search_category = 0x7f0a0032;
		public static final int mire_fixing_device_program = 0x7f0a0033;
		public static final int near_res_search = 0x7f0a0034;
		public static final int ont_template_port_nbr = 0x7f0a0035;
		public static final int plant_level = 0x7f0a0036;
		public static final int plant_type = 0x7f0a0037;
		public static final int pole_material = 0x7f0a0038;
		public static final int pole_shape = 0x7f0a0039;
		public static final int pole_type = 0x7f0a003a;
		public static final int port_busi_sts = 0x7f0a003b;
		public static final int port_link_type = 0x7f0a003c;
		public static final int port_type = 0x7f0a003d;
		public static final int property_company = 0x7f0a003e;
		public static final int property_right = 0x7f0a003f;
		public static final int reconfigure_type = 0x7f0a0040;
		public static final int res_type = 0x7f0a0041;
		public static final int return_reason = 0x7f0a0042;
		/**
		 * speciality_type (0x7f0a0045) comes three values after return_reason (0x7f0a0042),
		 * another break in the sequence.
		 */
		public static final int speciality_type = 0x7f0a0045;
		public static final int speciality_type1 = 0x7f0a0046;
		public static final int splitting_ratio = 0x7f0a0047;
		public static final int station_type = 0x7f0a0048;
		public static final int status = 0x7f0a0049;
		public static final int tail_fiber = 0x7f0a004a;
		public static final int tras_conn = 0x7f0a004b;
		public static final int tras_device = 0x7f0a004c;
		public static final int tras_port = 0x7f0a004d;
		public static final int well_category = 0x7f0a004e;
		public static final int well_model = 0x7f0a004f;
		public static final int well_shape = 0x7f0a0050;
		public static final int well_structure = 0x7f0a0051;
		public static final int well_type = 0x7f0a0052;
		/**
		 * This is the widest step in the class: from well_type's 0x7f0a0052 to 0x7f0a005b, after
		 * which the last four fields run consecutively to 0x7f0a005e.
		 */
		public static final int work_order_query_move = 0x7f0a005b;
		public static final int work_order_query_order = 0x7f0a005c;
		public static final int work_order_query_sort = 0x7f0a005d;
		public static final int work_order_time_sort = 0x7f0a005e;
}
