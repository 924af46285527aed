/*
 * Runs an export tile cache job on a map service, polls it until it finishes, and downloads the
 * result to a local path, writing recovery files so an interrupted job can be resumed. The public
 * generateTileCache submits a callable to the shared request pool. That callable reads a saved
 * status from the job's recovery directory, or else runs requestTileCache, whose status callback
 * checkpoints the status, parameters and download path. It then calls getTileCacheServerFolder to
 * poll for the output folder and downloadTileCacheInternal to copy either a single file or the
 * folder holding conf.cdi, and it deletes the recovery directory once the returned path exists on
 * disk. recoverAllJobs restarts generation for each saved job directory, and estimateTileCacheSize
 * runs a size-estimate job and reads totalSize from its result.
 */
package com.esri.core.tasks.tilecache;

import com.esri.core.ags.MapServiceInfo;
import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.ags.MapServiceInfoTask;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.ServerFile;
import com.esri.core.map.ServerFolder;
import com.esri.core.tasks.ags.geoprocessing.GPGetJobResultParameters;
import com.esri.core.tasks.ags.geoprocessing.GPGetJobResultTask;
import com.esri.core.tasks.ags.geoprocessing.GPJobResource;
import com.esri.core.tasks.ags.geoprocessing.GPMessage;
import com.esri.core.tasks.ags.geoprocessing.GPString;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.JsonMappingException;

/**
 *<p>
 * A task over a map service that requests a tile cache job for given parameters
 * and downloads the resulting tiles to a local path.
 *</p>
 * */
public class ExportTileCacheTask {

    /**
     * Names of the three files that generateRecoveryInfo writes inside each job's recovery
     * directory; recoverAllJobs and generateTileCache look them up by these same names.
     */
    private static final String TILE_CACHE_PATH_RECOVERY_FILENAME = "ExportTileCachePath";
    private static final String REQUEST_PARAMETERS_RECOVERY_FILENAME = "RequestParameters";
    /**
     * When this status file is present, generateTileCache resumes the saved job instead of
     * submitting a new request.
     */
    private static final String TILE_CACHE_STATUS_RECOVERY_FILENAME = "ExportTileCacheStatus";

    String _serviceUrl;
    UserCredentials _credentials;
    /**
     * Root directory set through setRecoveryDir, under which each job gets its own subdirectory
     * named after the parameters' hash code.
     */
    String _recoveryDir;

    
    /**
     * @param url The URL to the Export Tile Cache Map Service.
     * @param credentials Credentials needed to access the service.
    * */
    public ExportTileCacheTask(String url, UserCredentials credentials) {
        _serviceUrl = url;
        _credentials = credentials;
    }

    /**
     * Works synchronously on the calling thread and never throws; every failure goes to
     * errorCallback and the method carries on. It returns an empty string when rootFolder is null,
     * the thread is interrupted, the download fails or no conf.cdi is found. Progress is reported
     * through callback as an ExportTileCacheStatus with both counts fixed at 1.
     */
    final String downloadTileCacheInternal(final TileCacheJobResource resource, final String downloadFilePath, final ServerFolder rootFolder,
                                     final CallbackListener<ExportTileCacheStatus> callback, final CallbackListener<String> errorCallback) {
        String tilePath = "";
        if(rootFolder != null && !Thread.currentThread().isInterrupted()) {

            // overwrite only if an existing file or directory could be removed
            boolean overwrite = true;
            // An existing target is removed first, and the result of that removal becomes the
            // overwrite flag passed to ServerFile.download. The method still goes on to download
            // after reporting a failed removal.
            File downloadFile = new File(downloadFilePath);
            if(downloadFile.exists()) {
                if(downloadFile.isDirectory()) {
                    overwrite = deleteDir(downloadFile);
                }
                else {
                    overwrite = downloadFile.delete();
                }
                if(!overwrite && errorCallback != null) {
                    errorCallback.onError(new RuntimeException("File/Directory " + downloadFilePath +
                                                               " already exists and could not be deleted."));
                }
  
            }

            
            try {
                // The folder is opened before hasFiles and findFile are asked. If opening fails,
                // the error is reported and those checks run anyway.
                rootFolder.open(false);
            }catch(EsriSecurityException e) {
                if(errorCallback != null) {
                    errorCallback.onError(e);
                }
            } catch(Exception e) {
                if(errorCallback != null) {
                    errorCallback.onError(e);
                }
            }
            
            // A folder holding files at its top level is treated as a single-file result, and only
            // the first entry of getFiles() is downloaded.
            if(rootFolder.hasFiles()) {
                // one file
               ServerFile file = rootFolder.getFiles().get(0);
               try {
                    if(callback != null) {
                        file.setProgressListener(new ServerFile.ProgressListener() {

                            @Override
                            public void reportProgress(String aMsg, long read, long total) {
                                callback.onCallback(new ExportTileCacheStatus(resource, 1, 1, aMsg, read, total));
                                
                            }
                        });
                    }
                   // On success the returned value is the absolute path of the file that download
                   // produced.
                   File result = file.download(new File(downloadFilePath), overwrite);
                   tilePath = result.getAbsolutePath();
               }catch(EsriSecurityException e) {
                    if(errorCallback != null) {
                        errorCallback.onError(e);
                    }
               } catch(Exception e) {
                    if(errorCallback != null) {
                        errorCallback.onError(e);
                    }
            } 
  
            }
            else {
            
                // an entire bundle shortcut way to get the folder.
                try {
                    // With no top-level files, the cache is located by searching for conf.cdi and
                    // downloading that file's parent folder as a whole. If conf.cdi or its parent
                    // is not found, nothing is downloaded and tilePath stays empty.
                    ServerFile confFile = rootFolder.findFile("conf.cdi");
                    if (confFile != null){
                        ServerFolder cacheFolder = confFile.getParent();
                        if(cacheFolder != null) {
                            if (callback != null) {
                                cacheFolder.setProgressListener(new ServerFolder.ProgressListener() {

                                    @Override
                                    public void reportProgress(long position, long files, String aMsg, long read, long total) {
                                        callback.onCallback(new ExportTileCacheStatus(resource, 1, 1, aMsg, read, total));

                                    }
                                });
                            }

                            cacheFolder.download(downloadFilePath);
                            // The returned value here comes from cacheFolder.getPath(), not from
                            // downloadFilePath.
                            tilePath = cacheFolder.getPath();
                        }
                    }
                } catch(EsriSecurityException e) {
                    if(errorCallback != null) {
                        errorCallback.onError(e);
                    }
                } catch(Exception e) {
                    if(errorCallback != null) {
                        errorCallback.onError(e);
                    }
                }
            }
 

        }

        return tilePath;
    }

    /**
     * Deletes the tree depth first, since File.delete cannot remove a directory that still has
     * contents. It returns false if any nested entry could not be removed; the result of deleting
     * the top directory itself does not affect the return value. A missing path or a plain file
     * returns true without deleting anything.
     */
    private boolean deleteDir(File directory) {
        boolean success = true;
        if(directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            if(files != null) {
                for(File file : files) {
                    if(file.isDirectory()) {
                        if(!deleteDir(file)) {
                            success = false;
                        }
                    }
                    else {
                       if(!file.delete()) {
                           success = false;
                       }
                    }
                }
                directory.delete();
            }
        }
        return success;
    }

    /**
     * Replaces the named file inside recoveryDir with data, written without a trailing newline. A
     * FileNotFoundException, for example when recoveryDir could not be created, is printed and
     * swallowed, and the finally block closes the stream in every case.
     */
    private void writeRecoveryFile(final File recoveryDir, String data, String fileName){
        PrintStream fileout = null;

        try {
            // Write the data to a file
            try {
                fileout = new PrintStream(new File(recoveryDir, fileName));
                fileout.print(data);
            } catch(FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
        } finally {
            if(fileout != null) {
                fileout.close();
            }
        }

    }

    /**
     * Runs the request-and-poll task synchronously on the calling thread through call() and
     * returns its final status. Both listeners are wrapped in TaskCallbackWrapper so nothing is
     * delivered once the thread is interrupted. generateTileCache uses statusCallback to
     * checkpoint each status and intermediateCallback to relay job progress.
     */
    final ExportTileCacheStatus requestTileCache(final ExportTileCacheParameters params,
            final CallbackListener<ExportTileCacheStatus> statusCallback, final ExportTileCacheStatusCallback intermediateCallback,
            final CallbackListener<ExportTileCacheStatus> rootCallback) {

        RequestAndPollTileCacheTask task = new RequestAndPollTileCacheTask(params, _serviceUrl, _credentials, new TaskCallbackWrapper<ExportTileCacheStatus>(this, statusCallback), new TaskCallbackWrapper<ExportTileCacheStatus>(this, rootCallback));
        task.setStatusCallback(intermediateCallback, rootCallback);
        return task.call();
    }




   
    /**
     * Polls the finished job described by status and returns the server folder holding its output,
     * also synchronously on the calling thread. The anonymous listener forwards a result only when
     * no error came first, the result is non-null and the thread is not interrupted.
     */
    final ServerFolder getTileCacheServerFolder(final ExportTileCacheStatus status,
            final ExportTileCacheStatusCallback statusCallback, final CallbackListener<ServerFolder> callback) {
        PollAndFetchTileCacheTask task = new PollAndFetchTileCacheTask(status, _credentials, new TaskListener<ServerFolder>() {
            // Set by onError so that a later onCompletion from the same task is ignored.
            private boolean _errored = false;
            @Override
            public void onCompletion(short uniqueID, ServerFolder theResult) {
                 // do not call onCompletion if  onError was called,  or thread has been terminated and no parent process will be called
                  if(_errored || theResult == null || Thread.currentThread().isInterrupted()){
                      return;
                  }
                
                if (callback != null){
                    callback.onCallback(theResult);
                }
            }

            @Override
            public void onError(Throwable aError) {
                _errored = true;
                if (callback != null) {
                    callback.onError(aError);
                }
            }

        });

        task.setStatusCallback(statusCallback, callback);
        return  task.call();
    }

    /**
     * Checkpoints a job by writing status, parameters and download path into recoveryDir, creating
     * the directory when needed. recoverAllJobs needs the parameters and path files, while the
     * status file lets a resumed run skip the request. An IOException from toJson is printed, and
     * the files not yet written at that point are skipped.
     */
    final void generateRecoveryInfo(final File recoveryDir, final ExportTileCacheParameters params,
            final ExportTileCacheStatus status, final String downloadFilePath) {
        try {
            if(!recoveryDir.exists()) {
                recoveryDir.mkdirs();
            }
            writeRecoveryFile(recoveryDir, status.toJson(), TILE_CACHE_STATUS_RECOVERY_FILENAME);
            writeRecoveryFile(recoveryDir, params.toJson(), REQUEST_PARAMETERS_RECOVERY_FILENAME);
            writeRecoveryFile(recoveryDir, downloadFilePath, TILE_CACHE_PATH_RECOVERY_FILENAME);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same request task as requestTileCache, switched to estimate mode and run synchronously with
     * no listeners, so only the returned status carries the outcome.
     */
    final ExportTileCacheStatus estimateTileCacheSize(ExportTileCacheParameters params) {
        RequestAndPollTileCacheTask task =  new RequestAndPollTileCacheTask(params, _serviceUrl, _credentials, null, null);
        task.setEstimateSize(true);
        return task.call();
    }

    /**
     * Scans only the top level of a JSON object for a numeric totalSize field. For
     * {"totalSize":1048576,"levels":{"a":1}} the loop reads totalSize and returns 1048576, and
     * skipChildren steps over the nested levels object. A null or empty response, a top level that
     * is not an object, or a missing field all give -1.
     */
    final long getTileSizefromJson (String response) throws IOException
    {
        long totalSize= -1;
        if(response == null || response.isEmpty()) {
            return totalSize;
        }

        JsonParser parser = GeometryJsonUtils.createParser(response);
        parser.nextToken();
        if( parser.getCurrentToken() == JsonToken.START_OBJECT )
        {
            while( parser.nextToken() != JsonToken.END_OBJECT )
            {
                // The loop's nextToken leaves the parser on a field name; the nextToken after
                // reading the name moves it onto that field's value.
                String fieldname = parser.getCurrentName();
                parser.nextToken();
                if("totalSize".equals(fieldname))
                {
                    totalSize = parser.getLongValue();
                }
                else
                {
                    parser.skipChildren();
                }
            }
        }
        return totalSize;
    }
    
    /**
     * Deletes the entries directly inside recoveryDir and then the directory itself, which matches
     * the flat layout generateRecoveryInfo writes. Nothing is deleted on an interrupted thread, so
     * a cancelled job keeps its checkpoint for recoverAllJobs.
     */
    final void cleanupRecoveryInfo(final File recoveryDir) {

        if(recoveryDir != null && recoveryDir.exists() && !Thread.currentThread().isInterrupted()){
            File[] entries = recoveryDir.listFiles();
            if(entries != null){
                for(File entry : entries){
                    entry.delete();
                }
            }
            recoveryDir.delete();
        }
    }



    /**
     * Async version of {@link #fetchMapServiceInfo() fetchMapServiceInfo}
     * 
     * @param callback call back will be called when the method execution
     *        succeeds or when an error occurs
     * @return this method returns a future. The future's get method will block
     *         until the response is ready. It will throw the exception that
     *         was thrown during execution of the task if one was thrown.
     */
    public Future<MapServiceInfo> fetchMapServiceInfo(final CallbackListener<MapServiceInfo> callback) {

        // Forwards the task's outcome to callback, ignoring the uniqueID, so a null callback
        // leaves the returned Future as the only way to get the result.
        TaskListener<MapServiceInfo> listener = new TaskListener<MapServiceInfo>() {
            @Override
            public void onCompletion(short uniqueID, MapServiceInfo result) {
                if (callback != null) {
                    callback.onCallback(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

        };

        MapServiceInfoTask task = new MapServiceInfoTask(_serviceUrl, _credentials, listener);
        // Runs on the shared request pool; the Future yields the MapServiceInfo, or rethrows the
        // task's exception from get().
        return TaskExecutors.requestPool.submit(task);
    }


    /**
     * Fetches specific information from the  MapService.
     *
     * @return The MapServiceInfo retrieved from the  MapService.
     * @throws EOFException
     * @throws ClassNotFoundException
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     * @throws JsonParseException
     * @throws JsonMappingException
     */


    public MapServiceInfo fetchMapServiceInfo() throws EOFException,
            ClassNotFoundException, IllegalAccessException,
            InstantiationException, NoSuchMethodException,
            InvocationTargetException, JsonParseException, JsonMappingException, IOException {
        // Blocking variant that fetches on the calling thread and lets every parsing and
        // reflection exception propagate to the caller.
        return new MapServiceInfoTask( _serviceUrl, _credentials).fetchMapServiceInfo();

    }


    /**
     * Generate a TileCacheJob on the server and retrieve the tiles to the local filepath specified by {@code downloadFilePath} asynchronously.
     * This method will store progress information needed to recover the job if necessary.
     *
     * @param params {@link ExportTileCacheParameters} object.
     * @param callback {@link CallbackListener CallbackListener<ExportTileCacheStatus>} used to track the status of the TileCacheJob and has any error messages if one occurred.
     * @param errorCallback {@link CallbackListener CallbackListener<String>} used to process any unexpected errors.
     * @param downloadFilePath String filepath to save the TileCache Directory.
     * @return the Future {@link Future Future<String>} associated with the asynchronous TileCache generation job. To cancel the job simply call cancel() on the returned Future.
     * */
    public Future<String> generateTileCache(final ExportTileCacheParameters params,
            final CallbackListener<ExportTileCacheStatus> callback, final CallbackListener<String> errorCallback,
            final String downloadFilePath) {

        // The job directory name is the decimal hash code of params, for example a hash of -42
        // gives the subdirectory "-42" under the recovery root. Parameters with the same hash code
        // therefore share a directory and resume from the same checkpoint.
        File recoveryDir = new File(_recoveryDir, Integer.valueOf(params.hashCode()).toString());
        return generateTileCache(params, callback, errorCallback, downloadFilePath, recoveryDir);
    }

    /*
     * @param callback {@link CallbackListener CallbackListener<ExportTileCacheStatus>}
     * @param errorCallback {@link CallbackListener CallbackListener<String>}
     * @param downloadFilePath The path the TileCache should be written to.
     * @param recoveryDir The directory the recovery information should be saved into.
     * @return A {@link Future Future<String>} of the path the TileCache was written to.
     */
    private Future<String> generateTileCache(final ExportTileCacheParameters params,
            final CallbackListener<ExportTileCacheStatus> callback, final CallbackListener<String> errorCallback,
            final String downloadFilePath, final File recoveryDir) {

        // The whole job, from request through polling and download to cleanup, runs on one pool
        // thread. The Future's value is the local path that downloadTileCacheInternal produced.
        return TaskExecutors.requestPool.submit(new Callable<String>() {

            @Override
            public String call() throws IOException{

                // use the given recovery directory, or derive one from the parameters
                final File jobDirectory;
                // recoverAllJobs passes an existing job directory; when it is null, the directory
                // is derived the same way the public overload derives it.
                if(recoveryDir == null){
                    jobDirectory = new File(_recoveryDir, Integer.valueOf(params.hashCode()).toString());
                } else {
                    jobDirectory = recoveryDir;
                }

                // look for status file, get a status
                File statusFile = new File(jobDirectory, TILE_CACHE_STATUS_RECOVERY_FILENAME);
                ExportTileCacheStatus status = null;

                // parse the status recovery file, if it exists
                if (statusFile != null && statusFile.exists()){

                    // An IOException while reading the saved status escapes call() and surfaces
                    // through the returned Future rather than through errorCallback.
                    FileInputStream inputStream = new FileInputStream(statusFile);
                    try {
                        JsonParser parser = GeometryJsonUtils.createParser(inputStream);
                        status = ExportTileCacheStatus.fromJson(parser);
                    } finally {
                        inputStream.close();
                    }
                }
                // no status file, rerun the request to get a json status
                else {
                    // Of the three listeners, the first checkpoints every status the request
                    // reports, the second turns job-resource updates into statuses for the
                    // caller's callback, and the third only passes on errors because the final
                    // status is taken from the return value.
                    status = requestTileCache(params,
                            new CallbackListener<ExportTileCacheStatus>() {

                        @Override
                        public void onCallback(ExportTileCacheStatus aResult) {
                            // checkpoint new info to a file
                            generateRecoveryInfo(jobDirectory, params, aResult, downloadFilePath);

                        }

                        @Override
                        public void onError(Throwable aError) {
                            if (errorCallback != null){
                                errorCallback.onError(aError);
                            }
                        }
                    },
                    new ExportTileCacheStatusCallback() {
                        @Override
                        public void statusUpdated(TileCacheJobResource resource) {
                            if (callback != null) {
                                callback.onCallback(new ExportTileCacheStatus(resource, _serviceUrl));
                            }
                        }
                    },
                    new CallbackListener<ExportTileCacheStatus>() {

                        @Override
                        public void onCallback(ExportTileCacheStatus aResult) {

                        }

                        @Override
                        public void onError(Throwable aError) {
                            if (errorCallback != null){
                                errorCallback.onError(aError);
                            }
                        }
                    });
                }


                // download the tile cache if found
                ServerFolder serverFolder = getTileCacheServerFolder(status,
                        new ExportTileCacheStatusCallback() {
                    @Override
                    public void statusUpdated(TileCacheJobResource resource) {
                        if (callback != null) {
                            callback.onCallback(new ExportTileCacheStatus(resource, _serviceUrl));
                        }
                    }
                }, new CallbackListener<ServerFolder>() {

                    @Override
                    public void onCallback(ServerFolder aResult) {

                    }

                    @Override
                    public void onError(Throwable aError) {
                        if (errorCallback != null){
                            errorCallback.onError(aError);
                        }
                    }
                });
                // Only the job resource is needed here to label the download progress reported
                // through callback.
                String localPathGenerated = downloadTileCacheInternal(status.getTileCacheJobResource(), downloadFilePath,
                        serverFolder, callback, errorCallback);


                // check the downloaded path to see if job can be cleaned
                File downloadDir  = new File(localPathGenerated);
                // The recovery files are removed only after the returned path exists on disk.
                // After a failed or empty download they remain, so recoverAllJobs can retry the
                // job.
                if(downloadDir.exists()){
                    cleanupRecoveryInfo(jobDirectory);
                }

                // Return the location of the downloaded ExportTileCache.
                if (errorCallback != null){
                    // errorCallback also receives the final path through onCallback, which is an
                    // empty string when nothing was downloaded.
                    errorCallback.onCallback(localPathGenerated);
                }
                return localPathGenerated;
            }
        });
    }
    
    /**
     * Must be set before generateTileCache or recoverAllJobs, since both build their job
     * directories from this value.
     */
    public void setRecoveryDir(String recoveryDir) {
        _recoveryDir = recoveryDir;
    }

    /**
     * Restarts every job found under the recovery root that has both a parameters file and a path
     * file. Each job is resubmitted through generateTileCache with its own directory, so a saved
     * status resumes polling and a missing status reissues the request. The resulting Futures are
     * not kept, and the jobs run concurrently on the request pool.
     */
    public void recoverAllJobs(CallbackListener<ExportTileCacheStatus> callback, CallbackListener<String> errorCallback){
        File baseDir = new File(_recoveryDir);

        File[] jobDirs = baseDir.listFiles();
        if (jobDirs != null){
            for (File jobDirectory : jobDirs){

                File paramsFile = new File(jobDirectory, REQUEST_PARAMETERS_RECOVERY_FILENAME);
                File pathFile = new File(jobDirectory, TILE_CACHE_PATH_RECOVERY_FILENAME);

                // Skip jobs missing either recovery file.
                if (!paramsFile.exists() || !pathFile.exists()){
                    continue;
                }

                FileInputStream statusInput = null;
                Scanner paramsInput = null;

                try{
                    statusInput = new FileInputStream(paramsFile);
                    JsonParser parser = GeometryJsonUtils.createParser(statusInput);
                    // The stream is named statusInput but reads the saved request parameters,
                    // which are parsed back into an ExportTileCacheParameters.
                    ExportTileCacheParameters params = ExportTileCacheParameters.fromJson(parser);

                    String path;
                    paramsInput = new Scanner(pathFile);
                    // The \A delimiter makes the whole file a single token, so the saved path is
                    // read back exactly as writeRecoveryFile printed it. An empty file makes
                    // next() throw, and the general Exception handler reports that.
                    path = paramsInput.useDelimiter("\\A").next();
                    paramsInput.close();

                    // Only submits the job; problems during the job itself reach errorCallback
                    // from the pool thread, not from the catch blocks here.
                    generateTileCache(params, callback, errorCallback, path, jobDirectory);

                }catch(FileNotFoundException e){
                    if (errorCallback != null){
                        errorCallback.onError(e);
                    }
                }catch(IOException e){
                    if (errorCallback != null){
                        errorCallback.onError(e);
                    }
                }catch(Exception e){
                    if (errorCallback != null){
                        errorCallback.onError(e);
                    }
                }finally{
                    // Streams are closed here as well because an exception can leave them open. A
                    // second close of the Scanner after the one above has no further effect.
                    if (paramsInput != null){
                        paramsInput.close();
                    }
                    if (statusInput != null){
                        try{
                            statusInput.close();
                        }catch(IOException e){
                            if (errorCallback!= null){
                                errorCallback.onError(e);
                            }
                        }
                    }
                }
            }
        }




    }
    
    /**
     *
     * Get the estimated size of the tile cache that will be returned for the given parameters.
     *  @param params {@link ExportTileCacheParameters} specifying the parameters for the tile cache service instance.
     *  @param callback {@link CallbackListener} returns the estimated tile cache size.
     * */
    public Future<Long> estimateTileCacheSize(final ExportTileCacheParameters params, final CallbackListener<Long> callback) {


        // Runs the estimate on the request pool. Both callback and the Future yield -1 unless the
        // estimate job succeeds and its result parses.
        Future<Long> futureEstimateSize = TaskExecutors.requestPool.submit(new Callable<Long> () {

            @Override
            public Long call() throws EOFException, MalformedURLException, JsonParseException, JsonMappingException, IOException{

                Long resultSize = new Long(-1);

                ExportTileCacheStatus status = estimateTileCacheSize(params);
                if (status != null){
                    // Only a SUCCEEDED job has a result to fetch. Its "out_service_url" value is
                    // read through the estimateExportTilesSize endpoint and parsed as JSON by
                    // getTileSizefromJson.
                    if (status.getStatus() == GPJobResource.JobStatus.SUCCEEDED){
                        // Fetch the Estimate Parameter and build a URL for a new task.
                        GPGetJobResultParameters paramEstimate = new GPGetJobResultParameters(status.getJobResource(), "out_service_url", false);
                        GPGetJobResultTask estimateTask = new GPGetJobResultTask(paramEstimate, _serviceUrl + "/estimateExportTilesSize", _credentials);
                        GPString sizeResult = (GPString) estimateTask.execute();
                        // Get the total size estimate from the result string.
                        resultSize = getTileSizefromJson(sizeResult.getValue());
                    }else if(callback != null){
                        // Joins the job's message descriptions, each followed by "\n\r", into the
                        // error text passed to onError.
                        StringBuilder errorMsg = new StringBuilder();
                        GPMessage[] messages = status.getJobResource().getMessages();
                        for(GPMessage message: messages) {
                            errorMsg.append(message.getDescription()).append("\n\r");
                        }
                        callback.onError(new Throwable("Estimate tile cache size task failed: " + status.getStatus() + "\r\n" +
                                                        errorMsg.toString()));
                    }

                    // Runs after a failure as well, so a caller that got onError also receives
                    // onCallback with -1. A null status skips both calls and only the Future
                    // returns -1.
                    if (callback != null){
                        callback.onCallback(resultSize);
                    }
                }

                return resultSize;
            }
        });

        return futureEstimateSize;
    }

    /**
     *
     * Wrapper for ExportTileCacheTask callback.
     * */
    static class TaskCallbackWrapper<T extends Object> implements CallbackListener<T>, TaskListener<T> {
        ExportTileCacheTask _parent;
        CallbackListener<T> _listener;
        private boolean _errored;
        TaskCallbackWrapper(ExportTileCacheTask parent, CallbackListener<T> listener){
           _parent=parent;
           _listener=listener;
        }

        @Override
        public void onCallback(T object){
            if (Thread.currentThread().isInterrupted()){
                return;
            }
            if (_listener != null){
                _listener.onCallback(object);
            }
        }

        /**
         * Forwards through onCallback, so the interrupt check applies to completion results too.
         */
        public void onCompletion(short status, T result) {
            // A status of 0 or an earlier error means no result is passed on
            if ((this._listener != null) && (status != 0) && (!this._errored))
                onCallback(result);
        }

        @Override
        public void onError(Throwable e){
            // The flag is set before the interrupt check, so an error dropped because of an
            // interrupt still blocks any later onCompletion.
            this._errored = true;
            if (Thread.currentThread().isInterrupted()){
                return;
            }
            if (_listener != null){
                _listener.onError(e);
            }
        }

    }


}
