/*
 * Keeps a local geodatabase table filled from a feature service layer and answers queries from
 * those local rows. getUnsetId runs once, guarded by initStarted: it fetches the layer
 * description, creates or extends the geodatabase, reads schema, relationships and extent,
 * resolves the request mode and sets status. queryFeatures and queryIds then either answer from
 * local rows or first download matching features through populateCache, which stages the response
 * in a temp file and imports it under syncLock. fetchFeatures records fetchExtent, which
 * queryByIds uses to decide whether the cache covers a query. Edit methods start a native upload
 * request and acknowledge succeeded and failed ids with its request id.
 */
package com.esri.core.geodatabase;

import com.esri.core.ags.LayerServiceInfo;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.MapGeometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ags.AddAttachmentTask;
import com.esri.core.internal.tasks.ags.AttachmentInput;
import com.esri.core.internal.tasks.ags.DeleteAttachmentsTask;
import com.esri.core.internal.tasks.ags.DynamicLayerParams;
import com.esri.core.internal.tasks.ags.QueryRelatedRecordsTask;
import com.esri.core.internal.tasks.ags.QueryStreamTask;
import com.esri.core.internal.tasks.ags.StringTask;
import com.esri.core.internal.tasks.ags.UpdateAttachmentInput;
import com.esri.core.internal.tasks.ags.UpdateAttachmentTask;
import com.esri.core.internal.tasks.ags.query.QueryFeature;
import com.esri.core.internal.tasks.ags.query.RelatedRecordsParameters;
import com.esri.core.internal.tasks.ags.query.ServiceQueryParams;
import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.internal.util.StringUtils;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.AttachmentInfo;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.Feature;
import com.esri.core.map.FeatureEditResult;
import com.esri.core.map.FeatureResult;
import com.esri.core.tasks.query.QueryParameters;
import com.esri.core.tasks.query.RelatedQueryParameters;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import java.io.EOFException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * GeodatabaseFeatureServiceTable is a GeodatabaseFeatureTable whose data is
 * kept in a local Geodatabase and fetched from a feature service layer or
 * table. Edits tracked on the table can be applied back to the service.
 *
 */

public class GeodatabaseFeatureServiceTable extends
		GeodatabaseFeatureTable 
{

	/**
	 * Keys of each attachment map produced by parseFeatures from the native attachment JSON; the
	 * apply*Attachments methods cast the ATTACHMENTID and REL_OBJECTID values to Long and the
	 * others to String.
	 */
	private static final String ATTACHMENT_ID_KEY = "ATTACHMENTID";
	private static final String REL_OBJECT_ID_KEY = "REL_OBJECTID";
	private static final String CONTENT_TYPE_KEY = "CONTENT_TYPE";
	private static final String ATT_NAME_KEY = "ATT_NAME";
	private static final String REL_GLOBAL_ID_KEY = "REL_GLOBALID";
	/**
	 * Texts of the exceptions thrown by the argument, status and mode checks below.
	 */
	private static final String EXTENT_INVALID_MESSAGE = "The extent parameter is invalid.";
	private static final String FEATURE_MODE_LOCKED_MESSAGE = "The feature request mode cannot be changed once the table has been initialized or errored. Make sure you set the query mode before initializing the table.";
	private static final String SPATIAL_REF_LOCKED_MESSAGE = "The spatial reference cannot be changed once the table has been initialized or errored. Make sure you set the spatial reference before initializing the table.";
	private static final String NULL_QUERY_MESSAGE = "The query parameter cannot be null.";
	private static final String STATISTICS_QUERY_MESSAGE = "Cannot run a statistics query with populateFromService.";
	private static final String POPULATE_MODE_MESSAGE = "populateFromService can only be called if the feature request mode is FeatureRequestMode.MANUAL_CACHE";
	private static final String NOT_INITIALIZED_MESSAGE = "The table needs to be initialized before executing this operation.";
	private static final String INIT_FAILED_MESSAGE = "Couldn't retrieve layer service info - table initialization failed.";
	private static final String REQUEST_MODE_FAILED_MESSAGE = "Failed to initialize feature request mode.";
	private static final String UNSUPPORTED_MODE_MESSAGE = "Operation not supported for FeatureRequestMode %s.";
	private static final String RELATED_TABLE_MISSING_MESSAGE = "Related table does not exist. Unable to import features.";
	private static final String RELATED_TABLE_FAILED_MESSAGE = "Failed to initialize related table.";
	private static final String QUERY_SR_MISMATCH_MESSAGE = "The out spatial reference of the QueryParameters does not match the spatial reference of the table.";
	private static final String RELATED_SR_MISMATCH_MESSAGE = "The out spatial reference of the RelatedQueryParameters does not match the spatial reference of the related table.";
	/**
	 * Layer types from the service info that resolveRequestMode maps to a default request mode.
	 */
	private static final String FEATURE_LAYER_TYPE = "Feature Layer";
	private static final String TABLE_TYPE = "Table";

	/**
	 * Field names of the query-related-records response, read by buildRelatedRecordsJson and
	 * parseRelatedRecords.
	 */
	private static final String RELATED_RECORD_GROUPS_KEY = "relatedRecordGroups";
	private static final String OBJECT_ID_KEY = "objectId";
	private static final String RELATED_RECORDS_KEY = "relatedRecords";
	
	/**
	 * Spatial reference requested before initialization; passed to the geodatabase when it is
	 * created or extended and used to project the layer extent. getSpatialReference returns it
	 * only while the table is not INITIALIZED.
	 */
	SpatialReference spatialReference;
	/**
	 * Layer extent from the service info, projected to spatialReference when one was set; null
	 * until initialization reads a non-empty extent.
	 */
	private Envelope extent;
	/**
	 * Flips to true on the first getUnsetId call and never back, so initialization runs at most
	 * once, even after a failure.
	 */
	private AtomicBoolean initStarted = new AtomicBoolean(false);
	/**
	 * Sent with the layer info request as the advanced-symbols flag; it is read only during
	 * initialization.
	 */
	private boolean usingAdvancedSymbols = false;

	private String serviceUrl;
	protected UserCredentials credentials = null;
	String definitionExpression = null;
	String[] outFields = null;
	/**
	 * Multiplier applied to fetchExtent by bufferEnvelope; values of 1 or less leave the extent as
	 * it is.
	 */
	private double bufferFactor = 1.0;
	/**
	 * Area of the latest fetchFeatures call, guarded by synchronizing on this object; it is empty
	 * until the first fetch, so before that queryByIds sends every ON_INTERACTION_CACHE query to
	 * the service.
	 */
	private final Envelope fetchExtent = new Envelope();
	/**
	 * Serializes the native import calls of this instance, so only one temp file is imported into
	 * the geodatabase at a time even when several pool threads fetch at once.
	 */
	private final Object syncLock = new Object();

	/**
	 * Moves from UNINITIALIZED to INITIALIZED at the end of getUnsetId, or to ERRORED in
	 * recordError; setters and queries check it before doing anything.
	 */
	Status status = Status.UNINITIALIZED;
	/**
	 * UNDEFINED until the caller sets it or initialization resolves it from the layer type;
	 * related tables copy it when they are created.
	 */
	FeatureRequestMode featureRequestMode = FeatureRequestMode.UNDEFINED;
	/**
	 * Text built by recordError; stays null while no initialization failure was recorded.
	 */
	private String initializationError = null;

	/**
	 * Makes dispose idempotent, including the call made from finalize.
	 */
	private boolean disposed = false;

	/**
	 * Constructs a GeodatabaseFeatureServiceTable instance with service URL and
	 * table index
	 * 
	 * @param serviceUrl
	 *            : The service URL of the FeatureServer endpoint
	 * @param tableIndex
	 *            : The ID of the table in the Layers list
	 */
	public GeodatabaseFeatureServiceTable(String serviceUrl, int tableIndex) 
	{
		// No geodatabase is set here; getUnsetId creates a temp geodatabase on initialization when
		// none is present.
		this.serviceUrl = serviceUrl;
		this.tableIndex = tableIndex;
		this.credentials = null;
	}

	/**
	 * Constructs a GeodatabaseFeatureServiceTable instance with service url,
	 * user credential and table index
	 * 
	 * @param serviceUrl
	 *            : The service URL of the FeatureServer endpoint
	 * @param credentials
	 *            : Instance of UserCredentials class representing logon
	 *            credentials.
	 * @param tableIndex
	 *            : Index of the table in the Layers list.
	 */
	public GeodatabaseFeatureServiceTable(String serviceUrl,
			UserCredentials credentials, int tableIndex) 
	{
		this(serviceUrl, tableIndex);
		this.credentials = credentials;
	}

	/**
	 * Used for related tables so they share this table's geodatabase; their getUnsetId then adds
	 * their layer to it instead of creating a new file.
	 */
	private GeodatabaseFeatureServiceTable(String serviceUrl,
			UserCredentials credentials, int tableIndex, Geodatabase geodatabase) 
	{
		this(serviceUrl, credentials, tableIndex);
		this.geodatabase = geodatabase;
	}

	/**
	 * Expands the input envelope using the buffer factor specified by the user.
	 * Default is 1.
	 * 
	 * @param env
	 *            : Envelope to be buffered - see Envelope class
	 * @return Envelope
	 */
	Envelope bufferEnvelope(Envelope env) 
	{
		// Keeps the center and scales width and height only when bufferFactor exceeds 1; e.g. a
		// 100 by 50 envelope with factor 1.5 becomes 150 by 75 around the same center, while
		// factor 0.5 returns the same size.
		return new Envelope(env.getCenter(), bufferFactor > 1 ? env.getWidth()
				* bufferFactor : env.getWidth(), bufferFactor > 1 ? env
				.getHeight() * bufferFactor : env.getHeight());
	}

	/**
	 * Copies the stream to a new temp file in 4 KB chunks and returns it, or returns null for a
	 * null stream. The input stream is left open and the file is kept; callers close the stream
	 * and delete the file in their own finally blocks.
	 */
	private File writeTempFile(InputStream stream, String filename,
			String fileType) throws IOException {
		File f = (stream == null) ? null : File.createTempFile(filename,
				fileType);
		if (f != null) 
		{
			OutputStream os = new FileOutputStream(f);
			try 
			{
				byte[] buffer = new byte[4096];
				int n;
				while ((n = stream.read(buffer)) != -1) 
				{
					os.write(buffer, 0, n);
				}
			} 
			finally 
			{
				if (os != null) 
				{
					os.close();
				}
			}
		}

		return f;
	}

	/**
	 * Flattens a related-records response such as {relatedRecordGroups:[{objectId,
	 * relatedRecords:[...]}, ...]} into one feature set {"features":[...]} that
	 * importFeaturesStream can load. Records of all groups are joined in order; e.g. groups with
	 * two and one records give a features array of three. A null parser or a response not starting
	 * with an object gives an empty features array.
	 */
	private String buildRelatedRecordsJson(InputStream stream) throws IOException
	{
		JsonParser parser = null;
		StringBuilder featureSetJson = new StringBuilder("{ \"features\": [");
		List<String> relatedRecords = new ArrayList<String>();
		
		try
		{
			parser = GeometryJsonUtils.createParser(stream);

			if (parser != null && GeometryJsonUtils.isStartObject(parser))
			{
				JsonToken currentToken;
				while ((currentToken = parser.nextToken()) != JsonToken.END_OBJECT) 
				{
					// Reads the field name first, then advances to its value so the checks below
					// see the value token.
					String token = parser.getCurrentName();
					currentToken = parser.nextToken();

					if (RELATED_RECORD_GROUPS_KEY.equals(token)) 
					{
						if (parser.getCurrentToken() == JsonToken.START_ARRAY) 
						{
							while ((currentToken = parser.nextToken()) != JsonToken.END_ARRAY) 
							{
								// Each array element is one group object; the helper reads it to
								// its end and returns its records as JSON strings.
								relatedRecords.addAll(RelatedRecordsParser.parseRelatedRecords(parser));	
							}
						}
					} 
					else 
					{
						// Skips the value of any other top-level field so the loop stays at the
						// object level.
						parser.skipChildren();
					}
				}	
			}
			
			// Records are joined with commas and no comma precedes the first one.
			boolean firstSet = true;
			Iterator<String> it = relatedRecords.iterator();

			while (it.hasNext())
			{
				String recordSet = it.next();
				
				if (!firstSet)
				{
					featureSetJson.append(",");
				}
				
				featureSetJson.append(recordSet);
				firstSet = false;
			}
			
			featureSetJson.append("] }");
		}
		finally 
		{
			if (parser != null) 
			{
				parser.close();
			}
		}
		
		return featureSetJson.toString();
	}
	
	/**
	 * Returns the ids of all added, updated and deleted features minus those in succeededIds, i.e.
	 * the ids still counted as failed. E.g. adds [1,2], updates [3] and succeeded [2] give [1,3].
	 * Null lists count as empty; an id listed twice is removed once per success.
	 */
	@SuppressWarnings("unchecked")
	ArrayList<Long> collectFeatureIds(List<Long> succeededIds,
			List<Feature> adds, List<Feature> updates, List<Feature> deletes) 
	{
		ArrayList<Long> allIds = new ArrayList<Long>();

		if (adds != null) 
		{
			Iterator<Feature> it = adds.iterator();
			while (it.hasNext()) 
			{
				Feature f = it.next();
				allIds.add(f.getId());
			}
		}
		if (updates != null) 
		{
			Iterator<Feature> it = updates.iterator();
			while (it.hasNext()) 
			{
				Feature f = it.next();
				allIds.add(f.getId());
			}
		}
		if (deletes != null) 
		{
			Iterator<Feature> it = deletes.iterator();
			while (it.hasNext()) 
			{
				Feature f = it.next();
				allIds.add(f.getId());
			}
		}
		if (succeededIds != null) 
		{
			Iterator<Long> it = succeededIds.iterator();
			while (it.hasNext()) 
			{
				Long l = (Long) it.next();
				// The Long argument selects remove(Object), so the first matching id is removed
				// rather than the element at an index.
				allIds.remove(l);
			}
		}
		return allIds;
	}

	/**
	 * Reads native attachment JSON of the form {attachmentattributes:[{attachment:{...}}, ...]}
	 * into one typed map per attachment. A null string gives an empty list, a string not starting
	 * with an object gives null, and any parse error is rethrown as RuntimeException.
	 */
	private List<Map<String, Object>> parseFeatures(
			String attachmentsJson) {
		List<Map<String, Object>> features = new ArrayList<Map<String, Object>>();
		try 
		{
			if (attachmentsJson != null) 
			{
				JsonParser jsonParser = GeometryJsonUtils.createParser(attachmentsJson);
				if (!GeometryJsonUtils.isStartObject(jsonParser)) 
				{					
					features = null;
				} 
				else 
				{
					JsonToken nextToken;
					while ((nextToken = jsonParser.nextToken()) != JsonToken.END_OBJECT) 
					{
						if ("attachmentattributes".equals(jsonParser.getCurrentName())) 
						{
							while ((nextToken = jsonParser.nextToken()) != JsonToken.END_ARRAY) 
							{
								if ("attachment".equals(jsonParser.getCurrentName())) 
								{
									// Moves from the attachment field name to its object so
									// readTypedMap starts on it.
									jsonParser.nextToken();
									Map<String, Object> pendingAttachment = GeometryJsonUtils
											.readTypedMap(jsonParser);
									features.add(pendingAttachment);
								}
							}
						}
					}
				}
			}
		} 
		catch (Exception e) 
		{
			throw new RuntimeException(e);
		}

		return features;
	}
	
	/**
	 * Sends one delete request per tracked attachment deletion. A successful result adds the
	 * attachment id to succeededLocalIds and the server object id to successServerIds in the same
	 * step, keeping the two lists aligned for acknowledgeAttachmentEdits; a failure adds a DELETE
	 * error and puts the attachment id in failedGlobalIds.
	 */
	final List<GeodatabaseEditError> applyDeletedAttachments(
			List<Map<String, Object>> deletedAttachmentArray,
			ArrayList<Long> succeededLocalIds,
			ArrayList<Long> successServerIds, ArrayList<Long> failedGlobalIds)
			throws JsonParseException, IOException, InterruptedException {
		List<GeodatabaseEditError> errors = new ArrayList<GeodatabaseEditError>();

		for (Map<String, Object> att : deletedAttachmentArray) {
			Long attID = (Long) att.get(ATTACHMENT_ID_KEY);
			Long objectID = (Long) att.get(REL_OBJECT_ID_KEY);
			String globalID = (String) att.get(REL_GLOBAL_ID_KEY);
			
			AttachmentInput input = new AttachmentInput();
			input.setAttachmentIds(new long[] { attID });
			// Here setAttachmentId takes the related feature's object id, while the attachment id
			// itself goes in the id array above.
			input.setAttachmentId(objectID);
			DeleteAttachmentsTask remover = new DeleteAttachmentsTask(input,
					getServiceUrl(), this.credentials);
			FeatureEditResult[] deletionInfos = remover.deleteAttachments();
			for (FeatureEditResult deletionInfo : deletionInfos) {
				if (!deletionInfo.isSuccess()) {
					errors.add(new GeodatabaseEditError(objectID, globalID,
							deletionInfo.getObjectId(),
							deletionInfo.getGlobalId(),
							GeodatabaseEditError.EditOperation.DELETE,
							deletionInfo.getError(), tableIndex, getTableName()));
					failedGlobalIds.add(attID);
				} else {
					succeededLocalIds.add(attID);
					successServerIds.add(deletionInfo.getObjectId());
				}
			}
		}

		return errors;
	}

	/**
	 * Uploads each added attachment read back with retrieveAttachment and records success or
	 * failure in the same paired way as applyDeletedAttachments. An attachment with no local data
	 * or no service result is skipped and lands in neither list, so applyAttachmentEdits later
	 * reports it as failed through collectAttachmentIds.
	 */
	List<GeodatabaseEditError> applyAddedAttachments(
			List<Map<String, Object>> addedAttachmentArray,
			ArrayList<Long> succeededLocalIds,
			ArrayList<Long> successServerIds, ArrayList<Long> failedGlobalIds)
			throws JsonParseException, IOException, InterruptedException {
		List<GeodatabaseEditError> errors = new ArrayList<GeodatabaseEditError>();

		for (Map<String, Object> att : addedAttachmentArray) {
			Long attID = (Long) att.get(ATTACHMENT_ID_KEY);
			Long objectID = (Long) att.get(REL_OBJECT_ID_KEY);
			String contype = (String) att.get(CONTENT_TYPE_KEY);
			String attname = (String) att.get(ATT_NAME_KEY);
			String globalID = (String) att.get(REL_GLOBAL_ID_KEY);
			ByteArrayInputStream data = retrieveAttachment(objectID, attID);

			if (data == null) {
				continue;
			}
			AttachmentInput input = new AttachmentInput();
			input.setAttachmentId(objectID);
			input.setStream(data, attname, contype);
			AddAttachmentTask submitter = new AddAttachmentTask(input,
					getServiceUrl(), this.credentials);
			FeatureEditResult uploadInfo = submitter.addAttachment();
			if (uploadInfo == null) {
				continue;
			}
			if (uploadInfo != null && !uploadInfo.isSuccess()) {
				errors.add(new GeodatabaseEditError(objectID, globalID,
						uploadInfo.getObjectId(), uploadInfo.getGlobalId(),
						GeodatabaseEditError.EditOperation.ADD, uploadInfo
								.getError(), tableIndex, getTableName()));
				failedGlobalIds.add(attID);
			} else {
				succeededLocalIds.add(attID);
				successServerIds.add(uploadInfo.getObjectId());
			}
		}

		return errors;
	}

	/**
	 * Same flow as applyAddedAttachments, but each request carries both the feature object id and
	 * the attachment id; skipped entries again end up reported as failed by the caller.
	 */
	List<GeodatabaseEditError> applyUpdatedAttachments(
			List<Map<String, Object>> updatedAttachmentArray,
			ArrayList<Long> succeededLocalIds,
			ArrayList<Long> successServerIds, ArrayList<Long> failedGlobalIds)
			throws JsonParseException, IOException, InterruptedException {
		List<GeodatabaseEditError> errors = new ArrayList<GeodatabaseEditError>();

		for (Map<String, Object> att : updatedAttachmentArray) {
			Long attID = (Long) att.get(ATTACHMENT_ID_KEY);
			Long objectID = (Long) att.get(REL_OBJECT_ID_KEY);
			String contype = (String) att.get(CONTENT_TYPE_KEY);
			String attname = (String) att.get(ATT_NAME_KEY);
			String globalID = (String) att.get(REL_GLOBAL_ID_KEY);
			ByteArrayInputStream data = retrieveAttachment(objectID, attID);
			if (data == null) {
				continue;
			}

			UpdateAttachmentInput input = new UpdateAttachmentInput(objectID,
					attID, data, attname, contype);
			UpdateAttachmentTask submitter = new UpdateAttachmentTask(input,
					getServiceUrl(), this.credentials);
			FeatureEditResult uploadInfo = submitter.updateAttachment();
			if (uploadInfo == null) {
				continue;
			}
			if (uploadInfo != null && !uploadInfo.isSuccess()) {
				errors.add(new GeodatabaseEditError(objectID, globalID,
						uploadInfo.getObjectId(), uploadInfo.getGlobalId(),
						GeodatabaseEditError.EditOperation.UPDATE, uploadInfo
								.getError(), tableIndex, getTableName()));
				failedGlobalIds.add(attID);
			} else {
				succeededLocalIds.add(attID);
				successServerIds.add(uploadInfo.getObjectId());
			}
		}
		return errors;
	}

	/**
	 * Runs the related-records query once and uses the response twice: first flattened by
	 * buildRelatedRecordsJson and imported under the related table's index, then parsed again by
	 * parseRelatedRecords to group the related ids by source object id. Returns null when the task
	 * yields no stream.
	 */
	Map<Long, FeatureResult> queryRelatedInner(
			RelatedQueryParameters params, GeodatabaseFeatureServiceTable table,
			boolean withReturnM, boolean withReturnZ) throws IOException, Exception
	{
		Map<Long, FeatureResult> results = null;
		JsonParser parser = null;
		InputStream json = null;
		InputStream bulkJson = null;

		try 
		{
			RelatedRecordsParameters relParams = RelatedRecordsParameters
					.fromRelatedQueryParameters(params);
			QueryRelatedRecordsTask task = new QueryRelatedRecordsTask(
					relParams, getServiceUrl(), this.credentials);
			bulkJson = task.queryRelatedRecords();
			if (bulkJson != null) 
			{
				String featureSetJson = buildRelatedRecordsJson(bulkJson);
				json = new ByteArrayInputStream (featureSetJson.getBytes("UTF-8"));	
				
				if (json != null)
				{
					importFeaturesStream(json, table.tableIndex, withReturnM, withReturnZ);
				}
				
				// reset is called so the second parse starts at the beginning of the response that
				// buildRelatedRecordsJson has already read.
				bulkJson.reset();
				
				parser = GeometryJsonUtils.createParser(bulkJson);
				results = parseRelatedRecords(parser, table, params
						.getOutSpatialReference());
			}
		} 
		finally 
		{
			if (bulkJson != null) 
			{
				bulkJson.close();
			}
			if (json != null) 
			{
				json.close();
			}
			if (parser != null)
			{
				parser.close();
			}
		}

		return results;
	}

	/**
	 * Builds one FeatureTableResult per relatedRecordGroups entry, keyed by the group's objectId
	 * and holding the ids of its related features, read with the related table's object id field
	 * and outSR. Groups without an objectId keep -1 and are dropped; a null parser or non-object
	 * response returns null rather than an empty map.
	 */
	private Map<Long, FeatureResult> parseRelatedRecords(JsonParser parser,
			GeodatabaseFeatureTable gtable, SpatialReference outSR) throws IOException 
	{
		Map<Long, FeatureResult> results = new HashMap<Long, FeatureResult>();
		if (parser == null || !GeometryJsonUtils.isStartObject(parser)) 
		{
			return null;
		} 
		else 
		{
			JsonToken currentToken;
			while ((currentToken = parser.nextToken()) != JsonToken.END_OBJECT) 
			{
				String token = parser.getCurrentName();
				currentToken = parser.nextToken();

				if (RELATED_RECORD_GROUPS_KEY.equals(token)) 
				{
					if (parser.getCurrentToken() == JsonToken.START_ARRAY) 
					{
						while ((currentToken = parser.nextToken()) != JsonToken.END_ARRAY) 
						{
							List<QueryFeature> features = new ArrayList<QueryFeature>();
							long objectID = -1;
							while ((currentToken = parser.nextToken()) != JsonToken.END_OBJECT) 
							{
								String rtoken = parser.getCurrentName();
								currentToken = parser.nextToken();

								if (OBJECT_ID_KEY.equals(rtoken)) 
								{
									objectID = parser.getLongValue();
								} 
								else if (RELATED_RECORDS_KEY.equals(rtoken)) 
								{
									if (parser.getCurrentToken() == JsonToken.START_ARRAY) 
									{
										while ((currentToken = parser.nextToken()) != JsonToken.END_ARRAY) 
										{
											// fromJson reads one whole feature object, so the loop
											// stays positioned on the records array.
											QueryFeature f = QueryFeature.fromJson(parser, outSR, gtable.getObjectIdField());

											features.add(f);
										}
									}
								} 
								else 
								{
									parser.skipChildren();
								}
							}
							if (objectID != -1) 
							{
								long[] ids = new long[features.size()];
								int i = 0;
								for (QueryFeature f : features) 
								{
									ids[i++] = f.getId();
								}
								FeatureResult result = new GeodatabaseFeatureTable.FeatureTableResult(
										this, gtable, ids, outSR,
										gtable.getDisplayField(), gtable.getObjectIdField(), gtable.getFields());
								results.put(objectID, result);
							}
						}
					}
				} 
				else 
				{
					parser.skipChildren();
				}
			}
		}

		return results;
	}

	/**
	 * Runs on requestPool: optionally clears the cache, downloads the query's features into the
	 * local table, then answers the query locally through the superclass. Errors go to
	 * callback.onError and are not rethrown, so the Future then yields null and onCallback is not
	 * called.
	 */
	private Future<FeatureResult> queryFeaturesOnInteraction(
			final QueryParameters query, final boolean onInteractionNoCache,
			final boolean wmd, final CallbackListener<FeatureResult> callback) {
		Future<FeatureResult> result = TaskExecutors.requestPool
				.submit(new Callable<FeatureResult>() {

					@Override
					public FeatureResult call() throws Exception {
						FeatureResult fResult = null;
						try {
							if (onInteractionNoCache) {
								clearCache();
							}
							// wmd is passed for both the M and the Z flag.
							populateCache(query, wmd, wmd);

							fResult = GeodatabaseFeatureServiceTable.super
									.queryFeaturesInner(query);
						} catch (final Exception e) {
							if (callback != null) {
								callback.onError(e);
							}
						}

						if (fResult != null && callback != null) {
							callback.onCallback(fResult);
						}
						return fResult;
					}
				});

		return result;
	}

	/**
	 * Starts a native feature upload request on the caller's thread, then acknowledges it on
	 * auxPool with the ids computed by collectFeatureIds. When the pool rejects the task, the
	 * request is acknowledged with every tracked id as failed, the callback gets onError and then
	 * onCallback(null), and null is returned.
	 */
	private Future<List<GeodatabaseEditError>> applyFeatureEdits(
			final List<Feature> adds, final List<Feature> updates,
			final List<Feature> deletes,
			final CallbackListener<List<GeodatabaseEditError>> clbk) {
		Future<List<GeodatabaseEditError>> result = null;
		final long requestId = nativeStartUploadFeatures(getHandle(), tableIndex);

		try
		{
			result = TaskExecutors.auxPool
					.submit(new Callable<List<GeodatabaseEditError>>() 
					{
						@Override
						public List<GeodatabaseEditError> call() throws Exception 
						{
							List<GeodatabaseEditError> fResult = new ArrayList<GeodatabaseEditError>();
							try 
							{
								ArrayList<Long> succeededLocalIds = new ArrayList<Long>();
								ArrayList<Long> successServerIds = new ArrayList<Long>();
								ArrayList<Long> failedLocalIds = new ArrayList<Long>();
								failedLocalIds.addAll(collectFeatureIds(
										succeededLocalIds, adds, updates, deletes));
								acknowledgeFeatureEdits(requestId,
										succeededLocalIds, successServerIds,
										failedLocalIds);
	
							} 
							catch (Exception e) 
							{
								// On any failure the request is acknowledged with no successes and
								// every tracked id as failed before the error is passed on and
								// rethrown.
								acknowledgeFeatureEdits(requestId,
										new ArrayList<Long>(), new ArrayList<Long>(),
										collectFeatureIds(null, adds, updates, deletes));
	
								if (clbk != null) 
								{
									clbk.onError(e);
								}
								throw e;
							}
	
							if (fResult != null && clbk != null) 
							{
								clbk.onCallback(fResult);
							}
							return fResult;
						}
					});
		}
		catch (RejectedExecutionException e) 
		{
			acknowledgeFeatureEdits(requestId,
					new ArrayList<Long>(), new ArrayList<Long>(),
					collectFeatureIds(null, adds, updates, deletes));
			if (clbk != null) 
			{
				clbk.onError(e);
				clbk.onCallback(null);
			}
		}

		return result;
	}

	/*
	 * Runs once: reads the layer info from the service, creates or extends the
	 * local geodatabase and loads the table schema and relationships.
	 */
	final void getUnsetId() throws IOException, ClassNotFoundException,
			IllegalAccessException, InstantiationException, NoSuchMethodException,
			InvocationTargetException, Exception {
		// Only the first caller runs the body; later callers return at once, even while that run
		// is still in progress or after it failed, and status tells the outcome.
		if (initStarted.compareAndSet(false, true)) {
			JsonParser parser = null;
			try {
				DynamicLayerParams params = new DynamicLayerParams();
				params.setReturnAdvancedSymbols(this.usingAdvancedSymbols);
				StringTask infoTask = new StringTask(params, getServiceUrl(),
						this.credentials, null);
				String infoString = infoTask.fetchString();

				// A table built by the public constructors creates its own temp geodatabase; a
				// related table reuses the shared one and only adds its layer when it is missing.
				if (geodatabase == null) {
					File dbname = File.createTempFile("FeatureServiceTable",
							".geodatabase", Geodatabase.getTempFolder());
					geodatabase = new Geodatabase(infoString, serviceUrl,
							dbname.getAbsolutePath(), spatialReference,
							this.credentials);
				} else if (!geodatabase.hasLayer(tableIndex)) {
					geodatabase.addTable(infoString, serviceUrl,
							spatialReference);
				}

				// From here on the local schema, not the service string, is parsed, so the
				// geodatabase must already hold the layer.
				String localInfoString = nativeGetSchema(getHandle(), tableIndex);
				JsonFactory f = new JsonFactory();
				parser = f.createJsonParser(localInfoString);

				serviceInfo = LayerServiceInfo.fromJson(parser);

				if (serviceInfo == null) {
					throw new IllegalStateException(INIT_FAILED_MESSAGE);
				}
				editFieldsInfo = serviceInfo.getEditFieldsInfo();

				// A second parser over the same schema string is created because the first has
				// been read by LayerServiceInfo.fromJson.
				parser = f.createJsonParser(localInfoString);
				relationships = Relationship.listFromJson(parser, geodatabase);
				editFieldsInfo = serviceInfo.getEditFieldsInfo();

				// An empty user name or realm is passed when credentials or edit fields info are
				// absent.
				geodatabase
						.setUserInfo(credentials != null ? credentials
								.getUserName() : "",
								editFieldsInfo != null ? editFieldsInfo
										.getRealm() : "");

				MapGeometry geomExtent = serviceInfo.getExtent();
				if (geomExtent != null && geomExtent.getGeometry() != null) {
					extent = new Envelope();
					geomExtent.getGeometry().queryEnvelope(extent);
					// Without a requested spatial reference the extent stays in the service's own
					// reference.
					if (spatialReference != null) {
						extent = (Envelope) GeometryEngine.project(extent,
								geomExtent.getSpatialReference(),
								spatialReference);
					}
				}

				// The mode is resolved before related tables are created so they inherit the final
				// mode; a failure here leaves status unchanged and the caller records ERRORED.
				resolveRequestMode();
				createRelatedTables();

				status = Status.INITIALIZED;
			} finally {
				if (parser != null) {
					parser.close();
				}
			}
		}
	}

	/**
	 * Stages the attachment bytes in a temp file and imports them natively under syncLock; the
	 * stream is closed and the file deleted even when the import fails. A null stream does
	 * nothing.
	 */
	void importAttachmentStream(long globalID, long attID,
			InputStream stream) throws IOException {
		if (stream != null) {
			File attByteFile = null;
			try {
				attByteFile = writeTempFile(stream, "EsriAttachment", ".byte");

				synchronized (syncLock) {
					importAttachmentFromPath(globalID, attID,
							attByteFile.getAbsolutePath());
				}
			} finally {
				stream.close();
				if (attByteFile != null) {
					attByteFile.delete();
				}
			}
		}
	}

	private void importAttachmentFromPath(long globalID, long attID,
			String path) {
		if (path != null) {
			nativeImportAttachmentByFilePath(getHandle(), tableIndex, globalID,
					attID, path);
		}
	}

	/**
	 * Same staging as importAttachmentStream for the attachment info JSON of one feature; a null
	 * stream does nothing.
	 */
	void importAttachmentInfosStream(long globalID, InputStream stream)
			throws IOException {
		if (stream != null) {
			File attInfoByteFile = null;
			try {
				attInfoByteFile = writeTempFile(stream, "EsriAttachmentInfos",
						".json");

				synchronized (syncLock) {
					importAttachmentInfosFromPath(globalID,
							attInfoByteFile.getAbsolutePath());
				}
			} finally {
				stream.close();
				if (attInfoByteFile != null) {
					attInfoByteFile.delete();
				}
			}
		}
	}

	private void importAttachmentInfosFromPath(long globalID, String path) {
		if (path != null) {
			nativeImportAttachmentInfosByFilePath(getHandle(), tableIndex,
					globalID, path);
		}
	}

	/**
	 * Converts the id lists to arrays for the native call. Both success arrays are filled in one
	 * loop over succeededLocalIds, so successServerIds must hold at least as many entries, index
	 * for index; e.g. local ids [10,11] pair with server ids [501,502].
	 */
	void acknowledgeFeatureEdits(long requestId,
			List<Long> succeededLocalIds, List<Long> successServerIds,
			List<Long> failedGlobalIds) {
		long[] succeededLocals = new long[succeededLocalIds.size()];
		long[] successServers = new long[successServerIds.size()];
		for (int i = 0; i != succeededLocalIds.size(); ++i) {
			succeededLocals[i] = succeededLocalIds.get(i);
			successServers[i] = successServerIds.get(i);
		}
		long[] failedGlobal = new long[failedGlobalIds.size()];
		for (int i = 0; i != failedGlobalIds.size(); ++i) {
			failedGlobal[i] = failedGlobalIds.get(i);
		}
		nativeAcknowledgeServiceFeatureEdits(getHandle(), tableIndex,
				requestId, succeededLocals, successServers, failedGlobal);
	}

	/**
	 * Turns the query into service parameters, streams the service response and imports it under
	 * this table's index; the response stream is closed even if the import fails. Nothing is
	 * cleared here, so rows are added to what the table already holds.
	 */
	void populateCache(QueryParameters query, boolean withReturnM,
			boolean withReturnZ) throws IOException, Exception {
		InputStream rawJson = null;
		try {
			ServiceQueryParams params = ServiceQueryParams.fromQueryParameters(query);
			QueryStreamTask task = new QueryStreamTask(params, getServiceUrl(),
					credentials);
			rawJson = task.queryStream();
			importFeaturesStream(rawJson, tableIndex, withReturnM, withReturnZ);
		} finally {
			if (rawJson != null) {
				rawJson.close();
			}
		}
	}

	private void queryAggregate(QueryParameters query) 
	{
		SpatialReference sr = getSpatialReference();
		if (sr != null && query != null) 
		{
			SpatialReference qsr = query.getOutSpatialReference();
			if (qsr == null) 
			{
				query.setOutSpatialReference(sr);
			} 
			else if (!qsr.equals(sr)) 
			{
				throw new IllegalArgumentException(QUERY_SR_MISMATCH_MESSAGE);
			}
		}

	}

	/**
	 * A null or empty field list becomes {"*"}, so every field of the related records is
	 * requested.
	 */
	private void applyDefaultOutFields(RelatedQueryParameters params){
		if (params == null){
			return;
		}
		
		String[] outFields = params.getOutFields();
		
		if (outFields == null || outFields.length == 0){
			params.setOutFields(new String[] { "*" });
		}
	}

	/**
	 * Fills a missing out spatial reference with the related table's, or throws
	 * IllegalArgumentException when a different one was given; both steps are skipped when the
	 * related table has none.
	 */
	private void checkRelatedSpatialReference(RelatedQueryParameters query,
			GeodatabaseFeatureServiceTable relatedTable) {
		SpatialReference sr = relatedTable.getSpatialReference();
		if (sr != null && query != null) {
			SpatialReference qsr = query.getOutSpatialReference();
			if (qsr == null) {
				query.setOutSpatialReference(sr);
			} else if (!qsr.equals(sr)) {
				throw new IllegalArgumentException(RELATED_SR_MISMATCH_MESSAGE);
			}
		}
	}

	/**
	 * Same temp-file staging as the attachment imports; tableIndex is a parameter so
	 * related-record responses can target a layer other than this table's.
	 */
	void importFeaturesStream(InputStream stream, int tableIndex,
			boolean withReturnM, boolean withReturnZ) throws IOException {
		if (stream != null) {
			File featureByteFile = null;
			try {
				featureByteFile = writeTempFile(stream, "EsriFeatures", ".json");

				synchronized (syncLock) {
					importFeaturesFromPath(featureByteFile.getAbsolutePath(),
							tableIndex, withReturnM, withReturnZ);
				}
			} finally {
				stream.close();
				if (featureByteFile != null) {
					featureByteFile.delete();
				}
			}
		}
	}

	/**
	 * Stores the message, exception class and first stack frame, then sets ERRORED; e.g. an
	 * IOException with message "timeout" yields "timeout (java.io.IOException : <first frame>)".
	 * Without a message only the class and frame are kept.
	 */
	void recordError(Exception e) {
		if (e.getMessage() != null) {
			initializationError = e.getMessage() + " (" + e.getClass().getName()
					+ " : " + e.getStackTrace()[0].toString() + ")";
		} else {
			initializationError = e.getClass().getName() + " : "
					+ e.getStackTrace()[0].toString();
		}

		status = Status.ERRORED;
	}

	private void importFeaturesFromPath(String path, int tableIndex,
			boolean withReturnM, boolean withReturnZ) 
	{
		nativeImportFeaturesByFilePath(getHandle(), tableIndex, path, true,
				withReturnM, withReturnZ);
	}

	/**
	 * Returns true only when the geometry lies within fetchExtent enlarged by bufferEnvelope,
	 * after projecting it from inSR to the table's reference when they differ. E.g. fetchExtent
	 * 0..100 on both axes with factor 2 becomes -50..150, so a point at (120, 50) passes. It is
	 * false before any fetch and for a null geometry.
	 */
	private boolean intersectsExtent(Geometry geometry, SpatialReference inSR) 
	{
		boolean outIntersects = false;

		if (fetchExtent != null && !fetchExtent.isEmpty() && geometry != null) 
		{
			SpatialReference sr = getSpatialReference();

			if (inSR != null && !inSR.equals(sr)) 
			{
				geometry = GeometryEngine.project(geometry, inSR, sr);
			}

			outIntersects = GeometryEngine.within(geometry,
					bufferEnvelope(fetchExtent), sr);
		}

		return outIntersects;
	}

	/**
	 * Same as collectFeatureIds but reads the ATTACHMENTID of each attachment map; the result
	 * lists the attachments not confirmed by the server.
	 */
	private ArrayList<Long> collectAttachmentIds(List<Long> succeededIds,
			List<Map<String, Object>> adds, List<Map<String, Object>> updates,
			List<Map<String, Object>> deletes) {
		ArrayList<Long> allIds = new ArrayList<Long>();

		if (adds != null) {
			Iterator<Map<String, Object>> it = adds.iterator();
			while (it.hasNext()) {
				Map<String, Object> f = (Map<String, Object>) it.next();
				allIds.add((Long) f.get(ATTACHMENT_ID_KEY));
			}
		}
		if (updates != null) {
			Iterator<Map<String, Object>> it = updates.iterator();
			while (it.hasNext()) {
				Map<String, Object> f = (Map<String, Object>) it.next();
				allIds.add((Long) f.get(ATTACHMENT_ID_KEY));
			}
		}
		if (deletes != null) {
			Iterator<Map<String, Object>> it = deletes.iterator();
			while (it.hasNext()) {
				Map<String, Object> f = (Map<String, Object>) it.next();
				allIds.add((Long) f.get(ATTACHMENT_ID_KEY));
			}
		}
		if (succeededIds != null) {
			Iterator<Long> it = succeededIds.iterator();
			while (it.hasNext()) {
				Long l = (Long) it.next();
				allIds.remove(l);
			}
		}
		return allIds;
	}

	/**
	 * Id counterpart of queryFeaturesOnInteraction: fills the cache, then blocks this worker on
	 * the superclass's local id query. Errors go only to the callback, leaving the Future's value
	 * null.
	 */
	private Future<long[]> queryIdsFromService(final QueryParameters query,
			final boolean onInteractionNoCache, final boolean wmd,
			final CallbackListener<long[]> callback) {
		return TaskExecutors.requestPool.submit(new Callable<long[]>() {

			@Override
			public long[] call() throws Exception {
				long[] ids = null;
				try {
					if (onInteractionNoCache) {
						clearCache();
					}
					populateCache(query, wmd, wmd);

					ids = GeodatabaseFeatureServiceTable.super.queryIds(query,
							null).get();
				} catch (final Exception e) {
					if (callback != null) {
						callback.onError(e);
					}
				}

				if (ids != null && callback != null) {
					callback.onCallback(ids);
				}
				return ids;
			}
		});
	}

	/**
	 * Creates one uninitialized related table per relationship, sharing this table's service URL,
	 * credentials and geodatabase and copying its request mode; queryRelated initializes each one
	 * when it is first used.
	 */
	private void createRelatedTables() {
		if (relationships == null || relationships.size() == 0)
			return;
		Iterator<Relationship> it = relationships.iterator();
		while (it.hasNext()) {
			Relationship r = it.next();
			GeodatabaseFeatureServiceTable related = new GeodatabaseFeatureServiceTable(
					serviceUrl, this.credentials, r.getRelatedTableId(),
					this.geodatabase);
			// Allowed because the new table is still UNINITIALIZED.
			related.setFeatureRequestMode(this.featureRequestMode);
			r.setRelatedTable(related);
		}
	}

	/**
	 * Same conversion and pairing rule as acknowledgeFeatureEdits, applied to the attachment
	 * upload request.
	 */
	private void acknowledgeAttachmentEdits(long requestId,
			List<Long> succeededLocalIds, List<Long> successServerIds,
			List<Long> failedGlobalIds) {
		long[] succeededLocals = new long[succeededLocalIds.size()];
		long[] successServers = new long[successServerIds.size()];
		for (int i = 0; i != succeededLocalIds.size(); ++i) {
			succeededLocals[i] = succeededLocalIds.get(i);
			successServers[i] = successServerIds.get(i);
		}
		long[] failedGlobal = new long[failedGlobalIds.size()];
		for (int i = 0; i != failedGlobalIds.size(); ++i) {
			failedGlobal[i] = failedGlobalIds.get(i);
		}
		nativeAcknowledgeServiceAttachmentEdits(getHandle(), tableIndex,
				requestId, succeededLocals, successServers, failedGlobal);
	}

	/**
	 * Decides whether an ON_INTERACTION_CACHE query can be answered from local rows: the query
	 * geometry must lie within the buffered fetch extent, and a where clause is accepted only when
	 * no out fields are configured. E.g. a geometry inside the extent with where "POP > 10" and
	 * outFields {"NAME"} goes to the service, while the same geometry with no where stays local.
	 */
	private boolean queryByIds(QueryParameters query) {
		boolean shouldQueryIds = false;

		if (query != null
				&& intersectsExtent(query.getGeometry(),
						query.getInSpatialReference())) {
			final String where = query.getWhere();
			if (StringUtils.isNotNullOrEmpty(where)) {
				if (outFields == null || outFields.length == 0) {
					shouldQueryIds = true;
				}
			} else {
				shouldQueryIds = true;
			}
		}

		return shouldQueryIds;
	}

	/**
	 * A mode chosen by the caller is kept; only UNDEFINED is derived, a "Feature Layer" getting
	 * ON_INTERACTION_CACHE and a "Table" getting MANUAL_CACHE. Any other layer type leaves it
	 * UNDEFINED and throws.
	 */
	private void resolveRequestMode() {
		String layerType = serviceInfo.getType();

		if (featureRequestMode == FeatureRequestMode.UNDEFINED) {
			if (FEATURE_LAYER_TYPE.equals(layerType)) {
				this.featureRequestMode = FeatureRequestMode.ON_INTERACTION_CACHE;
			} else if (TABLE_TYPE.equals(layerType)) {
				this.featureRequestMode = FeatureRequestMode.MANUAL_CACHE;
			}
		}

		if (featureRequestMode == FeatureRequestMode.UNDEFINED) {
			throw new IllegalStateException(REQUEST_MODE_FAILED_MESSAGE);
		}
	}

	/*
	 * Builds a "<object id field> NOT IN (...)" clause for at most the first
	 * 2000 ids, or null if there are no ids.
	 */
	String buildExcludedIdsClause(long[] ids) {
		// Caps the list; e.g. ids {5,7,9} give count 3, the loop writes "5," and "7," and the last
		// id closes the list, producing "<id field> NOT IN (5,7,9)". With 2500 ids only the first
		// 2000 appear.
		int count = 2000;
		String clause;

		if (ids != null && ids.length != 0) {
			StringBuilder builder = new StringBuilder();
			builder.append(getObjectIdField());
			builder.append(" NOT IN (");
			if (ids.length < 2000) {
				count = ids.length;
			}
			for (int i = 0; i < count - 1; i++) {
				builder.append(ids[i] + ",");
			}
			// count becomes the index of the last id written, which gets no trailing comma.
			count--;
			clause = builder.append(ids[count]).append(")").toString();
		} else {
			clause = null;
		}

		return clause;
	}

	/**
	 * Applies the attachment edits that are currently being tracked on the
	 * table to the feature service endpoint.
	 */
	public Future<List<GeodatabaseEditError>> applyAttachmentEdits(
			final CallbackListener<List<GeodatabaseEditError>> callback) {
		// The three tracked edit lists and the native request id are taken on the caller's thread
		// before the task is queued, so edits tracked afterwards are not part of this upload.
		Future<List<GeodatabaseEditError>> result = null;
		final List<Map<String, Object>> adds = getAddedAttachments();
		final List<Map<String, Object>> updates = getUpdatedAttachments();
		final List<Map<String, Object>> deletes = getDeletedAttachments();
		final long requestId = nativeStartUploadAttachments(getHandle(), tableIndex);

		try {
			result = TaskExecutors.auxPool.submit(new Callable<List<GeodatabaseEditError>>() {
				@Override
				public List<GeodatabaseEditError> call() throws Exception 
				{
					List<GeodatabaseEditError> finalResult = new ArrayList<GeodatabaseEditError>();
					ArrayList<Long> currentSendingDeleteIDs = new ArrayList<Long>();
					ArrayList<Long> currentSendingInsertIDs = new ArrayList<Long>();
					ArrayList<Long> currentSendingUpdateIDs = new ArrayList<Long>();
					ArrayList<Long> succeededLocalIds = new ArrayList<Long>();
					ArrayList<Long> successServerIds = new ArrayList<Long>();
					ArrayList<Long> failedLocalIds = new ArrayList<Long>();

					List<GeodatabaseEditError> subResult = null;
					try {
						// Deletes, adds and updates are sent in that order; each step appends to
						// the shared server id list in the same order as its own success list, and
						// the success lists are joined in that same order below so the pairs line
						// up.
						subResult = applyDeletedAttachments(deletes,
								currentSendingDeleteIDs, successServerIds,
								failedLocalIds);
						if (subResult != null) {
							finalResult.addAll(subResult);
						}

						subResult = applyAddedAttachments(adds,
								currentSendingInsertIDs, successServerIds, failedLocalIds);
						if (subResult != null) {
							finalResult.addAll(subResult);
						}

						subResult = applyUpdatedAttachments(updates,
								currentSendingUpdateIDs, successServerIds,
								failedLocalIds);
						if (subResult != null) {
							finalResult.addAll(subResult);
						}
						
						succeededLocalIds.addAll(currentSendingDeleteIDs);
						succeededLocalIds.addAll(currentSendingInsertIDs);
						succeededLocalIds.addAll(currentSendingUpdateIDs);
						// Any tracked attachment not confirmed above, including ones skipped for
						// missing data, joins the failed list.
						failedLocalIds.addAll(collectAttachmentIds(succeededLocalIds, adds,
								updates, deletes));

						acknowledgeAttachmentEdits(requestId, succeededLocalIds,
								successServerIds, failedLocalIds);
					} catch (Exception e) {
						// A failure part way through discards partial successes: the request is
						// acknowledged with every tracked attachment as failed, then the error is
						// reported and rethrown.
						acknowledgeAttachmentEdits(requestId, new ArrayList<Long>(),
								new ArrayList<Long>(),
								collectAttachmentIds(null, adds, updates, deletes));

						if (callback != null) {
							callback.onError(e);
						}
						throw e;
					}
					if (callback != null) {
						callback.onCallback(finalResult);
					}
					return finalResult;
				}
			});
		} catch (RejectedExecutionException e) {
			// When the pool rejects the task, everything is acknowledged as failed, the callback
			// gets the error and a null result, and a null Future is returned.
			acknowledgeAttachmentEdits(requestId, new ArrayList<Long>(),
					new ArrayList<Long>(), collectAttachmentIds(null, adds, updates,
							deletes));
			if (callback != null) {
				callback.onError(e);
				callback.onCallback(null);
			}
		}

		return result;
	}

	/**
	 * Applies the edits that are currently being tracked on the table to the
	 * feature service endpoint.
	 */
	public Future<List<GeodatabaseEditError>> applyEdits(
			CallbackListener<List<GeodatabaseEditError>> callback) 
	{
		// The tracked lists are read now, before the upload task runs.
		final List<Feature> adds = getAddedFeatures();
		final List<Feature> updates = getUpdatedFeatures();
		final List<Feature> deletes = getDeletedFeatures();

		return applyFeatureEdits(adds, updates, deletes, callback);
	}

	/**
	 * Clears the cache of features that have been retrieved from the service.
	 */
	public void clearCache() {
		nativeDeleteAllRows(getHandle(), tableIndex, true);
	}

	/**
	 * Disposes of all resources associated with the instance.
	 */
	public void dispose() 
	{
		// The geodatabase is disposed once; related tables made by createRelatedTables hold the
		// same geodatabase.
		if (!this.disposed) 
		{
			this.disposed = true;
			if (this.geodatabase != null) 
			{
				this.geodatabase.dispose();
			}
		}
	}

	/**
	 * Fetches features from the service that are within the given extent.
	 * 
	 * @param ids
	 *            : Array of ids to leave out of the request
	 * @param extentIn
	 *            : Extent to fetch as xmin, ymin, xmax, ymax
	 * @param bufferFactorIn
	 *            : Not used; the buffer factor of the table applies
	 * @return Future<Void>
	 */
	public Future<Void> fetchFeatures(long[] ids, double[] extentIn,
			double bufferFactorIn) {
		// The extent must be null or four numbers xmin, ymin, xmax, ymax; bufferFactorIn is
		// ignored and the table's bufferFactor applies.
		Future<Void> result = null;
		final long[] fids = ids;
		final double[] env = extentIn;
		final boolean wmd = false;

		if (env != null && env.length != 4) {
			throw new IllegalArgumentException(EXTENT_INVALID_MESSAGE);
		}

		// The old extent is saved so it can be put back if the pool rejects the task; a null
		// extent keeps the current fetchExtent.
		final Envelope previousExtent = new Envelope();
		synchronized (this.fetchExtent) {
			this.fetchExtent.queryEnvelope(previousExtent);
			if (env != null) {
				this.fetchExtent.setCoords(env[0], env[1], env[2], env[3]);
			}
		}

		try {
			result = TaskExecutors.auxPool.submit(new Callable<Void>() {
				@Override
				public Void call() throws Exception {
					// The request uses the buffered extent in the table's reference, leaves out
					// the given ids through a NOT IN clause (no clause when ids is null or empty)
					// and imports results without M or Z.
					QueryParameters query = new QueryParameters();
					if (env != null) {
						query.setGeometry(bufferEnvelope(new Envelope(env[0],
								env[1], env[2], env[3])));
						query.setInSpatialReference(getSpatialReference());
					}
					query.setWhere(buildExcludedIdsClause(fids));
					query.setOutSpatialReference(getSpatialReference());
					populateCache(query, wmd, wmd);

					return null;
				}
			});
		} catch (RejectedExecutionException e) {
			// Puts back the saved extent so queryByIds does not treat an area that was never
			// fetched as cached; the returned Future stays null.
			synchronized (this.fetchExtent) {
				previousExtent.queryEnvelope(this.fetchExtent);
			}
		}

		return result;
	}

	/**
	 * Disposes the instance if it was not disposed explicitly.
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		this.dispose();
	}

	/**
	 * Parsed from the native JSON of attachments inserted locally; applyAttachmentEdits reads it
	 * before uploading.
	 */
	protected List<Map<String, Object>> getAddedAttachments() {
		String features = nativeGetInsertedAttachmentJSONMap(getHandle(),
				tableIndex);
		return parseFeatures(features);
	}

	/**
	 * Retrieves the current buffer factor used in service based queries. See
	 * setBufferFactor(double) for more information.
	 */
	public double getBufferFactor() {
		return this.bufferFactor;
	}

	/**
	 * Retrieves the currently set definition expression. See
	 * setDefinitionExpression for more information.
	 */
	public String getDefinitionExpression() {
		return definitionExpression;
	}

	/**
	 * Parsed from the native JSON of attachments deleted locally.
	 */
	protected List<Map<String, Object>> getDeletedAttachments() {
		String features = nativeGetDeletedAttachmentJSONMap(getHandle(),
				tableIndex);
		return parseFeatures(features);
	}

	/**
	 * Returns the extent of the data. The extent is updated when the table is
	 * initialized.
	 * 
	 * @return Envelope representing the extent of the table - see Envelope
	 *         class
	 */
	@Override
	public Envelope getExtent() {
		return extent;
	}

	/**
	 * Returns the current FeatureRequestMode for the feature table.
	 */
	public FeatureRequestMode getFeatureRequestMode() {
		return featureRequestMode;
	}

	/**
	 * Returns the error string of the failure to initialize the feature table,
	 * or null if no error was recorded.
	 */
	public String getInitializationError() {
		return initializationError;
	}

	/**
	 * Returns the fields configured to be returned from the service.
	 */
	public String[] getOutFields() {
		return outFields;
	}

	/**
	 * Retrieves the service url of the endpoint of the table. This will include
	 * the table index appended to the service URL.
	 * 
	 * @return String - URL of featureserver endpoint + table index
	 */
	public String getServiceUrl() {
		// E.g. a base URL ending in FeatureServer with index 3 gives ".../FeatureServer/3";
		// serviceUrl itself keeps only the base.
		return serviceUrl + "/" + tableIndex;
	}

	/**
	 * Returns the spatial reference of the table once it is initialized;
	 * before that, the one set with setSpatialReference.
	 * 
	 * @return SpatialReference object - see SpatialReference class
	 */
	@Override
	public SpatialReference getSpatialReference() {
		// ERRORED and UNINITIALIZED tables both return the reference set with setSpatialReference.
		if (status == Status.INITIALIZED) {
			return super.getSpatialReference();
		}
		return spatialReference;
	}

	/**
	 * Returns the current status of the table. The table is only initialized
	 * properly if its status is Status.INITIALIZED.
	 */
	public Status getStatus() {
		return status;
	}

	/**
	 * Parsed from the native JSON of attachments updated locally.
	 */
	protected List<Map<String, Object>> getUpdatedAttachments() {
		String features = nativeGetUpdatedAttachmentJSONMap(getHandle(),
				tableIndex);
		return parseFeatures(features);
	}

	/**
	 * Initializes the table and attempts to connect to the feature service
	 * endpoint.
	 * 
	 * @return: A Status enumerable representing status of table's connection to
	 *          the feature service endpoint
	 */
	public Status initialize() {
		// Runs initialization on the calling thread only from UNINITIALIZED; failures are
		// recorded, not thrown, and the resulting status is returned.
		if (status == Status.UNINITIALIZED) {
			try {
				getUnsetId();
			} catch (Exception e) {
				recordError(e);
			}
		}
		return status;
	}

	/**
	 * Initializes on requestPool. Unlike the synchronous overload it calls getUnsetId in any
	 * status, which does nothing after the first run; the callback gets onError on failure and
	 * then always onCallback with the current status.
	 */
	public Future<Status> initialize(final CallbackListener<Status> callback) 
	{
		return TaskExecutors.requestPool.submit(new Callable<Status>() 
		{
			@Override
			public Status call() 
			{
				try 
				{
					getUnsetId();
				} 
				catch (Exception e) 
				{
					recordError(e);
					if (callback != null) 
					{
						callback.onError(e);
					}
				}

				if (callback != null) 
				{
					callback.onCallback(status);
				}
				return status;
			}
		});
	}

	public boolean isUsingAdvancedSymbols() {
		return usingAdvancedSymbols;
	}

	/**
	 * Asks the native layer to check one object id and returns the first id it gives back; a null
	 * or empty answer throws IllegalArgumentException.
	 */
	public long lookupObjectID(long objectId) {
		long[] ids = nativeCheckIDs(getHandle(), tableIndex,
				new long[] { objectId });
		if (ids != null && ids.length != 0) {
			return ids[0];
		}
		throw new IllegalArgumentException(
				"Object ID does not match a feature in the table.");

	}

	/**
	 * Native operations on the geodatabase behind getHandle(), each scoped to a layer by
	 * tableIndex; the two acknowledge calls take the id arrays built by the acknowledge methods
	 * and the request id from the matching nativeStartUpload call.
	 */
	native void nativeAcknowledgeServiceAttachmentEdits(long handle,
			int tableIndex, long requestID, long[] successLocalIDs,
			long[] successServerIDs, long[] errorLocalIDs);

	native void nativeAcknowledgeServiceFeatureEdits(long handle, int tableIndex,
			long requestID, long[] successLocalIDs, long[] successServerIDs,
			long[] errorLocalIDs);

	native void nativeDeleteAllRows(long handle, int tableIndex,
			boolean isFullDelta);

	native boolean nativeFeatureHasNoAttachments(long handle, int tableIndex,
			long globalID);

	native String nativeGetDeletedAttachmentJSONMap(long handle, int tableIndex);

	native String nativeGetInsertedAttachmentJSONMap(long handle, int tableIndex);

	native String nativeGetUpdatedAttachmentJSONMap(long handle, int tableIndex);

	native void nativeImportAttachmentByFilePath(long handle, int tableIndex,
			long globalID, long attachmentID, String filepath);

	native void nativeImportAttachmentInfosByFilePath(long handle, int tableIndex,
			long globalID, String filepath);

	native void nativeImportFeaturesByFilePath(long handle, int tableIndex,
			String filepath, boolean retrieve, boolean withM, boolean withZ);

	/**
	 * Each start call returns the request id that is later passed to the matching acknowledge
	 * call.
	 */
	native long nativeStartUploadAttachments(long handle, int tableIndex);

	native long nativeStartUploadFeatures(long handle, int tableIndex);

	/**
	 * Populates the feature table from the feature server using the
	 * supplied QueryParameters. Only available in
	 * FeatureRequestMode.MANUAL_CACHE.
	 * 
	 * @param query
	 *            : query used to retrieve features from the feature service.
	 * @param withReturnM
	 *            : Flag passed on to the feature import
	 * @param callback
	 *            : callback object to handle results of successful or
	 *            unsuccessful method invocation
	 * @return Future<Boolean> 
	 */
	public Future<Boolean> populateFromService(final QueryParameters query,
			final boolean withReturnM,
			final CallbackListener<Boolean> callback) {
		// Checks run in this order and throw before any task is queued: null query, statistics
		// query, uninitialized table, then a mode other than MANUAL_CACHE.
		if (query == null) {
			throw new IllegalArgumentException(NULL_QUERY_MESSAGE);
		}

		if (isAggregateQuery(query)) {
			throw new IllegalArgumentException(STATISTICS_QUERY_MESSAGE);
		}

		if (status != Status.INITIALIZED) {
			throw new IllegalStateException(NOT_INITIALIZED_MESSAGE);
		}

		if (featureRequestMode != FeatureRequestMode.MANUAL_CACHE) {
			throw new IllegalStateException(POPULATE_MODE_MESSAGE);
		}
		// The caller's query is changed in place to request the table's spatial reference.
		query.setOutSpatialReference(this.getSpatialReference());

		checkOutFields(query);

		Future<Boolean> result = TaskExecutors.auxPool
				.submit(new Callable<Boolean>() {

					@Override
					public Boolean call() throws Exception {
						// withReturnM is used for both M and Z. A failure reaches the caller only
						// through the Future; the callback hears only of success.
						populateCache(query, withReturnM, withReturnM);
						if (callback != null) {
							callback.onCallback(Boolean.TRUE);
						}
						return true;
					}
				});

		return result;
	}

	/**
	 * Returns an array of AttachmentInfo objects (see AttachmentInfo) for all
	 * attachments associated directly with the GlobalID
	 * 
	 * @param globalID
	 *            : GlobalID for a specific feature in the table
	 * @param callback
	 *            : callback object to handle results of successful or
	 *            unsuccessful method invocation
	 * @return Future<List<AttachmentInfo>>
	 */
	@Override
	public Future<List<AttachmentInfo>> queryAttachmentInfos(
			final long globalID,
			final CallbackListener<List<AttachmentInfo>> callback) {
		// Runs on requestPool and answers from the superclass's local attachment infos, blocking
		// this worker on its Future; a rejected submission returns null and the callback is not
		// called.
		Future<List<AttachmentInfo>> result = null;

		try {
			result = TaskExecutors.requestPool
					.submit(new Callable<List<AttachmentInfo>>() {

						@Override
						public List<AttachmentInfo> call() throws Exception {
							importAttachmentInfosStream(globalID, null);
							List<AttachmentInfo> fResult = GeodatabaseFeatureServiceTable.super
									.queryAttachmentInfos(globalID, null).get();

							if (callback != null) {
								callback.onCallback(fResult);
							}
							return fResult;
						}
					});
		} catch (RejectedExecutionException e) {
		}

		return result;
	}

	/*
	 * @see com.esri.core.map.FeatureTable#queryFeatures(com.esri.core.tasks.
	 * query. QueryParameters, com.esri.core.map.CallbackListener)
	 */
	@Override
	public Future<FeatureResult> queryFeatures(final QueryParameters query,
			final CallbackListener<FeatureResult> callback) 
	{
		Future<FeatureResult> result = null;

		if (status != Status.INITIALIZED) {
			throw new IllegalStateException(NOT_INITIALIZED_MESSAGE);
		}

		// Mutates the caller's QueryParameters, setting its out spatial reference to the table's.
		query.setOutSpatialReference(getSpatialReference());

		checkOutFields(query);

		// MANUAL_CACHE answers only from local rows; ON_INTERACTION_CACHE stays local when
		// queryByIds says the cache covers the query and otherwise downloads first;
		// ON_INTERACTION_NO_CACHE clears the cache and downloads with M and Z on every call.
		switch (featureRequestMode) {
		case MANUAL_CACHE:
			result = super.queryFeatures(query, callback);
			break;
		case ON_INTERACTION_CACHE:
			if (queryByIds(query)) {
				result = super.queryFeatures(query, callback);
			} else {
				result = queryFeaturesOnInteraction(query,
				/* onInteractionNoCache */false, /* withReturnM */false,
						callback);
			}
			break;
		case ON_INTERACTION_NO_CACHE:
			result = queryFeaturesOnInteraction(query,
			/* onInteractionNoCache */true,
			/* withReturnM */true,
					callback);
			break;
		default:
			throw new UnsupportedOperationException(String.format(
					UNSUPPORTED_MODE_MESSAGE, featureRequestMode));
		}

		return result;
	}

	/*
	 * @see
	 * com.esri.core.map.FeatureTable#queryIds(com.esri.core.tasks.query.QueryParameters
	 * , com.esri.core.map.CallbackListener)
	 */
	@Override
	public Future<long[]> queryIds(final QueryParameters query,
			final CallbackListener<long[]> callback) {
		Future<long[]> result = null;

		if (status != Status.INITIALIZED) {
			throw new IllegalStateException(NOT_INITIALIZED_MESSAGE);
		}

		query.setOutSpatialReference(getSpatialReference());

		checkOutFields(query);

		// Same routing as queryFeatures, returning ids instead of features.
		switch (featureRequestMode) {
		case MANUAL_CACHE:
			result = super.queryIds(query, callback);
			break;
		case ON_INTERACTION_CACHE:
			if (queryByIds(query)) {
				result = super.queryIds(query, callback);
			} else {
				result = queryIdsFromService(query,
				/* onInteractionNoCache */false, /* withReturnM */false,
						callback);
			}
			break;
		case ON_INTERACTION_NO_CACHE:
			result = queryIdsFromService(query,
			/* onInteractionNoCache */true,
			/* withReturnM */true,
					callback);
			break;
		default:
			throw new UnsupportedOperationException(String.format(
					UNSUPPORTED_MODE_MESSAGE, featureRequestMode));
		}

		return result;
	}

	/**
	 * Fills in default out fields, then on requestPool looks up the related table of the
	 * relationship, initializes it if needed, aligns the spatial reference and runs
	 * queryRelatedInner. A missing or failed related table throws RuntimeException through the
	 * Future; the callback receives only non-null results and is never told of errors.
	 */
	@Override
	public Future<Map<Long, FeatureResult>> queryRelated(
			final RelatedQueryParameters query,
			final CallbackListener<Map<Long, FeatureResult>> callback) {
		Future<Map<Long, FeatureResult>> result = null;

		if (status != Status.INITIALIZED) {
			throw new IllegalStateException(NOT_INITIALIZED_MESSAGE);
		}

		applyDefaultOutFields(query);

		final boolean withReturnM = false, withReturnZ = false;

		result = TaskExecutors.requestPool
				.submit(new Callable<Map<Long, FeatureResult>>() {
					@Override
					public Map<Long, FeatureResult> call() throws Exception {
						GeodatabaseFeatureServiceTable table = (GeodatabaseFeatureServiceTable) getRelationship(query.getRelationshipId()).getRelatedTable();

						Map<Long, FeatureResult> fResult = null;

						if (table == null) {
							throw new RuntimeException(RELATED_TABLE_MISSING_MESSAGE);
						} else if (table.initialize() != Status.INITIALIZED) {
							throw new RuntimeException(RELATED_TABLE_FAILED_MESSAGE);
						} else {
							checkRelatedSpatialReference(query, table);

							fResult = queryRelatedInner(query, table,
									withReturnM, withReturnZ);
						}

						if (fResult != null && callback != null) {
							callback.onCallback(fResult);
						}
						return fResult;
					}
				});

		return result;
	}

	/**
	 * Clears the cache and fetches the features of the last fetched extent
	 * again.
	 * 
	 */
	public void refreshFeatures() 
	{
		// Clears the cache first, then refetches the last extent without excluded ids; nothing is
		// fetched when no extent was recorded.
		clearCache();
		synchronized (this.fetchExtent) 
		{
			if (!this.fetchExtent.isEmpty()) 
			{
				// Called while holding the fetchExtent monitor; fetchFeatures locks the same
				// object again, which Java monitors allow on the same thread. The fetch itself
				// runs later on auxPool.
				this.fetchFeatures(null, new double[] {
						this.fetchExtent.getXMin(), this.fetchExtent.getYMin(),
						this.fetchExtent.getXMax(), this.fetchExtent.getYMax() },0);
			}
		}
	}

	/**
	 * Retrieves attachments based on a globalID and an attachmentID and returns
	 * an InputStream containing the attachment in the callback object.
	 * 
	 * @param globalID
	 *            : globalID of a feature in the table
	 * @param attachmentID
	 *            : attachmentID of the specific attachment associated with the
	 *            feature
	 * @param callback
	 *            : callback object to handle results of successful or
	 *            unsuccessful method invocation
	 * @return Future<InputStream>
	 */
	@Override
	public Future<InputStream> retrieveAttachment(final long globalID,
			final long attachmentID, final CallbackListener<InputStream> callback) 
	{
		// Runs on requestPool and returns the superclass's local attachment stream, blocking this
		// worker on its Future; a rejected submission returns null, and errors reach only the
		// Future.
		Future<InputStream> result = null;

		try 
		{
			result = TaskExecutors.requestPool
					.submit(new Callable<InputStream>() 
					{
						@Override
						public InputStream call() throws Exception 
						{
							importAttachmentStream(globalID, attachmentID, null);
							InputStream retrieved = GeodatabaseFeatureServiceTable.super
									.retrieveAttachment(globalID, attachmentID, null)
									.get();

							if (callback != null) 
							{
								callback.onCallback(retrieved);
							}
							return retrieved;
						}
					});
		} 
		catch (RejectedExecutionException e) 
		{
		}

		return result;
	}

	/**
	 * Sets the factor by which the fetch extent is expanded when deciding
	 * whether a query can be answered from the cache. Values not greater than
	 * 1 leave the extent unchanged. The default is 1.
	 * 
	 * @param factor
	 *            : double to multiply the fetch extent by
	 */
	public void setBufferFactor(double factor) {
		this.bufferFactor = factor;
	}

	/**
	 * Sets a definition expression on the table. Definition Expression uses
	 * the same syntax as the where clause for the query method.
	 * 
	 * @param expression
	 *            : String representing the definitionQuery - uses same syntax
	 *            as the where clause for the query tasks
	 */
	public void setDefinitionExpression(String expression) {
		this.definitionExpression = expression;
	}

	/**
	 * Sets the feature request mode for the table.
	 * 
	 * @param mode
	 */
	public void setFeatureRequestMode(FeatureRequestMode mode) {
		// Only allowed while UNINITIALIZED, since initialization resolves the mode and hands it to
		// related tables.
		if (status != Status.UNINITIALIZED) {
			throw new IllegalStateException(FEATURE_MODE_LOCKED_MESSAGE);
		}

		this.featureRequestMode = mode;
	}

	/**
	 * Sets the out fields of the table. The object id field is appended unless
	 * it or "*" is already given. A null or empty array clears the fields.
	 * 
	 * @param newOutFields
	 *            : Array of Strings - individual strings representing field
	 *            names
	 */
	public void setOutFields(String[] newOutFields) 
	{
		// Requires INITIALIZED; the object id field is looked up below.
		if (status != Status.INITIALIZED) 
		{
			throw new IllegalStateException(NOT_INITIALIZED_MESSAGE);
		}
		if (newOutFields == null || newOutFields.length == 0) 
		{
			outFields = null;
		} 
		else 
		{

			List<String> ofs = new ArrayList<String>();
			for (String f : newOutFields) 
			{
				// Names are trimmed before use, so " NAME " and "NAME" count as the same field for
				// the checks below.
				ofs.add(f.trim());
			}
			String objectID = getObjectIdField();
			// E.g. {" NAME ","AGE"} with object id field OBJECTID becomes
			// {"NAME","AGE","OBJECTID"}, while {"*"} is kept as it is.
			if (StringUtils.isNotNullOrEmpty(objectID)
					&& !ofs.contains(objectID) && !ofs.contains("*")) 
			{
				ofs.add(objectID);
			}

			outFields = ofs.toArray(new String[0]);
		}
	}

	/**
	 * Sets the SpatialReference to use for the client-side display of features.
	 * This can only be called before the table is initialized; afterwards an
	 * IllegalStateException is thrown.
	 * 
	 * @param projection
	 *            : SpatialReference to represent projection used by the
	 *            client-side display - see SpatialReference class
	 */
	public void setSpatialReference(SpatialReference projection) {
		// Locked after initialization because the reference has already been passed to the
		// geodatabase and used to project the extent.
		if (status != Status.UNINITIALIZED) {
			throw new IllegalStateException(SPATIAL_REF_LOCKED_MESSAGE);
		}

		this.spatialReference = projection;
	}

	public void setUsingAdvancedSymbols(boolean usingAdvancedSymbols) {

		// Unlike the other setters this is blocked only once INITIALIZED, so it can still be
		// changed on an ERRORED table.
		if (status == Status.INITIALIZED)
			throw new RuntimeException(
					"Cannot set this property once the GeodatabaseFeatureServiceTable is initialized");

		this.usingAdvancedSymbols = usingAdvancedSymbols;
	}
/**
 * UNDEFINED means not yet chosen; MANUAL_CACHE queries only local rows filled by
 * populateFromService, ON_INTERACTION_CACHE downloads on demand and keeps rows, and
 * ON_INTERACTION_NO_CACHE clears the cache before each download.
 */
public enum FeatureRequestMode
{
UNDEFINED, MANUAL_CACHE, ON_INTERACTION_CACHE, ON_INTERACTION_NO_CACHE;

}
/**
 * Turns one related record group into a list of JSON strings, one per related record, for
 * buildRelatedRecordsJson.
 */
static class RelatedRecordsParser
{

    private RelatedRecordsParser()
    {
    }

    /**
     * Expects the parser on the group's START_OBJECT and returns null otherwise. It reads fields
     * until the group's END_OBJECT, serializing each relatedRecords element through a Jackson tree
     * and skipping other fields, so the parser ends on the group's closing token, ready for the
     * caller's next array step.
     */
    public static List<String> parseRelatedRecords(JsonParser jp)
        throws EOFException, JsonMappingException, IOException
    {
        if(jp.getCurrentToken() != JsonToken.START_OBJECT)
            return null;
        List<String> list = new ArrayList<String>();
        do
        {
            if(jp.nextToken() == JsonToken.END_OBJECT)
                break;
            String field_name = jp.getCurrentName();
            jp.nextToken();
            if("relatedRecords".equals(field_name))
            {
                if(jp.getCurrentToken() == JsonToken.START_ARRAY)
                {
                    do
                    {
                        if(jp.nextToken() == JsonToken.END_ARRAY)
                            break;
                        list.add((new ObjectMapper()).readTree(jp).toString());
                    } while(true);
                }
            } else
            {
                jp.skipChildren();
            }
        } while(true);
        return list;
    }
}
/**
 * A table starts UNINITIALIZED and moves to INITIALIZED or ERRORED once; no code here moves it
 * back.
 */
public enum Status
{
UNINITIALIZED, INITIALIZED, ERRORED;

}
}
