/*
 * Holds the sync state of one layer: its id, server and client generation numbers, sync direction,
 * name and attachment flag. It maps that state to and from a flat JSON object, using the field
 * names kept in the constants below for both directions. Setters let callers change the id,
 * generation numbers and direction between reading and writing. equals and hashCode cover all six
 * fields.
 */
package com.esri.core.tasks.geodatabase;

import com.esri.core.internal.util.GeometryJsonUtils;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class LayerSyncInfo
{
    private final static String ID_FIELDNAME = "id";
    private final static String SERVER_GEN_FIELDNAME = "serverGen";
    private final static String CLIENT_GEN_FIELDNAME = "clientGen";
    private final static String SYNC_DIRECTION_FIELDNAME = "syncDirection";
    private final static String NAME_FIELDNAME = "name";
    private final static String IS_ATTACHMENT_FIELDNAME = "isAttachment";

    /**
     * Stays -1 until set; the no-argument constructor used by fromJson keeps it when the JSON has
     * no id field.
     */
    private int _layerId = -1;
    /**
     * Generation counters are longs, read with getLongValue and written as numbers, so values
     * beyond int range survive both directions.
     */
    private long _serverGen = 0;
    private long _clientGen = 0;
    private SyncDirection _syncDirection;
    private String _name;
    private boolean _isAttachment;

    public LayerSyncInfo() {
    }

    /** An entry for one layer by id; -1 stands for every layer of the geodatabase. */
    public LayerSyncInfo(int layerId) {
        _layerId = layerId;
    }

    /**
     * Reads fields in any order and ignores unknown ones. Fields absent from the JSON keep the
     * defaults above, so {"id":2,"syncDirection":"upload"} gives layer 2, both generations 0,
     * UPLOAD and no name. Returns null when the current token does not start an object.
     */
    public static LayerSyncInfo fromJson(JsonParser parser) throws IOException
    {
        if (!GeometryJsonUtils.isStartObject(parser))
        {
            return null;
        }

        LayerSyncInfo layerSyncInfo = new LayerSyncInfo();

        while (parser.nextToken() != JsonToken.END_OBJECT)
        {
            String fieldName = parser.getCurrentName();
            parser.nextToken();

            if (ID_FIELDNAME.equals(fieldName))
            {
                layerSyncInfo._layerId = parser.getIntValue();
            }
            else if (SERVER_GEN_FIELDNAME.equals(fieldName))
            {
                layerSyncInfo._serverGen = parser.getLongValue();
            }
            else if (CLIENT_GEN_FIELDNAME.equals(fieldName))
            {
                layerSyncInfo._clientGen = parser.getLongValue();
            }
            else if (SYNC_DIRECTION_FIELDNAME.equals(fieldName))
            {
                // An unrecognised direction string leaves the direction null.
                layerSyncInfo._syncDirection = SyncDirection.fromString(parser.getText());
            }
            else if (NAME_FIELDNAME.equals(fieldName))
            {
                layerSyncInfo._name = parser.getText();
            }
            else if (IS_ATTACHMENT_FIELDNAME.equals(fieldName))
            {
                // Read as text, so both the quoted string "true" written by toJson and a bare JSON
                // true set the flag; any other value clears it.
                String val = parser.getText();
                layerSyncInfo._isAttachment = val.equals("true");
            }
            else
            {
                parser.skipChildren();
            }
        }

        return layerSyncInfo;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        LayerSyncInfo other = (LayerSyncInfo) obj;
        if (_clientGen != other._clientGen)
            return false;
        if (_isAttachment != other._isAttachment)
            return false;
        if (_layerId != other._layerId)
            return false;
        if (_name == null)
        {
            if (other._name != null)
                return false;
        }
        else if (!_name.equals(other._name))
            return false;
        if (_serverGen != other._serverGen)
            return false;
        if (_syncDirection != other._syncDirection)
            return false;
        return true;
    }

    public long getClientGen()
    {
        return _clientGen;
    }

    public int getLayerId()
    {
        return _layerId;
    }

    public long getServerGen()
    {
        return _serverGen;
    }

    public SyncDirection getSyncDirection()
    {
        return _syncDirection;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Each long is folded to an int by xoring its high and low halves, as Long.hashCode does;
        // a clientGen of 5 contributes 5.
        result = prime * result + (int) (_clientGen ^ (_clientGen >>> 32));
        result = prime * result + (_isAttachment ? 1231 : 1237);
        result = prime * result + _layerId;
        result = prime * result + ((_name == null) ? 0 : _name.hashCode());
        result = prime * result + (int) (_serverGen ^ (_serverGen >>> 32));
        result = prime * result + ((_syncDirection == null) ? 0 : _syncDirection.hashCode());
        return result;
    }

    public void setClientGen(long clientGen)
    {
        _clientGen = clientGen;
    }

    public void setLayerId(int layerId)
    {
        _layerId = layerId;
    }

    public void setServerGen(long serverGen)
    {
        _serverGen = serverGen;
    }

    public void setSyncDirection(SyncDirection direction)
    {
        _syncDirection = direction;
    }

    /**
     * Needs a direction set first, because its getValue is called without a null check. Writes a
     * complete object of its own, so callers add it as an array element. The attachment flag is
     * written as a string rather than as a JSON boolean.
     */
    void toJson(JsonGenerator writer) throws IOException
    {
        writer.writeStartObject();
        writer.writeNumberField(ID_FIELDNAME, _layerId);
        writer.writeNumberField(SERVER_GEN_FIELDNAME, _serverGen);
        writer.writeNumberField(CLIENT_GEN_FIELDNAME, _clientGen);
        writer.writeStringField(SYNC_DIRECTION_FIELDNAME, _syncDirection.getValue());
        writer.writeStringField(NAME_FIELDNAME, _name);
        writer.writeStringField(IS_ATTACHMENT_FIELDNAME, _isAttachment ? "true" : "false");
        writer.writeEndObject();
    }
}
