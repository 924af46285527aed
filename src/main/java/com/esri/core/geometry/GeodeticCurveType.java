package com.esri.core.geometry;

/**
 * Determines how line segments between vertices are interpreted for geographic coordinate systems.
 */
/**
 * {@exclude}
 */
interface GeodeticCurveType
{
  /**
   * Line segments between vertices in a geometry are interpreted to be geodesic curves.
   */
	public final static int Geodesic = 0;

  /**
   * Line segments between vertices in a geometry are interpreted to be loxodromes.
   */
  public final static int Loxodrome = 1;

  /**
   * Line segments between vertices in a geometry are interpreted to be great ellipses.
   */
  public final static int GreatElliptic = 2;

  /**
   * Line segments between vertices in a geometry are interpreted to be a normal section.
   */
  public final static int NormalSection = 3;

  /**
   * Line segments between vertices in a geometry are interpreted to preserve shape.
   */
  public final static int ShapePreserving = 4;
}
