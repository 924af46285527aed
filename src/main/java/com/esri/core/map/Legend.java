package com.esri.core.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * Legend for one symbol or image.
 * 
 *
 */
public class Legend {

  /**
   * Symbol image.
   */
  Bitmap image;

  /**
   * The URL of the symbol image if available.
   */
  String url;

  /**
   * The content type of the image.
   */
  String contentType;

  /**
   * Symbol label.
   */
  String label;
  
  /**
   * Legend title.
   */
  String title;

  /**
   * Coded label values.
   */
  ArrayList<String> values = new ArrayList<String>();

  /**
   * values starts empty and every other field starts null. fromJson fills them in.
   */
  public Legend() {

  }

  /**
   * Creates a legend item with the given image and label.
   * 
   * @param image
   *          The image of the symbol.
   * @param label
   *          The label of the symbol.
   */
  public Legend(Bitmap image, String label) {
    super();
    this.image = image;
    this.label = label;
  }

/**
 * Returns a Legend from a json document.
 * @param jsonParser A Jackson JsonParser.
 * @return A Legend element, or null if the current token is not an object start.
 * @throws JsonParseException when JSON parsing fails
 */
  public static Legend fromJson(JsonParser jsonParser) throws JsonParseException, IOException {
    if (!GeometryJsonUtils.isStartObject(jsonParser)) {
      return null;
    }

    final BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
	bitmapOptions.inPurgeable = true; // Tell to gc that whether it needs free
										// memory, the Bitmap can be cleared

    Legend legend = new Legend();
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String key = jsonParser.getCurrentName();
      jsonParser.nextToken();// move to the value or object start

      if ("label".equals(key)) {
        legend.label = jsonParser.getText();
      } else if ("url".equals(key)) {
        legend.url = jsonParser.getText();
      } else if ("imageData".equals(key)) {
		// When no bytes come back, image stays null. BitmapFactory.decodeByteArray also returns
		// null for data it cannot decode.
		byte[] raw = jsonParser.getBinaryValue();
		if (raw != null) {
			legend.image = BitmapFactory.decodeByteArray(raw, 0, raw.length, bitmapOptions);
        }
      } else if ("contentType".equals(key)) {
        legend.contentType = jsonParser.getText();
      } else if ("values".equals(key)) {
        // values is filled only when the value is an array. Any other form adds nothing.
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          while(jsonParser.nextToken()!= JsonToken.END_ARRAY){
            // Elements are added in order, and duplicates are kept.
            legend.values.add(jsonParser.getText());
          }
        }
      } else {
        jsonParser.skipChildren();
      }
    }

    return legend;
  }

  /**
   * Gets the content type of image.
   * @return The content type of image.
   */
  public String getContentType() {
    return contentType;
  }

  /**
   * The Bitmap of this Legend.
   * @return The Bitmap of this Legend.
   */
  public Bitmap getImage() {
    return image;
  }

  /**
   * The label for this symbol.
   * @return Label for this symbol.
   */
  public String getLabel() {
    return label;
  }

  /**
   * Gets the values for this Legend.
   * @return values the values for this Legend.
   */
  public List<String> getValues() {
    // Returns the live list, so changes made by the caller affect this legend.
    return values;
  }
}
