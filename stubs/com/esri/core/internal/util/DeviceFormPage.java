// Stand-in for the ArcGIS runtime's com.esri.core.internal.util.DeviceFormPage: expands the
// "compressedGeometry" text of route directions into a polyline. The text is a run of signed
// base-32 numbers (digits 0-9a-v, each starting with + or -): first the coordinate multiplier,
// then x/y pairs, each stored as the difference from the previous pair.
package com.esri.core.internal.util;

import com.esri.core.geometry.Polyline;

import java.util.ArrayList;
import java.util.List;

public final class DeviceFormPage {

	private DeviceFormPage() {
	}

	/** Returns null for null or unreadable text. */
	public static Polyline decompressGeometry(String compressed) {
		if (compressed == null) {
			return null;
		}
		List<Long> numbers = new ArrayList<Long>();
		int i = 0, n = compressed.length();
		while (i < n) {
			char sign = compressed.charAt(i);
			if (sign != '+' && sign != '-') {
				return null;
			}
			int j = i + 1;
			while (j < n && compressed.charAt(j) != '+' && compressed.charAt(j) != '-') {
				j++;
			}
			if (j == i + 1) {
				return null;
			}
			long value = Long.parseLong(compressed.substring(i + 1, j), 32);
			numbers.add(sign == '-' ? -value : value);
			i = j;
		}
		if (numbers.size() < 3) {
			return null;
		}
		double multiplier = numbers.get(0);
		Polyline line = new Polyline();
		long x = 0, y = 0;
		for (int k = 1; k + 1 < numbers.size(); k += 2) {
			x += numbers.get(k);
			y += numbers.get(k + 1);
			if (k == 1) {
				line.startPath(x / multiplier, y / multiplier);
			} else {
				line.lineTo(x / multiplier, y / multiplier);
			}
		}
		return line;
	}
}
