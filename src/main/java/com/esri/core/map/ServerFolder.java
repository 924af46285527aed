/*
 * Models a remote folder tree whose child folders and files are described by JSON and fetched
 * lazily. fromJson parses the root object, and the child folders listed in it are parsed
 * recursively. When syncTree reaches a child not yet marked parsed, it fetches that child's body
 * from the child's own URL through RestRequestHandler. syncTree walks the tree depth first; when
 * asked, it also creates local directories and downloads each file, numbering files in visiting
 * order for the progress relay. download first counts every file when a listener is set, which
 * loads the whole tree, and then syncs with file downloads.
 */
package com.esri.core.map;

import com.esri.core.internal.io.handler.AuthContext;
import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.io.UserCredentials;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import com.esri.core.io.EsriSecurityException;
public class ServerFolder
{
  public interface ProgressListener
  {
    void reportProgress(long position, long total, String name, long segmentLength, 
                        long position2);
  }

  private String name;
  private String url;
  private ArrayList<ServerFolder> childFolders;
  private ArrayList<ServerFile> files;
  private ServerFolder parent;
  /**
   * Set once syncTree has walked this folder's children; download clears it so the children are
   * visited again.
   */
  private boolean foldersLoaded;
  /**
   * Set only after this folder's body has been fetched from its own URL; parseFolder never sets
   * it, so a folder built from its parent's listing is fetched once more.
   */
  private boolean parsed;
  /**
   * Depth below the root, with 0 for the root; toString uses it for indentation.
   */
  private int folderLevel;
  private UserCredentials credentials;
  /**
   * Set by download; when present, getPath resolves against it instead of the parent chain.
   */
  private String baseDir;
  /**
   * Total read by ProgressRelay with each report; it is computed only when a listener is set.
   */
  protected long _totalFiles;
  /**
   * Reads progressListener and _totalFiles from this folder on every report.
   */
  private ProgressRelay progressRelay = new ProgressRelay(this);
  ProgressListener progressListener;   
  
  private ServerFolder(ServerFolder parent)
  {
    // Depth grows by one per level, and a folder without a parent gets 0.
    folderLevel = parent != null ? parent.getFolderLevel() + 1 : 0;
    this.parent = parent;
  }
   
  public ServerFolder(String name)
  {
    this.name = name;
  }
  
  /**
   * Threads a running total through the tree: this folder's file count is added to count, then
   * each child adds its own. Example: 2 files here and children holding 3 and 1 files, started at
   * 0, give 6.
   */
  private long countFiles(long count)
  {
    long curCount = count + getFiles().size();
    
    for(ServerFolder folder : getChildFolders())
      curCount = folder.countFiles(curCount);
       
    return curCount;
  }
  
  /**
   * Loads the whole tree with open(true) before counting so that unvisited subfolders are
   * included; any failure leaves the total at 0 and does not stop the download.
   */
  private void countTotalFiles()
  {
    if(progressListener != null)
    {
      _totalFiles = 0;
      
      try
      {
        open(true);
        _totalFiles = countFiles(0);
      }
      catch(Exception exc)
      {        
      }
    }    
  }
  
  /**
   * Returns the updated file counter so numbering continues across siblings and subtrees. When
   * includeFiles is false nothing touches the disk, and open passes a null baseDir.
   */
  private long syncTree(boolean includeSubFolders, boolean includeFiles, String baseDir, long counter,
                        ProgressRelay relay) throws IOException, URISyntaxException, EsriSecurityException
  {    
    File parentDir = new File(baseDir, name);
    
    if(includeFiles)
    {
      // A folder name taken from the server must be a single plain path element, so it cannot make
      // files land outside the directory of the folder above.
      if(parent != null && !isSingleDirName(name))
        throw new IOException("Invalid folder name: " + name);
      
      // mkdir creates only one level; the levels above exist because the walk creates them
      // top-down.
      if(!parentDir.isDirectory())
        parentDir.mkdir();
      
      if(files != null)
      {
        for(ServerFile file : files)
        {
          file.setProgressListener(relay);
          // Pre-increment numbers files from 1, and the relay attaches this number to each
          // progress report for the file.
          relay.setPosition(++counter);
          file.download(parentDir);
        }
      }
    }
    
    if(childFolders != null)
    {
      // On the first visit, each child not yet parsed is fetched by its URL before being descended
      // into.
      if(!foldersLoaded)
      {
        for(ServerFolder folder : childFolders)
        {
          JsonParser parser = null;
          try
          {
            if(!folder.isParsed())
            {
              parser = RestRequestHandler.get(folder.getUrl(), null, AuthContext.create(folder.getUrl(), credentials));
              // The fetched body is parsed into the existing child object, which fills its name,
              // url and lists in place.
              parseFolderBody(parser, folder, credentials);
              folder.markParsed();              
            }
                      
            if(includeSubFolders)
              counter = folder.syncTree(includeSubFolders, includeFiles, parentDir.getPath(), counter, relay);
          }
          finally
          {
            if(parser != null)
            {
              try
              {
                parser.close();
              }
              catch (IOException e)
              {
                e.printStackTrace();
              }
            }
          }
        }
        
        // Set only after the loop, so an exception above leaves it false and the next call tries
        // loading again.
        foldersLoaded = true;
      }
      else if(includeSubFolders)
      {
        // Children were already loaded, so the walk only recurses into them.
        for(ServerFolder folder : childFolders)      
          counter = folder.syncTree(includeSubFolders, includeFiles, parentDir.getPath(), counter, relay);
      }       
    }
    
    return counter;
  }
    
  private static ServerFolder parseFolder(JsonParser parser, ServerFolder parentFolder, 
                                          UserCredentials credentials) throws IOException 
  {
    ServerFolder serverFolder = null;
    
    if (parser.getCurrentToken() == JsonToken.START_OBJECT)
    {
      serverFolder = new ServerFolder(parentFolder);
      serverFolder.setCredentials(credentials);
      
      parseFolderBody(parser, serverFolder, credentials);
    }

    return serverFolder;
  }

  private void markParsed()
  {
    parsed = true;    
  }

  /**
   * Rejects null, empty, "." and "..", absolute paths and any name containing a separator, because
   * File.getName keeps only the last element; for example, a/b has the name b and fails.
   */
  private static boolean isSingleDirName(String dirName)
  {
    if(dirName == null || dirName.isEmpty() || dirName.equals(".") || dirName.equals(".."))
      return false;
    File file = new File(dirName);
    return !file.isAbsolute() && dirName.equals(file.getName());
  }

  private static void parseFolderBody(JsonParser parser, ServerFolder serverFolder, 
                                      UserCredentials credentials) throws IOException
  {
    // Reads fields until this object's END_OBJECT; values of unknown fields are skipped whole.
    while (parser.nextToken() != JsonToken.END_OBJECT)
    {
      String field = parser.getCurrentName();
            
      parser.nextToken();
      
      if(field.equals("folders"))
      {
        parseChildFolders(parser, serverFolder, credentials);
      }
      else if(field.equals("files"))
      {
        parseFiles(parser, serverFolder, credentials);
      }
      else if(field.equals("name"))
      {
        serverFolder.name = parser.getText(); 
      }
      else if(field.equals("url"))
      {
        serverFolder.url = parser.getText();
      }
      else
      {
        parser.skipChildren();
      }
    }
  }

  private boolean isParsed()
  {
    return parsed;
  }

  private static void parseChildFolders(JsonParser parser, ServerFolder parentFolder, 
                                        UserCredentials credentials) throws IOException
  {  
    // Appends to the list created on demand, so folders already in it are kept.
    ArrayList<ServerFolder> folders = parentFolder.getChildFolders();
       
    while(parser.nextToken() != JsonToken.END_ARRAY) 
      folders.add(parseFolder(parser, parentFolder, credentials));
  }  

  private static void parseFiles(JsonParser parser, ServerFolder parentFolder, 
                                 UserCredentials credentials) throws IOException
  {
    ArrayList<ServerFile> files = parentFolder.getFiles();
    
    while(parser.nextToken() != JsonToken.END_ARRAY)
    {  
      ServerFile file = ServerFile.fromJson(parser, parentFolder, credentials);
      file.setCredentials(credentials);
      files.add(file);
    }
  }
  
  /**
   * The root takes vsName in place of any name in the JSON and has no parent, so syncTree does not
   * apply the single-element name check to it.
   */
  public static ServerFolder fromJson(JsonParser parser, String vsName, UserCredentials credentials) throws IOException
  {
    ServerFolder folder = parseFolder(parser, null, credentials);
    folder.name = vsName;
    return folder;
  }

  public void add(ServerFile file)
  {
    getFiles().add(file);    
  }

  /**
   * Detaches the given folder from its own parent without consulting this instance; a null folder
   * or one without a parent gives false.
   */
  public boolean deleteFolder(ServerFolder folder)
  {
    boolean result = false;
    
    if(folder != null && folder.parent != null)
    {
      folder.parent.childFolders.remove(folder);
      result = true;
    }
    
    return result;
  }

  /**
   * Downloads everything into baseDir/name and below, after counting the files for progress.
   */
  public void download(String baseDir) throws IOException, URISyntaxException, EsriSecurityException
  {
    this.baseDir = baseDir;
    foldersLoaded = false;
    
    countTotalFiles();   
    
    syncTree(true, true, baseDir, 0, progressRelay);
  }

  /**
   * Searches this folder's files first, then each child in order. Before searching a child, it
   * loads that child's own children without descending further or writing files. Returns the first
   * match, or null.
   */
  public ServerFile findFile(String name) throws IOException, URISyntaxException, EsriSecurityException
  {
    ServerFile result = null;
    
    // depth first
    if(files != null)
    {
      for(ServerFile file : files) 
      {
        // name must not be null; a file whose name is null never matches.
        if(name.equals(file.getName()))
        {
          result = file;
          break;
        }
      }
    }
    
    if(result == null && childFolders != null)
    {
      for(ServerFolder folder : childFolders)
      {
        folder.syncTree(false, false, getPath(), 0, null);
        result = folder.findFile(name);
        
        if(result != null) 
          break;
      }      
    }    
    
    return result;
  }
  
  /**
   * A direct child wins over any deeper folder; below that level, the first child's whole subtree
   * is searched before the next child.
   */
  public ServerFolder findFolder(String name) throws IOException, URISyntaxException, EsriSecurityException
  {
    ServerFolder result = null;
    
    // depth first
    if(childFolders != null)
    {
      for(ServerFolder folder : childFolders)
      {
        // Every child must have a name, since folder.name is dereferenced here.
        if(folder.name.equals(name))
        {
          result = folder;
          break;
        }
      }
    }
    
    if(result == null && childFolders != null)
    {
      for(ServerFolder folder : childFolders)
      {
        folder.syncTree(false, false, getPath(), 0, null);
        result = folder.findFolder(name);
        
        if(result != null) 
          break;
      }      
    }
    
    return result;
  }

  public ArrayList<ServerFolder> getChildFolders()
  {
    if(childFolders == null)
      childFolders = new ArrayList<ServerFolder>();
    
    return childFolders;
  }

  public ArrayList<ServerFile> getFiles()
  {
    if(files == null)
      files = new ArrayList<ServerFile>();
    
    return files;
  }

  public int getFolderLevel()
  {
    return folderLevel;
  }

  public String getName()
  {
    return name;
  }

  public ServerFolder getParent()
  {
    return parent;
  }

  /**
   * Example: baseDir /tmp with name data gives /tmp/data; without any baseDir, a folder child
   * under a root named r gives r/child.
   */
  public String getPath()
  {    
    File dir = baseDir != null ? new File(baseDir, name) :
               parent != null ? new File(parent.getPath(), name) :
               new File(name);
    return dir.getPath();
  }
  
  public String getUrl()
  {
    return url;
  }

  public boolean hasFiles()
  {
    return files != null ? !files.isEmpty() : false;
  }
  
  /**
   * Moves srcFolder from its parent to destFolder, or to this instance when destFolder is null; a
   * folder without a parent is not moved and false is returned.
   */
  public boolean moveFolder(ServerFolder srcFolder, ServerFolder destFolder)
  {
    boolean result = false;
    
    // hook extra 'root'
    if(destFolder == null)
      destFolder = this;
    
    if(srcFolder != null && destFolder != null)
    {      
      if(srcFolder.parent != null)
      {
        srcFolder.parent.childFolders.remove(srcFolder);
        srcFolder.parent = destFolder;
        destFolder.getChildFolders().add(srcFolder);
        result = true;
      }          
    }
    
    return result;
  }

  /**
   * Loads child folders, at every level when includeSubFolders is set, without touching the disk.
   */
  public void open(boolean includeSubFolders) throws IOException, URISyntaxException, EsriSecurityException
  {
    syncTree(includeSubFolders, false, null, 0, null);
  }
  
  public void setCredentials(UserCredentials credentials)
  {
    this.credentials = credentials;
  }

  public void setProgressListener(ProgressListener progressListener)
  {
    this.progressListener = progressListener;    
  }

  @Override
  public String toString()
  {
    // Draws an indented tree: one "| " per level, "|_" before the name, then the subfolders, then
    // the files one level deeper; lines end with a carriage return only.
    StringBuilder strBldr = new StringBuilder();
    StringBuilder indBldr = new StringBuilder();
    
    for(int xx = 0; xx < folderLevel; xx++)
      indBldr.append("| ");
    
    String pseudoTreeBranch = indBldr.toString();
    strBldr.append(pseudoTreeBranch);
    strBldr.append("|_");
    
    if(name != null)    
      strBldr.append(name);
    else
      strBldr.append("<root>");
    
    strBldr.append('\r');
    
    if(childFolders != null)
      for(ServerFolder folder : childFolders)
        strBldr.append(folder);
    
    if(files != null)
    {
      for(ServerFile file : files)
      {
        strBldr.append(pseudoTreeBranch);
        strBldr.append("| |_");
        strBldr.append(file);
      }
    }
        
    return strBldr.toString();
  }  
}
