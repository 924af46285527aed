/*
 * Parses the JSON reply of an upload step into a success flag and item details. parse reads the
 * top-level success value and the fields of the nested item object, skipping all else. Any field
 * that is absent keeps its default: false, null or 0. UploadTask parses the register, part and
 * commit replies alike with it.
 */
package com.esri.core.internal.tasks.ags;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class UploadResponse {
    private boolean success=false;
    private String itemId;
    private String itemName;
    private String description;
    private long date;
    private boolean committed=false;
    private String serviceName;

    public static UploadResponse parse(JsonParser jparser) throws JsonParseException, IOException {
        UploadResponse response = null;
        // The parser must already be on the object's start token; otherwise nothing is consumed
        // and null is returned.
        if (jparser.getCurrentToken() == JsonToken.START_OBJECT) {
            response = new UploadResponse();
            while (jparser.nextToken() != JsonToken.END_OBJECT) {
                String name = jparser.getCurrentName();

                // Steps from the field name onto its value, which each branch below reads.
                jparser.nextToken();
                if ("success".equals(name)) {
                    response.success = jparser.getBooleanValue();
                } else if ("item".equals(name)) {
                    // An item value that is not an object is ignored.
                    if (jparser.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (jparser.nextToken() != JsonToken.END_OBJECT) {
                            String iname = jparser.getCurrentName();
                            jparser.nextToken();
                            if ("itemID".equals(iname)) {
                                response.itemId = jparser.getText();
                            } else if ("itemName".equals(iname)) {
                                // A JSON null leaves itemName null instead of storing text;
                                // description and serviceName follow the same rule.
                                if (jparser.getCurrentToken() != JsonToken.VALUE_NULL)
                                    response.itemName = jparser.getText();
                            } else if ("description".equals(iname)) {
                                if (jparser.getCurrentToken() != JsonToken.VALUE_NULL)
                                    response.description = jparser.getText();
                            } else if ("date".equals(iname)) {
                                // date is read as a long and stays 0 when absent.
                                response.date = jparser.getLongValue();
                            } else if ("committed".equals(iname)) {
                                response.committed = jparser.getBooleanValue();
                            } else if ("serviceName".equals(iname)) {
                                if (jparser.getCurrentToken() != JsonToken.VALUE_NULL)
                                    response.serviceName = jparser.getText();
                            } else {
                                // Unknown item fields are skipped whole, including nested objects
                                // or arrays.
                                jparser.skipChildren();
                            }
                        }
                    }
                } else {
                    jparser.skipChildren();
                }
            }
        }

        return response;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getDescription() {
        return description;
    }

    public long getDate() {
        return date;
    }

    public boolean isCommitted() {
        return committed;
    }

    public String getServiceName() {
        return serviceName;
    }
}
