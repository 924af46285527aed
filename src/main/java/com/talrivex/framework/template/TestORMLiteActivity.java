/*
 * Screen for trying out the ORMLite-backed cache with six label/value edit boxes and five buttons.
 * onCreate sets the layout and title bar, then finds the views and wires one listener to each
 * button. The listeners share state through package-private fields. editTexts fixes the box order
 * used for saving and for filling from a query, queryResults holds the last full query, and
 * selectedId carries the row found by the label query into the update and delete actions.
 */
package com.talrivex.framework.template;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.talrivex.framework.R;
import com.talrivex.framework.base.BaseActivity;
import com.talrivex.ui.view.EditLabelText;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 高层数据库框架ormlite功能节点，这里用来测试把各个控件的数据保存到缓存中
 * 功能点：控件label,value的存取，按条件查询的测试，和查询到的数据的修改删除功能
 *
 */
public class TestORMLiteActivity extends BaseActivity {
    private TitleBarView titleBar;
    //六个自定义编辑框，用来显示和保存label、value数据
    private EditLabelText edit1, edit2;
    /**
     * Package-private because the update listener reads its label and value as the new contents of
     * the selected row.
     */
    EditLabelText edit3;
    private EditLabelText edit4, edit5, edit6;
    //id为save_all的按钮，用来保存各个编辑框的数据
    private Button saveAllButton;
    //id为query_all的按钮，查询出缓存中存储的全部字段数据
    private Button queryAllButton;
    //id为delete_third的按钮，删除查询到的第三条记录
    private Button deleteThirdButton;
    //id为query_third的按钮，根据label字段中的“工单号码”字段查询对应数据
    private Button queryThirdButton;
    //id为update_third的按钮，修改查询到的第三条数据
    private Button updateThirdButton;
    //查询结果，用来保存查询到全部缓存数据
    List<TestORMLiteBean> queryResults = new ArrayList<TestORMLiteBean>();
    //用来保存6条自定义编辑框
    List<EditLabelText> editTexts = new ArrayList<EditLabelText>();
    //查询第三条得到的记录id，-1表示尚未查询
    int selectedId = -1;

    @Override
    protected void initViews() {
        edit1 = (EditLabelText) findViewById(R.id.eidt1);
        edit2 = (EditLabelText) findViewById(R.id.eidt2);
        edit3 = (EditLabelText) findViewById(R.id.eidt3);
        edit4 = (EditLabelText) findViewById(R.id.eidt4);
        edit5 = (EditLabelText) findViewById(R.id.eidt5);
        edit6 = (EditLabelText) findViewById(R.id.eidt6);
        // The order of these adds fixes each box's index: box 1 is index 0 both when saving and
        // when filling from a query.
        editTexts.add(edit1);
        editTexts.add(edit2);
        editTexts.add(edit3);
        editTexts.add(edit4);
        editTexts.add(edit5);
        editTexts.add(edit6);
        saveAllButton = (Button) findViewById(R.id.save_all);
        queryAllButton = (Button) findViewById(R.id.query_all);
        deleteThirdButton = (Button) findViewById(R.id.delete_third);
        queryThirdButton = (Button) findViewById(R.id.query_third);
        updateThirdButton = (Button) findViewById(R.id.update_third);
    }

    @Override
    protected void setListeners() {
        saveAllButton.setOnClickListener(new TestORMLiteSaveClickListener(this));

        queryAllButton.setOnClickListener(new TestORMLiteQueryAllClickListener(this));

        queryThirdButton.setOnClickListener(new TestORMLiteQueryThirdClickListener(this));

        updateThirdButton.setOnClickListener(new TestORMLiteUpdateThirdClickListener(this));

        deleteThirdButton.setOnClickListener(new TestORMLiteDeleteThirdClickListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_ormlite);
        titleBar = (TitleBarView) findViewById(R.id.title1);
        titleBar.setTitleBar("数据保存测试", 0, View.GONE, View.GONE, false);
        titleBar.getTitleLeftButton().setOnClickListener(new TestORMLiteBackClickListener(this));
        // Must run before setListeners, which dereferences the buttons that initViews assigns.
        initViews();
        setListeners();
    }
}
