/*
 * Reads a suggest response object and turns each entry of its suggestions array into a result
 * holding the text, a key and a collection flag. fromJson walks the parser token by token,
 * skipping every other top-level field and every unknown field inside an entry. The constructor is
 * package-private, so results are built here, and the key stays package-visible for the locator's
 * find overload that takes a suggestion.
 */
package com.esri.core.tasks.geocode;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Suggestion result returned from the
 * {@link Locator#suggest(LocatorSuggestionParameters)} method
 */
public class LocatorSuggestionResult {

	private static final String JSON_ERROR = "Invalid Json.";

	private static final String TEXT_KEY = "text";
	private static final String MAGIC_KEY_KEY = "magicKey";
	private static final String COLLECTION_KEY = "isCollection";
	private static final String SUGGESTIONS_KEY = "suggestions";

	private String mText;
	private String mMagicKey;
	private boolean mIsCollection = false;

	LocatorSuggestionResult() {
	}

	public static List<LocatorSuggestionResult> fromJson(JsonParser parser) {
		final List<LocatorSuggestionResult> result = new ArrayList<LocatorSuggestionResult>();
		try {
			if (!GeometryJsonUtils.isStartObject(parser))
				throw new IllegalArgumentException(JSON_ERROR);
			// Each pass takes the field name first, then advances onto its value, so the name must
			// be read before the nextToken call.
			while (parser.nextToken() != JsonToken.END_OBJECT) {
				String fieldName = parser.getCurrentName();
				parser.nextToken();

				if (SUGGESTIONS_KEY.equals(fieldName)) {
					// Each token here opens one suggestion object; the inner loop consumes it up
					// to its END_OBJECT, so the next call lands on the following object or the
					// array end.
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						LocatorSuggestionResult obj = new LocatorSuggestionResult();

						while (parser.nextToken() != JsonToken.END_OBJECT) {
							fieldName = parser.getCurrentName();
							parser.nextToken();

							if (TEXT_KEY.equals(fieldName)) {
								obj.mText = parser.getText();
							} else if (MAGIC_KEY_KEY.equals(fieldName)) {
								obj.mMagicKey = parser.getText();
							} else if (COLLECTION_KEY.equals(fieldName)) {
								// A JSON null leaves the flag false, the same as when the field is
								// absent.
								final Boolean isCollection = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null
										: Boolean.valueOf(parser.getBooleanValue());
								obj.mIsCollection = isCollection == null ? false
										: isCollection.booleanValue();
							} else {
								// Passes over nested objects or arrays of unknown fields so the
								// loop stays aligned; on a plain value it does nothing.
								parser.skipChildren();
							}
						}

						result.add(obj);
					}
				} else {
					parser.skipChildren();
				}
			}

		} catch (Exception exception) {
		}

		return result;
	}

	String getMagicKey() {
		return mMagicKey;
	}

	/**
	 * Returns the suggestion text.
	 * 
	 * @return The suggestion text.
	 */
	public String getText() {
		return mText;
	}

	/**
	 * Indicates if the suggestion is a collection that may expand to multiple
	 * locations.
	 * 
	 * @return Optional; true if the suggestion is a collection that may expand
	 *         to multiple locations, false otherwise.
	 */
	public boolean isCollection() {
		return mIsCollection;
	}

	@Override
	public String toString() {
		// Printing a result shows its suggestion text, which is null if the entry had no text
		// field.
		return mText;
	}
}
