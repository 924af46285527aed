package com.esri.core.map;

import com.esri.core.internal.util.GeometryJsonUtils;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * Contains the names of the <b>editor tracking</b> fields in a feature layer.
 * 
 * <b>Editor tracking</b> allows you to store information about creator and
 * editor as well as date of creation and the last edit.
 */
public class EditFieldsInfo {

  private String creatorField;
  private String creationDateField;
  private String editorField;
  private String editDateField;
  private String realm;

  /**
   * Instances are created only through fromJson.
   */
  private EditFieldsInfo() {}

  /**
   * Returns null unless the parser is at the start of an object. Any field name that is absent
   * stays null. Unknown keys are skipped together with their children.
   */
  public static EditFieldsInfo fromJson(JsonParser jprsr) throws IOException {

    EditFieldsInfo editFieldsInfo = null;
    if (!GeometryJsonUtils.isStartObject(jprsr))
      return null;

    editFieldsInfo = new EditFieldsInfo();

    while (jprsr.nextToken() != JsonToken.END_OBJECT) {

      String currentName = jprsr.getCurrentName();

      jprsr.nextToken(); // move to value, or START_OBJECT/START_ARRAY

      // Each value is taken as text, so a JSON null value gives the string the parser reports for
      // that token rather than skipping the field.
      if (currentName.equals("creationDateField"))
        editFieldsInfo.creationDateField = jprsr.getText();
      else if (currentName.equals("creatorField"))
        editFieldsInfo.creatorField = jprsr.getText();
      else if (currentName.equals("editDateField"))
        editFieldsInfo.editDateField = jprsr.getText();
      else if (currentName.equals("editorField"))
        editFieldsInfo.editorField = jprsr.getText();
      else if (currentName.equals("realm"))
        editFieldsInfo.realm = jprsr.getText();
      else
        jprsr.skipChildren();
    }

    return editFieldsInfo;

  }

  /**
   * Gets the name of the field used to store the date the feature was created.
   * 
   * @return the creation date field name
   */
  public String getCreationDateField() {
    return creationDateField;
  }

  /**
   * Gets the name of the field used to store the name of the user who created
   * the feature.
   * 
   * @return the creator field name
   */
  public String getCreatorField() {
    return creatorField;
  }

  /**
   * Gets the name of the field used to store the date the feature was last
   * edited.
   * 
   * @return the edit date field name
   */
  public String getEditDateField() {
    return editDateField;
  }

  /**
   * Gets the name of the field used to store the name of the user who last
   * edited the feature.
   * 
   * @return the editor field name
   */
  public String getEditorField() {
    return editorField;
  }

  /**
   * @return the realm.
   */
  public String getRealm() {
    return realm;
  }

  @Override
  public String toString() {
    return "EditFieldsInfo [CreatorField=" + creatorField + ", CreationDateField=" + creationDateField + ", EditorField=" + editorField
           + ", EditDateField=" + editDateField + ", Realm=" + realm + "]";
  }

}
