/*
 * Keeps the per-layer sync entries of a geodatabase as a list and converts them to a JSON array
 * and back. fromJson adds one LayerSyncInfo per array element. The public toJson and the
 * package-level toJsonForRest share one writer routine that differs only in skipping layers whose
 * direction is NONE.
 */
package com.esri.core.tasks.geodatabase;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class LayerSyncInfos extends ArrayList<LayerSyncInfo>
{

    private static final long serialVersionUID = 1L;

    /**
     * Expects the parser to be positioned on the array start already. Each element is handed to
     * LayerSyncInfo.fromJson, and a null it returns for a non-object element is still added.
     */
    public static LayerSyncInfos fromJson(JsonParser parser) throws IOException
    {
        LayerSyncInfos layerInfos = new LayerSyncInfos();
        while (parser.nextToken() != JsonToken.END_ARRAY)
        {
            layerInfos.add(LayerSyncInfo.fromJson(parser));
        }
        return layerInfos;
    }

    private String toJsonInternal(boolean forRest) throws IOException
    {
        StringWriter writer = new StringWriter();
        JsonGenerator generator = null;
        try
        {
            generator = GeometryJsonUtils.createGenerator(writer);
            generator.writeStartArray();
            // For entries with directions DOWNLOAD, NONE and UPLOAD, toJson writes three objects
            // and toJsonForRest writes two.
            for (LayerSyncInfo layerInfo : this)
            {
                // the REST form leaves out layers whose sync direction is NONE
                if(forRest && layerInfo.getSyncDirection() == SyncDirection.NONE)
                {
                    continue;
                }

                layerInfo.toJson(generator);
            }
            generator.writeEndArray();
        } finally
        {
            // Closing the generator flushes its buffered output into the StringWriter before
            // toString reads it; a close error is printed, not thrown.
            if (generator != null)
            {
                try
                {
                    generator.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return writer.toString();
    }

    public String toJson() throws IOException
    {
        return toJsonInternal(false);
    }

    String toJsonForRest() throws IOException
    {
        return toJsonInternal(true);
    }
}
