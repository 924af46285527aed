package com.esri.core.map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * Records the editor tracking properties for a feature layer.
 */
public class EditorTrackingInfo {

	// Indicates if the layer has editor tracking enabled.
	private boolean enableEditorTracking;

	// Indicates if owners of a feature can modify their features (update
	// attributes or change geometry).
	private boolean enableOwnershipAccessControl;
	/**
	 * These two are documented only by their accessor names.
	 */
	private boolean allowOthersToUpdate;
	private boolean allowOthersToDelete;

	/**
	 * De-serialization method
	 * 
	 * @param jp the parser positioned at the start of the object
	 * @return the parsed info, or null if the parser is not at the start of an object
	 * @throws org.codehaus.jackson.JsonParseException
	 */
	public static EditorTrackingInfo fromJson(JsonParser jp)
			throws JsonParseException, IOException {

		// The parser must be on START_OBJECT, otherwise null is returned. Any flag not present in
		// the JSON stays false.
		if (jp.getCurrentToken() != JsonToken.START_OBJECT)
			return null;

		EditorTrackingInfo editorInfo = new EditorTrackingInfo();

		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String currentName = jp.getCurrentName();
			jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY

			if ("enableEditorTracking".equals(currentName)) {
				editorInfo.enableEditorTracking = jp.getBooleanValue();
			} else if ("enableOwnershipAccessControl".equals(currentName)) {
				editorInfo.enableOwnershipAccessControl = jp.getBooleanValue();
			} else if ("allowOthersToUpdate".equals(currentName)) {
				editorInfo.allowOthersToUpdate = jp.getBooleanValue();
			} else if ("allowOthersToDelete".equals(currentName)) {
				editorInfo.allowOthersToDelete = jp.getBooleanValue();
			} else {
				// Unknown keys are skipped with their children so nested values do not end the
				// loop early.
				jp.skipChildren();
			}

		}

		return editorInfo;
	}

	public boolean allowOthersToDelete() {
		return allowOthersToDelete;
	}

	public boolean allowOthersToUpdate() {
		return allowOthersToUpdate;
	}

	/**
	 * Gets a value indicating if the layer has editor tracking enabled
	 * 
	 * @return if the layer has editor tracking enabled
	 */
	public boolean enableEditorTracking() {
		return enableEditorTracking;
	}

	/**
	 * Indicates if owners of a feature can modify their features (update
	 * attributes or change geometry).
	 * 
	 * @return enableOwnershipAccessControl
	 */
	public boolean enableOwnershipAccessControl() {
		return enableOwnershipAccessControl;
	}

}
