package com.esri.core.geodatabase;

import com.esri.core.internal.util.ApiConstants;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Use Geopackage to read feature tables and raster layer names from GeoPackages (*.gpkg).
 */
public final class Geopackage {
	
	private final Geodatabase geodatabase;
	
	static {
		// Runs once when the class is loaded, so the shared API setup is done before any
		// GeoPackage is opened.
		ApiConstants.getInstance().initialize();
	};
	
	/**
	 * Opens the specified GeoPackage file. 
	 * @param path The path of the GeoPackage file.
	 * @throws FileNotFoundException Thrown if the path does not exist.
	 * @throws NullPointerException Thrown if path is null.
	 */
	public Geopackage(String path) throws FileNotFoundException {
		// Rejects null here, with a message, before any Geodatabase is created.
		if (path == null)
			throw new NullPointerException("Path cannot be null.");

		geodatabase = new Geodatabase(path);
	}
	
	Geodatabase getGeodatabase() { return geodatabase; }
	
	/**
	 * Disposes of the GeoPackage, releasing resources. Once dispose is called, the
	 * GeoPackage can no longer be used.
	 */
	public void dispose() {
		geodatabase.dispose();
	}
	
	@Override
	protected void finalize() {
		// Releases the underlying geodatabase when the object is collected, even if dispose was
		// never called. If dispose was already called, it runs a second time.
		dispose();
	}
	
	/**
	 * Returns the specified feature table.
	 * @param name The name of the feature table as it is defined in the GeoPackage.
	 * @return The feature table.
	 */
	public GeopackageFeatureTable getGeopackageFeatureTable(String name) {
		// Creates a new table object on every call. The name is not checked here.
		return new GeopackageFeatureTable(name, this);
	}

	/**
	 * Returns a list of all feature tables in the GeoPackage.
	 * @return List of GeopackageFeatureTables
	 */
	public List<GeopackageFeatureTable> getGeopackageFeatureTables() {
		List<GeopackageFeatureTable> list = new ArrayList<GeopackageFeatureTable>();
		// Builds one table per layer name, in the order the geodatabase returns them. The list is
		// empty if there are no layers.
		for (String name : geodatabase.getLayerNames()) {
			list.add(new GeopackageFeatureTable(name, this));
		}
		return list;
	}
	
	/**
	 * Returns a list of raster layer names available in the GeoPackage.
	 * @return List of raster layer names.
	 */
	public List<String> getGeopackageRasterLayers() {
		return geodatabase.getRasterLayerNames();
	}
	
	public long getHandle() { return geodatabase.getHandle(); }

	public String getPath()
	{ 
		return geodatabase.getPath();
	}
}
