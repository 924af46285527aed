/*
 * Projects parsed CSV points to the layer's spatial reference and adds them, with their attribute
 * maps, to a CSVLayer as graphics. CSVLayer.parseCsvFile calls addGraphics each time
 * getBatchSize() records accumulate, then once more with the remainder; a size of zero or less
 * means one call at the end.
 */
package com.esri.android.map;

import android.util.Log;

import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Graphic;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Batch-adds the geometry and attributes of parsed CSV records to the CSVLayer.
 */
class RecordBatcher {
    final CSVLayer layer;
    int batchSize = -1; //default value

    RecordBatcher(CSVLayer layer, int batchSize) {
      this.layer = layer;
      this.batchSize = batchSize;
    }

    int getBatchSize() {
      return batchSize;
    }

    void addGraphics(List<Point> locations, List<Map<String, Object>> attributesList) {
      // The trailing call from parseCsvFile can pass empty lists, so nothing is added then.
      if (!locations.isEmpty()) {
        // Project to layer's spatial reference.
        final SpatialReference layerSR = this.layer.getSpatialReference();
        List<Graphic> graphics = new ArrayList<Graphic>();
        for (int i = 0; i < locations.size(); i++) {
          Point p2 = locations.get(i);
          p2 = (Point) GeometryEngine.project(p2.getX(),p2.getY(), layerSR);
          this.layer.fullExtent2.merge(p2);
          if (p2.isEmpty()) {
            Log.i("ArcGIS","The location of the CSV record can not be projected into map's SR.");
            continue;
          } else {
            // Index i pairs each point with the attribute map parseCsvFile added alongside it.
            graphics.add(new Graphic(p2, null, attributesList.get(i)));
          }
        }
        this.layer.addGraphics(graphics.toArray(new Graphic[0]));
      }
    }
}
