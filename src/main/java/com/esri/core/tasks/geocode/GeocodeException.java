/*
 * Runtime exception that carries a Reason and a message. It is built from an integer code mapped
 * through Reason.fromInteger, from a Reason, or from plain text. The first two constructors turn a
 * non-null reason into fixed text with getErrorString. getMessage returns the stored text, or the
 * superclass message only when that text is null.
 */
package com.esri.core.tasks.geocode;

class GeocodeException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	/**
	 * Starts as empty text, so an integer code that maps to no Reason makes getMessage return ""
	 * rather than fall back.
	 */
	private String mMessage = "";
	/**
	 * Stays null for the message constructor and whenever the reason given or looked up is null.
	 */
	private Reason mReason = null;
	
	private static final String file_not_found = "File not found.";
	private static final String unsupported_file_format = "Unsupported file format.";
	private static final String unsupported_spatial_reference = "Unsupported spatial reference.";
	private static final String unsupported_projection_transformation = "Unsupported projection transformation.";
	private static final String geocoder_creation = "Locator creation.";
	private static final String intersections_not_supported = "Intersections not supported.";
	private static final String uninitialized_geocode_task = "Uninitialized locator.";
	private static final String invalid_locator_properties = "Invalid locator properties.";
	private static final String required_field_missing = "Required field missing.";
	private static final String cannot_read_address = "Cannot read address.";
	private static final String reverse_geocoding_not_supported = "Locator does not support reverse geocoding.";
	private static final String internal_error = "Internal error.";

	/**
	 * When the exception is thrown, the underlying system provided a
	 * <code>reason</code>. This is the integer denoting that reason.
	 * 
	 * @param reason
	 *          The known reason for the exception.
	 */
	GeocodeException(int reason) {
		// If fromInteger returns null, both fields keep their defaults.
		mReason = Reason.fromInteger(reason);
		if (mReason != null)
			mMessage = getErrorString(mReason);
	}

	GeocodeException(Reason reason) {
		mReason = reason;
		if (mReason != null)
			mMessage = getErrorString(mReason);
	}

	GeocodeException(String message) {
		mMessage = message;
	}

	/**
	 * Every branch assigns a result, and any constant without its own case gets the internal-error
	 * text. For example, UNSUPPORTED_FILE_FORMAT yields "Unsupported file format.".
	 */
	private String getErrorString(Reason reason) {
		String errorString = internal_error;
		switch (reason) {
		case FILE_NOT_FOUND:
			errorString = file_not_found;
			break;
		case UNSUPPORTED_FILE_FORMAT:
			errorString = unsupported_file_format;
			break;
		case UNSUPPORTED_SPATIAL_REFERENCE:
			errorString = unsupported_spatial_reference;
			break;
		case UNSUPPORTED_PROJECTION_TRANSFORMATION:
			errorString = unsupported_projection_transformation;
			break;
		case GEOCODER_CREATION:
			errorString = geocoder_creation;
			break;
		case INTERSECTIONS_NOT_SUPPORTED:
			errorString = intersections_not_supported;
			break;
		case UNINITIALIZED_GEOCODE_TASK:
			errorString = uninitialized_geocode_task;
			break;
		case INVALID_LOCATOR_PROPERITES:
			errorString = invalid_locator_properties;
			break;
		case REQUIRED_FIELD_MISSING:
			errorString = required_field_missing;
			break;
		case CANNOT_READ_ADDRESS:
			errorString = cannot_read_address;
			break;
		case REVERSE_GEOCODING_NOT_SUPPORTED:
			errorString = reverse_geocoding_not_supported;
			break;
		case INTERNAL_ERROR:
			errorString = internal_error;
			break;
		default:
			errorString = internal_error;
		}

		return errorString;
	}

	/**
	 * Gets the message associated with this exception, falling back to the
	 * superclass message when none is set.
	 */
	@Override
	public String getMessage() {
		// Only the message constructor can store null. No constructor passes text to the
		// superclass, so in that case the fallback also returns null.
		return mMessage == null ? super.getMessage() : mMessage;
	}
}
