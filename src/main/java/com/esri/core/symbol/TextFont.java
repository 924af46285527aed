/*
 * Holds the font settings of a text symbol (family, size, style, weight and decoration) and moves
 * them to and from JSON. The JSON constructor reads each key through GeometryJsonUtils, and toJson
 * writes them back as one object. TextSymbol.toJson embeds that object as its "font" entry. equals
 * and hashCode both use all five fields, so two fonts that compare equal also hash alike.
 */
package com.esri.core.symbol;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

import java.io.IOException;
class TextFont {
    private static final String FONT_KEY = "font";
    private static final String FAMILY_KEY = "family";
    private static final String SIZE_KEY = "size";
    private static final String STYLE_KEY = "style";
    private static final String WEIGHT_KEY = "weight";
    private static final String DECORATION_KEY = "decoration";
	private String family;

	/**
	 * Default of 8 applies to the no-argument constructor and is passed as the fallback when JSON
	 * has no size.
	 */
	private float size = (float) 8.0;

	private FontStyle style;

	private FontWeight weight;
	private FontDecoration decoration;

	public TextFont() {
	}

	public TextFont(float size) {
		this.size = size;
	}

	/**
	 * The field initializer has already set size to 8 when this runs, so that value is what
	 * getSizeFloat receives as its default.
	 */
	public TextFont(JsonNode json) {
		this.family = GeometryJsonUtils.getString(json, FAMILY_KEY);
		this.size = GeometryJsonUtils.getSizeFloat(json, SIZE_KEY, this.size);
		this.style = FontStyle.fromString(GeometryJsonUtils.getString(json,
				STYLE_KEY));
		this.weight = FontWeight.fromString(GeometryJsonUtils.getString(json,
				WEIGHT_KEY));
		this.decoration = FontDecoration.fromString(GeometryJsonUtils
				.getString(json, DECORATION_KEY));
	}

	/**
	 * Family name of font.
	 * 
	 * @return Family name if set, null otherwise.
	 */
	public String getFamily() {
		return family;
	}

	/**
	 * Size of font.
	 * 
	 * @return size. 
	 */
	public float getSize() {
		return size;
	}

	/**
	 * Set the size of font.
	 */
	public void setSize(float value) {
		this.size = value;
	}

	/**
	 * Set font decoration.
	 */
	public void setDecoration(FontDecoration value) {
		this.decoration = value;
	}

	/**
	 * Set font style.
	 */
	public void setStyle(FontStyle value) {
		this.style = value;
	}

	/**
	 * Set font weight
	 */
	public void setWeight(FontWeight value) {
		this.weight = value;
	}

	/**
	 * Set font family name.
	 */
	public void setFamily(String value) {
		this.family = value;
	}

	public FontStyle getStyle() {
		return this.style;
	}

	public FontWeight getWeight() {
		return this.weight;
	}

	public FontDecoration getDecoration() {
		return this.decoration;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		TextFont other = (TextFont) obj;
		if (decoration != other.decoration) {
			return false;
		}
		if (family == null) {
			if (other.family != null) {
				return false;
			}
		} else if (!family.equals(other.family)) {
			return false;
		}
		// Compares bit patterns, not values, so NaN equals NaN while 0.0 and -0.0 differ; hashCode
		// uses the same bits, which keeps the two methods consistent.
		if (Float.floatToIntBits(size) != Float.floatToIntBits(other.size)) {
			return false;
		}
		if (style != other.style) {
			return false;
		}
		if (weight != other.weight) {
			return false;
		}
		return true;
	}

	public String toJson() throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator g = GeometryJsonUtils.createGenerator(writer);

        // A size of zero or less writes no object at all, so the result is an empty string and
        // TextSymbol leaves out its font entry.
        if (size > 0){
        	g.writeStartObject();
            
        	// Size is truncated to an int, so 10.7 is written as 10 and reads back as 10.0, which
        	// no longer equals the original font.
        	g.writeNumberField(SIZE_KEY, (int)size);
            if (this.family != null) {
            	g.writeStringField(FAMILY_KEY, this.family);
            }
            if (this.style != null) {
            	g.writeStringField(STYLE_KEY, this.style.toString());
            }
            if (this.weight != null) {
            	g.writeStringField(WEIGHT_KEY, this.weight.toString());
            }
            if (this.decoration != null) {
            	g.writeStringField(DECORATION_KEY, this.decoration.toString());
            }
            g.writeEndObject();
        }
		g.close();
		
		StringBuffer buf = writer.getBuffer();
		
		return buf.toString();
	}

	/**
	 * Field-by-field copy that yields an object equal to this one; the String and enum values it
	 * shares cannot be changed in place.
	 */
	public TextFont copy() {
		TextFont f = new TextFont();

		f.family = this.family;
		f.size = this.size;
		f.style = this.style;
		f.weight = this.weight;
		f.decoration = this.decoration;

		return f;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;

		result = prime
				* result
				+ ((this.decoration == null) ? 0 : this.decoration.hashCode());
		result = prime * result
				+ ((this.family == null) ? 0 : this.family.hashCode());
		result = prime * result + Float.floatToIntBits(this.size);
		result = prime * result
				+ ((this.style == null) ? 0 : this.style.hashCode());
		result = prime * result
				+ ((this.weight == null) ? 0 : this.weight.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Weight and decoration are left out, so two fonts can print identically yet not be equal.
		return "Font [family=" + family + ", size=" + size + ", style=" + style
				+ "]";
	}

}
