package com.talrivex.ui.presenter;

import android.view.View;
import android.widget.AdapterView;

import com.talrivex.ui.adapter.ImageAdapter;
import com.talrivex.ui.util.Watermark;

import java.util.ArrayList;

/**
 * 加水印界面presenter
 * 
 */
public interface WatermarkPresenter extends Presenter {

    /**
     * 获取水印内容
     * 
     * @return
     */
    String getText();

	/**
	 * 列表选中
	 * 
	 * @param parent
	 * @param v
	 * @param position
	 * @param id
	 */
	void onItemClick(AdapterView<?> parent, View v, int position, long id);

	/**
	 * 拍照时是否可从相册选图
	 * 
	 * @param album
	 */
	void setAlbum(boolean album);

	/**
	 * 删除水印项
	 * 
	 * @param position
	 */
	void deleteResCover(int position);

	/**
	 * 按操作类型刷新图片列表
	 */
	void refreshList();

	/**
	 * 图片服务名
	 * 
	 * @param name
	 */
	void setServiceName(String name);

	/**
	 * 对比数字设置
	 * 
	 * @param id
	 */
	void setDeviceId(String id);

    /**
     * 加水印用的图层相关信息
     * 
     * @param pics
     */
	void setWatermarks(ArrayList<Watermark> pics);

    /**
     * 加水印用的适配器，构造好数据后交由适配器显示
     * 
     * @param adapter
     */
	void setAdapter(ImageAdapter adapter);

    /**
     * 操作类型：add、modify、show
     * 
     * @param type
     */
	void setOperationType(String type);

    /**
     * 查询图片的方法名
     * 
     * @param operation
     */
	void setQueryOperation(String operation);

    /**
     * 删除图片的方法名
     * 
     * @param operation
     */
	void setDeleteOperation(String operation);

    /**
     * 上传图片的方法名
     * 
     * @param operation
     */
	void setUploadOperation(String operation);
}
