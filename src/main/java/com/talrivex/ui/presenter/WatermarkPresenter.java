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
	void onItemSelected(AdapterView<?> parent, View v, int position, long id);

	/**
	 * 水印选择
	 * 
	 * @param enabled
	 */
	void setEnabled(boolean enabled);

	/**
	 * 删除水印项
	 * 
	 * @param position
	 */
	void deleteResCover(int position);

	/**
	 * 提交上传
	 */
	void upload();

    /**
     * 设置图片名
     * 
     * @param text
     */
	void setFileName(String text);

	/**
	 * 设置文件存储路径
	 * 
	 * @param path
	 */
	void setPath(String path);

	/**
	 * 对比数字设置
	 * 
	 * @param id
	 */
	void setDeviceId(String id);

    /**
     * 图片id
     * 
     * @param id
     */
	void setImageId(String id);

    /**
     * 提示信息
     * 
     * @param info
     */
	void setDescription(String info);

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
     * 图片路径
     * 
     * @param path
     */
	void setImagePath(String path);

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
