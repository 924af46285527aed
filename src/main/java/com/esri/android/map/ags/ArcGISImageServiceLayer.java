package com.esri.android.map.ags;

import android.util.Log;

import com.esri.android.map.DynamicLayer;
import com.esri.android.map.event.OnStatusChangedListener.STATUS;
import com.esri.core.ags.LayerServiceInfo;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.MapGeometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ags.ExportImageTask;
import com.esri.core.internal.tasks.ags.ExportImageInput;
import com.esri.core.internal.tasks.ags.ImageServiceInfoTask;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.internal.value.ImageServiceInfo;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.ImageServiceParameters;
import com.esri.core.map.ImageServiceParameters.IMAGE_FORMAT;
import com.esri.core.map.ImageServiceParameters.PIXEL_TYPE;
import com.esri.core.map.ImageServiceParameters.RSP;
import com.esri.core.map.MosaicRule;
import com.esri.core.map.RasterFunction;
import com.esri.core.map.TimeAwareLayer;
import com.esri.core.map.TimeExtent;
import com.esri.core.map.TimeInfo;

import java.io.IOException;
import java.util.concurrent.RejectedExecutionException;

import org.codehaus.jackson.JsonParser;

/**
 * A layer that displays an ArcGIS image service.
 */
public class ArcGISImageServiceLayer extends DynamicLayer implements
		TimeAwareLayer {

	/**
	 * Built through the ImageServiceParameters constructor from the argument rather than holding
	 * the argument itself. Every band, quality, format, interpolation, mosaic and rendering setter
	 * writes into this instance, and getImage sends it with each export.
	 */
	private final ImageServiceParameters options;
	/**
	 * Null until initLayer loads it. Until then the getters that read it return 0 or null, and
	 * isTimeAware is false.
	 */
	private ImageServiceInfo serviceInfo;
	/**
	 * Raw JSON passed to setLayerDefinitionOverride. Only its definition expression is used, held
	 * in definitionExpression.
	 */
	private String layerDefinition;
	/**
	 * Sent as the where clause of every export. Null when there is no override or the override has
	 * no expression.
	 */
	private String definitionExpression;
	/**
	 * Stored even for a layer that is not time-aware, but sent with exports only while the service
	 * reports time info.
	 */
	private TimeExtent timeInterval;

	/**
	 * Constructs an image service layer with the given url and no
	 * credentials.
	 * 
	 * @param url
	 *            The url of the image service.
	 * @param param
	 *            The parameters that define how the layer is to be displayed.
	 */
	public ArcGISImageServiceLayer(String url, ImageServiceParameters param) {
		this(url, param, null, true);
	}

	/**
	 * Constructs an image service layer with the given url and credentials.
	 * 
	 * @param url
	 *            the url of the image service.
	 * @param param
	 *            The parameters that define how the layer is to be displayed.
	 * @param credential
	 *            The credentials applied to the layer when making requests to
	 *            the image service.
	 */
	public ArcGISImageServiceLayer(String url, ImageServiceParameters param,
			UserCredentials credential) {
		this(url, param, credential, true);
	}

	/**
	 * 
	 * @param asynch
	 *            Flag to initialize the layer asynchronously on the service
	 *            executor.
	 */
	public ArcGISImageServiceLayer(String url, ImageServiceParameters param,
			UserCredentials credential, boolean asynch) {
		super(url);
		options = new ImageServiceParameters(param);
		this.credentials = credential;

		// With asynch false nothing initializes the layer here, so the caller has to run
		// initLayer.
		if (asynch) {
			try {
				// Submit to ServiceExecutor
				getServiceExecutor().submit(new Runnable() {
					@Override
					public void run() {
						// Runs on the executor thread, so serviceInfo is assigned off the
						// constructing thread.
						initLayer();
					}
				});
			} catch (RejectedExecutionException exRejExc) {
				changeStatus(STATUS.fromInt(-1000));
			}
		}
	}

	/**
	 * Gets the number of bands present in this image service.
	 * <p>
	 * <b>Note:</b> This function requires that the layer be initialized before
	 * being called.
	 * </p>
	 * 
	 * @return Returns the number of bands present in this image service.
	 */
	public int getBandCount() {
		// Returns 0 until initLayer has loaded the service info.
		if (serviceInfo != null) {
			return serviceInfo.getBandCount();
		}

		return 0;
	}

	/**
	 * Gets the bands to be returned in an exported map image. They are 0 based
	 * indices.
	 * 
	 * @return Returns the bands to be returned in an exported map image.
	 */
	public int[] getBandIds() {
		return options.getBandIds();
	}

	/**
	 * Gets the compression quality of the exported image.
	 * 
	 * @return Returns the output image quality.
	 * @see #setCompressionQuality(int)
	 */
	public int getCompressionQuality() {
		return options.getCompressionQuality();
	}

	/**
	 * Gets the copyright text displayed for this layer.
	 * <p>
	 * <b>Note:</b> This function requires that the layer be initialized before
	 * being called.
	 * </p>
	 * 
	 * @return Returns the copyright text displayed for this layer.
	 */
	public String getCopyrightText() {
		if (serviceInfo != null) {
			return serviceInfo.getCopyrightText();
		}
		return null;
	}

	/**
	 * Exports an image of the given extent from the image service.
	 * 
	 * @param width
	 *            : display width in pixels
	 * @param height
	 *            : display height in pixels
	 * @param extent
	 *            : display extent in map units.
	 */
	@Override
	protected byte[] getImage(int width, int height, Envelope extent) throws IOException, Exception {
		// A new input and task are built for each request, so every export picks up the current
		// options, where clause and time interval.
		ExportImageInput input = new ExportImageInput();
		ExportImageTask task = new ExportImageTask(input, getUrl(),
				this.credentials);

		input.setWrapAroundEnabled(isWrapAroundEnabled());
		input.setCenterMeridian(getCenterMeridan());
		input.setCrossDateline(isCrossDateline());
		input.setExtent(extent);
		input.setBboxSpatialReference(getSpatialReference());
		input.setWidth(width);
		input.setHeight(height);
		input.setImageServiceParameters(options);
		input.setImageSpatialReference(getSpatialReference());
		// Null before initialization.
		input.setMosaicRuleSource(this.serviceInfo);
		input.setWhereClause(definitionExpression);

		// A stored interval is ignored while the service reports no time info.
		if (isTimeAware() && timeInterval != null) {
			input.setTimeExtent(timeInterval);
		}

		return task.exportImage();
	}

	/**
	 * Gets the image format of the exported image.
	 * 
	 * @return Returns the image format of the image service.
	 * @see #setImageFormat(ImageServiceParameters.IMAGE_FORMAT)
	 */
	public IMAGE_FORMAT getImageFormat() {
		return options.getFormat();
	}

	/**
	 * Gets the resampling technique to be used.
	 * 
	 * @return the interpolation technique.
	 */
	public RSP getInterpolation() {
		return options.getInterpolation();
	}

	/**
	 * Gets the override of the layer definition.
	 * 
	 * @return Returns the layer definition.
	 * @see #setLayerDefinitionOverride(String)
	 */
	public String getLayerDefinitionOverride() {
		return layerDefinition;
	}

	/**
	 * Gets the mosaic rule.
	 * 
	 * @return Returns the mosaic rule.
	 * @see #setMosaicRule(MosaicRule)
	 */
	public MosaicRule getMosaicRule() {
		return options.getMosaicRule();
	}

	/**
	 * Returns the ImageServiceParameters encapsulation that defines how an image
	 * layer is generated on the fly.
	 * 
	 * @return Returns the ImageServiceParameters of this layer.
	 */
	public ImageServiceParameters getOptions() {
		return options;
	}

	/**
	 * Gets the pixel size in the x-direction.
	 * 
	 * @return Returns the pixel size in the x-direction, or 0 if the layer is
	 *         not initialized.
	 */
	public double getPixelSizeX() {
		if (serviceInfo != null) {
			return serviceInfo.getPixelSizeX();
		}
		return 0;
	}

	/**
	 * Gets the pixel size in the y-direction.
	 * 
	 * @return Returns the pixel size in the y-direction, or 0 if the layer is
	 *         not initialized.
	 */
	public double getPixelSizeY() {
		if (serviceInfo != null) {
			return serviceInfo.getPixelSizeY();
		}
		return 0;
	}

	/**
	 * Gets the pixel type of the image service.
	 * 
	 * @return Returns the pixel type, or null if the layer is not initialized.
	 */
	public PIXEL_TYPE getPixelType() {
		if (serviceInfo != null) {
			return serviceInfo.getPixelType();
		}
		return null;
	}

	/**
	 * Gets the raster function definition.
	 * 
	 * @return Returns the raster function on the server side. Returns null if it
	 *         is not set.
	 */
	public RasterFunction getRenderingRule() {
		return options.getRenderingRule();
	}

	/**
	 * Gets the time extent of the service's time info.
	 * 
	 * @return Returns the time extent, or null if the layer is not
	 *         time-aware.
	 * @see #getTimeInfo()
	 */
	@Override
	public TimeExtent getTimeExtent() {
		if (isTimeAware()) {
			// isTimeAware has already checked that serviceInfo and its time info are non-null.
			return serviceInfo.getTimeInfo().getTimeExtent();
		}
		return null;
	}

	@Override
	public TimeInfo getTimeInfo() {
		if (serviceInfo != null) {
			return serviceInfo.getTimeInfo();
		}
		return null;
	}

	@Override
	public TimeExtent getTimeInterval() {
		return timeInterval;
	}

	/**
	 * Initialize the image service.
	 */
	@Override
	protected void initLayer() {
		// Reuses an existing native handle, so a repeated call does not create a second one.
		if (nativeHandle == 0) {
			nativeHandle = create();
		}
		// If create returned 0, initialization fails here, before any service request.
		if (nativeHandle == 0) {
			changeStatus(STATUS.fromInt(-1000));
			Log.e("ArcGIS", "initialize fail : " + STATUS.fromInt(-1000));
		} else {
			try {
				serviceInfo = (ImageServiceInfo) loadServiceInfo(new ImageServiceInfoTask(getUrl(),
						credentials));
				if (serviceInfo != null) {
					// A name the caller already set wins over the service name. An empty string
					// counts as unset.
					if (getName() == null || getName().length() < 1) {
						setName(serviceInfo.getName());
					}

					MapGeometry mg = serviceInfo.getExtent();
					// The service may report no extent, and then the full extent and default
					// spatial reference are both set to null.
					SpatialReference sr = mg != null ? mg.getSpatialReference()
							: null;
					// If the extent geometry is not an Envelope, this cast throws. The catch below
					// then reports it with the generic failure status.
					Envelope env = mg != null ? (Envelope) mg.getGeometry()
							: null;

					initializeMinMaxScale(serviceInfo.getMinScale(),
							serviceInfo.getMaxScale());
					setFullExtent(env);
					// Must come before the projection below, which uses getDefaultSpatialReference
					// as its target.
					setDefaultSpatialReference(sr);
					// Use the service's initial extent unless one was already
					// set on the layer.
					if (getInitialExtent() == null) {
						setInitialExtent(serviceInfo.getInitialExtent());
					} else {
						// Re-project the given initial extent from WGS 84 to
						// the layer's default spatial reference.
						setInitialExtent((Envelope) GeometryEngine
								.project(getInitialExtent(),
										SpatialReference.create(4326),
										getDefaultSpatialReference()));

					}

					// Called only after service info, scales, extents and spatial reference are
					// all set.
					super.initLayer();
				} else {
					// Routes a null service info into the same catch and status handling as other
					// failures.
					throw new Exception(
							"layer initialization failed due to invalid URL or credential");
				}

			} catch (Exception e) {
				Log.e("ArcGIS", "url =" + getUrl(), e);
				// Security failures keep the server-supplied code as the status. Every other
				// exception maps to one fixed status.
				if (e instanceof EsriSecurityException) {
					changeStatus(STATUS.fromInt(((EsriSecurityException) e)
							.getCode()));
				} else {
					changeStatus(STATUS.fromInt(-1002));
				}

			}

		}
	}

	@Override
	public boolean isTimeAware() {
		return serviceInfo != null && serviceInfo.getTimeInfo() != null;
	}

	/**
	 * Sets the bands to be returned in an exported map image.
	 * 
	 * @param bandIds
	 *            band indices; must begin with 0.
	 */
	public void setBandIds(int[] bandIds) {
		options.setBandIds(bandIds);
	}

	/**
	 * Sets the compression quality of the exported image.
	 * 
	 * @param compressionQuality
	 *            the output image quality.
	 */
	public void setCompressionQuality(int compressionQuality) {
		options.setCompressionQuality(compressionQuality);
	}

	/**
	 * Sets the output format of the exported image.
	 * 
	 * @param format
	 *            The image format.
	 */
	public void setImageFormat(IMAGE_FORMAT format) {
		options.setFormat(format);
	}

	/**
	 * Sets the resampling technique to be used.
	 * 
	 * @param interpolation
	 *            the RSP interpolation technique
	 */
	public void setInterpolation(RSP interpolation) {
		options.setInterpolation(interpolation);
	}

	/**
	 * Sets the layer definition override. The definition expression it
	 * contains is used as the where clause of exported images.
	 * 
	 * @param definition
	 *            the layer definition as JSON, or null to clear it.
	 */
	public void setLayerDefinitionOverride(String definition) {
		// Cleared first, so a null definition or a failed parse leaves no expression from an
		// earlier call. layerDefinition still takes the new string even when parsing throws.
		definitionExpression = null;
		this.layerDefinition = definition;
		if (this.layerDefinition != null) {
			// Extract the definition expression from the layer definition
			JsonParser jsonParser = null;

			try {
				jsonParser = GeometryJsonUtils.createParser(layerDefinition);
				LayerServiceInfo sinfo = LayerServiceInfo.fromJson(jsonParser);
				definitionExpression = (sinfo != null) ? sinfo
						.getDefinitionExpression() : null;
			} catch (Exception e) {
				// Parse failures reach the caller as unchecked exceptions.
				throw new RuntimeException(e);
			} finally {
				// The parser is closed on both the success and the failure path. A close error is
				// ignored so it cannot replace the parse result.
				if (jsonParser != null)
					try {
						jsonParser.close();
					} catch (IOException ignoreE) {
						// ignore
					}
			}

		}
	}

	/**
	 * Sets the mosaic rule for the layer.
	 * 
	 * @param mosaicRule
	 *            the mosaic rule.
	 */
	public void setMosaicRule(MosaicRule mosaicRule) {
		options.setMosaicRule(mosaicRule);
	}

	/**
	 * Sets the raster function definition.
	 * 
	 * @param renderingRule
	 *            the raster function to set on the server side.
	 */
	public void setRenderingRule(RasterFunction renderingRule) {
		options.setRenderingRule(renderingRule);
	}

	@Override
	public void setTimeInterval(TimeExtent timeInterval) {
		this.timeInterval = timeInterval;
		// Triggers a new export so the interval takes effect right away.
		refresh();
	}
}
