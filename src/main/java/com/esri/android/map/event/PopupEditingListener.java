package com.esri.android.map.event;

import com.esri.core.geometry.Geometry;

import java.util.Map;

/**
 * The callbacks for the popup editing.
 */
public interface PopupEditingListener {

  /**
   * Only onDelete returns a value, and the other callbacks give the caller nothing back.
   */
  public boolean onDelete();

  public void onStartEditing();

  /**
   * Called to save the edited attributes.
   *
   * @param attributes
   *          the attribute values, keyed by field name.
   */
  public void onSave(Map<String, Object> attributes);

  public void onCancel();

  public void onGeometryEditing(Geometry geom);

  public void onAddAttachment();

}
