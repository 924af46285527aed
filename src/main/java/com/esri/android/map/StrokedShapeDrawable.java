/*
 * ShapeDrawable that draws its shape anti-aliased, with an outline color that can differ from the
 * fill.
 */
package com.esri.android.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

class StrokedShapeDrawable extends ShapeDrawable {
    final CalloutView owner;
    /**
     * Zero means unset, so fully transparent black cannot serve as a distinct stroke color.
     */
    int strokeColor = 0;

    public StrokedShapeDrawable(CalloutView owner, Shape s) {
        super(s);
        this.owner = owner;
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
    }

    // Fills the shape, then strokes its outline in the stroke color (the fill color when unset).
    @Override
    protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        shape.draw(canvas, paint);
        // The fill color is saved and restored after stroking. Without this, a set stroke color
        // would stay on the paint and become the next fill.
        int currentColor = paint.getColor();
        paint.setColor(this.strokeColor == 0 ? paint.getColor() : this.strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        shape.draw(canvas, paint);
        paint.setColor(currentColor);
    }
}
