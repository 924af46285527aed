package com.esri.android.map.popup;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import com.esri.android.map.MapView;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.Feature;
import com.esri.core.map.FeatureType;
import com.esri.core.map.Graphic;
import com.esri.core.map.popup.PopupInfo;

import java.io.File;
import java.util.List;
import java.util.Map;

/** 
 * <p>The Popup is the view which provides details for a graphic on a {@link com.esri.android.map.MapView MapView}.
 * The contents of the Popup are displayed according to the instance of the {@link com.esri.core.map.popup.PopupInfo PopupInfo}
 * assigned to the Graphic and the {@link  com.esri.android.map.popup.PopupLayoutInfo PopupLayoutInfo} for the PopupContainer containing
 * the Popup.</p>
 * 
 * <p>The contents of the Popup may be viewed or edited in {@link #setEditMode(boolean) view or edit} mode. 
 * The Popup will be editable if the {@link #setEditable(boolean) isEditable} property is <b>true</b> and if
 * the method {@link #setEditMode(boolean)} is turned <b>on</b>.</p>
 */
public class Popup {
	/**
	 * Package-visible so ArcGISValueFormat can read the popup info and feature directly.
	 */
	PopupInfo popupInfo;
	Feature feature;
	private Context context;
	private PopupScrollView popupView=null;
	private PopupLayout layout;
	private boolean editMode = false;
	private boolean editable = false;
	/**
	 * Set by the container when this popup is added to it. A later container replaces the earlier
	 * listener.
	 */
	private Popup.InternalPopupListener internalListener;
	private Popup.PopupListener popupListener;
	private boolean deletable = false;
	private boolean allowGeometryUpdate = false;

	UserCredentials credentials;	
	protected FeatureType mFeatureType;	
	/**
	 * Creates a new popup with the specified {@link com.esri.core.map.popup.PopupInfo PopupInfo} and {@link com.esri.android.map.popup.PopupLayout PopupLayout}
	 * @param context application context
	 * @param popupInfo the PopupInfo for this Popup
	 * @param feature the Feature associated with this Popup
	 * @param layout the layout to use for this Popup
	 */
	@Deprecated
	public Popup(Context context, PopupInfo popupInfo, Feature feature, PopupLayout layout) {
		// Stores the fields only. No views are created and credentials stay null.
		this.context = context;
		this.popupInfo = popupInfo;
		this.feature = feature;
		this.layout = layout;
	}

	/**
	 * Creates a new popup with the specified {@link Feature Feature}.
	 * @param view the {@link com.esri.android.map.MapView MapView} which contains the popup
	 * @param feature the Feature associated with this Popup
	 */
	public Popup(MapView view,Feature feature){
		this(view,null,feature);
	}

	/**
	 * Creates a new popup with the specified {@link com.esri.core.map.popup.PopupInfo PopupInfo}.
	 * A {@link com.esri.android.map.popup.PopupDefaultLayout default layout} with the Popup views will
	 * be created for this Popup.
	 * @param view the {@link com.esri.android.map.MapView MapView} which contains the popup
	 * @param popupInfo the PopupInfo for this Popup
	 * @param feature the Feature associated with this Popup
	 */
	public Popup(MapView view,PopupInfo popupInfo, Feature feature) {
		// Always builds the default layout and creates the default views.
		this(view,popupInfo,feature,createLayoutInfo(view.getContext()),true);
	}
	/**
	 * Builds a PopupDefaultLayout and points each placeholder at that layout's matching container.
	 */
	private static PopupLayoutInfo createLayoutInfo(Context context) {
		PopupLayoutInfo layoutInfo = new PopupLayoutInfo();
		PopupDefaultLayout pView = new PopupDefaultLayout(context);
		layoutInfo.setLayout(pView);
		layoutInfo.setAttachmentsViewPlaceHolder(((PopupDefaultLayout)pView).attachmentsContainer);
		layoutInfo.setAttributesViewPlaceHolder(((PopupDefaultLayout)pView).attributesContainer);
		layoutInfo.setMediaViewPlaceHolder(((PopupDefaultLayout)pView).mediaContainer);
		layoutInfo.setTitleViewPlaceHolder(((PopupDefaultLayout)pView).titleContainer);
		return layoutInfo;
	}

	
	/**
	 * 
	 * Creates a new popup with the specified {@link com.esri.core.map.popup.PopupInfo PopupInfo} and {@link com.esri.android.map.popup.PopupLayoutInfo PopupLayoutInfo}
	 * @param view the {@link com.esri.android.map.MapView MapView} which contains the popup
	 * @param popupInfo the PopupInfo for this Popup
	 * @param feature the Feature associated with this Popup
	 * @param popupLayout the PopupLayout to use for this Popup, if null a default layout is used
	 */
	public Popup(MapView view,PopupInfo popupInfo, Feature feature, PopupLayout popupLayout) {
		// A null layout falls back to the default one, and views are always created.
		this(view,popupInfo,feature, popupLayout==null? createLayoutInfo(view.getContext()): popupLayout,true);
	}

	
	/**
	 * Creates a new popup with the specified {@link com.esri.core.map.popup.PopupInfo PopupInfo}.
	 * @param view the {@link com.esri.android.map.MapView MapView} which contains the popup
	 * @param popupInfo the PopupInfo for this Popup
	 * @param feature the Feature associated with this Popup
	 * @param layout the layout to use for this Popup, if null the default layout is used
	 * @param createViews true if the views with their default implementations should be added to the Popup, or false otherwise
	 */
	public Popup(MapView view,PopupInfo popupInfo, Feature feature, PopupLayout layout, boolean createViews) {
		this(view,popupInfo,feature,layout,createViews,null);
	}

	/**
	 * Creates a new popup with the specified {@link com.esri.core.map.popup.PopupInfo PopupInfo}.
	 * @param view the {@link com.esri.android.map.MapView MapView} which contains the popup
	 * @param popupInfo the PopupInfo for this Popup
	 * @param feature the Feature associated with this Popup
	 * @param layout the layout to use for this Popup, if null the default layout is used
	 * @param createViews true if the views with their default implementations should be added to the Popup, or false otherwise
	 * @param uc the {@link com.esri.core.io.UserCredentials UserCredentials} to include with requests for data.
	 */
	public Popup(MapView view,PopupInfo popupInfo, Feature feature, PopupLayout layout,boolean createViews,UserCredentials uc) {
		// The delegated constructor assigns the layout before createViews runs, and createViews
		// writes into that layout.
		this(view.getContext(),popupInfo,feature,layout==null?createLayoutInfo(view.getContext()):layout);
		credentials = uc;
		if(createViews)
			createViews(view);
	}
	/**
	 * Installs the title, attributes, media and attachments views, all bound to this popup.
	 */
	private void createViews(MapView view) {
		ArcGISTitleView titleView = new ArcGISTitleView(context, this, view);
		layout.setTitleView(titleView);
		ArcGISAttributeView attributesView = new ArcGISAttributeView(context, this);
		layout.setAttributesView(attributesView);
		ArcGISMediaView mediaView = new ArcGISMediaView(context, this);
		layout.setMediaView(mediaView);
		ArcGISAttachmentsView attachmentsView = new ArcGISAttachmentsView(context,this);
		layout.setAttachmentsView(attachmentsView);		
	}
	/**
	 * convenience method to look up a string resource by name
	 * @param elementName the name of the element
	 * @param context application context
	 * @return the value of the element
	 */
	public static String getPopupString(String elementName, Context context) {
		// Returns null when no string resource with that name exists.
		return getPopupString(elementName, null, context);
	}
	
	/**
	 * convenience method to look up a string resource by name
	 * @param elementName the name of the element
	 * @param defaultString the value to return if no string resource with that name exists
	 * @param context application context
	 * @return the value of the element, or null if the name or the context is null
	 */
	public static String getPopupString(String elementName, String defaultString, Context context) {
		String stringValue = null;
		if (elementName == null || context == null) {
			return null;
		}
		Resources res = context.getApplicationContext().getResources();
		// Looks up the name in the application package. An id of 0 means there is no such
		// resource, so a misspelled name returns defaultString.
		int id = res.getIdentifier(elementName, "string", context.getApplicationContext().getPackageName());
		
		if (id == 0) {
			return defaultString;
		} else {
			stringValue = res.getString(id);
		}
		return stringValue;
	}
	
	/**
	 * Created once and cached until releaseView. The current edit mode is applied before the first
	 * refresh.
	 */
	PopupScrollView getPopupView() {
		if (popupView == null) {
			popupView =  new PopupScrollView(context, layout);
			popupView.setEditMode(editMode && isEditable());
			popupView.refresh();
		}
		return popupView;
	}
	void setInternalPopupListener(Popup.InternalPopupListener listener) {
		internalListener = listener;
	}
	
	/**
	 * Adds a new attachment to this Popup. Calling this method will not update the contents of the Popup control.
	 * To update the contents, {@link #refresh()} needs to be called.
	 * Nothing is done if the attachments view of the layout is not an AttachmentView.
	 * @param uri the uri of the attachment to be added.
	 */
	public void addAttachment(Uri uri) {
		if (layout.getAttachmentsView()!=null  && layout.getAttachmentsView() instanceof AttachmentView) {
			((AttachmentView)layout.getAttachmentsView()).addAttachment(uri);
		}
	}

	/**
	 * Clean up the view
	 */
	void releaseView() {
		// Requires a view created by getPopupView, because popupView is null otherwise. The next
		// getPopupView builds a fresh view.
		popupView.removeAllViews();
		popupView = null;
	}

	/**
	 * Returns the list of attachments which have been added to the Popup.
	 * @return a list of the files of the attachments to be added, or null if the Popup does not have an AttachmentView.
	 */
	public List<File> getAddedAttachments() {
		if (layout.getAttachmentsView() != null && layout.getAttachmentsView() instanceof AttachmentView) {
			return	((AttachmentView)layout.getAttachmentsView()).getAddedAttachments();
		}
		return null;
	}

	/**
	 * Returns the list of attachment which were scheduled for deletion.
	 * @return a list of the attachment IDs to delete, or null if the Popup does not have an AttachmentView.
	 */
	public List<Integer> getDeletedAttachmentIDs() {
		if (layout.getAttachmentsView()!= null && layout.getAttachmentsView() instanceof AttachmentView) {
			return	((AttachmentView)layout.getAttachmentsView()).getDeletedAttachmentIDs();
		}
		return null;
	}
	/**
	 * Returns the Feature associated with this Popup.
	 * @return the Feature 
	 * 
	 */
	public Feature getFeature() {
		return feature;
	}
	
	
	/**
	 * Returns the Graphic associated with this Popup.
	 * @return the Graphic associated with the Popup, or null if the Popup is not associated with a Graphic.
	 * @deprecated This method is deprecated, use {@link #getFeature()}
	 */
	@Deprecated
	public Graphic getGraphic() {
		// Also returns null when there is no feature.
		return (feature!=null && feature instanceof Graphic ) ? (Graphic) feature : null;
	}
	/**
	 * Returns this Popup's layout.
	 * @return the layout.
	 */
	public PopupLayout getLayout() {
	    return layout;
	}
	

	/**
	 * Returns the {@link com.esri.core.map.popup.PopupInfo PopupInfo} for this Popup.
	 * @return the PopupInfo associated with this Popup.
	 */
	public PopupInfo getPopupInfo() {
	    return popupInfo;
	}
	
	/**
	 * Returns the PopupListener, an event listener for calls made to this Popup.
	 * @return the PopupListener
	 */
	public Popup.PopupListener getPopupListener() {
		return popupListener;
	}
	
	/**
	 * Returns the values of the attributes that have been updated.
	 * @return Updated Attributes values in a map
	 */
	public Map<String, Object> getUpdatedAttributes() {
		// Returns null when the attributes view is not an AttributeView.
		if (layout.getAttributesView()!=null  && layout.getAttributesView() instanceof AttributeView) {
			return ((AttributeView)layout.getAttributesView()).getUpdatedAttributes();
		}
		return null;
	}
	
	/**
	 * @return True if allow geometry update is set to be true
	 */
	public boolean isAllowGeometryUpdate() {
		return allowGeometryUpdate;
	}
	/**
	 * 
	 * @return true if the delete flag is set to be true
	 */
	public boolean isDeletable() {
		return deletable;
	}

	/**
	 * Determines if the Popup is in edit mode 
	 * @return the editable mode
	 */
	public boolean isEditMode() {
		return editMode;
	}
	
	/**
	 * Determines if the content of this Popup can be modified.
	 * @return the editable flag
	 */
	public boolean isEditable() {
	    return editable;
	}
	
	/*
	 * To determine if the Popup is in a valid state that the 
	 * changes can be committed to the feature.
	 */
	public boolean isPopupValid() {
		boolean popupvalid = true;
		// Views that do not implement PopupValid count as valid. Checks run in the order title,
		// attributes, media, attachments and stop at the first invalid view.
		popupvalid = layout.getTitleView() instanceof PopupValid ? ((PopupValid)layout.getTitleView()).isValid() : true;
		if (!popupvalid) return false;
		popupvalid = layout.getAttributesView() instanceof PopupValid ? ((PopupValid)layout.getAttributesView()).isValid() : true;
		if (!popupvalid) return false;
		popupvalid = layout.getMediaView() instanceof PopupValid ? ((PopupValid)layout.getMediaView()).isValid() : true;
		if (!popupvalid) return false;
		popupvalid = layout.getAttachmentsView() instanceof PopupValid ? ((PopupValid)layout.getAttachmentsView()).isValid() : true;
		return popupvalid; 
	}

	public void refresh() {
		// Does nothing until the view has been created.
		if (popupView != null)
			popupView.refresh();
	}
	/**
	 * @param allowGeometryUpdate 
	 */
	public void setAllowGeometryUpdate(boolean allowGeometryUpdate) {
		this.allowGeometryUpdate = allowGeometryUpdate;
	}

	public void setCredentials(UserCredentials uc) {
		credentials = uc;
	}
	public void setDeletable(boolean deletable) {
		this.deletable = deletable;
	}
	
	/**
	 * Defines whether the Popup is in edit mode
	 * @param editMode true if popup is in edit mode
	 */
	public void setEditMode(boolean editMode) {
		// Only an actual change notifies the internal listener, which in a container toggles
		// paging.
		if(this.editMode != editMode){
			
			this.editMode = editMode;
			if(internalListener != null){
				internalListener.onChangedEditMode(this.editMode);
			}
			// Toggle the edit mode of the popup view
			if (popupView != null && (!editMode || isEditable())) {
				popupView.setEditMode(editMode);
			}
		}
		
	}

	/**
	 * Defines whether the contents of the Popup can be modified
	 * @param editable true to enable content editing
	 */
	public void setEditable(boolean editable) {
		// Does not touch the view. It only gates later calls to setEditMode(true).
		this.editable = editable;
	}
	/**
	 * sets the Layout for the Popup.
	 * @param layout the layout to use
	 */
	public void setLayout(PopupLayout layout) {
	    // Replaces the reference only. A view already built by getPopupView keeps the layout it
	    // was created with.
	    this.layout = layout;
	}
	
	/**
	 * Sets the PopupListener which will be notified when calls are made to the
	 * Popup which may have been initiated by the user.
	 * @param listener
	 */
	public void setPopupListener(Popup.PopupListener listener) {
		popupListener = listener;
	}
	
interface InternalPopupListener {
	/**
	 * Called only when the edit mode actually changes, with the new value.
	 */
	public void onChangedEditMode(boolean editMode);
}
/**
 * Set on a Popup through setPopupListener. Each popup holds one listener, and setting another
 * replaces it.
 */
public interface PopupListener {
	/**
	 * Will be called when the Popup has been modified
	 */
    public void onPopupModified();
    /**
     * Will be called if the validity of the Popup changes
     * @param popupvalid true if the Popup is valid
     */
    public void onPopupValidityChanged(boolean popupvalid);

}
}
