package com.esri.android.map;

import android.util.Log;

@SuppressWarnings({ "unused", "unchecked", "rawtypes" })
class CsvParseTask implements Runnable {

  final CSVLayer this$0;

  CsvParseTask(CSVLayer csvlayer) {
    super();
    this$0 = csvlayer;
  }

  @Override
  public void run() {
    try {
      this$0.parseCsvFile(this$0.cacheFile, this$0.getFields(), this$0.config.latitudeField, this$0.config.longitudeField, this$0.config.columnDelimiter,
          new RecordBatcher(this$0, 1000), !this$0.isLocalFile);

    } catch (Exception e) {
      Log.w("ArcGIS", "Failed to parse the CSV file.", e);
    }
  }
}
