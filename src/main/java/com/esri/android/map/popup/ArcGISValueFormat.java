package com.esri.android.map.popup;

import com.esri.android.map.ags.ArcGISPopupInfo;
import com.esri.core.internal.util.StringUtils;
import com.esri.core.map.CodedValueDomain;
import com.esri.core.map.Domain;
import com.esri.core.map.FeatureTemplate;
import com.esri.core.map.FeatureType;
import com.esri.core.map.Field;
import com.esri.core.map.InheritedDomain;
import com.esri.core.map.popup.PopupFieldInfo;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Formats one popup's feature attributes for display, resolving subtype names, coded values, field
 * formats and dates.
 */
public class ArcGISValueFormat {
	/**
	 * Both formatters are static and shared by every instance, and java.text formats are not
	 * synchronized. Calls from several threads are not guarded here.
	 */
	private static final NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());
	static final  DateFormat dateFormat=DateFormat.getDateInstance();
	private Popup popup;
	
	public ArcGISValueFormat(Popup popup){
		this.popup = popup;
	}
	
	/**
	 * Replaces every {fieldName} token in the text with the formatted attribute value of the popup's feature
	 * @param type
	 * @param text
	 * @return
	 */
	String substituteAttributes(FeatureType type, String text) {
		if (text != null) {
			// Matches brace tokens that contain no closing brace. For example, "{NAME} at {ADDR}"
			// yields "{NAME}" and then "{ADDR}".
			Matcher matcher = Pattern.compile("\\{[^\\}]*\\}").matcher(text);
			// With no feature, or a feature with no attributes, the text comes back unchanged with
			// its tokens still in it.
			if (popup.feature != null && !popup.feature.getAttributes().isEmpty()) {
				boolean replaced = false;
				String result = text;
				while (matcher.find()) {
					// Strips the braces, so "{NAME}" becomes "NAME".
					String fieldName = matcher.group().substring(1, matcher.group().indexOf("}"));
					Object attributeValue = popup.feature.getAttributeValue(fieldName);
					if (attributeValue != null && popup.popupInfo instanceof ArcGISPopupInfo) {
						// format the value with the matching field info, if any
						for (PopupFieldInfo fieldInfo : ((ArcGISPopupInfo) popup.popupInfo).getFieldInfos().values()) {
							// Names are compared ignoring case, and only the first matching field
							// info is used.
							if (fieldInfo.getFieldName().equalsIgnoreCase(fieldName)) {
								attributeValue = getCodedValueAndFormat(type, attributeValue, fieldInfo);
								break;
							}
						}
					}
					// Replaces every occurrence of the token at once, and a missing attribute
					// becomes an empty string. quoteReplacement keeps any "$" or "\" in the value
					// literal.
					result = Pattern.compile(Pattern.quote("{" + fieldName + "}")).matcher(result)
							.replaceAll(attributeValue == null ? "" : Matcher.quoteReplacement(attributeValue.toString()));
					replaced = true;
				}
				if (replaced) {
					text = result;
				}
			}
		}
		return text;
	}
	
	/**
	 * returns formatted value for the field of the given feature type
	 * @param type
	 * @param value
	 * @param fieldInfo
	 * @return
	 */
	public String formatValue(FeatureType type, Object value, PopupFieldInfo fieldInfo) {
		// Unlike the one-argument overload, which returns null for null, this returns "".
		if (value == null) {
			return "";
		}
		if (fieldInfo == null) {
			// Without field info, the value's string is treated as a template and its {field}
			// tokens are substituted.
			return substituteAttributes(type, String.valueOf(value));
		}
		return getCodedValueAndFormat(type, value, fieldInfo);
	}
	
	/**
	 * returns formatted value based on the type of the value
	 * @param value
	 * @return
	 */
	public String formatValue(Object value) {
		// process null
		if (value == null) {
			return null;
		}

	    if (value instanceof Double) {
		    // Uses the default locale captured at class load. For example, 1234.5 becomes
		    // "1,234.5" in an English locale. Integer is widened to long and Float to double
		    // before formatting.
		    return numberFormat.format(((Double) value).doubleValue());
		} else if (value instanceof Long) {
		    return numberFormat.format(((Long) value).longValue());
		} else if (value instanceof Integer) {
		    Integer i = (Integer) value;
		    return numberFormat.format(Long.valueOf(i.intValue()).longValue());
		} else if (value instanceof Float) {
		    Float f = (Float) value;
		    return numberFormat.format(Double.valueOf(f.floatValue()).doubleValue());
		} else if (value instanceof Date) {
		   return dateFormat.format(value);
	    }
	   
	    // nothing else to format, so convert to string here
	    return value.toString();
	    
	}
	
	/**
	 * returns formatted value based on the type of the value
	 * @param value
	 * @param fieldInfo
	 * @return
	 */
	public String formatValue(Object value, PopupFieldInfo fieldInfo) {
		// Uses the popup's feature type as it is at the time of the call.
		return formatValue(popup.mFeatureType, value, fieldInfo);
	}
	
	/**
	 * Formats value as per the field format specified
	 * @param type
	 * @param value
	 * @param fieldInfo
	 * @return
	 */
	protected String getCodedValueAndFormat(FeatureType type,Object value, PopupFieldInfo fieldInfo) {
		
		// process null
		if (value == null) {
			return "";
		}

		ArcGISPopupInfo popupInfo;
		if(!(popup.popupInfo instanceof ArcGISPopupInfo))
		{
			// A popup info that is not an ArcGISPopupInfo is wrapped again on every call so field
			// and type lookups work.
			popupInfo = new ArcGISPopupInfo(popup.popupInfo);
		}
		else
		{
			popupInfo = (ArcGISPopupInfo)popup.popupInfo;
		}
		// This raw string is the result unless a branch below replaces it.
		String formattedValue = value.toString();
		Field  field =  popupInfo.getField(fieldInfo.getFieldName());
		// get coded-value domain if any
		Domain domain = getDomain(type,fieldInfo,field);
			
		if (domain != null && domain instanceof CodedValueDomain) {
			
			// cast as CodedValueDomain
			CodedValueDomain codedDomain = (CodedValueDomain) domain;
			Map<String, String> codedValues = codedDomain.getCodedValues();
			
			// look up coded value
			// convert object to string for the lookup instead of forcing to double, short, etc
			formattedValue = codedValues.get(String.valueOf(value));
			
			if (formattedValue == null) {
				// for a double field, compare the codes numerically
				if (field != null && field.getFieldType() == 30) {
					Map.Entry<String, String> entry;
					Iterator<Map.Entry<String, String>> iter = codedDomain.getCodedValues().entrySet().iterator();
					while (iter.hasNext()) 
					{
						entry = iter.next();
						// quick test to make sure string is not null
						if (!(StringUtils.isNullOrEmpty(entry.getKey())))
						{
							// A numeric comparison, so codes "1" and "1.0" both match a value of
							// 1.0.
							if (Double.valueOf(entry.getKey()).equals((Double) value)) 
							{
								formattedValue = entry.getValue();
								break;
							}
						}
					}
				}
				// With no matching code, the value's own string is shown.
				if (formattedValue == null) {
					// just return the value as a string
					formattedValue = String.valueOf(value);
				}
				
			}
		}
		else if(fieldInfo.getFieldName().equals(popupInfo.getTypeIdField())){
			FeatureType[] types = popupInfo.getTypes();
			// Search for the feature type which has the given typeID as its ID
			if(types!=null)
			{
				for (FeatureType subType:types)
				{
					// Types without templates match by id string, and the first match returns at
					// once.
					if ( subType.getTemplates()== null)
					{
						if(subType.getId().equals(String.valueOf(value)))
						{
							return subType.getName();
						}
					}
					else
					{
						for(FeatureTemplate subTypeTemplate : subType.getTemplates())
						{
							if(subTypeTemplate.getPrototype()!=null)
							{
								// The template's prototype value for the field is used, falling
								// back to the type id. The break leaves only the template loop, so
								// a match in a later type overwrites the name.
								Object typeId = subTypeTemplate.getPrototype().get(fieldInfo.getFieldName());
								if(typeId==null)
									typeId = subType.getId();
								// Unlike the string comparison above, this compares objects
								// directly, so the id and the value must be of the same type.
								if(typeId.equals(value))
								{
									formattedValue = subTypeTemplate.getName();
									break;
								}
							}
						}
					}
				}
			}
		}
		else {
			// try using the existing formatter
			boolean isProcessed = false;
			try {
				// A field format takes priority over date handling. A ParseException keeps the raw
				// string and falls through to the date check.
				if (fieldInfo.getFormat() != null) {
					formattedValue = fieldInfo.getFormat().formattedValue(value);
					isProcessed = true;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// test for date
			if (isProcessed == false) {
				// a date field requires special handling
				if (field != null) {
					if(field.getFieldType() == 50)
					{	
						// Numbers are treated as epoch milliseconds and shown date-only.
						if(value instanceof Number)		
							return formatValue(new Date(((Number) value).longValue()));
						else
						{
							try{
								// DateFormat throws IllegalArgumentException for values it cannot
								// format, and in that case the plain string is kept.
								formattedValue = formatValue(DateFormat.getDateInstance().format(value));
							}
							catch(IllegalArgumentException e){
								formattedValue = value.toString();
							}
						}
					}
				}
			}
		}
		
		return formattedValue;
	}

	/**
	 * Returns an domain value for the field
	 * @param field
	 * @param fieldInfo
	 * @param type
	 * @return
	 */
	public Domain getDomain(FeatureType type,PopupFieldInfo fieldInfo, Field field) {
		// The first non-null source wins, checked in this order: a subtype domain built from the
		// types, the feature type's domain for the field, then the field's own domain.
		Domain domain = null;
		
		// use an ArcGISPopupInfo, wrapping the popup info if needed
		ArcGISPopupInfo popupInfo;
		if(!(popup.popupInfo instanceof ArcGISPopupInfo))
		{
			popupInfo = new ArcGISPopupInfo(popup.popupInfo);
		}
		else
		{
			popupInfo = (ArcGISPopupInfo)popup.popupInfo;
		}
		
		// try getting domain from popupinfo first; currently only a subtypeFieldName retrieves from here
		String subtypeFieldName = popupInfo.getTypeIdField();
		
		if (subtypeFieldName != null && subtypeFieldName.equals(fieldInfo.getFieldName())) {
			// build a coded-value domain from the feature types
			Map<String, String> subtypeFieldValues = new LinkedHashMap<String, String>();
			FeatureType[] types = popupInfo.getTypes();
			if(types!=null)
			{
				for (FeatureType subType:types)
				{
					// skip null types and types without a name
					if (subType != null && subType.getName() != null) {
						// A later type with the same id overwrites the earlier name. The map keeps
						// the order in which ids were first inserted.
						subtypeFieldValues.put(subType.getId(), subType.getName());
					}
				}
			}
			
			// only create a coded-value domain if there are actually values
			if (subtypeFieldValues.size() > 0) {
				domain = new CodedValueDomain(fieldInfo.getFieldName(), subtypeFieldValues);
			}
			
		}

		// if null (ie. -- if not a coded-value domain), try... at CURRENT FEATURE TYPE (if it exists)
		if (domain == null && type != null && type.getDomains() != null) {
			domain = type.getDomains().get(fieldInfo.getFieldName());
			// an inherited domain is ignored here
			if (domain instanceof InheritedDomain) {
				// in which case we should return null
				domain = null;
			}
		}

		// finally... fall back to the domain of the field object
		if (domain == null && field != null) {
			domain = field.getDomain();
		}
		
		return domain;
	}
}
