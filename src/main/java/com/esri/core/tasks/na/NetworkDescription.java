/*
 * Parses a network service's JSON description into the dataset name, its cost and restriction
 * attributes, the supported directions languages and styles, and the default impedance, accumulate
 * and directions time attribute names. fromJson reads the token stream in one pass. Default values
 * from the top-level attributeParameterValues array are grouped in a map keyed by attribute name,
 * and that map is looked up when networkAttributes entries list their parameter names. The
 * package-visible default fields are read directly by OnlineRouteTask when it builds its attribute
 * helper.
 */
package com.esri.core.tasks.na;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class NetworkDescription {
	private String mNetworkName;

	private List<CostAttribute> mCostAttributes = new ArrayList<CostAttribute>();
	private List<RestrictionAttribute> mRestrictionAttributes = new ArrayList<RestrictionAttribute>();
	List<String> mSupportedDirectionsLanguages = new ArrayList<String>();

	List<String> mSupportedDirectionsStyles = new ArrayList<String>();
	private String mDefaultLanguage = null;
	/**
	 * Read directly by OnlineRouteTask; stays null when the JSON omits the key or gives null, as
	 * do the other default fields here.
	 */
	String mDefaultDirectionsTimeAttribute = null;
	String mDefaultImpedance = null;
	List<String> mDefaultAccumulates = new ArrayList<String>();

	/**
	 * Private, so instances come only from fromJson.
	 */
	private NetworkDescription() {
	}

	/**
	 * Creates a NetworkDescription instance from Json.
	 * 
	 * @param parser
	 * @return NetworkDescription the NetworkDescription instance created by the
	 *         JsonParser, null if the parser is not at the start of an object.
	 */
	public static NetworkDescription fromJson(JsonParser parser) throws IOException {
		NetworkDescription toReturn = null;
		// When the parser is not at the start of an object, nothing is consumed and null is
		// returned.
		if (GeometryJsonUtils.isStartObject(parser)) {

			// Maps attribute name to parameter name to default value. Only values read before the
			// networkDataset object can supply defaults, because the lookups happen while
			// networkAttributes is being parsed.
			Map<String, Map<String, String>> attributesMap = new HashMap<String, Map<String, String>>();

			toReturn = new NetworkDescription();

			while (parser.nextToken() != JsonToken.END_OBJECT) {
				String field_name = parser.getCurrentName();
				// Moves to the value token, so each branch below must read or skip exactly that
				// value to keep the loop aligned on the next field name.
				parser.nextToken();

				if ("networkDataset".equals(field_name)) {
					// A networkDataset that is not an object stops parsing of the whole
					// description; fields read before it are kept and the partial instance is
					// returned.
					if (parser.getCurrentToken() != JsonToken.START_OBJECT)
						break;

					while (parser.nextToken() != JsonToken.END_OBJECT) {
						field_name = parser.getCurrentName();
						parser.nextToken(); // now we are pointing at
									// the value token

						if ("name".equals(field_name)) {
							toReturn.mNetworkName = parser.getText();

						} else if ("networkAttributes".equals(field_name)
								&& parser.getCurrentToken() == JsonToken.START_ARRAY) {
							// Each array element is one attribute object. Its fields are gathered
							// into the locals below, and the attribute is built once its
							// END_OBJECT is reached.
							while (parser.nextToken() != JsonToken.END_ARRAY) {

								String name = null;
								List<AttributeParameter> parameters = new ArrayList<AttributeParameter>();

								String usageName = null;
								AttributeUnits units = null;
								String restrictionUsageParameterName = null;

								while (parser.nextToken() != JsonToken.END_OBJECT) {
									field_name = parser.getCurrentName();
									parser.nextToken(); // now we are
												// pointing at
												// the value
												// token

									if ("name".equals(field_name)) {
										name = parser.getText();

									} else if ("usageType"
											.equals(field_name)) {
										usageName = parser.getText();

									} else if ("units".equals(field_name)) {
										units = AttributeUnits
												.fromString(parser.getText());

									} else if ("restrictionUsageParameterName"
											.equals(field_name)) {
										restrictionUsageParameterName = parser
												.getText();

									} else if ("parameterNames"
											.equals(field_name)
											&& parser.getCurrentToken() == JsonToken.START_ARRAY) {
										while (parser.nextToken() != JsonToken.END_ARRAY) {
											String parameterName = parser
													.getText();
											if (parameterName == null)
												continue;

											// Uses the attribute name seen so far in this object.
											// If parameterNames comes before name, the lookup uses
											// null and finds no defaults.
											Map<String, String> resttictionParams = attributesMap
													.get(name);
											String dafaultValue = null;
											if (resttictionParams != null) {
												dafaultValue = resttictionParams
														.get(parameterName);
											}
											AttributeParameter ap = new AttributeParameter(
													parameterName,
													dafaultValue);
											parameters.add(ap);

										}
									}
								}

								// Only the cost and restriction usage types are kept; attributes
								// of any other usage type are parsed and then dropped.
								if ("esriNAUTCost".equals(usageName)) {

									// A cost attribute without a name aborts the whole parse with
									// an unchecked NetworkAnalystException.
									if (name == null || name.isEmpty()) {
										throw new NetworkAnalystException(
												"Service not supported");
									}

									CostAttribute costAttribute = new CostAttribute(
											name, units, parameters);
									toReturn.mCostAttributes.add(costAttribute);

								} else if ("esriNAUTRestriction"
										.equals(usageName)) {

									RestrictionAttribute restrictionAttribute = new RestrictionAttribute(
											name,
											restrictionUsageParameterName,
											parameters);

									toReturn.mRestrictionAttributes
											.add(restrictionAttribute);
								}
							}
						} else {
							parser.skipChildren();
						}
					}
				} else if ("attributeParameterValues".equals(field_name)
						&& parser.getCurrentToken() == JsonToken.START_ARRAY) {
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						AttributeParameterValue s = AttributeParameterValue
								.fromJson(parser);
						// Groups values by attribute name; a repeated attribute and parameter pair
						// overwrites the earlier value.
						if (!attributesMap.containsKey(s.getAttributeName()))
							attributesMap.put(s.getAttributeName(),
									new HashMap<String, String>());
						Map<String, String> attr = attributesMap.get(s
								.getAttributeName());
						attr.put(s.getParameterName(), s.getValue());
					}
				} else if ("directionsSupportedLanguages".equals(field_name)
						&& parser.getCurrentToken() == JsonToken.START_ARRAY) {
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						String s = parser.getText();
						if (s != null)
							toReturn.mSupportedDirectionsLanguages.add(s);
					}
				} else if ("directionsStyleNames".equals(field_name)
						&& parser.getCurrentToken() == JsonToken.START_ARRAY) {
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						String s = parser.getText();
						if (s != null)
							toReturn.mSupportedDirectionsStyles.add(s);
					}
				} else if ("accumulateAttributeNames".equals(field_name)
						&& parser.getCurrentToken() == JsonToken.START_ARRAY) {
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						String s = parser.getText();
						if (s != null)
							toReturn.mDefaultAccumulates.add(s);
					}
				} else if ("impedance".equals(field_name)
						&& parser.getCurrentToken() != JsonToken.VALUE_NULL) {
					// The VALUE_NULL check above leaves a JSON null as a null default, instead of
					// storing its text.
					toReturn.mDefaultImpedance = parser.getText();
				} else if ("directionsTimeAttribute".equals(field_name)
						&& parser.getCurrentToken() != JsonToken.VALUE_NULL) {
					toReturn.mDefaultDirectionsTimeAttribute = parser.getText();
				} else if ("directionsLanguage".equals(field_name)
						&& parser.getCurrentToken() != JsonToken.VALUE_NULL) {
					toReturn.mDefaultLanguage = parser.getText();
				} else {
					// Unknown fields are skipped whole, including any nested objects or arrays.
					parser.skipChildren();
				}
			}
		}
		return toReturn;

	}

	/**
	 * The network attributes, used in the "restrictions" parameter of the
	 * NARouteParameters object.
	 * 
	 * @return RestrictionParameterValues
	 */
	public static List<String> getRestrictionUsageParameterValues() {
		// Builds a new fixed-size list on each call.
		return Arrays.asList("Prohibited", "Avoid_High", "Avoid_Medium",
				"Avoid_Low", "Prefer_Low", "Prefer_Medium", "Prefer_High");
	}

	/**
	 * A list of the cost attributes affecting route distances (travel times,
	 * for example) or restrictions.
	 */
	public List<CostAttribute> getCostAttributes() {
		// Returns the live list, so changes made by callers affect this description.
		return mCostAttributes;
	}

	/**
	 * The name of the network dataset.
	 */
	public String getName() {
		return mNetworkName;
	}

	/**
	 * A list of the network attributes to be used as restrictions.
	 */
	public List<RestrictionAttribute> getRestrictionAttributes() {
		return mRestrictionAttributes;
	}

	public List<String> getSupportedDirectionsLanguages() {
		// When no supported languages were listed, falls back to a one-element list holding the
		// default language. That element is null when directionsLanguage was absent or null.
		return mSupportedDirectionsLanguages.isEmpty() ? Arrays
				.asList(mDefaultLanguage) : mSupportedDirectionsLanguages;
	}

	public List<String> getSupportedDirectionsStyles() {
		return mSupportedDirectionsStyles;
	}

}
