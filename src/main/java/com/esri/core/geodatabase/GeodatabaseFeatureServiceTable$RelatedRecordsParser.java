package com.esri.core.geodatabase;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ag;

class GeodatabaseFeatureServiceTable$RelatedRecordsParser
{

    private GeodatabaseFeatureServiceTable$RelatedRecordsParser()
    {
    }

    /**
     * Returns null unless the current token is START_OBJECT. Otherwise it returns each element of
     * the "relatedRecords" array as a string, or an empty list when that field is absent.
     */
    public static List<String> parseRelatedRecords(JsonParser jp)
        throws EOFException, JsonMappingException
    {
        if(jp.f() != JsonToken.START_OBJECT)
            return null;
        List<String> list = new ArrayList<String>();
        do
        {
            if(jp.b() == JsonToken.END_OBJECT)
                break;
            String field_name = jp.h();
            jp.b();
            // Every other field is passed to jp.d(). A "relatedRecords" value that is not an array
            // adds nothing.
            if("relatedRecords".equals(field_name))
            {
                if(jp.f() == JsonToken.START_ARRAY)
                {
                    do
                    {
                        if(jp.b() == JsonToken.END_ARRAY)
                            break;
                        list.add((new ag()).a(jp).toString());
                    } while(true);
                }
            } else
            {
                jp.d();
            }
        } while(true);
        return list;
    }
}
