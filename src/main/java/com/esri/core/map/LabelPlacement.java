package com.esri.core.map;

/**
 * The label placement enum indicate how labels are placed on map.
 * 
 */
public enum LabelPlacement {
  /** Position the label for Point geometry. Labels will be centered above the the label point. */
  POINT_ABOVE_CENTER("esriServerPointLabelPlacementAboveCenter"),
  /** Position the label for Point geometry. Labels will be left-aligned and above the the label point. */
  POINT_ABOVE_LEFT("esriServerPointLabelPlacementAboveLeft"),
  /** Position the label for Point geometry. Labels will be right-aligned and above the the label point. */
  POINT_ABOVE_RIGHT("esriServerPointLabelPlacementAboveRight"),
  /** Position the label for Point geometry. Labels will be centered below the the label point. */
  POINT_BELOW_CENTER("esriServerPointLabelPlacementBelowCenter"),
  /** Position the label for Point geometry. Labels will be left-aligned and below the the label point. */
  POINT_BELOW_LEFT("esriServerPointLabelPlacementBelowLeft"),
  /** Position the label for Point geometry. Labels will be right-aligned and below the the label point. */
  POINT_BELOW_RIGHT("esriServerPointLabelPlacementBelowRight"),
  /** Position the label for Point geometry. Labels will be centered on the the label point. */
  POINT_CENTER_CENTER("esriServerPointLabelPlacementCenterCenter"),
  /** Position the label for Point geometry. Labels will be left-aligned and centered on the the label point. */
  POINT_CENTER_LEFT("esriServerPointLabelPlacementCenterLeft"),
  /** Position the label for Point geometry. Labels will be right-aligned and centered on the the label point. */
  POINT_CENTER_RIGHT("esriServerPointLabelPlacementCenterRight"),

  /** Position the label for Polyline geometry. Label is placed after the the line point on the feature. */
  LINE_ABOVE_AFTER("esriServerLinePlacementAboveAfter"),
  /** Position the label for Polyline geometry. Label is placed along the line point on the feature. */
  LINE_ABOVE_ALONG("esriServerLinePlacementAboveAlong"),
  /** Position the label for Polyline geometry. Label is placed before the line point on the feature. */
  LINE_ABOVE_BEFORE("esriServerLinePlacementAboveBefore"),
  /** Position the label for Polyline geometry. Label is placed at the start of the line on the feature. */
  LINE_ABOVE_START("esriServerLinePlacementAboveStart"),
  /** Position the label for Polyline geometry. Label is placed at the end of the line on the feature. */
  LINE_ABOVE_END("esriServerLinePlacementAboveEnd"),
  /** Position the label for Polyline geometry. Label is placed after the the line point on the feature. */
  LINE_BELOW_AFTER("esriServerLinePlacementBelowAfter"),
  /** Position the label for Polyline geometry. Label is placed along the line point on the feature. */
  LINE_BELOW_ALONG("esriServerLinePlacementBelowAlong"),
  /** Position the label for Polyline geometry. Label is placed before the line point on the feature. */
  LINE_BELOW_BEFORE("esriServerLinePlacementBelowBefore"),
  /** Position the label for Polyline geometry. Label is placed at the start of the line on the feature. */
  LINE_BELOW_START("esriServerLinePlacementBelowStart"),
  /** Position the label for Polyline geometry. Label is placed at the end of the line on the feature. */
  LINE_BELOW_END("esriServerLinePlacementBelowEnd"),
  /** Position the label for Polyline geometry. Label is placed after the the line point on the feature. */
  LINE_CENTER_AFTER("esriServerLinePlacementCenterAfter"),
  /** Position the label for Polyline geometry. Label is placed along the line point on the feature. */
  LINE_CENTER_ALONG("esriServerLinePlacementCenterAlong"),
  /** Position the label for Polyline geometry. Label is placed before the line point on the feature. */
  LINE_CENTER_BEFORE("esriServerLinePlacementCenterBefore"),
  /** Position the label for Polyline geometry. Label is placed at the start of the line on the feature. */
  LINE_CENTER_START("esriServerLinePlacementCenterStart"),
  /** Position the label for Polyline geometry. Label is placed at the end of the line on the feature. */
  LINE_CENTER_END("esriServerLinePlacementCenterEnd"),

  /** 
   * Position the label for Polygon geometry. The labels are horizontal all the time. 
   * */
  POLYGON_ABOVE_CENTER("esriServerPolygonPlacementAlwaysHorizontal");
  
	/**
	 * The server-side placement string. getLabelPlacement matches against it exactly, so every
	 * constant needs a distinct value.
	 */
	private String value;

	private LabelPlacement(String value) {
		this.value = value;
	}

	/**
	 * Get the label placement for a given placement value string.
	 * 
	 * @param placement the placement value string
	 * @return the matching label placement, or null if there is none
	 */
	public static LabelPlacement getLabelPlacement(String placement) {
		// Scans every constant in declaration order and returns the first one whose value equals
		// the argument. The match is exact and case-sensitive, so
		// "esriserverpointlabelplacementabovecenter" finds nothing.
		for (LabelPlacement p : LabelPlacement.values()) {
			// equals is called on the constant's value, not on the argument. A null placement
			// therefore finds no match instead of throwing.
			if (p.getValue().equals(placement)) {
				return p;
			}
		}

		// A null or unknown string gives null. LabelingInfo.fromJson then leaves labelPlacement
		// null, and LabelingInfo.toJson omits the labelPlacement key.
		return null;
	}

	/**
	 * Get the constant value.
	 * 
	 * @return the value
	 */
	public String getValue() {
		// This string is what gets written to and read from JSON, not the constant's name.
		return value;
	}

}
