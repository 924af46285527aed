/*
 * Builds a WmsServiceInfo from a WMS capabilities document streamed through SAX. startDocument
 * creates the result. startElement and endElement maintain elementPath for accepted-namespace
 * elements and layerStack for open Layer elements. While a layer is open, element and text events
 * go to that WmsLayer. Outside layers, the root supplies the version, Service children supply
 * name, title and abstract, and anything under GetMap or Map supplies the map URL and formats.
 * endDocument takes bounds from the last top-level layer and then sets spatial references and
 * extents through its subtree.
 */
package com.esri.core.internal.tasks.xml.wms;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.xml.XmlHandler;

import java.util.List;
import java.util.Stack;

import org.xml.sax.Attributes;

public class WmsCapabilitiesHandler extends XmlHandler {
  private static final long serialVersionUID = 1L;

  public static final String WMS_NAMESPACE = "http://www.opengis.net/wms";
  public static final String XLINK_NAMESPACE = "http://www.w3.org/1999/xlink";

  /**
   * Created in startDocument, so getResult returns null before parsing starts.
   */
  private WmsServiceInfo result = null;
  /**
   * Unlike the inherited elementStack, this holds only accepted-namespace elements; push and pop
   * use the same isWmsNamespace test, so the two stay paired.
   */
  private Stack<String> elementPath = new Stack<String>();
  private Stack<WmsLayer> layerStack = new Stack<WmsLayer>();
  /**
   * Counts open Layer elements. A layer started at depth 0 goes into the result; deeper ones go
   * only to their parent. For <Layer A><Layer B/></Layer>, the result lists A and A's children
   * hold B.
   */
  private int layerDepth = 0;
  /**
   * Non-null between a Format start and its end outside any layer.
   */
  private TextForwarder formatCollector = null;

  // Determines the spatial reference and extent of a layer and all of its
  // descendants, matched against the CRS codes of the given layer.
  private void assignSpatialReferences(WmsLayer layer) {
    if (layer == null || layer.getCrsCodes() == null || layer.getCrsCodes().size() == 0) {
      return;
    }
    // Use a depth first search of the tree to determine Spatial Reference for layers
    Stack<WmsLayer> toSearch = new Stack<WmsLayer>();
    toSearch.push(layer);
    while (!toSearch.isEmpty()) {
      WmsLayer searchLayer = toSearch.pop();
      // Each layer in the subtree is matched against the starting layer's codes, not its own.
      // isChild is false, so a layer without bounds of its own borrows none from its children.
      WmsBounds bound = findBounds(layer.getCrsCodes(), searchLayer, false, result.getVersion());
      if (bound != null) {
        String boundCode = bound.getCrs();
        if (boundCode != null) {
          int SRID = WmsBounds.getWkid(boundCode);
          // A WKID of -1 skips the spatial reference, but the extent below is still set.
          if (SRID != -1) {
            searchLayer.setSpatialReference(SpatialReference.create(SRID));
          }
          if (WmsBounds.needsAxisFlip(result.getVersion(), boundCode)) {
            searchLayer.setExtent(WmsBounds.flipAxes(bound.getEnvelope()));
          } else {
            searchLayer.setExtent(bound.getEnvelope());
          }

        }
      }
      // Children are popped in reverse order. Each layer is handled on its own, so the visiting
      // order does not change the outcome.
      if (searchLayer.getChildLayers() != null && searchLayer.getChildLayers().size() > 0) {
        for (WmsLayer thisLayer : searchLayer.getChildLayers()) {
          toSearch.push(thisLayer);
        }
      }
    }
  }

  private void appendCode(Attributes attributes) {
    // Private, so XmlHandler keeps calling its own appendCode. A missing or blank version leaves
    // the stored one unchanged.
    String[] values = getAttributes(attributes, "version", "updateSequence");
    if (values[0] != null && values[0].trim().length() > 0) {
      result.setVersion(values[0]);
    }
  }

  private void readOnlineResource(Attributes attributes) {
    String value = getAttribute(attributes, "xlink:href");
    if (value == null)
      value = getAttribute(attributes, "href");
    if (value != null && value.trim().length() > 0) {
      String link = value.trim();
      // contains scans the whole path, so an OnlineResource at any depth below GetMap or Map
      // counts, for example Request/GetMap/DCPType/HTTP/Get/OnlineResource. The last one read
      // wins.
      if (elementPath.contains("GetMap") || elementPath.contains("Map")) {
         result.setMapUrl(link);
      }
    }
  }

  private boolean isWmsNamespace(String uri) {
    // An empty uri also passes, which covers documents parsed without namespace processing.
    return WMS_NAMESPACE.equals(uri) || "".equals(uri)
        || XLINK_NAMESPACE.equals(uri);
  }

  private void readGetUrl(Attributes attributes) {
    // Same rule as readOnlineResource, but the URL comes from an onlineResource attribute on the
    // Get element.
    String value = getAttribute(attributes, "onlineResource");
    if (value != null && value.trim().length() > 0) {
      String link = value.trim();
      if (elementPath.contains("GetMap") || elementPath.contains("Map")) {
         result.setMapUrl(link);
      }
    }
  }

  private void readName(String name) {
    // Taken only under Service; empty strings are dropped so whitespace chunks do not overwrite a
    // value.
    if (name != null && name.length() > 0
        && elementPath.contains("Service")) {
       result.setName(name);
    }
  }

  private void readTitle(String title) {
    if (title != null && title.length() > 0
        && elementPath.contains("Service")) {
       result.setTitle(title);
    }
  }

  private void readAbstract(String _abstract) {
    if (_abstract != null && _abstract.length() > 0
        && elementPath.contains("Service")) {
       result.setAbstract(_abstract);
    }
  }

  public WmsServiceInfo getResult() {
    return result;
  }

  // Picks the bounds of a layer for the given CRS codes. Web Mercator codes
  // use the layer's first matching bounding box or its geographic bounds
  // projected to 102100; otherwise the first bounding box or the geographic
  // bounds are used. When isChild is set and the layer has no bounds of its
  // own, its child layers are searched.
  WmsBounds findBounds(List<String> srs, WmsLayer layer,
      boolean isChild, String wmsVersion) {
    // This local shadows the result field inside this method.
    WmsBounds result = null;
    List<WmsBounds> bounds = layer.getBoundingBoxes();
    if (srs != null && srs.size() > 0) {
      if (srs.contains(WmsBounds.WEB_MERCATOR_CRS)
          || srs.contains(WmsBounds.WEB_MERCATOR_ALT_CRS)) {
        // First check the bounding box for a match.
        if (bounds != null && bounds.size() > 0) {
          for (WmsBounds thisBox : bounds) {
            if (thisBox.getCrs().equals(
                WmsBounds.WEB_MERCATOR_CRS)
                || thisBox.getCrs().equals(
                    WmsBounds.WEB_MERCATOR_ALT_CRS)) {
              result = thisBox;
              break;
            }
          }
          // When no box uses a Web Mercator code, the first box is returned whatever its CRS.
          if (result == null) {
            result = bounds.get(0);
          }

        } else if (layer.getExGeographicBoundingBox() != null) {
          // Geographic bounds are projected from 4326 to 102100. The CRS is the primary Web
          // Mercator code when srs lists it, else the alternate.
          result = new WmsBounds();
          result.setCrs(srs.contains(WmsBounds.WEB_MERCATOR_CRS) ? WmsBounds.WEB_MERCATOR_CRS
              : WmsBounds.WEB_MERCATOR_ALT_CRS);
          result.setEnvelope((Envelope) GeometryEngine.project(layer.getExGeographicBoundingBox()
              .getEnvelope(),
              SpatialReference
                  .create(4326),
              SpatialReference
                  .create(102100)));
        } else if (layer.getLatLonBoundingBox() != null) {
          result = new WmsBounds();
          result.setCrs(srs.contains(WmsBounds.WEB_MERCATOR_CRS) ? WmsBounds.WEB_MERCATOR_CRS
              : WmsBounds.WEB_MERCATOR_ALT_CRS);
          result.setEnvelope((Envelope) GeometryEngine.project(layer.getLatLonBoundingBox()
              .getEnvelope(),
              SpatialReference
                  .create(4326),
              SpatialReference
                  .create(102100)));
        } else if (isChild) {
          // Children are tried in order and the first non-null result wins; passing true lets the
          // search reach the whole subtree.
          if (layer.getChildLayers() != null && layer.getChildLayers().size() > 0) {
            for (WmsLayer child : layer.getChildLayers()) {
              result = findBounds(srs, child, true, wmsVersion);
              if (result != null) {
                break;
              }
            }
          }
        }
      } else {
        if (bounds != null && bounds.size() > 0) {
          // Outside Web Mercator, the first box is taken without checking its CRS against srs.
          result = bounds.get(0);
        } else if (layer.getExGeographicBoundingBox() != null) {
          if (srs.contains(WmsBounds.WGS84_CRS) || srs
              .contains(WmsBounds.WGS84_ALT_CRS)) {
            result = new WmsBounds();
            result.setCrs(srs.contains(WmsBounds.WGS84_CRS) ? WmsBounds.WGS84_CRS
                : WmsBounds.WGS84_ALT_CRS);
            // With the primary WGS84 code the envelope is used as is; with only the alternate code
            // it is axis-flipped when wmsVersion is "1.3.0".
            result.setEnvelope(srs.contains(WmsBounds.WGS84_CRS) ? layer.getExGeographicBoundingBox()
                .getEnvelope()
                : (wmsVersion.equals("1.3.0") ? WmsBounds
                .flipAxes(layer.getExGeographicBoundingBox().getEnvelope())
                : layer.getExGeographicBoundingBox().getEnvelope()));
          }
        } else if (layer.getLatLonBoundingBox() != null) {
          // Same rules as the branch above, applied to LatLonBoundingBox.
          if (srs.contains(WmsBounds.WGS84_CRS) || srs
              .contains(WmsBounds.WGS84_ALT_CRS)) {
            result = new WmsBounds();
            result.setCrs(srs.contains(WmsBounds.WGS84_CRS) ? WmsBounds.WGS84_CRS
                : WmsBounds.WGS84_ALT_CRS);
            result.setEnvelope(srs.contains(WmsBounds.WGS84_CRS) ? layer.getLatLonBoundingBox()
                .getEnvelope()
                : (wmsVersion.equals("1.3.0") ? WmsBounds
                .flipAxes(layer.getLatLonBoundingBox().getEnvelope())
                : layer.getLatLonBoundingBox().getEnvelope()));
          }
        } else if (isChild) {
          if (layer.getChildLayers() != null && layer.getChildLayers().size() > 0) {

            // Look at the child layers for bounds that could be used.
            for (WmsLayer child : layer.getChildLayers()) {
              result = findBounds(srs, child, true, wmsVersion);
              if (result != null) {
                break;
              }
            }
          }
        }
      }
    }
    return result;
  }

  void appendText(String value) {
    // Package-private, so XmlHandler's private appendText is not replaced. Formats of other
    // requests, such as GetFeatureInfo, are ignored.
    if (value != null && value.length() > 0
        && (elementPath.contains("GetMap") || elementPath.contains("Map"))) {
       result.addFormat(value);
    }
  }

  @Override
  public void characters(char[] ch, int start, int length) {
    super.characters(ch, start, length);
    String str = new String(ch, start, length).trim();
    // Outside layers, trimmed text is routed by the innermost accepted element. Inside a layer,
    // the untrimmed characters go to the current WmsLayer.
    if (layerStack.isEmpty()) {
      if (!elementPath.isEmpty()) {
        String element = elementPath.lastElement();
        if (element.equals("Format")) {
          appendText(str);
        } else if (element.equals("Name")) {
          readName(str);
        } else if (element.equals("Title")) {
          readTitle(str);
        } else if (element.equals("Abstract")) {
          readAbstract(str);
        }
      }
    } else {
      layerStack.lastElement().appendCharacters(ch, start, length);
    }
  }

  @Override
  public void endDocument() {
    List<WmsLayer> rootLayers = result.getLayers();
    // Needs at least one top-level Layer: with none, get(-1) throws IndexOutOfBoundsException.
    WmsLayer root = rootLayers.get(rootLayers.size() - 1);
    // isChild true lets the root borrow bounds from its first descendant that has some. Null CRS
    // codes give null bounds.
    result.setBounds(findBounds(root.getCrsCodes(), root, true,
        result.getVersion()));
    assignSpatialReferences(root);
  }

  @Override
  public void endElement(String uri, String localName, String qName) {
    // The inherited call may throw for a closing ServiceExceptionReport before any WMS state
    // changes.
    super.endElement(uri, localName, qName);
    if (isWmsNamespace(uri)) {
      String element = elementPath.pop();
      // After a Layer closes, events go to the enclosing layer or, at depth 0, back to
      // service-level handling.
      if ("Layer".equals(element)) {
        layerStack.pop();
        --layerDepth;
      } else {
        if (!layerStack.isEmpty()) {
          layerStack.lastElement().endElement(element);
        } else if ("Format".equals(element)) {
          formatCollector = null;
        }
      }
    }
  }

  @Override
  public void startDocument() {
    result = new WmsServiceInfo();
  }

  @Override
  public void startElement(String uri, String localName, String qName,
      Attributes attributes) {
    super.startElement(uri, localName, qName, attributes);
    if (isWmsNamespace(uri)) {
      String element = pickName(uri, localName, qName);
      elementPath.push(element);
      if ("Layer".equals(element)) {
        WmsLayer currentWMSLayer = new WmsLayer();
        if (!layerStack.isEmpty()) {
          // Linked while the parent is still the top of layerStack, before the new layer is
          // pushed.
          layerStack.lastElement().addChildLayer(currentWMSLayer);
        }
        layerStack.push(currentWMSLayer);

        if (layerDepth == 0) {
          result.addLayer(currentWMSLayer);
        }
        ++layerDepth;
      } else {
        if (!layerStack.isEmpty()) {
          layerStack.lastElement().startElement(element, attributes);
        } else if ("WMS_Capabilities".equals(element)) {
          appendCode(attributes);
        } else if ("WMT_MS_Capabilities".equals(element)) {
          appendCode(attributes);
        } else if ("OnlineResource".equals(element)) {
          readOnlineResource(attributes);
        } else if ("Get".equals(element)) {
          readGetUrl(attributes);
        } else if ("Format".equals(element)) {
          formatCollector = new TextForwarder(this);
        } else if (formatCollector != null) {
          // The element's name, not its text, is passed on as a format.
          formatCollector.forward(element);
        }
      }
    }
  }
}
