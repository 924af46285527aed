/*
 * Abstract, serializable input for a task: subclasses check their values and turn them into string
 * request parameters.
 */
package com.esri.core.internal.tasks;

import java.io.Serializable;
import java.util.Map;

import java.io.IOException;
public abstract class ActionInput implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	public abstract boolean validate();
	public abstract Map<String, String> generateRequestParams() throws IOException, Exception;

}
