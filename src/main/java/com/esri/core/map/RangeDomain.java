/*
 * Holds a numeric domain bounded by a minimum and a maximum double, built either from a name and
 * both bounds or from a JSON array of the two numbers. The name field comes from Domain, and
 * equals and hashCode extend the superclass versions with both bounds, compared by their bit
 * patterns.
 */
package com.esri.core.map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class RangeDomain extends Domain {

	private static final long serialVersionUID = 1L;
	
	private double minValue;
	private double maxValue;
	
	public RangeDomain(){
		super();
	}
	
	public RangeDomain(String domainName, double minValue, double maxValue){
		super();
		this.domainName = domainName;
		this.minValue = minValue;
		this.maxValue = maxValue;
	}
	
	public static RangeDomain fromJson(JsonParser parser) throws IOException {
	    RangeDomain rangeDomain = null;
	    
	    rangeDomain = new RangeDomain();
	    // The instance made above is dropped unless the parser sits on an array start, so any
	    // other token yields null.
	    if (parser.getCurrentToken() != JsonToken.START_ARRAY) {
			rangeDomain = null;
		} else {
		    // Reads the values in pairs as min then max: [0, 100] gives min 0.0 and max 100.0, and
		    // an empty array leaves both at 0.0.
		    while (parser.nextToken() != JsonToken.END_ARRAY) {
		    	 	rangeDomain.minValue=
		    	 	parser.getDoubleValue();
		    	 	parser.nextToken();
		     	rangeDomain.maxValue=
		    	 	parser.getDoubleValue();
		    }
		}	 

	    return rangeDomain;
	  }
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		RangeDomain other = (RangeDomain) obj;
		// doubleToLongBits makes NaN equal to NaN and tells 0.0 from -0.0, which keeps equals
		// consistent with hashCode.
		if (Double.doubleToLongBits(maxValue) != Double
				.doubleToLongBits(other.maxValue))
			return false;
		if (Double.doubleToLongBits(minValue) != Double
				.doubleToLongBits(other.minValue))
			return false;
		return true;
	}

    public double getMaxValue() {
		return maxValue;
	}
    
	public double getMinValue() {
		return minValue;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		long temp;
		temp = Double.doubleToLongBits(maxValue);
		// Folds the 64-bit pattern into an int by XORing its high and low halves, the same way
		// Double.hashCode does.
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(minValue);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		return result;
	}
	
	@Override
	public String toString() {
		return "RangeDomain: [ domainName:" + domainName
				+ ", minValue:" + minValue
				+ ", maxValue:" + maxValue
				+ " ]";
	}

}
