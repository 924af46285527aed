package com.talrivex.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.Gravity;

import java.util.ArrayList;

/**
 * 水印绘制类
 * 
 */
public class WatermarkDrawer {
	/**
	 * 绘制文字水印 左上
	 * 
	 * @param context
	 *            上下文
	 * @param bitmap
	 *            目标图片
	 * @param text
	 *            文字
	 * @param textSize
	 *            字体大小
	 * @param textColor
	 *            字体颜色 Color.RED
	 * @param x
	 *            X 距离 左上角原点
	 * @param y
	 *            Y 距离 左上角原点
	 * @return 处理后的图片
	 */
	public static Bitmap drawText2(Context context, Bitmap bitmap, String text,
			int textSize, int textColor, int x, int y) {
		// Text size is given in sp and converted to pixels here, and the same measured bounds
		// decide the position.
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(textColor);
		paint.setTextSize(ViewUtils.spToPx(context, textSize));
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);
		// Canvas.drawText takes y as the baseline, so adding the text height puts the top of the
		// glyphs near the requested margin. Example: y = 10 dp at density 2 is 20 px; with bounds
		// 30 px high the baseline lands at 50 px.
		return drawTextOn(context, bitmap, text, paint, bounds, ViewUtils
				.dpToPx(context, x), ViewUtils.dpToPx(context, y)
				+ bounds.height());
	}

	/**
	 * Always draws on a new mutable copy, so the caller's bitmap stays unchanged and only the
	 * returned bitmap carries the text.
	 */
	private static Bitmap drawTextOn(Context context, Bitmap bitmap,
			String text, Paint paint, Rect bounds, int x, int y) {
		Bitmap.Config bm_config = bitmap.getConfig();
		paint.setDither(true);
		paint.setFilterBitmap(true);
		// A bitmap can report no config; ARGB_8888 is used then so the copy can still be made.
		if (bm_config == null) {
			bm_config = Bitmap.Config.ARGB_8888;
		}
		// Canvas needs a mutable bitmap, hence the copy with isMutable set to true.
		bitmap = bitmap.copy(bm_config, true);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawText(text, x, y, paint);
		return bitmap;
	}

	/**
	 * 按列表顺序逐行绘制水印
	 * 
	 * @param context
	 *            上下文
	 * @param bitmap
	 *            目标图片
	 * @param watermarks
	 *            水印信息列表
	 * @return 处理后的图片
	 */
	public static Bitmap drawWatermarks(Context context, Bitmap bitmap,
			ArrayList<Watermark> watermarks) {
		// A null or empty list returns the input bitmap as is.
		if (null != watermarks && watermarks.size() > 0) {
			int offset = 0;
			for (int i = 0; i < watermarks.size(); i++) {
				Watermark mark = watermarks.get(i);
				// Rows stack by one running offset. The first row uses only its own top margin,
				// and each later row adds its margin plus a line height taken from the glyph "j"
				// at the unconverted text size. Example: margins 5, 5, 5 and a "j" height of 12
				// give offsets 5, 22 and 39.
				if (i > 0) {
					offset = offset + mark.getMarginTop()
							+ measureText(mark.getTextSize(), "j").height();
				} else {
					offset = offset + mark.getMarginTop();
				}

				// 类型 4 为资源图片水印
				if (4 == mark.getType()) {
					bitmap = drawResourceWatermark(context, bitmap, mark,
							offset);
				} else {
					bitmap = drawWatermark(context, bitmap, mark, offset);
				}
			}
		}
		return bitmap;
	}

	/**
	 * 绘制文字水印
	 * 
	 * @param context
	 *            上下文
	 * @param bitmap
	 *            目标图片
	 * @param watermark
	 *            水印信息
	 * @param offset
	 *            边距偏移
	 * @return 处理后的新图片
	 */
	public static Bitmap drawWatermark(Context context, Bitmap bitmap,
			Watermark watermark, int offset) {
		// Gravity must equal one of the four corner combinations exactly. Any other value, such as
		// CENTER, returns the bitmap without a watermark. Right-side corners read marginRight and
		// left-side ones read marginLeft.
		if ((Gravity.TOP | Gravity.LEFT) == watermark.getGravity()) {
			bitmap = drawText2(context, bitmap, watermark.getText(), watermark.getTextSize(),
					watermark.getTextColor(), watermark.getMarginLeft(), offset);
		} else if ((Gravity.TOP | Gravity.RIGHT) == watermark.getGravity()) {
			bitmap = drawTextTopRight(context, bitmap, watermark.getText(),
					watermark.getTextSize(), watermark.getTextColor(), watermark.getMarginRight(), offset);
		} else if ((Gravity.BOTTOM | Gravity.LEFT) == watermark.getGravity()) {
			bitmap = drawTextBottomLeft(context, bitmap, watermark.getText(),
					watermark.getTextSize(), watermark.getTextColor(), watermark.getMarginLeft(), offset);
		} else if ((Gravity.BOTTOM | Gravity.RIGHT) == watermark.getGravity()) {
			bitmap = drawTextBottomRight(context, bitmap, watermark.getText(),
					watermark.getTextSize(), watermark.getTextColor(), watermark.getMarginRight(), offset);
		}
		return bitmap;
	}

	/**
	 * 资源图片水印
	 * 
	 * @param context
	 *            上下文
	 * @param bitmap
	 *            目标图片
	 * @param watermark
	 *            水印信息
	 * @param offset
	 *            边距偏移
	 * @return 处理后的新图片
	 */
	public static Bitmap drawResourceWatermark(Context context, Bitmap bitmap,
			Watermark watermark, int offset) {
		// The resource is decoded on every call, so resId must name a decodable image.
		Bitmap srcBitmap = BitmapFactory.decodeResource(context.getResources(),
				watermark.getResId());
		if ((Gravity.TOP | Gravity.LEFT) == watermark.getGravity()) {
			bitmap = drawImage(context, bitmap, srcBitmap, watermark.getMarginLeft(), offset);
		} else if ((Gravity.TOP | Gravity.RIGHT) == watermark.getGravity()) {
			bitmap = drawImageTopRight(context, bitmap, srcBitmap, watermark.getMarginRight(),
					offset);
		} else if ((Gravity.BOTTOM | Gravity.LEFT) == watermark.getGravity()) {
			bitmap = drawImageBottomLeft(context, bitmap, srcBitmap, watermark.getMarginLeft(),
					offset);
		} else if ((Gravity.BOTTOM | Gravity.RIGHT) == watermark.getGravity()) {
			bitmap = drawImageBottomRight(context, bitmap, srcBitmap, watermark.getMarginRight(),
					offset);
		}
		return bitmap;
	}

	/**
	 * 绘制文字水印 左下
	 * 
	 * @param context
	 *            上下文
	 * @param bitmap
	 *            目标图片
	 * @param text
	 *            文字
	 * @param textSize
	 *            字体大小
	 * @param textColor
	 *            字体颜色 Color.RED
	 * @param x
	 *            左边距
	 * @param y
	 *            下边距
	 * @return 处理后的图片
	 */
	public static Bitmap drawTextBottomLeft(Context context, Bitmap bitmap,
			String text, int textSize, int textColor, int x, int y) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(textColor);
		paint.setTextSize(ViewUtils.spToPx(context, textSize));
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);
		// y is the baseline counted up from the bottom edge, so descenders of the text reach below
		// the margin.
		return drawTextOn(context, bitmap, text, paint, bounds, ViewUtils
				.dpToPx(context, x), bitmap.getHeight()
				- ViewUtils.dpToPx(context, y));
	}

	/**
	 * 绘制文字水印 右下
	 * 
	 * @param context
	 *            上下文
	 * @param bitmap
	 *            目标图片
	 * @param text
	 *            文字
	 * @param textSize
	 *            字体大小
	 * @param textColor
	 *            字体颜色 Color.RED
	 * @param x
	 *            右边距
	 * @param y
	 *            下边距
	 * @return 处理后的图片
	 */
	public static Bitmap drawTextBottomRight(Context context, Bitmap bitmap,
			String text, int textSize, int textColor, int x, int y) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(textColor);
		paint.setTextSize(ViewUtils.spToPx(context, textSize));
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);
		// The measured width is subtracted so the text ends at the right margin. Example: a 720 px
		// wide image, 200 px of text and a 10 dp margin at density 2 give x = 500.
		return drawTextOn(context, bitmap, text, paint, bounds, bitmap
				.getWidth()
				- bounds.width() - ViewUtils.dpToPx(context, x), bitmap
				.getHeight()
				- ViewUtils.dpToPx(context, y));
	}

	/**
	 * 绘制文字水印 右上
	 * 
	 * @param context
	 *            上下文
	 * @param bitmap
	 *            目标图片
	 * @param text
	 *            文字
	 * @param textSize
	 *            字体大小
	 * @param textColor
	 *            字体颜色 Color.RED
	 * @param x
	 *            右边距
	 * @param y
	 *            上边距
	 * @return 处理后的图片
	 */
	public static Bitmap drawTextTopRight(Context context, Bitmap bitmap,
			String text, int textSize, int textColor, int x, int y) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(textColor);
		paint.setTextSize(ViewUtils.spToPx(context, textSize));
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);
		return drawTextOn(context, bitmap, text, paint, bounds, bitmap
				.getWidth()
				- bounds.width() - ViewUtils.dpToPx(context, x),
				ViewUtils.dpToPx(context, y) + bounds.height());
	}

	/**
	 * 绘制图片数据至目标图片中 左上
	 * 
	 * @param context
	 *            上下文对象
	 * @param dstBitmap
	 *            目标图片
	 * @param bm
	 *            要叠加的的图片
	 * @param dx
	 *            左边距
	 * @param dy
	 *            上边距
	 * @return 叠加图片后的新图片
	 */
	public static Bitmap drawImage(Context context, Bitmap dstBitmap,
			Bitmap bm, int dx, int dy) {
		// Margins are in dp and are converted to pixels before placing the stamp's top-left
		// corner.
		return overlayBitmap(dstBitmap, bm, ViewUtils.dpToPx(context, dx),
				ViewUtils.dpToPx(context, dy));
	}

	/**
	 * 绘制图片 左下
	 * 
	 * @param context
	 *            上下文对象
	 * @param dstBitmap
	 *            目标图片
	 * @param bm
	 *            要叠加的的图片
	 * @param dx
	 *            左边距
	 * @param dy
	 *            下边距
	 * @return 叠加图片后的新图片
	 */
	public static Bitmap drawImageBottomLeft(Context context, Bitmap dstBitmap,
			Bitmap bm, int dx, int dy) {
		// The stamp's height is subtracted so its bottom edge sits the margin above the image
		// bottom.
		return overlayBitmap(dstBitmap, bm, ViewUtils.dpToPx(context, dx),
				dstBitmap.getHeight() - bm.getHeight()
						- ViewUtils.dpToPx(context, dy));
	}

	/**
	 * 绘制图片 右下
	 * 
	 * @param context
	 *            上下文对象
	 * @param dstBitmap
	 *            目标图片
	 * @param bm
	 *            要叠加的的图片
	 * @param dx
	 *            右边距
	 * @param dy
	 *            下边距
	 * @return 叠加图片后的新图片
	 */
	public static Bitmap drawImageBottomRight(Context context, Bitmap dstBitmap,
			Bitmap bm, int dx, int dy) {
		return overlayBitmap(dstBitmap, bm, dstBitmap.getWidth() - bm.getWidth()
				- ViewUtils.dpToPx(context, dx), dstBitmap.getHeight()
				- bm.getHeight() - ViewUtils.dpToPx(context, dy));
	}

	/**
	 * 绘制图片 右上
	 * 
	 * @param context
	 *            上下文对象
	 * @param dstBitmap
	 *            目标图片
	 * @param bm
	 *            要叠加的的图片
	 * @param dx
	 *            右边距
	 * @param dy
	 *            上边距
	 * @return 叠加图片后的新图片
	 */
	public static Bitmap drawImageTopRight(Context context, Bitmap dstBitmap,
			Bitmap bm, int dx, int dy) {
		return overlayBitmap(dstBitmap, bm, dstBitmap.getWidth() - bm.getWidth()
				- ViewUtils.dpToPx(context, dx), ViewUtils.dpToPx(context, dy));
	}

	/**
	 * 叠加两张图片
	 * 
	 * @param src
	 *            原图
	 * @param watermark
	 *            印章
	 * @param right
	 *            印章左上角 X 坐标
	 * @param bottom
	 *            印章左上角 Y 坐标
	 * @return 叠加后的新图片，原图为空时返回 null
	 */
	private static Bitmap overlayBitmap(Bitmap src, Bitmap watermark,
			int right, int bottom) {
		// Returns null when src is null. Otherwise the result is always a new ARGB_8888 bitmap of
		// src's size. src is only read, and any part of the stamp past the edges is clipped.
		Bitmap newBitmap = null;
		if (src != null) {
			int width = src.getWidth();
			int height = src.getHeight();

			newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

			Canvas canvas = new Canvas(newBitmap);
			canvas.drawBitmap(src, 0, 0, null);
			canvas.drawBitmap(watermark, right, bottom, null);
			canvas.save(Canvas.ALL_SAVE_FLAG);
			canvas.restore();
		}
		return newBitmap;
	}

	/**
	 * Uses textSize directly as pixels with no sp conversion. The rectangle is relative to the
	 * baseline, so its top is negative.
	 */
	public static Rect measureText(int textSize, String text) {
		TextPaint textpaint = new TextPaint();
		textpaint.setTextSize(textSize);
		Rect rect = new Rect();
		textpaint.getTextBounds(text, 0, text.length(), rect);
		return rect;
	}
}
