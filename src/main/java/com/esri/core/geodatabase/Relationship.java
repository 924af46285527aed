/*
 * Reads relationship descriptions from JSON with the Jackson streaming parser and resolves each
 * relationship's related table against its geodatabase. listFromJson walks an enclosing object for
 * its relationships array and hands each element to fromJson, which fills fields by key name. Two
 * nested enums map their constants to and from the literal strings found in that JSON.
 */
package com.esri.core.geodatabase;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class Relationship {
  int id;
  String name;
  String keyField;
  Relationship.Cardinality cardinality;
  Relationship.Role role;
  boolean composite;
  /**
   * Read from JSON; getRelatedTable matches it against each geodatabase table's layer service id.
   */
  private int relatedTableId;
  private Geodatabase geodatabase;
  /**
   * Set only through setRelatedTable; when present it takes precedence over the lookup by id.
   */
  private GeodatabaseFeatureTable relatedTable;

  public static Relationship fromJson(JsonParser parser, Geodatabase geodatabase)
      throws IOException {

    // The parser must already sit on the object's opening token; each loop pass reads a field
    // name, steps onto its value and stores it by name.
    if (GeometryJsonUtils.isStartObject(parser) == false) {
      throw new RuntimeException("Illegal format for relationships.");
    }

    Relationship rel = new Relationship();
    rel.geodatabase = geodatabase;

    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken(); // read next

      if ("id".equals(fieldName)) {
        rel.id = parser.getIntValue();
      } else if ("name".equals(fieldName)) {
        rel.name = parser.getText();
      } else if ("relatedTableId".equals(fieldName)) {
        rel.relatedTableId = parser.getIntValue();
      } else if ("cardinality".equals(fieldName)) {
        // Cardinality.get and Role.get return null for an unrecognised literal, so these fields
        // can stay null.
        rel.cardinality = Relationship.Cardinality.get(parser.getText());
      } else if ("role".equals(fieldName)) {
        rel.role = Relationship.Role.get(parser.getText());
      } else if ("keyField".equals(fieldName)) {
        rel.keyField = parser.getText();
      } else if ("composite".equals(fieldName)) {
        rel.composite = parser.getBooleanValue();
      } else {
        // Unknown keys are passed over with skipChildren so that a nested object or array value
        // does not throw the loop out of step.
        parser.skipChildren();
      }
    }

    return rel;
  }

  public static List<Relationship> listFromJson(JsonParser parser, Geodatabase geodatabase)
      throws IOException {

    if (geodatabase == null)
      throw new RuntimeException("Geodatabase can't be null.");

    List<Relationship> relationships = new ArrayList<Relationship>();

    // Input that is not an object yields null, while an object without a relationships key yields
    // an empty list.
    if (GeometryJsonUtils.isStartObject(parser) == false) {
      relationships = null;
      return relationships;
    }

    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken(); // read next

      if ("relationships".equals(fieldName)) {
        // parse the relationships array
        if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
          while (parser.nextToken() != JsonToken.END_ARRAY) {
            // fromJson consumes each element through its closing brace, so the next nextToken
            // reads the following element or the array end.
            relationships.add(fromJson(parser, geodatabase));
          }
        }
      } else {
        parser.skipChildren();
      }
    }

    return relationships;
  }

  int getRelatedTableId() {
    return relatedTableId;
  }

  void setRelatedTable(GeodatabaseFeatureTable relatedTable) {
    this.relatedTable = relatedTable;
  }

  /**
   * Returns the relationship cardinality.
   *
   * @return
   */
  public Relationship.Cardinality getCardinality() {
    return cardinality;
  }

  /**
   * Returns the relationship id.
   *
   * @return
   */
  public int getId() {
    return id;
  }

  /**
   * Returns the name of the key field of the relationship.
   *
   * @return
   */
  public String getKeyField() {
    return keyField;
  }

  /**
   * Returns the relationship name.
   *
   * @return
   */
  public String getName() {
    return name;
  }

  /**
   * Returns the related table. Returns null if no table of the geodatabase has the related table
   * id.
   *
   * @return
   */
  public GeodatabaseFeatureTable getRelatedTable() {
    // With no table set explicitly, the geodatabase's tables are scanned on every call and the
    // match is not stored.
    if (relatedTable == null) {
      for (GeodatabaseFeatureTable table : geodatabase.getGeodatabaseTables()) {
        if (table.getLayerServiceInfo().getId() == this.relatedTableId) {
          return table;
        }
      }
    } else {
      return relatedTable;
    }
    return null;
  }

  /**
   * Returns the role of current table of the relationship.
   *
   * @return
   */
  public Relationship.Role getRole() {
    return role;
  }

  /**
   * Returns true/false depending on the relationship being composite or not.
   *
   * @return
   */
  public boolean isComposite() {
    return composite;
  }

  @Override
  public String toString() {
    return "Relationship [id=" + id + ", name=" + name + "]";
  }
/**
 * Cardinality constants, each paired with the literal string used in relationship JSON.
 */
public enum Cardinality {

	ONE_TO_ONE("esriRelCardinalityOneToOne"),

	ONE_TO_MANY("esriRelCardinalityOneToMany"),

	MANY_TO_MANY("esriRelCardinalityManyToMany");

	String value;

	Cardinality(String value) {
		this.value = value;
	}

	/**
	 * Exact, case-sensitive match against each constant's literal; null or unknown input returns
	 * null.
	 */
	public static Cardinality get(String value) {
		for (Cardinality card : Cardinality.values()) {
			if (card.value.equals(value)) {
				return card;
			}
		}
		return null;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		// Prints the constant name followed by its literal, for example
		// ONE_TO_MANY(esriRelCardinalityOneToMany).
		return super.toString() + "(" + value + ")";
	}
}
/**
 * Role of the current table in the relationship, each constant paired with its JSON literal.
 */
public enum Role {

	ORIGIN("esriRelRoleOrigin"),

	DESTINATION("esriRelRoleDestination");

	String value;

	Role(String value) {
		this.value = value;
	}

	/**
	 * Same lookup as Cardinality.get: an exact match returns the constant, anything else returns
	 * null.
	 */
	public static Role get(String value) {
		for (Role role : Role.values()) {
			if (role.value.equals(value)) {
				return role;
			}
		}
		return null;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return super.toString() + "(" + value + ")";
	}
}
}
