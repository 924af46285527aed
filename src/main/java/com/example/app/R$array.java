/*
 * Gives names to 95 distinct int constants that run without gaps from 0x7f0a0000 to 0x7f0a005e,
 * each one higher than the field above it. The fields are listed in ASCII order of their names, so
 * an underscore sorts after digits and capitals but before lowercase letters. The 0x7f0a prefix is
 * shared by every field here and by none of R$anim, R$attr, R$bool, R$color, R$dimen, R$integer,
 * R$menu, R$mipmap or R$raw, so no value here equals one of theirs. Each field is a compile-time
 * constant, so a class that reads one gets the number copied in and only sees a change after it is
 * recompiled.
 */
package com.example.app;

public final class R$array {
        // 接入方式
        public static final int access_type=0x7f0a0000;
        public static final int access_way_sx=0x7f0a0001;
        // 地址层级
        public static final int addr_level=0x7f0a0002;
        /**
         * The numbered addr_level variants take the four values after addr_level, 0x7f0a0003 to
         * 0x7f0a0006, in digit order 6, 7, 8, 9.
         */
        public static final int addr_level6=0x7f0a0003;
        public static final int addr_level7=0x7f0a0004;
        public static final int addr_level8=0x7f0a0005;
        public static final int addr_level9=0x7f0a0006;
        // 退单原因
        public static final int back_reason=0x7f0a0007;
        public static final int bureau_direction=0x7f0a0008;
        public static final int bureau_direction_n=0x7f0a0009;
        public static final int busi_conn=0x7f0a000a;
        // 业务侧设备
        public static final int busi_device=0x7f0a000b;
        // 业务侧设备端口
        public static final int busi_port=0x7f0a000c;
        // 业务类型
        public static final int business_type=0x7f0a000d;
        // 连接器状态
        public static final int conn_status=0x7f0a000e;
        /**
         * conn_sub_type sits before connector_status because '_' (0x5f) sorts below 'e' (0x65),
         * giving conn_sub_type 0x7f0a000f and connector_status 0x7f0a0010.
         */
        public static final int conn_sub_type=0x7f0a000f;
        public static final int connector_status=0x7f0a0010;
        public static final int cover_level=0x7f0a0011;
        public static final int cover_material=0x7f0a0012;
        public static final int cover_shape=0x7f0a0013;
        public static final int cras_conn=0x7f0a0014;
        public static final int def_data_observer=0x7f0a0015;
        public static final int dev_connector_col_layout=0x7f0a0016;
        public static final int dev_connector_row_layout=0x7f0a0017;
        public static final int dev_side=0x7f0a0018;
        public static final int dev_side_a=0x7f0a0019;
        public static final int device_compose_dpOrdctr=0x7f0a001a;
        public static final int device_selected_select=0x7f0a001b;
        public static final int device_selected_sort=0x7f0a001c;
        // 设备状态
        public static final int device_status=0x7f0a001d;
        // 设备类型
        public static final int device_type=0x7f0a001e;
        public static final int device_type_jl=0x7f0a001f;
        public static final int device_type_sx=0x7f0a0020;
        public static final int device_work=0x7f0a0021;
        // 设备状态
        public static final int equipment_status=0x7f0a0022;
        public static final int fetch_wo_query=0x7f0a0023;
        public static final int filter_item1=0x7f0a0024;
        public static final int filter_item2=0x7f0a0025;
        public static final int filter_item3=0x7f0a0026;
        public static final int filter_item4=0x7f0a0027;
        public static final int filter_test=0x7f0a0028;
        public static final int gis_layer_id=0x7f0a0029;
        public static final int have_or_nothing=0x7f0a002a;
        // 安装方式
        public static final int install_type=0x7f0a002b;
        /**
         * is, isNo and is_have_band come out as 0x7f0a002c, 0x7f0a002d and 0x7f0a002e because a
         * name that is a prefix of another sorts first and capital N (0x4e) sorts below '_'
         * (0x5f).
         */
        public static final int is=0x7f0a002c;
        public static final int isNo=0x7f0a002d;
        public static final int is_have_band=0x7f0a002e;
        public static final int light_device_type=0x7f0a002f;
        // 维护方式
        public static final int maintenance_mode=0x7f0a0030;
        public static final int major_type=0x7f0a0031;
        public static final int map_search_category=0x7f0a0032;
        public static final int mire_fixing_device_program=0x7f0a0033;
        public static final int near_res_search=0x7f0a0034;
        public static final int ont_template_port_nbr=0x7f0a0035;
        public static final int plant_level=0x7f0a0036;
        public static final int plant_type=0x7f0a0037;
        // 电杆材质
        public static final int pole_material=0x7f0a0038;
        // 电杆形式
        public static final int pole_shape=0x7f0a0039;
        // 电杆类型
        public static final int pole_type=0x7f0a003a;
        // 端口业务状态
        public static final int port_busi_sts=0x7f0a003b;
        // 端口链路类型
        public static final int port_link_type=0x7f0a003c;
        // 端口类型
        public static final int port_type=0x7f0a003d;
        // 产权单位
        public static final int property_company=0x7f0a003e;
        public static final int property_right=0x7f0a003f;
        public static final int reconfigure_type=0x7f0a0040;
        public static final int res_type=0x7f0a0041;
        // 退单原因
        public static final int return_reason=0x7f0a0042;
        // 搜索范围
        public static final int search_distance=0x7f0a0043;
        public static final int search_title=0x7f0a0044;
        public static final int speciality_type=0x7f0a0045;
        public static final int speciality_type1=0x7f0a0046;
        // 分光比
        public static final int splitting_ratio=0x7f0a0047;
        // 站址类型
        public static final int station_type=0x7f0a0048;
        public static final int status=0x7f0a0049;
        public static final int tail_fiber=0x7f0a004a;
        // 传输设备连接器
        public static final int tras_conn=0x7f0a004b;
        // 传输侧设备
        public static final int tras_device=0x7f0a004c;
        // 传输设备端口
        public static final int tras_port=0x7f0a004d;
        // 井类型
        public static final int well_category=0x7f0a004e;
        // 井模式
        public static final int well_model=0x7f0a004f;
        // 井形状
        public static final int well_shape=0x7f0a0050;
        public static final int well_structure=0x7f0a0051;
        // 井类型
        public static final int well_type=0x7f0a0052;
        public static final int wo_act_type=0x7f0a0053;
        // 工单排序
        public static final int wo_sort=0x7f0a0054;
        // 工单类型
        public static final int wo_type=0x7f0a0055;
        /**
         * The five wo_type_4 variants take the consecutive values 0x7f0a0056 to 0x7f0a005a
         * directly after wo_type at 0x7f0a0055.
         */
        public static final int wo_type_4hb=0x7f0a0056;
        public static final int wo_type_4jl=0x7f0a0057;
        public static final int wo_type_4nm=0x7f0a0058;
        public static final int wo_type_4sx=0x7f0a0059;
        public static final int wo_type_4sx_terminal=0x7f0a005a;
        public static final int work_order_query_move=0x7f0a005b;
        public static final int work_order_query_order=0x7f0a005c;
        // 工单排序方式
        public static final int work_order_query_sort=0x7f0a005d;
        /**
         * Highest value in this class, 0x7f0a005e; 0x7f0a005f is the first value no field here
         * uses.
         */
        public static final int work_order_time_sort=0x7f0a005e;
    }
