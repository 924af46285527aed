package com.esri.core.map;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Raster options for an image service, such as the pixel type, format,
 * compression and bands.
 * 
 */
public class ImageServiceParameters implements Serializable {

	private static final long serialVersionUID = 1L;

	ImageServiceParameters.IMAGE_FORMAT format = null;

	/**
	 * -1 is the starting value. The copy constructor keeps it, and equals compares it like any
	 * other value.
	 */
	int compressionQuality = -1;

	ImageServiceParameters.PIXEL_TYPE pixelType;

	String noData;

	ImageServiceParameters.NoDataInterpretation noDataInterpretation;

	ImageServiceParameters.RSP interpolation;

	int[] bandIds;

	MosaicRule mosaicRule;

	RasterFunction renderingRule;

	/**
	 * Default Constructor for ImageServiceParameters
	 */
	public ImageServiceParameters() {

	}

	/**
	 * ImageServiceParameters is used to specify raster options on the image
	 * service, such as the pixel type, format, compression and bands
	 * 
	 * @param other
	 *            the ImageServiceParameters that should be copied.
	 */
	public ImageServiceParameters(ImageServiceParameters other) {
		// A null source leaves every field at its default.
		if (other != null) {
			// Enum and String fields are shared. bandIds, mosaicRule and renderingRule are copied,
			// so later changes to the source don't show here.
			format = other.format;
			pixelType = other.pixelType;
			noData = other.noData;
			noDataInterpretation = other.noDataInterpretation;
			interpolation = other.interpolation;
			compressionQuality = other.compressionQuality;
			if (other.bandIds == null) {
				bandIds = null;
			} else {
				bandIds = new int[other.bandIds.length];
				System.arraycopy(other.bandIds, 0, bandIds, 0, bandIds.length);
			}
			if (other.mosaicRule == null) {
				mosaicRule = null;
			} else {
				mosaicRule = new MosaicRule(other.mosaicRule);
			}
			if (other.renderingRule == null) {
				renderingRule = null;
			} else {
				renderingRule = new RasterFunction(other.renderingRule);
			}
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// getClass rather than instanceof, so a subclass instance never equals a base instance.
		if (getClass() != obj.getClass()) {
			return false;
		}
		ImageServiceParameters other = (ImageServiceParameters) obj;
		// Arrays.equals compares band ids by content, and two null arrays are equal.
		if (!Arrays.equals(bandIds, other.bandIds)) {
			return false;
		}
		if (compressionQuality != other.compressionQuality) {
			return false;
		}
		if (format != other.format) {
			return false;
		}
		if (interpolation != other.interpolation) {
			return false;
		}
		if (mosaicRule == null) {
			if (other.mosaicRule != null) {
				return false;
			}
		} else if (!mosaicRule.equals(other.mosaicRule)) {
			return false;
		}
		if (noData == null) {
			if (other.noData != null) {
				return false;
			}
		} else if (!noData.equals(other.noData)) {
			return false;
		}
		if (noDataInterpretation != other.noDataInterpretation) {
			return false;
		}
		if (pixelType != other.pixelType) {
			return false;
		}
		if (renderingRule == null) {
			if (other.renderingRule != null) {
				return false;
			}
		} else if (!renderingRule.equals(other.renderingRule)) {
			return false;
		}
		return true;
	}

	/**
	 * 
	 * @return the band ids
	 */
	public int[] getBandIds() {
		// The internal array is returned, not a copy; changing it changes equals and hashCode.
		return bandIds;
	}

	/**
	 * Gets the compression quality when the image format is "jpg".
	 * 
	 * @return the compression quality
	 */
	public int getCompressionQuality() {
		return compressionQuality;
	}

	/**
	 * Returns the values specifying returned image format type. Possible
	 * values: jpgpng, png, png8, png24, png32,jpg, bmp, gif, tiff.
	 * 
	 * @return ImageFormat
	 */
	public ImageServiceParameters.IMAGE_FORMAT getFormat() {
		return format;
	}

	/**
	 * Returns the values specifying resampling technique for the map service
	 * raster.
	 * 
	 * @return RSP
	 */
	public ImageServiceParameters.RSP getInterpolation() {
		return interpolation;
	}

	/**
	 * Gets the mosaic rule associated with the image service layer
	 * 
	 * @return the mosaic rule
	 */
	public MosaicRule getMosaicRule() {
		return mosaicRule;
	}

	/**
	 * Gets one or more pixel values separated by commas
	 * 
	 * @return a string separated by the comma character, representing one or
	 *         more pixel values
	 */
	public String getNoData() {
		return noData;
	}

	/**
	 * 
	 * @return the no-data interpretation
	 */
	public ImageServiceParameters.NoDataInterpretation getNoDataInterpretation() {
		return noDataInterpretation;
	}

	/**
	 * Returns the values specifying imagery data type used to determine the
	 * desired bit depth of the rasters returned by this image service.
	 * 
	 * @return PIXEL_TYPE
	 */
	public ImageServiceParameters.PIXEL_TYPE getPixelType() {
		return pixelType;
	}

	/**
	 * @return the rendering rule
	 */
	public RasterFunction getRenderingRule() {
		return renderingRule;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Mixes the same fields that equals compares. Keep the two lists in step when adding a
		// field.
		result = prime * result + Arrays.hashCode(bandIds);
		result = prime * result + compressionQuality;
		result = prime * result + ((format == null) ? 0 : format.hashCode());
		result = prime * result
				+ ((interpolation == null) ? 0 : interpolation.hashCode());
		result = prime * result
				+ ((mosaicRule == null) ? 0 : mosaicRule.hashCode());
		result = prime * result + ((noData == null) ? 0 : noData.hashCode());
		result = prime * result
				+ ((pixelType == null) ? 0 : pixelType.hashCode());
		result = prime * result
				+ ((renderingRule == null) ? 0 : renderingRule.hashCode());
		result = prime
				* result
				+ ((noDataInterpretation == null) ? 0 : noDataInterpretation
						.hashCode());

		return result;
	}

	/**
	 * Sets the array of bandIds to be displayed - for multi-spectral images
	 * 
	 * @param bandIds
	 *            the int[] array of Band ids to set
	 */
	public void setBandIds(int[] bandIds) {
		// The array is stored as given, not copied.
		this.bandIds = bandIds;
	}

	/**
	 * sets the compression quality when the image format is "jpg".
	 */
	public void setCompressionQuality(int compressionQuality) {
		this.compressionQuality = compressionQuality;
	}

	/**
	 * Sets the values specifying returned image format type. Possible values:
	 * jpgpng, png, png8, png24, png32,jpg, bmp, gif, tiff.
	 */
	public void setFormat(ImageServiceParameters.IMAGE_FORMAT format) {
		this.format = format;
	}

	/**
	 * Sets the values specifying resampling technique for the map service
	 * raster.
	 */
	public void setInterpolation(ImageServiceParameters.RSP interpolation) {
		this.interpolation = interpolation;
	}

	/**
	 * Sets the mosaic rule that is to be used to determine the composition of
	 * the exported image.
	 */
	public void setMosaicRule(MosaicRule mosaicRule) {
		this.mosaicRule = mosaicRule;
	}

	/**
	 * Sets one or more pixel values separated by commas
	 */
	public void setNoData(String noData) {
		this.noData = noData;
	}

	/**
	 * see documentation for ImageServiceParameters#setNoData
	 */
	public void setNoDataInterpretation(
			ImageServiceParameters.NoDataInterpretation noDataInterpretation) {
		this.noDataInterpretation = noDataInterpretation;
	}

	/**
	 * Sets the desired pixel depth associated with the pixels returned by this
	 * image service.
	 */
	public void setPixelType(ImageServiceParameters.PIXEL_TYPE pixelType) {
		this.pixelType = pixelType;
	}

	/**
	 * Sets the rendering rule.
	 */
	public void setRenderingRule(RasterFunction renderingRule) {
		this.renderingRule = renderingRule;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ImageServiceParameters [format=");
		builder.append(format);
		builder.append(", pixelType=");
		builder.append(pixelType);
		builder.append(", noData=");
		builder.append(noData);
		builder.append(", noDataInterpretation=");
		builder.append(noDataInterpretation);
		builder.append(", interpolation=");
		builder.append(interpolation);
		builder.append(", compressionQuality=");
		builder.append(compressionQuality);
		builder.append(", bandIds=");
		builder.append(Arrays.toString(bandIds));
		builder.append(", mosaicRule=");
		builder.append(mosaicRule);
		builder.append(", renderingRule=");
		builder.append(renderingRule);
		builder.append("]");
		return builder.toString();
	}

/**
 * Set of values specifying supported image formats for the ImageServiceLayer.
 * 
 */
public enum IMAGE_FORMAT {
		/**
		 * jpgpng
		 */
		JPG_PNG("jpgpng"),
		/**
		 * png
		 */
		PNG("png"),
		/**
		 * png8
		 */
		PNG8("png8"),
		/**
		 * png24
		 */
		PNG24("png24"),
		/**
		 * jpg
		 */
		JPG("jpg"),
		/**
		 * bmp
		 */
		BMP("bmp"),
		/**
		 * gif
		 */
		GIF("gif"),
		/**
		 * tiff
		 */
		TIFF("tiff"),
		/**
		 * png32
		 */
		PNG32("png32"),

		/**
		 * Same names as ImageFormat. Each constant carries the string the service uses, which
		 * toString returns.
		 */
		;// end of enum declaration
		private final String formatName;

		/**
		 * Constructor for a value
		 */
		private IMAGE_FORMAT(String format) {
			formatName = format;
		}

		/**
		 * Creates enum value according to provided string.
		 * 
		 * @param lookupName
		 *            the format name
		 * @return the matching value, or null if none matches
		 */
		public static IMAGE_FORMAT fromString(String lookupName) {
			IMAGE_FORMAT result = null;
			if (lookupName != null) {
				for (IMAGE_FORMAT it : values()) {
					// Exact, case-sensitive match; unknown or null names give null.
					if (lookupName.equals(it.formatName)) {
						result = it;
						break;
					}
				}
			}
			return result;
		}

		@Override
		public String toString() {
			return formatName;
		}
	}
/**
 * Set of values specifying resampling technique for the map service raster.
 * 
 */
public enum RSP {
		/**
		 * RSP_BilinearInterpolation
		 */
		RSP_BILINEAR_INTERPOLATION("RSP_BilinearInterpolation"),
		/**
		 * RSP_CubicConvolution
		 */
		RSP_CUBIC_CONVOLUTION("RSP_CubicConvolution"),
		/**
		 * RSP_Majority
		 */
		RSP_MAJORITY("RSP_Majority"),
		/**
		 * RSP_NearestNeighbor
		 */
		RSP_Nearest_Neighbor("RSP_NearestNeighbor"),
		;// end of enum declaration
		/**
		 * The service string differs from the constant name; for example, RSP_Nearest_Neighbor
		 * maps to "RSP_NearestNeighbor".
		 */
		private final String serviceName;

		/**
		 * Constructor for a value.
		 */
		private RSP(String name) {
			serviceName = name;
		}

		/**
		 * Creates enum value according to provided string.
		 * 
		 * @param lookupName
		 *            the service name of the value
		 * @return the matching value, or null if none matches
		 */
		public static RSP fromString(String lookupName) {
			if (lookupName != null) {
				for (RSP it : values()) {
					// Lookup is by service string, not constant name: "RSP_MAJORITY" gives null,
					// while "RSP_Majority" gives RSP_MAJORITY.
					if (lookupName.equals(it.serviceName)) {
						return it;
					}
				}
			}
			return null;
		}

		@Override
		public String toString() {
			return serviceName;
		}
	}
/**
 * Set of values specifying imagery data types: C128, C64, F32, F64, S16,
 * S8, S32, U1, U16, U2, U4, U32, U8 and Unknown. See documentation on
 * ImageServiceParameters#setPixelType
 * 
 */
public enum PIXEL_TYPE {
		/**
		 * C128
		 */
		C128,
		/**
		 * C64
		 */
		C64,
		/**
		 * F32
		 */
		F32,
		/**
		 * F64
		 */
		F64,
		/**
		 * S16
		 */
		S16,
		/**
		 * S32
		 */
		S32,
		/**
		 * S8
		 */
		S8,
		/**
		 * U1
		 */
		U1,
		/**
		 * U16
		 */
		U16,
		/**
		 * U2
		 */
		U2,
		/**
		 * U32
		 */
		U32,
		/**
		 * U4
		 */
		U4,
		/**
		 * U8
		 */
		U8,
		/**
		 * Unknown
		 */
		UNKNOWN,
	}
/**
 * See documentation on ImageServiceParameters#setNoDataInterpretation
 * 
 */
public enum NoDataInterpretation {
		/**
		 * esriNoDataMatchAny
		 */
		NO_DATA_MATCH_ANY("esriNoDataMatchAny"),
		/**
		 * esriNoDataMatchAll
		 */
		NO_DATA_MATCH_ALL("esriNoDataMatchAll"), ;// end of enum declaration
		/**
		 * Service string for the value, used by both toString and fromString so the two
		 * round-trip.
		 */
		private final String lookupName;

		private NoDataInterpretation(String lookupName) {
			this.lookupName = lookupName;
		}

		/**
		 * Creates enum value according to provided string.
		 * 
		 * @param lookupName
		 *            the service name of the value
		 * @return the matching value, or null if none matches
		 */
		public static NoDataInterpretation fromString(String lookupName) {
			if (lookupName != null) {
				for (NoDataInterpretation it : values()) {
					// Exact and case-sensitive, so "esrinodatamatchany" finds nothing.
					if (lookupName.equals(it.lookupName)) {
						return it;
					}
				}
			}

			return null;
		}

		@Override
		public String toString() {
			return lookupName;
		}

	}
}
