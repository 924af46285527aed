/*
 * Holds the settings for one printed block: its position, size, scale, rotation, line width, font
 * choices, and either a bitmap or an array of text parameters. Setters store their values without
 * checks, and getters return them unchanged. getPaint is the one method with logic: it turns the
 * font fields into a new Paint, first choosing a typeface with fallbacks and then applying size,
 * fake bold, underline, strike-through, skew and alignment.
 */
package com.ixvodor.wewinprinter_api;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.io.File;
import java.io.Serializable;

/**
 * 打印内容明细 实体
 */
public class ixvodorPrinterBlockParamHelper implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 将要打印的图片
     */
    private Bitmap bitmap;
    /**
     * 控件的类型，默认为文字。0为文字，1为图片,2为线,3为方框
     */
    private ViewTypeEnum viewType = ViewTypeEnum.text;
    /**
     * 左边外距离
     */
    private float left = 0;
    /**
     * 上边外距离
     */
    private float top = 0;
    /**
     * 宽度
     */
    private float width = 0;
    /**
     * 高度
     */
    private float height = 0;
    /**
     * 宽度缩放比例
     */
    private float widthScale = 1;
    /**
     * 高度缩放比例
     */
    private float heightScale = 1;
    /**
     * 图片旋转
     */
    private float rotation = 0;
    /**
     * 线宽
     */
    private float lineWidth = 8;
    /**
     * 字体文件文件路径
     */
    private String paintFontPath = "";
    /**
     * 字体类型
     */
    private Typeface paintTypeface = null;
    /**
     * 字体大小
     */
    private float paintTextSize = 0;
    /**
     * 字体加粗
     */
    private boolean paintTextBold = false;
    /**
     * 字体倾斜
     */
    private boolean paintTextItalic = false;
    /**
     * 字体下划线
     */
    private boolean paintTextUnderLine = false;
    /**
     * 字体删除线
     */
    private boolean paintTextDeleteLine = false;
    /**
     * 字体居左居右
     */
    private Paint.Align paintTextAlign = Paint.Align.LEFT;
    /**
     * 内部字体左边距
     */
    private float contentLeft = 0;
    /**
     * 内部字体上边距
     */
    private float contentTop = 0;
    /**
     * 块字符数组参数内容
     */
    private String[] blockTextParamList = null;


    /**
     * 打印图片
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * 块字符数组参数内容
     */
    public String[] getBlockTextParamList() {
        // Stays null until setBlockTextParamList is called, and returns the same array that was
        // stored, not a copy.
        return blockTextParamList;
    }

    /**
     * 获取内部内容内部距离左边距离
     */
    public float getContentLeft() {
        return contentLeft;
    }

    /**
     * 获取内部内容内部距离上边距离
     */
    public float getContentTop() {
        return contentTop;
    }

    /**
     * 区块高度，默认为0
     */
    public float getHeight() {
        return height;
    }

    /**
     * 图片高度缩放比例
     */
    public float getHeightScale() {
        // Defaults to 1, which leaves the height unscaled; getWidthScale works the same way for
        // the width.
        return heightScale;
    }

    /**
     * 区块左边离页面距离
     */
    public float getLeft() {
        return left;
    }

    /**
     * 打印线宽
     */
    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * 返回画笔
     */
    public Paint getPaint() {
        // A new Paint is built on every call, so callers can change it freely, and any font file
        // is loaded again each time.
        Paint mPaint = new Paint();
        // The stroke width here is fixed at 1; the lineWidth field is not used by this method.
        mPaint.setStrokeWidth(1.0f);
        Typeface type = null;
        try {
            // A Typeface that was set directly takes priority, and the font path is consulted only
            // when paintTypeface is null.
            if (this.getPaintTypeface() != null) {
                type = getPaintTypeface();
            } else {
                File file = new File(this.getPaintFontPath());
                // A path that does not exist gives the default typeface instead of failing.
                if (file == null || !file.exists()) {
                    type = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
                } else {
                    type = Typeface.createFromFile(this.getPaintFontPath());
                }
            }
        } catch (Exception e) {
            // Any exception falls back to the default typeface, for example a file that cannot be
            // parsed as a font, or a null path, which makes new File throw a NullPointerException.
            type = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        }
        mPaint.setTypeface(type);

        // A typeface whose metrics report a descent of zero is treated as unusable and replaced by
        // the default; the metrics are measured before the text size is set, so at the Paint's
        // default size.
        if (mPaint.getFontMetrics().descent == 0) {
            type = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            mPaint.setTypeface(type);
        }
        mPaint.setTypeface(type);
        //字体大小；
        mPaint.setTextSize(this.getPaintTextSize());
        //设置字体加粗
        mPaint.setFakeBoldText(this.getPaintTextBold());
        //设置下划线
        mPaint.setUnderlineText(this.getPaintTextUnderLine());
        //设置删除线
        mPaint.setStrikeThruText(this.getPaintTextDeleteLine());
        //设置字体倾斜
        if (this.getPaintTextItalic()) {
            // A skew of -0.25 slants the glyphs to the right, giving a synthetic italic that works
            // with any typeface.
            mPaint.setTextSkewX(-0.25f);
        } else {
            mPaint.setTextSkewX(0f);
        }
        //设置水平对齐方式
        mPaint.setTextAlign(this.getPaintTextAlign());
        return mPaint;
    }

    /**
     * 字体文件文件路径
     */
    public String getPaintFontPath() {
        return paintFontPath;
    }

    /**
     * 对齐位置,0为居左,1为居中,2为居右
     */
    public Paint.Align getPaintTextAlign() {
        return paintTextAlign;
    }

    /**
     * 字体是否加粗
     */
    public boolean getPaintTextBold() {
        return paintTextBold;
    }

    /**
     * 字体是否删除线
     */
    public boolean getPaintTextDeleteLine() {
        return paintTextDeleteLine;
    }

    /**
     * 字体是否斜体
     */
    public boolean getPaintTextItalic() {
        return paintTextItalic;
    }

    /**
     * 字体大小
     */
    public float getPaintTextSize() {
        return paintTextSize;
    }

    /**
     * 字体是否下划线
     */
    public boolean getPaintTextUnderLine() {
        return paintTextUnderLine;
    }

    /**
     * 字体样式类型
     */
    public Typeface getPaintTypeface() {
        return paintTypeface;
    }

    /**
     * 图片旋转角度(用于图片)
     */
    public float getRotation() {
        return rotation;
    }

    /**
     * 区块上边离页面距离
     */
    public float getTop() {
        return top;
    }

    /**
     * 数据显示类型
     */
    public ViewTypeEnum getViewType() {
        return viewType;
    }

    /**
     * 区块宽度，默认为0
     */
    public float getWidth() {
        return width;
    }

    /**
     * 图片宽度缩放比例
     */
    public float getWidthScale() {
        return widthScale;
    }

    /**
     * 设置将要打印的图片
     */
    public void setBitmap(Bitmap bitmap) {
        // Only the reference is stored, so a bitmap that is recycled or changed later affects this
        // block too.
        this.bitmap = bitmap;
    }

    /**
     * 块字符数组参数内容
     */
    public void setBlockTextParamList(String[] blockTextParamList) {
        // The array is stored by reference, so changes the caller makes to it later are visible
        // here.
        this.blockTextParamList = blockTextParamList;
    }

    /**
     * 设置内部内容内部距离左边距离
     */
    public void setContentLeft(float contentLeft) {
        this.contentLeft = contentLeft;
    }

    /**
     * 设置内部内容内部距离上边距离
     */
    public void setContentTop(float contentTop) {
        this.contentTop = contentTop;
    }

    /**
     * 设置区块高度
     */
    public void setHeight(float height) {
        this.height = height;
    }

    /**
     * 图片高度缩放比例
     */
    public void setHeightScale(float heightScale) {
        this.heightScale = heightScale;
    }

    /**
     * 区块左边离页面距离
     */
    public void setLeft(float left) {
        this.left = left;
    }

    /**
     * 设置打印线宽
     */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    /**
     * 字体文件文件路径
     */
    public void setPaintFontPath(String paintFontPath) {
        this.paintFontPath = paintFontPath;
    }

    /**
     * 对齐位置,0为居左,1为居中,2为居右
     */
    public void setPaintTextAlign(Paint.Align paintTextAlign) {
        this.paintTextAlign = paintTextAlign;
    }

    /**
     * 字体是否加粗
     */
    public void setPaintTextBold(boolean paintTextBold) {
        this.paintTextBold = paintTextBold;
    }

    /**
     * 字体是否删除线
     */
    public void setPaintTextDeleteLine(boolean paintTextDeleteLine) {
        this.paintTextDeleteLine = paintTextDeleteLine;
    }

    /**
     * 字体是否斜体
     */
    public void setPaintTextItalic(boolean paintTextItalic) {
        this.paintTextItalic = paintTextItalic;
    }

    /**
     * 字体大小
     */
    public void setPaintTextSize(float paintTextSize) {
        this.paintTextSize = paintTextSize;
    }

    /**
     * 字体是否下划线
     */
    public void setPaintTextUnderLine(boolean paintTextUnderLine) {
        this.paintTextUnderLine = paintTextUnderLine;
    }

    /**
     * 字体样式类型
     */
    public void setPaintTypeface(Typeface paintTypeface) {
        this.paintTypeface = paintTypeface;
    }

    /**
     * 图片旋转角度
     */
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    /**
     * 区块上边离页面距离
     */
    public void setTop(float top) {
        this.top = top;
    }

    /**
     * 设置数据类型
     */
    public void setViewType(ViewTypeEnum viewType) {
        this.viewType = viewType;
    }

    /**
     * 区块宽度
     */
    public void setWidth(float width) {
        this.width = width;
    }

    /**
     * 图片宽度缩放比例
     */
    public void setWidthScale(float widthScale) {
        this.widthScale = widthScale;
    }


/**
 * 打印内容块类型枚举
 *
 */
public enum ViewTypeEnum {
    /**
     * 文本控件
     */
    text,
    /**
     * 图片控件
     */
    image,
    /**
     * 线型控件
     */
    line,
    /**
     * 方框类型控件
     */
    rectangle_line
}
}
