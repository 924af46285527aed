package com.esri.core.map;

import java.io.IOException;
/**
 * Describes data source information.
 * 
 */
public abstract class DataSource {

  /**
   * Values match the type strings listed for the type field below.
   */
  public enum DataSourceType {
    table, queryTable, raster, joinTable;
  }

  // type of data source. Value: table | queryTable | raster | joinTable
  private DataSourceType type;

  
  /**
   * Returns the data source type
   * 
   * @return the data source type
   */
  public DataSourceType getType() {
    return type;
  }
  
  /**
   * The type stays null until a subclass calls this, and toString then prints null.
   */
  protected void setType(DataSourceType type) {
	this.type = type;
  }
  
  
  public abstract String toJson() throws IOException;

  @Override
  public String toString() {
    return "type=" + type;
  }
}
