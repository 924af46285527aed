/*
 * Carries what is needed to replace one attachment: the object id, the attachment id and a file
 * name, plus either a File or an InputStream with its content type, and an optional geodatabase
 * version. Both public constructors go through the private one to set the ids and name.
 * generateRequestParams returns null; UpdateAttachmentTask reads the getters and builds the
 * multipart request itself.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.tasks.ActionInput;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

public class UpdateAttachmentInput extends ActionInput {
  private static final long serialVersionUID = 1L;

  long objectId;
  long attachmentId;
  String fileName;
  /**
   * Set only by the File constructor. When it is null, UpdateAttachmentTask uploads inputStream
   * with contentType instead.
   */
  File file;
  InputStream inputStream;
  String contentType;
  String gdbVersion;

  public UpdateAttachmentInput(long objectId, long attachmentId, File file, String fileName) {
    this(objectId, attachmentId, fileName);
    this.file = file; 
  }

  public UpdateAttachmentInput(long objectId, long attachmentId, InputStream inputStream, String contentType, String fileName) {
    this(objectId, attachmentId, fileName);
    this.inputStream = inputStream;
    this.contentType = contentType;
  }

  private UpdateAttachmentInput(long objectId, long attachmentId, String fileName) {
    this.objectId = objectId;
    this.attachmentId = attachmentId;
    this.fileName = fileName;
  }

  public long getObjectId() {
    return objectId;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public long getAttachmentId() {
    return attachmentId;
  }

  public void setGdbVersion(String gdbVersion) {
    this.gdbVersion = gdbVersion;
  }

  public File getFile() {
    return file;
  }

  public InputStream getInputStream() {
    return inputStream;
  }

  public String getFileName() {
    return fileName;
  }

  public String getContentType() {
    return contentType;
  }

  public String getGdbVersion() {
    return gdbVersion;
  }

  @Override
  public Map<String, String> generateRequestParams() {
    return null;
  }

  @Override
  public boolean validate() {
    return true;
  }
}
