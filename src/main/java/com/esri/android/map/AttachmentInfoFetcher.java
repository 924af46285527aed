package com.esri.android.map;

import com.esri.core.map.AttachmentInfo;

import java.util.List;
import java.util.concurrent.Callable;

import java.io.IOException;
@SuppressWarnings({ "unchecked", "rawtypes" })
class AttachmentInfoFetcher implements Callable {
  final AttachmentManager this$0;
  final long val$objectId;
  final AttachmentManager.AttachmentRetrievalListener val$listener;

  AttachmentInfoFetcher(AttachmentManager attachmentmanager, long l,
      AttachmentManager.AttachmentRetrievalListener attachmentretrievallistener) {
    super();
    this$0 = attachmentmanager;
    val$objectId = l;
    val$listener = attachmentretrievallistener;
  }

  public List<AttachmentInfo> retrieve() throws InterruptedException, IOException, Exception {
    return this$0.fetchAttachmentInfos(val$objectId, val$listener);
  }

  @Override
  public Object call() throws InterruptedException, IOException, Exception {
    return retrieve();
  }
}
