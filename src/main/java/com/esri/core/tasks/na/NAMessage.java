package com.esri.core.tasks.na;

import com.esri.core.internal.util.GeometryJsonUtils;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * A Network Analyst message, with a type and a description.
 */
public class NAMessage {
	private int type;
	private String description = null;
	
	public NAMessage() {}
	
	public NAMessage(int type, String description) {
		this.type = type;
		this.description = description;
	}
	
	/**
	 * Returns null when the parser is not at the start of an object. Only "type" and "description"
	 * are kept, and all other fields are ignored. A missing type stays 0, and a missing
	 * description stays null.
	 */
	public static NAMessage fromJson(JsonParser parser) throws IOException {
		NAMessage message = null;
		if(!GeometryJsonUtils.isStartObject(parser)) {
			return message;
		}
		
		message = new NAMessage();
		
		while(parser.nextToken() != JsonToken.END_OBJECT) {
			String temp = parser.getCurrentName();
			parser.nextToken();
			
			if("type".equals(temp)) {
				message.type = parser.getIntValue();
			} else if("description".equals(temp)) {
				message.description = parser.getText();
			} else {
				parser.skipChildren();
			}
		}
		
		return message;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		NAMessage other = (NAMessage) obj;
		if (description == null) {
			if (other.description != null)
				return false;
		} else if (!description.equals(other.description))
			return false;
		if (type != other.type)
			return false;
		return true;
	}

	/**
	 * Returns a description of the message.
	 * @return String A description of the message.
	 */
	public String getDescription() {
		return description;
	}
	
	/**
	 * Returns an integer representing the type of the message.
	 * @return int Returns an integer representing the type of the message. 
	 */
	public int getType() {
		return type;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((description == null) ? 0 : description.hashCode());
		result = prime * result + type;
		return result;
	}

	@Override
	public String toString() {
		return "NAMessage [type=" + type + ", description=" + description + "]";
	}
}
