package com.esri.core.tasks.geocode;

/**
 * An enumeration to capture the reason the service is not initialized
 * correctly.
 */
enum Reason {

	/**
	 * Indicates the file was not found.
	 */
	FILE_NOT_FOUND,

	/**
	 * Indicates that the file format is not supported.
	 */
	UNSUPPORTED_FILE_FORMAT,

	/**
	 * Indicates that the file spatial reference is not supported.
	 */
	UNSUPPORTED_SPATIAL_REFERENCE,

	/**
	 * Indicates that the file projection is not supported.
	 */
	UNSUPPORTED_PROJECTION_TRANSFORMATION,

	/**
	 * Indicates a geocoder creation issue.
	 */
	GEOCODER_CREATION,

	/**
	 * Indicates that intersection address is not supported.
	 */
	INTERSECTIONS_NOT_SUPPORTED,

	/**
	 * Indicates that geocode operation is attempted on uninitialized locator.
	 */
	UNINITIALIZED_GEOCODE_TASK,

	/**
	 * Indicates that a locator property is invalid.
	 */
	INVALID_LOCATOR_PROPERITES,

	/**
	 * Indicates that a required field in not set.
	 */
	REQUIRED_FIELD_MISSING,

	/**
	 * Address cannot be read.
	 */
	CANNOT_READ_ADDRESS,

	/**
	 * Internal error.
	 */
	INTERNAL_ERROR,
	
	/**
	 * Reverse geocoding is not supported with this locator.
	 */
	REVERSE_GEOCODING_NOT_SUPPORTED;

	/**
	 * Maps a number to a constant by declaration order, so 0 gives FILE_NOT_FOUND and 11 gives
	 * REVERSE_GEOCODING_NOT_SUPPORTED. New constants must go at the end, or existing numbers
	 * change meaning.
	 */
	static Reason fromInteger(int value) {
		Reason[] types = Reason.values();
		// Negative or too-large values, for example 12 with the twelve constants above, give null
		// instead of an exception.
		if (value < 0 || value >= types.length) {
			return null;
		}

		return types[value];
	}

}
