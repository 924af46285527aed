/*
 * Presents a feature's attachments as list items and keeps them in one insertion-ordered map from
 * AttachmentInfo to status. The constructor finds the feature's object id and starts an
 * asynchronous fetch, either through an AttachmentManager for a layer with a URL or through a
 * geodatabase feature table. The callbacks fill the map with CURRENT entries and post message 0 to
 * a main-looper handler, which calls notifyDataSetChanged. Adding a file or content Uri copies it
 * into the file the AttachmentManager gives for a built name and records it as NEW. Entries marked
 * DELETED stay in the map but are skipped by getCount and getItem. Each getView creates an
 * AttachmentView that draws a tile coloured by type, downloads or opens the file on tap, and
 * reports results to its own handler.
 */
package com.esri.android.map.popup;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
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
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URI;
import java.net.URLConnection;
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
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.esri.core.map.CallbackListener;
import java.util.Locale;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

/**
 * List adapter over the attachments of a popup's feature. Existing
 * attachments are retrieved from the layer or the feature table; attachments
 * added or deleted while editing are tracked by their status.
 * 
 */
public class ArcGISAttachmentsAdapter implements ListAdapter, PopupEditable {

	/**
	 * Holds the registered observers; notifyDataSetChanged and notifyDataSetInvalidated forward to
	 * it.
	 */
	private final DataSetObservable dataSetObservable = new DataSetObservable();
	/**
	 * The insertion order of this map fixes the list positions, and the status of each entry tells
	 * whether it is stored, added locally or marked deleted and hidden; keys are AttachmentInfo
	 * objects, so lookups rely on their equality.
	 */
	protected LinkedHashMap<AttachmentInfo, AttachmentStatus> mAttachmentInfos;
	Popup popup;
	Context context;
	/**
	 * Set to -1 in the constructor and replaced only when a numeric object id attribute is found.
	 */
	long objectId;
	/**
	 * Width in pixels given to each item view, and also the bound that decodeBitmap scales images
	 * down to; 300 until setColumnWidth is called.
	 */
	int columnWidth = 300;
	/**
	 * Local directory with downloaded attachments.
	 */
	String downloadDir;
	/**
	 * Written as the id of each AttachmentInfo built by createAttachmentInfo.
	 */
	private int attachmentId;
	/**
	 * Starts as 1 and is replaced by that many dp in pixels at the end of the constructor; the
	 * early return for a missing object id leaves it at 1.
	 */
	private int itemSizeDp = 1; 
	/**
	 * Copied into each new AttachmentView by getView.
	 */
	private boolean editMode = false;
	AttachmentManager attachmentManager;
	private static final int FIRST_ITEM_INDEX = 0;
	/**
	 * Returned by getViewTypeCount, so every item uses the single view type 0.
	 */
	private static final int DEFAULT_ITEM_TYPE = 1;
	InternalAttachmentAdapterListener listener;
	/**
	 * Bound to the main looper so that data-set notifications reach observers on the UI thread
	 * even when retrieval callbacks run on another thread; AdapterHandlerCallback turns message 0
	 * into notifyDataSetChanged.
	 */
	Handler handler = new Handler(Looper.getMainLooper(), 
			new AdapterHandlerCallback(this));
	/**
	 * Set by the retrieval callbacks after they fill the map and call the listener, and also when
	 * a feature-table query fails.
	 */
	boolean attachmentsRetrieved = false;
	
	public ArcGISAttachmentsAdapter(Context context, Popup popup, File storageDirectory) {
		this.mAttachmentInfos = new LinkedHashMap<AttachmentInfo, AttachmentStatus>();
		this.popup = popup;
		this.context = context;
		
		// A popup info of another type is passed to a new ArcGISPopupInfo so that the layer URL,
		// object id field and attachment flag can be read the same way.
		ArcGISPopupInfo ags = (this.popup.popupInfo instanceof ArcGISPopupInfo) ? 
				(ArcGISPopupInfo) this.popup.popupInfo : new ArcGISPopupInfo(
				this.popup.popupInfo);
		if (ags != null) {
			String endpointUrl = ags.getLayerUrl();
			// A manager is created for a layer URL, or for a feature-table popup even without a
			// URL; with neither, attachmentManager and downloadDir stay null.
			if (endpointUrl != null || this.popup.popupInfo instanceof FeatureTablePopupInfo) {
				this.attachmentManager = new AttachmentManager(context, 
						endpointUrl, this.popup.credentials, storageDirectory);
				this.downloadDir = this.attachmentManager.getAttachmentDownloadDir().getAbsolutePath();
				this.objectId = -1;
				String objectIdFieldName = ags.getObjectIdField();
				// The configured object id field is tried first, or "objectid" when none is
				// configured, then "OBJECTID" when that value is null.
				objectIdFieldName = objectIdFieldName == null ? "objectid" : objectIdFieldName;
				Object objectIdObj = this.popup.feature.getAttributeValue(objectIdFieldName);
				if(objectIdObj == null){
					objectIdObj = this.popup.feature.getAttributeValue("OBJECTID");
				}
				if (objectIdObj != null) {
					// Only Integer and Long values are accepted; for example, a Double attribute
					// leaves objectId at -1.
					if (objectIdObj instanceof Integer) {
						this.objectId = Integer.parseInt(objectIdObj.toString());
					} else if (objectIdObj instanceof Long) {
						this.objectId = Long.parseLong(objectIdObj.toString());
					}
				}			
				// Without an object id nothing is fetched, and the method returns before the dp
				// conversion at its end.
				if (this.objectId == -1){
					return;
				}
				// Layers with a URL that report attachments are queried through the manager, and
				// AttachmentRetrievalCallback fills the map later on whatever thread the manager
				// calls back.
				if (endpointUrl != null &&
						ags.isHasAttachments()) 
				{
					AttachmentRetrievalCallback retrievalCallback = 
							new AttachmentRetrievalCallback(this);
					this.attachmentManager.retrieveAttachmentInfos(this.objectId, retrievalCallback);
					
				} else if(ags instanceof FeatureTablePopupInfo) {
					// Otherwise only a GeodatabaseFeatureTable is queried; any other table type
					// leaves the list empty and attachmentsRetrieved false.
					FeatureTable table = ((FeatureTablePopupInfo) ags).getTable();
					if(table instanceof GeodatabaseFeatureTable){
						((GeodatabaseFeatureTable)table).queryAttachmentInfos(objectId, new AttachmentInfosCallback(this));
					}
				}
			}
		}
		// Reached only when an object id was found, or when neither a URL nor a feature table was
		// available.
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
		// A missing source copies nothing and logs nothing.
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
					// Copies size bytes of the source into the target from position 0; opening the
					// output stream has already truncated any older content in the target.
					outChannel.transferFrom(inChannel, 0, inChannel.size());
				}
			} catch (FileNotFoundException ex) {
				// Failures are only logged, so callers get no signal and the target may be left
				// empty or partly written.
				Log.e("ArcGIS", "Error copying the file", ex);
			} catch (IOException ex) {
				Log.e("ArcGIS", "Error copying the file", ex);
			} finally {
				// Each stream is closed in its own try, so a failing close of one still lets the
				// other close.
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
				// AttachmentInfo is built through AttachmentInfo.fromJson, so the fields are first
				// written as a JSON object with id, size, name and contentType.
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
				// The extension is whatever follows the last dot of the absolute path; for
				// example, "/sdcard/DCIM/a.jpg" gives "jpg", which is then looked up in
				// MimeTypeMap.
				if (path.contains(".")) {
					fileExt = path.substring(path.lastIndexOf(".") + 1);
					if (fileExt != null && !"".equals(fileExt)) {
						contentType = MimeTypeMap.getSingleton()
								.getMimeTypeFromExtension(fileExt);
					}
				}
				// A missing or unknown extension falls back to the generic binary type.
				if (contentType == null) {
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
					// Moves the parser onto the opening token of the object before it is handed to
					// fromJson.
					p.nextToken();
					// Any exception while parsing is swallowed and leaves the result null.
					attachmentInfo = AttachmentInfo.fromJson(p);
				}
			} catch (Exception e) {
			}
		}
		// The file is copied only when an info was built and a file name could be made; when
		// buildAttachmentFileName returns null, the info is still returned but has no local copy.
		if(attachmentInfo != null){
			String fileName = this.buildAttachmentFileName(attachmentInfo);
			if (fileName != null) {
				this.copyFile(file, this.attachmentManager.getAttachmentFile(fileName));
			}
		}
		return attachmentInfo;
	}

	/**
	 * Names the local copy as layer_objectId_attachmentId_name. For example, layer "Trees/Parks",
	 * object 42, attachment 3 and "a.jpg" give "Trees_Parks_42_3_a.jpg". Returns null for a popup
	 * info that is not an ArcGISPopupInfo or has no layer name. The views look for downloaded
	 * files under this same name, so both sides depend on it.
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

	/**
	 * Replaces '/' and the platform separator with '_' so that a name part cannot add directory
	 * levels; null stays null, which string concatenation then writes as "null".
	 */
	private static String toFileNamePart(String value) {
		if (value == null) {
			return null;
		}
		return value.replace('/', '_').replace(File.separatorChar, '_');
	}
	
	/**
	 * Adds an attachment by converting a content or file Uri to an
	 * AttachmentInfo.
	 */
	void addAttachment(Uri uri) {
		File file = null;
		// A content Uri is resolved to a file path by reading the MediaStore DATA column of the
		// first row of the query.
		if("content".equals(uri.getScheme())){
		    String[] filePathColumn = { MediaStore.Images.Media.DATA };
		    Cursor cursor = context.getContentResolver().query(uri,
		            filePathColumn, null, null, null);
		    int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
		    cursor.moveToFirst();
		    String picturePath = cursor.getString(columnIndex);
		    if(picturePath != null){
		    	// Lower-cases the extension; for example, "/sdcard/IMG_1.JPG" becomes
		    	// "/sdcard/IMG_1.jpg".
		    	String extension = picturePath.substring(
		    			picturePath.lastIndexOf("."));
		    	picturePath = picturePath.replace(extension, 
		    			extension.toLowerCase());
		    	file = new File(picturePath);
		    }
		} else if ("file".equals(uri.getScheme())){
			try {
				// A file Uri is converted through java.net.URI; a malformed one leaves file null
				// and nothing is added.
				file = new File(new URI(uri.toString()));
			} catch (URISyntaxException e) {
			}
		}
		if(file != null){
			AttachmentInfo attachment = createAttachmentInfo(file);
			if (attachment != null) {
				// New entries go to the end of the map, so they appear after the retrieved ones.
				mAttachmentInfos.put(attachment, AttachmentStatus.NEW);
				if(listener != null){
					listener.onAttachmentAdded(attachment);
				}
				// The refresh is posted to the main-looper handler rather than called directly, so
				// observers are notified on the UI thread.
				handler.sendEmptyMessage(0);
				if(this.popup.getPopupListener() != null){
					this.popup.getPopupListener().onPopupModified();
				}
			}
		}	
	}

	/**
	 * Opens a downloaded attachment in an application that views its content type; tells the
	 * user when there is none.
	 */
	void showAttachmentDialog(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// The MIME type is guessed from the file name, which ends with the attachment's own name.
		intent.setDataAndType(Uri.fromFile(file), URLConnection.guessContentTypeFromName(file.getName()));
		// NEW_TASK lets startActivity work from a context that is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context,
				Popup.getPopupString("ags_no_application_available_to_view_this_file_type",
						"No application available to view this file type", context),
				Toast.LENGTH_SHORT).show();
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
	
	/**
	 * Lists the local copies of NEW entries in insertion order, using the same built names that
	 * createAttachmentInfo copied the files to.
	 */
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

	/**
	 * Collects the ids of DELETED entries, narrowing each info's id to int.
	 */
	List<Integer> getDeletedAttachmentIds() {
		List<Integer> deletedAttachmentIds = new ArrayList<Integer>();
		Set<AttachmentInfo> keys = this.mAttachmentInfos.keySet();
		for (AttachmentInfo key : keys) {
			if (AttachmentStatus.DELETED.equals(this.mAttachmentInfos
					.get(key))) {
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
		// Counts only entries not marked DELETED; for example, the statuses CURRENT, DELETED and
		// NEW give 2.
		Collection<AttachmentStatus> stati = this.mAttachmentInfos.values();
		for (AttachmentStatus status : stati) {
			count = AttachmentStatus.DELETED.equals(status)? count: (count + 1);
		}
		return count;
	}

	@Override
	public AttachmentInfo getItem(int position) {
		// Rebuilds the visible list on each call, so position p is the p-th non-deleted entry in
		// insertion order. With CURRENT a, DELETED b and NEW c, position 1 is c. A position past
		// the end, or an empty map, gives null.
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
		// Ids are positions, so they shift when entries are added or hidden; hasStableIds reports
		// false to match.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		// A null info, for a position past the visible entries, yields a null view.
		AttachmentInfo info = this.getItem(position);
		View view = null;
		if(info != null){
			// A fresh view is built on each call and convertView is not reused, so each bind
			// checks the local file again and decodes downloaded images again.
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
		// Only a change posts a refresh, after which getView builds views with the new mode, since
		// existing views are not updated directly; the parameter named animate carries the edit
		// mode.
		if(animate != this.editMode){
			this.editMode = animate;
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		dataSetObservable.unregisterObserver(observer);
	}
/**
 * One attachment tile: a full-size ImageView coloured by content type or showing the decoded
 * image, a centred label with the extension, and an AttachmentEditor strip along the bottom. A tap
 * toggles image scaling, fetches from a feature table, or hands off to
 * AttachmentOpenClickListener. Work that finishes off the UI thread reports back through handler,
 * whose message codes each callback must match.
 */
static class AttachmentView extends RelativeLayout implements PopupEditable {
  private static final int TYPE_IMAGE = 1;
  private static final int TYPE_MEDIA = 2;

  private static final int MODE_NONE = 0;
  private static final int MODE_IMAGE = 1;
  private static final int MODE_MEDIA = 2;

  ImageView thumbnailView;
  ArcGISAttachmentsAdapter.AttachmentView.AttachmentEditor editor;
  TextView label;

  /**
   * Starts as MODE_MEDIA and becomes MODE_IMAGE only for an image content type;
   * ThumbnailHandlerCallback compares it with 1.
   */
  int displayMode = MODE_MEDIA;
  AttachmentInfo attachmentInfo;
  ImageView imageView;
  /**
   * Set when the local copy under downloadDir exists at construction time, and later by
   * ThumbnailHandlerCallback after a download.
   */
  boolean fileExists;
  final ArcGISAttachmentsAdapter adapter;
  /**
   * Tile colours as opaque ARGB hex values, chosen by content type in the constructor.
   */
  private final int wordColor = Color.parseColor("#FF0099CC");
  private final int excelColor = Color.parseColor("#FF669900");
  private final int pdfColor = Color.parseColor("#FFCC0000");
  private final int imagePlaceholderColor = Color.parseColor("#FFA6ACA9");
  private final int videoColor = Color.parseColor("#FF9933CC");
  private final int audioColor = Color.parseColor("#FFAA66CC");
  private final int defaultColor = Color.parseColor("#FFA6ACA9");
  /**
   * Created without a looper argument, so it runs on the looper of the thread that builds the
   * view. Cases 0, 1, 2 and 4 catch and print their own exceptions, including a wrong obj type.
   * Each code 0 message adds another error TextView below the label.
   */
  Handler handler = new Handler(new Handler.Callback() { // updates the view from messages posted by other threads
            public boolean handleMessage(android.os.Message msg) {
              TextView error;
              switch (msg.what) {
              case 0: // exception while retrieving
                try {
                  Throwable t = (Throwable) msg.obj;
                  error = new TextView(getContext());
                  error.setTextColor(0xFFFF0000);
                  error.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
                  error.setPadding(5, 3, 5, 3);
                  error.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                  error.setText(Popup.getPopupString("ags_error",
                      "Error", adapter.context) + ":\n" + t.getMessage());
                  error.setGravity(Gravity.CENTER_HORIZONTAL);
                  RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                      LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                  // Anchored below label through label's id 1, set in the constructor.
                  params.addRule(RelativeLayout.BELOW, label.getId());
                  AttachmentView.this.addView(error, params);
                } catch (Exception ex) {
                  ex.printStackTrace();
                }
                return true;
              case 1:// successfully retrieved, update view
                try {
                  Bitmap b = (Bitmap) msg.obj;
                  imageView.setImageBitmap(b);
                  imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                  label.setVisibility(View.GONE);
                } catch (Exception t) {
                  t.printStackTrace();
                }
                return true;
              case 5:// display placeholder view
                label.setVisibility(View.VISIBLE);
                label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                label.setTypeface(Typeface.DEFAULT_BOLD);
                label.setText(Popup.getPopupString("ags_no_preview_available",
                    "No preview Available", AttachmentView.this.adapter.context));
                imageView
                    .setImageResource(android.R.drawable.ic_popup_reminder);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return true;
              case 2:// no valid file to download
                try {
                  Throwable t = (Throwable) msg.obj;
                  Toast.makeText(adapter.context,
                      "Error getting attachment: " + t.getMessage(),
                      Toast.LENGTH_LONG).show();
                } catch (Exception monitorEx) {
                  monitorEx.printStackTrace();
                }
                return true;
              case 3:// succesfully download on user request
                Toast.makeText(
                    adapter.context,
                    Popup.getPopupString("ags_attachment_saved_to",
                        "Attachment saved to ", adapter.context)
                        + adapter.downloadDir, Toast.LENGTH_LONG).show();
                try {
                  adapter.showAttachmentDialog((File) msg.obj);
                } catch (Exception exception) {
                  exception.printStackTrace();
                }
                return true;
              case 4:// displays progress of downloading
                try {
                  ((ProgressDialog) msg.obj).incrementProgressBy(msg.arg1);
                } catch (Exception fallThrough) {
                  fallThrough.printStackTrace();
                }
                return true;
              }
              return false;
            }

          });

  public AttachmentView(ArcGISAttachmentsAdapter adapter, Context context,
        AttachmentInfo attachmentInfo) {
      super(context);
      this.adapter = adapter;
      this.attachmentInfo = attachmentInfo;
      // Splits, for example, "image/jpeg" into "image" and "jpeg"; the type picks the tile colour
      // and, for application types, the subtype picks the document colour.
      final String[] contentType = this.attachmentInfo.getContentType().split("/");
      final String mimeType = contentType[0];
      final String subType = contentType[1];
      label = new TextView(context);
      imageView = new ImageView(context);
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);

      // Looks for a copy under the same built name that downloads and added files use.
      File file = new File(adapter.downloadDir, adapter.buildAttachmentFileName(this.attachmentInfo));
      if (file.exists()) {
        fileExists = true;
      }
    if ("video".equalsIgnoreCase(mimeType)) {
        imageView.setBackgroundColor(videoColor);
      } else if ("image".equalsIgnoreCase(mimeType)) {
        displayMode = MODE_IMAGE;
        // A downloaded image is decoded now, scaled down towards columnWidth, and shown cropped
        // with the label hidden; otherwise a grey placeholder is shown.
        if (file.exists()) {
          Bitmap b = decodeBitmap(file);
          imageView.setImageBitmap(b);
           imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
           label.setVisibility(View.GONE);
        } else {
          imageView.setBackgroundColor(imagePlaceholderColor);
        }
      } else if ("audio".equalsIgnoreCase(mimeType)) {
        imageView.setBackgroundColor(audioColor);
      } else if ("application".equalsIgnoreCase(mimeType)) {
        // Subtypes are matched exactly and case-sensitively, unlike the main type.
        if (("msword".equals(subType)) || ("vnd.openxmlformats-officedocument.wordprocessingml.document".equals(subType))) {
          imageView.setBackgroundColor(wordColor);
        } else if (("excel".equals(subType)) || ("vnd.openxmlformats-officedocument.spreadsheetml.sheet".equals(subType))) {
          imageView.setBackgroundColor(excelColor);
        } else if ("pdf".equals(subType)) {
          imageView.setBackgroundColor(pdfColor);
        } else {
          imageView.setBackgroundColor(defaultColor);
        }
      } else {
        imageView.setBackgroundColor(defaultColor);
      }

      // The branch is chosen from displayMode and fileExists at tap time, so a download that sets
      // fileExists changes what the next tap does.
      imageView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          // In image mode a tap on a downloaded image toggles between a cropped fill and a
          // whole-image fit; an image not on the device yet is fetched as other types are.
          if (displayMode == MODE_IMAGE && fileExists) {
            if (imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
              imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
              imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
          }
          else if (adapter.popup.popupInfo instanceof FeatureTablePopupInfo) {
            fetchAttachment();
          } else {
            new AttachmentOpenClickListener(AttachmentView.this, adapter).onClick(v);
          }
        }
      });
      AttachmentView.this.addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

      // Id 1 is the anchor for the error views placed BELOW the label.
      label.setId(1);
      // The label shows the last dot-separated part of the name in upper case, so "site.plan.pdf"
      // shows "PDF"; a name with no dot shows the main MIME type instead, such as "IMAGE".
      String[] nameParts = this.attachmentInfo.getName().split("[.]");
      String extension;
      if (nameParts.length >= 2) {
        extension = nameParts[(nameParts.length - 1)];
      } else {
        extension = mimeType;
      }
      label.setText(extension.toUpperCase(Locale.getDefault()));
      label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
      label.setTypeface(Typeface.DEFAULT_BOLD);
      label.setTextColor(Color.WHITE);
      RelativeLayout.LayoutParams labelLayoutParams = new RelativeLayout.LayoutParams(
          LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      // 0xFFFFFFFF is -1, the value of RelativeLayout.TRUE, which turns the rule on.
      labelLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0xFFFFFFFF);
      AttachmentView.this.addView(label, labelLayoutParams);

      // The editor starts in the Download state unless the local file was already found.
      editor = new ArcGISAttachmentsAdapter.AttachmentView.AttachmentEditor(AttachmentView.this, adapter.context);
      if (fileExists) {
        editor.markDownloaded();
      }

      RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
          LayoutParams.MATCH_PARENT,
          LayoutParams.WRAP_CONTENT);
      // The same -1 turns on bottom alignment, so the strip sits along the bottom of the tile.
      p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
          0xFFFFFFFF);
      AttachmentView.this.addView(editor, p);
    }

    /**
     * Retrieves the attachment from the feature table; the results are
     * passed to the handler.
     */
    final void fetchAttachment() {
      // Called for a FeatureTablePopupInfo only. Only GeodatabaseFeatureTable tables are queried;
      // for any other table a tap does nothing.
      final FeatureTable ft = ((FeatureTablePopupInfo) adapter.popup.popupInfo)
          .getTable();
      if (ft instanceof GeodatabaseFeatureTable) {
        handler.sendEmptyMessage(0);
        ((GeodatabaseFeatureTable) ft).retrieveAttachment(
            adapter.objectId, attachmentInfo.getId(),
            new CallbackListener<InputStream>() {
              @Override
              public void onCallback(InputStream in) {
                // The attachment is kept under the download folder by its built name.
                File outFile = new File(adapter.downloadDir, adapter.buildAttachmentFileName(attachmentInfo));
                try {
                  // Writes to the same path the constructor checks, so a view built later for this
                  // attachment finds the copy.
                  FileOutputStream out = new FileOutputStream(outFile);
                  try {
                    byte[] buf = new byte[8192];
                    int n;
                    // Copies 8 KB at a time until read returns 0 or -1; both streams are closed in
                    // the finally block even when a write fails.
                    while ((n = in.read(buf)) > 0) {
                      out.write(buf, 0, n);
                    }
                  } finally {
                    out.close();
                    in.close();
                  }
                } catch (IOException e) {
                  // A write failure is reported like a retrieval error, through code 2, and the
                  // success message is skipped.
                  onError(e);
                  return;
                }
                // Code 3 shows the saved-to toast and then opens the file.
                AttachmentView.this.handler.sendMessage(Message
                    .obtain(handler, 3, outFile));
              }

              @Override
              public void onError(Throwable e) {
                AttachmentView.this.handler.sendMessage(Message.obtain(
                    handler, 2, e));
                e.printStackTrace();
              }
            });
      }
    }

    /**
     * Adds a red error line below the label, and each call adds another line; decodeBitmap calls
     * it when reading the file fails.
     */
    void showError(String msg){
        TextView error = new TextView(getContext());
        error.setTextColor(0xFFFF0000);
        error.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
        error.setPadding(5, 3, 5, 3);
        error.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        error.setText(Popup.getPopupString("ags_error",
            "Error: ", adapter.context) + ":\n" + msg);
        error.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams errorLayoutParams = new RelativeLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        errorLayoutParams.addRule(RelativeLayout.BELOW, label.getId());
        AttachmentView.this.addView(error, errorLayoutParams);
      }

      /*
       * render images within bounds of view, so that it avoids running out of
       * memory
       */
      Bitmap decodeBitmap(File image) {
        // Reads the whole file into memory first; the array size is the file length cast to int.
        byte[] b = new byte[(int) image.length()];
        FileInputStream fileInputStream = null;
        try {
          fileInputStream = new FileInputStream(image);
          fileInputStream.read(b);
        } catch (FileNotFoundException e) {
          showError(Popup.getPopupString("ags_attachment_does_not_exist_on_disk", 
              "The Attachment does not exist on disk", adapter.context));
          e.printStackTrace();
        } catch (IOException e) {
          showError(Popup.getPopupString("ags_attachment_could_not_be_read_from_disk", 
              "The Attachment could not be read from disk", adapter.context));
          e.printStackTrace();
        } finally {
          if (fileInputStream != null)
            try {
              fileInputStream .close();
            } catch (IOException e) {
              // no recovery possible, ignore
            }
        }

        // check image size and adjust if needed
        Options bounds = new Options();
        // The first pass reads only the dimensions and allocates no pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(b, 0, b.length, bounds);
      // Bounds of -1 mean the bytes could not be decoded, and null is returned.
      if (bounds.outWidth != -1 && bounds.outHeight != -1) {
        int compressRatio = 1;
        // Despite its name, smallerSize holds the larger of width and height.
        int smallerSize = bounds.outHeight > bounds.outWidth ? bounds.outHeight
            : bounds.outWidth;
        // Finds the smallest integer ratio that brings the larger side down to at most
        // columnWidth; for example, 1200x800 with a width of 300 tries 1 (1200), 2 (600), 3 (400)
        // and 4 (300), and stops at 4.
        while ((smallerSize / compressRatio) > adapter.columnWidth)
          compressRatio++;
        BitmapFactory.Options bitOpts = new BitmapFactory.Options();
        // The ratio is given to the decoder as the subsampling factor for the second, full decode.
        bitOpts.inSampleSize = compressRatio;
        bitOpts.inPurgeable = true;
        return BitmapFactory.decodeByteArray(b, 0, b.length, bitOpts);
      } else {
        return null;
      }
    }

    /**
     * Only the editor strip reflects edit mode.
     */
    @Override
    public void setEditMode(boolean b) {
      editor.setEditMode(b);
    }

    /**
     * The strip along the bottom of an attachment: it tells whether the attachment is on the
     * device and, in edit mode, that the attachment can be removed. It anchors the attachment menu.
     */
    static class AttachmentEditor extends TextView {
      final AttachmentView owner;
      boolean downloaded;
      boolean editMode;

      AttachmentEditor(AttachmentView owner, Context context) {
        super(context);
        this.owner = owner;
        setTextColor(Color.WHITE);
        setBackgroundColor(0x99000000);
        setPadding(5, 3, 5, 3);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        refreshText();
      }

      void markDownloaded() {
        downloaded = true;
        refreshText();
      }

      /**
       * Has the same effect as markDownloaded.
       */
      void onDownloadComplete() {
        markDownloaded();
      }

      void setEditMode(boolean editMode) {
        this.editMode = editMode;
        refreshText();
      }

      /**
       * Composes the text from both flags; with the default strings, a downloaded attachment in
       * edit mode reads "Open / Delete" and one not downloaded outside edit mode reads "Download".
       */
      private void refreshText() {
        String state = downloaded ? Popup.getPopupString("ags_open", "Open", getContext())
            : Popup.getPopupString("ags_download", "Download", getContext());
        setText(editMode ? state + " / " + Popup.getPopupString("ags_delete", "Delete", getContext()) : state);
      }
    }
  /**
 * Background for the {@link AttachmentItemView} containing the attachment name,
 * size, and download status.
 */
public static class AttachmentMenuBackgroundDrawable extends ShapeDrawable implements PopupEditable {

  final AttachmentView attachmentView;

  // Whether this view is in edit mode
  boolean editMode = false;

  /**
   * Creates a background drawable to display on an attachment entry.
   * 
   * @param attView
   *          the attachment view corresponding to this drawable.
   */
  public AttachmentMenuBackgroundDrawable(AttachmentView attView) {
    super(new RectShape());
    attachmentView = attView;
  }

  @Override
  public void draw(Canvas canvas) {
    // Each draw creates a new Paint and fills the bounds with grey at alpha 180 of 255, so the
    // content behind shows through.
    Paint p = new Paint();
    Rect r = getBounds();
    RectF rect = new RectF(r.left, r.top, r.right, r.bottom);

    p.setAntiAlias(true);
    p.setColor(Color.argb(180, 100, 100, 100));
    p.setStyle(Paint.Style.FILL);

    canvas.drawRect(rect, p);

    p.setStrokeWidth(2);
    p.setAntiAlias(true);
    p.setStyle(Paint.Style.FILL);

    p.setColor(Color.LTGRAY);

    if (editMode) {
      // The drawing path for the "corner arrow"
      Path path = new Path();
      // The triangle side is a third of the height minus 2; a height of 60 gives 18, so the
      // vertices are (right-2, bottom-2), (right-2, bottom-18) and (right-18, bottom-2).
      int sideLength = (r.bottom - r.top) / 3 - 2;
      path.moveTo(r.right - 2, r.bottom - 2); // bottom-right corner
      path.lineTo(r.right - 2, r.bottom - sideLength); // up the right edge
      path.lineTo(r.right - sideLength, r.bottom - 2); // along the bottom edge
      path.close(); // back to the corner
      canvas.drawPath(path, p);
    }
  }

  @Override
  public void setEditMode(boolean editMode) {
    // Only stores the flag, which the next draw reads.
    this.editMode = editMode;
  }
}
}
/**
 * A simple listener interface that can be used by classes needing to be notified
 * when attachments are added or removed or are retrieved.
 */
interface InternalAttachmentAdapterListener {
  /**
   * Invoked by the implementation when it starts to retrieve any attachments
   * associated with the popup asset.
   *
   * @see #onAttachmentsRetrieved(List)
   */
  public void onAttachmentRetrieving();

  /**
   * Invoked by the implementation when the attachment(s) associated with the
   * popup asset have been retrieved.
   *
   * @param attachmentInfos The list of attachments retrieved.
   */
  public void onAttachmentsRetrieved(List<AttachmentInfo> attachmentInfos);

  /**
   * Invoked by the implementation after it adds an attachment to the list
   * of attachments.
   *
   * @param attachmentInfo The attachment that was added.
   */
  public void onAttachmentAdded(AttachmentInfo attachmentInfo);

  /**
   * Invoked by the implementation after it removes an attachment from the list
   * of attachments.
   *
   * @param attachmentInfo The attachment that was removed.
   */
  public void onAttachmentRemoved(AttachmentInfo attachmentInfo);
}
 /** Actions available for an attachment. */
 enum MENU_OPTIONS {
  DOWNLOAD, OPEN, DELETE
}
}
