/*
 * Records in a JSON status file how far a sync has got, so the steps can be resumed. The
 * constructor loads the upload id, delta path, progress flags and status URL from the file if it
 * exists; otherwise it creates the file's parent directory. Each setter changes the state and then
 * rewrites the whole file through toJson and updateFile, and the getters report the saved
 * progress. cleanupRecoveryInfo removes the status directory along with its files.
 */
package com.esri.core.tasks.geodatabase;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

class SyncProcessRecoveryInfo
{
	private static final String ACKNOWLEDGED_UPLOAD_FIELD = "acknowledgedUpload";
	private static final String CREATED_CLIENT_DELTA_FIELD = "createdClientDelta";
	private static final String UPLOADED_CLIENT_DELTA_FIELD = "uploadedClientDelta";
	private static final String CLIENT_DELTA_PATH_FIELD = "clientDeltaPath";
	private static final String SYNC_COMPLETE_FIELD = "syncComplete";
	private static final String SYNC_STATUS_URL_FIELD = "syncStatusUrl";
	private static final String UPLOAD_ID_FIELD = "uploadId";
	
	private String _uploadId;
	private String _clientDeltaPath;
	private boolean _createdClientDelta;	
	private boolean _acknowledgedUpload;
	private boolean _uploadedClientDelta;
	private boolean _syncComplete;
	private String _syncStatusUrl;
	private File _recoveredStatusFile;

	/**
	 * With a null file all flags stay false and nothing is saved, because updateFile returns
	 * early. A read error is thrown as IOException after the stream has been closed.
	 */
	public SyncProcessRecoveryInfo(File statusFile) throws IOException
	{
		_recoveredStatusFile = statusFile;

		if (null == statusFile)
			return;

		if (statusFile.exists() )
		{
			JsonParser jp;
			FileInputStream fis = new FileInputStream(statusFile);
			try
			{
				jp = GeometryJsonUtils.createParser(fis);
				fromJson(jp);
			}
			finally
			{
				fis.close();
			}
		}
		else
		{
			File parent = statusFile.getParentFile();
			if (!parent.exists())
			{
				parent.mkdirs();
			}
		}
	}

	/**
	 * Reads one JSON object; the three string fields accept a JSON null and store null, and
	 * unknown fields are stepped over.
	 */
	private void fromJson(JsonParser parser) throws JsonParseException, IOException
	{
		if (!GeometryJsonUtils.isStartObject(parser))
		{
			return;
		}

		String fieldName;

		while (parser.nextToken() != JsonToken.END_OBJECT)
		{
			fieldName = parser.getCurrentName();
			parser.nextToken();

			if (fieldName.equals(UPLOAD_ID_FIELD))
			{
				_uploadId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
			}
			else if ( fieldName.equals(CLIENT_DELTA_PATH_FIELD))
			{
				_clientDeltaPath = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
			}
			else if ( fieldName.equals(CREATED_CLIENT_DELTA_FIELD))
			{
				_createdClientDelta = parser.getBooleanValue();
			}
			else if ( fieldName.equals(UPLOADED_CLIENT_DELTA_FIELD))
			{
				_uploadedClientDelta = parser.getBooleanValue();
			}
			else if ( fieldName.equals(ACKNOWLEDGED_UPLOAD_FIELD))
			{
				_acknowledgedUpload= parser.getBooleanValue();
			}
			else if ( fieldName.equals(SYNC_COMPLETE_FIELD))
			{
				_syncComplete = parser.getBooleanValue();
			}
			else if ( fieldName.equals(SYNC_STATUS_URL_FIELD))
			{
				_syncStatusUrl = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
			}
			else
			// skip the value of an unknown field
			{
				parser.skipChildren();
			}
		}
	}

	/**
	 * Writes all seven fields every time, so the file always holds the complete state after an
	 * update.
	 */
	private String toJson() throws IOException
	{
		StringWriter writer = new StringWriter();
		JsonGenerator gen = GeometryJsonUtils.createGenerator(writer);
		gen.writeStartObject();
		gen.writeStringField(UPLOAD_ID_FIELD, _uploadId);
		gen.writeStringField(CLIENT_DELTA_PATH_FIELD, _clientDeltaPath);
		gen.writeBooleanField(CREATED_CLIENT_DELTA_FIELD, _createdClientDelta);
		gen.writeBooleanField(UPLOADED_CLIENT_DELTA_FIELD, _uploadedClientDelta);
		gen.writeBooleanField(ACKNOWLEDGED_UPLOAD_FIELD, _acknowledgedUpload);
		gen.writeBooleanField(SYNC_COMPLETE_FIELD, _syncComplete);
		gen.writeStringField(SYNC_STATUS_URL_FIELD, _syncStatusUrl);
		gen.writeEndObject();
		gen.close();
		return writer.toString();
	}

	/**
	 * Overwrites the status file with the current state. Write errors are printed rather than
	 * thrown, so the setters return normally even when nothing was saved.
	 */
	private void updateFile()
	{
		PrintStream stream = null;
		if (null == _recoveredStatusFile)
			return;
		try
		{
			stream = new PrintStream(_recoveredStatusFile);
			stream.print(toJson());
		}
		catch (FileNotFoundException e1)
		{
			e1.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (stream != null)
			{
				stream.close();
			}
		}
	}

	public boolean acknowledgedUpload()
	{
		return _acknowledgedUpload;
	}

	/**
	 * Deletes each file directly inside the status file's parent directory and then the directory
	 * itself, but does nothing if the current thread has been interrupted. File.delete fails on a
	 * directory that still has contents, so the directory remains if it held subdirectories.
	 */
	public void cleanupRecoveryInfo()
	{
		File	sucessDir = null == _recoveredStatusFile ? null : _recoveredStatusFile.getParentFile();		
		if (null != sucessDir && sucessDir.exists())
		{		
			if ( !Thread.currentThread().isInterrupted() )
			{
				//Delete files and directory
				File[] statusFiles = sucessDir.listFiles();
				if ( null != statusFiles )
				{
					for ( File statusFile:statusFiles)
					{
						statusFile.delete();
					}
				}
				sucessDir.delete();
			}
		}
	}

	public boolean createdClientDelta()
	{
		return _createdClientDelta;
	}

	public String getClientDeltaPath()
	{
		return _clientDeltaPath;
	}

	public String getSyncStatusUrl()
	{
		return _syncStatusUrl;
	}

	public String getUploadId()
	{
		return _uploadId;
	}

	public void setAcknowledgedUpdload()
	{
		_acknowledgedUpload = true;
		updateFile();
	}

	public void setCreatedClientDelta(String path)
	{
		_clientDeltaPath = path;
		_createdClientDelta = true;
		updateFile();
	}

	public void  setSyncComplete(String syncResultUrl)
	{
		_syncComplete = true;
		_syncStatusUrl = syncResultUrl;
		updateFile();
	}

	/**
	 * Clears only the completion flag and status URL; the delta and upload flags and the upload id
	 * stay as they were.
	 */
	public void  setSyncFailed()
	{
		_syncComplete = false;
		_syncStatusUrl = null;
		updateFile();
	}

	/**
	 * Also sets the created flag, so a saved state with the upload done always reports the delta
	 * as created too.
	 */
	public void setUploadClientDeltaDone(String uploadID)
	{
		_uploadId = uploadID;
		_createdClientDelta = true;
		_uploadedClientDelta = true;
		updateFile();
	}

	public boolean syncComplete()
	{
		return _syncComplete;
	}

	public boolean uploadClientDeltaDone()
	{
		return _uploadedClientDelta;
	}
}
