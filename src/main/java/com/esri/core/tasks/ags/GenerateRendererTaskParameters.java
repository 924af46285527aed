package com.esri.core.tasks.ags;

import com.esri.core.internal.tasks.ags.renderer.GenerateRendererParameters;
import com.esri.core.renderer.ClassificationDefinition;

/**
 * The parameters for executing {@link GenerateRendererTask} operations against
 * feature data.
 * 
 */
public class GenerateRendererTaskParameters {

	ClassificationDefinition classificationDefinition;

	private GenerateRendererParameters _params;

	/**
	 * Constructor accepting a Classification Definition
	 * 
	 * @param classificationDef
	 *            Classification definition that specifies classification field,
	 *            method & class breaks.
	 */
	public GenerateRendererTaskParameters(
			ClassificationDefinition classificationDef) {
		// All state lives in _params. Every getter and setter here delegates to it.
		this._params = new GenerateRendererParameters(classificationDef);
	}

	/**
	 * @return Provide all the classification information in the classification
	 *         definition.
	 */
	public ClassificationDefinition getClassificationDef() {
		// Reflects the latest setClassificationDef call, because both go through _params.
		return this._params.getClassificationDefinition();
	}

	/**
	 * @return the parameters
	 */
	GenerateRendererParameters getParams() {
		// Returns the live object, not a copy. GenerateRendererTask hands this same instance to
		// the internal task, so setters called afterwards write to the object that task holds.
		return _params;
	}

	/**
	 * @return the where
	 */
	public String getWhere() {
		return _params.getWhere();
	}

	/**
	 * @param classificationDef
	 *            Provide all the classification information in the
	 *            classification definition.
	 */
	public void setClassificationDef(ClassificationDefinition classificationDef) {
		this._params.setClassificationDefinition(classificationDef);
	}

	/**
	 * @param where
	 *            A where clause to filter features for classification.
	 */
	public void setWhere(String where) {
		// Stored in _params as given. A null where is passed on unchanged.
		this._params.setWhere(where);
	}

}
