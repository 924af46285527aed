package com.esri.android.map.popup;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.esri.core.geodatabase.GeodatabaseFeatureTable;
import com.esri.core.map.AttachmentInfo;
import com.esri.core.map.CallbackListener;
import com.esri.core.table.FeatureTable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

/**
 * One grid cell for a single attachment: a coloured tile or image preview, a centred label with
 * the file extension, and an editor strip along the bottom. Taps either toggle the image scaling
 * or fetch the attachment.
 */
class ArcGISAttachmentsAdapter$AttachmentView extends RelativeLayout implements PopupEditable {
  private static final int TYPE_IMAGE = 1;
  private static final int TYPE_MEDIA = 2;

  private static final int MODE_NONE = 0;
  private static final int MODE_IMAGE = 1;
  private static final int MODE_MEDIA = 2;

  ImageView thumbnailView;
  ArcGISAttachmentsAdapter$AttachmentView$AttachmentEditor editor;
  TextView label;

  int displayMode = MODE_MEDIA;
  AttachmentInfo attachmentInfo;
  ImageView imageView;
  boolean fileExists;
  final ArcGISAttachmentsAdapter adapter;
  private final int wordColor = Color.parseColor("#FF0099CC");
  private final int excelColor = Color.parseColor("#FF669900");
  private final int pdfColor = Color.parseColor("#FFCC0000");
  private final int imagePlaceholderColor = Color.parseColor("#FFA6ACA9");
  private final int videoColor = Color.parseColor("#FF9933CC");
  private final int audioColor = Color.parseColor("#FFAA66CC");
  private final int defaultColor = Color.parseColor("#FFA6ACA9");
  /**
   * The handler is bound to the looper of the thread that builds the view, so callbacks from other
   * threads change the view only through it. Codes: 0 adds error text, 1 shows a bitmap, 5 shows a
   * placeholder, 2 shows an error toast, 3 reports a saved file, 4 advances a progress dialog. Any
   * other code returns false.
   */
  Handler handler = new Handler(new Handler.Callback() { // updates the view from messages posted by other threads
            public boolean handleMessage(android.os.Message msg) {
              TextView error;
              switch (msg.what) {
              // msg.obj is cast to Throwable. Any exception while building the error text is only
              // logged.
              case 0: // exception while retrieving
                try {
                  Throwable t = (Throwable) msg.obj;
                  error = new TextView(getContext());
                  error.setTextColor(0xFFFF0000);
                  error.setTypeface(Typeface.DEFAULT_BOLD, 1);
                  error.setPadding(5, 3, 5, 3);
                  error.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                  error.setText(Popup.getPopupString("ags_error",
                      "Error", adapter.context) + ":\n" + t.getMessage());
                  error.setGravity(Gravity.CENTER_HORIZONTAL);
                  RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                      LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                  // The error text sits below the label, found by the id the constructor gives it.
                  params.addRule(RelativeLayout.BELOW, label.getId());
                  ArcGISAttachmentsAdapter$AttachmentView.this.addView(error, params);
                } catch (Exception ex) {
                  ex.printStackTrace();
                }
                return true;
              case 1:// successfully retrieved, update view
                try {
                  Bitmap b = (Bitmap) msg.obj;
                  imageView.setImageBitmap(b);
                  imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                  // Hides the extension label so it does not cover the decoded preview.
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
                    "No preview Available", ArcGISAttachmentsAdapter$AttachmentView.this.adapter.context));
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
              // msg.obj must be the ProgressDialog, and arg1 is the amount to add to its progress.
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

  public ArcGISAttachmentsAdapter$AttachmentView(ArcGISAttachmentsAdapter adapter, Context context,
        AttachmentInfo attachmentInfo) {
      super(context);
      this.adapter = adapter;
      this.attachmentInfo = attachmentInfo;
      // The content type must contain a "/". Without one, reading contentType[1] throws
      // ArrayIndexOutOfBoundsException. For example, "image/png" gives mimeType "image" and
      // subType "png".
      final String[] contentType = this.attachmentInfo.getContentType().split("/");
      final String mimeType = contentType[0];
      final String subType = contentType[1];
      label = new TextView(context);
      imageView = new ImageView(context);
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);

      // A copy already in adapter.downloadDir decides whether an image preview is shown and
      // whether the editor starts as downloaded.
      File file = new File(adapter.downloadDir, adapter.buildAttachmentFileName(this.attachmentInfo));
      if (file.exists()) {
        fileExists = true;
      }
    if ("video".equalsIgnoreCase(mimeType)) {
        imageView.setBackgroundColor(videoColor);
      } else if ("image".equalsIgnoreCase(mimeType)) {
        // Only images switch to MODE_IMAGE. Every other type stays MODE_MEDIA, so a tap fetches
        // the attachment instead.
        displayMode = MODE_IMAGE;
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
        // Subtypes are compared case-sensitively, unlike the top-level type above.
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

      imageView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          // In image mode a tap toggles between a cropped fill and a whole-image fit.
          if (displayMode == MODE_IMAGE) {
            if (imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
              imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
              imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
          }
          else {
            fetchAttachment();
          }
        }
      });
      ArcGISAttachmentsAdapter$AttachmentView.this.addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

      // Id 1 is what the error views use as their BELOW anchor.
      label.setId(1);
      // The extension is the text after the last dot, so "report.final.pdf" gives "PDF". A name
      // without a dot falls back to the top-level MIME type.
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
      // 0xFFFFFFFF is -1, the value RelativeLayout treats as true for rules that take no anchor.
      labelLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0xFFFFFFFF);
      ArcGISAttachmentsAdapter$AttachmentView.this.addView(label, labelLayoutParams);

      editor = new ArcGISAttachmentsAdapter$AttachmentView$AttachmentEditor(ArcGISAttachmentsAdapter$AttachmentView.this, adapter.context);
      if (fileExists) {
        editor.markDownloaded();
      }

      RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
          LayoutParams.MATCH_PARENT,
          LayoutParams.WRAP_CONTENT);
      p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
          0xFFFFFFFF);
      ArcGISAttachmentsAdapter$AttachmentView.this.addView(editor, p);
    }

    /**
     * Retrieves the attachment from the feature table; the results are
     * passed to the handler.
     */
    final void fetchAttachment() {
      // The cast assumes popupInfo is a FeatureTablePopupInfo. Only GeodatabaseFeatureTable tables
      // are queried; for any other table a tap does nothing.
      final FeatureTable ft = ((FeatureTablePopupInfo) adapter.popup.popupInfo)
          .getTable();
      if (ft instanceof GeodatabaseFeatureTable) {
        handler.sendEmptyMessage(0);
        ((GeodatabaseFeatureTable) ft).retrieveAttachment(
            adapter.objectId, attachmentInfo.getId(),
            new CallbackListener<File>() {
              @Override
              public void onCallback(File outFile) {
                // The callback may run off the UI thread, so both outcomes go through the handler.
                ArcGISAttachmentsAdapter$AttachmentView.this.handler.sendMessage(Message
                    .obtain(handler, 0, outFile));
              }

              @Override
              public void onError(Throwable e) {
                ArcGISAttachmentsAdapter$AttachmentView.this.handler.sendMessage(Message.obtain(
                    handler, 2, e));
                e.printStackTrace();
              }
            });
      }
    }

    /**
     * Same error text as handler code 0, but built on the calling thread. decodeBitmap calls it
     * while the view is being constructed.
     */
    private void showError(String msg){
        TextView error = new TextView(getContext());
        error.setTextColor(0xFFFF0000);
        error.setTypeface(Typeface.DEFAULT_BOLD, 1);
        error.setPadding(5, 3, 5, 3);
        error.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        error.setText(Popup.getPopupString("ags_error",
            "Error: ", adapter.context) + ":\n" + msg);
        error.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams errorLayoutParams = new RelativeLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        errorLayoutParams.addRule(RelativeLayout.BELOW, label.getId());
        ArcGISAttachmentsAdapter$AttachmentView.this.addView(error, errorLayoutParams);
      }

      /*
       * render images within bounds of view, so that it avoids running out of
       * memory
       */
      Bitmap decodeBitmap(File image) {
        // The whole file is buffered so it can be decoded twice: once for bounds and once for
        // pixels.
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
          // The stream is closed on every path. A failure to close is ignored.
          if (fileInputStream != null)
            try {
              fileInputStream .close();
            } catch (IOException e) {
              // no recovery possible, ignore
            }
        }

        // check image size and adjust if needed
        Options bounds = new Options();
        // Reads only the dimensions, without allocating pixels. If the bytes cannot be decoded,
        // outWidth and outHeight stay -1 and null is returned.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(b, 0, b.length, bounds);
      if (bounds.outWidth != -1 && bounds.outHeight != -1) {
        int compressRatio = 1;
        // Holds the larger of the two sides, whatever the name suggests.
        int smallerSize = bounds.outHeight > bounds.outWidth ? bounds.outHeight
            : bounds.outWidth;
        // The ratio grows by one until the larger side divided by it fits the column. Example: a
        // 1000 px side with columnWidth 300 gives 4, since 1000/3 = 333 > 300 and 1000/4 = 250.
        while ((smallerSize / compressRatio) > adapter.columnWidth)
          compressRatio++;
        BitmapFactory.Options bitOpts = new BitmapFactory.Options();
        bitOpts.inSampleSize = compressRatio;
        bitOpts.inPurgeable = true;
        return BitmapFactory.decodeByteArray(b, 0, b.length, bitOpts);
      } else {
        return null;
      }
    }

    @Override
    public void setEditMode(boolean b) {
      // Edit state lives entirely in the editor strip.
      editor.setEditMode(b);
    }
  }
