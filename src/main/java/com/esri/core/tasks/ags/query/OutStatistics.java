package com.esri.core.tasks.ags.query;

import com.esri.core.internal.util.ArrayUtils;
import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Locale;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonGenerator;

/**
 * An OutStatistics provides information about statistical types, such as the type (COUNT, MAX, MIN, etc.), the field 
 * over which that the statistics is to be returned and the name of the output field to store the 
 * statistics results. 
 *
 */
public class OutStatistics {

	/**
	 * The three fields are package-visible and mutable. equals and hashCode read all three, so
	 * changing one while the object is a key in a hash collection hides it from lookups.
	 */
	String onStatisticField;
	String outStatisticFieldName;
	OutStatistics.Type type;

	/**
	 * Constructor
	 * @param type {@link com.esri.core.tasks.ags.query.OutStatistics.Type} of statistics to calculate. 
	 * For example, count, sum etc.
	 * @param onStatisticField The field to query for statistics. 
	 * @param outStatisticFieldName The output field that the statistics result should be saved.
	 */
	public OutStatistics(OutStatistics.Type type, String onStatisticField,
			String outStatisticFieldName) {
		this.type = type;
		this.onStatisticField = onStatisticField;
		this.outStatisticFieldName = outStatisticFieldName;
	}

	/**
	 * Two instances are equal when both field names match (null matches only null) and the types
	 * are the same enum constant. A subclass instance never equals a base instance because
	 * getClass is compared.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		OutStatistics other = (OutStatistics) obj;
		if (onStatisticField == null) {
			if (other.onStatisticField != null)
				return false;
		} else if (!onStatisticField.equals(other.onStatisticField))
			return false;
		if (outStatisticFieldName == null) {
			if (other.outStatisticFieldName != null)
				return false;
		} else if (!outStatisticFieldName.equals(other.outStatisticFieldName))
			return false;
		if (type != other.type)
			return false;
		return true;
	}
	
	/**
	 * Get the name of the field to query for statistics information.
	 * @return Name of the field to query for statistics information.
	 */
	public String getOnStatisticField() {
		return onStatisticField;
	}

	/**
	 * Get the name of the output field where the statistics result is saved.
	 * @return Name of the output field that statistics result is saved.
	 */	
	public String getOutStatisticFieldName() {
		return outStatisticFieldName;
	}

	/**
	 * Get the statistic type for the OutStatistics object.
	 * @return The {@link com.esri.core.tasks.ags.query.OutStatistics.Type} of the OutStatistics object.
	 */	
	public OutStatistics.Type getType() {
		return type;
	}

	/**
	 * Uses the same three fields as equals, so equal objects always hash alike. A null field adds
	 * 0.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((onStatisticField == null) ? 0 : onStatisticField.hashCode());
		result = prime
				* result
				+ ((outStatisticFieldName == null) ? 0
						: outStatisticFieldName.hashCode());
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		return result;
	}
	
	/**
	 * True only when all three parts are unset. A blank field name counts as unset, so type null
	 * with onStatisticField "  " is still empty.
	 */
	public boolean isEmpty() {
		return type == null && ArrayUtils.isNullOrBlank(onStatisticField)
				&& ArrayUtils.isNullOrBlank(outStatisticFieldName);
	}

	/**
	 * Set the name of the field to query for statistics information.
	 * @param onStatisticField Name of the field to query for statistics information.
	 */	
	public void setOnStatisticField(String onStatisticField) {
		this.onStatisticField = onStatisticField;
	}

	/**
	 * Set the name of the output field where the statistics result is saved.
	 * @param outStatisticFieldName Name of the output field where the statistics result is saved.
	 */	
	public void setOutStatisticFieldName(String outStatisticFieldName) {
		this.outStatisticFieldName = outStatisticFieldName;
	}
	
	/**
	 * Set the {@link com.esri.core.tasks.ags.query.OutStatistics.Type} for the OutStatistics object.
	 * @param type The {@link com.esri.core.tasks.ags.query.OutStatistics.Type} of the OutStatistics object.
	 */		
	public void setType(OutStatistics.Type type) {
		this.type = type;
	}

	/**
	 * Returns null when isEmpty() holds. Otherwise it writes only the parts that are set, e.g.
	 * COUNT on "POP" into "total" gives
	 * {"statisticType":"count","onStatisticField":"POP","outStatisticFieldName":"total"}.
	 */
	public String toJson() {
		if (isEmpty())
			return null;

		StringWriter writer = new StringWriter();
		try {
			JsonGenerator json = GeometryJsonUtils.createGenerator(writer);
			json.writeStartObject(); // {

			// The type name is lowercased with the English locale so the output does not depend on
			// the default locale; e.g. MIN stays "min" even under a Turkish locale.
			if (type != null)
				json.writeStringField("statisticType", type.toString().toLowerCase(Locale.ENGLISH));
			if (!ArrayUtils.isNullOrBlank(onStatisticField))
				json.writeStringField("onStatisticField", onStatisticField);
			if (!ArrayUtils.isNullOrBlank(outStatisticFieldName))
				json.writeStringField("outStatisticFieldName", outStatisticFieldName);

			json.writeEndObject(); // }

			json.close();
		} catch (JsonGenerationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return writer.toString();
	}

	/**
	 * Defines the statistic types that could be used with OutStatistics. Values can either be 
	 * statistical definitions applied to a field (for example, "count" or "sum") or generalized extensions that are 
	 * applied to non-groupby field values (for example, "max" and "min").<br><br>
	 * Can take the following values: <ul>
	 * <li>COUNT - returns a total count of the selected features.</li>
	 * <li>SUM - returns a sum of the attribute values for selected features.</li>
	 * <li>MIN - returns a minimum value of the attribute for selected features.</li>
	 * <li>MAX - returns a maximum value of the attribute for selected features.</li>
	 * <li>AVG - returns an average value of the attribute for selected features.</li>
	 * <li>STDDEV - returns a standard deviation of the attribute values.</li>
	 * <li>VAR - returns a variance for the attribute values.</li></ul>
	 * 
	 */
	public enum Type {
		
		/** Returns a total count of the selected features. */
		COUNT, 
		
		/** Returns a sum of the attribute values for selected features. */
		SUM, 
		
		/** Returns a minimum value of the attribute for selected features. */	
		MIN, 
		
		/** Returns a maximum value of the attribute for selected features. */
		MAX, 
		
		/** Returns an average value of the attribute for selected features. */
		AVG, 
		
		/** Returns a standard deviation of the attribute values. */
		STDDEV, 
		
		/** Returns a variance for the attribute values. */
		VAR 
	};
}
