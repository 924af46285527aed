package Jack.IxvodorPrinterHelper;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Line breaking for the label bitmaps drawn by MyBarcode.
 */
public class StringUtil {

	/**
	 * Splits text into lines no wider than width when measured with paint. A line break in the
	 * text always starts a new line. Null gives an empty list.
	 */
	public static List<String> autoSplit(String content, Paint paint, float width) {
		List<String> lines = new ArrayList<String>();
		if (content == null) {
			return lines;
		}
		for (String part : content.split("\n", -1)) {
			int start = 0;
			int length = part.length();
			if (length == 0) {
				lines.add("");
				continue;
			}
			while (start < length) {
				int count = paint.breakText(part, start, length, true, width, null);
				if (count <= 0) {
					count = 1; // a single character wider than width still takes a line
				}
				lines.add(part.substring(start, start + count));
				start += count;
			}
		}
		return lines;
	}

	/**
	 * Drops the empty lines that autoSplit keeps for blank text or doubled line breaks.
	 */
	public static List<String> reAutoSplit(List<String> lines) {
		List<String> result = new ArrayList<String>();
		for (String line : lines) {
			if (line != null && line.length() > 0) {
				result.add(line);
			}
		}
		return result;
	}
}
