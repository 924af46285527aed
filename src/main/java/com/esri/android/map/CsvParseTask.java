/*
 * Parses the layer's cached CSV file, feeding records through a RecordBatcher of 1000, and logs
 * any failure as a warning instead of rethrowing it.
 */
package com.esri.android.map;

import android.util.Log;

@SuppressWarnings({ "unused", "unchecked", "rawtypes" })
class CsvParseTask implements Runnable {

  final CSVLayer layer;

  CsvParseTask(CSVLayer layer) {
    super();
    this.layer = layer;
  }

  @Override
  public void run() {
    try {
      layer.parseCsvFile(layer.cacheFile, layer.getFields(), layer.config.latitudeField, layer.config.longitudeField, layer.config.columnDelimiter,
          new RecordBatcher(layer, 1000), !layer.isLocalFile);

    } catch (Exception e) {
      Log.w("ArcGIS", "Failed to parse the CSV file.", e);
    }
  }
}
