/*
 * Posts the parameters of an ApplyEditsInput to the service's applyEdits endpoint and parses the
 * JSON reply into a three-slot array. Slot 0 holds addResults, slot 1 deleteResults and slot 2
 * updateResults. execute simply delegates to applyEdits, and the parser is closed in the finally
 * block whether parsing returns or throws. A slot stays null when its key is missing from the
 * reply or its value is not an array.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.FeatureEditResult;

import java.util.ArrayList;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class ApplyEditsTask extends ServiceTask<FeatureEditResult[][]>{
  private static final long serialVersionUID = 1L;

  public ApplyEditsTask(ApplyEditsInput applyEditsInput, String serviceURL, UserCredentials userCredentials) {
    super(applyEditsInput, serviceURL, userCredentials);
  }

  public ApplyEditsTask(ApplyEditsInput applyEditsInput, String serviceURL, UserCredentials userCredentials, TaskListener<FeatureEditResult[][]> listener) {
    super(applyEditsInput, serviceURL, userCredentials, listener);
  }

  public FeatureEditResult[][] applyEdits() throws JsonParseException, IOException, Exception{
    JsonParser parser = RestRequestHandler.postForm(serviceURL + "/applyEdits", actionInput.generateRequestParams(), false, getServiceCredentials());
    try {

    FeatureEditResult[][] results = new FeatureEditResult[3][];
    // One list is reused for all three result kinds. It is cleared before each fill, and toArray
    // writes the current contents into a fresh array, so clearing it later does not change slots
    // already filled.
    ArrayList<FeatureEditResult> addsResults = new ArrayList<FeatureEditResult>();
    if (GeometryJsonUtils.isStartObject(parser)){

      // Walks the top-level fields. getCurrentName reads the field name, and the following
      // nextToken moves onto its value so each branch can test for START_ARRAY. Fields other than
      // the three result keys are passed over with skipChildren.
      while (parser.nextToken() != JsonToken.END_OBJECT) {
        String currFieldName = parser.getCurrentName();
        parser.nextToken();
        if("addResults".equals(currFieldName)) {
          if (JsonToken.START_ARRAY == parser.getCurrentToken()) {
            addsResults.clear();
            // Each fromJson call consumes one array element, and the loop ends at the array's
            // END_ARRAY token.
            while (parser.nextToken() != JsonToken.END_ARRAY) {
              addsResults.add(FeatureEditResult.fromJson(parser));
            }
            results[0] = addsResults.toArray(new FeatureEditResult[0]);
          }
        }else if("deleteResults".equals(currFieldName)) {
          if (JsonToken.START_ARRAY == parser.getCurrentToken()) {
            addsResults.clear();
            while (parser.nextToken() != JsonToken.END_ARRAY) {
              addsResults.add(FeatureEditResult.fromJson(parser));
            }
            results[1] = addsResults.toArray(new FeatureEditResult[0]);
          }
        }else if("updateResults".equals(currFieldName)){
          if (JsonToken.START_ARRAY == parser.getCurrentToken()) {
            addsResults.clear();
            while (parser.nextToken() != JsonToken.END_ARRAY) {
              addsResults.add(FeatureEditResult.fromJson(parser));
            }
            results[2] = addsResults.toArray(new FeatureEditResult[0]);
          }
        }else{
          //ignore
          parser.skipChildren();
        }          				
      }
    }else{
      // A reply that does not start with an object fails here; the enclosing finally still closes
      // the parser.
      throw new EsriServiceException("Unable to parse the editing result response.");
    }

    return results;
    } finally {
      parser.close();
    }
  }

  @Override
  public FeatureEditResult[][] execute() throws JsonParseException, IOException, Exception {
    return applyEdits();
  }
}
