// Stand-in for the ArcGIS runtime's com.esri.core.internal.tasks.ags.query.ServiceQueryParams:
// the parameters of a feature service query, written as the REST query request parameters.
package com.esri.core.internal.tasks.ags.query;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ActionInput;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.map.TimeExtent;
import com.esri.core.tasks.SpatialRelationship;
import com.esri.core.tasks.query.OutStatistics;
import com.esri.core.tasks.query.QueryParameters;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class ServiceQueryParams extends ActionInput {

	private static final long serialVersionUID = 1L;

	private String where;
	private String text;
	private Geometry geometry;
	private SpatialRelationship spatialRelationship = SpatialRelationship.INTERSECTS;
	private SpatialReference inSpatialReference;
	private SpatialReference outSpatialReference;
	private boolean returnGeometry = true;
	private boolean returnIdsOnly;
	private boolean returnM;
	private boolean returnZ;
	private String[] outFields;
	private long[] objectIds;
	private double maxAllowableOffset = Double.NaN;
	private int maxFeatures = -1;
	private TimeExtent timeExtent;
	private String geodatabaseVersion;
	private String[] groupByFieldsForStatistics;
	private OutStatistics[] outStatistics;
	private com.esri.core.tasks.ags.query.OutStatistics[] agsOutStatistics;
	private Map<String, ?> orderByFields;
	private boolean dynamicLayer;
	private String[] resultOptions;
	private int vertexLimit = -1;

	public static ServiceQueryParams fromQueryParameters(QueryParameters query) {
		if (query == null) {
			return null;
		}
		ServiceQueryParams p = new ServiceQueryParams();
		p.where = query.getWhere();
		p.text = query.getText();
		p.geometry = query.getGeometry();
		p.spatialRelationship = query.getSpatialRelationship();
		p.inSpatialReference = query.getInSpatialReference();
		p.outSpatialReference = query.getOutSpatialReference();
		p.returnGeometry = query.isReturnGeometry();
		p.returnIdsOnly = query.isReturnIdsOnly();
		p.returnM = query.isReturnM();
		p.returnZ = query.isReturnZ();
		p.outFields = query.getOutFields();
		p.objectIds = query.getObjectIds();
		p.maxAllowableOffset = query.getMaxAllowableOffset();
		p.maxFeatures = query.getMaxFeatures();
		p.geodatabaseVersion = query.getGeodatabaseVersion();
		p.groupByFieldsForStatistics = query.getGroupByFieldsForStatistics();
		p.outStatistics = query.getOutStatistics();
		return p;
	}

	@Override
	public boolean validate() {
		return true;
	}

	@Override
	public Map<String, String> generateRequestParams() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("f", "json");
		if (where != null && where.length() > 0) {
			params.put("where", where);
		} else if (objectIds == null && geometry == null && text == null) {
			params.put("where", "1=1");
		}
		if (text != null) {
			params.put("text", text);
		}
		if (objectIds != null && objectIds.length > 0) {
			params.put("objectIds", join(objectIds));
		}
		if (geometry != null && !geometry.isEmpty()) {
			params.put("geometry", GeometryEngine.geometryToJson(inSpatialReference, geometry));
			params.put("geometryType", GeometryJsonUtils.toEsriGeometryType(geometry.getType()));
			if (spatialRelationship != null) {
				params.put("spatialRel", spatialRelationship.toString());
			}
		}
		if (inSpatialReference != null) {
			params.put("inSR", srParam(inSpatialReference));
		}
		if (outSpatialReference != null) {
			params.put("outSR", srParam(outSpatialReference));
		}
		params.put("outFields", outFields != null && outFields.length > 0 ? join(outFields) : "*");
		params.put("returnGeometry", Boolean.toString(returnGeometry));
		if (returnIdsOnly) {
			params.put("returnIdsOnly", "true");
		}
		if (returnM) {
			params.put("returnM", "true");
		}
		if (returnZ) {
			params.put("returnZ", "true");
		}
		if (!Double.isNaN(maxAllowableOffset)) {
			params.put("maxAllowableOffset", Double.toString(maxAllowableOffset));
		}
		if (maxFeatures > 0) {
			params.put("resultRecordCount", Integer.toString(maxFeatures));
		}
		if (timeExtent != null) {
			params.put("time", timeExtent.toString());
		}
		if (geodatabaseVersion != null) {
			params.put("gdbVersion", geodatabaseVersion);
		}
		if (groupByFieldsForStatistics != null && groupByFieldsForStatistics.length > 0) {
			params.put("groupByFieldsForStatistics", join(groupByFieldsForStatistics));
		}
		String stats = statisticsJson();
		if (stats != null) {
			params.put("outStatistics", stats);
		}
		if (orderByFields != null && !orderByFields.isEmpty()) {
			StringBuilder sb = new StringBuilder();
			for (Map.Entry<String, ?> e : orderByFields.entrySet()) {
				if (sb.length() > 0) {
					sb.append(',');
				}
				sb.append(e.getKey());
				if (e.getValue() != null) {
					sb.append(' ').append(e.getValue());
				}
			}
			params.put("orderByFields", sb.toString());
		}
		if (resultOptions != null && resultOptions.length > 0) {
			params.put("resultOptions", join(resultOptions));
		}
		return params;
	}

	/** The request parameters as one JSON object of strings. */
	public String toJson() {
		StringBuilder sb = new StringBuilder("{");
		for (Map.Entry<String, String> e : generateRequestParams().entrySet()) {
			if (sb.length() > 1) {
				sb.append(',');
			}
			sb.append('"').append(e.getKey()).append("\":\"")
					.append(e.getValue().replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
		}
		return sb.append('}').toString();
	}

	private String statisticsJson() {
		StringBuilder sb = new StringBuilder();
		if (outStatistics != null) {
			for (OutStatistics s : outStatistics) {
				sb.append(sb.length() > 0 ? "," : "").append(s.toJson());
			}
		}
		if (agsOutStatistics != null) {
			for (com.esri.core.tasks.ags.query.OutStatistics s : agsOutStatistics) {
				sb.append(sb.length() > 0 ? "," : "").append(s.toJson());
			}
		}
		return sb.length() == 0 ? null : "[" + sb + "]";
	}

	private static String srParam(SpatialReference sr) {
		return sr.getID() > 0 ? Integer.toString(sr.getID()) : GeometryJsonUtils.spatialReferenceToJson(sr);
	}

	private static String join(String[] values) {
		StringBuilder sb = new StringBuilder();
		for (String v : values) {
			sb.append(sb.length() > 0 ? "," : "").append(v);
		}
		return sb.toString();
	}

	private static String join(long[] values) {
		StringBuilder sb = new StringBuilder();
		for (long v : values) {
			sb.append(sb.length() > 0 ? "," : "").append(v);
		}
		return sb.toString();
	}

	public String getWhere() { return where; }
	public void setWhere(String where) { this.where = where; }
	public String getText() { return text; }
	public void setText(String text) { this.text = text; }
	public Geometry getGeometry() { return geometry; }
	public void setGeometry(Geometry geometry) { this.geometry = geometry; }
	public SpatialRelationship getSpatialRelationship() { return spatialRelationship; }
	public void setSpatialRelationship(SpatialRelationship r) { this.spatialRelationship = r; }
	public SpatialReference getInSpatialReference() { return inSpatialReference; }
	public void setInSpatialReference(SpatialReference sr) { this.inSpatialReference = sr; }
	public SpatialReference getOutSpatialReference() { return outSpatialReference; }
	public void setOutSpatialReference(SpatialReference sr) { this.outSpatialReference = sr; }
	public boolean isReturnGeometry() { return returnGeometry; }
	public void setReturnGeometry(boolean b) { this.returnGeometry = b; }
	public boolean isReturnIdsOnly() { return returnIdsOnly; }
	public void setReturnIdsOnly(boolean b) { this.returnIdsOnly = b; }
	public boolean isReturnM() { return returnM; }
	public void setReturnM(boolean b) { this.returnM = b; }
	public boolean isReturnZ() { return returnZ; }
	public void setReturnZ(boolean b) { this.returnZ = b; }
	public String[] getOutFields() { return outFields; }
	public void setOutFields(String[] outFields) { this.outFields = outFields; }
	public long[] getObjectIds() { return objectIds; }
	public void setObjectIds(long[] ids) { this.objectIds = ids; }
	public double getMaxAllowableOffset() { return maxAllowableOffset; }
	public void setMaxAllowableOffset(double d) { this.maxAllowableOffset = d; }
	public int getMaxFeatures() { return maxFeatures; }
	public void setMaxFeatures(int n) { this.maxFeatures = n; }
	public TimeExtent getTimeExtent() { return timeExtent; }
	public void setTimeExtent(TimeExtent t) { this.timeExtent = t; }
	public String getGeodatabaseVersion() { return geodatabaseVersion; }
	public void setGeodatabaseVersion(String v) { this.geodatabaseVersion = v; }
	public String[] getGroupByFieldsForStatistics() { return groupByFieldsForStatistics; }
	public void setGroupByFieldsForStatistics(String[] f) { this.groupByFieldsForStatistics = f; }
	public OutStatistics[] getOutStatistics() { return outStatistics; }
	public void setOutStatistics(OutStatistics[] s) { this.outStatistics = s; }
	public void setOutStatistics(com.esri.core.tasks.ags.query.OutStatistics[] s) { this.agsOutStatistics = s; }
	public com.esri.core.tasks.ags.query.OutStatistics[] getAgsOutStatistics() { return agsOutStatistics; }

	@SuppressWarnings("unchecked")
	public <T> Map<String, T> getOrderByFields() { return (Map<String, T>) orderByFields; }
	public <T> void setOrderByFields(Map<String, T> fields) { this.orderByFields = fields; }

	/** True when the query goes to the layer's dynamicLayer resource. */
	public boolean isDynamicLayer() { return dynamicLayer; }

	/** The result shapes asked for (sent as resultOptions), or null for a plain feature set. */
	public String[] getResultOptions() { return resultOptions; }

	/** The most vertices a returned geometry may hold, or -1 for no limit. */
	public int getVertexLimit() { return vertexLimit; }

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ServiceQueryParams)) {
			return false;
		}
		return generateRequestParams().equals(((ServiceQueryParams) o).generateRequestParams());
	}

	@Override
	public int hashCode() {
		return generateRequestParams().hashCode();
	}
}
