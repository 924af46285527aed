/*
 * Static helpers for preparing photos: reading EXIF rotation, decoding a downsampled bitmap and
 * rotating it. compressToBase64 re-encodes the result as JPEG, shrinking it toward about 50 KB,
 * and returns it as Base64; two more helpers write bitmaps or bytes to files. compressToBase64
 * chains readRotationDegrees, decodeSampledBitmap and rotateBitmap, and decodes and rotates again
 * on every quality step. Errors are swallowed throughout: failures yield the input bitmap, null,
 * an empty string or no file.
 */
package com.talrivex.ui.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Base64;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具类
 * 
 */
public class ImageUtils {

	/**
	 * 旋转位图的图片
	 * 
	 * @param src
	 *            原图
	 * @param rotate
	 *            旋转角度
	 * @return 旋转后的图片，角度为 0 或原图为空时返回原图
	 */
	public static Bitmap rotateBitmap(Bitmap src, int rotate) {
		if (0 == rotate || 0 == rotate || src == null)
			return src;
		Matrix matrix = new Matrix();
		matrix.setRotate(rotate, src.getWidth(), src.getHeight());
		Bitmap target = null;
		try {
			target = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
					src.getHeight(), matrix, true);
			// createBitmap can return the same object; only a new bitmap frees the source, so
			// callers must not use the passed bitmap after a successful rotation.
			if (src != target) {
				src.recycle(); // 释放图片占用的内存
				src = target;
			}
		} catch (OutOfMemoryError e) {
			// 内存不足时返回原图
		}
		// On OutOfMemoryError the unrotated source is returned.
		return src;
	}

	/**
	 * 压缩（缩放）图片，到制定大小,返回Base64字符串
	 * 
	 * @param path
	 *            要操作的图片路径
	 * @return 压缩后的图片的 Base64 字符串，失败时返回空字符串
	 */
	public static String compressToBase64(String path) {
		try {
            Bitmap newBitmap ;
			int quality = 100;
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			int rotate = readRotationDegrees(path);
			// If decoding fails this is null, rotateBitmap passes it through, and compress throws
			// a NullPointerException that the catch turns into an empty string.
			Bitmap mBitmap = decodeSampledBitmap(path);
			newBitmap = rotateBitmap(mBitmap, rotate);
			newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
			// 自动调整压缩质量到50k
			while (outStream.size() / 1000F > 50) {
				// Size is counted in thousands of bytes: 64,000 bytes gives 64 > 50, so quality
				// drops to 90 and the image is re-encoded. If even quality 0 is over 50, the next
				// step reaches -10 and the loop stops, keeping the quality-0 output.
				quality = quality - 10;
				if (quality < 0) {
					break;
				}
				outStream.reset();
				newBitmap = decodeSampledBitmap(path);
				newBitmap = rotateBitmap(newBitmap, rotate);
				newBitmap.compress(Bitmap.CompressFormat.JPEG, quality,
						outStream);
			}
			if (outStream == null || outStream.size() == 0) {
				return "";
			}
			byte[] bitmapByte = outStream.toByteArray();
			// DEFAULT inserts line breaks into the Base64 output.
			String feedBackStr = Base64.encodeToString(bitmapByte, 0,
					bitmapByte.length, Base64.DEFAULT);
			outStream.flush();
			outStream.close();
			return feedBackStr;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Writes a quality-100 JPEG, creating missing parent directories; any failure is silently
	 * ignored.
	 */
	public static void saveBitmap(Bitmap bmp, String filePath) {
		try {
			File file = new File(filePath);
			// 确保目标文件所在目录存在
			File parent = file.getParentFile();
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
			}
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(file));
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
		} catch (Exception e) {
		}
	}

	/**
	 * path must name an existing directory; an existing file is overwritten, and write errors are
	 * ignored.
	 */
	public static void writeBytes(String path, String fileName, byte[] data) {
		FileOutputStream out = null;
		try {
			File file = new File(path, fileName);
			out = new FileOutputStream(file);
			out.write(data);
		} catch (IOException e) {
			// 写入失败时忽略
		} finally {
			// Closing in finally releases the stream even when the write fails.
			if (null != out) {
				try {
					out.close();
				} catch (IOException e1) {
				}
			}
		}
	}

	/**
	 * 获取图片旋转角度
	 * 
	 * @param path
	 *            文件路径
	 * @return 度数
	 */
	public static int readRotationDegrees(String path) {
		// Stays 0 for normal, flipped or transposed orientations, a missing tag, or an unreadable
		// file.
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			default:
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	public static Bitmap decodeSampledBitmap(String path) {
		// Applied to the longer side, whichever that is.
		final int reqWidth = 1024;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inJustDecodeBounds = false;

		int width = options.outWidth > options.outHeight ? options.outWidth
				: options.outHeight;
		int inSampleSize = 0;
		// With a long side of 4000, the loop tries 2 (2000) and then 4 (1000 ≤ 1024), so
		// inSampleSize is 4. A long side of 1024 or less leaves 0, which the decoder treats as 1.
		if (width > reqWidth) {
			// 按 2 的倍数缩小，直到长边不超过 1024
			for (inSampleSize = 2; width / inSampleSize > reqWidth; inSampleSize *= 2) {
			}
		}
		options.inSampleSize = inSampleSize;
		Bitmap res = null;
		try {
			// Returns null for an unreadable or non-image file.
			res = BitmapFactory.decodeFile(path, options);
		} catch (Exception e) {
			// 解码失败时返回 null
		}
		return res;
	}
}
