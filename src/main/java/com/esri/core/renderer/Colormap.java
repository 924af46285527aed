/*
 * Keeps a list of entries, each holding a pixel value, a color and a label. It serializes them as
 * three parallel arrays, "values", "colors" and "names", where index i in each array comes from
 * the i-th entry. getMinValue and getMaxValue scan the list on every call. ColormapRenderer embeds
 * these arrays in its own JSON object by calling the protected toJson from the same package.
 */
package com.esri.core.renderer;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.internal.util.StringUtils;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonGenerator;

import java.io.IOException;
/**
 * A list of unique values that map pixel values to colors.
 */
public class Colormap
{
	/**
	 * Starts empty, but the constructor and setter store the caller's list as given, which may be
	 * null.
	 */
	private List<UniqueValue> uniqueValues = new ArrayList<UniqueValue>();

	public Colormap()
	{
	}

	public Colormap(List<UniqueValue> uniqueValues)
	{
		this.uniqueValues = uniqueValues;
	}

	public void addUniqueValue(UniqueValue uniqueValue)
	{
		uniqueValues.add(uniqueValue);
	}

	public int getMaxValue()
	{
		// A null or empty list returns Integer.MAX_VALUE, the opposite extreme. Otherwise the loop
		// keeps the largest value; for example, pixel values 3, 7 and 5 give 7.
		int value = Integer.MAX_VALUE;
		if ((uniqueValues != null) && !uniqueValues.isEmpty())
		{
			value = Integer.MIN_VALUE;
			for (UniqueValue uv : uniqueValues)
			{
				value = uv.getPixelValue() > value ? uv.getPixelValue() : value;
			}
		}
		return value;
	}

	public int getMinValue()
	{
		// Mirrors getMaxValue: a null or empty list returns Integer.MIN_VALUE, and otherwise the
		// smallest pixel value is returned.
		int value = Integer.MIN_VALUE;
		if ((uniqueValues != null) && !uniqueValues.isEmpty())
		{
			value = Integer.MAX_VALUE;
			for (UniqueValue uv : uniqueValues)
			{
				value = uv.getPixelValue() < value ? uv.getPixelValue() : value;
			}
		}
		return value;
	}

	public List<UniqueValue> getUniqueValues()
	{
		return uniqueValues;
	}

	public void removeUniqueValue(UniqueValue uniqueValue)
	{
		// UniqueValue does not override equals, so only the same instance is removed.
		uniqueValues.remove(uniqueValue);
	}

	public void setUniqueValues(List<UniqueValue> uniqueValues)
	{
		this.uniqueValues = uniqueValues;
	}

	public String toJson() throws IOException
	{
		StringWriter writer = new StringWriter();
		JsonGenerator jsonGen = GeometryJsonUtils.createGenerator(writer);

		jsonGen.writeStartObject();
		toJson(jsonGen);
		jsonGen.writeEndObject();

		jsonGen.close();

		return writer.toString();
	}

	/**
	 * A null list writes nothing, and an empty list writes three empty arrays.
	 */
	protected void toJson(JsonGenerator jsonGen) throws IOException
	{
		if (uniqueValues != null)
		{
			int size = uniqueValues.size();

			int[] pixelValues = new int[size];
			int[] colorValues = new int[size];
			String[] stringLabels = new String[size];

			for (int i = 0; i < size; i++)
			{
				UniqueValue uv = uniqueValues.get(i);
				pixelValues[i] = uv.getPixelValue();
				colorValues[i] = uv.getColor();
				// Null or empty labels become "", so the names array keeps the same length as
				// values and colors.
				stringLabels[i] = StringUtils.isNullOrEmpty(uv.getLabel()) ? "" : uv.getLabel();
			}

			GeometryJsonUtils.writeIntArray(jsonGen, "values", pixelValues);
			GeometryJsonUtils.writeIntArray(jsonGen, "colors", colorValues);
			GeometryJsonUtils.writeStringArray(jsonGen, "names", stringLabels);
		}
	}

	/**
	 * A single colormap entry. The color is stored as a plain int and written as it is.
	 */
	public static class UniqueValue
	{
		private int pixelValue;
		private int color;
		private String label;

		public UniqueValue(int pixelValue, int color, String label)
		{
			this.pixelValue = pixelValue;
			this.color = color;
			this.label = label;
		}

		public int getColor()
		{
			return color;
		}

		public String getLabel()
		{
			return this.label;
		}

		public int getPixelValue()
		{
			return this.pixelValue;
		}

		public void setColor(int color)
		{
			this.color = color;
		}

		public void setLabel(String label)
		{
			this.label = label;
		}

		public void setPixelValue(int pixelValue)
		{
			this.pixelValue = pixelValue;
		}

	}
}
