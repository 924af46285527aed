// Stand-in for the ArcGIS runtime's com.esri.core.renderer.RampDefinition: the two end colours of
// an algorithmic colour ramp and the algorithm that fills in the colours between them.
package com.esri.core.renderer;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.IOException;
import java.io.Serializable;

import org.codehaus.jackson.JsonGenerator;

public class RampDefinition implements Serializable {

	private static final long serialVersionUID = 1L;

	/** How the colours between the two ends are computed; toString gives the REST value. */
	public enum Algorithm {
		HSV("esriHSVAlgorithm"), CIE_LAB("esriCIELabAlgorithm"), LAB_LCH("esriLabLChAlgorithm");

		private final String value;

		Algorithm(String value) {
			this.value = value;
		}

		/** The algorithm written as value, or null when the text names none. */
		public static Algorithm fromString(String value) {
			for (Algorithm a : values()) {
				if (a.value.equals(value)) {
					return a;
				}
			}
			return null;
		}

		@Override
		public String toString() {
			return value;
		}
	}

	private int fromColor;
	private int toColor;
	private Algorithm algorithm;

	public RampDefinition(int fromColor, int toColor, Algorithm algorithm) {
		this.fromColor = fromColor;
		this.toColor = toColor;
		this.algorithm = algorithm;
	}

	public int getFromColor() {
		return fromColor;
	}

	public void setFromColor(int fromColor) {
		this.fromColor = fromColor;
	}

	public int getToColor() {
		return toColor;
	}

	public void setToColor(int toColor) {
		this.toColor = toColor;
	}

	public Algorithm getAlgorithm() {
		return algorithm;
	}

	public void setAlgorithm(Algorithm algorithm) {
		this.algorithm = algorithm;
	}

	/** Writes fromColor, toColor and algorithm into the object being written. */
	public void toJson(JsonGenerator generator) throws IOException {
		GeometryJsonUtils.writeColor(generator, "fromColor", fromColor);
		GeometryJsonUtils.writeColor(generator, "toColor", toColor);
		if (algorithm != null) {
			generator.writeStringField("algorithm", algorithm.toString());
		}
	}

	@Override
	public String toString() {
		return "RampDefinition [fromColor=" + fromColor + ", toColor=" + toColor + ", algorithm=" + algorithm + "]";
	}
}
