package com.esri.android.map.popup;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.esri.android.map.AttachmentManager;
import com.esri.android.map.ags.ArcGISPopupInfo;
import com.esri.core.geodatabase.GeodatabaseFeatureTable;
import com.esri.core.map.AttachmentInfo;
import com.esri.core.table.FeatureTable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;

/**
 * List adapter over the attachments of a popup's feature. Existing
 * attachments are retrieved from the layer or the feature table; attachments
 * added or deleted while editing are tracked by their status.
 * 
 */
public class ArcGISAttachmentsAdapter implements ListAdapter, PopupEditable {

	private final DataSetObservable dataSetObservable = new DataSetObservable();
	/**
	 * Keys keep insertion order, so list positions follow retrieval order and then the order
	 * attachments were added. DELETED entries stay in the map but are skipped by getCount and
	 * getItem.
	 */
	protected LinkedHashMap<AttachmentInfo, AttachmentStatus> mAttachmentInfos;
	Popup popup;
	Context context;
	long objectId;
	int columnWidth = 300;
	/**
	 * Local directory with downloaded attachments.
	 */
	String downloadDir;
	private int attachmentId;
	/**
	 * Starts as 1 dp and is converted to pixels at the end of the constructor. The early return
	 * for a missing object id skips that conversion.
	 */
	private int itemSizeDp = 1; 
	private boolean editMode = false;
	AttachmentManager attachmentManager;
	private static final int FIRST_ITEM_INDEX = 0;
	private static final int DEFAULT_ITEM_TYPE = 1;
	InternalAttachmentAdapterListener listener;
	/**
	 * Bound to the main looper so that message 0, sent from retrieval callbacks, refreshes
	 * observers on the UI thread.
	 */
	Handler handler = new Handler(Looper.getMainLooper(), 
			new AdapterHandlerCallback(this));
	boolean attachmentsRetrieved = false;
	
	public ArcGISAttachmentsAdapter(Context context, Popup popup, File storageDirectory) {
		this.mAttachmentInfos = new LinkedHashMap<AttachmentInfo, AttachmentStatus>();
		this.popup = popup;
		this.context = context;
		
		ArcGISPopupInfo ags = (this.popup.popupInfo instanceof ArcGISPopupInfo) ? 
				(ArcGISPopupInfo) this.popup.popupInfo : new ArcGISPopupInfo(
				this.popup.popupInfo);
		if (ags != null) {
			String endpointUrl = ags.getLayerUrl();
			// The attachment manager is created only for a layer URL or a feature table popup;
			// otherwise attachmentManager and downloadDir stay null.
			if (endpointUrl != null || this.popup.popupInfo instanceof FeatureTablePopupInfo) {
				this.attachmentManager = new AttachmentManager(context, 
						endpointUrl, this.popup.credentials, storageDirectory);
				this.downloadDir = this.attachmentManager.getAttachmentDownloadDir().getAbsolutePath();
				// -1 marks "no object id". The configured field is tried first, defaulting to
				// "objectid", then "OBJECTID". Only Integer or Long values are accepted.
				this.objectId = -1;
				String objectIdFieldName = ags.getObjectIdField();
				objectIdFieldName = objectIdFieldName == null ? "objectid" : objectIdFieldName;
				Object objectIdObj = this.popup.feature.getAttributeValue(objectIdFieldName);
				if(objectIdObj == null){
					objectIdObj = this.popup.feature.getAttributeValue("OBJECTID");
				}
				if (objectIdObj != null) {
					if (objectIdObj instanceof Integer) {
						this.objectId = Integer.parseInt(objectIdObj.toString());
					} else if (objectIdObj instanceof Long) {
						this.objectId = Long.parseLong(objectIdObj.toString());
					}
				}			
				if (this.objectId == -1){
					return;
				}
				// Server retrieval runs only when the layer reports attachments. Otherwise only a
				// geodatabase table is queried, and for other tables attachmentsRetrieved stays
				// false.
				if (endpointUrl != null &&
						ags.isHasAttachments()) 
				{
					AttachmentRetrievalCallback retrievalCallback = 
							new AttachmentRetrievalCallback(this);
					this.attachmentManager.retrieveAttachmentInfos(this.objectId, retrievalCallback);
					
				} else if(ags instanceof FeatureTablePopupInfo) {
					FeatureTable table = ((FeatureTablePopupInfo) ags).getTable();
					if(table instanceof GeodatabaseFeatureTable){
						((GeodatabaseFeatureTable)table).queryAttachmentInfos(objectId, new AttachmentInfosCallback(this));
					}
				}
			}
		}
		this.itemSizeDp = PopupUtil.convertDpInPixels(context, itemSizeDp);
	}

	/**
	 * Copies the file from the source to the target location.
	 */
	private void copyFile(File src, File dst) {
		FileInputStream istream = null;
		FileOutputStream ostream = null;
		FileChannel inChannel;
		FileChannel outChannel;
		if (src.exists()) {
			try {
				if (!dst.exists()) {
					dst.createNewFile();
				}
				istream = new FileInputStream(src);
				inChannel = istream.getChannel();
				ostream = new FileOutputStream(dst);
				outChannel = ostream.getChannel();
				if (outChannel != null && inChannel != null) {
					// Copies the whole source, from position 0 up to its size.
					outChannel.transferFrom(inChannel, 0, inChannel.size());
				}
			} catch (FileNotFoundException ex) {
				Log.e("ArcGIS", "Error copying the file", ex);
			} catch (IOException ex) {
				Log.e("ArcGIS", "Error copying the file", ex);
			} finally {
				try {
					if (istream != null) {
						istream.close();
					}
				} catch (IOException e) {
				}
				try {
					if (ostream != null) {
						ostream.close();
					}
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Converts a local file into an AttachmentInfo and copies the file to the
	 * local attachment file of that AttachmentInfo.
	 * 
	 * @param file
	 *            The local file
	 * @return the new AttachmentInfo, or null if it could not be created
	 */
	AttachmentInfo createAttachmentInfo(File file) {
		AttachmentInfo attachmentInfo = null;
		if (file != null && file.exists()) {
			String fieldsJson = null;
			try {
				JsonFactory factory = new JsonFactory();
				StringWriter writer = new StringWriter();
				JsonGenerator jsonGen = factory.createJsonGenerator(writer);
				jsonGen.writeStartObject();
				jsonGen.writeNumberField("id", attachmentId);
				jsonGen.writeNumberField("size", file.length());
				jsonGen.writeStringField("name", file.getName());
				String path = file.getAbsolutePath();
				String fileExt = null;
				String contentType = null;
				if (path.contains(".")) {
					// The extension is the text after the last '.' in the full path, e.g.
					// "/sdcard/a.JPG" gives "JPG".
					fileExt = path.substring(path.lastIndexOf(".") + 1);
					if (fileExt != null && !"".equals(fileExt)) {
						contentType = MimeTypeMap.getSingleton()
								.getMimeTypeFromExtension(fileExt);
					}
				}
				if (contentType == null) {
					// Fallback when there is no extension or the platform map knows none.
					contentType = "application/octet-stream";
				}
				jsonGen.writeStringField("contentType", contentType);
				jsonGen.writeEndObject();
				jsonGen.close();
				fieldsJson = writer.toString();
				writer.close();
			} catch (JsonGenerationException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				JsonParser p = null;
				if(fieldsJson != null){
					JsonFactory f = new JsonFactory();
					p = f.createJsonParser(fieldsJson);
				}
				if(p != null){
					// Moves the parser onto the start of the object before fromJson reads it.
					p.nextToken();
					attachmentInfo = AttachmentInfo.fromJson(p);
				}
			} catch (Exception e) {
			}
		}
		if(attachmentInfo != null){
			String fileName = this.buildAttachmentFileName(attachmentInfo);
			// The copy only happens when a file name can be built, which needs ArcGIS popup info
			// with a layer name.
			if (fileName != null) {
				this.copyFile(file, this.attachmentManager.getAttachmentFile(fileName));
			}
		}
		return attachmentInfo;
	}

	/**
	 * Format is layer_objectId_attachmentId_name. For example, layer "Parcels", object 42,
	 * attachment 3 and "photo.jpg" give "Parcels_42_3_photo.jpg". Copy, download and lookup all
	 * use this name, so they must agree.
	 */
	String buildAttachmentFileName(AttachmentInfo info) {
		String fileName = null;
		if(!(this.popup.getPopupInfo() instanceof ArcGISPopupInfo)){
			return null;
		}
		ArcGISPopupInfo popupInfo = (ArcGISPopupInfo)this.popup.getPopupInfo();
		if (popupInfo.getLayerName() != null) {
			fileName = toFileNamePart(popupInfo.getLayerName())+ "_" + this.objectId
					+ "_" + info.getId() + "_" + toFileNamePart(info.getName());
		}
		return fileName;
	}

	private static String toFileNamePart(String value) {
		if (value == null) {
			return null;
		}
		// Keeps values from adding directory levels, e.g. "a/b" becomes "a_b".
		return value.replace('/', '_').replace(File.separatorChar, '_');
	}
	
	/**
	 * Adds an attachment by converting a content or file Uri to an
	 * AttachmentInfo.
	 */
	void addAttachment(Uri uri) {
		File file = null;
		// Content URIs are resolved to a file path through the MediaStore DATA column. Schemes
		// other than content and file are ignored.
		if("content".equals(uri.getScheme())){
		    String[] filePathColumn = { MediaStore.Images.Media.DATA };
		    Cursor cursor = context.getContentResolver().query(uri,
		            filePathColumn, null, null, null);
		    int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
		    cursor.moveToFirst();
		    String picturePath = cursor.getString(columnIndex);
		    if(picturePath != null){
		    	String extension = picturePath.substring(
		    			picturePath.lastIndexOf("."));
		    	// Lowercases every occurrence of the extension text, e.g. "/x/IMG.JPG" becomes
		    	// "/x/IMG.jpg".
		    	picturePath = picturePath.replace(extension, 
		    			extension.toLowerCase());
		    	file = new File(picturePath);
		    }
		} else if ("file".equals(uri.getScheme())){
			try {
				file = new File(new URI(uri.toString()));
			} catch (URISyntaxException e) {
			}
		}
		if(file != null){
			AttachmentInfo attachment = createAttachmentInfo(file);
			if (attachment != null) {
				// The order is map entry, listener, list refresh, then popup modified.
				mAttachmentInfos.put(attachment, AttachmentStatus.NEW);
				if(listener != null){
					listener.onAttachmentAdded(attachment);
				}
				handler.sendEmptyMessage(0);
				if(this.popup.getPopupListener() != null){
					this.popup.getPopupListener().onPopupModified();
				}
			}
		}	
	}

	void setListener(InternalAttachmentAdapterListener listener){
		this.listener = listener;
	}
	
	/**
	 * @return true if the attachments were retrieved and there are none
	 */
	boolean hasRetrievedAttachments() {
		return attachmentsRetrieved &&
				this.mAttachmentInfos != null && 
				this.mAttachmentInfos.isEmpty();
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	InternalAttachmentAdapterListener getListener() {
		return this.listener;
	}
	
	List<File> getNewAttachmentFiles() {
		List<File> attachmentFileNames = new ArrayList<File>();
		
		Set<AttachmentInfo> keys = this.mAttachmentInfos.keySet();
		for (AttachmentInfo key : keys) {
			if (AttachmentStatus.NEW.equals(this.mAttachmentInfos
					.get(key))) {
				attachmentFileNames
						.add(this.attachmentManager.getAttachmentFile(
								this.buildAttachmentFileName(key)));
			}
		}
		return attachmentFileNames;
	}

	List<Integer> getDeletedAttachmentIds() {
		List<Integer> deletedAttachmentIds = new ArrayList<Integer>();
		Set<AttachmentInfo> keys = this.mAttachmentInfos.keySet();
		for (AttachmentInfo key : keys) {
			if (AttachmentStatus.DELETED.equals(this.mAttachmentInfos
					.get(key))) {
				// Attachment ids are narrowed to int.
				deletedAttachmentIds.add((int)key.getId());
			}
		}
		return deletedAttachmentIds;
	}

	public int getColumnWidth() {
		return this.columnWidth;
	}

	@Override
	public int getCount() {
		int count = 0;
		if (this.mAttachmentInfos == null || this.mAttachmentInfos.isEmpty()) {
			return count;
		}
		Collection<AttachmentStatus> stati = this.mAttachmentInfos.values();
		for (AttachmentStatus status : stati) {
			count = AttachmentStatus.DELETED.equals(status)? count: (count + 1);
		}
		return count;
	}

	@Override
	public AttachmentInfo getItem(int position) {
		// Position indexes only the non-deleted entries, in insertion order. Returns null when the
		// position is out of range.
		List<AttachmentInfo> above = new ArrayList<AttachmentInfo>();
		
		if (this.mAttachmentInfos != null && !this.mAttachmentInfos.isEmpty()) {
			Set<AttachmentInfo> attachmentInfos = this.mAttachmentInfos.keySet();
			for (AttachmentInfo attachmentInfo : attachmentInfos) {
				if(!this.mAttachmentInfos.get(attachmentInfo).equals(AttachmentStatus.DELETED)){
					above.add(attachmentInfo);
				}
			}
			if(above.size()> position){
				return above.get(position);
			}
		}
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The position, not the attachment id, so ids are not stable.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		AttachmentInfo info = this.getItem(position);
		View view = null;
		if(info != null){
			// A new view is built on every call and convertView is not reused. Returns null when
			// there is no item at position.
			view = new AttachmentView(this, context, info);
			//Use this for determining the height but columnWidth for width.
			view.setLayoutParams(new AbsListView.LayoutParams(this.columnWidth, 
					PopupUtil.convertDpInPixels(context, 133)));
			((AttachmentView) view).setEditMode(this.editMode);
		}
		return view;
	}

	@Override
	public int getViewTypeCount() {
		return DEFAULT_ITEM_TYPE;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	public void notifyDataSetChanged() {
		dataSetObservable.notifyChanged();
	}

	public void notifyDataSetInvalidated() {
		dataSetObservable.notifyInvalidated();
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		dataSetObservable.registerObserver(observer);
	}

	public void setColumnWidth(int value) {
		this.columnWidth = value;
	}

	@Override
	public void setEditMode(boolean animate) {
		// The parameter is the new edit mode. The list is refreshed only when the mode changes.
		if(animate != this.editMode){
			this.editMode = animate;
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		dataSetObservable.unregisterObserver(observer);
	}
}
