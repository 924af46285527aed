/*
 * Wraps manager.fetchAttachmentInfos for one feature as a Callable so the list can be fetched on
 * an executor; call returns what retrieve returns.
 */
package com.esri.android.map;

import com.esri.core.map.AttachmentInfo;

import java.util.List;
import java.util.concurrent.Callable;

import java.io.IOException;
@SuppressWarnings({ "unchecked", "rawtypes" })
class AttachmentInfoFetcher implements Callable {
  final AttachmentManager manager;
  final long objectId;
  final AttachmentManager.AttachmentRetrievalListener listener;

  AttachmentInfoFetcher(AttachmentManager manager, long objectId,
      AttachmentManager.AttachmentRetrievalListener listener) {
    super();
    this.manager = manager;
    this.objectId = objectId;
    this.listener = listener;
  }

  public List<AttachmentInfo> retrieve() throws InterruptedException, IOException, Exception {
    // The listener is passed on unchanged, and exceptions propagate to the caller.
    return manager.fetchAttachmentInfos(objectId, listener);
  }

  @Override
  public Object call() throws InterruptedException, IOException, Exception {
    return retrieve();
  }
}
