package com.esri.core.map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * Represents a relationship between two layers on the server.
 * JSON Example:
 * 	{"id" : 7, "name" : "Layer7", "relatedTableId" : 5, "cardinality" : "esriRelCardinalityOneToMany", 
 * 		"role" : "esriRelRoleOrigin", "keyField" : "TXID", "composite" : true}
 * 
 */
public class LayerRelationship {

	private int id;
	private String name;
	private int relatedTableId;
	private Cardinality cardinality;
	private Role role;
	private String keyField;
	private boolean composite;

	/**
	 * Returns a LayerRelationship object created from the JSON.
	 * @param jsonParser the parser positioned at the start of the JSON object
	 * @return a LayerRelationship, or null if the current token is not an object start
	 * @throws JsonParseException when JSON parsing fails
	 */
	public static LayerRelationship fromJson(JsonParser jsonParser) throws JsonParseException, IOException {
		// Returns null when not positioned on START_OBJECT. Absent keys keep their defaults: 0 for
		// both ids, false for composite and null for the rest.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			return null;
		}
		
		LayerRelationship res = new LayerRelationship();
		
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String key = jsonParser.getCurrentName();
			jsonParser.nextToken();//move to the value or object start

			if ("id".equals(key)) {
				res.id = jsonParser.getIntValue();
			} else if ("name".equals(key)) {
				res.name = jsonParser.getText();
			} else if ("relatedTableId".equals(key)) {
				res.relatedTableId = jsonParser.getIntValue();
			} else if ("cardinality".equals(key)) {
				// An unknown cardinality string leaves cardinality null. Role is handled the same
				// way.
				res.cardinality = Cardinality.get(jsonParser.getText());
			} else if ("role".equals(key)) {
				res.role = Role.get(jsonParser.getText());
			} else if ("keyField".equals(key)) {
				res.keyField = jsonParser.getText();
			} else if ("composite".equals(key)) {
				res.composite = jsonParser.getBooleanValue();
			} else {
				jsonParser.skipChildren();
			}
		}

		return res;
	}
	
	/**
	 * The cardinality of the relationship.
	 */
	public static enum Cardinality {
		/** "esriRelCardinalityOneToOne" */
		ONE_TO_ONE("esriRelCardinalityOneToOne"),
		/** "esriRelCardinalityOneToMany" */
		ONE_TO_MANY("esriRelCardinalityOneToMany"),
		/** "esriRelCardinalityManyToMany" */
		MANY_TO_MANY("esriRelCardinalityManyToMany");
		
		String value;

		private Cardinality(String value) {
			this.value = value;
		}

		/**
		 * Gets the cardinality for the given string value.
		 * @param value the cardinality string
		 * @return the corresponding cardinality
		 */
		public static Cardinality get(String value) {
			// Matching is exact and case-sensitive. equals is called on the constant's value, so a
			// null argument returns null instead of throwing.
			for (Cardinality cardinality : Cardinality.values()) {
				if (cardinality.value.equals(value)) {
					return cardinality;
				}
			}

			return null;
		}

		/**
		 * Gets the internal string value of this cardinality.
		 * @return the string
		 */
		public String getValue() {
			return value;
		}

		@Override
		public String toString() {
			// Prints both the name and the value, for example
			// ONE_TO_MANY(esriRelCardinalityOneToMany).
			return super.toString() + "(" + this.value + ")";
		}
	}

	/**
	 * The role of the layer in the relationship.
	 */
	public static enum Role {
		/** "esriRelRoleOrigin" */
		ORIGIN("esriRelRoleOrigin"),
		/** "esriRelRoleDestination" */
		DESTINATION("esriRelRoleDestination");
		
		String value;

		private Role(String value) {
			this.value = value;
		}

		/**
		 * Gets the role for the given string value.
		 * @param value the role string
		 * @return the corresponding role
		 */
		public static Role get(String value) {
			// Same rule as Cardinality.get: exact, case-sensitive match, and null for a null or
			// unknown string.
			for (Role role : Role.values()) {
				if (role.value.equals(value)) {
					return role;
				}
			}

			return null;
		}

		/**
		 * Gets the internal string value of this role.
		 * @return the string
		 */
		public String getValue() {
			return value;
		}

		@Override
		public String toString() {
			// Prints both the name and the value, for example ORIGIN(esriRelRoleOrigin).
			return super.toString() + "(" + this.value + ")";
		}
	}
	
	/**
	 * Gets the related cardinality.
	 * @return the cardinality
	 */
	public Cardinality getCardinality() {
		return this.cardinality;
	}

	/**
	 * Gets the ID of the relationship.
	 * @return the id
	 */
	public int getId() {
		return this.id;
	}

	/**
	 * Gets the key field name.
	 * @return the key field name
	 */
	public String getKeyField() {
		return this.keyField;
	}

	/**
	 * Gets the name of the relationship.
	 * @return the name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Gets the ID of the related table.
	 * @return the id
	 */
	public int getRelatedTableId() {
		return this.relatedTableId;
	}

	/**
	 * Gets the related role.
	 * @return the role
	 */
	public Role getRole() {
		return this.role;
	}

	/**
	 * Gets whether this is a composite relationship.
	 * @return <code>true</code> if this is composite; <code>false</code> otherwise
	 */
	public boolean isComposite() {
		return this.composite;
	}

	@Override
	public String toString() {
		// keyField is not included in this text.
		return "[Id: " + id + ", Name: " + name
				+ ", RelatedTableId: " + relatedTableId
				+ ", Cardinality: " + cardinality
				+ ", Role: " + role
				+ ", composite: " + composite
				+ "]";
	}
}
