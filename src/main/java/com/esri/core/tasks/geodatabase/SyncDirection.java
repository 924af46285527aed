/*
 * Names the four directions a layer can sync in, each paired with the lowercase string used in
 * JSON.
 */
package com.esri.core.tasks.geodatabase;

public enum SyncDirection
{
    DOWNLOAD("download"), UPLOAD("upload"), BIDIRECTIONAL("bidirectional"), NONE("none");

    private String _value;

    private SyncDirection(String value)
    {
        _value = value;
    }

    /**
     * Requires an exact, case-sensitive match on those strings; null or any other value returns
     * null, which LayerSyncInfo.fromJson stores as it is.
     */
    public static SyncDirection fromString(String value)
    {
        SyncDirection syncDirection = null;

        if ("download".equals(value))
        {
            syncDirection = DOWNLOAD;
        } else if ("upload".equals(value))
        {
            syncDirection = UPLOAD;
        } else if ("bidirectional".equals(value))
        {
            syncDirection = BIDIRECTIONAL;
        } else if ("none".equals(value))
        {
            syncDirection = NONE;
        }

        return syncDirection;
    }

    public String getValue()
    {
        return _value;
    }

    /**
     * Returns the JSON string rather than the constant name, so BIDIRECTIONAL prints as
     * bidirectional.
     */
    @Override
    public String toString()
    {
        return _value;
    }
}
