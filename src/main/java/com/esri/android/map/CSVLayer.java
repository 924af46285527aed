package com.esri.android.map;

import android.util.Log;

import com.esri.android.map.ags.ArcGISFeatureLayer;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.io.handler.HttpRequestHelper;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.map.Field;
import com.esri.core.map.GraphicsUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * CSVLayer is a type of FeatureLayer to render the points in a delimited text file (*.csv).
 * The CSVLayer supports reading local or remote CSV file which is formated as following:
 * The first record holds the names of the fields which are delimited by the field delimiter;
 * Following records comprise of the values of the field.
 * Double quotation marks appear around text fields but not around numeric fields;
 * The location of the point is defined by the value of latitude field and longitude field;
 * The delimiter of the column could be any one of commonly used delimiters in CSV file;
 *
 * The following is an example of the content in the CSV file.
 *  "Longitude","Latitude","Interstate","Highway","Road"
 *  9.1282,45.2346,"","SR 98","Federal Hwy"
 *  83.1384,40.0328,"","US 42",""
 *  -73.9117,40.4315,"I 95","Gowanus Expwy","Belt Pkwy"
 */
class CSVLayer extends ArcGISFeatureLayer {

  // The entire extent of the CSV layer
  final Envelope fullExtent2 = new Envelope();

  final CSVLayer.CSVConfig config = new CSVLayer.CSVConfig();
  boolean isLocalFile = false;
  File cacheFile;

  /**
   * The constructor to construct the <code>CSVLayer</code> instance.
   *
   * @param url
   * 		The address of the CSV file.
   * @param config
   * 		The instance of <code>CSVLayer.CSVConfig</code> which defines various properties
   * 		of CSV file including the url, longitude, latitude and delimiter config.
   * @param initAsynch
   *		True to initialize the layer asynchronously, false otherwise.
   */
  @SuppressWarnings({ "unused", "unchecked", "rawtypes" })
  public CSVLayer(String url, CSVLayer.CSVConfig config, boolean initAsynch) {
    super(url, null, null, null, false);
    if (null != config) {
      this.config.url = config.url;
      this.config.latitudeField = config.latitudeField;
      this.config.longitudeField = config.longitudeField;
      this.config.columnDelimiter = config.columnDelimiter;
      if (initAsynch) {
        ((Layer) this).initializeAsync();
      }
    } else {
      Log.e("ArcGIS", "Failed to initialize the ArcGISFeatureLayer. CSVConfig instance is null");
      changeStatus(OnStatusChangedListener.STATUS.fromInt(-1004));
    }
  }

  private String[] parseCsvLine(String csvLine, Pattern p) {
    Matcher m = p.matcher(csvLine);
    List<String> lineFields = new ArrayList<String>();
    while (m.find()) {
      String tmp1 = null;
      if (null != m.group(1))
        tmp1 = m.group(1);
      else if (null != m.group(3))
        tmp1 = m.group(3);
      else
        tmp1 = m.group(2);

      if (tmp1.contains("\"\""))
        tmp1 = tmp1.replace("\"\"", "\""); // unescape escaped quotes;
      lineFields.add(tmp1);
    }
    return (String[]) lineFields.toArray(new String[1]);
  }

  @SuppressWarnings("rawtypes")
  private void downloadToTempFile(String url) throws Exception {
    if (null != url) {
      FileOutputStream outStream = null;
      InputStream inStream = null;
      try {
        cacheFile = File.createTempFile("csv", null);
        outStream = new FileOutputStream(cacheFile);
        inStream = HttpRequestHelper.executeGet(url, new ArrayList(), null).getEntity().getContent();
        byte[] buf = new byte[4096];
        int len;
        while ((len = inStream.read(buf)) >= 0) {
          outStream.write(buf, 0, len);
        }
        outStream.flush();
      } finally {
        if (inStream != null) {
          try {
            inStream.close();
          } catch (IOException e) {
            Log.w("ArcGIS", "Failed to close input stream", e);
          }
        }
        if (outStream != null) {
          try {
            outStream.close();
          } catch (IOException e) {
            Log.w("ArcGIS", "Failed to close output stream", e);
          }
        }
      }
    }
  }

  void parseCsvFile(File file, Field[] fields, String latitudeField, String longitudeField, String delimiter,
                    RecordBatcher batcher, boolean deleteAfterParsing) {

    // A field is matched either as a quoted value followed by the delimiter, as a quoted value
    // at the end of the line, or as an unquoted value between delimiters.
    // Escaped double quotes ("") inside a field are unescaped in parseCsvLine.
    if (!delimiter.equals("\t")) {
      delimiter = delimiter.trim();
    }
    delimiter = Pattern.quote(delimiter);

    final String PATTERNDELIMITER = "(?:\\s*\")(.*?)(?:\"";  // match quoted field
    final String PATTERNDELIMITER_THEN =  ")|(?:\\s*\")(.*?)(?:\"$)|(?<="; // match last quoted field
    final String PATTERNDELIMITEREND = "|^)(?:\\s*)([^";
    final String PATTERNDELIMITEREND1 = "]*)(?:";
    final String PATTERNDELIMITEREND2 = "|$)";

    String patternString = PATTERNDELIMITER + delimiter + PATTERNDELIMITER_THEN + delimiter + PATTERNDELIMITEREND
        + delimiter + PATTERNDELIMITEREND1 + delimiter + PATTERNDELIMITEREND2;

    // For each record in the CSV file, construct the Graphic object and
    // add the object to the Graphicslayer
    BufferedReader br = null;

    String[] propertyNames = null;
    String[] propertyValues;
    final String LogTag = "ArcGIS";

    List<Map<String,Object>> attributesList = new ArrayList<Map<String,Object>>();
    List<Point> locations = new ArrayList<Point>();

    try {

        int fieldLength = -1;
        boolean isFirstRecord = true;
        Pattern p = Pattern.compile(patternString, Pattern.DOTALL);
        FileInputStream fis = new FileInputStream(file);

        StringBuilder sb = new StringBuilder();
        String oneLine = null;
        int doubleQCount = 0;
        int batchSize = -1;
        if (null != batcher && batcher.getBatchSize() > 0)
          batchSize = batcher.getBatchSize();

        InputStreamReader isr = new InputStreamReader(fis);
        br = new BufferedReader(isr, 8192);
        while ((oneLine = br.readLine()) != null) {

          sb.append(oneLine);
          int index = 0;
          while ((index = oneLine.indexOf('"', index)) >= 0) {
            doubleQCount++;
            index++;
          }
          // A record continues on the next line while a quoted field is still open
          if (doubleQCount % 2 == 1) {
            sb.append('\n');
            continue;
          }

          oneLine = sb.toString();
          sb = new StringBuilder();

          if (oneLine == null)
            continue;

          if (oneLine.trim().equals(""))
            continue;

          if (isFirstRecord) {
            propertyNames = parseCsvLine(oneLine, p);
            isFirstRecord = false;
            fieldLength = propertyNames.length;
          } else if ((null == propertyNames) || (fieldLength <= 0)) {
            continue; // ignore record unless the first line is a header (and fieldLength > 0)
          } else {
            propertyValues = parseCsvLine(oneLine, p);
            if (propertyValues.length != fieldLength) {
              Log.w(LogTag, "The record in CSV file has incorrect number of fields");
              continue;
            }

            final Map<String, Object> attributes = new HashMap<String, Object>();

            double xPos = Double.NaN, yPos = Double.NaN; // longitude and latitude
            Object attrVal;
            for (int i = 0; i < fieldLength; i++) {
              String strValue = propertyValues[i];
              String coloumnName = propertyNames[i];
              try {
                attrVal = GraphicsUtil.convertStringFieldValue(strValue, coloumnName, fields);
              } catch (NumberFormatException nfe) {  // log error but continue
                Log.w(LogTag, "Failed to parse the property of one CSV record", nfe);
                continue;
              }
              try {
                if (attrVal != null) {
                  if (coloumnName.equals(latitudeField)) {
                    yPos = (Double) attrVal;
                  } else if (coloumnName.equals(longitudeField)) {
                    xPos = (Double) attrVal;
                  }
                  attributes.put(coloumnName, attrVal);
                }
              } catch (ClassCastException cce) {  // invalid latitude or longitude -- exit loop
                Log.w(LogTag, "Failed to parse latiude/longitude of one CSV record", cce);
                break;
              }
            }
            if (!Double.isNaN(xPos) && !Double.isNaN(yPos)) {
              locations.add(new Point(xPos, yPos));
              attributesList.add(attributes);

              if (null != batcher && batchSize > 0 && attributesList.size() == batchSize) {

                batcher.addGraphics(locations, attributesList);

                // reset batcher data
                attributesList = new ArrayList<Map<String,Object>>();
                locations = new ArrayList<Point>();
              }
            }
          } // big else
          doubleQCount = 0;
        } // end of while
    } catch (Exception e) {
      Log.e(LogTag, "Failed to parse the CSV file", e);
    } finally {
      if (br != null) {
        try {
          br.close();
        } catch (IOException e1) {
          Log.w(LogTag, "Failed to close the input stream!");
        }
      }
      if (deleteAfterParsing) {
        file.delete();
      }
    }
    if (batcher != null) {
      batcher.addGraphics(locations, attributesList);
    }
  }

  @Override
  public Envelope getFullExtent(){
    Envelope fullExtent = super.getFullExtent();
    if (fullExtent != null) {
      if (!fullExtent2.contains(fullExtent)) {
        fullExtent2.merge(fullExtent);
      }
    }
    return fullExtent2;
  }

  @SuppressWarnings("unused")
  @Override
  protected void initLayer() {
    try {
      // Make sure input params are correct.
      if ((config.url == null) || (config.url.trim().equals("")) || (config.latitudeField == null)
          || (config.latitudeField.trim().equals("")) || (config.longitudeField == null)
          || (config.longitudeField.trim().equals("")) || (config.columnDelimiter == null)
          || (!config.columnDelimiter.equals("\t") && config.columnDelimiter.trim().equals(""))) {
        Log.w("ArcGIS", "Some property in CSVConfig object is missing! The CSV records will not be rendered!");
        throw new IllegalArgumentException("CSV Configuration parameter is mssing.");
      }

      URI url = null;
      url = new URI(config.url);
      String scheme = url.getScheme();

      setDefaultSpatialReference(SpatialReference.create(SpatialReference.WKID_WGS84));
      if (scheme.equals("file")) {
        cacheFile = new File(url);
        isLocalFile = true;
      } else
      if (scheme.equals("http") || scheme.equals("https")) {
        downloadToTempFile(config.url);
        isLocalFile = false;
      } else {
        throw new UnsupportedOperationException("The CSV file scheme " + scheme + " is not supported!");
      }
    } catch (InterruptedException e) {
      Log.i("ArcGIS", "The operation is cancelled.");
    } catch (Exception e) {
      Log.e("ArcGIS", "Failed to initialize the CSV Layer.", e);
      if (e instanceof EsriSecurityException)
        changeStatus(OnStatusChangedListener.STATUS.fromInt(((EsriSecurityException) e).getCode()));
      else
        changeStatus(OnStatusChangedListener.STATUS.fromInt(-1004));
    }
    super.initLayer();
  }

  @Override
  protected void initialUpdate() {
    super.initialUpdate();
    getPoolExecutor().submit(new CsvParseTask(this));
  }
/**
 * Configuration of CSVLayer.
 */
public static class CSVConfig {
  public String url = null;
  public String latitudeField = null;
  public String longitudeField = null;
  public String columnDelimiter = null;
}
}
