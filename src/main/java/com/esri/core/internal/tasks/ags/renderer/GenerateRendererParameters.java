/*
 * Carries the classification definition and the optional where clause for a generateRenderer
 * request and turns them into REST parameters; validate accepts the input only when a
 * classification definition is set.
 */
package com.esri.core.internal.tasks.ags.renderer;

import com.esri.core.internal.tasks.ActionInput;
import com.esri.core.renderer.ClassificationDefinition;

import java.util.LinkedHashMap;
import java.util.Map;

import java.io.IOException;
public class GenerateRendererParameters extends ActionInput {

  private static final long serialVersionUID = 1L;
  private String where;
  private ClassificationDefinition classificationDefinition;

  public GenerateRendererParameters(ClassificationDefinition classDef)
  {
    this.classificationDefinition = classDef;
  }

  public ClassificationDefinition getClassificationDefinition(){
    return classificationDefinition; 
  }
  public void setClassificationDefinition(ClassificationDefinition classDef)
  {
    this.classificationDefinition = classDef;
  }
  
  public void setWhere(String where) {
    this.where = where;
  }

  public String getWhere() {
    return where;
  }

  public Map<String, String> generateRequestParams() throws IOException {
    Map<String, String> requestParams = new LinkedHashMap<String, String>();
    // The JSON response format is always requested, whatever else is set.
    requestParams.put("f", "json");
    
    if (classificationDefinition != null) {
      // The definition is sent as the JSON text produced by its own toJson.
      requestParams.put("classificationDef", classificationDefinition.toJson());
    }
    
    // A null or empty where clause is left out of the request entirely.
    if (where != null && where.length() > 0) {
      requestParams.put("where", where);
    }
    
    return requestParams;
  }

  @Override
  public String toString() {
    return "GenerateRendererTaskParametersInternal [Classification Definition="
        + classificationDefinition + ", Where=" + where + "]";
  }

  @Override
  public boolean validate() {
    // The constructor accepts null, so a parameters object can exist that fails this check.
    boolean valid = false;
    if (classificationDefinition != null) {
      valid = true;
    }
    return valid;
  }


}
