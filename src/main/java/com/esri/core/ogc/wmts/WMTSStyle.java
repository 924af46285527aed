package com.esri.core.ogc.wmts;

import com.esri.core.ogc.OwsDescription;

/**
 * Class for a WMTS style.
 */
public class WMTSStyle extends OwsDescription {
    /**
     * The style default flag.
     */
	private boolean defaultFlag;
    
    /**
     * The style identifier.
     */
    private String identifier;
  
    /**
     * A style flagged default with identifier "default". WMTSLayerInfo uses it for layers built
     * without capabilities.
     */
    public WMTSStyle() {
        this(true);
        identifier = "default";
    }
    
    /**
     * Identifier stays null until an Identifier element is parsed.
     */
    WMTSStyle(boolean defaultFlag) {
		this.defaultFlag = defaultFlag;
    }
    
    /**
     * Separate from OwsDescription's private setTitle. Identifier text is kept untrimmed at any
     * nesting depth, and empty text is ignored.
     */
    private void setTitle(final String title) {
        if (title != null && title.length() > 0) {
            identifier = title;
        }
    }
    
    @Override
    public void endElement(String qName) {
		if ("Identifier".equals(getCurrentTagName())) {
			setTitle(mData.toString());
        }
		super.endElement(qName);
    }
    
    /**
     * Gets the style identifier.
     * @return The style identifier.
     */
    public String getIdentifier() {
        return identifier;
    }
    
    /** 
     * Gets the style default flag.
     * @return The style default flag.
     */
	public boolean isDefault() {
		return defaultFlag;
	}
}
