/*
 * Form fragment on BaseCheckFragment whose page fields are filled by name from activity results
 * and whose selector widgets get click handlers. initViews looks up three SpinnerSelectView
 * widgets by numeric id and attaches a listener to each one that is present. onActivityResult
 * copies extras for request codes 615 and 616 into same-named fields, and code 567 blanks
 * upParentResName and upParentResId. putExtra writes into params, setIds keeps a name and an id,
 * and getMsg reads the message from the page.
 */
package com.talrivex.res.check.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.view.SpinnerSelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ResParentFragment
  extends BaseCheckFragment
{
  String parentResName;
  private String parentResId;
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    Bundle extra;
    // A null result Intent is ignored for every request code, including 567.
    if (data != null)
    {
      extra = data.getExtras();
      switch (requestCode)
      {
      case 615: 
      case 616: 
        // Each extra key is written to the page field with the same name; Bundle.getString returns
        // null for a non-string value.
        Iterator<String> iterator = extra.keySet().iterator();
        while (iterator.hasNext())
        {
          String key = iterator.next();
          PageBuilder.setValueByName(this.view.getView(), key, extra.getString(key));
        }
        break;
      case 567: 
        // clear the selected upstream parent resource
        PageBuilder.setValueByName(this.view.getView(), "upParentResName", "");
        // Case 567 is the last case, so it needs no break.
        PageBuilder.setValueByName(this.view.getView(), "upParentResId", "");
      }
    }
  }
  
  @Override
  public void onAttachContext(Context activity) {}
  
  @Override
  public void attachFragment(Fragment childFragment) {}
  
  @Override
  public void fillExtendInfo(JSONObject params)
  {
    super.fillExtendInfo(params);
  }
  
  @Override
  protected void putExtra(String key, String value)
  {
    this.params.put(key, value);
  }
  
  @Override
  public void setIds(String name, String id)
  {
    this.parentResName = name;
    // setIds only stores the name and id; this class does not write them to the page.
    this.parentResId = id;
  }
  
  @Override
  public ArrayList<View> getViews()
  {
  	ArrayList<View> views = new ArrayList<View>();
  	// Returns a new empty list on each call.
  	return views;
  }
  
  @Override
  protected void initViews()
  {
    View view = this.view.getView();
    SpinnerSelectView dictSelectView = (SpinnerSelectView)view.findViewById(new Integer(50000966));
    if (dictSelectView != null) {
      dictSelectView.setOnClickListener(new DictionaryClickListener(this, dictSelectView));
    }
    // This listener also receives dictSelectView, which is null when that widget is absent from
    // the layout.
    final SpinnerSelectView spinnerSelectView = (SpinnerSelectView)view.findViewById(new Integer(50000967));
    if (spinnerSelectView != null) {
      spinnerSelectView.setOnClickListener(new UpstreamDeviceClickListener(this, dictSelectView, spinnerSelectView));
    }
    SpinnerSelectView spinner = (SpinnerSelectView)view.findViewById(new Integer(50000968));
    if (spinner != null) {
      spinner.setOnClickListener(new SpinnerSelectClickListener(this, spinner));
    }
  }
  
  @Override
  public Msg getMsg()
  {
    return PageBuilder.findMessage(this.view.getView());
  }
  
  @Override
  public void onResume() {}
  
  @Override
  protected void fillDefaults()
  {
    HashMap<String, String> data = new HashMap<String, String>();
    if (data != null) {
      PageBuilder.fillFromStringMap(this.view.getView(), data, 0);
    }
  }
}
