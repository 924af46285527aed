package com.esri.android.map;

import android.content.Context;

import com.esri.core.internal.RuntimeHelper;
import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.internal.tasks.ags.AttachmentInput;
import com.esri.core.internal.tasks.ags.AttachmentsQueryTask;
import com.esri.core.internal.util.StringUtils;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.AttachmentInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Future;

/**
 * Provides functionality to query, download, and delete file attachments.
 *
 */
public class AttachmentManager {
  private static final String TAG = AttachmentManager.class.getSimpleName();

  private static final String CACHE_DIR_NAME = "ArcGISCache";

  private static final int MAX_FILE_NAME_LENGTH = 24;

  private File downloadDir;

  String url;
  UserCredentials credentials;

  boolean customDownloadDir;

  Context context;

  /**
   * Constructs an initialized AttachmentManager.
   *
   * @param context Application context.
   * @param url Url to the feature service whose attachments are to be fetched.
   * @param credentials User credentials to access the feature service.
   * @param downloadDir Directory where attachments are downloaded to.
   *                    If null, an "ArcGISCache" folder in the runtime's storage directory is used.
   *
   */
  public AttachmentManager(Context context, String url, UserCredentials credentials, File downloadDir) {
    this.url = url;
    this.credentials = credentials;
    this.downloadDir = downloadDir;
    this.context = context;

    if (this.downloadDir == null) {
      customDownloadDir = false;
      File sdCard = RuntimeHelper.getStorageDir(context);
      if (sdCard != null) {
        this.downloadDir = new File(sdCard, CACHE_DIR_NAME);
      }
    } else {
      customDownloadDir = true;
    }

    if (this.downloadDir != null)
      this.downloadDir.mkdirs();
  }

  final List<AttachmentInfo> fetchAttachmentInfos(long objectId, AttachmentManager.AttachmentRetrievalListener listener) throws InterruptedException, IOException, Exception {
    List<AttachmentInfo> attachments = new ArrayList<AttachmentInfo>(0);
    try {
      if (StringUtils.isNullOrEmpty(url)) {
        throw new IllegalArgumentException("Invalid URL.");
      }

      // Create a query task.
      AttachmentInput input = new AttachmentInput();
      input.setAttachmentId(objectId);
      if (Thread.currentThread().isInterrupted()) {
        throw new InterruptedException();
      }
      AttachmentsQueryTask task = new AttachmentsQueryTask(input, url, credentials);
      AttachmentInfo[] infos = task.queryAttachments();
      if (infos != null)
        attachments.addAll(Arrays.asList(infos));
    } catch (Exception e) {
      attachments = null;
      throw e;
    } finally {
      if (listener != null)
        listener.onAttachmentRetrieved(attachments);
    }
    return attachments;
  }

  /**
   * Deletes the specified file from the location where attachments are downloaded to.
   *
   * @param fileName File name for the local attachment.
   * @return True if deletion succeed, false otherwise.
   */
  public boolean deleteAttachment(final String fileName) {
    boolean isFileDeleted = true;
    if (fileName != null) {
      File attachmentFile = getAttachmentFile(fileName);
      if (attachmentFile != null) {
        isFileDeleted = attachmentFile.delete();
      } else {
        isFileDeleted = false;
      }
    }
    return isFileDeleted;
  }

  /**
   * Downloads an attachment to the attachment download directory.
   *
   * @param objectId Object ID of the feature that the attachment belongs to.
   * @param attachmentId Attachment ID.
   * @param fileName  Name of the attachment file.
   * @param listener Listener that receives notification when downloading status changes.
   * @return A Future to the local file where attachment is downloaded to.
   */
  public Future<File> downloadAttachment(final long objectId,
                                         final int attachmentId,
                                         final String fileName,
                                         final AttachmentManager.AttachmentDownloadListener listener) {
    if (listener != null)
      listener.onAttachmentDownloading();

    Future<File> future = TaskExecutors.getSharedPool().submit(
        new AttachmentDownloader(this, objectId, attachmentId, fileName, listener));
    return future;
  }

  /**
   * Gets the location where attachments are downloaded.
   *
   * @return Directory where attachments are downloaded to, null if the download location is not set.
   */
  public File getAttachmentDownloadDir() {
    return downloadDir;
  }

  /**
   * Gets a file in the download directory which is specified by fileName. The file is not created if it does not exist.
   *
   * @param fileName Name of the file.
   * @return File associated with the file name, null if the file name is null or does not
   *         name a file inside the download directory.
   */
  public File getAttachmentFile(String fileName) {
    File file = null;
    if (fileName != null) {
      file = new File(downloadDir, fileName);
      if (!isInDirectory(downloadDir, file))
        return null;
      if (!customDownloadDir)
        file.deleteOnExit();
    }
    return file;
  }

  private static boolean isInDirectory(File dir, File file) {
    try {
      String basePath = (dir != null ? dir : new File("")).getCanonicalFile().getPath();
      if (!basePath.endsWith(File.separator))
        basePath += File.separator;
      return file.getCanonicalFile().getPath().startsWith(basePath);
    } catch (IOException e) {
      return false;
    }
  }

  /**
   * Retrieves the attachment info's from a specific object.
   *
   * @param objectId The object ID in the table/layer.
   * @param listener The listener that receives the status change of the operation.
   * @return A Future to the list of attachment infos.
   */
  public Future<List<AttachmentInfo>> retrieveAttachmentInfos(final long objectId, final AttachmentManager.AttachmentRetrievalListener listener) {
    if (listener != null)
      listener.onAttachmentRetrieving();

    Future<List<AttachmentInfo>> future = TaskExecutors.getSharedPool().submit(
        new AttachmentInfoFetcher(this, objectId, listener));
    return future;
  }

  /**
   * Sets the location to download attachments to.
   *
   * @param downloadDir Directory where attachments are downloaded to.
   */
  public void setAttachmentDownloadDir(File downloadDir) {
    this.downloadDir = downloadDir;
  }
/**
 * The listener notifies when the downloading process is started, finished or
 * failed.
 * 
 */
public interface AttachmentDownloadListener {
    /**
     * Called when AttachmentManager starts downloading an attachment.
     */
    void onAttachmentDownloading();

    /**
     * Called when AttachmentManager has finished downloading an attachment.
     * 
     * @param file
     *          The resulting file from the downloading operation.
     */
    void onAttachmentDownloaded(File file);

    /**
     * Called when and only when downloading failed.
     * 
     * @param e
     *          The received exception.
     */
    void onAttachmentDownloadFailed(Exception e);
}
/**
 * The listener notifies when the retrieval of the attachments is started or
 * finished.
 * 
 */
public interface AttachmentRetrievalListener {
    /**
     * Called when AttachmentManager starts retrieving attachment properties.
     */
    void onAttachmentRetrieving();

    /**
     * Called when AttachmentManager has finished retrieving attachment properties.
     * 
     * @param attachmentsInfo The list of AttachmentInfo objects retrieved from
     *          the server, or null if the retrieval failed.
     */
    void onAttachmentRetrieved(List<AttachmentInfo> attachmentsInfo);
}
}
