package com.esri.core.renderer;

import com.esri.core.internal.util.GeometryJsonUtils;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

import java.io.IOException;
/**
 * A ColorRamp that renders features by progressively graduating color between
 * two set colors.
 */
public class AlgorithmicColorRamp extends ColorRamp {

	/**
	 * All getters and setters delegate here. A null passed to the RampDefinition constructor makes
	 * every accessor throw NullPointerException.
	 */
	private RampDefinition rampDefinition;

	/**
	 * ColorRamp constructor
	 * 
	 * @param c1
	 *            The starting color.
	 * @param c2
	 *            The ending color.
	 * @param algorithm
	 *            The {@link RampDefinition.Algorithm} to be used to calculate
	 *            the range of colors between the first and second color.
	 */
	public AlgorithmicColorRamp(int c1, int c2, RampDefinition.Algorithm algorithm) {
		// "algorithmic" is the type string handed to ColorRamp. The RampDefinition constructor
		// passes the same value.
		super("algorithmic");
		this.rampDefinition = new RampDefinition(c1, c2, algorithm);
	}

	public AlgorithmicColorRamp(RampDefinition rampDefinition) {
		super("algorithmic");
		this.rampDefinition = rampDefinition;
	}

	public AlgorithmicColorRamp(JsonNode node) {
		super(node);
		
		// A missing fromColor or toColor falls back to 0. The algorithm string is passed to
		// fromString as read, even when absent.
		int fromColor = GeometryJsonUtils.getColor(node, "fromColor", 0);
		int toColor = GeometryJsonUtils.getColor(node, "toColor", 0);
		RampDefinition.Algorithm algorithm = RampDefinition.Algorithm.fromString(GeometryJsonUtils.getString(node, "algorithm"));
		this.rampDefinition = new RampDefinition(fromColor, toColor, algorithm);
	}

	/**
	 * Returns the algorithm used to calculate the range of colors between the
	 * first and second color.
	 * 
	 * @return RampDefinition.Algorithm The algorithm
	 */
	public RampDefinition.Algorithm getAlgorithm() {
		return rampDefinition.getAlgorithm();
	}

	/**
	 * Returns the begin color.
	 * 
	 * @return The begin color.
	 */
	public int getFromColor() {
		return rampDefinition.getFromColor();
	}

	/**
	 * Returns the second color.
	 * 
	 * @return The second color.
	 */
	public int getToColor() {
		return rampDefinition.getToColor();
	}

	/**
	 * Sets the algorithm used to calculate the range of colors between the
	 * first and second color.
	 * 
	 * @param algorithm
	 *            The algorithm to be used.
	 */
	public void setAlgorithm(RampDefinition.Algorithm algorithm) {
		rampDefinition.setAlgorithm(algorithm);
	}

	/**
	 * Sets the begin color.
	 * 
	 * @param fromColor
	 *            The begin color to be used.
	 */
	public void setFromColor(int fromColor) {
		rampDefinition.setFromColor(fromColor);
	}

	/**
	 * Sets the second color.
	 * 
	 * @param toColor
	 *            The second color to be used.
	 */
	public void setToColor(int toColor) {
		rampDefinition.setToColor(toColor);
	}

	@Override
	protected void toJson(JsonGenerator generator) throws IOException {
		// The ColorRamp fields are written first, then the ramp definition's fields, all into the
		// same JSON object.
		super.toJson(generator);
		rampDefinition.toJson(generator);
	}

	@Override
	public String toString() {
		return "AlgorithmicColorRamp [rampDefinition=" + rampDefinition + ","
				+ super.toString() + "]";
	}

}
