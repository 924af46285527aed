/*
 * Uploads a file in three stages. It registers the file name at /uploads/register, posts the file
 * in 2 MB parts to /uploads/{itemId}/uploadPart, then commits at /uploads/{itemId}/commit with the
 * comma-joined part ids and an MD5 checksum of every byte read. The digest is built while the
 * parts are read, so the commit follows a full read. An unsuccessful reply stops the sequence and
 * is returned as is. upload returns a default response, with success false, when the file does not
 * exist.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.AuthContext;
import com.esri.core.internal.io.handler.MultipartForm;
import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParser;

public class UploadTask extends ServiceTask {
	/**
	 * Each part holds at most 2,097,152 bytes; e.g. a 5 MB file gives parts 1, 2 and 3, the last
	 * of 1,048,576 bytes.
	 */
	private static final int CHUNK_SIZE = 2 * 1024 * 1024; // 2 MB chunk size
	private static final long serialVersionUID = 1L;

	public UploadTask(UploadInput input, String url,
			UserCredentials userCredentials) {
		super(input, url, userCredentials);
	}

	public UploadTask(UploadInput input, String url,
			UserCredentials userCredentials,
			TaskListener<UploadResponse> taskListener) {
		super(input, url, userCredentials, taskListener);
	}

	private UploadResponse uploadFile(File file, String contentType,
			AuthContext authContext) throws IOException,
			NoSuchAlgorithmException {
		Map<String, String> params;

		// register the upload
		String itemName = file.getName();
		// params is reused for the commit, where itemName is removed and parts and checksum are
		// added.
		params = new HashMap<String, String>();
		params.put("itemName", itemName);
		JsonParser jparser = null;
		UploadResponse response = null;
		try {
			jparser = RestRequestHandler.postForm(getServiceURL()
					+ "/uploads/register?f=json", params, false, authContext);
			response = UploadResponse.parse(jparser);
		} finally {
			if (jparser != null)
				jparser.close();
		}

		// A failed registration returns at once, without opening the file.
		if (!response.isSuccess())
			return response;

		// The item id from registration names both the part URLs and the commit URL.
		String itemId = response.getItemId();

		// start uploading parts
		String parts = "";
		Map<String, Object> partParams = new HashMap<String, Object>();
		FileInputStream in = null;
		MessageDigest md = null;
		try {
			in = new FileInputStream(file);
			md = MessageDigest.getInstance("MD5");
			// Every byte read through din also updates md, so the digest covers exactly the bytes
			// sent.
			DigestInputStream din = new DigestInputStream(in, md);
			byte[] b = new byte[CHUNK_SIZE];
			int partID = 0;
			int read;
			// read returns -1 at end of file. For an empty file the loop ends at once and no parts
			// are posted, and the commit goes out with empty parts, since response still holds the
			// successful registration.
			while ((read = din.read(b)) > -1) {
				partID++;
				// Part ids count from 1; e.g. a file data.bin gives parts data.bin_1 and
				// data.bin_2, and parts grows to "1,2".
				String partName = itemName + "_" + partID;
				if (!parts.isEmpty())
					parts += ",";
				parts += partID;
				// Only the first read bytes of the buffer are sent, so a short last part carries
				// no stale bytes from the chunk before it.
				ByteArrayInputStream bin = new ByteArrayInputStream(b, 0, read);
				// The same map is reused; each pass overwrites partId.
				partParams.put("partId", Integer.toString(partID));
				jparser = RestRequestHandler.postMultipart(getServiceURL()
						+ "/uploads/" + itemId + "/uploadPart",
						new MultipartForm(bin, partName, "file", contentType,
								partParams), 1, authContext);
				response = UploadResponse.parse(jparser);
				// Closed after each part, so only one part reply is open at a time.
				jparser.close();

				// A failed part stops the loop, and its response skips the commit below.
				if (!response.isSuccess()) {
					break;
				}
			}

		} finally {
			if (in != null)
				in.close();
			if (jparser != null)
				jparser.close();
		}

		if (response.isSuccess()) {
			// commit
			try {
				params.remove("itemName");
				params.put("parts", parts);
				StringBuilder hex = new StringBuilder();
				// Each digest byte becomes two lowercase hex digits; masking with 0xff makes a
				// byte of -1 print as ff, not a sign-extended value.
				for (byte d : md.digest())
					hex.append(String.format("%02x", d & 0xff));
				params.put("checksum", hex.toString());
				jparser = RestRequestHandler.postForm(getServiceURL()
						+ "/uploads/" + itemId + "/commit", params, false,
						authContext);
				response = UploadResponse.parse(jparser);
			} finally {
				if (jparser != null)
					jparser.close();
			}

		}
		return response;
	}

	public UploadResponse upload() throws IOException, NoSuchAlgorithmException {
		UploadInput input = ((UploadInput) getActionInput());
		File file = input.getFile();
		UploadResponse response;
		// A missing file gives a fresh UploadResponse with success false, and no request is sent.
		if (file.exists()) {
			AuthContext authContext = getServiceCredentials();
			response = uploadFile(file, input.getMimeType(), authContext);
		} else {
			response = new UploadResponse();
		}
		return response;
	}

	@Override
	public Object execute() throws IOException, NoSuchAlgorithmException {
		return upload();
	}
}
