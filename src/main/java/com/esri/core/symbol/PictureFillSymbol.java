package com.esri.core.symbol;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.webkit.URLUtil;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

/**
 * A type of Symbol class that fills a polygon with the contents of a Bitmap or
 * bitmap that refers to a URL.
 */
public final class PictureFillSymbol extends FillSymbol {

	/**
	 * Creates a PictureFillSymbol with the specified drawable.
	 * 
	 * @param drawable
	 *            The drawable.
	 */
	public PictureFillSymbol(Drawable drawable) {
		this.drawable = drawable;
		// Opaque white replaces FillSymbol's transparent default for drawable-built symbols.
		color = Color.argb(255, 255, 255, 255);
	}

	/**
	 * Creates a PictureFillSymbol with the specified drawable and outline.
	 * 
	 * @param drawable
	 *            The drawable
	 * @param outline
	 *            The line symbol used to draw the edges.
	 */
	public PictureFillSymbol(Drawable drawable, SimpleLineSymbol outline) {
		this(drawable);
		// The given outline instance is stored directly. The copy constructor copies it instead.
		super.outline = outline;
	}

	public PictureFillSymbol(PictureFillSymbol pictureFillSymbol) {
		// url and contentType are carried over, so a url-based copy keeps its picture reference.
		this.url = pictureFillSymbol.url;
		this.contentType = pictureFillSymbol.contentType;
		this.color = pictureFillSymbol.color;
		this.width = pictureFillSymbol.width;
		this.height = pictureFillSymbol.height;
		this.offsetX = pictureFillSymbol.offsetX;
		this.offsetY = pictureFillSymbol.offsetY;
		// The drawable instance is shared with the source symbol, not duplicated.
		this.drawable = pictureFillSymbol.getDrawable();
		if (pictureFillSymbol.outline != null) {
			this.outline = (LineSymbol) pictureFillSymbol.getOutline().copy();
		} else {
			this.outline = null;
		}
	}

	public PictureFillSymbol(JsonNode json)
	{
		super(json);
		// Each value is truncated to int before being stored, so 12.7 becomes 12. A missing key
		// gives 0.
		setWidth((int) GeometryJsonUtils.getFloat(json, WIDTH_KEY, 0));
		setHeight((int) GeometryJsonUtils.getFloat(json, HEIGHT_KEY, 0));
		setOffsetX((int) GeometryJsonUtils.getFloat(json, XOFFSET_KEY, 0));
		setOffsetY((int) GeometryJsonUtils.getFloat(json, YOFFSET_KEY, 0));
		this.url = GeometryJsonUtils.getString(json, URL_KEY);
		// Only a url that URLUtil.isValidUrl accepts is kept. Any other value becomes null, so it
		// is neither loaded nor written back.
		this.url = URLUtil.isValidUrl(this.url) ? this.url : null;
		drawable = null;
		try {
			byte[] raw = null;
			raw = GeometryJsonUtils.getBytes(json, IMAGE_DATA_KEY);
			if (raw != null)
			{
				// Embedded base64 image data takes precedence. The url is loaded only when no
				// drawable came from it.
				byte[] decoded = Base64.decode(raw, Base64.DEFAULT);
				// the stream name falls back to a unique one when there is no url
				String name = this.url == null ? "PFS" + System.nanoTime() : this.url;
				ByteArrayInputStream bais = new ByteArrayInputStream(decoded);
				drawable = Drawable.createFromStream(bais, name);
				bais.close();
			}
			if ((this.url != null) && (drawable == null)) {
				try {
					loadUrl(this.url);
				} catch (MalformedURLException e) {
					if (drawable == null) {
						throw e;
					}
				}
			}
			// Skipped if an earlier step threw.
			contentType = GeometryJsonUtils.getString(json, CONTENT_TYPE_KEY);
		} catch (Exception e1) {
			// Any failure is printed and swallowed. The symbol is still built, possibly with a
			// null drawable.
			e1.printStackTrace();
		}
	}

	/**
	 * Gets the drawable used as the fill.
	 * 
	 * @return The drawable used as the fill
	 */
	public Drawable getDrawable() {
		return drawable;
	}

	/**
	 * Gets the height of the symbol.
	 * 
	 * @return The height
	 */
	public float getHeight() {
		return height;
	}

	/**
	 * Gets the offset of the symbol in the x direction.
	 * 
	 * @return The offsetX
	 */
	public float getOffsetX() {
		return offsetX;
	}

	/**
	 * Gets the offset of the symbol in the y direction.
	 * 
	 * @return The offsetY
	 */
	public float getOffsetY() {
		return offsetY;
	}

	/**
	 * Gets the width of the symbol.
	 * 
	 * @return The width
	 */
	public float getWidth() {
		return width;
	}

	void setHeight(float h) {
		height = h;

	}

	/**
	 * Sets the offset of the symbol in the X direction.
	 * 
	 * @param f
	 *            The x offset
	 * @return This PictureFillSymbol object.
	 */
	public PictureFillSymbol setOffsetX(float f) {
		offsetX = f;
		return this;
	}

	/**
	 * Sets the offset of the symbol in the Y direction.
	 * 
	 * @param f
	 *            The y offset
	 * @return This PictureFillSymbol object.
	 */
	public PictureFillSymbol setOffsetY(float f) {
		offsetY = f;
		return this;
	}

	/**
	 * Specifies the width and height of the fill symbol.
	 * 
	 * @param intWidth
	 *            the width.
	 * 
	 * @param intHeight
	 *            The height.
	 * 
	 * @return This PictureFillSymbol object.
	 */
	public PictureFillSymbol setSize(int intWidth, int intHeight) {
		// The only public way to set the size. The int values are stored as floats.
		this.setWidth(intWidth);
		this.setHeight(intHeight);
		return this;
	}

	void setWidth(float w) {
		width = w;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.esri.core.symbol.Symbol#copy()
	 */
	@Override
	public Symbol copy() {
		return new PictureFillSymbol(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.esri.core.symbol.Symbol#toJson()
	 */
	@Override
	public String toJson() throws IOException {
		StringWriter writer = new StringWriter();

		JsonGenerator jgen = GeometryJsonUtils.createGenerator(writer);

		jgen.writeStartObject();

		jgen.writeStringField("type", TYPE);

		// A non-empty url takes precedence, and no image data is written in that case. With
		// neither a url nor a drawable, only sizes, offsets, color and outline are written.
		if ((url != null) && (url.length() != 0)) {
			jgen.writeStringField(CONTENT_TYPE_KEY, contentType);
			jgen.writeStringField(URL_KEY, url);
		} else if (drawable != null)
			if (drawable instanceof BitmapDrawable)
			{
				BitmapDrawable bmpDrawable = (BitmapDrawable)drawable;
				writeBitmap(jgen, bmpDrawable);
			} else
			{
				// Non-bitmap drawables are rasterized at width by height. A width or height of 0
				// falls back to the drawable's intrinsic size.
				writeBitmap(jgen, toBitmapDrawable());
			}
		GeometryJsonUtils.writeFloat(jgen, WIDTH_KEY, width);
		GeometryJsonUtils.writeFloat(jgen, HEIGHT_KEY, height);
		GeometryJsonUtils.writeFloat(jgen, XOFFSET_KEY, offsetX);
		GeometryJsonUtils.writeFloat(jgen, YOFFSET_KEY, offsetY);
		// The fill color and outline are appended after the picture fields.
		super.writeJsonFields(jgen);
		jgen.writeEndObject();
		jgen.close();

		return writer.toString();
	}

	private final BitmapDrawable toBitmapDrawable()
	{
		if (drawable != null)
		{
			int w = getWidth() > 0 ? (int) getWidth() : drawable.getIntrinsicWidth();
			int h = getHeight() > 0 ? (int) getHeight() : drawable.getIntrinsicHeight();
			Bitmap mFillBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(mFillBitmap);
			drawable.setBounds(0, 0, w, h);
			drawable.draw(canvas);
			return new BitmapDrawable(mFillBitmap);
		}
		return null;
	}
	
	private void loadUrl(String url) throws IOException {
		if (url != null) {
			URL u = new URL(url);
			// The drawable is replaced only if the stream opens. Any IOException reaches the
			// constructor's catch.
			InputStream in = u.openStream();
			try {
				drawable = Drawable.createFromStream(in, u.getFile());
			} finally {
				in.close();
			}
		}
	}

	static void writeBitmap(JsonGenerator jgen, BitmapDrawable bitmapDrawable) {

		try {
			if (bitmapDrawable != null) {
				Bitmap bitmap = bitmapDrawable.getBitmap();
				if (bitmap != null) {
					ByteArrayOutputStream os = new ByteArrayOutputStream();
					// PNG is lossless, so the quality value 70 does not affect the output.
					bitmap.compress(Bitmap.CompressFormat.PNG, 70, os);
					os.flush();
					GeometryJsonUtils.writeBinary(jgen, IMAGE_DATA_KEY,
							os.toByteArray());
					GeometryJsonUtils.writeNonEmptyString(jgen,
							CONTENT_TYPE_KEY, "image/png");
					os.close();
				}
			}
		} catch (Throwable ex) {
			// Checked exceptions from compress, flush or writing reach the caller unwrapped.
			throw sneakyThrow(ex);
		}

	}

	// rethrows any throwable, checked ones included, without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private static final long serialVersionUID = 1L;
	private Drawable drawable;
	private String url;
	private String contentType;

	private float width;
	private float height;

	private float offsetX;
	private float offsetY;

	private static final String URL_KEY = "url";
	private static final String HEIGHT_KEY = "height";
	private static final String WIDTH_KEY = "width";
	private static final String XOFFSET_KEY = "xoffset";
	private static final String YOFFSET_KEY = "yoffset";
	private static final String CONTENT_TYPE_KEY = "contentType";
	private static final String IMAGE_DATA_KEY = "imageData";

	/** The type string for PictureFillSymbol, "esriPFS". */
	public static final String TYPE = "esriPFS";

}
