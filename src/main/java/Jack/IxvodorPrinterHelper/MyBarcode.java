/*
 * Builds printer label images as Android bitmaps. The label builders (CreatesmallImage,
 * Create38_60_SC, Print_Type_* and print*) work the same way: each draws wrapped text, and most
 * also draw a QR code from createQRCode, onto a fixed landscape canvas. Each then passes that
 * canvas to rotate, which turns it 90 degrees into portrait and recycles the original when a new
 * bitmap comes back. Text goes through drawText, and wrapping comes from StringUtil.autoSplit,
 * either directly or through getListItem. Some layouts size their heading with
 * getFontSizeForMiddle and centre it with getYForCenterWithMultiDataFor45_60 and getXForCenter.
 * Separate helpers build a captioned barcode, join two bitmaps, and reformat strings; the only
 * shared state is a set of static fields that no method here changes.
 */
package Jack.IxvodorPrinterHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class MyBarcode {
	/**
	 * Both constants are compared with equals in combineBitmap, so any string with the same text
	 * picks side-by-side (HORIZONTAL) or stacked (VERTICAL) joining.
	 */
	public static String VERTICAL = "vertical";
	public static String HORIZONTAL = "horizontal";

	/**
	 * Horizontal offset of the first bitmap in mixtureBitmap and mixtureBitmap2, and extra width
	 * added to their canvases and to the caption in creatBarcode; at 0 every one of these adds
	 * nothing.
	 */
	private static int marginW = 0;
	/**
	 * Symbology that creatBarcode passes to encodeAsBitmap.
	 */
	private static BarcodeFormat barcodeFormat = BarcodeFormat.CODE_128;

	/**
	 * Draws a 360x240 canvas and returns it rotated to 240x360. arg1 goes top left, arg2 wraps
	 * below it, and arg4 and arg3 are drawn upside down in the lower half, so that half reads
	 * correctly when the label is turned round.
	 */
	public static Bitmap CreatesmallImage(String arg1, String arg2,
			String arg3, String arg4) {
		// 先产生原始竖置图片 再旋转90度
		int width = 360;
		int height = 240;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		Paint mPaint = new Paint();
		mPaint.setTypeface(Typeface.DEFAULT);
		mPaint.setFakeBoldText(false);
		mPaint.setColor(Color.BLACK);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setAntiAlias(true);
		mPaint.setFilterBitmap(true);
		int fontSize = 24;
		mPaint.setTextSize(fontSize);

		float X = 10;
		float Y = 30;
		drawText(canvas, arg1, X, Y, mPaint, 0);

		// Line pitch for arg2: font 24 plus 3, so 27 px between baselines.
		int brokespace = (int) fontSize + 3;
		X = 10;

		List<String> data1 = null;
		// Wraps at 340 px, which starts at x = 10 and fills the 360-wide canvas up to its right
		// edge.
		data1 = StringUtil.autoSplit(arg2, mPaint, 330 + 10);
		// 只有一行时下移
		Y = 60;
		// A single wrapped line is dropped 10 px (baseline 70 instead of 60) so it sits lower in
		// the block meant for up to four lines.
		if (data1.size() == 1) {
			Y = 70;
		}
		// 最多打印4行
		for (int i = 0; i < data1.size(); i++) {
			// Only indices 0 to 3 are drawn, so wrapped text past four lines is dropped. For
			// example, six lines at 27 px from 60 would otherwise run into the upside-down block
			// anchored at 210.
			if (i > 3) {
				break;
			}
			drawText(canvas, data1.get(i), X, Y, mPaint, 0);
			Y += brokespace;
		}

		// 以下内容旋转180度打印
		X = 360 - 10;
		Y = 210;
		drawText(canvas, arg4, X, Y, mPaint, 180);

		// The arg3 lines go upward from 180 because, when flipped, the line drawn higher on the
		// canvas reads below arg4.
		Y -= 30;
		List<String> data2 = null;
		data2 = StringUtil.autoSplit(arg3, mPaint, 330 + 10);
		for (int i = 0; i < data2.size(); i++) {
			if (i > 3) {
				break;
			}
			drawText(canvas, data2.get(i), X, Y, mPaint, 180);
			// Upside-down lines use a 26 px pitch (24 + 2), not the 27 used for arg2.
			Y -= fontSize + 2;
		}

		// Turns the 360x240 canvas into a 240x360 bitmap; the landscape one is recycled inside
		// rotate.
		return rotate(bitmap, 90);
	}

	/**
	 * Draws a 720x320 canvas with a QR code on the left, two centred heading lines at the top, and
	 * up to eight smaller items in two columns. It returns the canvas rotated to portrait. The
	 * list must hold at least two items, because indices 0 and 1 are read without a check.
	 */
	public static Bitmap Print_Type_1(Context con, String qrCode,
			List<String> arg2_lisg_data) {
		Bitmap bitmap = null;
		Bitmap qrbitmap = null;
		int width = 720;
		int height = 320;
		bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// An empty qrCode skips the QR code, and a WriterException only prints a trace, so in both
		// cases the label is drawn without one.
		if (qrCode.length() > 0) {
			try {
				qrbitmap = createQRCode(qrCode, 296, 296, 0);
			} catch (WriterException e1) {
				e1.printStackTrace();
			}
		}
		if (qrbitmap != null) {
			// The QR code is placed at x = -28, so its leftmost 28 columns fall off the canvas.
			// Its bottom rows past y = 320 fall off as well, since 56 + 296 = 352.
			canvas.drawBitmap(qrbitmap, -28, 56, null);
		}
		Paint mPaint = new Paint();
		int fontSize;
		mPaint.setStrokeWidth(6);
		List<String> list_one = new ArrayList<String>();
		list_one.add(arg2_lisg_data.get(0));
		list_one.add(arg2_lisg_data.get(1));
		// Finds the largest size from 5 to 26 at which items 0 and 1, wrapped at 448 px, each stay
		// within five lines and together fit 64 px of height at a 2 px gap.
		fontSize = getFontSizeForMiddle(list_one, mPaint, 448, 64, 5, 5, 26, 2);
		mPaint.setTextSize(fontSize);
		int lineSpace = 2;
		float x;
		// The heading start y centres the heading lines in the 64-high band when none wraps.
		float y = getYForCenterWithMultiDataFor45_60(40, list_one, mPaint, 448);
		Toast.makeText(con, "y="+y, Toast.LENGTH_SHORT).show();
		// 前两项逐行居中打印
		for (int i = 0; i < 2; i++) {
			// Each heading item is wrapped at 448 px. y is not reset between the two items, so
			// item 1 starts on the line below item 0's last line.
			List<String> list = getListItem(arg2_lisg_data.get(i), mPaint, 448);
			for (int j = 0; j < list.size(); j++) {
				// Centres each line in the band from x = 240 to 688. For example, a 300 px line
				// gets x = 240 + 74 = 314, and a line wider than 448 gets a negative offset.
				x = 240 + getXForCenter(list.get(j), mPaint, 448);
				drawText(canvas, list.get(j), x, y, mPaint, 0);
				y = y + fontSize + lineSpace;
			}
		}

		// 字体大小 20
		fontSize = 20;
		mPaint.setTextSize(fontSize);
		// Left-column wrap width: x from 256 to 480, just short of the right column at 496.
		int width_y = 224;
		// 偶数项打印在左列
		for (int i = 2; i < arg2_lisg_data.size(); i = i + 2) {
			// Row baselines are 56 px apart. At size 20 with a 2 px gap the pitch is 22, so a
			// wrapped item has room for about two lines before the next row. An index past 8
			// matches no case, so it keeps the y left by the previous item and follows straight
			// after it.
			switch (i) {
			case 2:
				y = 104;
				break;
			case 4:
				y = 160;
				break;
			case 6:
				y = 216;
				break;
			case 8:
				y = 272;
				break;
			}
			List<String> list = getListItem(arg2_lisg_data.get(i), mPaint,
					width_y);
			for (int j = 0; j < list.size(); j++) {
				drawText(canvas, list.get(j), 256, y, mPaint, 0);
				y = y + fontSize + lineSpace;
			}
		}

		// 奇数项打印在右列
		fontSize = 20;
		mPaint.setTextSize(fontSize);
		// Right-column wrap width: x from 496 to 696, which leaves a 24 px margin on the 720-wide
		// canvas.
		width_y = 200;
		// Odd indices share the row baselines of the even ones, so items 2 and 3, items 4 and 5,
		// and so on sit side by side.
		for (int i = 3; i < arg2_lisg_data.size(); i = i + 2) {
			switch (i) {
			case 3:
				y = 104;
				break;
			case 5:
				y = 160;
				break;
			case 7:
				y = 216;
				break;
			case 9:
				y = 272;
				break;
			}
			List<String> list = getListItem(arg2_lisg_data.get(i), mPaint,
					width_y);
			for (int j = 0; j < list.size(); j++) {
				drawText(canvas, list.get(j), 496, y, mPaint, 0);
				y = y + fontSize + lineSpace;
			}
		}

		return rotate(bitmap, 90);
	}

	/**
	 * Layout with a colon-split title, a body paragraph, item 1, and a right-aligned fixed line,
	 * next to the same clipped QR code as Print_Type_1. It needs at least two items.
	 */
	public static Bitmap Print_Type_1005(Context con, String qrCode,
			List<String> arg2_lisg_data) {
		Bitmap bitmap = null;
		Bitmap qrbitmap = null;
		int width = 720;
		int height = 320;
		bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		if (qrCode.length() > 0) {
			try {
				qrbitmap = createQRCode(qrCode, 296, 296, 0);
			} catch (WriterException e1) {
				e1.printStackTrace();
			}
		}
		if (qrbitmap != null) {
			canvas.drawBitmap(qrbitmap, -28, 56, null);
		}
		Paint mPaint = new Paint();
		mPaint.setStrokeWidth(6);
		mPaint.setTextSize(32);

		// 按半角或全角冒号把第一项拆成标题和正文
		String end = "";
		String body= arg2_lisg_data.get(0);
		// The first item is split at its first half-width or full-width colon. The
		// half-width colon is checked first, and both are matched literally.
		if (body.contains(":")) {
			end = ":";
		}else {
			if (body.contains("：")) {
				end = "：";
			}
		} 
		
		// When neither colon is present, end stays empty and indexOf("") is 0. printItem then
		// becomes "", and printItem2 is the indent followed by the whole string. For example,
		// "名称:值" gives "名称:" and ten spaces followed by "值".
		String printItem = body.substring(0, body.indexOf(end)) + end;
		// The ten leading spaces indent the first body line, so it starts right of the left edge;
		// later wrapped lines start at x = 256.
		String printItem2 = "          " + body.substring(body.indexOf(end) + end.length());
		int x = 256;
		int y = 96;
		drawText(canvas, printItem, x, y, mPaint, 0);
		mPaint.setTextSize(30);
		// 开始打印正文
		List<String> list = getListItem(printItem2, mPaint, 440);
		y = 130;
		for (int j = 0; j < list.size(); j++) {
			drawText(canvas, list.get(j), x, y, mPaint, 0);
			y = y + 30 + 2;
		}
		mPaint.setTextSize(27);
		// Item 1 is drawn on one line without wrapping, so overlong text runs past the edge.
		drawText(canvas, arg2_lisg_data.get(1), 256, 272, mPaint, 0);
		// 打印客服电话 右对齐
		String rightitem = "客服电话：10010";
		float rightlength = mPaint.measureText(rightitem);
		// Subtracting the measured width puts the text's right end at x = 696, the same 24 px
		// margin as the column edges.
		drawText(canvas, rightitem, 720 - 24 - rightlength, 304, mPaint, 0);

		return rotate(bitmap, 90);
	}

	/**
	 * Like Print_Type_1, with a centred two-item heading beside a QR code. Items from index 2 go
	 * into a fixed grid of full-width and half-width cells at size 17.
	 */
	public static Bitmap Print_Type_2(Context con, String qrCode,
			List<String> arg2_lisg_data) {
		Bitmap bitmap = null;
		Bitmap qrbitmap = null;
		int width = 720;
		int height = 320;
		bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		if (qrCode.length() > 0) {
			try {
				qrbitmap = createQRCode(qrCode, 296, 296, 0);
			} catch (WriterException e1) {
				e1.printStackTrace();
			}
		}
		if (qrbitmap != null) {
			canvas.drawBitmap(qrbitmap, -28, 56, null);
		}

		Paint mPaint = new Paint();
		mPaint.setStrokeWidth(6);
		mPaint.setTextSize(30);
		List<String> list = null;
		int width_y = 440;
		String 客服电话 = "客服电话：10010";
		// Appends to the caller's list, so the list must be mutable and grows by one on each call.
		// With eight items passed in, this line becomes index 8 and is drawn at the lower right.
		arg2_lisg_data.add(客服电话);
		List<String> list_one = new ArrayList<String>();
		list_one.add(arg2_lisg_data.get(0));
		list_one.add(arg2_lisg_data.get(1));
		// Same sizing rule as Print_Type_1, but the heading band is 440 px wide.
		int fontSize = getFontSizeForMiddle(list_one, mPaint, 440, 64, 5, 5,
				26, 2);
		mPaint.setTextSize(fontSize);
		int lineSpace = 2;
		float x;
		float y = getYForCenterWithMultiDataFor45_60(40, list_one, mPaint, 440);

		// 前两项逐行居中打印
		for (int i = 0; i < 2; i++) {
			list = getListItem(arg2_lisg_data.get(i), mPaint, 440);
			for (int j = 0; j < list.size(); j++) {
				// Centres each heading line in the band from x = 256 to 696.
				x = 256 + getXForCenter(list.get(j), mPaint, 440);
				drawText(canvas, list.get(j), x, y, mPaint, 0);
				y = y + fontSize + lineSpace;
			}
		}

		// 字体大小 17
		fontSize = 17;
		mPaint.setTextSize(fontSize);
		x = 256;
		// Indices 2 to 4 are full-width rows using the initial width of 440. Indices 5 and 6 share
		// baseline 224 as left (224 px) and right (200 px) halves, 7 spans 448 px at 272, and 8
		// sits right at 296. An index past 8 keeps the previous cell's x and width and continues
		// below it.
		for (int i = 2; i < arg2_lisg_data.size(); i++) {
			switch (i) {
			case 2:
				y = 104;
				x = 256;
				break;
			case 3:
				y = 152;
				x = 256;
				break;
			case 4:
				y = 200;
				x = 256;
				break;
			case 5:
				y = 224;
				x = 256;
				width_y = 224;
				break;
			case 6:
				y = 224;
				width_y = 200;
				x = 496;
				break;
			case 7:
				y = 272;
				width_y = 448;
				x = 256;
				break;
			case 8:
				y = 296;
				width_y = 200;
				x = 496;
				break;
			}
			list = getListItem(arg2_lisg_data.get(i), mPaint, width_y);
			for (int j = 0; j < list.size(); j++) {
				drawText(canvas, list.get(j), x, y, mPaint, 0);
				y = y + fontSize + lineSpace;
			}
		}

		return rotate(bitmap, 90);
	}

	private static float getYForCenterWithMultiDataFor45_60(float DefaultY,
			List<String> data, Paint paint, int width) {
		// If any line is at least width wide, DefaultY is returned unchanged. Otherwise each item
		// is one line, and it adds half of the height that these lines (size + 2 apart) leave in
		// the heading's 64-high band. For example, two lines at size 26 give 40 + 4 = 44.
		float y;
		float arg1 = 0;
		for (int i = 0; i < data.size(); i++) {
			float user_width = paint.measureText(data.get(i));
			if (user_width >= width) {
				return DefaultY;
			} else {
				if (user_width >= arg1) {
					arg1 = user_width;
				}
			}
		}
		y = DefaultY + (64 - data.size() * (paint.getTextSize() + 2)) / 2;
		return y;
	}

	/**
	 * Joins two bitmaps. HORIZONTAL puts foreground to the right of background on a canvas as tall
	 * as foreground; VERTICAL puts background under foreground on a canvas as wide as foreground.
	 * A null background returns null.
	 */
	public static Bitmap combineBitmap(Bitmap background, Bitmap foreground,
			String pos) {
		if (background == null) {
			return null;
		}
		int bgWidth = background.getWidth();
		int bgHeight = background.getHeight();
		int fgWidth = foreground.getWidth();
		int fgHeight = foreground.getHeight();
		Bitmap newmap = null;
		if (pos.equals(HORIZONTAL)) {
			newmap = Bitmap.createBitmap(bgWidth + fgWidth, fgHeight,
					Config.ARGB_8888);
		} else if (pos.equals(VERTICAL)) {
			newmap = Bitmap.createBitmap(fgWidth, bgHeight + fgHeight,
					Config.ARGB_8888);
		} else {
			newmap = null;
		}
		Canvas canvas = new Canvas(newmap);
		if (pos.equals(HORIZONTAL)) {
			canvas.drawBitmap(background, 0, 0, null);
			canvas.drawBitmap(foreground, bgWidth, 0, null);
		} else if (pos.equals(VERTICAL)) {
			canvas.drawBitmap(foreground, 0, 0, null);
			// The background is shifted 5 px right and 10 px up, so it overlaps the foreground's
			// bottom 10 rows.
			canvas.drawBitmap(background, 5, fgHeight - 10, null);
		}

		canvas.save(Canvas.ALL_SAVE_FLAG);// 保存
		canvas.restore();// 恢复
		return newmap;
	}

	/**
	 * Returns a barcode of content in barcodeFormat, optionally with a caption below it.
	 */
	public static Bitmap creatBarcode(Context context, String content,
			String des, int desireWidth, int desireHeight, boolean isShowText) {
		Bitmap ruturnBitmap = null;
		if (isShowText) {
			Bitmap codeBitmap = encodeAsBitmap(content, barcodeFormat,
					desireWidth, desireHeight);
			// The caption is made as wide as the barcode plus both margins, so the two line up in
			// mixtureBitmap.
			Bitmap codeBitmap2 = creatCodeBitmap(content, des, marginW * 2
					+ desireWidth, desireHeight, context);
			// The caption is placed at y = desireHeight, directly under the barcode. This assumes
			// the encoded barcode is exactly desireHeight tall, because mixtureBitmap sizes the
			// height from the actual bitmaps. If encoding fails, mixtureBitmap receives null and
			// the result is null.
			ruturnBitmap = mixtureBitmap(codeBitmap, codeBitmap2, new PointF(
					0, desireHeight));
		} else {
			ruturnBitmap = encodeAsBitmap(content, barcodeFormat, desireWidth,
					desireHeight);
		}
		return ruturnBitmap;
	}

	/**
	 * Renders a caption of the two strings on separate lines. It uses an off-screen TextView: the
	 * view is measured, laid out, and captured through its drawing cache, and that cached bitmap
	 * is returned.
	 */
	@SuppressLint("NewApi")
	protected static Bitmap creatCodeBitmap(String contents, String des,
			int WIDTH, int HEIGHT, Context mContext) {
		TextView tv = new TextView(mContext);
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		tv.setLayoutParams(layoutParams);
		tv.setText(contents + "\n" + des);
		tv.setHeight(HEIGHT + 40);

		tv.setIncludeFontPadding(false);
		tv.setTextSize(12.0f);
		tv.setFitsSystemWindows(true);
		tv.setGravity(Gravity.CENTER_HORIZONTAL);
		tv.setWidth(WIDTH);
		tv.setDrawingCacheEnabled(true);
		tv.setTextColor(Color.BLACK);
		// With both specs UNSPECIFIED, the measured size comes from the explicit width and height
		// set above. layout then fixes the view at that size so buildDrawingCache has bounds to
		// draw into.
		tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());
		tv.buildDrawingCache();
		return tv.getDrawingCache();
	}

	/**
	 * Draws des as left-aligned serif text on a WIDTH x HEIGHT bitmap. Each line is turned by
	 * angle about its own start point. This method does not rotate the result.
	 */
	public static Bitmap creatContentBitmap(String des, int WIDTH, int HEIGHT,
			float fontSize, float angle) {
		Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		int descriptionX = 10;
		float descriptionY = 20;// 第一行Y坐标

		Paint mPaint = new Paint();
		mPaint.setTypeface(Typeface.SERIF);
		mPaint.setFakeBoldText(false);
		mPaint.setTextAlign(Align.LEFT);
		mPaint.setAntiAlias(true);
		mPaint.setTextSize(fontSize);
		mPaint.setFilterBitmap(true);
		List<String> data = null;
		int zifuLength = WIDTH;
		// Wraps 20 px short of WIDTH, so lines starting at x = 10 leave 10 px on each side.
		data = StringUtil.autoSplit(des, mPaint, zifuLength - 20);
		for (int i = 0; i < data.size(); i++) {
			drawText(canvas, data.get(i), descriptionX,
					descriptionY, mPaint, angle);
			// Baselines are fontSize + 1 apart. For example, at size 20 the lines sit at 20, 41
			// and 62, with no check against HEIGHT.
			descriptionY += fontSize + 1;
		}
		canvas.drawBitmap(bitmap, 0, 0, null);
		return bitmap;
	}

	/**
	 * 生成二维码
	 * 
	 * @param str
	 * @param widthPix
	 * @param heightPix
	 * @param qz_bit
	 * @return
	 * @throws com.google.zxing.WriterException
	 */
	public static Bitmap createQRCode(String str, int widthPix, int heightPix,
			int qz_bit) throws WriterException {
		// Encodes as UTF-8 with the lowest error-correction level, which fits the most data into a
		// given size.
		Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
		hst.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 文字编码
		hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L); // 容错率
		BitMatrix matrix = new MultiFormatWriter().encode(str,
				BarcodeFormat.QR_CODE, widthPix, heightPix, hst);
		// Width and height are read back from the matrix because the encoder can return more than
		// the requested pixels when the code needs them.
		int w = matrix.getWidth();
		int h = matrix.getHeight();
		int[] data = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// Only dark modules are written. The rest of the array stays 0, which in ARGB_8888
				// is fully transparent, unlike the white fill in encodeAsBitmap.
				if (matrix.get(x, y))
					data[y * w + x] = Color.BLACK; // 黑色色块像素设置
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Config.ARGB_8888);
		bitmap.setPixels(data, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/**
	 * A non-zero angle turns the canvas about (x, y), draws, and turns it back, so later drawing
	 * is unaffected. At 180 the text reads upside down and extends leftward from x.
	 */
	public static void drawText(Canvas canvas, String text, float x,
			float y, Paint paint, float angle) {
		if (angle != 0) {
			canvas.rotate(angle, x, y);
		}
		canvas.drawText(text, x, y, paint);
		if (angle != 0)
			canvas.rotate(-angle, x, y);
	}

	/**
	 * Returns a black-on-white bitmap of the encoded matrix, or null if the writer throws.
	 */
	protected static Bitmap encodeAsBitmap(String contents,
			BarcodeFormat format, int desiredWidth, int desiredHeight) {
		final int WHITE = 0xFFFFFFFF;
		final int BLACK = 0xFF000000;

		MultiFormatWriter writer = new MultiFormatWriter();
		BitMatrix result = null;
		try {
			// Null hints leave every encoding option at the writer's default.
			result = writer.encode(contents, format, desiredWidth,
					desiredHeight, null);
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}

		int w = result.getWidth();
		int h = result.getHeight();
		int[] data = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				data[y * w + x] = result.get(x, y) ? BLACK : WHITE;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Config.ARGB_8888);
		bitmap.setPixels(data, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/**
	 * Shrinks from 30 until the line count times (size + contentlineSpace) fits height. The count
	 * is taken once at size 30 and not redone as the size drops. For example, 3 lines, gap 2 and
	 * height 64 step down to 19, since 22 x 3 = 66 but 21 x 3 = 63.
	 */
	public static int getFontSizeForMiddle(String data, Paint paint,
			int rowWidth, int height, int allowover, int contentlineSpace) {
		int returnsize = 0;
		int defalutsize = 30;
		paint.setTextSize(defalutsize);
		// 文字可换行的宽度
		List<String> list = null;
		list = StringUtil.autoSplit(data, paint, rowWidth);
		list = StringUtil.reAutoSplit(list);

		// 记录实际行数
		int textline = 0;
		textline += list.size();
		// The loop runs 30 times at most, so in the worst case the size can reach 0.
		for (int j = 0, n = defalutsize; j < n; j++) {
			if ((defalutsize + contentlineSpace) * textline > height) {
				defalutsize--;
			}
		}
		returnsize = defalutsize;
		return returnsize;
	}

	/**
	 * 获取字体大小--加强版 主要考虑多数据的文字溢出问题
	 * 从 startSize 开始逐步增大字号，直到行数超出 allowover、总高度超出 height 或达到 maxSize
	 * 
	 * @param data
	 * @param paint
	 * @param rowWidth
	 * @param height
	 * @param allowover
	 * @param startSize
	 * @param maxSize
	 * @param contentlineSpace
	 * @return
	 */
	public static int getFontSizeForMiddle(List<String> data, Paint paint,
			int rowWidth, int height, int allowover, int startSize,
			int maxSize, int contentlineSpace) {
		// Grows the size from startSize and stops at the first size where one item wraps to more
		// than allowover lines or the block is taller than height. It then returns that size minus
		// 1, so a startSize that already overflows gives startSize - 1. If every size up to
		// maxSize fits, maxSize is returned. For example, with start 5 and max 26, sizes 5 to
		// 26 are tested and 26 comes back if all fit.
		int defalutsize = startSize;

		// 检测函数
		do {
			// 实际行数
			int total_line_num = 0;
			for (int i = 0; i < data.size(); i++) {
				String current_data = data.get(i);
				// This changes the caller's paint. After the method returns, the paint holds the
				// last size tested, not the size returned, which is why callers call setTextSize
				// with the result.
				paint.setTextSize(defalutsize);
				// 可换行的宽度
				List<String> list = null;
				list = StringUtil.autoSplit(current_data, paint, rowWidth);
				list = StringUtil.reAutoSplit(list);
				if (list.size() > allowover) {
					return defalutsize - 1;
				} else {
					total_line_num += list.size();
				}
			}
			// An empty data list gives a total of 0 lines, which never exceeds height, so maxSize
			// is returned.
			if ((defalutsize + contentlineSpace) * total_line_num > height) {
				return defalutsize - 1;
			}
		} while (++defalutsize <= maxSize);
		return maxSize;
	}

	/**
	 * 根据 data 来取得换行后的list
	 * 
	 * @param data
	 * @param paint
	 * @param width
	 * @return
	 */
	private static List<String> getListItem(String data, Paint paint, int width) {
		// Wraps data at width with autoSplit, then passes the lines through reAutoSplit, the same
		// pair used inside getFontSizeForMiddle.
		return StringUtil.reAutoSplit(StringUtil.autoSplit(data, paint, width));
	}

	/**
	 * Returns the left offset that centres data in width at the paint's current size. For example,
	 * a 300 px string in 448 gives 74.
	 */
	private static float getXForCenter(String data, Paint paint, int width) {
		float arg1 = 0;
		float user_width = paint.measureText(data);
		arg1 = (width - user_width) / 2;
		return arg1;
	}

	/**
	 * Only a string that splits into exactly four parts on ")(" is rewritten, with "~" inserted at
	 * the first and third joins. "(1)(2)(3)(4)" becomes "(1)~(2)(3)~(4)". Any other string is
	 * returned unchanged, and so is null.
	 */
	public static String handleString(String orgin) {
		if (orgin != null && orgin.split("\\)\\(").length == 4) {
			String[] ss = orgin.split("\\)\\(");
			String temp = ss[0] + ")~(" + ss[1] + ")" + "(" + ss[2] + ")~(" + ss[3];
			orgin = temp;
		}
		return orgin;
	}

	/**
	 * Stacks second at fromPoint below first on a canvas as tall as both together. The width comes
	 * only from second plus marginW, so a wider first bitmap is cut at the right edge.
	 */
	protected static Bitmap mixtureBitmap(Bitmap first, Bitmap second,
			PointF fromPoint) {
		if (first == null || second == null || fromPoint == null) {
			return null;
		}
		Bitmap newBitmap = Bitmap.createBitmap(
				second.getWidth() + marginW, // 获取第二张图片的宽度
				first.getHeight() + second.getHeight(), Config.ARGB_8888);
		Canvas cv = new Canvas(newBitmap);
		cv.drawBitmap(first, marginW, 0, null); // 在 marginW，0坐标开始画入第一张图片
		cv.drawBitmap(second, fromPoint.x, fromPoint.y, null); // 在fromPoint开始画入第二张图片
		cv.save(Canvas.ALL_SAVE_FLAG);// 保存
		cv.restore();// 恢复
		return newBitmap;
	}

	protected static Bitmap mixtureBitmap2(Bitmap first, Bitmap second,
			PointF fromPoint) {
		if (first == null || second == null || fromPoint == null) {
			return null;
		}
		// The canvas is only as tall as second. A taller first bitmap is cut off at the bottom,
		// and fromPoint decides where second lands.
		Bitmap newBitmap = Bitmap.createBitmap(
				first.getWidth() + second.getWidth() + marginW, // 两张图片的宽度之和
				second.getHeight(), Config.ARGB_8888);
		Canvas cv = new Canvas(newBitmap);
		cv.drawBitmap(first, marginW, 0, null); // 在 marginW，0坐标开始画入第一张图片
		cv.drawBitmap(second, fromPoint.x, fromPoint.y, null); // 在fromPoint开始画入第二张图片
		cv.save(Canvas.ALL_SAVE_FLAG);// 保存
		cv.restore();// 恢复
		return newBitmap;
	}

	/**
	 * An 800x360 canvas with a large item 0 at the top, items 1 and 2 at the lower left, a fixed
	 * tag at the top right, and a QR code of arg2 at (544, 88). It needs at least three items.
	 */
	public static Bitmap print1(String arg2, List<String> arg2_lisg_data) {
		Bitmap bitmap = null;
		Bitmap qrbitmap = null;
		int width = 720 + 80;
		int height = 360;
		bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint mPaint = new Paint();
		mPaint.setStrokeWidth(2);
		mPaint.setTextSize(36);
		List<String> list = StringUtil.autoSplit(arg2_lisg_data.get(0), mPaint,
				432 - 32);
		int x = 272;
		int y = 40 + 40;
		for (String str : list) {
			drawText(canvas, str, x, y, mPaint, 0);
			y += 36;
		}

		mPaint.setTextSize(28);
		list = StringUtil.autoSplit(arg2_lisg_data.get(1), mPaint, 480);
		x = 0 + 40;
		y = 224;
		for (String str : list) {
			drawText(canvas, str, x, y, mPaint, 0);
			y += 28;
		}

		list = StringUtil.autoSplit(arg2_lisg_data.get(2), mPaint, 480);
		x = 0 + 40;
		y = (int) 328;
		for (String str : list) {
			drawText(canvas, str, x, y, mPaint, 0);
			y += 28;
		}

		// 打印"资源标签"这几个文字
		list = StringUtil.autoSplit("资源标签", mPaint, 480);
		// The tag starts at x = 680, so at size 28 its four glyphs reach close to the 800 px edge.
		x = 720 - 40;
		y = 0 + 40;
		for (String str : list) {
			drawText(canvas, str, x, y, mPaint, 0);
			y += 28;
		}

		// QRCode
		try {
			qrbitmap = createQRCode(arg2, 288, 288, 0);
		} catch (WriterException e1) {
			e1.printStackTrace();
		}
		if (qrbitmap != null) {
			x = 544;
			y = 88;
			canvas.drawBitmap(qrbitmap, x, y, null);
		}

		return rotate(bitmap, 90);
	}

	/**
	 * A 720x320 canvas with a 40 px title at x = 352 and items 1 to 3 at fixed baselines 104, 224
	 * and 304. It also draws a tag at the top right and the QR code at (-32, 56). It needs at
	 * least four items.
	 */
	public static Bitmap print2(String arg2, List<String> arg2_lisg_data) {
		Bitmap bitmap = null;
		Bitmap qrbitmap = null;
		int width = 720;
		int height = 320;
		bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint mPaint = new Paint();
		mPaint.setStrokeWidth(2);
		mPaint.setTextSize(40);
		List<String> list = StringUtil.autoSplit(arg2_lisg_data.get(0), mPaint,
				432 - 8);
		int x = 352;
		int y = 8 + 40;
		for (String str : list) {
			drawText(canvas, str, x, y, mPaint, 0);
			y += 40;
		}

		mPaint.setTextSize(30);
		// Items 1 to 3 wrap at 464 px from x = 248, that is up to x = 712.
		list = StringUtil.autoSplit(arg2_lisg_data.get(1), mPaint, 456 + 8);
		x = 240 + 8;
		y = 104;
		for (String str : list) {
			drawText(canvas, str, x, y, mPaint, 0);
			y += 30;
		}
		list = StringUtil.autoSplit(arg2_lisg_data.get(2), mPaint, 456 + 8);
		x = 240 + 8;
		y = (int) 224;
		for (String str : list) {
			drawText(canvas, str, x, y, mPaint, 0);
			y += 30;
		}

		list = StringUtil.autoSplit(arg2_lisg_data.get(3), mPaint, 456 + 8);
		x = 240 + 8;
		y = (int) 304;
		for (String str : list) {
			drawText(canvas, str, x, y, mPaint, 0);
			y += 30;
		}

		mPaint.setTextSize(26);
		list = StringUtil.autoSplit("资源标签", mPaint, 144 + 8);
		x = 600 + 8;
		y = 24 + 8;
		for (String str : list) { // 打印"资源标签"这几个文字
			drawText(canvas, str, x, y, mPaint, 0);
			y += 26;
		}

		// QRCode
		try {
			qrbitmap = createQRCode(arg2, 304, 304, 0);
		} catch (WriterException e1) {
			e1.printStackTrace();
		}
		if (qrbitmap != null) {
			x = -32;
			y = 56;
			canvas.drawBitmap(qrbitmap, x, y, null);

		}

		return rotate(bitmap, 90);
	}

	/**
	 * A 360x240 canvas where items 0 and 1 are drawn upside down at the bottom right, and item 2
	 * reads normally beside a 168 px QR code at the top left. It needs at least three items.
	 */
	public static Bitmap print3(String arg2, List<String> arg2_lisg_data) {
		Bitmap bitmap = null;
		Bitmap qrbitmap = null;
		int width = 360;
		int height = 240;
		bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint mPaint = new Paint();
		mPaint.setStrokeWidth(2);
		mPaint.setTextSize(24);
		// 第一项和第二项旋转180度打印
		List<String> list = StringUtil.autoSplit(arg2_lisg_data.get(0), mPaint,
				216 + 112);
		int x = 344;
		int y = 216;
		for (String str : list) {
			drawText(canvas, str, x, y, mPaint, 180);
			y -= 24;
		}

		// y is not reset, so item 1 continues upward from above item 0's last line, 24 px per
		// line.
		list = StringUtil.autoSplit(arg2_lisg_data.get(1), mPaint, 216 + 112);
		for (String str : list) {
			drawText(canvas, str, x, y, mPaint, 180);
			y -= 24;
		}

		// Item 2 wraps at 224 px from x = 128, up to the 352 mark.
		list = StringUtil.autoSplit(arg2_lisg_data.get(2), mPaint, 112 + 112);
		x = 120 + 8;
		y = 32;
		for (String str : list) {
			drawText(canvas, str, x, y, mPaint, 0);
			y += 24;
		}

		// QRCode
		try {
			qrbitmap = createQRCode(arg2, 168, 168, 0);
		} catch (WriterException e1) {
			e1.printStackTrace();
		}
		if (qrbitmap != null) {
			x = -16;
			y = -18;
			canvas.drawBitmap(qrbitmap, x, y, null);
		}

		return rotate(bitmap, 90);
	}

	/**
	 * A 480x360 canvas with only item 0, wrapped at 216 px from (16, 128), beside a 272 px QR code
	 * at (228, 64).
	 */
	public static Bitmap print4(String arg2, List<String> arg2_lisg_data) {
		Bitmap bitmap = null;
		Bitmap qrbitmap = null;
		int width = 480;
		int height = 360;
		bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint mPaint = new Paint();
		mPaint.setStrokeWidth(2);
		mPaint.setTextSize(30);
		List<String> list = null;
		list = StringUtil.autoSplit(arg2_lisg_data.get(0), mPaint, 216);
		int x = 16;
		int y = 128;
		for (String str : list) {
			drawText(canvas, str, x, y, mPaint, 0);
			y += 30;
		}

		// QRCode
		try {
			qrbitmap = createQRCode(arg2, 272, 272, 0);
		} catch (WriterException e1) {
			e1.printStackTrace();
		}
		if (qrbitmap != null) {
			x = 228;
			y = 80 - 16;
			canvas.drawBitmap(qrbitmap, x, y, null);
		}
		return rotate(bitmap, 90);
	}

	/**
	 * Same frame as print2, but items 1 to 4 are stacked instead of placed at fixed rows. It needs
	 * at least five items.
	 */
	public static Bitmap print5(String arg2, List<String> arg2_lisg_data) {
		Bitmap bitmap = null;
		Bitmap qrbitmap = null;
		int width = 720;
		int height = 320;
		bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint mPaint = new Paint();
		mPaint.setStrokeWidth(2);
		mPaint.setTextSize(40);
		List<String> list = StringUtil.autoSplit(arg2_lisg_data.get(0), mPaint,
				432 - 8);
		int x = 352;
		int y = 8 + 40;
		for (String str : list) {
			drawText(canvas, str, x, y, mPaint, 0);
			y += 40;
		}

		mPaint.setTextSize(30);
		list = StringUtil.autoSplit(arg2_lisg_data.get(1), mPaint, 456 - 8);
		x = 240 + 8;
		y = 104;
		for (String str : list) {
			drawText(canvas, str, x, y, mPaint, 0);
			y += 30;
		}
		list = StringUtil.autoSplit(arg2_lisg_data.get(2), mPaint, 456 - 8);
		x = 240 + 8;
		// After the loop y is already 30 past the last baseline, so each new item starts 40 px
		// below the previous item's last line.
		y += 10;
		for (String str : list) {
			drawText(canvas, str, x, y, mPaint, 0);
			y += 30;
		}

		list = StringUtil.autoSplit(arg2_lisg_data.get(3), mPaint, 456 - 8);
		x = 240 + 8;
		y += 10;
		for (String str : list) {
			drawText(canvas, str, x, y, mPaint, 0);
			y += 30;
		}

		list = StringUtil.autoSplit(arg2_lisg_data.get(4), mPaint, 456 - 8);
		x = 240 + 8;
		y += 10;
		for (String str : list) {
			drawText(canvas, str, x, y, mPaint, 0);
			y += 30;
		}
		mPaint.setTextSize(26);
		list = StringUtil.autoSplit("资源标签", mPaint, 144 + 8);
		x = 600 + 8;
		y = 24 + 8;
		for (String str : list) { // 打印"资源标签"这几个文字
			drawText(canvas, str, x, y, mPaint, 0);
			y += 26;
		}

		// QRCode
		try {
			qrbitmap = createQRCode(arg2, 304, 304, 0);
		} catch (WriterException e1) {
			e1.printStackTrace();
		}
		if (qrbitmap != null) {
			x = -32;
			y = 56;
			canvas.drawBitmap(qrbitmap, x, y, null);

		}

		return rotate(bitmap, 90);
	}

	/**
	 * Same as print5, except the gap between items is 12 px, which makes the step between items
	 * 42.
	 */
	public static Bitmap print6(String arg2, List<String> arg2_lisg_data) {
		Bitmap bitmap = null;
		Bitmap qrbitmap = null;
		int width = 720;
		int height = 320;
		bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint mPaint = new Paint();
		mPaint.setStrokeWidth(2);
		mPaint.setTextSize(40);
		List<String> list = StringUtil.autoSplit(arg2_lisg_data.get(0), mPaint,
				432 - 8);
		int x = 352;
		int y = 8 + 40;
		for (String str : list) {
			drawText(canvas, str, x, y, mPaint, 0);
			y += 40;
		}

		mPaint.setTextSize(30);
		list = StringUtil.autoSplit(arg2_lisg_data.get(1), mPaint, 456 - 8);
		x = 240 + 8;
		y = 104;
		for (String str : list) {
			drawText(canvas, str, x, y, mPaint, 0);
			y += 30;
		}
		list = StringUtil.autoSplit(arg2_lisg_data.get(2), mPaint, 456 - 8);
		x = 240 + 8;
		// 30 + 12 gives a 42 px step from the previous item's last baseline.
		y += 12;
		for (String str : list) {
			drawText(canvas, str, x, y, mPaint, 0);
			y += 30;
		}

		list = StringUtil.autoSplit(arg2_lisg_data.get(3), mPaint, 456 - 8);
		x = 240 + 8;
		y += 12;
		for (String str : list) {
			drawText(canvas, str, x, y, mPaint, 0);
			y += 30;
		}

		list = StringUtil.autoSplit(arg2_lisg_data.get(4), mPaint, 456 - 8);
		x = 240 + 8;
		y += 12;
		for (String str : list) {
			drawText(canvas, str, x, y, mPaint, 0);
			y += 30;
		}
		mPaint.setTextSize(26);
		list = StringUtil.autoSplit("资源标签", mPaint, 144 + 8);
		x = 600 + 8;
		y = 24 + 8;
		for (String str : list) { // 打印"资源标签"这几个文字
			drawText(canvas, str, x, y, mPaint, 0);
			y += 26;
		}

		// QRCode
		try {
			qrbitmap = createQRCode(arg2, 304, 304, 0);
		} catch (WriterException e1) {
			e1.printStackTrace();
		}
		if (qrbitmap != null) {
			x = -32;
			y = 56;
			canvas.drawBitmap(qrbitmap, x, y, null);

		}

		return rotate(bitmap, 90);
	}

	/**
	 * A 480x400 canvas with a 40 px item 0 at the top and items 1 to 3 at size 25 stacked from
	 * (104, 88). A 208 px QR code sits at (240, 208). It needs at least four items.
	 */
	public static Bitmap print7_2(String arg2, List<String> arg2_lisg_data) {
		Bitmap bitmap = null;
		Bitmap qrbitmap = null;
		int width = 480;
		int height = 400;
		bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint mPaint = new Paint();
		mPaint.setStrokeWidth(2);
		mPaint.setTextSize(40);
		List<String> list = StringUtil.autoSplit(arg2_lisg_data.get(0), mPaint,
				344);
		int x = 184;
		int y = 8 + 40;
		for (String str : list) {
			drawText(canvas, str, x, y, mPaint, 0);
			y += 40;
		}

		// 其余各项依次向下打印
		mPaint.setTextSize(25);
		list = StringUtil.autoSplit(arg2_lisg_data.get(1), mPaint, 344);
		x = 104;
		y = 88;
		for (String str : list) {
			drawText(canvas, str, x, y, mPaint, 0);
			y += 25;
		}
		// y is not reset, so each item starts one 25 px line below the last line of the item
		// before it, with no extra gap.
		list = StringUtil.autoSplit(arg2_lisg_data.get(2), mPaint, 344);
		x = 104;
		for (String str : list) {
			drawText(canvas, str, x, y, mPaint, 0);
			y += 25;
		}

		list = StringUtil.autoSplit(arg2_lisg_data.get(3), mPaint, 344);
		x = 104;
		for (String str : list) {
			drawText(canvas, str, x, y, mPaint, 0);
			y += 25;
		}

		// QRCode
		try {
			qrbitmap = createQRCode(arg2, 208, 208, 0);
		} catch (WriterException e1) {
			e1.printStackTrace();
		}
		if (qrbitmap != null) {
			x = 240;
			y = 208;
			canvas.drawBitmap(qrbitmap, x, y, null);

		}

		return rotate(bitmap, 90);
	}

	/**
	 * The same layout as print7_2 with one more stacked item, so it needs at least five items.
	 */
	public static Bitmap print8_2(String arg2, List<String> arg2_lisg_data) {
		Bitmap bitmap = null;
		Bitmap qrbitmap = null;
		int width = 480;
		int height = 400;
		bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint mPaint = new Paint();
		mPaint.setStrokeWidth(2);
		mPaint.setTextSize(40);
		List<String> list = StringUtil.autoSplit(arg2_lisg_data.get(0), mPaint,
				344);
		int x = 184;
		int y = 8 + 40;
		for (String str : list) {
			drawText(canvas, str, x, y, mPaint, 0);
			y += 40;
		}

		// 其余各项依次向下打印
		mPaint.setTextSize(25);
		list = StringUtil.autoSplit(arg2_lisg_data.get(1), mPaint, 344);
		x = 104;
		y = 88;
		for (String str : list) {
			drawText(canvas, str, x, y, mPaint, 0);
			y += 25;
		}
		list = StringUtil.autoSplit(arg2_lisg_data.get(2), mPaint, 344);
		x = 104;
		for (String str : list) {
			drawText(canvas, str, x, y, mPaint, 0);
			y += 25;
		}

		list = StringUtil.autoSplit(arg2_lisg_data.get(3), mPaint, 344);
		x = 104;
		for (String str : list) {
			drawText(canvas, str, x, y, mPaint, 0);
			y += 25;
		}
		// Item 4 continues below item 3. With many wrapped lines it can run into the QR code that
		// starts at y = 208.
		list = StringUtil.autoSplit(arg2_lisg_data.get(4), mPaint, 344);
		x = 104;
		for (String str : list) {
			drawText(canvas, str, x, y, mPaint, 0);
			y += 25;
		}

		// QRCode
		try {
			qrbitmap = createQRCode(arg2, 208, 208, 0);
		} catch (WriterException e1) {
			e1.printStackTrace();
		}
		if (qrbitmap != null) {
			x = 240;
			y = 208;
			canvas.drawBitmap(qrbitmap, x, y, null);

		}

		return rotate(bitmap, 90);
	}

	/**
	 * 38mm x 60mm label of the SC print screens, drawn across at 8 dots per mm and turned upright
	 * like the other labels. Kind 1 puts a QR code of code on the left with the text beside it;
	 * kind 2 puts the text on top and a CODE_128 barcode of code along the bottom.
	 */
	public static Bitmap Create38_60_SC(Context con, String code,
			List<String> textList, int kind) {
		int width = 480;
		int height = 304;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// The background is filled white here, whereas most other layouts leave the unpainted area
		// transparent.
		canvas.drawColor(Color.WHITE);
		Paint mPaint = new Paint();
		mPaint.setColor(Color.BLACK);
		mPaint.setAntiAlias(true);
		int textX = 8;
		int textWidth = width - 16;
		int textHeight = height - 16;
		// Any kind other than 1 takes the barcode branch. When code is null or empty, no code is
		// drawn, but the space set aside for it stays empty.
		if (kind == 1) {
			Bitmap qrbitmap = null;
			if (code != null && code.length() > 0) {
				try {
					qrbitmap = createQRCode(code, 200, 200, 0);
				} catch (WriterException e) {
					e.printStackTrace();
				}
			}
			if (qrbitmap != null) {
				// The QR code is centred vertically. At the requested 200 px it lands at y = (304
				// - 200) / 2 = 52.
				canvas.drawBitmap(qrbitmap, 0, (height - qrbitmap.getHeight()) / 2, null);
			}
			textX = 208;
			// The text column runs from x = 208 to 472, so it is 264 px wide beside the QR code.
			textWidth = width - textX - 8;
		} else {
			if (code != null && code.length() > 0) {
				// The barcode is 440 wide and 80 tall at (20, 208), so it ends at y = 288 and
				// leaves 16 px below it.
				Bitmap barbitmap = encodeAsBitmap(code, BarcodeFormat.CODE_128, width - 40, 80);
				if (barbitmap != null) {
					canvas.drawBitmap(barbitmap, 20, height - 96, null);
				}
			}
			// Text height is cut to 192 px so the text block stays above the barcode at 208.
			textHeight = height - 112;
		}
		// Picks the largest size from 12 to 30 at which each item wraps to at most two lines and
		// the whole block fits the text height with a 2 px gap.
		int fontSize = getFontSizeForMiddle(textList, mPaint, textWidth, textHeight, 2, 12, 30, 2);
		mPaint.setTextSize(fontSize);
		// The first baseline sits one font size below the 8 px top margin, so the tops of the
		// glyphs start near y = 8.
		float y = 8 + fontSize;
		for (int i = 0; i < textList.size(); i++) {
			List<String> list = getListItem(textList.get(i), mPaint, textWidth);
			for (int j = 0; j < list.size(); j++) {
				drawText(canvas, list.get(j), textX, y, mPaint, 0);
				y += fontSize + 2;
			}
		}
		return rotate(bitmap, 90);
	}

	/**
	 * Returns image turned by angle, with the canvas size swapped for 90 degrees. An angle of 0 or
	 * a null image returns the argument as it is.
	 */
	public static Bitmap rotate(Bitmap image, int angle) {
		if (angle == 0 || image == null) {
			return image;
		}
		Matrix matrix = new Matrix();
		matrix.setRotate(angle);
		Bitmap temp = null;
		try {
			temp = Bitmap.createBitmap(image, 0, 0, image.getWidth(),
					image.getHeight(), matrix, true);
			// The input is recycled only when a new bitmap was made, so callers must not use the
			// bitmap they passed in after this returns.
			if (image != temp) {
				image.recycle();
				image = temp;
			}
		} catch (OutOfMemoryError ex) {

		}
		// If the rotated copy runs out of memory, the unrotated original is returned and is not
		// recycled.
		return image;

	}

}
