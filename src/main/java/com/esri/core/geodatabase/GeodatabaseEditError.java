package com.esri.core.geodatabase;

import com.esri.core.map.FeatureEditError;

import java.io.Serializable;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * Represents a Geodatabase edit failure.
 * 
 */
public class GeodatabaseEditError implements Serializable {

	/**
	 * Serialization also writes the FeatureEditError field, so that type must be serializable, or
	 * writing throws NotSerializableException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * -1 marks ids that were never set, as the getters document.
	 */
	private long attachmentObjectId = -1;
	private long objectId = -1;
	private int layerId = -1;
	private String tableName;
	private String globalId;
	private String attachmentGlobalId;
	private GeodatabaseEditError.EditOperation editOperation;
	private FeatureEditError error;
	private String parentTableName;

	GeodatabaseEditError() {
	}

	GeodatabaseEditError(long objectId, String globalId, long attachmentObjId,
			String attachmentGlobalId, GeodatabaseEditError.EditOperation op, FeatureEditError error,
			int layerId, String tblName) {
		// Builds the feature part first, then adds the attachment ids.
		this(objectId, globalId, op, error, layerId, tblName);
		attachmentObjectId = attachmentObjId;
		this.attachmentGlobalId = attachmentGlobalId;
	}

	GeodatabaseEditError(long objectId, String globalId, GeodatabaseEditError.EditOperation op,
			FeatureEditError error, int layerId, String tblName) {
		this.objectId = objectId;
		this.globalId = globalId;
		editOperation = op;
		this.error = error;
		this.layerId = layerId;
		tableName = tblName;
	}

	/**
	 * Creates and returns an instance of GeodatabaseEditError from a JsonParser.
	 * 
	 * @param parser
	 *            a stream based JsonParser.
	 * @return The GeodatabaseEditError, or null if the parser is not at the start of an object.
	 */
	public static GeodatabaseEditError fromJson(JsonParser parser) throws IOException {
		// Returns null, rather than throwing, when the input does not begin with an object.
		if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
			return null;
		}

		GeodatabaseEditError featureEditError = new GeodatabaseEditError();
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String fieldname = parser.getCurrentName();
			parser.nextToken();
			if ("objectId".equals(fieldname)) {
				featureEditError.objectId = parser.getLongValue();
			} else if ("globalId".equals(fieldname)) {
				featureEditError.globalId = parser.getText();
			} else if ("attachmentObjectId".equals(fieldname)) {
				featureEditError.attachmentObjectId = parser.getLongValue();
			} else if ("attachmentGlobalId".equals(fieldname)) {
				featureEditError.attachmentGlobalId = parser.getText();
			} else if ("parentObjectId".equals(fieldname)) {
				// Parent ids fill the same fields as objectId and globalId. Whichever of a pair
				// appears later in the object wins.
				featureEditError.objectId = parser.getLongValue();
			} else if ("parentGlobalId".equals(fieldname)) {
				featureEditError.globalId = parser.getText();
			} else if ("error".equals(fieldname)) {
				// The nested error object is handed to FeatureEditError for parsing.
				featureEditError.error = FeatureEditError.fromJson(parser);
			} else if ("layerId".equals(fieldname)) {
				featureEditError.layerId = parser.getIntValue();
			} else if ("tableName".equals(fieldname)) {
				featureEditError.tableName = parser.getText();
			} else if ("parentTableName".equals(fieldname)) {
				featureEditError.parentTableName = parser.getText();
			} else if ("changeType".equals(fieldname)) {
				// A changeType outside 1 to 3 leaves editOperation null.
				int changeType = parser.getIntValue();
				featureEditError.editOperation = GeodatabaseEditError.EditOperation
						.fromValue(changeType);
			} else {
				parser.skipChildren();
			}
		}
		return featureEditError;
	}

	/**
	 * Gets the globalId of the attachment this error is associated with.
	 * 
	 * @return the globalId of the attachment or null.
	 */
	public String getAttachmentGlobalId() {
		return attachmentGlobalId;
	}

	/**
	 * Gets the objectId of the attachment this error is associated with.
	 * 
	 * @return the objectId of the attachment or -1.
	 */
	public long getAttachmentObjectId() {
		return attachmentObjectId;
	}

	/**
	 * Returns the edit operation that generated this error.
	 * 
	 * @return The edit operation.
	 */
	public GeodatabaseEditError.EditOperation getEditOperation() {
		return editOperation;
	}

	/**
	 * Gets the underlying FeatureEditError.
	 * 
	 * @return the FeatureEditError.
	 */
	public FeatureEditError getError() {
		return error;
	}

	/**
	 * Gets the globalId of the feature this error is associated with.
	 * 
	 * @return the globalId of the feature.
	 */
	public String getGlobalId() {
		return globalId;
	}

	/**
	 * Gets the id of the layer for which this error is related to.
	 * 
	 * @return the id of the layer
	 */
	public int getLayerId() {
		return layerId;
	}

	/**
	 * Gets the objectId of the feature this error is associated with.
	 * 
	 * @return the objectId of the feature or -1.
	 */
	public long getObjectId() {
		return objectId;
	}

	/**
	 * Gets the name of the parent table this error is related to.
	 * 
	 * @return the table name.
	 */
	public String getParentTableName() {
		return parentTableName;
	}

	/**
	 * Gets the name of the table for which this error is related to.
	 * 
	 * @return the table name.
	 */
	public String getTableName() {
		return tableName;
	}

	/**
	 * Indicates if the failure was on an attachment.
	 * 
	 * @return true if the failure was on an attachment, otherwise false.
	 */
	public boolean isAttachment() {
		// Only the attachment globalId counts. An error carrying just an attachment objectId
		// reports false.
		return (attachmentGlobalId != null);
	}

	@Override
	public String toString() {
		return "FeatureEditResult [objectId=" + objectId + ", globalId="
				+ globalId + ", error=" + error + "]";
	}
/**
 * This enum represents the various edit operations.
 */
public enum EditOperation {
        /**
         * These numbers are the changeType codes read in GeodatabaseEditError.fromJson. Changing
         * them changes which JSON values map to each operation.
         */
        ADD(1), UPDATE(2), DELETE(3);
     
        private int value;
     
        private EditOperation(int value) {
                this.value = value;
        }
     
        // returns null for an unknown value
        static EditOperation fromValue(int value) {
                // Kept in step with the constructor values, so any new constant needs its own
                // branch here.
                EditOperation operation = null;
                if(value == 1) {
                        operation = ADD;
                } else if(value == 2) {
                        operation = UPDATE;
                } else if(value == 3) {
                        operation = DELETE;
                }
                return operation;
        }     
        
        int getValue() {
                return value;
        }
}
}
