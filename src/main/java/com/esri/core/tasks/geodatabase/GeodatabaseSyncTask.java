/*
 * Drives the client side of offline feature-service replicas: it fetches service metadata,
 * generates and downloads a replica geodatabase, and registers, synchronizes and unregisters
 * existing ones against the service URL and credentials given at construction. Public calls wrap
 * their work in a Callable submitted to TaskExecutors.requestPool and report through
 * CallbackListener and GeodatabaseStatusCallback. Package-level helpers each do one step: submit a
 * job, poll its status, upload a client delta, download a file or apply a server delta. Generate,
 * register and sync jobs write recovery files under a directory derived from _recoveryDir and the
 * request parameters' hash, and the generate and register paths delete them when the job succeeds.
 * Worker steps check the thread's interrupt flag between stages and return early when it is set.
 */
package com.esri.core.tasks.geodatabase;

import com.esri.core.ags.FeatureServiceInfo;
import com.esri.core.geodatabase.Geodatabase;
import com.esri.core.geodatabase.GeodatabaseEditError;
import com.esri.core.geodatabase.GeodatabaseFeatureTableEditErrors;
import com.esri.core.internal.tasks.PollingHelper;
import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.internal.tasks.ags.FeatureServiceInfoTask;
import com.esri.core.internal.tasks.ags.UploadInput;
import com.esri.core.internal.tasks.ags.UploadResponse;
import com.esri.core.internal.tasks.ags.UploadTask;
import com.esri.core.internal.tasks.geodatabase.GenerateReplicaTask;
import com.esri.core.internal.tasks.geodatabase.SynchronizeReplicaTask;
import com.esri.core.internal.tasks.geodatabase.UnregisterReplicaTask;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.ServerFile;
import com.esri.core.tasks.geodatabase.GeodatabaseStatusCallback.GeodatabaseJobMessage;
import com.esri.core.tasks.geodatabase.GeodatabaseStatusInfo.ResponseType;
import com.esri.core.tasks.geodatabase.GeodatabaseStatusInfo.Status;

import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.JsonMappingException;

import com.esri.core.internal.tasks.TaskListener;
/**
 * Geodatabase Sync Task class.
 * 
 */
public class GeodatabaseSyncTask {
	/**
	 * Base URL of the feature service; every task built here receives it, and its hashCode also
	 * feeds the generate recovery directory name.
	 */
	String _serviceUrl;
	/**
	 * Credentials handed unchanged to every request, upload and polling task created by this
	 * class.
	 */
	UserCredentials _credentials;
	/**
	 * Root for recovery directories; stays null until the first generate or sync call fills it
	 * from the parent folder of that call's geodatabase file, and is then kept for all later calls
	 * on this instance.
	 */
	private String _recoveryDir;

	/**
	 * Names of the files written inside one recovery directory: the last job status as JSON, the
	 * request parameters as JSON, and the local geodatabase path as plain text; each constant's
	 * spelling is the exact file name on disk.
	 */
	private static final String GEODATABASE_STATUS_RECOVERY_FILENAME = "GeodatabaseStatus";
	private static final String REQUEST_PARAMETERS_RECOVERY_FILENAME = "RequestParameters";
	private static final String GEODATABASE_PATH_RECOVERY_FILENAME = "GeodatbasePath";
	private static final String SYNC_PROCESS_RECOVERY_FILENAME = "SyncProcessRecoveryInfo";
	/**
	 * Marker returned as the upload id when the delta upload gets no response, or a response that
	 * is not both successful and committed.
	 */
	private static final String UPLOAD_FAILED = "Upload Failed";
	/**
	 * Subfolders of _recoveryDir that hold generate and sync recovery directories;
	 * cleanupRecoveryInfo removes such a subfolder once it is left empty.
	 */
	public static final String GENERATE_GDB_REQUEST_RECOVERY_INFO_DIR = "GenerateGdbRequest";
	public static final String SYNC_GDB_REQUEST_RECOVERY_INFO_DIR = "SyncGdbRequest";

	/**
	 * Constructs an instance of GeodatabaseSyncTask with the input parameters.
	 * 
	 * @param serviceUrl
	 *            Feature service url.
	 * @param credentials
	 *            Credentials for accessing the feature service.
	 */
	public GeodatabaseSyncTask(String serviceUrl, UserCredentials credentials) {
		this._serviceUrl = serviceUrl;
		this._credentials = credentials;
	}

	/**
	 * Blocking variant: builds a FeatureServiceInfoTask and runs its request on the calling
	 * thread, so parse and I/O failures surface as the declared exceptions instead of through a
	 * callback.
	 */
	public FeatureServiceInfo fetchFeatureServiceInfo() throws EOFException,
			ClassNotFoundException, IllegalAccessException,
			InstantiationException, NoSuchMethodException,
			InvocationTargetException, JsonParseException, JsonMappingException, IOException {
		FeatureServiceInfoTask fsInfoTask = new FeatureServiceInfoTask(
				_serviceUrl, _credentials);
		return fsInfoTask.fetchFeatureServiceInfo();
	}

	/**
	 * Retrieves metadata for feature services.
	 * 
	 * @param callback
	 *            Feature service metadata callback.
	 * @return A future object to track the task's progress.
	 */
	public Future<FeatureServiceInfo> fetchFeatureServiceInfo(
			final CallbackListener<FeatureServiceInfo> callback) {
		// The anonymous listener only forwards to the caller's callback, guarding against null so
		// the async variant can be called without one.
		FeatureServiceInfoTask callable = new FeatureServiceInfoTask(
				_serviceUrl, _credentials,
				TaskListener.from(new CallbackListener<FeatureServiceInfo>() {
					@Override
					public void onCallback(FeatureServiceInfo info) {
						if (callback != null) {
							callback.onCallback(info);
						}
					}

					@Override
					public void onError(Throwable e) {
						if (callback != null) {
							callback.onError(e);
						}
					}
				}));

		// Runs on the shared request pool; the returned Future can be used to wait for the result
		// or to cancel the fetch.
		return TaskExecutors.requestPool.submit(callable);
	}

	/**
	 * Generates a local geodatabase on the mobile device for use by the app.
	 * 
	 * @param generateGeodatabaseParameters
	 *            Parameters of the generate request.
	 * @param fileName
	 *            The file name for the geodatabase file being generated.
	 * @param returnAttachments
	 *            Return attachments as part of the geodatabase generation
	 *            process.
	 * @return A future object to track the task's progress and fetch the result.
	 */
	public Future<String> generateGeodatabase(
			GenerateGeodatabaseParameters generateGeodatabaseParameters,
			String fileName, boolean returnAttachments,
			GeodatabaseStatusCallback geodatabaseStatusCallback,
			CallbackListener<String> responseCallback) {
		// The first call fixes the recovery root to the folder that will hold the new geodatabase,
		// e.g. fileName /data/maps/parcels.geodatabase gives /data/maps; later calls keep that
		// root even with other paths. A bare name with no folder leaves the root null, and the
		// recovery directory then resolves relative to the working directory.
		if (_recoveryDir == null) {
			File file = new File(fileName);
			_recoveryDir = file.getParent();
		}
		// Computed before submission, so equal parameters on the same service always map to the
		// same recovery directory.
		File recoveryInfoDir = generateRecoveryDirectoryName(generateGeodatabaseParameters);
		return generateGeodatabase(generateGeodatabaseParameters, fileName,
				returnAttachments, geodatabaseStatusCallback, responseCallback,
				recoveryInfoDir);
	}

	private Future<String> generateGeodatabase(
			final GenerateGeodatabaseParameters generateGeodatabaseParameters,
			final String fileName, final boolean returnAttachments,
			final GeodatabaseStatusCallback geodatabaseStatusCallback,
			final CallbackListener<String> responseCallback,
			final File recoveryInfoDir) {
		// The whole job runs inside this Callable on the request pool: submit, poll, download,
		// then clean up.
		Callable<String> callable = new Callable<String>() {

			@Override
			public String call() {
				GeodatabaseStatusInfo geodatabaseStatusInfo = null;
				// Listener handed to the submit step; only its onError is reached there, which
				// passes submit failures straight to the caller.
				CallbackListener<GeodatabaseStatusInfo> statusListener = new CallbackListener<GeodatabaseStatusInfo>() {
					@Override
					public void onCallback(GeodatabaseStatusInfo info) {
						generateGdbRequestRecoveryInfo(recoveryInfoDir,
								generateGeodatabaseParameters, info, fileName);
					}

					@Override
					public void onError(Throwable e) {
						if (responseCallback != null) {
							responseCallback.onError(e);
						}
					}
				};

				// Each pass clears retrySubmit first, so only an UnsupportedJsonVersionException
				// whose requested changes the parameters accept sets it again and causes another
				// submit; a runtime failure or refused changes end the loop with submitSucceeded
				// still false.
				boolean submitSucceeded = false;
				boolean retrySubmit = true;
				while (retrySubmit && !submitSucceeded) {
					try {
						retrySubmit = false;
						geodatabaseStatusInfo = submitGenerateGeodatabaseJobInternal(
								generateGeodatabaseParameters, statusListener);
						// submit succeeded
						submitSucceeded = true;
					} catch (UnsupportedJsonVersionException e) {
						// The exception carries the request changes the server asks for;
						// applyChanges works on generateGeodatabaseParameters itself, so the retry
						// sends the adjusted request.
						Map<String, Object> changes = e.getChanges();
						boolean changesApplied = generateGeodatabaseParameters
								.applyChanges(changes);
						if (changesApplied) {
							retrySubmit = true;
						} else {
							if (responseCallback != null) {
								responseCallback.onError(e);
							}
						}
					} catch (RuntimeException rte) {
						if (responseCallback != null) {
							responseCallback.onError(rte);
						}
					}
				}

				if (submitSucceeded) {
					String downloadedGeodatabase;
					// Wraps the caller's status callback for the poller: a null status rewrites
					// the recovery files without a status and returns false to the poller;
					// otherwise the caller's callback decides the return value, defaulting to true
					// when there is none.
					GeodatabaseStatusCallback upperCallback = new GeodatabaseStatusCallback() {
						@Override
						public boolean statusUpdated(
								GeodatabaseStatusInfo status,
								GeodatabaseStatusCallback.GeodatabaseJobMessage message) {
							if (status == null) {
								generateGdbRequestRecoveryInfo(recoveryInfoDir,
										generateGeodatabaseParameters, null,
										fileName);
								return false;
							}
							if (geodatabaseStatusCallback != null) {
								return geodatabaseStatusCallback
										.statusUpdated(status, message);
							}
							return true;
						}
					};
					// Polls the job's update URL with an interval argument of 1000 and PENDING as
					// the waiting status; each status the poller delivers through the final
					// listener is written to the recovery directory, so the latest known job state
					// is kept on disk while the job runs.
					geodatabaseStatusInfo = new PollingHelper<GeodatabaseStatusInfo, Status>()
							.poll(
									1000, _serviceUrl,
									geodatabaseStatusInfo.getUpdateUrl(),
									_credentials, Status.PENDING,
									new GeodatabaseStatusPollHelper(),
									upperCallback,
									GeodatabaseStatusInfo.class,
									new CallbackListener<GeodatabaseStatusInfo>() {

										@Override
										public void onCallback(
												GeodatabaseStatusInfo source) {
											generateGdbRequestRecoveryInfo(
													recoveryInfoDir,
													generateGeodatabaseParameters,
													source, fileName);
										}

										@Override
										public void onError(Throwable e) {
											if (responseCallback != null) {
												responseCallback.onError(e);
											}
										}
									});
					// Only a succeeded job has a result URL to download; any other final status is
					// reported through its error throwable and yields a null result.
					if (geodatabaseStatusInfo.succeeded()) {
						downloadedGeodatabase = downloadGeodatabase(fileName,
								geodatabaseStatusCallback, responseCallback,
								new ServerFile(geodatabaseStatusInfo.getResultUrl()));
					} else {
						if (responseCallback != null) {
							responseCallback.onError(geodatabaseStatusInfo.getErrorThrowable());
						}
						downloadedGeodatabase = null;
					}
					// Recovery files are removed only after a non-null download result, so a
					// failed job leaves them in place.
					if (downloadedGeodatabase != null) {
						cleanupRecoveryInfo(recoveryInfoDir);
					}
					return downloadedGeodatabase;
				} else {
					// Submit never succeeded: record the request and target path without a status,
					// and return null.
					generateGdbRequestRecoveryInfo(recoveryInfoDir,
							generateGeodatabaseParameters, null, fileName);
					return null;
				}
			}

		};
		return TaskExecutors.requestPool.submit(callable);
	}

	/**
	 * Removes one recovery directory and, when that leaves the GenerateGdbRequest or
	 * SyncGdbRequest folder empty, that folder too. Nothing is deleted when the thread is
	 * interrupted, so a cancelled job keeps its recovery files. Only direct children are deleted,
	 * matching the flat files written by writeRecoveryFile.
	 */
	final void cleanupRecoveryInfo(File recoveryInfoDir) {
		if (recoveryInfoDir == null || !recoveryInfoDir.exists()
				|| Thread.currentThread().isInterrupted()) {
			return;
		}

		File[] children = recoveryInfoDir.listFiles();
		if (children != null) {
			for (File child : children) {
				child.delete();
			}
		}
		recoveryInfoDir.delete();

		File parent = recoveryInfoDir.getParentFile();
		if (parent.listFiles().length == 0) {
			parent.delete();
		}
	}

	/**
	 * Example: with _recoveryDir /data/maps, a parameters hashCode of 42 and a service URL
	 * hashCode of -7, the directory is /data/maps/GenerateGdbRequest/42_-7; the URL hash keeps
	 * equal parameters for two services apart.
	 */
	File generateRecoveryDirectoryName(
			GenerateGeodatabaseParameters generateGeodatabaseParameters) {
		File recoveryInfoDirectory = new File(new File(_recoveryDir,
				GENERATE_GDB_REQUEST_RECOVERY_INFO_DIR),
				Integer.valueOf(generateGeodatabaseParameters.hashCode())
						.toString() + "_" + _serviceUrl.hashCode());
		return recoveryInfoDirectory;
	}

	/**
	 * Sync directories use only the parameters' hash, e.g. hashCode 42 with root /data/maps gives
	 * /data/maps/SyncGdbRequest/42.
	 */
	File generateRecoveryDirectoryName(
			SyncGeodatabaseParameters syncGeodatabaseParameters) {
		File recoveryInfoDirectory = new File(new File(_recoveryDir,
				SYNC_GDB_REQUEST_RECOVERY_INFO_DIR),
				String.valueOf(syncGeodatabaseParameters.hashCode()));
		return recoveryInfoDirectory;
	}

	/**
	 * Sends the generate request synchronously through GenerateReplicaTask.call and wraps the
	 * returned status URL in a new GeodatabaseStatusInfo; request failures reach the listener's
	 * onError, while an UnsupportedJsonVersionException propagates to the caller's retry loop.
	 */
	final GeodatabaseStatusInfo submitGenerateGeodatabaseJobInternal(
			GenerateGeodatabaseParameters generateGeodatabaseParameters,
			CallbackListener<GeodatabaseStatusInfo> responseCallback) throws UnsupportedJsonVersionException {
		GenerateReplicaTask task = new GenerateReplicaTask(
				generateGeodatabaseParameters, _serviceUrl, _credentials,
				TaskListener.from(new CallbackListener<String>() {

					@Override
					public void onCallback(String source) {
					}

					@Override
					public void onError(Throwable e) {
						if (responseCallback != null) {
							responseCallback.onError(e);
						}
					}
				}));
		String statusUrl = (String) task.call();
		GeodatabaseStatusInfo status = new GeodatabaseStatusInfo(_serviceUrl,
				statusUrl);
		return status;
	}

	/**
	 * Overwrites filename inside recoveryInfoDir with text in the platform default charset; a
	 * missing directory only prints a stack trace, and the stream is closed in finally either way.
	 */
	final void writeRecoveryFile(File recoveryInfoDir, String text, String filename) {
		PrintStream out = null;
		try {
			out = new PrintStream(new File(recoveryInfoDir, filename));
			out.print(text);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				out.close();
			}
		}
	}

	/**
	 * Ensures the directory exists, then writes the status JSON when one is given, followed by the
	 * parameters JSON and the target path; a null status leaves any status file written earlier
	 * untouched. Every failure is printed and swallowed, so recording recovery data never aborts
	 * the job.
	 */
	final void generateGdbRequestRecoveryInfo(File recoveryInfoDir,
			GenerateGeodatabaseParameters generateGeodatabaseParameters,
			GeodatabaseStatusInfo geodatabaseStatusInfo, String fileName) {
		try {
			if (!recoveryInfoDir.exists()) {
				recoveryInfoDir.mkdirs();
			}
			if (geodatabaseStatusInfo != null) {
				writeRecoveryFile(recoveryInfoDir, geodatabaseStatusInfo.toJson(),
						GEODATABASE_STATUS_RECOVERY_FILENAME);
			}
			writeRecoveryFile(recoveryInfoDir,
					generateGeodatabaseParameters.toJson(),
					REQUEST_PARAMETERS_RECOVERY_FILENAME);
			writeRecoveryFile(recoveryInfoDir, fileName,
					GEODATABASE_PATH_RECOVERY_FILENAME);
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Register and sync recovery store only the local geodatabase path; the parameters appear only
	 * through the hash in the directory name.
	 */
	final void generateGdbSyncRecoveryInfo(File recoveryInfoDir,
			SyncGeodatabaseParameters syncGeodatabaseParameters,
			String localPath) {
		try {
			if (!recoveryInfoDir.exists()) {
				recoveryInfoDir.mkdirs();
			}
			writeRecoveryFile(recoveryInfoDir, localPath,
					GEODATABASE_PATH_RECOVERY_FILENAME);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Registers a non-versioned or version-less geodatabase with a feature
	 * service for future synchronization.
	 * 
	 * @param geodatabase
	 *            Geodatabase to register.
	 * @return A future object to track the task's progress and fetch the result.
	 */
	public Future<GeodatabaseStatusInfo> registerGeodatabase(
			final Geodatabase geodatabase,
			final GeodatabaseStatusCallback geodatabaseStatusCallback,
			final CallbackListener<GeodatabaseStatusInfo> responseCallback) {
		Callable<GeodatabaseStatusInfo> callable = new Callable<GeodatabaseStatusInfo>() {

			@Override
			public GeodatabaseStatusInfo call() throws IOException {
				// Everything here runs on the request pool, including reading the sync parameters
				// and path from the geodatabase.
				final SyncGeodatabaseParameters syncGeodatabaseParameters = geodatabase
						.getSyncParameters();
				final String localPath = geodatabase.getPath();
				// Written before the register request, so the path is on disk from the start of
				// the job.
				File recoveryInfoDir = generateRecoveryDirectoryName(syncGeodatabaseParameters);
				generateGdbSyncRecoveryInfo(recoveryInfoDir,
						syncGeodatabaseParameters, localPath);
				RegisterReplicaTask task = new RegisterReplicaTask(
						_serviceUrl, syncGeodatabaseParameters,
						_credentials, new CallbackListener<String>() {

							@Override
							public void onCallback(String source) {
							}

							@Override
							public void onError(Throwable e) {
								if (responseCallback != null) {
									responseCallback.onError(e);
								}
							}
						}, localPath);
				// Runs the register request synchronously; the returned service info lists the
				// newly registered layers and the id used below as the polling target.
				FeatureServiceInfo featureServiceInfo = task.call();
				List<Integer> successfullyRegisteredLayers = null;

				if (featureServiceInfo != null) {
					successfullyRegisteredLayers = featureServiceInfo
							.getSuccessfullyRegisteredLayerIds();
				}
				// returned replicaId is null only if all the layers in the
				// geodatabase were already registered and there were no new ones to process. Therefore if this is
				// the case, don't attempt to get the status.
				GeodatabaseStatusInfo geodatabaseStatusInfo = null;
				// With no newly registered layers the method returns null without notifying
				// responseCallback.
				if (successfullyRegisteredLayers != null
						&& successfullyRegisteredLayers.size() > 0) {
					// Here the geodatabase id from the register response is passed where the
					// generate poll passes an update URL.
					geodatabaseStatusInfo = new PollingHelper<GeodatabaseStatusInfo, Status>()
							.poll(1000, _serviceUrl,
									featureServiceInfo.getGeodatabaseId(),
									_credentials, GeodatabaseStatusInfo.Status.PENDING,
									new GeodatabaseStatusPollHelper(),
									geodatabaseStatusCallback, responseCallback);

					// change the replica server generation of this local
					// geodatabase to the newly registered server generation
					if (geodatabaseStatusInfo.succeeded()) {
						try {
							boolean success = true;

							// Sync is enabled before the new server generation is stored; if
							// enableSync returns false the parameters stay unchanged, yet the job
							// is still reported as succeeded.
							if (!geodatabase.isSyncEnabled()) {
								success = geodatabase.enableSync();
							}

							if (success) {
								SyncGeodatabaseParameters updateSyncParameters = geodatabase.getSyncParameters();
								updateSyncParameters.setGeodatabaseServerGen(geodatabaseStatusInfo.getReplicaServerGen());
								updateSyncParameters.getSyncLayers().clear();
								// The per-layer list is replaced by a single entry with layer id
								// -1 after the new replica generation is set.
								updateSyncParameters.getSyncLayers().add(new LayerSyncInfo(-1));
								geodatabase.setSyncParameters(updateSyncParameters);
							}
						} catch (RuntimeException rte) {
							if (responseCallback != null) {
								responseCallback.onError(rte);
							}
						}
						// Cleanup and the success callback happen even when updating the
						// parameters threw, so the caller can receive onError followed by
						// onCallback.
						cleanupRecoveryInfo(recoveryInfoDir);
						if (responseCallback != null) {
							responseCallback.onCallback(geodatabaseStatusInfo);
						}
					} else {
						if (responseCallback != null) {
							responseCallback.onError(geodatabaseStatusInfo.getErrorThrowable());
						}
					}
				}
				return geodatabaseStatusInfo;
			}
		};

		return TaskExecutors.requestPool.submit(callable);
	}

	/**
	 * Synchronizes the provided geodatabase with the feature service.
	 * 
	 * @param syncParameters
	 *            Parameters of the sync request.
	 * @param geodatabase
	 *            Geodatabase to synchronize.
	 * @return A future object to track the task's progress and fetch the edit
	 *         errors.
	 */
	public Future<Map<Integer, GeodatabaseFeatureTableEditErrors>> syncGeodatabase(
			SyncGeodatabaseParameters syncParameters,
			Geodatabase geodatabase,
			GeodatabaseStatusCallback geodatabaseStatusCallback,
			CallbackListener<Map<Integer, GeodatabaseFeatureTableEditErrors>> responseCallback) {
		// As with generate, the first call fixes the recovery root, here to the folder of the
		// geodatabase being synced.
		if (_recoveryDir == null) {
			_recoveryDir = new File(geodatabase.getPath()).getParent();
		}
		return submitSyncJobAndApplyResults(syncParameters, geodatabase,
				geodatabaseStatusCallback, responseCallback,
				generateRecoveryDirectoryName(syncParameters));
	}

	/**
	 * Un-registers the provided geodatabase.
	 * 
	 * @param geodatabase
	 *            Geodatabase to un-register.
	 * @return A future object to track the task's progress and fetch the result.
	 */
	public Future<GeodatabaseTaskResult> unregisterGeodatabase(
			Geodatabase geodatabase,
			CallbackListener<GeodatabaseTaskResult> callback) throws IOException {
		// Reads the service-side geodatabase id on the calling thread, then delegates to the
		// id-based overload.
		return unregisterGeodatabase(geodatabase.getSyncParameters()
				.getGeodatabaseId(), callback);
	}

	/**
	 * Un-registers a geoadatbase from a service given the provided serviceGeodatabaseId.
	 * @param serviceGeodatabaseId
	 *            Id of the geodatabase at the service.
	 * @param callback
	 *            Result callback.
	 * @return A future object to track the task's progress and fetch the result.
	 */
	public Future<GeodatabaseTaskResult> unregisterGeodatabase(final String serviceGeodatabaseId,
			final CallbackListener<GeodatabaseTaskResult> callback) {
		// The unregister request runs on the pool; its result goes to the callback and becomes the
		// Future's value, while request errors arrive through the task listener.
		Callable<GeodatabaseTaskResult> callable = new Callable<GeodatabaseTaskResult>() {

			@Override
			public GeodatabaseTaskResult call() throws IOException, Exception {
				UnregisterReplicaTask task = new UnregisterReplicaTask(
						new UnregisterGeodatabaseParams(serviceGeodatabaseId), _serviceUrl,
						_credentials, TaskListener.from(new CallbackListener<String>() {

							@Override
							public void onCallback(String source) {
							}

							@Override
							public void onError(Throwable e) {
								if (callback != null) {
									callback.onError(e);
								}
							}
						}));
				GeodatabaseTaskResult result = new GeodatabaseTaskResult();
				result = task.unRegisterReplica();
				if (callback != null) {
					callback.onCallback(result);
				}
				return result;
			}

		};

		return TaskExecutors.requestPool.submit(callable);
	}

	/**
	 * Produces the upload id for a sync job: when the geodatabase has local edits it writes a
	 * client delta file beside it, uploads it and returns the server item id. A non-null
	 * recoveryInfo lets finished stages be skipped and records each stage as it completes; with
	 * null every stage runs.
	 */
	final String submitUploadForSyncJobInternal(final Geodatabase geodatabase,
			final SyncGeodatabaseParameters syncParameters,
			final CallbackListener<?> responseCallback, SyncProcessRecoveryInfo recoveryInfo) {
		File tempDir = (new File(geodatabase.getPath())).getParentFile();
		// The delta name is time stamped, e.g. a clock reading of 123 gives
		// client_delta_123.geodatabase in the geodatabase's folder, so repeated syncs are unlikely
		// to reuse a file name.
		File localClientDelta = new File(tempDir, "client_delta_"
				+ System.currentTimeMillis() + ".geodatabase");

		// Interrupt checks between stages let a cancelled Future stop the job before the next file
		// or network step.
		if (Thread.currentThread().isInterrupted()) {
			return null;
		}

		if (recoveryInfo == null || !recoveryInfo.createdClientDelta()) {
			// Without local edits no delta is written, the file does not exist, no upload is
			// attempted and the method returns null.
			if (geodatabase.hasLocalEdits()) {
				try {
					// The passed parameters are stored on the geodatabase before the delta is
					// created, replacing its stored ones.
					geodatabase.setSyncParameters(syncParameters);
					geodatabase.createClientDelta(localClientDelta.getAbsolutePath());
				} catch (RuntimeException e) {
					if (responseCallback != null) {
						responseCallback.onError(e);
					}
					return null;
				} catch (IOException e) {
					if (responseCallback != null) {
						responseCallback.onError(e);
					}
					return null;
				}
			}
			if (recoveryInfo != null) {
				recoveryInfo.setCreatedClientDelta(localClientDelta.getAbsolutePath());
			}
		} else {
			// Recovery resumes from the delta path recorded earlier instead of creating a new
			// file.
			localClientDelta = new File(recoveryInfo.getClientDeltaPath());
		}

		if (Thread.currentThread().isInterrupted()) {
			return null;
		}

		UploadTask uploadTask = null;
		if ((recoveryInfo == null || !recoveryInfo.uploadClientDeltaDone())
				&& localClientDelta.exists()) {
			UploadInput input = new UploadInput(localClientDelta,
					"application/octet-stream");
			uploadTask = new UploadTask(input, _serviceUrl, _credentials,
					TaskListener.from(new CallbackListener<UploadResponse>() {

						@Override
						public void onCallback(UploadResponse response) {
						}

						@Override
						public void onError(Throwable e) {
							if (responseCallback != null) {
								responseCallback.onError(e);
							}
						}
					}));
		}

		if (Thread.currentThread().isInterrupted()) {
			return null;
		}

		String uploadId = null;
		if (recoveryInfo == null || !recoveryInfo.uploadClientDeltaDone()) {
			if (uploadTask != null) {
				// The local delta is deleted right after the upload attempt, whatever its outcome;
				// success needs the response to be both successful and committed.
				UploadResponse uploadResponse = (UploadResponse) uploadTask.call();
				localClientDelta.delete();
				if (uploadResponse != null) {
					if (uploadResponse.isSuccess()
							&& uploadResponse.isCommitted()) {
						uploadId = uploadResponse.getItemId();
					} else
						uploadId = UPLOAD_FAILED;
				} else {
					uploadId = UPLOAD_FAILED;
				}
			}
			// Only an actual attempt, giving a non-null uploadId, is recorded as done, so a
			// skipped upload stays pending in recovery info.
			if (recoveryInfo != null && uploadId != null) {
				recoveryInfo.setUploadClientDeltaDone(uploadId);
			}
		} else {
			if (recoveryInfo != null) {
				uploadId = recoveryInfo.getUploadId();
			}
		}

		return uploadId;
	}

	/**
	 * Downloads a geodatabase from the server.
	 * 
	 * @param localPath
	 *            The local path where the geodatabase was downloaded.
	 * @param responseCallback
	 *            Fetch task response callback.
	 * @return The path of the downloaded geodatabase.
	 */
	final String downloadGeodatabase(String localPath,
			GeodatabaseStatusCallback geodatabaseStatusCallback,
			CallbackListener<String> responseCallback,
			ServerFile geodatabaseResponse) {
		// When interrupted, nothing is downloaded and the requested path is returned as is.
		if (Thread.currentThread().isInterrupted()) {
			return localPath;
		}
		String localGeodatabase = localPath;
		try {
			File geodatabaseFile = new File(localPath);
			// Download progress is reported as FILE_TRANSFER messages with a null status, e.g.
			// "2048/8192 bytes received.".
			if (geodatabaseStatusCallback != null) {
				geodatabaseResponse
						.setProgressListener(new ServerFile.ProgressListener() {
							@Override
							public void progressHasChanged(long current,
									long total) {
								geodatabaseStatusCallback
										.statusUpdated(
												null,
												new GeodatabaseStatusCallback.GeodatabaseJobMessage(
														GeodatabaseJobMessage.Type.FILE_TRANSFER, new Date(
																System.currentTimeMillis()), current + "/"
																+ total + " bytes received."));
							};
						});
			}
			// The file is downloaded under the server's name into the target's folder, then moved
			// onto the target path: an existing target is deleted first, and if deleting or
			// renaming fails, the downloaded file's own path becomes the result and an error is
			// reported before the success callback still fires with that path.
			geodatabaseResponse.download(geodatabaseFile.getParentFile());
			if (geodatabaseFile.exists()) {
				boolean deleted = geodatabaseFile.delete();
				if (!deleted) {
					localGeodatabase = geodatabaseResponse.getPath();
					if (responseCallback != null) {
						responseCallback
								.onError(new RuntimeException(
										"File "
												+ geodatabaseFile.getPath()
												+ " already exists and could not be deleted."));
					}
				}
			}
			boolean renamed = new File(geodatabaseResponse.getPath())
					.renameTo(geodatabaseFile);
			if (!renamed) {
				localGeodatabase = geodatabaseResponse.getPath();
				if (responseCallback != null) {
					responseCallback
							.onError(new RuntimeException(
									"Failed to rename downloaded geodatabase file ("
											+ geodatabaseResponse.getPath() + ") to "
											+ geodatabaseFile.getPath() + "."));
				}
			}
			if (responseCallback != null) {
				responseCallback.onCallback(localGeodatabase);
			}
		} catch (IOException e) {
			if (responseCallback != null) {
				responseCallback.onError(e);
			}
		} catch (EsriSecurityException ese) {
			if (responseCallback != null) {
				responseCallback.onError(ese);
			}
		} catch (Exception e) {
			if (responseCallback != null) {
				responseCallback.onError(e);
			}
		}

		return localGeodatabase;
	}

	/**
	 * True when the sync sends anything upward. With the GEODATABASE model the single direction
	 * decides; otherwise any layer whose direction is not DOWNLOAD makes it true, e.g. layers
	 * [DOWNLOAD, DOWNLOAD] give false, while a third layer with another direction gives true. An
	 * empty layer list gives false.
	 */
	final boolean isNotDownloadOnly(
			SyncGeodatabaseParameters syncParameters) {
		boolean isBidirectional = false;
		if (syncParameters.getSyncModel() != SyncModel.GEODATABASE) {
			for (LayerSyncInfo layer : syncParameters.getSyncLayers()) {
				if (layer.getSyncDirection() != SyncDirection.DOWNLOAD) {
					isBidirectional = true;
					break;
				}

			}
		} else {
			isBidirectional = syncParameters.getSyncDirection() != SyncDirection.DOWNLOAD;
		}
		return isBidirectional;
	}

	/**
	 * Submits the sync request and returns its status, or rebuilds the status from the saved URL
	 * when recovery info says the request was already sent. The upload id is written onto
	 * syncParameters first, so the caller's object carries it afterwards.
	 */
	final GeodatabaseStatusInfo sumbitSyncJobInternal(String uploadId,
			SyncGeodatabaseParameters syncParameters,
			CallbackListener<GeodatabaseStatusInfo> responseCallback, SyncProcessRecoveryInfo recoveryInfo) {
		syncParameters.setUploadId(uploadId);
		String statusUrl;
		GeodatabaseStatusInfo statusInfo = null;
		if (recoveryInfo != null && recoveryInfo.syncComplete()) {
			if (recoveryInfo != null) {
				statusUrl  = recoveryInfo.getSyncStatusUrl();
				statusInfo = new GeodatabaseStatusInfo(_serviceUrl, statusUrl);
			}
		} else {
			SynchronizeReplicaTask task = new SynchronizeReplicaTask(
					syncParameters, _serviceUrl, _credentials,
					TaskListener.from(new CallbackListener<String>() {

						@Override
						public void onCallback(String source) {
						}

						@Override
						public void onError(Throwable ex) {
							if (responseCallback != null) {
								responseCallback.onError(ex);
							}
						}
					}));
			try {
				// On success the callback fires before the recovery record is updated; any failure
				// is reported and leaves statusInfo null, which makes the caller skip fetching the
				// server delta.
				statusUrl = (String) task.call();
				statusInfo = new GeodatabaseStatusInfo(_serviceUrl, statusUrl);
				if (responseCallback != null) {
					responseCallback.onCallback(statusInfo);
				}
				if (recoveryInfo != null) {
					recoveryInfo.setSyncComplete(statusUrl);
				}
			} catch (Exception ex) {
				if (responseCallback != null) {
					responseCallback.onError(ex);
				}
			}
		}
		return statusInfo;
	}

	private Future<Map<Integer, GeodatabaseFeatureTableEditErrors>> submitSyncJobAndApplyResults(
			final SyncGeodatabaseParameters syncParameters,
			final Geodatabase geodatabase,
			final GeodatabaseStatusCallback geodatabaseStatusCallback,
			final CallbackListener<Map<Integer, GeodatabaseFeatureTableEditErrors>> responseCallback,
			final File recoveryInfoDir) {
		Callable<Map<Integer, GeodatabaseFeatureTableEditErrors>> callable = new Callable<Map<Integer, GeodatabaseFeatureTableEditErrors>>() {

			@Override
			public Map<Integer, GeodatabaseFeatureTableEditErrors> call() throws IOException {
				Map<Integer, GeodatabaseFeatureTableEditErrors> editErrors = null;
				// Sync recovery stores only this path.
				String localPath = geodatabase.getPath();
				generateGdbSyncRecoveryInfo(recoveryInfoDir, syncParameters,
						localPath);
				// recoveryInfo stays null in this method, so the helpers below run every stage
				// afresh.
				SyncProcessRecoveryInfo recoveryInfo = null;

				// The upload step returns null if the thread was interrupted or the client delta
				// could not be created, and the sync job is skipped below in those cases.
				String uploadId = submitUploadForSyncJobInternal(geodatabase, syncParameters,
						responseCallback, recoveryInfo);

				// The sync job is submitted when not interrupted and either an upload id exists or
				// there are no local edits to send; a geodatabase with edits but no upload id
				// skips the job and returns null.
				if (!Thread.currentThread().isInterrupted()
						&& (uploadId != null || !geodatabase.hasLocalEdits())) {
					GeodatabaseStatusInfo statusInfo = sumbitSyncJobInternal(
							uploadId, syncParameters,
							new CallbackListener<GeodatabaseStatusInfo>() {

								// Each successful submit rewrites the recovery path file.
								@Override
								public void onCallback(
										GeodatabaseStatusInfo source) {
									generateGdbSyncRecoveryInfo(recoveryInfoDir,
											syncParameters, localPath);
								}

								@Override
								public void onError(Throwable e) {
									if (responseCallback != null) {
										responseCallback.onError(e);
									}
								}
							}, recoveryInfo);
					// A null status means the submit failed and was already reported.
					if (statusInfo != null) {
						editErrors = fetchAndSyncServerDelta(syncParameters,
								statusInfo, geodatabaseStatusCallback,
								responseCallback, geodatabase, recoveryInfo);
					}
				}

				if (recoveryInfo != null && recoveryInfo.syncComplete()) {
					cleanupRecoveryInfo(recoveryInfoDir);
				}

				return editErrors;
			}
		};
		return TaskExecutors.requestPool.submit(callable);
	}

	/*
	 * Waits for the sync job to finish, acknowledges the uploaded edits, then
	 * downloads and applies the server delta, or only updates the server
	 * generations when the server has no edits.
	 */
	final Map<Integer, GeodatabaseFeatureTableEditErrors> fetchAndSyncServerDelta(
			SyncGeodatabaseParameters syncParameters,
			GeodatabaseStatusInfo geodatabaseStatusInfo,
			GeodatabaseStatusCallback callback, CallbackListener<Map<Integer, GeodatabaseFeatureTableEditErrors>> responseCallback, 
			Geodatabase geodatabase, SyncProcessRecoveryInfo recoveryInfo) {

		// Everything is inside a try that catches Throwable and rethrows it unchanged through
		// sneakyThrow, so checked exceptions escape even though this method declares none.
		try {
			GeodatabaseStatusInfo finalStatus = null;
			// A status already COMPLETED, COMPLETED_WITH_ERRORS or FAILED is used as final;
			// anything else is polled from its update URL with PENDING as the waiting status.
			if (!(Status.COMPLETED.equals(geodatabaseStatusInfo.getStatus())
					|| Status.COMPLETED_WITH_ERRORS.equals(geodatabaseStatusInfo
							.getStatus()) || Status.FAILED
						.equals(geodatabaseStatusInfo.getStatus()))) {
				PollingHelper<GeodatabaseStatusInfo, Status> pollHelper = new PollingHelper<GeodatabaseStatusInfo, Status>();
				// Callbacks are attached to the poller only when a status callback exists; without
				// one, responseCallback is not given to the poller either.
				if (callback != null) {
					pollHelper.setCallbacks(callback, responseCallback);
				}
				finalStatus = pollHelper.poll(1000,
						geodatabaseStatusInfo.getUpdateUrl(), _credentials,
						Status.PENDING, new GeodatabaseStatusPollHelper());
				// A failed poll is reported but the method carries on; the acknowledgement below
				// is then skipped because the status is not completed.
				if (!(finalStatus.succeeded())) {
					if (responseCallback != null) {
						responseCallback.onError(finalStatus.getErrorThrowable());
					}
				}
			} else {
				finalStatus = geodatabaseStatusInfo;
			}

			SyncGeodatabaseParameters gdbSyncParameters = geodatabase.getSyncParameters();
			// Upload acknowledgement runs only for a completed job that sends edits upward, on a
			// thread that is not interrupted, and only once when recovery info tracks it.
			if (recoveryInfo == null || !recoveryInfo.acknowledgedUpload()) {
				if (Status.COMPLETED.equals(finalStatus.getStatus()) ||
						Status.COMPLETED_WITH_ERRORS.equals(finalStatus.getStatus())) {
		            if (isNotDownloadOnly(syncParameters)) {
		            		if (!Thread.currentThread().isInterrupted()) {
			            			try {
    		            		        if (geodatabase.hasLocalEdits()) {
                           			        // The parameters are read again after
                           			        // acknowledgeUpload, so the generation update further
                           			        // down starts from what the geodatabase now stores.
                           			        geodatabase.acknowledgeUpload(gdbSyncParameters);
                           			        gdbSyncParameters = geodatabase.getSyncParameters();
		            		        }
		            		        if (recoveryInfo != null) {
		            		        		recoveryInfo.setAcknowledgedUpdload();
		            		        }
			            			} catch (RuntimeException re) {
			            				if(responseCallback != null) {
			            					responseCallback.onError(re);
			            				}			            				
			            			}
		            		}
		            }
				}
			}

			if (Thread.currentThread().isInterrupted()) {
				return null;
			}

			Map<Integer, GeodatabaseFeatureTableEditErrors> editErrors = null;
			// Unless the server reported NO_EDITS, a server delta is downloaded and applied;
			// otherwise only the server generations are copied into the local parameters.
			if (finalStatus.getResponseType() != ResponseType.NO_EDITS) {
				JsonParser editErrorsParser = null;
				File geodatabaseFilenameFolder = null;
				File serverSyncDeltaDirName = null;
				try {
					ServerFile geodatabaseResponse = new ServerFile(
							finalStatus.getResultUrl());
					geodatabaseFilenameFolder = new File(
							geodatabase.getPath()).getParentFile();
					// createTempFile reserves a unique name in the geodatabase folder; deleting
					// that file and making a directory under the same name turns it into a scratch
					// folder, which finally deletes again.
					serverSyncDeltaDirName = File.createTempFile(
							"server_delta", "geodatabase",
							geodatabaseFilenameFolder);
					serverSyncDeltaDirName.delete();
					serverSyncDeltaDirName.mkdir();
					if (callback != null) {
						geodatabaseResponse
								.setProgressListener(new ServerFile.ProgressListener() {
									@Override
									public void progressHasChanged(long current,
											long total) {
										callback.statusUpdated(
												null,
												new GeodatabaseStatusCallback.GeodatabaseJobMessage(
														GeodatabaseJobMessage.Type.FILE_TRANSFER, new Date(
                                                System.currentTimeMillis()), current
                                                + "/"
                                                + total + " bytes received."));
									}
								});
					}
					
					// syncServerDelta applies the downloaded delta to the local geodatabase and
					// returns its edit errors as JSON text, which is parsed into a map keyed by
					// layer id.
					File file = geodatabaseResponse
							.download(geodatabaseFilenameFolder);
					String edits = geodatabase.syncServerDelta(file
							.getAbsolutePath());
					editErrorsParser = GeometryJsonUtils.createParser(edits);
					editErrors = generateEditErrorsMap(editErrorsParser);
					if (file.exists()) {
						file.delete();
					}
					// The success callback receives the edit errors map, which is empty when the
					// server delta produced no errors.
					if (responseCallback != null) {
						responseCallback.onCallback(editErrors);
					}
				} catch (IOException e) {
					// Errors are printed and reported only when a response callback exists;
					// without one they are dropped and editErrors stays null.
					if (responseCallback != null) {
						e.printStackTrace();
						responseCallback.onError(e);
					}
				} catch (Exception e) {
					if (responseCallback != null) {
						e.printStackTrace();
						responseCallback.onError(e);
					}
				} finally {
					if (serverSyncDeltaDirName != null) {
						serverSyncDeltaDirName.delete();
					}
					// The parser is closed in finally whether or not parsing finished.
					if (editErrorsParser != null) {
						try {
							editErrorsParser.close();
						} catch (MalformedURLException e) {
							e.printStackTrace();
							if (responseCallback != null) {
								responseCallback.onError(e);
							}
						}
					}
				}
			} else {
				try {
					// With the GEODATABASE model the single replica generation is copied.
					// Per-layer example: server gens {0: 15, 2: 20} and local layers 0, 1, 2 give
					// layer 0 generation 15 and layer 2 generation 20, while layer 1 keeps its
					// value because the map has no entry for it.
					if (SyncModel.GEODATABASE.equals(gdbSyncParameters
							.getSyncModel())) {
						gdbSyncParameters
								.setGeodatabaseServerGen(finalStatus
										.getReplicaServerGen());
					} else {
						Map<Integer, Long> layerServerGens = finalStatus
								.getLayerServerGens();
						for (LayerSyncInfo info : gdbSyncParameters
								.getSyncLayers()) {
							Integer id = Integer.valueOf(info.getLayerId());
							if (layerServerGens.containsKey(id)) {
								info.setServerGen(layerServerGens.get(id));
							}
						}
					}
					geodatabase.setSyncParameters(gdbSyncParameters);
				} catch (IOException ioe) {
					if (responseCallback != null) {
						responseCallback.onError(ioe);
					}
				} catch (Exception e) {
					if (responseCallback != null) {
						responseCallback.onError(e);
					}
				}
				// In the NO_EDITS case the success callback always fires with null, even after a
				// reported error.
				if (responseCallback != null) {
					responseCallback.onCallback(null);
				}
			}

			// Null for NO_EDITS or any failure, otherwise the parsed edit errors.
			return editErrors;
		} catch (Throwable throwable) {
			throw GeodatabaseSyncTask.<RuntimeException>sneakyThrow(throwable);
		}
	}

	/**
	 * Throws any Throwable without wrapping: the unchecked cast to T is erased at runtime, and
	 * calling it with T as RuntimeException lets the compiler treat a checked exception as
	 * unchecked. The RuntimeException return type lets callers write throw at the call site; the
	 * method never returns normally.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable throwable) throws T {
		throw (T) throwable;
	}

	/**
	 * Reads tokens until the end of an array, decodes each object with
	 * GeodatabaseEditError.fromJson and groups the results by layer id into feature and attachment
	 * errors. Example: errors for layer 0 (feature), layer 0 (attachment) and layer 3 (feature)
	 * give two entries, 0 with one of each kind and 3 with one feature error.
	 */
	private Map<Integer, GeodatabaseFeatureTableEditErrors> generateEditErrorsMap(
			JsonParser editErrorsParser) throws IOException {
		Map<Integer, GeodatabaseFeatureTableEditErrors> editErrorsMap = new HashMap<Integer, GeodatabaseFeatureTableEditErrors>();

		while (editErrorsParser.nextToken() != JsonToken.END_ARRAY) {
			if (editErrorsParser.getCurrentToken() == JsonToken.START_OBJECT) {
				GeodatabaseEditError error = GeodatabaseEditError
						.fromJson(editErrorsParser);
				if (error != null) {

					int layerId = error.getLayerId();
					GeodatabaseFeatureTableEditErrors tableErrors = editErrorsMap
							.get(layerId);
					// A layer gets its entry on its first error, so layers without errors are
					// absent from the map.
					if (tableErrors == null) {
						tableErrors = new GeodatabaseFeatureTableEditErrors();
						editErrorsMap.put(Integer.valueOf(layerId), tableErrors);
					}
					if (error.isAttachment()) {
						tableErrors.addAttachmentError(error);
					} else {
						if (error != null) {
							tableErrors.addFeatureError(error);
						}
					}

				}
			}
		}
		return editErrorsMap;
	}
}
