package com.esri.android.map.popup;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

/**
 * Background for the {@link AttachmentItemView} containing the attachment name,
 * size, and download status.
 */
public class ArcGISAttachmentsAdapter$AttachmentView$AttachmentMenuBackgroundDrawable extends ShapeDrawable implements PopupEditable {

  final ArcGISAttachmentsAdapter$AttachmentView attachmentView;

  // Whether this view is in edit mode
  boolean editMode = false;

  /**
   * Creates a background drawable to display on an attachment entry.
   * 
   * @param attView
   *          the attachment view corresponding to this drawable.
   */
  public ArcGISAttachmentsAdapter$AttachmentView$AttachmentMenuBackgroundDrawable(ArcGISAttachmentsAdapter$AttachmentView attView) {
    super(new RectShape());
    attachmentView = attView;
  }

  @Override
  public void draw(Canvas canvas) {
    // The fill color has alpha 180, so whatever lies behind the entry partly shows through.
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

    // Only in edit mode is the corner triangle drawn. AttachmentItemView switches this flag
    // together with its click listener, so the marker shows exactly when a tap opens the menu.
    if (editMode) {
      // The drawing path for the "corner arrow"
      Path path = new Path();
      // The triangle legs scale with the bounds height. For example, a 60 px tall entry gives 60 /
      // 3 - 2 = 18, so each leg runs 16 px from the corner, which sits 2 px in from the edge.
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
    this.editMode = editMode;
  }
}
