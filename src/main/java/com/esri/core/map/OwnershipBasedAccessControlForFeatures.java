/*
 * Reads three permission flags from a JSON object into a new instance, which then only exposes
 * them through getters and a one-line summary string. fromJson expects the parser to sit on the
 * object's opening token; it walks the key/value pairs until the closing brace, sets the matching
 * flag from each boolean value and skips every other key. Any flag missing from the JSON keeps its
 * default of false.
 */
package com.esri.core.map;

import com.esri.core.internal.util.GeometryJsonUtils;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * Ownership-based access control: whether others may update, delete or query features.
 */
public class OwnershipBasedAccessControlForFeatures {

	private boolean allowOthersToUpdate = false;
	private boolean allowOthersToDelete = false;
	private boolean allowOthersToQuery = false;

    public static OwnershipBasedAccessControlForFeatures fromJson(
        JsonParser parser) throws JsonParseException, IOException {
        
    	OwnershipBasedAccessControlForFeatures ctrl = null;
        // When GeometryJsonUtils.isStartObject reports false, null is returned and no instance is
        // built.
        if ( !GeometryJsonUtils.isStartObject(parser) ) {
            return ctrl;
        }

        ctrl = new OwnershipBasedAccessControlForFeatures();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String key = parser.getCurrentName();
            // Advances from the field name to its value, so the getBooleanValue calls below read
            // the value token and not the name.
            parser.nextToken();
            if ( key.equals("allowOthersToDelete") ) {
            	ctrl.allowOthersToDelete = parser.getBooleanValue();
            } else if ( key.equals("allowOthersToUpdate") ) {
            	ctrl.allowOthersToUpdate = parser.getBooleanValue();
            } else if ( key.equals("allowOthersToQuery") ) {
             	ctrl.allowOthersToQuery = parser.getBooleanValue();
            } else {
                // Unknown keys may hold nested arrays or objects; skipChildren steps past them so
                // the next loop pass lands on a field name.
                parser.skipChildren();
            }
        } // while not END_OBJECT

        return ctrl;
    }
	
	/**
	 * @return the allowOthersToDelete
	 */
	public boolean isAllowOthersToDelete() {
		return allowOthersToDelete;
	}
	
	/**
	 * @return the allowOthersToQuery
	 */
	public boolean isAllowOthersToQuery() {
		return allowOthersToQuery;
	}
	
	/**
	 * @return the allowOthersToUpdate
	 */
	public boolean isAllowOthersToUpdate() {
		return allowOthersToUpdate;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString(){
		final StringBuilder bldr = new StringBuilder();
		// Each clause appends "not " straight after "can", so a false flag reads "cannot"; for
		// example, update false gives "Others cannot update; ".
		bldr.append("Others can").append(allowOthersToUpdate ? " " : "not ").append("update; ");
		bldr.append("can").append(allowOthersToQuery ? " " : "not ").append("query; ");
		bldr.append("can").append(allowOthersToDelete ? " " : "not ").append("delete.");
		return bldr.toString();
	}
}
