/*
 * Stands in for a SpatialReference during Java serialization. setSpatialReferenceByValue stores
 * its type and either its unit or its well-known text, and readResolve rebuilds a new reference
 * from those fields.
 */
package com.esri.core.geometry;

import java.io.InvalidObjectException;
import java.io.Serializable;

/**
 * Special-purpose serializer for spatial references.
 */
final class SpatialReferenceSerializer implements Serializable {
	private static final long serialVersionUID = 1L;
	
	SpatialReference.Type type = SpatialReference.Type.LOCAL;
    String wkt = null;
    Unit unit = null;

	Object readResolve() throws InvalidObjectException
    {
		try {
		    // Local references are rebuilt from the unit alone. Every other type goes through
		    // create(wkt), which looks up the WKID again from the text.
		    if (type == SpatialReference.Type.LOCAL)
		        return SpatialReference.createLocal(unit);
		    else
		    	return SpatialReference.create(wkt);
		} catch (Exception e) {
			throw new InvalidObjectException("Cannot read spatial reference from stream");
		}
	}
    
    public void setSpatialReferenceByValue(SpatialReference srSource) throws InvalidObjectException
    {
    	try {
	        this.type = srSource.getCoordinateSystemType();
	        // Only one of unit or wkt is filled, matching the branch readResolve takes.
	        if (this.type == SpatialReference.Type.LOCAL)
	        {
	            this.unit = srSource.getUnit();
	        }
	        else
	        {
	            this.wkt = srSource.getText();
	        }
    	} catch (Exception e) {
    		throw new InvalidObjectException("Cannot serialize this geometry");
    	}
    }
}
