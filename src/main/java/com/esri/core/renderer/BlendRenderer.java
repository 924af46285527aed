package com.esri.core.renderer;

import com.esri.core.internal.util.ArrayUtils;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.raster.FunctionRasterSource;
import com.esri.core.raster.RasterSource;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;

import java.io.IOException;
/**
 * A hillshade renderer that is blended with an elevation raster source.
 */
public class BlendRenderer extends HillshadeRenderer{

	private static final String BLEND_TYPE = "blend";
	
	/**
	 * Never holds a FunctionRasterSource, because setElevationSource rejects those.
	 */
	private RasterSource elevationSource;
	private double []minValues;
	private double []maxValues;
	/**
	 * Written whenever it is not NaN, so the default -1 also appears in the JSON.
	 */
	private double gamma = -1;
	
	public BlendRenderer(){
		super();
	}
	
	public RasterSource getElevationSource() {
		return elevationSource;
	}
	public double getGamma() {
		return gamma;
	}
	public double[] getMaxValues() {
		return maxValues;
	}
	public double[] getMinValues() {
		return minValues;
	}
	/**
	 * An input raster to the BlendRenderer used as the elevation source.
	 * 
	 * Only File Raster Sources are supported as the elevation Source 
	 * at the 10.2.4 release.
	 * 
	 * @param elevationSource a raster source.
	 */
	public void setElevationSource(RasterSource elevationSource) {
		// A FunctionRasterSource only prints a message; it does not throw, and the previous source
		// is kept. A null argument is accepted and clears the source.
		if (elevationSource instanceof FunctionRasterSource){
			System.out.println("At the 10.2.4 release, BlendRenderer only supports "
					+ "FileRasterSources as elevation sources.");
		}
		else 
			this.elevationSource = elevationSource;
	}
	/**
	 * Set gamma for blending.
	 *  
	 * default: -1
	 * 
	 * @param gamma double value.
	 */
	public void setGamma(double gamma) {
		this.gamma = gamma;
	}
	/**
	 * The maximum values, one per band, used with minValues to define the
	 * range of values to display.
	 * 
	 * @param maxValues
	 */
	public void setMaxValues(double[] maxValues) {
		this.maxValues = maxValues;
	}
	/***
	 * The minimum values, one per band, used with maxValues to define the
	 * range of values to display.
	 *  
	 * @param minValues
	 */
	public void setMinValues(double[] minValues) {
		this.minValues = minValues;
	}
	
	@Override
	public String toJson() throws IOException {
		StringWriter writer = new StringWriter();
        JsonGenerator jgen = GeometryJsonUtils.createGenerator(writer);
        jgen.writeStartObject();
        toJson(jgen);
        jgen.writeEndObject();
        jgen.close();

        return writer.toString();
	}
	
	@Override
	protected void toJson(JsonGenerator jsonGen) throws IOException {
		// This override does not call super.toJson, so only the fields written here appear and the
		// type is always "blend". The hillshade values are written only when they are not NaN.
		GeometryJsonUtils.writeNonEmptyString(jsonGen, "type", BLEND_TYPE);
		
		if(mSlopeType != null)
			mSlopeType.toJson(jsonGen);
		if(!Double.isNaN(mAltitude))
			GeometryJsonUtils.writeDouble(jsonGen, "altitude", mAltitude);
		if(!Double.isNaN(mAzimuth))
			GeometryJsonUtils.writeDouble(jsonGen, "azimuth", mAzimuth);
		//zFactor
		if(!Double.isNaN(mZFactor))
			GeometryJsonUtils.writeDouble(jsonGen, "zfactor", mZFactor);
		//pixelSizeFactor
		if(!Double.isNaN(mPixelSizeFactor))
			GeometryJsonUtils.writeDouble(jsonGen, "pixelSizeFactor", mPixelSizeFactor);
		//pixelSizePower
		if(!Double.isNaN(mPixelSizePower))
			GeometryJsonUtils.writeDouble(jsonGen, "pixelSizePower", mPixelSizePower);
		//gamma
		if(!Double.isNaN(gamma))
			GeometryJsonUtils.writeDouble(jsonGen, "gamma", gamma);
		//min values
		if(!ArrayUtils.isEmpty(minValues))
			GeometryJsonUtils.writeDoubleArray(jsonGen, "minValues", minValues);
		//max values
		if(!ArrayUtils.isEmpty(maxValues))
			GeometryJsonUtils.writeDoubleArray(jsonGen, "maxValues", maxValues);
		//elevation source
		if(this.elevationSource != null && this.elevationSource.getId() != 0)
			GeometryJsonUtils.writeLong(jsonGen, "elevationSource", elevationSource.getId());
	}
}
