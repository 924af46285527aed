/*
 * Binds each named array to a fixed int id held as a compile-time constant, so code that reads a
 * field compiles the number into itself and only picks up a changed value when recompiled. Values
 * rise strictly in listing order, from 2131361792 for access_type to 2131361886 for
 * work_order_time_sort. No two names share a value, so the fields can also serve as distinct case
 * labels in a switch.
 */
package com.talrivex.res.manage;

public final class R$array {
    public static final int access_type = 2131361792;
    public static final int access_way_sx = 2131361793;
    public static final int addr_level = 2131361794;
    /**
     * addr_level6 to addr_level9 take 2131361795 to 2131361798, the four values right after
     * addr_level at 2131361794, so the digit in each name is not its offset from addr_level.
     */
    public static final int addr_level6 = 2131361795;
    public static final int addr_level7 = 2131361796;
    public static final int addr_level8 = 2131361797;
    public static final int addr_level9 = 2131361798;
    public static final int business_type = 2131361805;
    public static final int conn_status = 2131361806;
    public static final int conn_sub_type = 2131361807;
    public static final int connector_status = 2131361808;
    public static final int cover_level = 2131361809;
    public static final int def_data_observer = 2131361813;
    public static final int dev_connector_col_layout = 2131361814;
    public static final int dev_connector_row_layout = 2131361815;
    public static final int dev_side = 2131361816;
    public static final int dev_side_a = 2131361817;
    public static final int device_compose_dpOrdctr = 2131361818;
    public static final int device_status = 2131361821;
    public static final int device_type = 2131361822;
    public static final int device_type_jl = 2131361823;
    public static final int device_type_sx = 2131361824;
    public static final int fetch_wo_query = 2131361827;
    /**
     * filter_item1 to filter_item4 and filter_test occupy the unbroken run 2131361828 to
     * 2131361832.
     */
    public static final int filter_item1 = 2131361828;
    public static final int filter_item2 = 2131361829;
    public static final int filter_item3 = 2131361830;
    public static final int filter_item4 = 2131361831;
    public static final int filter_test = 2131361832;
    public static final int install_type = 2131361835;
    public static final int is = 2131361836;
    public static final int is_have_band = 2131361838;
    public static final int light_device_type = 2131361839;
    public static final int major_type = 2131361841;
    public static final int map_search_category = 2131361842;
    public static final int near_res_search = 2131361844;
    public static final int ont_template_port_nbr = 2131361845;
    public static final int port_busi_sts = 2131361851;
    public static final int port_link_type = 2131361852;
    public static final int port_type = 2131361853;
    public static final int property_company = 2131361854;
    public static final int property_right = 2131361855;
    public static final int reconfigure_type = 2131361856;
    public static final int res_type = 2131361857;
    public static final int return_reason = 2131361858;
    public static final int search_title = 2131361860;
    public static final int speciality_type = 2131361861;
    public static final int splitting_ratio = 2131361863;
    /**
     * The four work_order_ names hold the top four values of the table, 2131361883 to 2131361886.
     */
    public static final int work_order_query_move = 2131361883;
    public static final int work_order_query_order = 2131361884;
    public static final int work_order_query_sort = 2131361885;
    public static final int work_order_time_sort = 2131361886;
}
