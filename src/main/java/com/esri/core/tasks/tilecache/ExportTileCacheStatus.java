package com.esri.core.tasks.tilecache;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.tasks.ags.geoprocessing.GPJobResource;
import com.esri.core.tasks.ags.geoprocessing.GPJobResource.JobStatus;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * The status of a ExportTileCacheTask.
 * 
 */

public class ExportTileCacheStatus {

	private TileCacheJobResource	mJobResource;
	/**
	 * These counters are filled in only by the download constructor and stay 0 or null otherwise.
	 */
	private long					_filesRead;
	private long					_totalFiles;
	private String					_downloadFilename;
	private long					_totalRead;
	private long					_downloadSize;
	private boolean					_isDownloading;

	private String					mServiceUrl;
	private String					mJobId;

	private static final String		JOB_ID_FIELD		= "jobID";
	private static final String		SERVICE_URL_FIELD	= "serviceUrl";

	protected ExportTileCacheStatus() {
	}

	/**
	 * This is the download-phase status; only this constructor sets _isDownloading.
	 */
	ExportTileCacheStatus(TileCacheJobResource jobResource, long filesRead, long totalFiles,
			String filename, long totalRead, long downloadSize) {
		mJobResource = jobResource;
		_filesRead = filesRead;
		_totalFiles = totalFiles;
		_downloadFilename = filename;
		_totalRead = totalRead;
		_downloadSize = downloadSize;
		_isDownloading = true;
	}

	/**
	 * This is the polling-phase status, which takes its state from the job resource.
	 */
	ExportTileCacheStatus(TileCacheJobResource jobResource, String serviceUrl) {
		mJobResource = jobResource;
		mServiceUrl = serviceUrl;
	}

	/**
	 * Holds only what toJson persists, with no job resource and no download progress.
	 */
	ExportTileCacheStatus(String serviceURL, String jobId) {
		mServiceUrl = serviceURL;
		mJobId = jobId;
	}

	/**
	 * Rebuilds the ExportTileCacheStatus object from JSON.
	 * 
	 * @param parser
	 *            JSON parser to read from.
	 * @return ExportTileCacheStatus object, or null if the parser is not at the
	 *         start of an object.
	 */
	public static ExportTileCacheStatus fromJson(JsonParser parser) throws IOException {
		ExportTileCacheStatus status = null;
		if (GeometryJsonUtils.isStartObject(parser)) {
			status = new ExportTileCacheStatus();
			while (parser.nextToken() != JsonToken.END_OBJECT) {
				String field = parser.getCurrentName();
				// Each pass reads the field name and then steps onto its value. Unknown fields are
				// skipped along with their children.
				parser.nextToken();

				if (field.equals(SERVICE_URL_FIELD))
					status.mServiceUrl = parser.getText();
				else if (field.equals(JOB_ID_FIELD))
					status.mJobId = parser.getText();
				else
					parser.skipChildren();
			}
		}
		return status;
	}

	/**
	 * Gets the current file name of the ArcGIS Tile Package that is being
	 * downloaded.
	 * 
	 * @return The file name of the ArcGIS Tile Package being downloaded.
	 */
	public String getDownloadFilename() {
		return _downloadFilename;
	}

	/**
	 * Gets the total size (in bytes) of all the files to be downloaded for the
	 * tile package.
	 * 
	 * @return The total size in bytes of all the files to be downloaded.
	 */
	public long getDownloadSize() {
		return _downloadSize;
	}

	/**
	 * The job ID of the current export tile cache job.
	 * 
	 * @return The job ID of the current export tile cache job.
	 * 
	 */
	public String getJobID() {
		String id = mJobId;
		// The job resource's ID overrides any stored job ID.
		if (mJobResource != null)
			id = mJobResource.getJobID();
		return id;
	}

	/**
	 * Gets the underlying job resource object.
	 * 
	 * @return JobResource The underlying job resource object.
	 */
	public GPJobResource getJobResource() {
		return mJobResource == null ? null : mJobResource.getGPJobResource();
	}

	/**
	 * The status of the current Export Tile Cache job.
	 * 
	 * @return While downloading, SUCCEEDED once everything is downloaded and
	 *         EXECUTING before that; otherwise the job's status, or SUBMITTED
	 *         if there is no job resource.
	 */
	public JobStatus getStatus() {
		JobStatus status = JobStatus.SUBMITTED;

		// Download progress takes precedence over the job's own status. SUCCEEDED requires both
		// counts to match, for example 3 of 3 files and 1024 of 1024 bytes.
		if (_isDownloading)
			status = (_filesRead == _totalFiles && _totalRead == _downloadSize) ? JobStatus.SUCCEEDED
					: JobStatus.EXECUTING;
		else if (mJobResource != null)
			status = mJobResource.getJobStatus();

		return status;
	}

	/**
	 * Gets the underlying job resource object.
	 * 
	 * @return TileCacheJobResource The underlying job resource object.
	 */
	public TileCacheJobResource getTileCacheJobResource() {
		return mJobResource;
	}

	/**
	 * Gets the total number of bytes that have been downloaded for the tile
	 * packages. This can be used to show progress of downloads.
	 * 
	 * @return The total number of bytes that have been downloaded for the tile
	 *         packages.
	 */
	public long getTotalBytesDownloaded() {
		return _totalRead;
	}

	/**
	 * Gets the total number of files contained in the tile package being
	 * downloaded.
	 * 
	 * @return The total number of files contained in the tile package.
	 */
	public long getTotalFiles() {
		return _totalFiles;
	}

	/**
	 * Gets the number of files downloaded so far.
	 * 
	 * @return The number of files downloaded so far.
	 */
	public long getTotalFilesDownloaded() {
		return _filesRead;
	}

	/**
	 * The URL of the service.
	 * 
	 * @return The URL of the service being used.
	 * 
	 */
	public String getUrl() {
		return mServiceUrl;
	}

	/**
	 * Whether the tile package is currently being downloaded.
	 * 
	 * @return True if downloading, false if otherwise.
	 */
	public boolean isDownloading() {
		return _isDownloading;
	}

	/**
	 * Writes the ExportTileCacheStatus object as a JSON string.
	 * 
	 * @return JSON String representation of object.
	 */
	public String toJson() throws IOException {
		StringWriter writer = new StringWriter();
		JsonGenerator generator = GeometryJsonUtils.createGenerator(writer);
		generator.writeStartObject();
		// Only the URL and job ID are saved; the download counters and job resource are not
		// restored by fromJson.
		generator.writeStringField(SERVICE_URL_FIELD, mServiceUrl);
		generator.writeStringField(JOB_ID_FIELD, getJobID());
		generator.writeEndObject();
		generator.close();
		return writer.toString();
	}
}
