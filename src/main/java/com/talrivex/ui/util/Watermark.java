/*
 * Describes a watermark and passes it between components as a Parcelable. The Parcel constructor
 * reads the nine fields in exactly the order writeToParcel writes them, so a new field must go in
 * at the same position in both. Only type, text and size have setters; color, gravity, margins and
 * resId keep their defaults unless read from a Parcel.
 */
package com.talrivex.ui.util;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;

/**
 * 照片水印：类型（1 时间、2 经度、3 纬度、4 图片资源）、文字、字号、颜色、位置与边距
 */
public class Watermark implements Parcelable {

    /**
     * Android looks up a Parcelable's creator by this exact public static field name.
     */
    public static final Parcelable.Creator<Watermark> CREATOR = new WatermarkCreator();

    private int type;
    private String text;
    /**
     * These defaults hold for an instance built with the no-argument constructor; reading from a
     * Parcel overwrites all of them.
     */
    private int size = 16;
    private int textColor = Color.RED;
    /**
     * Gravity flags combined with OR place the mark in the top-left corner.
     */
    private int gravity = Gravity.TOP | Gravity.LEFT;
    private int marginLeft = 10;
    private int marginRight = 10;
    private int marginTop = 10;
    private int resId;

    public Watermark() {
    }

    public Watermark(Parcel in) {
        type = in.readInt();
        text = in.readString();
        size = in.readInt();
        textColor = in.readInt();
        gravity = in.readInt();
        marginLeft = in.readInt();
        marginRight = in.readInt();
        marginTop = in.readInt();
        resId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(text);
        dest.writeInt(size);
        dest.writeInt(textColor);
        dest.writeInt(gravity);
        dest.writeInt(marginLeft);
        dest.writeInt(marginRight);
        dest.writeInt(marginTop);
        dest.writeInt(resId);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * 同 setText：水印显示的内容
     */
    public void setContent(String content) {
        setText(content);
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * 同 getSize：文字大小
     */
    public int getTextSize() {
        return size;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getGravity() {
        return gravity;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getResId() {
        return resId;
    }
}
