package com.esri.core.ogc;

import java.util.Stack;

import org.xml.sax.Attributes;

/**
 * Abstract class for elements in a WMTS capabilities document.
 */
public abstract class OwsItem {
    /**
     * The stack of parsed element.
     */
	protected Stack<String> mStack = new Stack<String>();
	
	/**
	 * The current character data.
	 */
	protected StringBuilder mData = null;
	
	/**
	 * Stores the current data content.
	 * 
	 * @param ch The data content.
	 * @param start Index of the start of the data content
	 * @param length Length of the data content. 
	 */
	public void characters(char[] ch, int start, int length) {
		// Text is kept only while an element is open and has a buffer. SAX may split one text node
		// over several calls, so pieces are appended.
		String data = new String(ch,start,length);
		if (!mStack.isEmpty() && mData != null) {
			mData.append(data);
		}
	}
	
	/**
	 * Ends the parsing of the element.
	 * 
	 * @param qName The element name.
	 */
	public void endElement(String qName) {
		if (!mStack.isEmpty()) {
			// An end tag with an empty stack pops nothing.
			mStack.pop();
		}
		// With no buffer, text after a closing tag is dropped until the next start tag.
		mData = null;
	}
	
	/**
	 * Gets the element name of the current element.
	 * 
	 * @return The element name of the current element.
	 */
	protected String getCurrentTagName() {
		if (mStack.empty()) {
			return "";
		}
		return mStack.peek();
	}
	
	/**
	 * Gets the number of elements on the stack.
	 * 
	 * @return The number of elements on the stack.
	 */
	protected int getStackSize() {
		return mStack.size();
	}
	
	/**
	 * Starts the parsing of the element.
	 * 
	 * @param qName The element name.
	 * @param attrs Attributes for the URI, if any.
	 */
	public void startElement(String qName, Attributes attrs) {
		// Each start tag gets a fresh buffer, so a parent's text that comes before a child element
		// is discarded.
		mStack.push(qName);
		mData = new StringBuilder();
	}
}
