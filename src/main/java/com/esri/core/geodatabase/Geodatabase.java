package com.esri.core.geodatabase;

import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.ApiConstants;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.internal.util.TempDirUtil;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.geodatabase.GenerateGeodatabaseParameters;
import com.esri.core.tasks.geodatabase.SyncGeodatabaseParameters;
import com.esri.core.tasks.geodatabase.SyncModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.codehaus.jackson.JsonParser;

/**
 * A local ArcGIS geodatabase on the device. <br>
 * You can open a local geodatabase file by calling the {@link Geodatabase} constructor by passing in
 * the path to the file.
 *
 */
public class Geodatabase {
    /**
     * The leading slash is needed because the name is appended directly to an absolute path with
     * no separator.
     */
    private static final String TEMP_FOLDER_NAME = "/GeodatabaseTempFolder";
    /**
     * Set only on Android; elsewhere it stays null, and getTempFolder returns null.
     */
    private static File tempFolder = null;
    static {
        // Must run before isAndroid() is queried below.
        ApiConstants.getInstance().initialize();
        // on Android, create or empty the temporary folder and pass it to the native side
        if (ApiConstants.getInstance().isAndroid()) {
            String tempFolderPath;
            try {
                tempFolderPath = TempDirUtil.getTempDir().getAbsolutePath()
                        + TEMP_FOLDER_NAME;
                tempFolder = new File(tempFolderPath);
                // Only direct entries are removed. File.delete fails on a non-empty subdirectory,
                // and its result is ignored, so such a directory stays.
                if (tempFolder.exists()) {
                    File[] files = tempFolder.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            try {
                                file.delete();
                            } catch (Exception e) {
                            }
                        }
                    }
                } else {
                    // The mkdir result is not checked. If creation fails, setTempFolder below
                    // finds no directory and throws.
                    tempFolder.mkdir();
                }
                // setTempFolder throws RuntimeException for a missing or unwritable folder. Thrown
                // from a static initializer, that becomes ExceptionInInitializerError, and the
                // class cannot be used afterwards.
                setTempFolder(tempFolderPath);
            } catch (IOException e) {
                // TempDirUtil.getTempDir can throw IOException, which is rethrown unchecked for
                // the same reason.
                throw new RuntimeException(e);
            }
        }
    }

    static native void nativeSetTempDir(String tempDir);


    /**
     * Leaves the handle at 0 and the path null.
     */
    Geodatabase() {
    }

    /**
     * Wraps a handle opened elsewhere; path stays null.
     */
    private Geodatabase(long handle) {
        super();
        this.handle = handle;
    }

    private long handle = 0;
    /**
     * compareAndSet lets exactly one of dispose and finalize release the native handle, even
     * though finalize runs on another thread.
     */
    private final AtomicBoolean released = new AtomicBoolean(false);
    private String path;
    private UserCredentials credentials;
    
    /**
     * Creates a Geodatabase by opening an existing SQLite geodatabase file. The file must exist.
     * 
     * @param filepath the fully qualified path to the geodatabase file on the device.
     * @throws FileNotFoundException if the file specified cannot be found
     */
    public Geodatabase(String filepath) throws FileNotFoundException {
        this(filepath, false);
    }

    Geodatabase(String name, String location, String gdbName, SpatialReference sr,
                UserCredentials userCredentials) {
        // A null spatial reference is sent as wkid 0. The path here is the gdbName as given, not
        // made absolute.
        this.handle = nativeCreate(name, location, gdbName, sr != null ? sr.getID() : 0);
        this.path = gdbName;
        this.credentials = userCredentials;
    }

    /**
     * Creates a Geodatabase by opening an existing SQLite geodatabase file. Optionally open the
     * geodatabase in read-only mode.
     * 
     * @param filepath the fully qualified path to the geodatabase file on the device.
     * @param bReadOnly boolean, open the geodatabase file in read-only mode
     * @throws FileNotFoundException if the file specified cannot be found
     */
    public Geodatabase(String filepath, boolean bReadOnly) throws FileNotFoundException {
        File file = new File(filepath);
        if (!file.exists()) {
            throw new FileNotFoundException(file + " does not exist.");
        }
        // The absolute path is what equals and hashCode compare, while the native open still
        // receives the path exactly as passed.
        this.path = file.getAbsolutePath();
        this.handle = nativeOpen(filepath, bReadOnly);
    }

    /**
     * Opens a shape file and returns it as a geodatabase handle.
     *
     * @param shapeFilepath .shp file path
     * @return the geodatabase wrapping the opened shape file
     * @throws FileNotFoundException if the file does not exist
     */
    static Geodatabase openShapefile(String shapeFilepath) throws FileNotFoundException {
        File file = new File(shapeFilepath);
        if (!file.exists()) {
            throw new FileNotFoundException(file + " does not exist.");
        }
        return new Geodatabase(nativeOpenShapefile(shapeFilepath));
    }

    static native long nativeOpenShapefile(String shapeFilepath);

    static File getTempFolder() {
        return tempFolder;
    }

    /**
     * The handle is read before it is cleared. After release every other method passes 0 to the
     * native side.
     */
    private void release() {
        if (released.compareAndSet(false, true)) {
            nativeRelease(getHandle());
            handle = 0;
        }
    }

    /**
     * Sets the path to the device directory used by geodatabases to store temporary files.
     * The path must be an existing, writable directory.
     * 
     * @param tempTableFolder the fully qualified path to a directory on the device.
     */
    @Deprecated
    public static void setTempFolder(String tempTableFolder) {
        boolean bFolderGood = false;
        // A null, empty, non-directory or unwritable path throws RuntimeException. A null path
        // appears as "null" in the message.
        if ((tempTableFolder != null) && (tempTableFolder.length() > 0)) {
            File file = new File(tempTableFolder);
            bFolderGood = file.isDirectory() && file.canWrite();
        }
        if (!bFolderGood) {
            throw new RuntimeException("The geodatabase temporary folder "
                    + tempTableFolder
                    + " is not set.");
        } else {
            nativeSetTempDir(tempTableFolder);
        }
    }

    native void nativeSetUserInfo(long handle, String userName, String password);

    void setUserInfo(String userName, String password) {
        nativeSetUserInfo(getHandle(), userName, password);
    }

    native void nativeAddTable(long handle, String tableName, String path, int wkid);

    void addTable(String tableName, String path, SpatialReference sr) {
        // A null spatial reference is passed as wkid 0.
        nativeAddTable(handle, tableName, path, sr != null ? sr.getID() : 0);
    }

    native long nativeCreate(String name, String location, String gdbName, int wkid);

    native long nativeOpen(String filepath, boolean bReadOnly);

    native boolean nativeRelease(long handle);

    native String nativeGetServiceURL(long handle);

    native boolean nativeCheckTableValid(long handle, int layerID);

    native boolean nativeIsSyncEnabled(long handle);

    native String[] nativeGetLayerNames(long handle);
    
    native String[] nativeGetRasterLayerNames(String path);

    native int[] nativeGetLayerIds(long handle);

    native boolean nativeHasChanges(long handle);

    native void nativeCreateDeltaDatabase(long handle, String metadataPath);

    native void nativeSetSyncParameters(long handle, String syncParameters);

    native String nativeGetSyncParameters(long handle);
    
    native String nativeSyncServerDeltaDatabase(long handle, String metadataPath);

    native void nativeAcknowledgeUpload(long handle);

    native void nativeAcknowledgeUploadByIds(long handle, int[] addResultsObjectIds);

    native void nativeReRegister(long handle, String newServiceUrl, String serviceToken);

    boolean hasLayer(int layerId) {
        int[] layerIds = nativeGetLayerIds(handle);
        // A null id array means the layer is not found.
        if (layerIds != null) {
            for (int tableId : layerIds) {
                if (tableId == layerId) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Acknowledges the upload of the local edits of this geodatabase.
     *
     * @param editsResults  not used.
     */
    public void acknowledgeUpload(SyncGeodatabaseParameters editsResults) {
        // The parameter is ignored; all uploaded edits are acknowledged.
        nativeAcknowledgeUpload(handle);
    }

    /**
     * Returns all layer names for this geodatabase handle.
     *
     * @return List<String> includes layer names, empty if there are none
     */
    List<String> getLayerNames() {
		String[] layerNames = nativeGetLayerNames(handle);
		// Both results are fixed-size: emptyList is immutable and asList cannot grow, so callers
		// must not add to them.
		return layerNames == null ? Collections.<String>emptyList() : Arrays
				.asList(layerNames);
    }

    /**
     * Returns all raster layer names for this geodatabase file.
     *
     * @return List<String> includes raster layer names, empty if there are none
     */
    List<String> getRasterLayerNames() {
		// This goes by the stored path rather than the handle. For instances with no path, null is
		// passed.
		String[] layerNames = nativeGetRasterLayerNames(path);
		return layerNames == null ? Collections.<String>emptyList() : Arrays
				.asList(layerNames);
    }

    /**
     * Creates a delta database of the local edits.
     *
     * @param directory       the fully qualified path on the device.
     */
    public void createClientDelta(String directory) {
        nativeCreateDeltaDatabase(handle, directory);
    }

    /**
     * Releases the Geodatabase.
     */
    public void dispose() {
        release();
    }

    /**
     * Equality uses the path only, so two instances opened on the same file are equal even though
     * each holds its own native handle.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        Geodatabase other = (Geodatabase) obj;
        if (path == null) {
            if (other.path != null) {
                return false;
            }
        } else if (!path.equals(other.path)) {
            return false;
        }
        return true;
    }

    @Override
    protected void finalize() {
        release();
    }

    /**
     * A way to get a GeodatabaseFeatureTable from this Geodatabase by specifying
     * the layer id.
     * 
     * @param layerId int, the id of the layer
     * @return an object of GeodatabaseFeatureTable
     * @throws RuntimeException if no table exists for the layer id
     */
    public GeodatabaseFeatureTable getGeodatabaseFeatureTableByLayerId(int layerId) {
        // Checked before construction, so an invalid id throws instead of producing a table with
        // no backing layer.
        if (nativeCheckTableValid(handle, layerId)) {
            return new GeodatabaseFeatureTable(layerId, this);
        } else {
            throw new RuntimeException("Table for layer " + layerId + " does not exist in the geodatabase.");
        }
    }

    /**
     * Returns a list of GeodatabaseFeatureTable(s) associated with this particular geodatabase,
     * one for each layer id.
     * To get a particular GeodatabaseFeatureTable, please call getGeodatabaseFeatureTableByLayerId().
     *
     * @return a list of GeodatabaseFeatureTable associated with this particular geodatabase
     */
    public List<GeodatabaseFeatureTable> getGeodatabaseTables() {
        List<GeodatabaseFeatureTable> tables = new ArrayList<GeodatabaseFeatureTable>();
         int[] layerIds = nativeGetLayerIds(handle);
         if (layerIds == null) {
            return tables;
         }
         for (int layerId : layerIds) {
            tables.add( new GeodatabaseFeatureTable(layerId, this));
         }
        return tables;
    }

    /**
     * Gets the native handle of this Geodatabase.
     *
     * @return long, the native handle, or 0 once released
     */
    public long getHandle() {
        return handle;
    }

    /**
     * Returns the path to the geodatabase file if it exists.
     * 
     * @return path to geodatabase
     */
    public String getPath() {
        return path;
    }

    /**
     * Gets the register parameters built from the synchronization parameters of this geodatabase.
     *
     * @return a GenerateGeodatabaseParameters to register a geodatabase
     */
    public GenerateGeodatabaseParameters getRegisterParameters() throws IOException {
        return new GenerateGeodatabaseParameters(getSyncParameters().toJson(true));
    }

	/**
	 * Gets the service URL associated with a geodatabase. If the local geodatabase is not
	 * registered with a server, it returns an empty string.
	 * 
	 * @return String, the URL associated with the this Geodatabase
	 */
    public String getServiceURL() {
        String url = nativeGetServiceURL(handle);
        // A null URL from the native side means the geodatabase is unregistered and is mapped to
        // an empty string.
        return (url == null) ? "" : url;
	}

    /**
     * Gets the SyncModel.
     *
     * @return the SyncModel. The default value is SyncModel.GEODATABASE;
     */
    public SyncModel getSyncModel() throws IOException {
        // GEODATABASE is returned only when the parsed parameters are null.
        SyncModel model = SyncModel.GEODATABASE;
        SyncGeodatabaseParameters params = getSyncParameters();
        if (params != null) {
            model = params.getSyncModel();
        }
        return model;
    }

    /**
     * Gets the synchronization parameters associated with the geodatabase.
     *
     * @return the SyncGeodatabaseParameters
     */
    public SyncGeodatabaseParameters getSyncParameters() throws IOException {
        String syncParamsJson = nativeGetSyncParameters(handle);
        JsonParser parser = GeometryJsonUtils.createParser(syncParamsJson);
        return SyncGeodatabaseParameters.fromJson(parser);
    }

    /**
     * Returns if there's any local edits (adds, deletes, updates) to any of the tables in the
     * geodatabase.
     *
     * @return If there are any local edits.
     */
    public boolean hasLocalEdits() {
        return nativeHasChanges(handle);
    }

    @Override
    public int hashCode() {
        // This is based on the path alone, to stay consistent with equals. A null path gives 31 *
        // 1 + 0 = 31.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((path == null) ? 0 : path.hashCode());
        return result;
    }

    /**
     * Check if this Geodatabase has synchronization enabled.
     * 
     * @return true it the geodatabase is synced
     */
    /** Turns on the sync tracking of the geodatabase; true when it is on afterwards. */
    public boolean enableSync() {
        return nativeEnableSync(getHandle());
    }

    native boolean nativeEnableSync(long handle);

    public boolean isSyncEnabled() {
        return nativeIsSyncEnabled(getHandle());
    }

    /**
     * Synchronizes this geodatabase with the server delta at the given location.
     *
     * @param directory the location of the server delta
     * @return the result returned by the native sync.
     */
    public String syncServerDelta(String directory) {
        return nativeSyncServerDeltaDatabase(handle, directory);
    }

    /**
     * Registers the geodatabase again with a new service URL.
     *
     * @param newSvcURL the new URL the geodatabase is registered with.
     * @param token     the new token, if there's one needed by the new service
     */
    public void reRegister(String newSvcURL, String token) {
        nativeReRegister(handle, newSvcURL, token);
    }

    /**
     * Sets the synchronization parameters (options) associated with the geodatabase.
     *
     * @param parameters the SyncGeodatabaseParameters to set.
     */
    public void setSyncParameters(SyncGeodatabaseParameters parameters) throws IOException {
        nativeSetSyncParameters(handle, parameters.toJson(false));
    }

    @Override
    public String toString() {
        return "Geodatabase [gdbPath=" + path + "]";
    }
}
