package com.esri.core.ogc;

/**
 * Class for OWS elements that contain a title and abstract element as
 * immediate children.  
 */
public class OwsDescription extends OwsItem {
	/**
	 * Title of the element stored in the element.
	 */
	private String title = "";
	/**
	 * Abstract of the element stored in the element.
	 */
	private String abstractText = "";	
	
	/**
	 * Applied only when the stack holds a single tag, so a Title nested deeper is ignored. Null or
	 * empty text keeps the previous value.
	 */
	private void setTitle(final String title) {
		if (getStackSize() == 1) {
			if (title != null && title.length() > 0) {
				this.title = title;
			}
		}
	}
	
	private void setAbstract(final String abstractText) {
		if (getStackSize() == 1) {
			if (abstractText != null && abstractText.length() > 0) {
				this.abstractText = abstractText;
			}
		}
	}
		
	/**
	 * Ends the parsing of the element.
	 * 
	 * @param qName The element name.
	 */
	public void endElement(String qName) {
		final String currentTag = getCurrentTagName();
		if (currentTag.equals("Title")) {
			// Must run before super.endElement, which pops the tag and clears mData.
			setTitle(mData.toString());
		} else if (currentTag.equals("Abstract")) {
			setAbstract(mData.toString());
		}
		super.endElement(qName);
	}

	/**
	 * Gets the element abstract text.
	 * 
	 * @return The element abstract text.
	 */
	public String getAbstract() {
		return abstractText;
	}

	/**
	 * Gets the element title.
	 * 
	 * @return The element title.
	 */
	public String getTitle() {
		return title;
	}
}
