package com.esri.core.map;

/**
 * <P>
 * The ProgressRelay class forwards the progress of single file downloads
 * to the progress listener of the owning folder, adding the file position
 * and the total number of files.
 * </P>
 */

final class ProgressRelay implements ServerFile.ProgressListener
{
  final ServerFolder owner;
  /**
   * The 1-based ordinal of the file being downloaded, set by syncTree before each download.
   */
  private long position;
  
  ProgressRelay(ServerFolder forOwner)
  {
    owner = forOwner;
  }

  public void setPosition(long position)
  {
    this.position = position;
  }
  
  /**
   * The total comes from the owner's _totalFiles, which is 0 when no listener was set before
   * download counted the files.
   */
  @Override
  public void reportProgress(String name, long segmentLength, long position2)
  {
    if(owner.progressListener != null)
      owner.progressListener.reportProgress(position, owner._totalFiles, name, segmentLength, 
                                            position2);
  }
}
