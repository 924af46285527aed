package com.esri.android.map.popup;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.LinearLayout;

import com.esri.core.map.popup.PopupInfo;

import java.util.Map;

/**
 * Default implementation of a view to display, edit or create information.
 * 
 * Instances of this view support a read-only and an editable adapter, so the
 * user can provide the attribute information to modify.
 *
 */
public class ArcGISAttributeView extends LinearLayout implements AttributeView,
    PopupEditable, PopupRefreshable , PopupValid {
Popup popup;

  /*
   * The read-only adapter when this instance is not in the edit mode.
   */
  private ArcGISAttributesAdapter readOnlyAdapter;

  /*
   * The adapter used to set, create or modify attribute information.
   */
  private ArcGISAttributesAdapter editAdapter;

  /*
   * Refreshes the view when the data of an adapter changes.
   */
  private DataSetObserver dataSetObserver = new DataSetObserver() {
    @Override
    public void onChanged() {
      refresh();
    }
  };

  /*
   * The flag indicates if the edit mode is on or off. By default, the edit mode
   * is disabled. That implies that the view created cannot modify any existing
   * attributes.
   */
  private boolean editMode = false;

  /**
   * Constructor for read-only attributes or adapters that may either edit or
   * update the attributes associated with a feature.
   * 
   * @param context The view's context.
   * @param popup The popup that may provide more information about the view.
   */
  public ArcGISAttributeView(Context context, Popup popup) {
    super(context);
    // Children stack vertically, with 10 pixel margins above and below this view.
    this.setOrientation(VERTICAL);

    LayoutParams p = generateDefaultLayoutParams();
    p.setMargins(0, 10, 0, 10);
    this.setLayoutParams(p);

    this.popup = popup;
    PopupInfo popupInfo = this.popup.popupInfo;
    // If a description is provided, use the description adapter.
    // Otherwise, use the default read-only adapter.
    if (popupInfo == null || popupInfo.getDescription() == null || 
        popupInfo.getDescription().equalsIgnoreCase("null")) {
    	// The literal text "null" counts as no description.
    	setReadOnlyAdapter(new ArcGISReadOnlyAttributesAdapter(context, popup));
    } else {
      // If the description adapter cannot be built, the exception is logged and the
      // default read-only adapter is used instead.
      try {
    	  setReadOnlyAdapter(new ArcGISDescriptionAdapter(context, popup));
      } catch (Exception exception) {
        exception.printStackTrace();
        setReadOnlyAdapter(new ArcGISReadOnlyAttributesAdapter(context, popup));
      }
    }
    // The edit adapter is always created. editMode is still false here, so setting it does not
    // refresh.
    setEditAdapter(new ArcGISEditAttributesAdapter(context, popup));
  }

  /**
   * Returns the attributes adapter that is available for the user to set,
   * create or modify the attributes.
   * 
   * @return The attributes adapter available for the user to set, create or
   *         modify the attributes.
   */
  public ArcGISAttributesAdapter getEditAdapter() {
    return editAdapter;
  }

  /**
   * Returns the read-only attributes adapter that is available for the user to
   * view the attributes.
   * 
   * @return The read-only attributes adapter that is available for the user to
   *         view the attributes.
   */
  public ArcGISAttributesAdapter getReadOnlyAdapter() {
    return readOnlyAdapter;
  }

  /**
   * Returns the attributes that have been edited or modified.
   * 
   * @return the attributes that have been edited or modified.
   */
  @Override
  public Map<String, Object> getUpdatedAttributes() {
    return (editAdapter != null) ? editAdapter.getModifiedAttributes() : null;
  }

  @Override
  public boolean isAttributesUpdated() {
    return (editAdapter != null) ? editAdapter.hasModifiedAttributes() : false;
  }

  @Override
  public boolean isValid() {
    // Valid when not editing or when there is no edit adapter. Otherwise the edit adapter must
    // implement PopupValid, or the cast throws.
    return (!editMode || editAdapter == null) || ((PopupValid) editAdapter).isValid();
  }

  /**
   * Refresh the view and receive any updates to the underlying dataset.
   */
  @Override
  public void refresh() {
    // Children are rebuilt from scratch on every refresh, with no view recycling because
    // convertView is null.
    removeAllViews();

    // Get the appropriate view based on the mode
    ArcGISAttributesAdapter adapter = (editMode) ? 
    		editAdapter : readOnlyAdapter;
        
    // Instruct the adapter to get the latest values
    adapter.refresh();

    for (int i = 0; i < adapter.getCount(); i++) {
      View v = adapter.getView(i, null, ArcGISAttributeView.this);
      // Rows for which the adapter returns no view are skipped.
      if (v == null) {
    	  continue;
      }
      addView(v);
    }
  }

  /**
   * Sets the adapter for creating or modifying attribute information. This
   * adapter is useful if the editMode is set "true". By default, the editMode
   * is set "false".
   * 
   * @param editAdapter The adapter to use for creating or editing attribute
   *          information.
   */
  public void setEditAdapter(ArcGISAttributesAdapter editAdapter) {
    // Unregisters the replaced adapter so its changes no longer trigger a refresh. The new adapter
    // must not be null.
    if (this.editAdapter != null)
      this.editAdapter.unregisterDataSetObserver(dataSetObserver);

    this.editAdapter = editAdapter;
    this.editAdapter.registerDataSetObserver(dataSetObserver);
    // Refreshes only when the new adapter is the one currently displayed.
    if (this.editMode)
      this.refresh();
  }

  /**
   * Sets the mode for editing attribute values. By default, the edit mode is
   * disabled and as a result the attribute information cannot be edited.
   * <p>
   * In edit mode, this view displays the edit adapter.
   * 
   * @param editMode A flag indicating whether the attribute information can be
   *          edited.
   */
  @Override
  public void setEditMode(boolean editMode) {
    // Setting the same mode again skips the rebuild.
    if (this.editMode == editMode)
      return;

    this.editMode = editMode;
    this.refresh();
  }

  /**
   * Sets the read-only adapter that is only used to view the attributes.
   * 
   * @param readOnlyAdapter The read-only adapter to view the attributes.
   */
  public void setReadOnlyAdapter(ArcGISAttributesAdapter readOnlyAdapter) {
    if (this.readOnlyAdapter != null) {
      this.readOnlyAdapter
          .unregisterDataSetObserver(dataSetObserver);
    }

    this.readOnlyAdapter = readOnlyAdapter;
    this.readOnlyAdapter.registerDataSetObserver(dataSetObserver);
    // Refreshes only when the read-only adapter is the one currently displayed.
    if (!this.editMode) {
      this.refresh();
    }
  }
}
