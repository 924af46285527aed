package com.esri.core.tasks.tilecache;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.MapGeometry;
import com.esri.core.geometry.MultiPath;
import com.esri.core.geometry.MultiPoint;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ActionInput;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.map.Graphic;
import com.esri.core.tasks.ags.geoprocessing.GPFeatureRecordSetLayer;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * Parameters used by the {@link ExportTileCacheTask}.
 */

public class ExportTileCacheParameters extends ActionInput {

	private static final long	serialVersionUID	= 1L;
	private static final String	TILE_PACKAGE_FIELD			= "tilePackage";
	private static final String	CREATE_ITEM_FIELD			= "createItem";
	private static final String	LEVELS_FIELD				= "levels";
	private static final String	EXPORT_BY_FIELD				= "exportBy";
	private static final String	AREA_OF_INTEREST_FIELD		= "areaOfInterest";
	private static final String	RECOMPRESS_FIELD			= "optimizeTilesForSize";
	private static final String	RECOMPRESSION_QUALITY_FIELD	= "compressionQuality";
	
	private ExportBy	mExportBy = ExportBy.ID;
	/**
	 * NaN marks a range bound that was never set. mUsingRange, not these values, decides whether
	 * generateLevels writes a range or a list.
	 */
	private double		mMinRange = Double.NaN;
	private double		mMaxRange = Double.NaN;
	private double[]	mLevels;
	private boolean		mUsingRange = false;
	private Geometry	mAreaOfInterest;
	private SpatialReference mAreaOfInterestSR;
	private boolean		mRecompressTileCache;
	private int			mRecompressionQuality;
	private boolean     mCreateAsTilePackage;
	private	boolean		mCreateItem = false;
	/**
	 * Used only by fromJson, which fills in the fields it finds.
	 */
	private ExportTileCacheParameters(){}
	/**
	 * Creates a new ExportTileCacheParameters for an ExportTileCacheTask.
	 * 
	 * @param createAsTilePackage
	 *            Whether to create the output as an ArcGIS tile package.
	 * @param min
	 *            The lower level bound for the tiling scheme.
	 * @param max
	 *            The upper level bound for the tiling scheme.
	 * @param areaOfInterest
	 *            The area of interest for this task.
	 * @param areaOfInterestSR
	 *            The spatial reference to use for the area of interest.
	 */
	public ExportTileCacheParameters(boolean createAsTilePackage,
			int min, int max, Geometry areaOfInterest, SpatialReference areaOfInterestSR) {
		mCreateAsTilePackage = createAsTilePackage;
		mMinRange = min;
		mMaxRange = max;
		mUsingRange = true;
		mExportBy = ExportBy.ID;
		mAreaOfInterest = areaOfInterest;
		mAreaOfInterestSR = areaOfInterestSR;
	}

	/**
	 * Creates a new ExportTileCacheParameters for an ExportTileCacheTask.
	 * 
	 * @param createAsTilePackage
	 *            Whether to create the output as an ArcGIS tile package.
	 * @param levels
	 *            The levels to include with the tiling scheme.
	 * @param exportBy
	 *            Level of Detail matching mechanism.
	 * @param areaOfInterest
	 *            The area of interest for this task.
	 * @param areaOfInterestSR
	 *            The spatial reference to use for the area of interest.
	 */
	public ExportTileCacheParameters(boolean createAsTilePackage, double[] levels,
			ExportBy exportBy, Geometry areaOfInterest, SpatialReference areaOfInterestSR) {
		mCreateAsTilePackage = createAsTilePackage;
		mLevels = levels;
		mExportBy = exportBy;
		mAreaOfInterest = areaOfInterest;
		mAreaOfInterestSR = areaOfInterestSR;
	}

	/**
	 * Rebuilds the Export Tile Cache Parameters from JSON.
	 * 
	 * @param parser
	 *            Json parser object to extract data.
	 * @return Rebuilt object, or null if the parser is not at the start of an
	 *         object.
	 * @throws JsonParseException
	 */
	public static ExportTileCacheParameters fromJson(JsonParser parser) throws JsonParseException, IOException{
		// Returns null without consuming anything when the parser is not at the start of an
		// object; fields that are absent keep the private constructor's defaults.
		ExportTileCacheParameters ret = null;
		if (GeometryJsonUtils.isStartObject(parser)) {
			ret = new ExportTileCacheParameters();
			while (parser.nextToken() != JsonToken.END_OBJECT) {
				String field = parser.getCurrentName();
				// Each pass reads the field name and then steps onto its value, so every branch
				// below reads from the value token.
				parser.nextToken();
				
				if (field.equals(TILE_PACKAGE_FIELD))
					ret.mCreateAsTilePackage = parser.getBooleanValue();
				else if (field.equals(LEVELS_FIELD))
					ret.getLevelsFromJSON(parser.getText());
				else if (field.equals(EXPORT_BY_FIELD))
					ret.mExportBy = ExportBy.fromString(parser.getText());
				else if (field.equals(AREA_OF_INTEREST_FIELD))
				{
					// toJson writes the area of interest as a JSON string, not as a nested object,
					// so its text is parsed again with a second parser. A null result leaves the
					// geometry and spatial reference unset.
					MapGeometry geomFromJSON = GeometryEngine.jsonToGeometry(GeometryJsonUtils.createParser(parser.getText()));
					if (geomFromJSON != null)
					{
						ret.mAreaOfInterest = geomFromJSON.getGeometry();
						ret.mAreaOfInterestSR = geomFromJSON.getSpatialReference();
					}
				}
				else if (field.equals(RECOMPRESS_FIELD))
					ret.mRecompressTileCache = parser.getBooleanValue();
				else if (field.equals(RECOMPRESSION_QUALITY_FIELD))
					ret.mRecompressionQuality = parser.getIntValue();
				else if (field.equals(CREATE_ITEM_FIELD))
					ret.mCreateItem = parser.getBooleanValue();
				else
					parser.skipChildren();
			}
		}
		return ret;
	}
	
	/**
	 * The hash combines only vertex coordinates. A null geometry hashes to 1, and an envelope
	 * hashes its four corners in a fixed order.
	 */
	private int generateGeometryHashcode(Geometry geom){
		final int prime = 31;
		int result = 1;
		if (geom != null)
		{
			if (geom instanceof MultiPath)
			{
				MultiPath mp = (MultiPath)geom;
				for (int i = 0; i < mp.getPointCount(); ++i)
				{
					result = generatePointHashCode(prime, result, mp.getPoint(i));
				}
			}
			else if (geom instanceof MultiPoint)
			{
				MultiPoint mp = (MultiPoint)geom;
				for (int i = 0; i < mp.getPointCount(); ++i)
				{
					result = generatePointHashCode(prime, result, mp.getPoint(i));
				}
			}
			else if (geom instanceof Envelope)
			{
				Envelope env = (Envelope)geom;
				result = generatePointHashCode(prime, result, env.getUpperLeft());
				result = generatePointHashCode(prime, result, env.getUpperRight());
				result = generatePointHashCode(prime, result, env.getLowerLeft());
				result = generatePointHashCode(prime, result, env.getLowerRight());
			}
			else
			{
				Point pt = (Point)geom;
				result = generatePointHashCode(prime, result, pt);
			}
		}
		return result;
	}

	private String generateLevels()
	{
		String ret;
		if (mUsingRange)
		{
			// Range mode writes "min-max", which is the form getLevelsFromJSON splits on "-".
			// Bounds are rounded up, so 2.5 and 5 give "3-5".
			ret = String.format("%d-%d", (int)Math.ceil(mMinRange), (int)Math.ceil(mMaxRange));
		}
		else
		{
			int i = 0;
			StringBuilder sb = new StringBuilder();
			for (double d : mLevels)
			{
				sb.append(i++ > 0 ? "," : "");
				// With ExportBy.ID each level is truncated to an int, so {1.0, 3.0} gives "1,3".
				// An empty array gives an empty string.
				sb.append(mExportBy == ExportBy.ID ? Integer.toString((int)d) : Double.toString(d));
			}
			ret = sb.toString();
		}
		return ret;
	}
	
	private int generatePointHashCode(int prime, int result, Point pt){
		// x and y are added before mixing, so a point at (1, 2) hashes the same as one at (2, 1).
		return prime * result + Double.valueOf(pt.getX()).hashCode() + Double.valueOf(pt.getY()).hashCode();
	}

	private void getLevelsFromJSON(String jsonLevels)
	{
		// Any "-" selects range mode. "2-5" gives min 2 and max 5, and more than one dash is
		// rejected. Otherwise the text is a comma list, so "1,3,7" gives {1.0, 3.0, 7.0}.
		if (jsonLevels.contains("-"))
		{
			String[] vals = jsonLevels.split("-");
			if (vals.length != 2)
				throw new IllegalArgumentException("Currently only support a single range for tile cache levels");
			
			mUsingRange = true;
			mMinRange = Double.valueOf(vals[0]);
			mMaxRange = Double.valueOf(vals[1]);
		}
		else
		{
			String[] vals = jsonLevels.split(",");
			mLevels = new double[vals.length];
			for (int i = 0; i < vals.length; ++i)
				mLevels[i] = Double.valueOf(vals[i]);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;

		ExportTileCacheParameters other = (ExportTileCacheParameters)obj;

		if (mAreaOfInterest == null)
		{
			if (other.mAreaOfInterest != null)
				return false;
		}
		else if (!GeometryEngine.equals(mAreaOfInterest, other.mAreaOfInterest, mAreaOfInterestSR))
			return false;

		if (mAreaOfInterestSR == null)
		{
			if (other.mAreaOfInterestSR != null)
				return false;
		}
		else if (other.mAreaOfInterestSR == null || mAreaOfInterestSR.getID() != other.mAreaOfInterestSR.getID())
			return false;

		if (mCreateAsTilePackage != other.mCreateAsTilePackage)
			return false;

		if (mLevels == null)
		{
			if (other.mLevels != null)
				return false;
		}
		else if (!Arrays.equals(mLevels, other.mLevels))
			return false;

		if (mExportBy == null)
		{
			if (other.mExportBy != null)
				return false;
		}
		else if (!mExportBy.equals(other.mExportBy))
			return false;

		// Double.compare treats the unset (NaN) ranges as equal
		return mRecompressTileCache == other.mRecompressTileCache
				&& mRecompressionQuality == other.mRecompressionQuality
				&& Double.compare(mMinRange, other.mMinRange) == 0
				&& Double.compare(mMaxRange, other.mMaxRange) == 0
				&& mCreateItem == other.mCreateItem;
	}

	@Override
	public Map<String, String> generateRequestParams() throws IOException {
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put(TILE_PACKAGE_FIELD, mCreateAsTilePackage ? "true" : "false");
		params.put(LEVELS_FIELD, generateLevels());
		params.put(EXPORT_BY_FIELD, mExportBy.getValue());
		params.put(RECOMPRESS_FIELD, mRecompressTileCache ? "true" : "false");
		params.put(CREATE_ITEM_FIELD, mCreateItem ? "true" : "false");
		// The quality is sent only when recompression is on.
		if (mRecompressTileCache)
			params.put(RECOMPRESSION_QUALITY_FIELD, Integer.toString(mRecompressionQuality));

		// The area of interest is sent as a polygon in WGS84 (wkid 4326)
		Polygon aoi = null;
		// An envelope becomes a closed ring UL, UR, LR, LL before it is projected. Geometry types
		// other than Envelope and Polygon send no areaOfInterest parameter.
		if (mAreaOfInterest instanceof Envelope)
		{
			aoi = new Polygon();
			Envelope env = (Envelope)mAreaOfInterest;
			aoi.startPath(env.getUpperLeft());
			aoi.lineTo(env.getUpperRight());
			aoi.lineTo(env.getLowerRight());
			aoi.lineTo(env.getLowerLeft());
			aoi.closeAllPaths();
			aoi = (Polygon)GeometryEngine.project(aoi, mAreaOfInterestSR, SpatialReference.create(4326));
		}
		else if (mAreaOfInterest instanceof Polygon)
			aoi = (Polygon)GeometryEngine.project(mAreaOfInterest, mAreaOfInterestSR, SpatialReference.create(4326));
		
		if (aoi != null)
		{
			// The area is sent as a feature set holding one polygon graphic with no attributes.
			GPFeatureRecordSetLayer featureSet = new GPFeatureRecordSetLayer();
			featureSet.setGeometryType(Geometry.Type.Polygon);
			Graphic graphic = new Graphic(aoi, null);
			featureSet.addGraphic(graphic);
			params.put(AREA_OF_INTEREST_FIELD, featureSet.generateValueParams());
		}
		return params;
	}

    /**
     * Returns the levels that are included in the tiling scheme.
     * 
     * @return double[] of the levels included in the tiling scheme.
     */
	public double[] getLevels() {
		return mLevels;
	}
	
	/**
	 * Returns the maximum level of detail to export. This is only used if the
	 * ExportTileCacheParameters were created using a min/max range.
	 * 
	 * @return int value of the maximum level of detail to export.
	 */
	public int getMaxLevelOfDetail() {
		// This is rounded up like generateLevels. When no range was set, (int) of NaN gives 0.
		return (int)Math.ceil(mMaxRange);
	}

	/**
	 * Returns the minimum level of detail to export. This is only used if the
	 * ExportTileCacheParameters were created using a min/max range.
	 * 
	 * @return int value of the minimum level of detail to export.
	 */
	public int getMinLevelOfDetail() {
		return (int)Math.ceil(mMinRange);
	}
	
	/**
	 * Returns whether the tile cache will be recompressed for exporting.
	 * 
	 * @return boolean indicating whether the tile cache will be recompressed
	 *         for exporting.
	 */
	public boolean getRecompressTileCache()
	{
		return mRecompressTileCache;
	}
	
	/**
	 * Returns the quality of the recompression performed. This is a value in
	 * the range 0-100. This only applies if {@link #getRecompressTileCache()}
	 * is true.
	 * 
	 * @return The quality of recompression that is performed.
	 */
	public int getRecompressionQuality()
	{
		return mRecompressionQuality;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (mAreaOfInterest == null ? 0 : generateGeometryHashcode(mAreaOfInterest));
		result = prime * result + (mAreaOfInterestSR == null ? 0 : mAreaOfInterestSR.getID());
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false.
		result = prime * result + (mCreateAsTilePackage ? 1231 : 1237);
		result = prime * result + (mLevels == null ? 0 : Arrays.hashCode(mLevels));
		result = prime * result + (mExportBy != null ? mExportBy.hashCode() : 0);
		result = prime * result + (mRecompressTileCache ? 1231 : 1237);
		result = prime * result + mRecompressionQuality;
		// Double.hashCode is the same for all unset NaN bounds, which matches the Double.compare
		// test in equals.
		result = prime * result + Double.valueOf(mMinRange).hashCode();
		result = prime * result + Double.valueOf(mMaxRange).hashCode();
		result = prime * result + (mCreateItem ? 1231 : 1237);
		return result;
	}

	/**
	 * Returns whether the result tile package will be stored in ArcGIS Online.
     *
	 * @return Whether the result tile package is stored in ArcGIS Online
     */
	public boolean isOutputToGeoWarehouse()
	{
		return mCreateItem;
	}
	
	/**
	 * Sets the levels to be included in the tiling scheme. Note: This overrides
	 * any previously set min/max range.
	 * 
	 * @param levels
	 *            The levels to use for the tiling scheme
	 */
	public void setLevels(double[] levels) {
		// The old min/max values are kept. They are no longer sent, but equals and hashCode still
		// compare them.
		mUsingRange = false;
		mLevels = levels;
	}

	/**
	 * Sets the maximum level of detail to export. Note: This overrides any
	 * previously set levels and export by.
	 * 
	 * @param maxLevelOfDetail
	 *            The maximum level of detail to use for the tiling scheme.
	 */
	public void setMaxLevelOfDetail(int maxLevelOfDetail) {
		// Range mode only supports level IDs, so the export mode is forced to ID.
		mExportBy = ExportBy.ID;
		mUsingRange = true;
		mMaxRange = maxLevelOfDetail;
	}

	/**
	 * Sets the minimum level of detail to export. Note: This overrides any
	 * previously set levels and export by.
	 * 
	 * @param minLevelOfDetail
	 *            The minimum level of detail to use for the tiling scheme.
	 */
	public void setMinLevelOfDetail(int minLevelOfDetail) {
		mExportBy = ExportBy.ID;
		mUsingRange = true;
		mMinRange = minLevelOfDetail;
	}

	/**
	 * Sets whether the export task results will also be stored in ArcGIS Online
	 * as a tile package item.
	 * 
	 * @param createItem
	 *            Whether the export task's results will also be stored in
	 *            ArcGIS Online as a tile package item.
	 */
	public void setOutputToGeoWarehouse(boolean createItem)
	{
		mCreateItem = createItem;
	}
	
	/**
	 * Sets whether the tile cache should be recompressed for exporting.
	 * 
	 * @param recompress
	 *            Whether the tile cache should be recompressed for exporting.
	 */
	public void setRecompressTileCache(boolean recompress)
	{
		mRecompressTileCache = recompress;
	}
	
	/**
	 * Sets the recompression level that will be used when recompressing the
	 * tile cache for exporting. This is only used if
	 * {@link #setRecompressTileCache(boolean)} is set to true.
	 * 
	 * @param quality
	 *            The recompression quality to use. (0-100)
	 * @throws IllegalArgumentException
	 *             if quality is outside the range 0-100.
	 */
	public void setRecompressionQuality(int quality)
	{
		// Both 0 and 100 are accepted.
		if (quality < 0 || quality > 100)
			throw new IllegalArgumentException("Recompression quality must be in range 0-100");
		
		mRecompressionQuality = quality;
	}

	public String toJson() throws IOException {
		StringWriter writer = new StringWriter();
		JsonGenerator generator = GeometryJsonUtils.createGenerator(writer);
		generator.writeStartObject();
		generator.writeBooleanField(TILE_PACKAGE_FIELD, mCreateAsTilePackage);
		generator.writeStringField(LEVELS_FIELD, generateLevels());
		generator.writeStringField(EXPORT_BY_FIELD, mExportBy.getValue());
		// The geometry is embedded as a JSON string, and fromJson parses it back from that text.
		generator.writeStringField(AREA_OF_INTEREST_FIELD, GeometryEngine.geometryToJson(mAreaOfInterestSR, mAreaOfInterest));
		generator.writeBooleanField(RECOMPRESS_FIELD, mRecompressTileCache);
		// The quality is written even when recompression is off, so fromJson restores it either
		// way.
		generator.writeNumberField(RECOMPRESSION_QUALITY_FIELD, mRecompressionQuality);
		generator.writeBooleanField(CREATE_ITEM_FIELD, mCreateItem);
		generator.writeEndObject();
		generator.close();
		return writer.toString();
	}

	@Override
	public boolean validate() {
		// A missing area is allowed; otherwise only geometry types that enclose an area are valid.
		boolean valid = mAreaOfInterest == null || Geometry.isArea(mAreaOfInterest.getType().value());

		return valid;
	}

	/**
	 * Level of detail matching mechanism used when exporting.
	 */
	public enum ExportBy {

		/** Use the levels described by the level IDs. **/
		ID("levelId");

		private String _value;

		ExportBy(String value) {
			_value = value;
		}

		/**
		 * Returns the corresponding ExportBy enum based on the passed in String.
		 * 
		 * @param value
		 *            string representation of enum type
		 * @return the corresponding ExportBy enum based on the passed in String,
		 *         or null if there is none.
		 */
		public static ExportBy fromString(String value) {
			// Only "levelId" is recognised. Any other text gives null, which fromJson stores as
			// the export mode.
			if ("levelId".equals(value))
				return ID;
			else
				return null;
		}

		/**
		 * Returns string representation of the enum type.
		 * 
		 * @return string representation of the enum type.
		 */
		public String getValue() {
			return _value;
		}

		@Override
		public String toString() {
			return _value;
		}
	}
}
