package com.esri.core.symbol;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

import java.io.IOException;
/**
 * A marker symbol that draws text.
 */
public class TextSymbol extends MarkerSymbol {
	private static final long serialVersionUID = 1L;
	/**
	 * The "type" value written by toJson and matched by SymbolHelper when parsing.
	 */
	public static final String TYPE = "esriTS";

	/**
	 * Vertical alignment of the text symbol.
	 * 
	 */
	public enum VerticalAlignment {
		TOP("top"),
		MIDDLE("middle"),
		BOTTOM("bottom");

		String label;

		private VerticalAlignment(String label) {
			this.label = label;
		}

		/**
		 * Matches the lower-case label exactly; null, or any other string including a different
		 * case, gives null.
		 */
		public static VerticalAlignment fromString(String name) {
			VerticalAlignment alignment = null;
			if (TOP.toString().equals(name)) {
				alignment = TOP;
			} else if (MIDDLE.toString().equals(name)) {
				alignment = MIDDLE;
			} else if (BOTTOM.toString().equals(name)) {
				alignment = BOTTOM;
			}

			return alignment;
		}

		@Override
		public String toString() {
			return label;
		}
	}

	/**
	 * Horizontal alignment of the text symbol
	 * 
	 */
	public enum HorizontalAlignment {
		LEFT("left"),
		RIGHT("right"),
		CENTER("center");

		String label;

		private HorizontalAlignment(String label) {
			this.label = label;
		}

		/**
		 * Same exact, case-sensitive label match as VerticalAlignment; unknown or null input gives
		 * null.
		 */
		public static HorizontalAlignment fromString(String name) {
			HorizontalAlignment alignment = null;

			if (LEFT.toString().equals(name)) {
				alignment = LEFT;
			} else if (RIGHT.toString().equals(name)) {
				alignment = RIGHT;
			} else if (CENTER.toString().equals(name)) {
				alignment = CENTER;
			}

			return alignment;
		}

		@Override
		public String toString() {
			return label;
		}
	}

	private int color;

	private TextFont font = new TextFont();

	private HorizontalAlignment horizontalAlignment;

	private String text = null;

	private VerticalAlignment verticalAlignment;

	/**
	 * The font size is set before initialize because initialize copies getSize() into width and
	 * height. In the reverse order they would take the font default of 8.
	 */
	public TextSymbol(int size, String text, int color) {
		super();

		font.setSize(size);

		this.initialize(text, color, HorizontalAlignment.LEFT,
				VerticalAlignment.BOTTOM);

	}

	public TextSymbol(int size, String text, int color,
			HorizontalAlignment halignment, VerticalAlignment valignment) {
		super();

		font.setSize(size);

		this.initialize(text, color, halignment, valignment);

	}

	/**
	 * The font is copied so that setters on the copy do not change the original's font. If copying
	 * fails, the copy falls back to a default font of size 8.
	 */
	public TextSymbol(TextSymbol copy) {
		super(copy);

		try {
			font = copy.font.copy();
		} catch (Exception e) {
			font = new TextFont();
		}

		this.initialize(copy.getText(), copy.getColor(),
				copy.getHorizontalAlignment(), copy.getVerticalAlignment());
	}

	/**
	 * Font properties come from a nested "font" object when present, otherwise from keys on the
	 * symbol node itself. The current color, 0 at this point, is passed as the fallback for
	 * "color". Missing or unrecognised alignments stay null. Width and height follow the font
	 * size. A null node leaves every field at its initial value.
	 */
	public TextSymbol(JsonNode node) {
		super(node);
		if (node != null) {
			JsonNode f = node.get("font");

			if (f != null) {
				font = new TextFont(f);
			} else {
				font = new TextFont(node);
			}

			color = GeometryJsonUtils.getColor(node, "color", color);

			String horizontalAlignmentString = GeometryJsonUtils.getString(
					node, "horizontalAlignment");
			if (horizontalAlignmentString != null) {
				try {
					horizontalAlignment = HorizontalAlignment
							.fromString(horizontalAlignmentString);
				} catch (Exception e) {
				}
			}
			String verticalAlignmentString = GeometryJsonUtils.getString(node,
					"verticalAlignment");
			if (verticalAlignmentString != null) {
				try {
					verticalAlignment = VerticalAlignment
							.fromString(verticalAlignmentString);
				} catch (Exception e) {
				}
			}
			text = GeometryJsonUtils.getString(node, "text");

			setWidth(font.getSize());
			setHeight(font.getSize());
		}
	}

	/**
	 * Only the family is set, so size, width and height all come from the TextFont default of 8.
	 */
	public TextSymbol(String fontFamily, String text, int color) {
		super();

		font.setFamily(fontFamily);

		this.initialize(text, color, HorizontalAlignment.LEFT,
				VerticalAlignment.BOTTOM);
	}

	/**
	 * Width and height take the font size at call time; later setSize calls do not update them.
	 */
	private void initialize(String text, int color, HorizontalAlignment halign,
			VerticalAlignment valign) {
		this.text = text;
		this.color = color;

		this.setWidth(this.getSize());
		this.setHeight(this.getSize());

		this.horizontalAlignment = halign;
		this.verticalAlignment = valign;
	}

	@Override
	public Symbol copy() {
		return new TextSymbol(this);
	}

	/**
	 * Compares the inherited fields first, then color, font, alignments and text. hashCode
	 * combines the same fields, so equal symbols hash alike.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj)) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		TextSymbol other = (TextSymbol) obj;
		if (color != other.color) {
			return false;
		}

		if (font == null) {
			if (other.font != null) {
				return false;
			}
		} else if (!font.equals(other.font)) {
			return false;
		}

		if (horizontalAlignment != other.horizontalAlignment) {
			return false;
		}
		if (text == null) {
			if (other.text != null) {
				return false;
			}
		} else if (!text.equals(other.text)) {
			return false;
		}
		if (verticalAlignment != other.verticalAlignment) {
			return false;
		}
		return true;
	}

	/**
	 * Gets the color of the text.
	 * 
	 * @return the color of the text.
	 */
	public int getColor() {
		return color;
	}

	/**
	 * Gets the font decoration.
	 * 
	 * @return font decoration
	 */
	public FontDecoration getFontDecoration() {
		return this.font.getDecoration();
	}

	/**
	 * Gets font family.
	 * 
	 * @return A name of the font family.
	 */
	public String getFontFamily() {
		return this.font.getFamily();
	}

	/**
	 * Gets the font style.
	 * 
	 * @return font style
	 */
	public FontStyle getFontStyle() {
		return this.font.getStyle();
	}

	/**
	 * Gets the font weight.
	 * 
	 * @return font weight
	 */
	public FontWeight getFontWeight() {
		return this.font.getWeight();
	}

	/**
	 * The horizontal alignment of the text symbol.
	 * 
	 * @return horizontal alignment
	 */
	public HorizontalAlignment getHorizontalAlignment() {
		return horizontalAlignment;
	}

	/**
	 * A size of the font.
	 * 
	 * @return A size of the font.
	 */
	public float getSize() {
		return font.getSize();
	}

	/**
	 * Returns The text displayed in the text symbol.
	 * 
	 * @return The text displayed in the text symbol.
	 */
	public String getText() {
		return text;
	}

	/**
	 * The vertical alignment of the text symbol.
	 * 
	 * @return VerticalAlignment.
	 */
	public VerticalAlignment getVerticalAlignment() {
		return verticalAlignment;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + color;

		result = prime * result + ((font == null) ? 0 : font.hashCode());

		result = prime * result
				+ ((horizontalAlignment == null) ? 0 : horizontalAlignment.hashCode());
		result = prime * result + ((text == null) ? 0 : text.hashCode());
		result = prime * result
				+ ((verticalAlignment == null) ? 0 : verticalAlignment.hashCode());
		return result;
	}

	/**
	 * Sets the color of the text.
	 * 
	 * @param color
	 *            the color of the text.
	 */
	public void setColor(int color) {
		this.color = color;
	}

	/**
	 * Sets font decoration.
	 * 
	 * @param decoration
	 *            font decoration
	 * @return this symbol.
	 */
	public TextSymbol setFontDecoration(FontDecoration decoration) {
		font.setDecoration(decoration);
		return this;
	}

	/**
	 * Sets the font family.
	 * 
	 * @param familyName
	 *            A name of the font family.
	 * 
	 * @return this symbol.
	 */
	public TextSymbol setFontFamily(String familyName) {
		font.setFamily(familyName);
		return this;
	}

	/**
	 * Sets font style
	 * 
	 * @param style
	 *            font style
	 * @return this symbol.
	 */
	public TextSymbol setFontStyle(FontStyle style) {
		font.setStyle(style);
		return this;
	}

	/**
	 * Sets the font weight.
	 * 
	 * @param weight
	 *            font weight
	 * @return this symbol.
	 */
	public TextSymbol setFontWeight(FontWeight weight) {
		font.setWeight(weight);
		return this;
	}

	/**
	 * Sets the horizontal alignment of the text symbol.
	 * 
	 * @param value
	 *            HorizontalAlignment.
	 * 
	 * @return this symbol.
	 */
	public TextSymbol setHorizontalAlignment(HorizontalAlignment value) {
		horizontalAlignment = value;
		return this;
	}

	/**
	 * Sets a size of the font.
	 * 
	 * @param size
	 *            the size of the font.
	 * 
	 * @return this symbol.
	 */
	public TextSymbol setSize(float size) {
		// Changes only the font; width and height keep the value they were given at construction.
		font.setSize(size);
		return this;
	}

	/**
	 * Sets the text displayed in the text symbol.
	 * 
	 * @param text
	 *            the String to set
	 * 
	 * @return this symbol.
	 */
	public TextSymbol setText(String text) {
		this.text = text;
		return this;
	}

	/**
	 * Sets the vertical alignment of the text symbol.
	 * 
	 * @param value
	 *            VerticalAlignment.
	 * 
	 * @return this symbol.
	 */
	public TextSymbol setVerticalAlignment(VerticalAlignment value) {
		verticalAlignment = value;
		return this;
	}

	/**
	 * Null fields are omitted, so a symbol without text or alignments reads back with them null.
	 * The font entry comes from TextFont.toJson and is omitted when that is empty, as it is when
	 * the size is not positive.
	 */
	@Override
	public String toJson() throws IOException {
		StringWriter writer = new StringWriter();
		JsonGenerator g = GeometryJsonUtils.createGenerator(writer);

		g.writeStartObject();
		super.writeJsonFields(g);

		GeometryJsonUtils.writeNonEmptyString(g, "type", TYPE);
		GeometryJsonUtils.writeFloat(g, "xoffset", offsetX);
		GeometryJsonUtils.writeFloat(g, "yoffset", offsetY);

		String fontJson = font.toJson();
		if (fontJson != null && fontJson.length() > 0) {
			g.writeFieldName("font");
			g.writeRawValue(fontJson);
		}

		if (text != null) {
			GeometryJsonUtils.writeNonEmptyString(g, "text", text);
		}

		GeometryJsonUtils.writeColor(g, "color", color);

		if (verticalAlignment != null) {
			GeometryJsonUtils.writeNonEmptyString(g, "verticalAlignment",
					verticalAlignment.toString());
		}

		if (horizontalAlignment != null) {
			GeometryJsonUtils.writeNonEmptyString(g, "horizontalAlignment",
					horizontalAlignment.toString());
		}

		g.writeEndObject();
		g.close();

		return writer.toString();
	}
}
