package com.esri.core.tasks.na;

/**
 *Represents a single directions string.
 */
public final class DirectionsString {
  
  private DirectionsStringType type;
  private String value;
  
  public DirectionsString(DirectionsStringType type, String value) {
    this.type = type;
    this.value = value;
  }
  
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Requires the exact class; since the class is final, this matches an instanceof test.
    if (getClass() != obj.getClass()) {
      return false;
    }
    DirectionsString other = (DirectionsString) obj;
    if (type != other.type) {
      return false;
    }
    // A null value equals only another null value.
    if (value == null) {
      if (other.value != null) {
        return false;
      }
    } else if (!value.equals(other.value)) {
      return false;
    }
    return true;
  }
  
  /**
   *Returns the directions string type
   *
   *@return the directions string type.
   */
  public DirectionsStringType getType() {
    return type;
  }
  
  /**
   *Returns the value of the directions string
   *
   *@return the value of the directions string.
   */
  public String getValue() {
    return value;
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Combines the same two fields that equals compares, so equal objects have equal hashes.
    result = prime * result + ((type == null) ? 0 : type.hashCode());
    result = prime * result + ((value == null) ? 0 : value.hashCode());
    return result;
  }
  
  @Override
  public String toString() {
    // Prints the "esriDST..." string for type, and throws if type is null.
    return "DirectionsString [type=" + type.toString() + ", value=" + value + "]";
  }
}
