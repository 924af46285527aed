/*
 * Turns label content into printer-ready byte items, each an ixvodorPrinterByteArrayHelper
 * carrying a width, a height, usually a left/top position, and a byte array. A lazily created
 * single instance offers four public entry points. A background bitmap is rotated, scaled and cut
 * into 200-row slices at 8 pixels per byte. Template blocks are drawn one by one into their own
 * bitmaps, or emitted as GB18030 text when every block allows it. All blocks can also be composed
 * onto one page bitmap that is packed in 16-pixel groups and passed through
 * ContextListAdapter.compress. Each public method turns any exception into a printed message and a
 * null result.
 */
package com.ixvodor.wewinprinter_api;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.minilzo.common.ContextListAdapter;

class ixvodorPrinterDotArrayHelper {
    /**
     * Shared instance, created on the first getInstance call; volatile so the double-checked lock
     * in getInstance publishes a fully built object to other threads.
     */
    private volatile static ixvodorPrinterDotArrayHelper instance = null;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private ixvodorPrinterDotArrayHelper() {
    }

    //四舍五入保留指定位数
    private BigDecimal MathFloat(float value, int scale) {
        // Goes through String.valueOf so the float's shortest decimal text is rounded, not its
        // binary expansion. HALF_UP rounds halves away from zero: 2.5f gives 3 and -2.5f gives -3.
        // With scale 0 the BigDecimal string has no decimal point, which lets callers feed it
        // straight to Integer.parseInt: 100 * 1.5f = 150.0 becomes "150".
        return new BigDecimal(String.valueOf(value)).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    //按左右边界将像素转换为点阵字节，每16位一组，两个字节交换存放
    private byte[] getBitmapByteArray(int[] pixels, int rowCount, int width, int rowBytes, int leftSpace, int rightLimit) {
        // A negative left bound is treated as column 0. Bits are grouped by counting from this
        // column, so callers pass a multiple of 16 to keep each group on whole byte pairs.
        int startColumn = leftSpace < 0 ? 0 : leftSpace;
        // The right bound can never run past the row width, so a bound rounded up beyond the image
        // is cut back here.
        if (rightLimit > width) {
            rightLimit = width;
        }

        // One zeroed row of rowBytes per pixel row; columns outside [startColumn, rightLimit) are
        // never written and stay 0.
        byte[] bytearray = new byte[rowBytes * rowCount];

        for (int i = 0; i < rowCount; i++) {

            String binStr1 = "";

            // Bits for the current 16-pixel group collect in binStr1 and are flushed whenever the
            // string reaches 16 characters.
            for (int j = startColumn; j < rightLimit; j++) {
                int index = i * width + j;
                if (index > pixels.length) {
                    break;
                }
                int color = pixels[index];

                // The mask keeps the sign bit for alpha of 0x80 or more, and >> sign-extends it.
                // The later a << 24 keeps only the low 8 bits of a, so the original alpha byte
                // comes back unchanged in the top byte of gray.
                int a = (color & 0xff000000) >> 24;
                int r = (color & 0xff0000) >> 16;
                int gr = (color & 0xff00) >> 8;
                int b = color & 0xff;

                // Each colour channel is snapped to 0 or 255 at a threshold of 128; alpha is left
                // as read.
                r = r >= 128 ? 255 : 0;
                gr = gr >= 128 ? 255 : 0;
                b = b >= 128 ? 255 : 0;
                int gray = a << 24 | r << 16 | gr << 8 | b;

                // A bit is 0 only for a fully opaque pixel whose three channels are all at least
                // 128, or for a pixel whose alpha and channels all become 0. Everything else
                // prints a dot: opaque black 0xFF000000 gives 1, opaque white gives 0, and
                // half-transparent white gives 1.
                if (gray != 0x00000000 && gray != 0xffffffff) {
                    binStr1 += "1";
                } else {
                    binStr1 += "0";
                }

                // Padding only happens at the image's last column. A row whose final group is
                // short is filled with zero bits so it still flushes as a full pair of bytes.
                if (j == width - 1 && binStr1.length() < 16) {
                    //末尾补位
                    int padCount = 16 - binStr1.length();
                    for (int cd = 0; cd < padCount; cd++) {
                        binStr1 += "0";
                    }
                }

                if (binStr1.length() == 16) {
                    String firstByte = binStr1.substring(0, 8);
                    String secondByte = binStr1.substring(8, 16);
                    // The index is ceil((j+1)/8) - 1 within the row, which is the byte holding
                    // column j. At the end of a group, j = 15 gives (22/8*8 + 1)/8 - 1 = 1, and j
                    // = 31 gives 3. Adding rowBytes * i moves to row i.
                    int byteIndex = ((j + 7) / 8 * 8 + 1) / 8 - 1 + rowBytes * i;
                    bytearray[byteIndex] = (byte) (Integer.parseInt(firstByte, 2) & 0xff);
                    // The two halves are stored swapped: columns 0-7 of the group go to the higher
                    // index and columns 8-15 to the one before it. For j = 15, bytes 1 and 0
                    // receive the first and second halves.
                    bytearray[byteIndex - 1] = (byte) (Integer.parseInt(secondByte, 2) & 0xff);

                    // Clearing the buffer starts the next 16-column group from an empty bit
                    // string.
                    binStr1 = "";
                }
            }
        }
        return bytearray;
    }

    /**
     * Double-checked locking. The unsynchronised test skips the lock once the instance exists, and
     * the second test inside the lock stops two racing threads from each building one.
     */
    public static ixvodorPrinterDotArrayHelper getInstance() {
        if (instance == null) {
            synchronized (ixvodorPrinterDotArrayHelper.class) {
                if (instance == null) {
                    instance = new ixvodorPrinterDotArrayHelper();
                }
            }
        }
        return instance;
    }

    private Rect getNewBlockRect(Rect rect1, Rect rect2) {
        // Starts as an empty rectangle, so any failed or skipped intersection returns an area that
        // isEmpty() reports as empty.
        Rect newRect = new Rect(0, 0, 0, 0);
        try {
            // Rect.setIntersect changes newRect only when the two rectangles overlap. Disjoint or
            // empty inputs leave it at (0,0,0,0). A null argument throws and is caught below.
            if (!rect1.isEmpty() && !rect2.isEmpty()) {
                newRect.setIntersect(rect1, rect2);
            }
        } catch (Exception err) {
            // The exception is swallowed after logging; the caller still gets the empty rectangle.
            System.out.println("获取块在模板中的区域异常，原因：" + err.getMessage());
        }

        return newRect;
    }

    /**
     * Rotates the whole background bitmap by the template direction, scales it, and returns it as
     * 200-row slices. Each slice is packed 8 pixels per byte, leftmost pixel in the high bit, and
     * carries the shifted top-left where it belongs.
     */
    public ArrayList<ixvodorPrinterByteArrayHelper> getDotArrayFromByteByBackground(
            Bitmap bitmap,
            int imageWidth,
            int imageHeight,
            int imageDirection,
            float widthScale,
            float heightScale
    ) {
        try {
            ArrayList<ixvodorPrinterByteArrayHelper> dotItems = new ArrayList<>();
            int templateWidth = 0;
            int templateHeight = 0;

            // Directions 1 and 3 are quarter turns, so width and height swap scales: the image
            // width is multiplied by heightScale and the height by widthScale.
            if (imageDirection != 1 && imageDirection != 3) {
                templateWidth = Integer.parseInt(MathFloat(imageWidth * widthScale, 0) + "");
                templateHeight = Integer.parseInt(MathFloat(imageHeight * heightScale, 0) + "");
            } else {
                templateWidth = Integer.parseInt(MathFloat(imageWidth * heightScale, 0) + "");
                templateHeight = Integer.parseInt(MathFloat(imageHeight * widthScale, 0) + "");
            }


            Paint p = new Paint();
            p.setStrokeWidth(1);
            p.setAntiAlias(false);
            p.setStyle(Paint.Style.FILL);

            // The background block covers the whole template, so its size starts as the template
            // size and its origin as (0,0). Rounding an int through MathFloat returns it
            // unchanged.
            int blockWidth = Integer.parseInt(MathFloat(templateWidth, 0) + "");
            int blockHeight = Integer.parseInt(MathFloat(templateHeight, 0) + "");
            int blockLeft = Integer.parseInt(MathFloat(0, 0) + "");
            int blockTop = Integer.parseInt(MathFloat(0, 0) + "");


            // With blockLeft and blockTop at 0 these scalings leave the origin at 0 in both
            // branches, and the sizes are re-rounded unchanged.
            if (imageDirection != 1 && imageDirection != 3) {
                blockWidth = Integer.parseInt(MathFloat(blockWidth, 0) + "");
                blockHeight = Integer.parseInt(MathFloat(blockHeight, 0) + "");
                blockLeft = Integer.parseInt(MathFloat(blockLeft * widthScale, 0) + "");
                blockTop = Integer.parseInt(MathFloat(blockTop * heightScale, 0) + "");
            } else {
                blockWidth = Integer.parseInt(MathFloat(blockWidth, 0) + "");
                blockHeight = Integer.parseInt(MathFloat(blockHeight, 0) + "");
                blockLeft = Integer.parseInt(MathFloat(blockLeft * heightScale, 0) + "");
                blockTop = Integer.parseInt(MathFloat(blockTop * widthScale, 0) + "");
            }

            float blockRotation = 0.0f;
            // Rounds up to the next multiple of 8, e.g. 101 + 7 - 108 % 8 = 104, while a value
            // already divisible by 8 stays as it is.
            blockWidth = blockWidth + (8 - 1) - (blockWidth + (8 - 1)) % 8;
            blockHeight = blockHeight + (8 - 1) - (blockHeight + (8 - 1)) % 8;

            //取终点坐标（旋转后的终点坐标）
            switch (imageDirection) {
                // Only directions 1, 2 and 3 rotate (90, 180, 270 degrees); 0 or any other value
                // leaves the rotation at 0.
                case 1://90
                    blockRotation = 90;
                    break;
                case 2://180
                    blockRotation = 180;
                    break;
                case 3://270
                    blockRotation = 270;
                    break;
            }

            int[] pointA = new int[]{blockLeft, blockTop};
            // pointA to pointD are the block's top-left after the template is turned 0, 270, 180
            // and 90 degrees. Each subtracts the block's extent, swapped for quarter turns, from
            // the template size. With origin (0,0) and templateWidth 400, blockHeight 304 and
            // rotation 270, pointB is (0, 96).
            int[] pointB = new int[]{blockTop, (templateWidth - blockLeft - (blockRotation == 90 || blockRotation == 270 ? blockHeight : blockWidth))};
            int[] pointC = new int[]{(templateWidth - blockLeft - (blockRotation == 90 || blockRotation == 270 ? blockHeight : blockWidth)), (templateHeight - blockTop - (blockRotation == 90 || blockRotation == 270 ? blockWidth : blockHeight))};
            int[] pointD = new int[]{(templateHeight - blockTop - (blockRotation == 90 || blockRotation == 270 ? blockWidth : blockHeight)), blockLeft};

            //位图块旋转
            Matrix blockMatrix = new Matrix();
            // The pivot is the bitmap centre, in integer pixels. createBitmap then translates the
            // result so the rotated image starts at (0,0) with width and height swapped for 90 and
            // 270.
            blockMatrix.setRotate(blockRotation, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            Bitmap blockNewBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), blockMatrix, true);

            //缩放块
            if (widthScale != 1 || heightScale != 1) {
                // Scaling happens after rotation, so widthScale always applies to the rotated
                // bitmap's horizontal axis. Both sizes are rounded half-up through MathFloat.
                blockNewBitmap = Bitmap.createScaledBitmap(blockNewBitmap, Integer.parseInt(MathFloat(blockNewBitmap.getWidth() * widthScale, 0) + ""), Integer.parseInt(MathFloat(blockNewBitmap.getHeight() * heightScale, 0) + ""), true);
            }
            //图片块矩阵算法，块的起始点坐标（原点坐标）按模板旋转的角度转成旋转后的终点坐标
            String blockItemPostion = "";
            // Picks the corner that matches the direction and keeps it as "x_y" text, which is
            // parsed back for each slice.
            switch (imageDirection) {
                case 1://90
                    blockItemPostion = pointD[0] + "_" + pointD[1];
                    break;
                case 2://180
                    blockItemPostion = pointC[0] + "_" + pointC[1];
                    break;
                case 3://270
                    blockItemPostion = pointB[0] + "_" + pointB[1];
                    break;
                default://0
                    blockItemPostion = pointA[0] + "_" + pointA[1];
                    break;
            }
            // The output canvas uses the unswapped template axes, so quarter-turn directions swap
            // width and height back.
            int templateOriginWidth = (imageDirection == 1 || imageDirection == 3) ? templateHeight : templateWidth;
            int templateOriginHeight = (imageDirection == 1 || imageDirection == 3) ? templateWidth : templateHeight;

            //计算出画布的宽和长（得用原点坐标和位图块旋转后合计的坐标区域范围进行算法）
            templateOriginWidth = ((blockNewBitmap.getWidth() > templateOriginWidth) ? templateOriginWidth : blockNewBitmap.getWidth());
            templateOriginHeight = ((blockNewBitmap.getHeight() > templateOriginHeight) ? templateOriginHeight : blockNewBitmap.getHeight());


            // Bytes per row is ceil(width / 8); e.g. a width of 203 needs 26 bytes, the last
            // holding 3 pixels and 5 padding bits.
            int templateOriginWidthRow = templateOriginWidth / (8);//x/8
            if (templateOriginWidth % (8) > 0) {
                templateOriginWidthRow += 1;
            }

            //计算行数
            int templateRowCount = templateOriginHeight / (200);

            // Any remainder rows add one final, shorter slice; a height of 450 gives slices of
            // 200, 200 and 50.
            if (templateOriginHeight % (200) > 0) {
                templateRowCount += 1;
            }

            for (int x = 0; x < templateRowCount; x++) {

                // All slices are 200 rows except the last, which takes what remains: with 450
                // rows, x = 2 gives 450 - 400 = 50.
                int rowHeigth = (x == templateRowCount - 1) ? ((templateOriginHeight - (x * 200))) : 200;

                byte[] bytearray = new byte[templateOriginWidthRow * rowHeigth];

                int[] pixels = new int[templateOriginWidth * rowHeigth];

                // The stride equals the clamped width, so the pixels array holds rowHeigth rows
                // packed edge to edge, starting at row x * 200 of the bitmap.
                blockNewBitmap.getPixels(pixels, 0, templateOriginWidth, 0, x * 200, templateOriginWidth, rowHeigth);//读取当前切片的ARGB信息;

                for (int i = 0; i < rowHeigth; i++) {

                    String binStr1 = "";

                    // Both limits stop the scan at the slice's end and at the row width, whichever
                    // comes first.
                    for (int j = 0; (i * templateOriginWidth + j) < pixels.length && j < templateOriginWidth; j++) {
                        int color = pixels[i * templateOriginWidth + j];

                        int a = (color & 0xff000000) >> 24;
                        int r = (color & 0xff0000) >> 16;
                        int gr = (color & 0xff00) >> 8;
                        int b = color & 0xff;

                        r = r >= 128 ? 255 : 0;
                        gr = gr >= 128 ? 255 : 0;
                        b = b >= 128 ? 255 : 0;
                        // Same test as in getBitmapByteArray: only opaque light pixels and
                        // all-zero pixels give a 0 bit.
                        int gray = a << 24 | r << 16 | gr << 8 | b;

                        if (gray != 0x00000000 && gray != 0xffffffff) {
                            binStr1 += "1";
                        } else {
                            binStr1 += "0";
                        }

                        // On the row's last column a short byte is padded with zero bits on the
                        // right, so a width of 10 ends with "01" + "000000".
                        if (j == templateOriginWidth - 1 && binStr1.length() < 8) {
                            //末尾补位
                            int padCount = 8 - binStr1.length();
                            for (int cd = 0; cd < padCount; cd++) {
                                binStr1 += "0";
                            }
                        }


                        if (binStr1.length() == 8) {
                            // The first pixel of the 8 becomes the most significant bit.
                            int bgByteValue = Integer.parseInt(binStr1, 2);

                            //当前行的字节起始位置
                            int byteCount = (templateOriginWidthRow * i);
                            int[] offset = new int[1];
                            offset[0] = byteCount;

                            int calj = j;
                            // calj2 is j + 7 rounded down to a multiple of 8, so calj3 is
                            // ceil((j+1)/8) - 1 plus the row offset. For j = 7 that is 0, for j =
                            // 15 it is 1, and for the padded j = 9 of a 10-wide row it is 1.
                            int calj2 = calj + 7 - ((calj + 7) % 8);
                            int calj3 = (calj2 + 1) / 8 - 1 + offset[0];
                            bytearray[calj3] = (byte) (bgByteValue & 0xff);

                            binStr1 = "";
                        }

                    }
                }
                // Each slice becomes one item sized to the clamped canvas width and the slice
                // height.
                ixvodorPrinterByteArrayHelper t = new ixvodorPrinterByteArrayHelper();
                t.setWidth(templateOriginWidth);
                t.setHeight(rowHeigth);
                // The stored position is split back into x and y; the limit of 2 keeps a negative
                // y intact.
                String[] start_r = blockItemPostion.split("_", 2);

                int ex = Integer.parseInt(start_r[0]);
                int ey = Integer.parseInt(start_r[1]);
                // Later slices sit 200 rows further down per slice index; negative coordinates are
                // then clamped to 0.
                ey = ey + x * 200;

                if (ex < 0) {
                    ex = 0;
                }
                t.setLeft(ex);

                if (ey < 0) {
                    ey = 0;
                }
                t.setTop(ey);
                t.setByteArray(bytearray);
                dotItems.add(t);
            }
            // The rotated or scaled working bitmap is freed once all slices have been packed.
            if (blockNewBitmap != null && !blockNewBitmap.isRecycled()) {
                //回收图片资源
                blockNewBitmap.recycle();
            }
            return dotItems;
        } catch (Exception ex) {
            // Any failure is logged, and the method falls through to return null instead of a
            // partial list.
            System.out.println("生成背景点阵内容异常，原因：" + ex.toString());
        }

        return null;
    }

    /**
     * Renders each template block into its own white bitmap, rotates and crops it to the template,
     * then turns it by the template direction. Once every block is processed, each result is
     * packed into one 8-pixels-per-byte item whose left edge is snapped to a multiple of 8.
     */
    public ArrayList<ixvodorPrinterByteArrayHelper> getDotArrayFromByteByBlock(
            ixvodorPrinterLabelParamHelper templateParam,
            int imageWidth,
            int imageHeight,
            int imageDirection,
            float widthScale,
            float heightScale,
            boolean isMonoPrinter
    ) {
        try {
            ArrayList<ixvodorPrinterByteArrayHelper> dotItems = new ArrayList<>();

            ArrayList<Bitmap> blocks = new ArrayList<>();
            ArrayList<String> blockItems = new ArrayList<>();
            int imgMaxWidth = 0;
            int imgMaxHeight = 0;

            // Template size in output pixels; quarter-turn directions apply heightScale to the
            // width and widthScale to the height.
            if (imageDirection != 1 && imageDirection != 3) {
                imgMaxWidth = Integer.parseInt(MathFloat(imageWidth * widthScale, 0) + "");
                imgMaxHeight = Integer.parseInt(MathFloat(imageHeight * heightScale, 0) + "");
            } else {
                imgMaxWidth = Integer.parseInt(MathFloat(imageWidth * heightScale, 0) + "");
                imgMaxHeight = Integer.parseInt(MathFloat(imageHeight * widthScale, 0) + "");
            }

            // blocks and blockItems grow together, one bitmap and one "x_y" position per block
            // that survives the checks below.
            for (int cl = 0; cl < templateParam.getBlockParamList().size(); cl++) {
                ixvodorPrinterBlockParamHelper block = templateParam.getBlockParamList().get(cl);

                Paint p = block.getPaint();

                // Block geometry is divided by the template's scale multiple before any printer
                // scaling; rotation is reduced modulo 360, and a negative rotation stays negative.
                float blockRotation = block.getRotation() % 360;
                float blockWidth = block.getWidth() / templateParam.getScaleMultiple();
                float blockHeight = block.getHeight() / templateParam.getScaleMultiple();
                float blockLeft = block.getLeft() / templateParam.getScaleMultiple();
                float blockTop = block.getTop() / templateParam.getScaleMultiple();

                // A text block with no lines is skipped entirely; otherwise its width grows to the
                // widest measured line, so text never gets cut off on the right.
                if (block.getViewType() == ixvodorPrinterBlockParamHelper.ViewTypeEnum.text) {
                    String[] texts = block.getBlockTextParamList();
                    if (texts == null) {
                        continue;
                    }

                    //块宽度根据文字行的最长宽度重新分配
                    for (String str : texts) {

                        float currentTextWidth = p.measureText(str);

                        blockWidth = currentTextWidth > blockWidth ? currentTextWidth : blockWidth;
                    }

                }

                // The block's own scale factors are used only for image blocks, to size the bitmap
                // inside the block.
                float blockWidthScale = block.getWidthScale();
                float blockHeightScale = block.getHeightScale();

                // Rounding half-up happens before scaling, so sub-pixel block geometry is resolved
                // at template scale first.
                int roundBlockWidth = Integer.parseInt(MathFloat(blockWidth, 0) + "");
                int roundBlockHeight = Integer.parseInt(MathFloat(blockHeight, 0) + "");
                int roundBlockLeft = Integer.parseInt(MathFloat(blockLeft, 0) + "");
                int roundBlockTop = Integer.parseInt(MathFloat(blockTop, 0) + "");

                int blockX;
                int blockY;
                if (imageDirection != 1 && imageDirection != 3) {
                    // The origin is scaled with the same axis swap as the template size, keeping
                    // block and template in one coordinate space.
                    blockX = Integer.parseInt(MathFloat(roundBlockLeft * widthScale, 0) + "");
                    blockY = Integer.parseInt(MathFloat(roundBlockTop * heightScale, 0) + "");
                } else {
                    blockX = Integer.parseInt(MathFloat(roundBlockLeft * heightScale, 0) + "");
                    blockY = Integer.parseInt(MathFloat(roundBlockTop * widthScale, 0) + "");
                }

                // Whether the block's own axes are swapped depends on the combined angle. A
                // 90-degree block in direction 0 (total 90) swaps its scales, but the same block
                // in direction 1 (total 180) does not.
                int tmpBlockWidth = ((blockRotation + 90 * imageDirection) % 360 == 90 || (blockRotation + 90 * imageDirection) % 360 == 270) ? Integer.parseInt(MathFloat(roundBlockWidth * heightScale, 0) + "") : Integer.parseInt(MathFloat(roundBlockWidth * widthScale, 0) + "");
                int tmpBlockHeight = ((blockRotation + 90 * imageDirection) % 360 == 90 || (blockRotation + 90 * imageDirection) % 360 == 270) ? Integer.parseInt(MathFloat(roundBlockHeight * widthScale, 0) + "") : Integer.parseInt(MathFloat(roundBlockHeight * heightScale, 0) + "");

                //位图块绘图
                Bitmap blockNewBitmap = Bitmap.createBitmap(tmpBlockWidth, tmpBlockHeight, Bitmap.Config.ARGB_8888);
                // The bitmap starts opaque white, so anything not drawn reads as 0 bits when
                // packed.
                Canvas blockCanvas = new Canvas(blockNewBitmap);
                //白板
                blockCanvas.drawColor(Color.WHITE);

                // Drawing below happens in unscaled block units, and the canvas scale maps it onto
                // the scaled bitmap, with axes swapped when the combined angle is a quarter turn.
                if ((blockRotation + 90 * imageDirection) % 360 == 90 || (blockRotation + 90 * imageDirection) % 360 == 270) {
                    blockCanvas.scale(heightScale, widthScale);
                } else {
                    blockCanvas.scale(widthScale, heightScale);
                }

                if (block.getViewType() == ixvodorPrinterBlockParamHelper.ViewTypeEnum.text) {
                    try {
                        String[] texts = block.getBlockTextParamList();
                        if (texts == null) {
                            continue;
                        }

                        Paint.FontMetrics fm = p.getFontMetrics();
                        //获取文本行数
                        int line_r = (int) Math.round(roundBlockHeight / (fm.descent - fm.ascent + fm.leading));
                        line_r = line_r < 1 ? 1 : line_r;
                        line_r = line_r > texts.length ? texts.length : line_r;

                        // Each text row gets an equal share of the block height, using integer
                        // division.
                        Rect rect = new Rect(0, 0, roundBlockWidth, roundBlockHeight / line_r);
                        // 计算baseline

                        float baseline = rect.top + (rect.bottom - rect.top - fm.bottom + fm.top) / 2 - fm.top;
                        // baseline centres the glyph box vertically in the first row. spacingMult
                        // is what remains below it, so baseline + spacingMult equals one row
                        // height, and each later row sits exactly one row lower.
                        float spacingMult = (float) (rect.height() - (baseline));

                        float rowStartY = baseline;
                        float rowStartX = 0;

                        for (int i = 0; i < line_r; i++) {
                            String copyText = (block.getBlockTextParamList())[i];

                            if (copyText == null) {
                                continue;
                            }

                            // CENTER and RIGHT move the x anchor to the block's middle or right
                            // edge. Any other alignment keeps the x from the previous line, which
                            // starts at 0.
                            switch (block.getPaintTextAlign()) {
                                case CENTER:
                                    rowStartX = roundBlockWidth / 2;
                                    break;
                                case RIGHT:
                                    rowStartX = roundBlockWidth;
                                    break;
                                default:
                                    break;
                            }

                            blockCanvas.drawText(copyText, rowStartX, rowStartY, p);

                            // Advances by exactly rect.height(); with a row height of 30 and a
                            // first baseline at 22, lines are drawn at 22, 52, 82.
                            rowStartY += (baseline + spacingMult);
                        }
                    } catch (Exception e) {
                        System.out.println("重写文本至图片异常，原因：" + e.toString());
                    }
                }

                // Any view type whose name ends in "line" is drawn as a stroke: rectangle_line as
                // a closed frame, every other one as a single horizontal line along the top.
                if (block.getViewType().toString().endsWith("line")) {
                    try {
                        Paint lineBt = new Paint();
                        lineBt.setStrokeWidth(block.getLineWidth());
                        lineBt.setAntiAlias(true);
                        lineBt.setStyle(Paint.Style.STROKE);

                        // Lines are inset by half the stroke width, so a stroke centred on the
                        // path stays inside the bitmap on the top and left.
                        float lineOffset = block.getLineWidth() / 2.0f;
                        Path path = new Path();
                        if (block.getViewType() == ixvodorPrinterBlockParamHelper.ViewTypeEnum.rectangle_line) {
                            //画框：上边线、右边线、下边线、左边线
                            path.moveTo(0, lineOffset);
                            // The frame runs top, right, bottom, left. The bottom y of h + o - 2o
                            // simplifies to h - o, mirroring the top inset.
                            path.lineTo(tmpBlockWidth - lineOffset, lineOffset);//x1减lineOffset,避免线加粗后越界
                            path.lineTo(tmpBlockWidth - lineOffset, tmpBlockHeight + lineOffset - lineOffset * 2);
                            path.lineTo(lineOffset, tmpBlockHeight + lineOffset - lineOffset * 2);
                            path.lineTo(lineOffset, lineOffset);
                        } else {
                            //画单线
                            path.moveTo(0, lineOffset);
                            path.lineTo(tmpBlockWidth, lineOffset);
                        }
                        blockCanvas.drawPath(path, lineBt);

                    } catch (Exception e) {
                        System.out.println("重绘线、线框至图片异常，原因：" + e.toString());
                    }
                }


                // Image blocks draw the block's bitmap centred in the block area.
                if (block.getViewType() == ixvodorPrinterBlockParamHelper.ViewTypeEnum.image) {

                    Paint imgBackPt = new Paint();
                    imgBackPt.setStrokeWidth(1);
                    imgBackPt.setAntiAlias(true);
                    imgBackPt.setStyle(Paint.Style.FILL);

                    Bitmap bitmap = block.getBitmap();

                    // A missing bitmap drops the whole block from the output.
                    if (bitmap == null) {
                        continue;
                    }

                    try {
                        Matrix matrix = new Matrix();
                        // The bitmap is scaled by the block's own scale divided by the template
                        // multiple before being placed in the block.
                        matrix.postScale(blockWidthScale / templateParam.getScaleMultiple(), blockHeightScale / templateParam.getScaleMultiple());

                        //图片居中绘制
                        float translate_x = (roundBlockWidth - (bitmap.getWidth() / templateParam.getScaleMultiple())) / 2.0f;
                        float translate_y = (roundBlockHeight - (bitmap.getHeight() / templateParam.getScaleMultiple())) / 2.0f;
                        // The offset centres the bitmap at template scale: a 100-wide block and a
                        // 160-wide bitmap with multiple 2 give (100 - 80) / 2 = 10.
                        matrix.postTranslate(translate_x, translate_y);
                        blockCanvas.drawBitmap(bitmap, matrix, imgBackPt);

                        //参照点回移
                        matrix.postTranslate(-translate_x, -translate_y);
                    } catch (Exception e) {
                        System.out.println("重写图像至图片异常，原因：" + e.toString());
                        continue;
                    } finally {
                        //回收图片资源
                        if (!bitmap.isRecycled()) {
                            // The block's source bitmap is recycled here whether drawing succeeded
                            // or failed, so that block's bitmap can't be drawn again.
                            bitmap.recycle();
                        }
                    }
                }


                //位图块旋转
                Matrix blockMatrix = new Matrix();
                // Rotates about the block centre; with filtering on, non-right angles grow the
                // bounding box and fill the new corners transparent.
                blockMatrix.setRotate(blockRotation, blockNewBitmap.getWidth() / 2, blockNewBitmap.getHeight() / 2);
                Bitmap blockRotateNewBitmap = Bitmap.createBitmap(blockNewBitmap, 0, 0, blockNewBitmap.getWidth(), blockNewBitmap.getHeight(), blockMatrix, true);

                //算出块在模板中的区域（矩形），并将图片铺在该区域中
                Rect mai = new Rect(0, 0, imgMaxWidth, imgMaxHeight);//主区域，即图片的位置
                // The block's area in the template is its rotated size placed at (blockX, blockY),
                // intersected with the template bounds. Parts outside the template are cut off,
                // and a block lying wholly outside gives an empty rectangle.
                mai = getNewBlockRect(mai, new Rect(blockX, blockY, (blockRotateNewBitmap.getWidth() + blockX), (blockRotateNewBitmap.getHeight() + blockY)));
                //计算当前位图块与模板的交集区域，如不超过模板区域的长宽则输出，如超过区域则进行裁剪
                if (mai.isEmpty()) {
                    //位图块回收
                    if (!blockRotateNewBitmap.isRecycled()) {
                        //回收图片资源
                        blockRotateNewBitmap.recycle();
                    }
                    continue;
                }

                // The crop starts inside the block by how far the intersection moved. For blockX =
                // -10 and a width of 50, mai.left is 0, so columns 10-49 are kept.
                Bitmap newImg = Bitmap.createBitmap(blockRotateNewBitmap, mai.left - blockX, mai.top - blockY, mai.width(), mai.height(), null, true);

                //位图块回收
                if (blockRotateNewBitmap != null && !blockRotateNewBitmap.isRecycled()) {
                    //回收图片资源
                    blockRotateNewBitmap.recycle();
                }

                //块坐标旋转，使坐标值与图像方向保持正确一致
                //位图坐标旋转，确保坐标点能定位在图像平面中正确的位置
                Matrix imageMatrix = new Matrix();
                // The cropped block is turned by the template direction so its pixels match the
                // rotated output frame.
                imageMatrix.setRotate(90 * imageDirection, newImg.getWidth() / 2, newImg.getHeight() / 2);
                Bitmap imageBitmap = Bitmap.createBitmap(newImg, 0, 0, newImg.getWidth(), newImg.getHeight(), imageMatrix, true);
                //取终点坐标
                int[] pointA = new int[]{blockX < 0 ? 0 : blockX, blockY < 0 ? 0 : blockY};
                // Corner positions for the template's 0, 270, 180 and 90 degree turns, using the
                // clamped origin and the cropped size. With imgMaxHeight 300, origin (20, 40) and
                // a 50x30 crop, pointD is (300 - 40 - 30, 20) = (230, 20).
                int[] pointB = new int[]{blockY < 0 ? 0 : blockY, imgMaxWidth - (blockX < 0 ? 0 : blockX) - mai.width()};
                int[] pointC = new int[]{imgMaxWidth - (blockX < 0 ? 0 : blockX) - mai.width(), imgMaxHeight - (blockY < 0 ? 0 : blockY) - mai.height()};
                int[] pointD = new int[]{imgMaxHeight - (blockY < 0 ? 0 : blockY) - mai.height(), blockX < 0 ? 0 : blockX};
                // Prints the four candidate corners to standard output for each block.
                System.out.println("a1:" + pointA[0] + "===" + pointA[1]);
                System.out.println("a2:" + pointB[0] + "===" + pointB[1]);
                System.out.println("a3:" + pointC[0] + "===" + pointC[1]);
                System.out.println("a4:" + pointD[0] + "===" + pointD[1]);
                //图片块矩阵算法，块的起始点坐标（原点坐标）按模板旋转的角度转成旋转后的终点坐标
                switch (imageDirection) {
                    case 1://90
                        blockItems.add(pointD[0] + "_" + pointD[1]);
                        break;
                    case 2://180
                        blockItems.add(pointC[0] + "_" + pointC[1]);
                        break;
                    case 3://270
                        blockItems.add(pointB[0] + "_" + pointB[1]);
                        break;
                    default://0
                        blockItems.add(pointA[0] + "_" + pointA[1]);
                        break;
                }

                // Added last in the iteration, after every skip, so index cx in blocks always
                // pairs with index cx in blockItems.
                blocks.add(imageBitmap);
            }

            // The frame that bitmaps are clamped to; quarter-turn directions swap the template
            // width and height back.
            int templateOriginWidth = (imageDirection == 1 || imageDirection == 3) ? imgMaxHeight : imgMaxWidth;
            int templateOriginHeight = (imageDirection == 1 || imageDirection == 3) ? imgMaxWidth : imgMaxHeight;
            for (int cx = 0; cx < blocks.size(); cx++) {
                Bitmap item = blocks.get(cx);
                // Each bitmap is clamped to the frame, so wider or taller results are cut at the
                // right or bottom.
                int itemWidth = ((item.getWidth() > templateOriginWidth) ? templateOriginWidth : item.getWidth());
                int itemHeight = ((item.getHeight() > templateOriginHeight) ? templateOriginHeight : item.getHeight());

                // Bytes per row = ceil(itemWidth / 8).
                int templateOriginWidthRow = itemWidth / (8);//x/8
                if (itemWidth % (8) > 0) {
                    templateOriginWidthRow += 1;
                }

                //计算行数
                int templateRowCount = itemHeight / itemHeight;

                // itemHeight / itemHeight is 1 with no remainder, so each block becomes a single
                // slice of its full height. An itemHeight of 0 throws here, and the outer catch
                // then returns null.
                if (itemHeight % itemHeight > 0) {
                    templateRowCount += 1;
                }

                for (int x = 0; x < templateRowCount; x++) {

                    int rowHeigth = (x == templateRowCount - 1) ? (itemHeight - (x * itemHeight)) : itemHeight;

                    // Copies the clamped region from the top of the block bitmap into its own
                    // bitmap for packing.
                    Bitmap temBg = Bitmap.createBitmap(item,
                            0, (x * itemHeight),
                            itemWidth, rowHeigth);


                    String blockItemPostion = blockItems.get(cx);
                    String[] rl = blockItemPostion.split("_", 2);
                    // On mono printers the left edge moves 16 pixels left before clamping and
                    // alignment.
                    int ex = Integer.parseInt(rl[0]) - (isMonoPrinter ? 16 : 0);//单色打印机x轴起点坐标左移16
                    int ey = Integer.parseInt(rl[1]);
                    //x、y轴起点坐标的负数自动转换为0
                    ex = ex < 0 ? 0 : ex;

                    //x轴起点坐标补位到8的位数（经过原点坐标、模板、块结合的坐标算法x轴必定是参差不齐的，针对于x坐标本身补位到8的整数倍）
                    if (ex % 8 > 0) {
                        // x is snapped to the nearest multiple of 8, with remainders of 4 and
                        // above rounding up: 13 becomes 16 and 11 becomes 8. x was clamped first,
                        // so the remainder is never negative.
                        ex = ex % 8 >= 4 ? (ex + 7) / 8 * 8 : ex - ex % 8;
                    }

                    // Negative y becomes 0; the x * itemHeight term is 0 for the single slice.
                    ey = (ey < 0 ? 0 : ey) + x * itemHeight;

                    byte[] bytearray = new byte[templateOriginWidthRow * rowHeigth];

                    int[] pixels = new int[itemWidth * rowHeigth];

                    // Reads the whole slice with the clamped width as stride, so rows sit edge to
                    // edge in pixels.
                    temBg.getPixels(pixels, 0, itemWidth, 0, 0, itemWidth, temBg.getHeight());//读取当前切片的ARGB信息;

                    for (int i = 0; i < rowHeigth; i++) {

                        String binStr1 = "";

                        for (int j = 0; (i * itemWidth + j) < pixels.length && j < itemWidth; j++) {
                            int color = pixels[i * itemWidth + j];

                            int a = (color & 0xff000000) >> 24;
                            int r = (color & 0xff0000) >> 16;
                            int gr = (color & 0xff00) >> 8;
                            int b = color & 0xff;

                            r = r >= 128 ? 255 : 0;
                            gr = gr >= 128 ? 255 : 0;
                            b = b >= 128 ? 255 : 0;
                            int gray = a << 24 | r << 16 | gr << 8 | b;

                            if (gray != 0x00000000 && gray != 0xffffffff) {
                                binStr1 += "1";
                            } else {
                                binStr1 += "0";
                            }

                            if (j == itemWidth - 1 && binStr1.length() < 8) {
                                //末尾补位
                                int padCount = 8 - binStr1.length();
                                for (int cd = 0; cd < padCount; cd++) {
                                    binStr1 += "0";
                                }
                            }


                            if (binStr1.length() == 8) {
                                int bgByteValue = Integer.parseInt(binStr1, 2);

                                //当前行的字节起始位置
                                int byteCount = (templateOriginWidthRow * i);
                                int[] offset = new int[1];
                                offset[0] = byteCount;

                                int calj = j;
                                int calj2 = calj + 7 - ((calj + 7) % 8);
                                int calj3 = (calj2 + 1) / 8 - 1 + offset[0];
                                // Stores the byte at ceil((j+1)/8) - 1 within row i, as in the
                                // background method; j = 23 lands on byte 2 of the row.
                                bytearray[calj3] = (byte) (bgByteValue & 0xff);

                                binStr1 = "";
                            }

                        }
                    }
                    // The item keeps the clamped pixel size, not the rounded byte width; the byte
                    // array holds templateOriginWidthRow bytes per row.
                    ixvodorPrinterByteArrayHelper t = new ixvodorPrinterByteArrayHelper();
                    t.setWidth(itemWidth);
                    t.setHeight(rowHeigth);

                    t.setLeft(ex < 0 ? 0 : ex);

                    t.setTop(ey < 0 ? 0 : ey);
                    t.setByteArray(bytearray);
                    dotItems.add(t);

                    if (temBg != null && !temBg.isRecycled()) {
                        //回收图片资源
                        temBg.recycle();
                    }
                }
                // Each rotated block bitmap is freed after its slices are packed.
                if (item != null && !item.isRecycled()) {
                    //回收图片资源
                    item.recycle();
                }
            }

            if (blocks != null) {
                // Drops the list's references to the recycled bitmaps.
                blocks.clear();
            }

            return dotItems;
        } catch (Exception ex) {
            // On failure the partial list is discarded and null is returned.
            System.out.println("生成块点阵内容异常，原因：" + ex.toString());
        }

        return null;
    }

    /**
     * Tries to send text blocks as encoded strings with a start point. If any block needs drawing
     * as pixels, the whole template goes through getDotArrayFromByteByBlock instead.
     */
    public ArrayList<ixvodorPrinterByteArrayHelper> getDotArrayFromByteByFontArea(
            ixvodorPrinterLabelParamHelper templateParam,
            int imageWidth,
            int imageHeight,
            int imageDirection,
            float widthScale,
            float heightScale,
            boolean isMonoPrinter
    ) {
        try {
            // One block that can't be sent as text is enough to switch the whole template to
            // bitmap output, so the scan stops at the first such block.
            boolean printWaitImgBlock = false;
            for (ixvodorPrinterBlockParamHelper block : templateParam.getBlockParamList()) {
                // Image blocks, and any type whose name ends in "line", always force bitmap
                // output.
                if (block.getViewType() == ixvodorPrinterBlockParamHelper.ViewTypeEnum.image || block.getViewType().toString().endsWith("line")) {
                    printWaitImgBlock = true;
                    //只要模板中存在图片块或线类块的则启用块输出模式打印，以确保输出正确
                    break;
                } else if (block.getViewType() == ixvodorPrinterBlockParamHelper.ViewTypeEnum.text) {
                    // Text whose font path contains either listed substring is drawn as pixels. A
                    // null font path throws here, and the outer catch returns null.
                    if (block.getPaintFontPath().indexOf("fzxh") >= 0 || block.getPaintFontPath().indexOf("huakangshaonv") >= 0) {
                        //当字库里的字体路径存在以下字符的，文字会变成图片处理
                        printWaitImgBlock = true;
                        break;
                    } else {
                        int fontLevel = 0;

                        // The text size is compared for exact float equality against fourteen
                        // listed sizes; only a size equal to one of them counts as matched.
                        if (block.getPaintTextSize() == 21.126f) {
                            fontLevel = 0;
                        }
                        if (block.getPaintTextSize() == 25.3944f) {
                            fontLevel = 1;
                        }
                        if (block.getPaintTextSize() == 29.6268f) {
                            fontLevel = 2;
                        }
                        if (block.getPaintTextSize() == 33.8592f) {
                            fontLevel = 3;
                        }
                        if (block.getPaintTextSize() == 39.5024f) {
                            fontLevel = 4;
                        }
                        if (block.getPaintTextSize() == 42.324f) {
                            fontLevel = 5;
                        }
                        if (block.getPaintTextSize() == 50.7888f) {
                            fontLevel = 6;
                        }
                        if (block.getPaintTextSize() == 62.0752f) {
                            fontLevel = 7;
                        }
                        if (block.getPaintTextSize() == 67.7184f) {
                            fontLevel = 8;
                        }
                        if (block.getPaintTextSize() == 73.3616f) {
                            fontLevel = 9;
                        }
                        if (block.getPaintTextSize() == 101.5776f) {
                            fontLevel = 10;
                        }
                        if (block.getPaintTextSize() == 118.5072f) {
                            fontLevel = 11;
                        }
                        if (block.getPaintTextSize() == 135.4368f) {
                            fontLevel = 12;
                        }
                        if (block.getPaintTextSize() == 203.1552f) {
                            fontLevel = 13;
                        }

                        // An unmatched size leaves fontLevel at 0. Since the only listed size that
                        // also gives 0 is excluded by the second test, every other size forces
                        // bitmap output.
                        if (fontLevel == 0 && block.getPaintTextSize() != 21.126f) {
                            //当文字大小不在内置字库尺寸上的，文字会变成图片处理
                            printWaitImgBlock = true;
                            break;
                        }
                    }
                }
            }

            // The same arguments are handed on unchanged, so both modes share one template space.
            if (printWaitImgBlock) {
                //模板存在必须以图片模式输出的块，则改用块点阵输出
                return getDotArrayFromByteByBlock(templateParam, imageWidth, imageHeight, imageDirection, widthScale, heightScale, isMonoPrinter);
            }

            ArrayList<ixvodorPrinterByteArrayHelper> dotItems = new ArrayList<>();
            int imgMaxWidth = 0;
            int imgMaxHeight = 0;

            // Same template sizing as the bitmap path, so the start points here line up with the
            // bitmap output.
            if (imageDirection != 1 && imageDirection != 3) {
                imgMaxWidth = Integer.parseInt(MathFloat(imageWidth * widthScale, 0) + "");
                imgMaxHeight = Integer.parseInt(MathFloat(imageHeight * heightScale, 0) + "");
            } else {
                imgMaxWidth = Integer.parseInt(MathFloat(imageWidth * heightScale, 0) + "");
                imgMaxHeight = Integer.parseInt(MathFloat(imageHeight * widthScale, 0) + "");
            }

            for (int cl = 0; cl < templateParam.getBlockParamList().size(); cl++) {
                ixvodorPrinterBlockParamHelper block = templateParam.getBlockParamList().get(cl);

                Paint p = block.getPaint();

                float blockRotation = block.getRotation() % 360;
                float blockWidth = block.getWidth() / templateParam.getScaleMultiple();
                float blockHeight = block.getHeight() / templateParam.getScaleMultiple();
                float blockLeft = block.getLeft() / templateParam.getScaleMultiple();
                float blockTop = block.getTop() / templateParam.getScaleMultiple();

                if (block.getViewType() == ixvodorPrinterBlockParamHelper.ViewTypeEnum.text) {
                    String[] texts = block.getBlockTextParamList();
                    if (texts == null) {
                        continue;
                    }

                    //块宽度根据文字行的最长宽度重新分配
                    for (String str : texts) {

                        float currentTextWidth = p.measureText(str);

                        blockWidth = currentTextWidth > blockWidth ? currentTextWidth : blockWidth;
                    }

                }

                int roundBlockWidth = Integer.parseInt(MathFloat(blockWidth, 0) + "");
                int roundBlockHeight = Integer.parseInt(MathFloat(blockHeight, 0) + "");
                int roundBlockLeft = Integer.parseInt(MathFloat(blockLeft, 0) + "");
                int roundBlockTop = Integer.parseInt(MathFloat(blockTop, 0) + "");

                int blockX;
                int blockY;
                if (imageDirection != 1 && imageDirection != 3) {
                    blockX = Integer.parseInt(MathFloat(roundBlockLeft * widthScale, 0) + "");
                    blockY = Integer.parseInt(MathFloat(roundBlockTop * heightScale, 0) + "");
                } else {
                    blockX = Integer.parseInt(MathFloat(roundBlockLeft * heightScale, 0) + "");
                    blockY = Integer.parseInt(MathFloat(roundBlockTop * widthScale, 0) + "");
                }

                int tmpBlockWidth = ((blockRotation + 90 * imageDirection) % 360 == 90 || (blockRotation + 90 * imageDirection) % 360 == 270) ? Integer.parseInt(MathFloat(roundBlockWidth * heightScale, 0) + "") : Integer.parseInt(MathFloat(roundBlockWidth * widthScale, 0) + "");
                int tmpBlockHeight = ((blockRotation + 90 * imageDirection) % 360 == 90 || (blockRotation + 90 * imageDirection) % 360 == 270) ? Integer.parseInt(MathFloat(roundBlockHeight * widthScale, 0) + "") : Integer.parseInt(MathFloat(roundBlockHeight * heightScale, 0) + "");

                // Both block sizes are rounded up to a multiple of 8, e.g. 37 becomes 40; these
                // rounded values are also what the item reports as its size.
                tmpBlockWidth = tmpBlockWidth + (8 - 1) - (tmpBlockWidth + (8 - 1)) % 8;
                tmpBlockHeight = tmpBlockHeight + (8 - 1) - (tmpBlockHeight + (8 - 1)) % 8;

                //块的起始坐标及旋转后的块中点坐标
                int[] pointA = new int[]{blockX, blockY};
                // The centre is half the block's size, with axes swapped when the block itself is
                // at 90 or 270, added to its top-left.
                int[] blockMiddle = new int[]{((blockRotation == 90 || blockRotation == 270) ? tmpBlockHeight : tmpBlockWidth) / 2 + pointA[0], ((blockRotation == 90 || blockRotation == 270) ? tmpBlockWidth : tmpBlockHeight) / 2 + pointA[1]};
                //起始坐标及中点坐标按模板旋转的角度转换
                switch (imageDirection) {
                    case 1://90
                        // Direction 1 maps the top-left to (templateHeight - y - extent, x), as
                        // for a quarter turn, and recomputes the centre with the opposite swap.
                        pointA = new int[]{imgMaxHeight - blockY - (blockRotation == 90 || blockRotation == 270 ? tmpBlockWidth : tmpBlockHeight), blockX};
                        blockMiddle = new int[]{((blockRotation == 90 || blockRotation == 270) ? tmpBlockWidth : tmpBlockHeight) / 2 + pointA[0], ((blockRotation == 90 || blockRotation == 270) ? tmpBlockHeight : tmpBlockWidth) / 2 + pointA[1]};
                        break;
                    case 2://180
                        // Direction 2 mirrors the top-left across both template axes, subtracting
                        // the block's extent from each.
                        pointA = new int[]{imgMaxWidth - blockX - (blockRotation == 90 || blockRotation == 270 ? tmpBlockHeight : tmpBlockWidth), imgMaxHeight - blockY - (blockRotation == 90 || blockRotation == 270 ? tmpBlockWidth : tmpBlockHeight)};
                        blockMiddle = new int[]{((blockRotation == 90 || blockRotation == 270) ? tmpBlockHeight : tmpBlockWidth) / 2 + pointA[0], ((blockRotation == 90 || blockRotation == 270) ? tmpBlockWidth : tmpBlockHeight) / 2 + pointA[1]};
                        break;
                    case 3://270
                        // Direction 3 maps the top-left to (y, templateWidth - x - extent).
                        pointA = new int[]{blockY, imgMaxWidth - blockX - (blockRotation == 90 || blockRotation == 270 ? tmpBlockHeight : tmpBlockWidth)};
                        blockMiddle = new int[]{((blockRotation == 90 || blockRotation == 270) ? tmpBlockWidth : tmpBlockHeight) / 2 + pointA[0], ((blockRotation == 90 || blockRotation == 270) ? tmpBlockHeight : tmpBlockWidth) / 2 + pointA[1]};
                        break;
                    default://0
                        break;
                }

                // Candidate start points around the centre for a total turn of 90 (B), 180 (C) and
                // 270 (D) degrees, each offset by half the block's width or height.
                int[] blockCenterB = new int[]{blockMiddle[0] + (tmpBlockHeight / 2), blockMiddle[1] - (tmpBlockWidth / 2)};
                int[] blockCenterC = new int[]{blockMiddle[0] + (tmpBlockWidth / 2), blockMiddle[1] + (tmpBlockHeight / 2)};
                int[] blockCenterD = new int[]{blockMiddle[0] - (tmpBlockHeight / 2), blockMiddle[1] + (tmpBlockWidth / 2)};

                int startX;
                int startY;
                // The combined angle picks the start. Block rotation 90 in direction 0, at (10,
                // 20) with a 40x16 block, has centre (18, 40), giving B = (18 + 8, 40 - 20) = (26,
                // 20). Any other total, including a negative one, uses pointA.
                switch ((Math.round(blockRotation) + (90 * imageDirection)) % 360) {
                    case 90:
                        startX = blockCenterB[0];
                        startY = blockCenterB[1];
                        break;
                    case 180:
                        startX = blockCenterC[0];
                        startY = blockCenterC[1];
                        break;
                    case 270:
                        startX = blockCenterD[0];
                        startY = blockCenterD[1];
                        break;
                    default:
                        startX = pointA[0];
                        startY = pointA[1];
                        break;
                }

                // Bounds for clamping the start point; quarter-turn directions swap the template
                // dimensions.
                int templateOriginHeight = (imageDirection != 1 && imageDirection != 3) ? imgMaxHeight : imgMaxWidth;
                int templateOriginWidth = (imageDirection != 1 && imageDirection != 3) ? imgMaxWidth : imgMaxHeight;

                if (isMonoPrinter) {
                    // Mono printers shift text 16 pixels left, as in the bitmap path, before the
                    // clamp.
                    startX -= 16;
                }
                //起点坐标限制在画布范围内
                if (startX < 0) {
                    startX = 0;
                }
                if (startY < 0) {
                    startY = 0;
                }
                // The start is clamped into [0, width] x [0, height]; it can equal the far edge
                // but never go beyond it.
                startX = startX > templateOriginWidth ? templateOriginWidth : startX;
                startY = startY > templateOriginHeight ? templateOriginHeight : startY;

                String contentText = "";
                if (block.getViewType() == ixvodorPrinterBlockParamHelper.ViewTypeEnum.text) {
                    try {
                        String[] texts = block.getBlockTextParamList();

                        if (texts == null) {
                            continue;
                        }

                        Paint.FontMetrics fm = p.getFontMetrics();
                        //获取文本行数
                        float fW = fm.descent - fm.ascent;
                        // Same line count as the bitmap path, clamped to 1..texts.length, so both
                        // modes print the same lines.
                        int line_r = (int) Math.round(roundBlockHeight / (fm.leading + fW));
                        line_r = line_r < 1 ? 1 : line_r;
                        line_r = line_r > texts.length ? texts.length : line_r;

                        for (int i = 0; i < line_r; i++) {
                            String copyText = (block.getBlockTextParamList())[i];

                            if (copyText == null) {
                                continue;
                            }

                            // Each kept line ends with a newline; null lines are skipped without
                            // breaking the loop.
                            contentText += (copyText + "\n");
                        }
                    } catch (Exception e) {
                        System.out.println("重写文本至图片异常，原因：" + e.toString());
                    }
                }

                //生成文本块指令
                if (!"".equals(contentText)) {
                    // Only blocks that produced text create items; other types, or text with every
                    // line null, add nothing.
                    ixvodorPrinterByteArrayHelper t = new ixvodorPrinterByteArrayHelper();
                    t.setWidth(tmpBlockWidth);
                    t.setHeight(tmpBlockHeight);
                    t.setLeft(startX);
                    t.setTop(startY);
                    // The text is sent as GB18030 bytes, and an encoding failure is handled by the
                    // outer catch.
                    t.setByteArray(contentText.getBytes("GB18030"));
                    dotItems.add(t);
                }
            }
            return dotItems;
        } catch (Exception ex) {
            System.out.println("生成字库内容异常，原因：" + ex.toString());
        }

        return null;
    }

    /**
     * Composes every block onto one white page bitmap with the template centred horizontally. The
     * page is then cut into slices of 600 or 400 rows, packed in 16-pixel groups between the used
     * left and right bounds, and each slice is compressed.
     */
    public ArrayList<ixvodorPrinterByteArrayHelper> getDotArrayFromByteByWholeBlock(
            ixvodorPrinterLabelParamHelper templateParam,
            int imageWidth,
            int imageHeight,
            int imageDirection,
            float widthScale,
            float heightScale
    ) {
        try {
            ArrayList<ixvodorPrinterByteArrayHelper> dotItems = new ArrayList<>();

            int docPaperWidth = 108;
            // Page width in bytes is 108 scaled by widthScale and rounded; with widthScale 1.5
            // that is 162 bytes, so paperWidth is 1296 pixels.
            int pixelRows = Integer.parseInt(MathFloat(docPaperWidth * widthScale, 0) + "");
            int paperWidth = pixelRows * 8;

            int imgMaxWidth = 0;
            int imgMaxHeight = 0;

            if (imageDirection != 1 && imageDirection != 3) {
                imgMaxWidth = Integer.parseInt(MathFloat(imageWidth * widthScale, 0) + "");
                imgMaxHeight = Integer.parseInt(MathFloat(imageHeight * heightScale, 0) + "");
            } else {
                // For quarter turns this method takes width from imageHeight * widthScale and
                // height from imageWidth * heightScale, which differs from templateWidth/Height
                // below.
                imgMaxWidth = Integer.parseInt(MathFloat(imageHeight * widthScale, 0) + "");
                imgMaxHeight = Integer.parseInt(MathFloat(imageWidth * heightScale, 0) + "");
            }

            // Centres the template on the page: a page of 864 and a template of 800 leave a
            // 32-pixel left margin. A template at least as wide as the page gets 0.
            int paperLeftMargin = paperWidth > imgMaxWidth ? (paperWidth - imgMaxWidth) / 2 : 0;

            int cmax = 0;
            int rmax = 0;
            // Extents start inverted (min at the far edge, max at 0) so the first drawn block sets
            // them. With no blocks, the left bound rounds to the page width and the right to 0,
            // and no columns are packed.
            int cmin = paperWidth;
            int rmin = imgMaxHeight;

            // The page is as tall as the template and is cleared to white, so areas without blocks
            // pack as 0 bits.
            Bitmap photo = Bitmap.createBitmap(paperWidth, imgMaxHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(photo);

            canvas2.drawColor(Color.WHITE);

            int templateWidth;
            int templateHeight;
            if (imageDirection != 1 && imageDirection != 3) {
                // Template size in the same axes as the other methods; this is the rectangle
                // blocks are clipped to.
                templateWidth = Integer.parseInt(MathFloat(imageWidth * widthScale, 0) + "");
                templateHeight = Integer.parseInt(MathFloat(imageHeight * heightScale, 0) + "");
            } else {
                templateWidth = Integer.parseInt(MathFloat(imageWidth * heightScale, 0) + "");
                templateHeight = Integer.parseInt(MathFloat(imageHeight * widthScale, 0) + "");
            }

            for (int cl = 0; cl < templateParam.getBlockParamList().size(); cl++) {
                ixvodorPrinterBlockParamHelper block = templateParam.getBlockParamList().get(cl);

                Paint p = block.getPaint();

                float blockRotation = block.getRotation() % 360;
                float blockWidth = block.getWidth() / templateParam.getScaleMultiple();
                float blockHeight = block.getHeight() / templateParam.getScaleMultiple();
                float blockLeft = block.getLeft() / templateParam.getScaleMultiple();
                float blockTop = block.getTop() / templateParam.getScaleMultiple();

                if (block.getViewType() == ixvodorPrinterBlockParamHelper.ViewTypeEnum.text) {
                    String[] texts = block.getBlockTextParamList();
                    if (texts == null) {
                        continue;
                    }

                    //块宽度根据文字行的最长宽度重新分配
                    for (String str : texts) {

                        float currentTextWidth = p.measureText(str);

                        blockWidth = currentTextWidth > blockWidth ? currentTextWidth : blockWidth;
                    }

                }

                float blockWidthScale = block.getWidthScale();
                float blockHeightScale = block.getHeightScale();

                int roundBlockWidth = Integer.parseInt(MathFloat(blockWidth, 0) + "");
                int roundBlockHeight = Integer.parseInt(MathFloat(blockHeight, 0) + "");
                int roundBlockLeft = Integer.parseInt(MathFloat(blockLeft, 0) + "");
                int roundBlockTop = Integer.parseInt(MathFloat(blockTop, 0) + "");

                int blockX;
                int blockY;
                if (imageDirection != 1 && imageDirection != 3) {
                    blockX = Integer.parseInt(MathFloat(roundBlockLeft * widthScale, 0) + "");
                    blockY = Integer.parseInt(MathFloat(roundBlockTop * heightScale, 0) + "");
                } else {
                    blockX = Integer.parseInt(MathFloat(roundBlockLeft * heightScale, 0) + "");
                    blockY = Integer.parseInt(MathFloat(roundBlockTop * widthScale, 0) + "");
                }

                // Same block sizing as in getDotArrayFromByteByBlock: the combined block and
                // template angle decides which scale goes on which axis.
                int tmpBlockWidth = ((blockRotation + 90 * imageDirection) % 360 == 90 || (blockRotation + 90 * imageDirection) % 360 == 270) ? Integer.parseInt(MathFloat(roundBlockWidth * heightScale, 0) + "") : Integer.parseInt(MathFloat(roundBlockWidth * widthScale, 0) + "");
                int tmpBlockHeight = ((blockRotation + 90 * imageDirection) % 360 == 90 || (blockRotation + 90 * imageDirection) % 360 == 270) ? Integer.parseInt(MathFloat(roundBlockHeight * widthScale, 0) + "") : Integer.parseInt(MathFloat(roundBlockHeight * heightScale, 0) + "");

                //位图块绘图
                Bitmap blockNewBitmap = Bitmap.createBitmap(tmpBlockWidth, tmpBlockHeight, Bitmap.Config.ARGB_8888);
                Canvas blockCanvas = new Canvas(blockNewBitmap);
                //白板
                blockCanvas.drawColor(Color.WHITE);

                // Drawing below is in unscaled block units; the canvas scale maps it onto the
                // scaled bitmap.
                if ((blockRotation + 90 * imageDirection) % 360 == 90 || (blockRotation + 90 * imageDirection) % 360 == 270) {
                    blockCanvas.scale(heightScale, widthScale);
                } else {
                    blockCanvas.scale(widthScale, heightScale);
                }


                if (block.getViewType() == ixvodorPrinterBlockParamHelper.ViewTypeEnum.text) {
                    try {
                        String[] texts = block.getBlockTextParamList();
                        if (texts == null) {
                            continue;
                        }


                        Paint.FontMetrics fm = p.getFontMetrics();
                        //获取文本行数
                        int line_r = (int) Math.round(roundBlockHeight / (fm.descent - fm.ascent + fm.leading));
                        line_r = line_r < 1 ? 1 : line_r;
                        line_r = line_r > texts.length ? texts.length : line_r;

                        // Each text row is an equal integer share of the block height; later rows
                        // sit exactly one row below the first baseline.
                        Rect rect = new Rect(0, 0, roundBlockWidth, roundBlockHeight / line_r);
                        // 计算baseline

                        float baseline = rect.top + (rect.bottom - rect.top - fm.bottom + fm.top) / 2 - fm.top;
                        float spacingMult = (float) (rect.height() - (baseline));

                        float rowStartY = baseline;
                        float rowStartX = 0;

                        for (int i = 0; i < line_r; i++) {
                            String copyText = (block.getBlockTextParamList())[i];

                            if (copyText == null) {
                                continue;
                            }

                            switch (block.getPaintTextAlign()) {
                                case CENTER:
                                    rowStartX = roundBlockWidth / 2;
                                    break;
                                case RIGHT:
                                    rowStartX = roundBlockWidth;
                                    break;
                                default:
                                    break;
                            }

                            blockCanvas.drawText(copyText, rowStartX, rowStartY, p);

                            rowStartY += (baseline + spacingMult);
                        }
                    } catch (Exception e) {
                        System.out.println("重写文本至图片异常，原因：" + e.toString());
                    }
                }


                if (block.getViewType().toString().endsWith("line")) {

                    try {
                        Paint lineBt = new Paint();
                        lineBt.setStrokeWidth(block.getLineWidth());
                        lineBt.setAntiAlias(true);
                        lineBt.setStyle(Paint.Style.STROKE);

                        float lineOffset = block.getLineWidth() / 2.0f;
                        Path path = new Path();
                        // rectangle_line gets a frame inset by half the stroke; any other line
                        // type is a single top line.
                        if (block.getViewType() == ixvodorPrinterBlockParamHelper.ViewTypeEnum.rectangle_line) {
                            //画框：上边线、右边线、下边线、左边线
                            path.moveTo(0, lineOffset);
                            path.lineTo(tmpBlockWidth - lineOffset, lineOffset);//x1减lineOffset,避免线加粗后越界
                            path.lineTo(tmpBlockWidth - lineOffset, tmpBlockHeight + lineOffset - lineOffset * 2);
                            path.lineTo(lineOffset, tmpBlockHeight + lineOffset - lineOffset * 2);
                            path.lineTo(lineOffset, lineOffset);
                        } else {
                            //画单线
                            path.moveTo(0, lineOffset);
                            path.lineTo(tmpBlockWidth, lineOffset);
                        }
                        blockCanvas.drawPath(path, lineBt);

                    } catch (Exception e) {
                        System.out.println("重绘线、线框至图片异常，原因：" + e.toString());
                    }
                }


                if (block.getViewType() == ixvodorPrinterBlockParamHelper.ViewTypeEnum.image) {
                    // The block's own Paint is configured and reused for drawing the image and,
                    // later, for pasting onto the page.
                    p.setStrokeWidth(1);
                    p.setAntiAlias(true);
                    p.setStyle(Paint.Style.FILL);

                    Bitmap bitmap = block.getBitmap();

                    if (bitmap != null) {
                        try {
                            Matrix matrix = new Matrix();
                            matrix.postScale(blockWidthScale / templateParam.getScaleMultiple(), blockHeightScale / templateParam.getScaleMultiple());

                            //图片居中绘制
                            float translate_x = (roundBlockWidth - (bitmap.getWidth() / templateParam.getScaleMultiple())) / 2.0f;
                            float translate_y = (roundBlockHeight - (bitmap.getHeight() / templateParam.getScaleMultiple())) / 2.0f;
                            matrix.postTranslate(translate_x, translate_y);
                            // The offset centres the scaled bitmap in the block area at template
                            // scale.
                            blockCanvas.drawBitmap(bitmap, matrix, p);

                            //参照点回移
                            matrix.postTranslate(-translate_x, -translate_y);
                        } catch (Exception e) {
                            System.out.println("重写图像至图片异常，原因：" + e.toString());
                            // The finally block still recycles the source bitmap before the block
                            // is skipped.
                            continue;
                        } finally {
                            //回收图片资源
                            if (!bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                        }
                    } else {
                        // An image block with no bitmap is skipped and draws nothing on the page.
                        continue;
                    }
                }


                //位图块旋转
                Matrix blockMatrix = new Matrix();
                // The block is rotated about its centre by its own rotation, before clipping to
                // the template.
                blockMatrix.setRotate(blockRotation, blockNewBitmap.getWidth() / 2, blockNewBitmap.getHeight() / 2);
                Bitmap blockRotateNewBitmap = Bitmap.createBitmap(blockNewBitmap, 0, 0, blockNewBitmap.getWidth(), blockNewBitmap.getHeight(), blockMatrix, true);

                //算出快在模板中的区域（矩形），并将图片铺在该区域中
                Rect mai = new Rect(0, 0, templateWidth, templateHeight);//主区域，即图片的位置
                // The block is clipped to the template rectangle; a block fully outside is
                // recycled and skipped.
                mai = getNewBlockRect(mai, new Rect(blockX, blockY, (blockRotateNewBitmap.getWidth() + blockX), (blockRotateNewBitmap.getHeight() + blockY)));

                //计算当前位图块与模板的交集区域，如不超过模板区域的长宽则输出，如超过区域则进行裁剪
                if (mai.isEmpty()) {
                    //位图块回收
                    if (!blockRotateNewBitmap.isRecycled()) {
                        //回收图片资源
                        blockRotateNewBitmap.recycle();
                    }
                    continue;
                }


                // Copies only the part inside the template, offset by how far the intersection
                // starts inside the block.
                Bitmap newImg = Bitmap.createBitmap(blockRotateNewBitmap, mai.left - blockX, mai.top - blockY, mai.width(), mai.height(), null, true);

                //位图块回收
                if (blockRotateNewBitmap != null && !blockRotateNewBitmap.isRecycled()) {
                    //回收图片资源
                    blockRotateNewBitmap.recycle();
                }


                //块坐标旋转，使坐标值与图像方向保持正确一致
                //位图坐标旋转，确保坐标点能定位在图像平面中正确的位置
                Matrix imageMatrix = new Matrix();
                // The clipped block is turned by the template direction before being placed on the
                // page.
                imageMatrix.setRotate(90 * imageDirection, newImg.getWidth() / 2, newImg.getHeight() / 2);
                Bitmap imageBitmap = Bitmap.createBitmap(newImg, 0, 0, newImg.getWidth(), newImg.getHeight(), imageMatrix, true);

                //取终点坐标
                int[] pointA = new int[]{paperLeftMargin + (blockX < 0 ? 0 : blockX), blockY < 0 ? 0 : blockY};
                int[] pointB = new int[]{paperLeftMargin + (blockY < 0 ? 0 : blockY), templateWidth - (blockX < 0 ? 0 : blockX) - mai.width()};
                int[] pointC = new int[]{paperLeftMargin + (templateWidth - (blockX < 0 ? 0 : blockX) - mai.width()), templateHeight - (blockY < 0 ? 0 : blockY) - mai.height()};
                int[] pointD = new int[]{paperLeftMargin + (templateHeight - (blockY < 0 ? 0 : blockY) - mai.height()), blockX < 0 ? 0 : blockX};
                String blockItemPostion = "";

                System.out.println("a1:" + pointA[0] + "===" + pointA[1]);
                System.out.println("a2:" + pointB[0] + "===" + pointB[1]);
                System.out.println("a3:" + pointC[0] + "===" + pointC[1]);
                System.out.println("a4:" + pointD[0] + "===" + pointD[1]);
                //图片块矩阵算法，块的起始点坐标（原点坐标）按模板旋转的角度转成旋转后的终点坐标
                switch (imageDirection) {
                    case 1://90
                        blockItemPostion = pointD[0] + "_" + pointD[1];
                        break;
                    case 2://180
                        blockItemPostion = pointC[0] + "_" + pointC[1];
                        break;
                    case 3://270
                        blockItemPostion = pointB[0] + "_" + pointB[1];
                        break;
                    default://0
                        blockItemPostion = pointA[0] + "_" + pointA[1];
                        break;
                }

                String[] rl = blockItemPostion.split("_", 2);
                // Negative coordinates are clamped to 0 before use as the paste position.
                int ex = Integer.parseInt(rl[0]) < 0 ? 0 : Integer.parseInt(rl[0]);
                int ey = Integer.parseInt(rl[1]) < 0 ? 0 : Integer.parseInt(rl[1]);

                int temPaperWidth = imageBitmap.getWidth();
                int temPaperHeight = imageBitmap.getHeight();
                //当前图片区域的两个最靠边坐标，以便取模板区域
                cmax = (cmax < ex + temPaperWidth) ? (ex + temPaperWidth) : cmax;
                rmax = (rmax < ey + temPaperHeight) ? (ey + temPaperHeight) : rmax;

                //最小便点为当前块区域的边缘线
                cmin = (cmin > ex) ? (ex) : cmin;
                rmin = (rmin > ey) ? (ey) : rmin;


                // DARKEN keeps the darker of page and block for each channel, so a block's white
                // background can't erase marks already drawn by an overlapping block.
                p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
                // Pasting at (ex, ey) clips anything beyond the page edges.
                canvas2.drawBitmap(imageBitmap, ex, ey, p);

                //位图回收
                if (imageBitmap != null && !imageBitmap.isRecycled()) {
                    //回收图片资源
                    imageBitmap.recycle();
                }
            }

            //按16位对齐的左右有效边界
            int leftSpace = cmin / 16 * 16;
            // The used column range is widened to 16-pixel boundaries: cmin 37 becomes 32 and cmax
            // 500 becomes 512. getBitmapByteArray then clamps the right bound to the page width.
            int rightlim = (cmax + 15) / 16 * 16;

            int photoWidth = photo.getWidth();
            int photoHeight = photo.getHeight();

            // Slice height is 600 rows when the page is exactly 864 pixels wide and 400 otherwise.
            int preRowCount = photoWidth == 864 ? 600 : 400;//将图片进行按行切片
            int templateRowCount = photoHeight / preRowCount;

            // A partial last slice adds one more: a page 1000 rows tall with 400-row slices gives
            // 3 slices.
            if (photoHeight % preRowCount > 0) {
                templateRowCount = templateRowCount + 1;
            }

            // The page width is always a multiple of 8, so this is the exact number of bytes per
            // packed row.
            pixelRows = photoWidth / 8;
            int pagePrintStartRow = 0;

            // One buffer of a full slice is reused. For a shorter last slice, only its leading
            // rows are refilled and read, and the rest is ignored because rowCount limits the
            // packing.
            int[] rgbData = new int[photoWidth * preRowCount];

            for (int i = 0; i < templateRowCount; i++) {

                byte[] bytePixelRows = new byte[pixelRows * preRowCount];

                int pagePrintEndRow;

                // Every slice is full height except the last, which takes the remainder: for 1000
                // rows at 400 per slice, the last is 200.
                int printRowHeight = (i == templateRowCount - 1) ? ((photoHeight % preRowCount > 0) ? photoHeight % preRowCount : preRowCount) : preRowCount;

                pagePrintEndRow = pagePrintStartRow + printRowHeight;

                // The slice is read from row pagePrintStartRow, which moves down by each slice's
                // height after packing.
                photo.getPixels(rgbData, 0, photoWidth, 0, pagePrintStartRow, photoWidth, printRowHeight);//读取当前切片的ARGB信息;

                // Packs the slice in 16-pixel groups with swapped byte halves, limited to the used
                // columns, then passes it through ContextListAdapter.compress before storing.
                bytePixelRows = ContextListAdapter.compress(getBitmapByteArray(rgbData, printRowHeight, photoWidth, pixelRows, leftSpace, rightlim));

                // Page slices carry the full page width and their height; no left or top is set,
                // and their order in the list gives their vertical order.
                ixvodorPrinterByteArrayHelper t = new ixvodorPrinterByteArrayHelper();
                t.setWidth(photoWidth);
                t.setHeight(printRowHeight);
                t.setByteArray(bytePixelRows);
                dotItems.add(t);

                // The next slice starts where this one ended.
                pagePrintStartRow = pagePrintEndRow;
            }

            // The page bitmap is freed once every slice is packed.
            if (photo != null && !photo.isRecycled()) {
                //回收图片资源
                photo.recycle();
            }
            return dotItems;
        } catch (Exception ex) {
            // On failure the partial result is discarded and null is returned.
            System.out.println("生成块点阵内容异常，原因：" + ex.toString());
        }

        return null;
    }
}
