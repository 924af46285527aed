/*
 * Holds the inputs for a geodatabase sync request and turns them into REST form fields or JSON.
 * All replica state except the upload id lives in the inner SyncGeodatabaseInfo, and the outer
 * getters and setters pass straight through to it, while the upload id stays on the outer object.
 * fromJson builds an instance by letting the inner object read the parser, generateRequestParams
 * flattens the state into a string map for the request, and toJson writes either the full sync
 * info or only reference fields. The sync model decides whether one replica server generation or
 * per-layer information is sent.
 */
package com.esri.core.tasks.geodatabase;

import com.esri.core.internal.tasks.ActionInput;
import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class SyncGeodatabaseParameters extends ActionInput
{
    private static final String DATA_FORMAT_FIELDNAME = "dataFormat";
    private static final String EDITS_UPLOAD_FORMAT_FIELDNAME = "editsUploadFormat";
    private static final String EDITS_UPLOAD_ID_FIELDNAME = "editsUploadId";
    private static final String REPLICA_ID_FIELDNAME = "replicaID";
    private static final String REPLICA_SERVER_GEN_FIELDNAME = "replicaServerGen";
    private static final String RETURN_ATTACHMENTS_DATA_BY_URL_FIELD = "returnAttachmentDatabyURL";
    private static final String RETURN_IDS_FOR_ADDS_FIELD = "returnIdsForAdds";
    private static final String SYNC_DIRECTION_FIELDNAME = "syncDirection";
    private static final String SYNC_GEODATABASE_INFO_FIELDNAME = "syncGeodatabaseInfo";
    private static final String SYNC_LAYERS_FIELDNAME = "syncLayers";
    private static final String SYNC_MODEL_FIELDNAME = "syncModel";
    private static final String ASYNC_FIELDNAME = "async";
    private String _uploadId;
    /**
     * Created with the object so the delegating getters and setters never find it null; fromJson
     * fills this same instance rather than replacing it.
     */
    private SyncGeodatabaseInfo _syncInfo = new SyncGeodatabaseInfo();

    private static final long serialVersionUID = 1L;

    /**
     * Private, so outside code can only get an instance through fromJson.
     */
    private SyncGeodatabaseParameters()
    {
    }

    /**
     * Returns null when GeometryJsonUtils.isStartObject reports that the parser is not at an
     * object; otherwise the inner info reads the object's fields. The upload id is never read from
     * JSON, so it stays null on a parsed instance.
     */
    public static SyncGeodatabaseParameters fromJson(JsonParser parser) throws IOException
    {
        SyncGeodatabaseParameters parms = null;
        if (!GeometryJsonUtils.isStartObject(parser))
        {
            return parms;
        }
        parms = new SyncGeodatabaseParameters();
        try
        {
            // A failure while reading is printed and null is returned, so callers never get a
            // partly filled object.
            parms._syncInfo.initFromJson(parser);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            parms = null;
        }
        return parms;
    }

    /**
     * Two instances are equal when both the sync info and the upload id match, with null matching
     * only null.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        SyncGeodatabaseParameters other = (SyncGeodatabaseParameters) obj;
        if (_syncInfo == null)
        {
            if (other._syncInfo != null)
            {
                return false;
            }
        }
        else if (!_syncInfo.equals(other._syncInfo))
        {
            return false;
        }
        if (_uploadId == null)
        {
            if (other._uploadId != null)
            {
                return false;
            }
        }
        else if (!_uploadId.equals(other._uploadId))
        {
            return false;
        }
        return true;
    }

    /**
     * Builds the form fields for the sync request. Async mode, the sqlite upload and data formats,
     * and false for attachment URLs and for ids of adds are fixed values. The sync direction must
     * be set first, because its value is read without a null check.
     */
    @Override
    public Map<String, String> generateRequestParams() throws IOException
    {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("f", "json");
        paramsMap.put(REPLICA_ID_FIELDNAME, getGeodatabaseId());
        // Only the per-replica model sends a server generation; for example GEODATABASE with
        // server gen 42 adds replicaServerGen "42", while LAYER leaves it out and relies on
        // syncLayers.
        if (getSyncModel() == SyncModel.GEODATABASE)
        {
            paramsMap.put(REPLICA_SERVER_GEN_FIELDNAME,
                    (new Long(getGeodatabaseServerGen())).toString());
        }
        paramsMap.put(ASYNC_FIELDNAME, "true");
        paramsMap.put(SYNC_DIRECTION_FIELDNAME, getSyncDirection().getValue());
        // Should it be a single layer or a all unreplicated layers ?

        LayerSyncInfos syncInfos = getSyncLayers();
        // The layers go into the request in the REST form from LayerSyncInfos.toJsonForRest, and
        // only when they are set.
        if (syncInfos != null)
        {
            paramsMap.put(SYNC_LAYERS_FIELDNAME,
                    syncInfos.toJsonForRest());
        }
        // A null or empty upload id leaves editsUploadId out of the request.
        if (_uploadId != null && _uploadId.length() > 0)
        {
            paramsMap.put(EDITS_UPLOAD_ID_FIELDNAME, _uploadId);
        }
        paramsMap.put(RETURN_ATTACHMENTS_DATA_BY_URL_FIELD, "false");
        paramsMap.put(RETURN_IDS_FOR_ADDS_FIELD, "false");
        paramsMap.put(EDITS_UPLOAD_FORMAT_FIELDNAME, "sqlite");
        paramsMap.put(DATA_FORMAT_FIELDNAME, "sqlite");
        
        return paramsMap;
    }

    public String getGeodatabaseId()
    {
        return _syncInfo.getGeodatabaseId();
    }

    public long getGeodatabaseServerGen()
    {
        return _syncInfo.getGeodatabaseServerGen();
    }

    public SyncDirection getSyncDirection()
    {
        return _syncInfo.getSyncDirection();
    }

    public LayerSyncInfos getSyncLayers()
    {
        return _syncInfo.getSyncLayers();
    }

    public SyncModel getSyncModel()
    {
        return _syncInfo.getSyncModel();
    }

    public String getUploadId()
    {
        return _uploadId;
    }

    /**
     * Hashes only the sync info; leaving out the upload id still keeps the contract, because
     * objects that are equal always have equal sync info.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((_syncInfo == null) ? 0 : _syncInfo.hashCode());
        return result;
    }

    public void setGeodatabaseId(String replicaId)
    {
        _syncInfo.setGeodatabaseId(replicaId);
    }

    /**
     * Package-private, unlike the other setters, so only code in this package can set the server
     * generation.
     */
    void setGeodatabaseServerGen(long replicaServerGen)
    {
        _syncInfo.setGeodatabaseServerGen(replicaServerGen);
    }

    public void setSyncDirection(SyncDirection syncDirection)
    {
        _syncInfo.setSyncDirection(syncDirection);
    }

    public void setSyncLayers(LayerSyncInfos syncLayers)
    {
        _syncInfo.setSyncLayers(syncLayers);
    }

    public void setUploadId(String uploadId)
    {
        _uploadId = uploadId;
    }

    /**
     * Delegates to the inner info, so the upload id never appears in this JSON.
     */
    public String toJson(boolean referenceInfoOnly) throws IOException
    {
        return _syncInfo.toJson(referenceInfoOnly);
    }

    @Override
    public String toString()
    {
        return "SyncGeodatabaseParameters [_uploadId=" + _uploadId
                + ", _syncInfo=" + _syncInfo + "]";
    }

    /**
     * Reports every parameter set as valid without checking any field.
     */
    @Override
    public boolean validate()
    {
        return true;
    }

    /**
     * Keeps the replica id, both generations, direction, layers and model, and reads and writes
     * them as JSON. It shares the outer class's field-name constants, so the JSON keys and the
     * request keys are the same strings.
     */
    class SyncGeodatabaseInfo
    {
        /**
         * The ref-prefixed names are used only by the reference-only form of toJson.
         */
        private static final String REF_LAYER_SERVER_GENS_FIELDNAME = "refLayerServerGens";
        private static final String REF_REPLICA_ID_FIELDNAME = "refReplicaId";
        private static final String REF_REPLICA_SERVER_GEN_FIELDNAME = "refReplicaServerGen";
        private static final String REPLICA_CLIENT_GEN_FIELDNAME = "replicaClientGen";

        private String _replicaId;
        private long _replicaServerGen;
        /**
         * No setter changes the client generation; it is only read from JSON and written back in
         * the full JSON form.
         */
        private long _replicaClientGen;
        private SyncDirection _syncDirection;
        private LayerSyncInfos _syncLayers;
        private SyncModel _syncModel;

        SyncGeodatabaseInfo()
        {
            super();
        }

        /**
         * Compares all six fields: the longs and enums by value or identity, the id and layers
         * with equals, and null matches only null.
         */
        @Override
        public boolean equals(Object obj)
        {
            if (this == obj)
            {
                return true;
            }
            if (obj == null)
            {
                return false;
            }
            if (getClass() != obj.getClass())
            {
                return false;
            }
            SyncGeodatabaseInfo other = (SyncGeodatabaseInfo) obj;
            if (_replicaClientGen != other._replicaClientGen)
            {
                return false;
            }
            if (_replicaId == null)
            {
                if (other._replicaId != null)
                {
                    return false;
                }
            }
            else if (!_replicaId.equals(other._replicaId))
            {
                return false;
            }
            if (_replicaServerGen != other._replicaServerGen)
            {
                return false;
            }
            if (_syncDirection != other._syncDirection)
            {
                return false;
            }
            if (_syncLayers == null)
            {
                if (other._syncLayers != null)
                {
                    return false;
                }
            }
            else if (!_syncLayers.equals(other._syncLayers))
            {
                return false;
            }
            if (_syncModel != other._syncModel)
            {
                return false;
            }
            return true;
        }

        public String getGeodatabaseId()
        {
            return _replicaId;
        }

        public long getGeodatabaseServerGen()
        {
            return _replicaServerGen;
        }

        public SyncDirection getSyncDirection()
        {
            return _syncDirection;
        }

        public LayerSyncInfos getSyncLayers()
        {
            return _syncLayers;
        }

        public SyncModel getSyncModel()
        {
            return _syncModel;
        }

        /**
         * Folds each long into an int by xoring its high and low halves and combines the six
         * fields with the factor 31; for example a client gen of 1L<<32 gives 0x100000001, which
         * casts to 1.
         */
        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = prime * result
                    + (int) (_replicaClientGen ^ (_replicaClientGen >>> 32));
            result = prime * result
                    + ((_replicaId == null) ? 0 : _replicaId.hashCode());
            result = prime * result
                    + (int) (_replicaServerGen ^ (_replicaServerGen >>> 32));
            result = prime * result
                    + ((_syncDirection == null) ? 0 : _syncDirection.hashCode());
            result = prime * result
                    + ((_syncLayers == null) ? 0 : _syncLayers.hashCode());
            result = prime * result
                    + ((_syncModel == null) ? 0 : _syncModel.hashCode());
            return result;
        }

        /**
         * Reads the fields of one JSON object up to its END_OBJECT. Fields missing from the input
         * keep their earlier values, so a partial object only overwrites what it names.
         */
        public void initFromJson(JsonParser parser) throws IOException
        {
            if (!GeometryJsonUtils.isStartObject(parser))
            {
                return;
            }

            String fieldName;

            // Each pass starts on a field name; skipChildren on an unknown nested object or array
            // jumps to its closing token, so the loop stays at this object's depth.
            while (parser.nextToken() != JsonToken.END_OBJECT)
            {
                fieldName = parser.getCurrentName();
                // Moves from the field name onto its value so the reads below see the value token.
                parser.nextToken();

                if (REPLICA_ID_FIELDNAME.equals(fieldName))
                {
                    _replicaId = parser.getText();
                }
                else if (REPLICA_SERVER_GEN_FIELDNAME.equals(fieldName))
                {
                    _replicaServerGen = parser.getLongValue();
                }
                else if (REPLICA_CLIENT_GEN_FIELDNAME.equals(fieldName))
                {
                    _replicaClientGen = parser.getLongValue();
                }
                else if (SYNC_DIRECTION_FIELDNAME.equals(fieldName))
                {
                    _syncDirection = SyncDirection.fromString(parser.getText());
                }
                else if (SYNC_MODEL_FIELDNAME.equals(fieldName))
                {
                    // A model string other than perReplica or perLayer sets the model to null.
                    _syncModel = SyncModel.fromString(parser.getText());
                }
                else if (SYNC_LAYERS_FIELDNAME.equals(fieldName))
                {
                    _syncLayers = LayerSyncInfos.fromJson(parser);
                }
                else
                // skip the value of an unknown field
                {
                    parser.skipChildren();
                }
            }

        }

        public void setGeodatabaseId(String replicaId)
        {
            _replicaId = replicaId;
        }

        public void setGeodatabaseServerGen(long replicaServerGen)
        {
            _replicaServerGen = replicaServerGen;
        }

        public void setSyncDirection(SyncDirection syncDirection)
        {
            _syncDirection = syncDirection;
        }

        public void setSyncLayers(LayerSyncInfos syncLayers)
        {
            _syncLayers = syncLayers;
        }

        /**
         * Writes one JSON object. In reference form it writes refReplicaId plus
         * refReplicaServerGen for GEODATABASE, or else refLayerServerGens from the layers' REST
         * form. The full form writes id, model and direction plus both generations for
         * GEODATABASE, or else the full layer JSON. For example, GEODATABASE with id "r1" and
         * server gen 5 gives refReplicaId "r1" and refReplicaServerGen 5 in reference form. Any
         * model other than GEODATABASE, null included, takes the layer branch, so the layers must
         * be set; the full form also needs model and direction to be non-null.
         */
        public String toJson(boolean referenceInfoOnly) throws IOException
        {
            StringWriter writer = new StringWriter();
            JsonGenerator gen = GeometryJsonUtils.createGenerator(writer);
            gen.writeStartObject();
            if (referenceInfoOnly)
            {
                gen.writeStringField(REF_REPLICA_ID_FIELDNAME, _replicaId);
                if (SyncModel.GEODATABASE == _syncModel)
                {
                    gen.writeNumberField(REF_REPLICA_SERVER_GEN_FIELDNAME,
                            _replicaServerGen);
                }
                else
                {
                    gen.writeFieldName(REF_LAYER_SERVER_GENS_FIELDNAME);
                    // writeRawValue copies the string unchanged, so toJsonForRest must return
                    // valid JSON for the output to parse.
                    gen.writeRawValue(_syncLayers.toJsonForRest());
                }
            }
            else
            {
                gen.writeStringField(REPLICA_ID_FIELDNAME, _replicaId);
                gen.writeStringField(SYNC_MODEL_FIELDNAME, _syncModel.getValue());
                gen.writeStringField(SYNC_DIRECTION_FIELDNAME, _syncDirection.getValue());
                if (SyncModel.GEODATABASE == _syncModel)
                {
                    gen.writeNumberField(REPLICA_SERVER_GEN_FIELDNAME,
                            _replicaServerGen);
                    gen.writeNumberField(REPLICA_CLIENT_GEN_FIELDNAME,
                            _replicaClientGen);
                }
                else
                {
                    gen.writeFieldName(SYNC_LAYERS_FIELDNAME);
                    gen.writeRawValue(_syncLayers.toJson());
                }
            }
            gen.writeEndObject();
            // Closing the generator flushes its buffered output into the writer before the string
            // is read.
            gen.close();
            return writer.toString();
        }

        @Override
        public String toString()
        {
            return "SyncGeodatabaseInfo [_replicaId=" + _replicaId
                    + ", _replicaServerGen="
                    + _replicaServerGen
                    + ", _replicaClientGen="
                    + _replicaClientGen
                    + ", _syncDirection="
                    + _syncDirection
                    + ", _syncLayers="
                    + _syncLayers
                    + ", _syncModel="
                    + _syncModel
                    + "]";
        }
    }
}
