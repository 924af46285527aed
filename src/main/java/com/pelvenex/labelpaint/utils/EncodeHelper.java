/*
 * Turns a text string into a barcode image with ZXing. Callers set the content, then call
 * setBarcodeFormat, which may choose a format from the content and rewrite it (zero-padding EAN
 * digits, adding Codabar start and stop characters), and set the encoding and per-format options.
 * getDataMatrix builds the writer hints from that state, encodes, and removes empty rows above and
 * below the symbol. encode and encodeAsBitmap turn the matrix into pixels with static colors that
 * every instance shares, then crop the image by the first dark pixel's offset.
 */
package com.pelvenex.labelpaint.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 编码帮助类；叫类化繁为简的作用
 */
public class EncodeHelper
{

	/**
	 * Can be rewritten by setBarcodeFormat, so read it back with getContent after choosing a
	 * format.
	 */
	private String content;

	/**
	 * Character lists that checkCharset compares content against when choosing or checking a
	 * format.
	 */
	public final static String NUM_CHARSET = "0123456789";

	public final static String CODE_39_CHARSET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. *$/+%";
	public final static String CODE_93_CHARSET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*";
	public final static String CODEBAR_CHARSET = "0123456789-$:/.+ABCD";

	/**
	 * Static, so a change made through any instance affects every bitmap produced afterwards.
	 */
	private static int foregroundColor = Color.BLACK;
	private static int backgroundColor = Color.WHITE;

	private ErrorCorrectionLevel qrErrorLevel = ErrorCorrectionLevel.M;
	private int pdf417ErrorLevel;
	private Compaction compaction;

	private int margin = 0;

	private String encoding = EncodeConstans.ENCODING_UTF8;
	private BarcodeFormat format = BarcodeFormat.QR_CODE;
	private SymbolShapeHint shapeHint = SymbolShapeHint.FORCE_NONE;
	private EMinSizeType minSizeType = EMinSizeType.TYPE_MIN;

	/**
	 * Created on first use in getDataMatrix and reused for later encodes.
	 */
	private MultiFormatWriter writer;

	public EncodeHelper(String content)
	{
		super();
		this.content = content;
	}

	/**
	 * Finds the first foreground pixel in row-major order and treats its column and row as equal
	 * margins on every side. For example, with bw=100, bh=40 and the first dark pixel at row 2,
	 * column 5, it returns the region x=5, y=2, 90 wide and 36 high. Returns null when no pixel
	 * matches, or when building the bitmap throws.
	 */
	private static Bitmap cropBitmap(int[] pixels, int bw, int bh)
	{
		Bitmap dest_bmp = null;
		for (int i = 0; i < bh; i++)
		{
			boolean exitThis = false;
			for (int j = 0; j < bw; j++)
			{
				try
				{
					if (pixels[i * bw + j] == foregroundColor)
					{
						Bitmap src_bmp = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
						src_bmp.setPixels(pixels, 0, bw, 0, 0, bw, bh);
						dest_bmp = Bitmap.createBitmap(src_bmp, j, i, bw - j * 2, bh - i * 2);
						exitThis = true;
						break;
					}
				} catch (Exception e)
				{
					exitThis = true;
					break;
				}

			}
			if (exitThis)
				break;
		}
		return dest_bmp;
	}

	/**
	 * 内容为纯数字时按 EAN-13 处理：超过 13 位则截取前 13 位，
	 * 不足 13 位则前补 0 到 12 位并计算校验位。
	 */
	private void padToEan13()
	{
		// Content with any non-digit is left alone, and the format is not changed.
		if (isAllDigits(content))
		{
			format = BarcodeFormat.EAN_13;
			if (content.length() >= 13)
			{
				content = content.substring(0, 13);
			} else if (content.length() < 13)
			{
				// Left-pads to 12 digits; content of exactly 12 digits gets no padding, only a
				// check digit.
				content = "000000000000".substring(0, 12 - content.length()) + content;
				int sum = 0;
				// Even indexes weigh 1 and odd indexes weigh 3. For "12345", padded to
				// "000000012345", the sum is 6 + 3*9 = 33, so the check digit is 7 and the result
				// is "0000000123457".
				for (int i = 0; i < 12; i += 2)
				{
					sum += (content.charAt(i)) - 48;
				}
				for (int i = 1; i < 12; i += 2)
				{
					sum += 3 * (content.charAt(i) - 48);
				}
				int digit = 10 - (sum % 10);
				if (digit == 10)
				{
					digit = 0;
				}
				content = content.substring(0, 12) + String.valueOf(digit);
			}
		}
	}

	/**
	 * Returns false for null or empty input. Otherwise it counts leading ASCII digits up to the
	 * first other character, so the count equals the length only when every character is '0' to
	 * '9'.
	 */
	private static boolean isAllDigits(String contents)
	{
		if (contents == null || contents.equals(""))
		{
			return false;
		}

		int valideCount = 0;
		for (int i = 0; i < contents.length(); i++)
		{
			char c = contents.charAt(i);
			if (c >= 48 && c <= 57)
			{
				valideCount++;
			} else
			{
				break;
			}
		}
		return valideCount == contents.length();
	}

	/**
	 * Reads indexes 0 to 11, so input shorter than 13 must have at least 12 characters. Strings of
	 * 13 or more are returned unchanged.
	 */
	private static String appendEan13CheckDigit(String contents)
	{
		if (contents.length() < 13)
		{
			int sum = 0;
			for (int i = 0; i < 12; i += 2)
			{
				sum += (contents.charAt(i)) - 48;
			}
			for (int i = 1; i < 12; i += 2)
			{
				sum += 3 * (contents.charAt(i) - 48);
			}
			int digit = 10 - (sum % 10);
			if (digit == 10)
			{
				digit = 0;
			}
			contents = contents.substring(0, 12) + String.valueOf(digit);
		}
		return contents;
	}

	/**
	 * An empty value passes, since no character is tested; null fails.
	 */
	public static boolean checkCharset(String value, String charSet)
	{
		if (value != null)
		{
			for (int i = 0; i < value.length(); i++)
			{
				char thechar = value.charAt(i);
				if (charSet.indexOf(thechar) == -1)
				{
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Each set module becomes an xScale by yScale block of set bits. Negative scales are replaced
	 * by 1, and scales of 1 and 1 return the source matrix itself. For QR both scales drop to the
	 * smaller one so modules stay square: a 21x21 matrix with scales 3 and 5 becomes 63x63.
	 */
	public static BitMatrix enLargeBitmatrix(BitMatrix srcMatrix, int xScale, int yScale, BarcodeFormat format)
	{
		if (xScale < 0)
		{
			xScale = 1;
		}
		if (yScale < 0)
		{
			yScale = 1;
		}

		BitMatrix mBitMatrix = srcMatrix;

		// 一维码，二维码 如果尺寸不为1 ，那么放大
		if (xScale != 1 || yScale != 1)
		{
			// 二维码特殊处理，最小渲染取最小值，防止出现二维码被遮挡 ，务必采用方形
			if (format == BarcodeFormat.QR_CODE)
			{
				yScale = Math.min(xScale, yScale);
				xScale = yScale;
			}

			BitMatrix o_BitMatrix = new BitMatrix(mBitMatrix.getWidth() * xScale, mBitMatrix.getHeight() * yScale);
			o_BitMatrix.clear();
			for (int j = 0; j < mBitMatrix.getHeight(); j++)
			{
				for (int i = 0; i < mBitMatrix.getWidth(); i++)
				{

					if (mBitMatrix.get(i, j))
					{
						o_BitMatrix.setRegion(i * xScale, j * yScale, xScale, yScale);
					}
				}
			}

			mBitMatrix = o_BitMatrix;
		}
		return mBitMatrix;
	}

	/**
	 * Set bits become foregroundColor and the rest backgroundColor, so a transparent background
	 * yields transparent gaps.
	 */
	public static Bitmap getBitmapByBitMatrix(BitMatrix result)
	{
		int bw = result.getWidth();
		int bh = result.getHeight();
		int[] pixels = new int[bw * bh];
		for (int y = 0; y < bh; y++)
		{
			int offset = y * bw;
			for (int x = 0; x < bw; x++)
				pixels[offset + x] = result.get(x, y) ? foregroundColor : backgroundColor;
		}
		return cropBitmap(pixels, bw, bh);
	}

	/**
	 * Any character above 255 cannot be held in ISO-8859-1, so UTF-8 is chosen. Otherwise Latin-1
	 * is used.
	 */
	public static String guessEncodingByText(CharSequence text)
	{
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c > 255)
			{
				return EncodeConstans.ENCODING_UTF8;
			}
		}
		return EncodeConstans.ENCODING_ISO8859;
	}

	/**
	 * Sizes use integer division, and each output bit samples only the top-left source module of
	 * its block. A 100x40 matrix with scales 2 and 4 gives 50x10, where output (i, j) reads source
	 * (2i, 4j).
	 */
	public static BitMatrix shrinkBitMatrix(BitMatrix srcMatrix, int xScale, int yScale)
	{
		if (xScale < 0)
		{
			xScale = 1;
		}
		if (yScale < 0)
		{
			yScale = 1;
		}

		BitMatrix mBitMatrix = srcMatrix;

		if (xScale != 1 || yScale != 1)
		{
			BitMatrix o_BitMatrix = new BitMatrix(mBitMatrix.getWidth() / xScale, mBitMatrix.getHeight() / yScale);
			o_BitMatrix.clear();
			for (int j = 0; j < o_BitMatrix.getHeight(); j++)
			{
				for (int i = 0; i < o_BitMatrix.getWidth(); i++)
				{
					if (mBitMatrix.get(i * xScale, j * yScale))
					{
						o_BitMatrix.set(i, j);
					}
				}
			}
			mBitMatrix = o_BitMatrix;
		}
		return mBitMatrix;
	}

	public Bitmap encode(int wOfIntent, int hOfIntent)
	{
		BitMatrix mBitMatrix = getDataMatrix(wOfIntent, hOfIntent);
		if (mBitMatrix != null)
		{
			return getBitmapByBitMatrix(mBitMatrix);
		} else
		{
			return null;
		}
	}

	/**
	 * For Data Matrix, scales up by the smaller whole ratio of requested to matrix size, the same
	 * on both axes. A 20x20 matrix asked for at 200x150 gets ratios 10 and 7, so scale 7, giving
	 * 140x140. Other formats go through unscaled.
	 */
	public Bitmap encodeAsBitmap(int wOfIntent, int hOfIntent)
	{
		BitMatrix mBitMatrix = getDataMatrix(wOfIntent, hOfIntent);
		Bitmap bitmap = null;
		if (mBitMatrix != null)
		{
			Log.i("123", "mContent:" + content);
			// 如果是矩阵码，那么特殊处理下
			if (format == BarcodeFormat.DATA_MATRIX && wOfIntent / mBitMatrix.getWidth() > 1
					&& hOfIntent / mBitMatrix.getHeight() > 1)
			{
				int ratio = wOfIntent / mBitMatrix.getWidth();
				int ratioh = hOfIntent / mBitMatrix.getHeight();

				mBitMatrix = enLargeBitmatrix(mBitMatrix, ratio >= ratioh ? ratioh : ratio, ratio >= ratioh ? ratioh
						: ratio, format);
			}
			bitmap = getBitmapByBitMatrix(mBitMatrix);
		}
		return bitmap;
	}

	public String getContent()
	{
		return content;
	}

	/**
	 * Returns null for a negative size or no format. The content, encoding, margin and format
	 * options must be set before this call.
	 */
	public BitMatrix getDataMatrix(int wOfIntent, int hOfIntent)
	{
		if (wOfIntent < 0 || hOfIntent < 0)
		{
			return null;
		}

		if (format == null)
		{
			return null;
		}

		// 144 is also the cap for the automatic minimum size below.
		int dataMatrixMinSize = 144;

		Map<EncodeHintType, Object> hints;
		hints = new HashMap<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, encoding);
		hints.put(EncodeHintType.MARGIN, margin);

		if (format == BarcodeFormat.QR_CODE)
		{
			hints.put(EncodeHintType.ERROR_CORRECTION, qrErrorLevel);
		} else if (format == BarcodeFormat.PDF_417)
		{
			hints.put(EncodeHintType.ERROR_CORRECTION, pdf417ErrorLevel);
			hints.put(EncodeHintType.PDF417_COMPACTION, compaction);
		} else if (format == BarcodeFormat.DATA_MATRIX)
		{
			
			hints.put(EncodeHintType.DATA_MATRIX_SHAPE, shapeHint);
			
			if( minSizeType == EMinSizeType.TYPE_AUTO)
			{
				// Uses the shorter requested side, capped at 144: 300x100 gives 100, and 500x400
				// gives 144.
				dataMatrixMinSize = wOfIntent < hOfIntent ? wOfIntent : hOfIntent;
				dataMatrixMinSize = dataMatrixMinSize > 144 ? 144 : dataMatrixMinSize;
				
				hints.put(EncodeHintType.MIN_SIZE, new Dimension(dataMatrixMinSize, dataMatrixMinSize));
			}
		}

		if (writer == null)
		{
			writer = new MultiFormatWriter();
		}
		BitMatrix result = null;
		try
		{
			
			result = writer.encode(content, format, wOfIntent, hOfIntent, hints);
			// Coordinates are {x, y} of the last and first set bits. The trimmed height spans from
			// the first set row to the last, so rows 10 to 89 give 80 rows and target row 0 copies
			// source row 10. The width is kept as is.
			int[] br = result.getBottomRightOnBit();
			int[] tl = result.getTopLeftOnBit();
			  Log.i("EncodeHelper", String.format("result br[0]: %s ,br[1]: %s,tl[0]: %s,tl[1]: %s",                   
					  br[0],
	                  br[1],
	                   tl[0],
	                   tl[1]));
			
			// 去掉上下空白行
			BitMatrix target = new BitMatrix(result.getWidth(), br[1] - tl[1] + 1);
			target.clear();
			
			for(int i = 0;i<target.getHeight();i++)
			{
				for(int j = 0;j<target.getWidth();j++)
				{
					if (result.get(j, tl[1] + i))
					{
						target.set(j, i);
					}
				}
			}
			
			return target;
		} catch (Exception iae)
		{
			iae.printStackTrace();
		}
		// 编码失败时为 null，裁剪失败时返回未裁剪的结果
		return result;
	}

	public int getMargin()
	{
		return margin;
	}

	/**
	 * Asks for zero width and height, leaving the output size to the writer's own minimum.
	 */
	public BitMatrix getMinDataMatrix()
	{
		return getDataMatrix(0, 0);
	}

	public BarcodeFormat getmBarcodeFormat()
	{
		return format;
	}

	public int getmPDF417ErrorLevel()
	{
		return pdf417ErrorLevel;
	}

	public Compaction getmPDF471Compaction()
	{
		return compaction;
	}

	public ErrorCorrectionLevel getmQRcodeErrorLevel()
	{
		return qrErrorLevel;
	}

	/**
	 * 
	 * @param isSelected
	 *            为 true 时背景透明，否则为白色
	 */
	public void setBackgroundColor(boolean isSelected)
	{
		if (isSelected)
		{
			backgroundColor = Color.TRANSPARENT;
		} else
		{
			backgroundColor = Color.WHITE;
		}
	}

	/**
	 * 
	 * 根据条码类型设置编码格式，必要时调整内容，返回调整后的内容
	 * 
	 */
	public String setBarcodeFormat(EBarcodeType eType)
	{

		switch (eType)
		{

		case BARCODE_1D_AUTO:

			// Digit-only content: lengths 8 and 13 use EAN, other lengths up to 80 use ITF when
			// even and Code 39 when odd, and longer content uses Code 128.
			if (checkCharset(content, EncodeHelper.NUM_CHARSET))
			{
				if (content.length() == 8)
				{
					format = BarcodeFormat.EAN_8;
				} else if (content.length() == 13)
				{
					format = BarcodeFormat.EAN_13;
				} else
				{
					if (content.length() <= 80)
					{
						if (content.length() % 2 == 0)
						{
							format = BarcodeFormat.ITF;
						} else
						{
							format = BarcodeFormat.CODE_39;
						}
					} else
					{
						format = BarcodeFormat.CODE_128;
					}
				}
			} else if (checkCharset(content, EncodeHelper.CODEBAR_CHARSET))
			{
				// Takes the characters between the first one and the last two.
				String mContent = content.substring(1, content.length() - 2);

				if (checkCharset(mContent, EncodeHelper.NUM_CHARSET) && (content.startsWith("A") || content.startsWith("B") || content.startsWith("C") || content.startsWith("D"))
						&& (content.endsWith("T") || content.endsWith("N") || content.endsWith("*") || content.endsWith("E")))
				{
					format = BarcodeFormat.CODABAR;
				} else
				{
					// Content that is not taken as Codabar falls back to Code 39 when every
					// character fits its set, else to Code 128.
					if (checkCharset(content, EncodeHelper.CODE_39_CHARSET))
					{
						format = BarcodeFormat.CODE_39;
					} else
					{
						format = BarcodeFormat.CODE_128;
					}
				}

			} else
			{
				if (checkCharset(content, EncodeHelper.CODE_39_CHARSET))
				{
					format = BarcodeFormat.CODE_39;
				} else
				{
					format = BarcodeFormat.CODE_128;
				}
			}
			break;
		// This case and the other cases with no code keep the current format and content.
		case NONE:
			break;
		case QR_CODE:
			format = BarcodeFormat.QR_CODE;
			break;
		case DATA_MATRIX:
			format = BarcodeFormat.DATA_MATRIX;
			break;
		case PDF_417:
			format = BarcodeFormat.PDF_417;
			break;
		case EAN_8:


			// Non-digit content leaves both format and content unchanged.
			if (isAllDigits(content))
			{
				if (content.length() == 8)
				{
					format = BarcodeFormat.EAN_8;
				} else if (content.length() < 8 && content.length() > 5)
				{
					format = BarcodeFormat.EAN_8;
					// Left-pads six- or seven-digit content with zeros to seven digits, so
					// "123456" becomes "0123456".
					content = "00000000".substring(0, 7 - content.length()) + content;
					content = appendEan13CheckDigit(content);
				} else if (content.length() > 5 && content.length() <= 8)
				{

				} else
				{
					// Lengths of 5 or less, or above 8, fall through to EAN-13 handling.
					padToEan13();
				}
			}
			break;
		case EAN_13:
			padToEan13();
			break;
		case UPC_A:
		case UPC_E:
			break;
		case CODE_39:
			format = BarcodeFormat.CODE_39;
			// CODE_39_CHARSET holds only upper-case letters, so lower-case input is converted
			// first.
			content = content.toUpperCase();
			break;

		case CODE_93:
			break;

		case CODE_128:
			format = BarcodeFormat.CODE_128;
			break;

		case ITF:
			format = BarcodeFormat.ITF;

			if (content.length() > 80)
			{
				// Only the first 80 characters are kept, the same 80 limit the automatic choice
				// uses for ITF.
				content = content.substring(0, 80);
			}
			if (content.length() % 2 != 0)
			{
				// ITF encodes digits in pairs, so odd lengths get a leading zero: "12345" becomes
				// "012345".
				content = "0" + content;
			}
			break;

		case CODABAR:
			format = BarcodeFormat.CODABAR;
			// Prepends 'A' when the first character is not A to D, and appends 'T' when the last
			// is not T, N, * or E, so "12345" becomes "A12345T".
			content = content.trim();
			char x = content.charAt(0);
			char y = content.charAt(content.length() - 1);
			if (x != 'A' && x != 'B' && x != 'C' && x != 'D')
			{
				content = "A" + content;
			}

			if (y != 'T' && y != 'N' && y != '*' && y != 'E')
			{
				content = content + "T";
			}
			break;

		case RSS_14:
			break;
		case RSS_EXPANDED:
			break;

		case UPC_EAN_EXTENSION:
			break;
		case AZTEC:
			break;
		case MAXICODE:
			break;

		default:
			break;
		}
		return content;
	}

	/**
	 * Null is ignored, so the previous content stays in place.
	 */
	public void setContent(String content)
	{
		if (content != null)
		{
			if (this.content == null)
			{
				this.content = content;

			} else
			{
				// 文本没有改变
				if (this.content.equals(content))
				{
					return;
				}

				this.content = content;

			}
		} 
	}

	/**
	 * 设置编码
	 * 
	 * @param encoding
	 */
	public void setEncoding(String encoding)
	{
		// 编码改变
		if (!this.encoding.equals(encoding))
		{
			// 需要自动判断
			if (encoding.equals(EncodeConstans.ENCODING_AUTO))
			{
				// The guess uses the content at this moment and is not redone when the content
				// changes later, so set the content first.
				this.encoding = guessEncodingByText(content);
			} else
			{
				this.encoding = encoding;
			}
			Log.i("EncodeHelper", "Func : setEncoding() ------ mEncoding = " + this.encoding);
		}
	}

	public void setMargin(int margin)
	{
		this.margin = margin;
	}

	public void setMinSizeType(EMinSizeType ts)
	{
		minSizeType = ts;
	}

	public void setSymbolShapeHint(SymbolShapeHint shapeHint)
	{
		this.shapeHint = shapeHint;
	}

	public void setmPDF417ErrorLevel(int level)
	{
		this.pdf417ErrorLevel = level;
	}

	public void setmPDF471Compaction(Compaction compaction)
	{
		this.compaction = compaction;
	}

	public void setmQRcodeErrorLevel(ErrorCorrectionLevel qrLevel)
	{
		this.qrErrorLevel = qrLevel;
	}
}
