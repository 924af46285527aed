package com.talrivex.ui.presenter;

/**
 * 查询presenter接口
 * 
 */
public interface QueryPresenter extends Presenter {

	/**
	 * 更新显示
	 */
	void reload();

	/**
	 * 查询
	 */
	void query();

	/**
	 * 设置查询的名字
	 * 
	 * @param name
	 */
	void setName(String name);

	/**
	 * 设置查询的父id
	 * 
	 * @param parentId
	 */
	void setParentId(String parentId);

	/**
	 * 获取查询列表中某项的名字
	 * 
	 * @param index
	 * @return
	 */
	String getItemName(int index);
	/**
	 * 删除列表中的某项
	 * 
	 * @param index
	 */
	void removeItem(int index);

    /**
     * 设置查询类型
     * 
     * @param subType
     */
	void setSubType(int subType);

    /**
     * 清空当前列表
     * 
     */

    void clear();
    
    /**
     * 获取当前纪录数
     * 
     * @return
     */
    int getCount();

	/**
	 * Sets the query range; this interface does not fix its unit.
	 */
	void setRange(int range);

    /**
     * 设置查询动作名称
     * 
     * @param action
     */
	void setAction(String action);

    /**
     * 设置查询模式
     * 
     * @param mode
     */
    void setMode(int mode);

    /**
     * 设置查询页号
     * 
     * @param page
     */
    void setPage(int page);

    /**
     * Redeclared from Presenter without changing its contract; setPage, setMode and reset prepare
     * what it loads.
     */
    @Override
    void loadData();

    /**
     * 重置分页信息
     * 
     */
    void reset();

    /** 当前查询模式 */
    int getMode();

    /** 输入的查询条件，按查询模式解释 */
    void onTextInput(String text);

    /** 扫码结果查询 */
    void onScanResult(String result);

    /** 条形码查询用户资源 */
    void queryByBarCode(String text);

    /** 坐标范围查询 */
    void queryRange();

    /** OLT 设备查询 */
    void loadType20042();

    /** 设备查询（类型 6001） */
    void loadType6001();

    /** 选中项下的分页列表，-1 为下一页 */
    void showPage(int position);

    /** OLT 下的 PON 口，-1 为下一页 */
    void queryPons(int position);

    /** PON 口下的资源，-1 为下一页 */
    void queryPonPorts(int position);

    /** 打开设备详情 */
    void openDetail(int position);
}
