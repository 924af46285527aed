package com.esri.core.map;

/**
 * Represent a domain that is inherited from the parent layer.
 */
public class InheritedDomain extends Domain {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Type string that getType returns for every instance.
	 */
	static final String INHERITED_TYPE = "inherited";
  
  	/**
	 * Create an instance that use the name of parent field implicitly 
	 */
  	public InheritedDomain() {
  		
  	}
  
  	/**
  	 * Create an instance that use an explicit name of parent field if the name 
  	 * of  inherit field differs from the parent name.
  	 */
  	public InheritedDomain(String inheritFromName) {
  		// Stores the parent field's name in the inherited domainName. The no-argument constructor
  		// does not assign it, which means the parent name is used implicitly.
  		super.domainName = inheritFromName;
  	}

  	/**
  	 * Get the type string.
  	 * 
  	 * @return the type.
  	 */
  	public String getType() {
  		return INHERITED_TYPE;
  	}

    /**
     * Generate a String representation.
     */
	@Override
	public String toString () {
		return "InheritedDomain [domainName=" + domainName + "]";
	}

}
