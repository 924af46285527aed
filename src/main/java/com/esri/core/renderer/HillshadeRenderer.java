/*
 * Holds hillshade settings with defaults (altitude 45, azimuth 315, z factor 1, pixel size factor
 * and power 1, slope type NONE) and serializes them to JSON. The setters store values without
 * checks. toJson writes the type, then the slope type's own fields, then each numeric setting that
 * is not NaN.
 */
package com.esri.core.renderer;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.map.SlopeType;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;

import java.io.IOException;
public class HillshadeRenderer implements RasterRenderer
{
	private static final long serialVersionUID = -1034759416674605085L;

	private static final String TYPE_NAME = "hillshade";

	/**
	 * These defaults are what toJson writes when no setter has been called.
	 */
	protected double mAltitude = 45.0d;
	protected double mAzimuth = 315.0d;
	protected double mZFactor = 1.0d;
	protected SlopeType mSlopeType = SlopeType.NONE;
	protected double mPixelSizeFactor = 1.0d;
	protected double mPixelSizePower = 1.0d;

	public HillshadeRenderer()
	{
	}

	public double getAltitude()
	{
		return mAltitude;
	}

	public double getAzimuth()
	{
		return mAzimuth;
	}

	public double getPixelSizeFactor()
	{
		return mPixelSizeFactor;
	}

	public double getPixelSizePower()
	{
		return mPixelSizePower;
	}

	public SlopeType getSlopeType()
	{
		return mSlopeType;
	}

	public double getZfactor()
	{
		return mZFactor;
	}

	public void setAltitude(double altitude)
	{
		this.mAltitude = altitude;
	}

	public void setAzimuth(double azimuth)
	{
		this.mAzimuth = azimuth;
	}

	public void setPixelSizeFactor(double pixelSizeFactor)
	{
		this.mPixelSizeFactor = pixelSizeFactor;
	}

	public void setPixelSizePower(double pixelSizePower)
	{
		this.mPixelSizePower = pixelSizePower;
	}

	public void setSlopeType(SlopeType slopeType)
	{
		this.mSlopeType = slopeType;
	}

	public void setZfactor(double zFactor)
	{
		this.mZFactor = zFactor;
	}

	@Override
	public String toJson() throws IOException
	{
		// Same object-wrapping pattern as the other renderers: open an object, write the fields,
		// close the object, close the generator, return the text.
		StringWriter writer = new StringWriter();
		JsonGenerator jsonGen = GeometryJsonUtils.createGenerator(writer);

		jsonGen.writeStartObject();
		toJson(jsonGen);
		jsonGen.writeEndObject();

		jsonGen.close();

		return writer.toString();
	}

	protected void toJson(JsonGenerator jsonGen) throws IOException
	{
		GeometryJsonUtils.writeNonEmptyString(jsonGen, "type", TYPE_NAME);

		// A null slope type writes no slope fields, and SlopeType writes its own keys into this
		// object.
		if (mSlopeType != null)
		{
			mSlopeType.toJson(jsonGen);
		}

		// A NaN value omits its key, so setting a value to NaN removes that key from the output.
		if (!Double.isNaN(mAltitude))
			GeometryJsonUtils.writeDouble(jsonGen, "altitude", mAltitude);

		if (!Double.isNaN(mAzimuth))
			GeometryJsonUtils.writeDouble(jsonGen, "azimuth", mAzimuth);

		if (!Double.isNaN(mZFactor))
			GeometryJsonUtils.writeDouble(jsonGen, "zfactor", mZFactor);

		if (!Double.isNaN(mPixelSizeFactor))
			GeometryJsonUtils.writeDouble(jsonGen, "pixelSizeFactor", mPixelSizeFactor);

		if (!Double.isNaN(mPixelSizePower))
			GeometryJsonUtils.writeDouble(jsonGen, "pixelSizePower", mPixelSizePower);
	}
}
