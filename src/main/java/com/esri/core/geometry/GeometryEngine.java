package com.esri.core.geometry;

import com.esri.core.internal.util.ApiConstants;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;

/**
 * Geometry Engine. The engine for performing geometric operations. Static
 * Geometry Engine does not modify input geometries. Operations return
 * true/false or new geometries as results.
 */
public class GeometryEngine {
  static {
    // Runs once when the class is initialized, so ApiConstants is initialized before any engine
    // method runs.
    initialize2();
  }

  // static method just to call when you see the class in the JVM.
  static final void initialize2() {
    // A call to initialize2 from outside, made before this class is initialized, first runs the
    // static block. Initialize therefore runs twice on that path.
    ApiConstants.getInstance().initialize();
  }

  /**
   * Detects if the specified geometry is a simplified geometry according to the
   * rules in OGC-SFA and ArcGIS.
   * 
   * @param geom
   *            Input geometry.
   * @param spatialReference
   *            The SpatialReference of the input geometry.
   * @return Returns True if input geometry satisfies OGC-SFA simplicity rules.
   * 
   */
  static boolean isSimple(Geometry geom, SpatialReference spatialReference) {
    // Package-private. The result is whatever isSimpleAsFeature decides for this spatial
    // reference.
    return GeometryEngineCore.isSimpleAsFeature(geom, spatialReference);
  }

  /**
   * Cuts the given geometry into pieces according to the given cutters.
   * Currently applies to polylines only. The cut geometry will not be included
   * in the result (possibly empty to the right, left, or none of the results
   * depending on the position of cutting line relative to the polyline during
   * the last cut operation). If given geometry does not cross the cutting line
   * at all, the it will be included in the output with no modifications.
   * Currently, the cutter must be a polyline with exactly two vertices lying
   * exactlyon the boundaries of the extent of geometry to cut.
   * 
   * @param geometryToCut
   *            The geometry that will be cut.
   * @param cutterGeometry
   *            The geometry that will be used to cut other geometry.
   * @param spatialReference
   *            The SpatialReference of all the geometry objects in the cursor.
   * @return Returns the resulting geometries.
   */
  static Geometry[] cutGeometries(Geometry[] geometryToCut,
                                  Geometry cutterGeometry,
                                  SpatialReference spatialReference) {
    // Each geometry is cut by the cutter polyline in turn; one that the cutter does not cross
    // gives no pieces and is kept as it is.
    List<Geometry> pieces = new ArrayList<Geometry>();
    for (Geometry geometry : geometryToCut) {
      int before = pieces.size();
      GeometryCursor cut = OperatorCut.local().execute(true, geometry, (Polyline) cutterGeometry, spatialReference, null);
      for (Geometry piece = cut.next(); piece != null; piece = cut.next()) {
        pieces.add(piece);
      }
      if (pieces.size() == before) {
        pieces.add(geometry);
      }
    }
    return pieces.toArray(new Geometry[0]);
  }

  /**
   * Returns a buffer around the input geometry to the specified distance and
   * unit.
   * 
   * @param geometry
   *            Input geometry.
   * @param bufferSR
   *            the spatial reference of the input geometry.
   * @param distance
   *            Buffer distance.
   * @param unit
   *            Buffer distance unit of measure.
   * @return The buffered geometry.
   * 
   */
  public static Polygon buffer(Geometry geometry, SpatialReference bufferSR,
                               double distance, Unit unit) {
    // No argument checks here. Null geometry, spatial reference or unit reach the core call
    // unchanged.
    return GeometryEngineCore.buffer(geometry, bufferSR, distance, unit);
  }

  /**
   * Buffers an array of geometry objects. Each returned Geometry in the array
   * will contain either polygon or polyline geometries representing the
   * buffered areas.
   * 
   * @param bufferSR
   *            Spatial reference to which the buffers will be projected.
   * @param geometries
   *            Array of input geometries.
   * @param distances
   *            Distances to buffer each geometry in the input geometry array.
   * @param unit
   *            The Unit object denoting the unit type of the linear unit in the
   *            multiplier.
   * @param unionResults
   *            If true, all buffers in a given bucket that overlap will be
   *            unioned. Otherwise, a separate buffer will be generated for each
   *            graphic.
   * @return A Geometry array object.
   * 
   */
  public static Polygon[] buffer(Geometry[] geometries,
                                 SpatialReference bufferSR, double[] distances,
                                 Unit unit, boolean unionResults) {
    // The length of distances is not compared with the geometries array here. Supplying one
    // distance per geometry is left to the caller.
    return GeometryEngineCore.buffer(geometries, bufferSR, distances, unit,
        unionResults);
  }

  /**
   * Clips input geometry to create an output geometry that is contained within
   * the extent. Intersection of input geometry and an extent.
   * 
   * @param geometry
   *            The input geometry.
   * @param envClipper
   *            The envClipper used to clip the input geometry.
   * @param spatialReference
   *            Spatial Reference to use for comparison of the two geometries.
   * @return Returns a new geometry object, of the same type as the input
   *         geometry, cut to the extent of the specified envelope.
   */
  public static Geometry clip(Geometry geometry, Envelope envClipper,
                              SpatialReference spatialReference) {
    return GeometryEngineCore.clip(geometry, envClipper, spatialReference);
  }

  /**
   * Tests whether the first geometry contains the second.
   * 
   * @param inputGeometry1
   *            Geometry 1 of the relationship being tested. In the following
   *            equation, inputGeom1 and inputGeom2 are the first and second
   *            input geometries to this function. The Contains operation is
   *            inputGeom1.Contains(inputGeom2)
   * @param inputGeometry2
   *            Geometry 2 of the relationship being tested. In the following
   *            equation, inputGeom1 and inputGeom2 are the first and second
   *            input geometries to this function. The Contains operation is
   *            inputGeom1.Contains(inputGeom2)
   * @param inputSR
   *            The SpatialReference of all the geometry objects (either the
   *            polygon or the point).
   * @return true if inputGeom1 contains inputGeom2; otherwise, false.
   */
  public static boolean contains(Geometry inputGeometry1,
                                 Geometry inputGeometry2,
                                 SpatialReference inputSR) {
    // Order matters: inputGeometry1 is the container and inputGeometry2 is the contained one.
    return GeometryEngineCore.contains(inputGeometry1, inputGeometry2, inputSR);
  }

  /**
   * Tests whether two geometries cross each other. This predicate applies for
   * combinations of different geometry dimensions except for (point or
   * multi-point)/(point or multi-point) and (point, multi-point, or polyline)/
   * polygon pairs. The relationship is defined when two geometries have some
   * interior points in common without one of the geometries being fully
   * contained within the other. Crosses is defined as follows with respect to
   * the following dimensional combinations: point / line: Crosses is true if
   * any interior points in common with the line but not all points are common.
   * point / area: Crosses is true if some but not all points are common to the
   * area. line / line: Crosses is true if the intersection is not of the two
   * line's endpoints and the intersection point set is not equal to either of
   * the lines. line / area: Crosses is true if line's interior intersects the
   * area interior as well as the area's exterior.
   * 
   * @param inputGeometry1
   *            Geometry 1.
   * @param inputGeometry2
   *            Geometry 2.
   * @param inputSR
   *            Spatial reference of both geometries.
   * @return Returns true if the geometries cross; otherwise, false.
   * 
   */
  public static boolean crosses(Geometry inputGeometry1,
                                Geometry inputGeometry2,
                                SpatialReference inputSR) {
    return GeometryEngineCore.crosses(inputGeometry1, inputGeometry2, inputSR);
  }

  /**
   * Creates a new geometry by performing a difference operation between two
   * existing geometries. The difference operation removes the intersection of
   * the two geometries from the one specified; for example, subtracting a line
   * from a polygon would return the polygon with the line shape removed from
   * it.
   * 
   * @param inputGeometry1
   *            Geometry 1 of the difference operation. geom = geom1 - geom2
   * @param inputGeometry2
   *            Geometry 2 of the difference operation. geom = geom1 - geom2
   * @param inputSR
   *            Spatial reference of both geometries.
   * @return A geometry resulting from the difference operation. If both input
   *         geometries are polygons, then the result geometry is a polygon of
   *         the same type. Otherwise, the result geometry is multipolyline or
   *         multipoint type.
   * 
   */
  public static Geometry difference(Geometry inputGeometry1,
                                    Geometry inputGeometry2,
                                    SpatialReference inputSR) {
    // Order matters: the result is inputGeometry1 minus inputGeometry2. Swapping the arguments
    // gives a different geometry.
    return GeometryEngineCore.difference(inputGeometry1, inputGeometry2, inputSR);
  }

  /**
   * Returns the distance between the closest pair of points.
   * 
   * @param inputGeometry1
   *            Geometry to check.
   * @param inputGeometry2
   *            Geometry to check.
   * @param inputSR
   *            Spatial reference of both geometries.
   * @return Distance between the closed pair of points on the input geometries.
   */
  public static double distance(Geometry inputGeometry1,
                                Geometry inputGeometry2,
                                SpatialReference inputSR) {
    return GeometryEngineCore.distance(inputGeometry1, inputGeometry2, inputSR);
  }

  /**
   * Tests if the geometries are identical. Geometries are identical if they
   * make up the same point set, and the sets' elements are in the same order.
   * Empty geometries do not contain any elements and are equal.
   * 
   * @param inputGeometry1
   *            Geometry 1 of the equality being tested to check for equality
   *            with inputGeom2.
   * @param inputGeometry2
   *            Geometry 2 of the equality being tested to check for equality
   *            with inputGeom1.
   * @param inputSR
   *            Spatial reference of both geometries.
   * @return Returns true if the geometries are equal; otherwise, false.
   */
  public static boolean equals(Geometry inputGeometry1,
                               Geometry inputGeometry2,
                               SpatialReference inputSR) {
    return GeometryEngineCore.equals(inputGeometry1, inputGeometry2, inputSR);
  }

  // //////////////////////////////////////////////////////////////////
  // //
  // / Geodetic functions
  // //
  // //////////////////////////////////////////////////////////////////

  /**
   * Calculates the geodesic area of the input polygon geometry.
   * 
   * @param inputGeometry
   *            Must be Polygon only.
   * @param inputSR
   *            The spatial reference of the input geometry.
   * @param unit
   *            Unit of measure by which the input polygon geometry will be
   *            measured.
   * @return Returns signed area which is positive if the path is counter
   *         clockwise, negative otherwise.
   * 
   */
  public static double geodesicArea(Geometry inputGeometry,
                                    SpatialReference inputSR, AreaUnit unit) {
    // The input is not checked to be a Polygon before the core call.
    return GeometryEngineCore.geodesicArea(inputGeometry, inputSR, unit);
  }

  /**
   * Calls geodesicDensifyGeometry with the maxDeviation parameter equal to
   * 10000, and the linear unit as nulls.
   */
  public static Geometry geodesicDensifyGeometry(Geometry inputGeometry,
                                                 SpatialReference inputSR) {
    // Default densification uses a maxDeviation of 10000 with a null unit, so the unit for that
    // value is left to the core call.
    return GeometryEngine.geodesicDensifyGeometry(inputGeometry, inputSR,
        10000, null);
  }

  /**
   * Derives a densified geodesic geometry for a given input geometry.
   * 
   * @param inputGeometry
   *            Point or Polyline.
   * @param spatialReference
   *            The spatial reference of both geometries.
   * @param maxDeviation
   *            The maximum deviation of the geodesic path from the densified
   *            geodesic path.
   * @param unit
   *            Specifies the unit for the maxDeviation.
   * @return Returns input geometry densified with geodetic segments.
   */
  public static Geometry geodesicDensifyGeometry(Geometry inputGeometry,
                                                 SpatialReference spatialReference,
                                                 double maxDeviation,
                                                 LinearUnit unit) {
    return GeometryEngineCore.geodesicDensifyGeometry(inputGeometry,
        spatialReference, maxDeviation, unit);
  }

  /**
   * Computes the geodetic distance between two points.
   * 
   * @param start
   *            Start point.
   * @param end
   *            End point.
   * @param inputSR
   *            Spatial reference to use to calculate geodetic distances.
   * @param unit
   *            Unit to use for the returned distance.
   * @return Returned distance according to the units passed in the unit
   *         parameter.
   * 
   */
  public static double geodesicDistance(Point start, Point end,
                                        SpatialReference inputSR, LinearUnit unit) {
    return GeometryEngineCore.geodesicDistance(start, end, inputSR, unit);
  }

  /**
   * Computes a closed polygon or polyline with geodesic segments that represent
   * an ellipse.
   * 
   * @param center
   *            Center of the ellipse.
   * @param inputSR
   *            The spatial reference used for the center input parameter and the
   *            output geometry.
   * @param semiAxis1Length
   *            A semi-axis of the ellipse.
   * @param semiAxis2Length
   *            A semi-axis of the ellipse.
   * @param azimuth
   *            An angle denoting the tilt of the ellipse in degrees.
   * @param maxPointCount
   *            The maximum number of path vertices generated in the created
   *            ellipse.
   * @param unit
   *            A Unit object denoting the unit type of the input.
   * @param geometryType
   *            Type of geometry returned by function, a polyline or a polygon.
   * @return The result polygon or polyline ellipse.
   * 
   */
  public static Geometry geodesicEllipse(Point center,
                                         SpatialReference inputSR,
                                         double semiAxis1Length,
                                         double semiAxis2Length, double azimuth,
                                         int maxPointCount, LinearUnit unit,
                                         Geometry.Type geometryType) {
    return GeometryEngineCore.geodesicEllipse(center, inputSR, semiAxis1Length,
        semiAxis2Length, azimuth, maxPointCount, unit, geometryType);
  }

  /**
   * Computes a closed polygon with geodesic segments that represent an ellipse.
   * 
   * @param center
   *            Center of the ellipse.
   * @param inputSR
   *            The spatial reference used for the center input parameter and the
   *            output geometry.
   * @param semiAxis1Length
   *            A semi-axis of the ellipse.
   * @param semiAxis2Length
   *            A semi-axis of the ellipse,
   * @param unit
   *            A Unit object denoting the unit type of the input.
   * @return The result ellipse.
   * 
   */
  public static Polygon geodesicEllipse(Point center, SpatialReference inputSR,
                                        double semiAxis1Length,
                                        double semiAxis2Length, LinearUnit unit) {
    // Fixed defaults: azimuth 0.0 (no tilt), at most 100 vertices, POLYGON output. The cast holds
    // only while the core returns a Polygon for POLYGON; anything else throws ClassCastException
    // here.
    return (Polygon) geodesicEllipse(center, inputSR, semiAxis1Length,
        semiAxis2Length, 0.0, 100, unit, Geometry.Type.Polygon);
  }

  /**
   * Calculates the total geodesic length of a polyline or perimeter of a
   * polygon.
   * 
   * @param inputGeometry
   *            Must be Polygon or polyline only.
   * @param spatialReference
   *            The spatial reference of the source geometry.
   * @param unit
   *            Unit of measure by which the input polygon geometry will be
   *            measured.
   * @return total geodesic length.
   * 
   */
  public static double geodesicLength(Geometry inputGeometry,
                                      SpatialReference spatialReference,
                                      LinearUnit unit) {
    return GeometryEngineCore.geodesicLength(inputGeometry, spatialReference,
        unit);

  }

  /**
   * Moves the vertices of the given point geometry to the specified distance and
   * along the specified azimuth.
   * 
   * @param point
   *            The input point.
   * @param spatialReference
   *            The spatial reference of the source geometry.
   * @param distance
   *            Distance the vertices are to be moved from their original
   *            positions.
   * @param unit
   *            Unit in which the input distance value is specified.
   * @param azimuth
   *            Direction given by the azimuth to which the vertices are to be
   *            moved.
   * @return The result geometry after the move operation.
   * 
   */
  public static Point geodesicMove(Point point, SpatialReference spatialReference,
                                   double distance, LinearUnit unit,
                                   double azimuth) {
    // The point is wrapped in a one-element list so the list overload does the work. get(0)
    // requires the returned list to be non-empty.
    List<Point> movePoint2 = new ArrayList<Point>();
    movePoint2.add(point);
    return geodesicMove(movePoint2, spatialReference, distance, unit,
        azimuth).get(0);
  }

  /**
   * Moves the vertices of the given geometries to the specified distances and
   * along the specified azimuths.
   * 
   * @param points
   *            The input points.
   * @param spatialReference
   *            The spatial reference of the source geometry.
   * @param distance
   *            Distance the vertices are to be moved from their original
   *            positions.
   * @param unit
   *            Unit in which the input distance value is specified.
   * @param azimuth
   *            Direction given by the azimuth to which the vertices are to be
   *            moved.
   * @return The result geometry after the move operation.
   * 
   */
  public static List<Point> geodesicMove(List<Point> points,
                                         SpatialReference spatialReference,
                                         double distance, LinearUnit unit,
                                         double azimuth) {
    // One distance, unit and azimuth are applied to every point in the list.
    return GeometryEngineCore.geodesicMove(points, spatialReference, distance,
        unit, azimuth);
  }

  /**
   * Pads the surface of a geodetic polyline with a join mode of square and a
   * join multiplier of 0. See {@link #geodesicOffset(List, SpatialReference, double, GeometryEngine.JoinType, double, double)}
   * .
   * 
   * @param inputGeometry
   *            Geometry to offset.
   * @param inputSR
   *            SpatialReference of the input geodetic polyline.
   * @param distance
   *            The padding distance in meters.
   * @return An offset version of the input geodetic polyline.
   * 
   */
  public static Geometry geodesicOffset(Geometry inputGeometry,
                                        SpatialReference inputSR, double distance) {
    // Uses the same single-item wrapping as geodesicMove. It calls the three-argument list
    // overload, so that overload's defaults apply. get(0) requires a non-empty result list.
    List<Geometry> offsetGeometries = new ArrayList<Geometry>();
    offsetGeometries.add(inputGeometry);
    return geodesicOffset(offsetGeometries, inputSR, distance).get(0);
  }

  /**
   * Pads the surface of a geodetic polyline.
   * 
   * @param inputGeometry
   *            Geometry to offset.
   * @param inputSR
   *            SpatialReference of the input geodetic polyline.
   * @param distance
   *            The padding distance in meters.
   * @param joinType
   *            The join type to use when outer offset contours intersect.
   * @param miterLimit
   *            If joinType is SQUARE, the multiplier applied to the line width
   *            that determines if a square join is converted to a beveled join.
   * @param offsetDeviation
   *            The maximum offset in meters.
   * @return An offset version of the input geodetic polyline.
   * 
   */
  public static Geometry geodesicOffset(Geometry inputGeometry,
                                        SpatialReference inputSR,
                                        double distance, GeometryEngine.JoinType joinType,
                                        double miterLimit, double offsetDeviation) {
    List<Geometry> offsetGeometries = new ArrayList<Geometry>();
    offsetGeometries.add(inputGeometry);
    // joinType, miterLimit and offsetDeviation pass through unchanged. get(0) requires a non-empty
    // result list.
    return geodesicOffset(offsetGeometries, inputSR, distance, joinType,
        miterLimit, offsetDeviation).get(0);
  }

  /**
   * Pads the surface of a geodetic polyline with a join mode of square and a
   * join multiplier of 0. See {@link #geodesicOffset(List, SpatialReference, double, GeometryEngine.JoinType, double, double)}
   * .
   * 
   * @param inputGeometry
   *            Geometry to offset.
   * @param inputSR
   *            SpatialReference of the input geodetic polyline.
   * @param distance
   *            The padding distance in meters.
   * @return An offset version of the input geodetic polyline.
   * 
   */
  public static List<Geometry> geodesicOffset(List<Geometry> inputGeometry,
                                              SpatialReference inputSR,
                                              double distance) {
    // Defaults: SQUARE joins, miterLimit 0.0 and offsetDeviation 0.0.
    return geodesicOffset(inputGeometry, inputSR, distance, GeometryEngine.JoinType.SQUARE,
        0.0, 0.0);
  }

  /**
   * Pads the surface of a geodetic polyline.
   * 
   * @param inputGeometry
   *            An array of geometries to offset.
   * @param inputSR
   *            SpatialReference of the input geodetic polyline.
   * @param distance
   *            The padding distance in meters.
   * @param joinType
   *            The join type to use when outer offset contours intersect.
   * @param miterLimit
   *            If joinType is SQUARE, the multiplier applied to the line width
   *            that determines if a square join is converted to a beveled join.
   * @param offsetDeviation
   *            The maximum offset in meters.
   * @return An array of offset geometries.
   */
  public static List<Geometry> geodesicOffset(List<Geometry> inputGeometry,
                                              SpatialReference inputSR,
                                              double distance, GeometryEngine.JoinType joinType,
                                              double miterLimit, double offsetDeviation) {
    // Every offset call from this class ends up here, passing null as the last core argument.
    return GeometryEngineCore.geodesicOffset(inputGeometry, inputSR, distance,
        joinType, miterLimit, offsetDeviation, null);
  }

  /**
   * Computes a pieslice that represents an elliptical sector. The representative
   * points are calculated with geodesic segments. A pieslice is a shape defined
   * by an elliptical arc, two lines from the ends of the arc to the center of
   * the ellipse and (in some cases) the interior of the resulting closed shape.
   * 
   * @param center
   *            Center of the ellipse.
   * @param inputSR
   *            The spatial reference of the center, outerSemiAxis1 and
   *            outerSemiAxis2 input parameters.
   * @param outerSemiAxis1
   *            A semi-axis of the outer ellipse.
   * @param outerSemiAxis2
   *            A semi-axis of the outer ellipse.
   * @param orientationAngle
   *            An angle denoting the tilt of both ellipses defining the pie
   *            slice in degrees.
   * @param startAzimuth
   *            Denotes one of the rays that define the boundary of the pie
   *            slice.
   * @param arcAngularExtent
   *            The angular extent of the arc in degrees (the size in degrees of
   *            the pie slice measured along the boundary ellipse from the line
   *            of symmetry).
   * @param innerSemiAxis1
   *            A semi-axis of the inner ellipse.
   * @param innerSemiAxis2
   *            A semi-axis of the inner ellipse.
   * @param unit
   *            The Unit object denoting the unit type of the input.
   * @param geometryType
   *            Type of geometry returned by function, a polyline or a polygon.
   * @return Depending on the type of pie slice created, the result geometry is
   *         a polygon or a polyline.
   * 
   */
  public static Geometry geodesicSector(Point center,
                                        SpatialReference inputSR,
                                        double outerSemiAxis1,
                                        double outerSemiAxis2,
                                        double orientationAngle,
                                        double startAzimuth,
                                        double arcAngularExtent,
                                        double innerSemiAxis1,
                                        double innerSemiAxis2, LinearUnit unit,
                                        Geometry.Type geometryType) {
    // The arguments keep this order: outer axes, orientation, start azimuth, extent, then inner
    // axes. Most are doubles, so a swapped pair still compiles.
    return GeometryEngineCore.geodesicSector(center, inputSR, outerSemiAxis1,
        outerSemiAxis2, orientationAngle, startAzimuth, arcAngularExtent,
        innerSemiAxis1, innerSemiAxis2, unit, geometryType);
  }

  /**
   * Computes a pieslice polygon with geodesic segments that represents an
   * elliptical sector. A pieslice is a shape defined by an elliptical arc, two
   * lines from the ends of the arc to the center of the ellipse and the
   * interior of the resulting closed shape.
   * 
   * @param center
   *            Center of the ellipse.
   * @param inputSR
   *            The spatial reference of the center, semiAxis1Length and
   *            semiAxis2Length input parameters.
   * @param semiAxis1Length
   *            A semi-axis of the ellipse.
   * @param semiAxis2Length
   *            A semi-axis of the ellipse.
   * @param startAzimuth
   *            Denotes one of the rays that define the boundary of the pie
   *            slice.
   * @param arcAngularExtent
   *            The angular extent of the arc in degrees (the size in degrees of
   *            the pie slice measured along the boundary ellipse from the line
   *            of symmetry).
   * @param unit
   *            Unit of measure use for the semiAxis1Length and semiAxis2Length
   *            parameters.
   * @return The result geometry: in this instance, a polygon.
   * 
   */
  public static Polygon geodesicSector(Point center, SpatialReference inputSR,
                                       double semiAxis1Length,
                                       double semiAxis2Length,
                                       double startAzimuth, double arcAngularExtent,
                                       LinearUnit unit) {
    // Fixed defaults: orientation 0.0, inner semi-axes 0.0 and 0.0 in the given unit, POLYGON
    // output. The cast relies on the core returning a Polygon for that type.
    return (Polygon) GeometryEngineCore.geodesicSector(center, inputSR,
        semiAxis1Length, semiAxis2Length, 0.0, startAzimuth, arcAngularExtent,
        0.0, 0.0, unit, Geometry.Type.Polygon);
  }

  /**
   * Creates geometry from the given ESRI binary buffer.
   * 
   * @param esriShape
   *            An ESRI shape.
   * @param geometryType
   *            {@link Geometry.Type Type} of the input ESRI shape.
   * @return The geometry that was created.
   */
  public static Geometry geometryFromEsriShape(byte[] esriShape,
                                               Geometry.Type geometryType) {
    // geometryType must match the shape in the bytes. The two are not compared here.
    return GeometryEngineCore.geometryFromEsriShape(esriShape, geometryType);
  }

  /**
   * Creates the ESRI shape binary format from the given geometry.
   * 
   * @param geom
   *            The input geometry
   * @return The ESRI shape as a byte array.
   */
  public static byte[] geometryToEsriShape(Geometry geom) {
    return GeometryEngineCore.geometryToEsriShape(geom);
  }

  /**
   * Creates the JSON format from the given geometry.
   * 
   * @param spatialReference
   *            The spatial reference of the geometry.
   * @param geometry
   *            A geometry.
   * @return A JSON string for the input geometry.
   */
  public static String geometryToJson(SpatialReference spatialReference,
                                      Geometry geometry) {
    return GeometryEngineCore.geometryToJson(spatialReference, geometry);
  }

  /**
   * Get label point for a Polygon geometry.
   * 
   * @param inputGeometry
   *            The input geometry.
   * @param inputSR
   *            The SpatialReference of the input geometry.
   * @return Returns a point to be used for labeling the polygon geometry if the
   *         geometry is polygon and not empty. Otherwise, return null.
   * 
   */
  public static Point getLabelPointForPolygon(Polygon inputGeometry,
                                              SpatialReference inputSR) {
    // The null check comes first so that isEmpty is never called on null. A null polygon, an empty
    // polygon or a null spatial reference all give null without a core call.
    if (inputGeometry == null || inputGeometry.isEmpty() || inputSR == null)
      return null;
    return GeometryEngineCore.lablePointForPolygon(inputGeometry, inputSR);
  }

  /**
   * Returns the minimum distance between a linestring/polygon and a point. The
   * operation is symmetrical (w.r.t. input parameters). This method returns
   * result as a Proximity2DResult, which nearest coordinate and the distance
   * between those two coordinates.
   * 
   * @param inputGeometry
   *            An input geometry of type polyline or polygon.
   * @param key
   *            A coordinate to find.
   * @param replaceNearestCoord
   *            If true, the method calculates the perpendicular foot to
   *            polygon's boundary.
   * @return Returns the Proximity2DResult instance for the geometry under test.
   */
  public static Proximity2DResult getNearestCoordinate(Geometry inputGeometry,
                                                       Point key,
                                                       boolean replaceNearestCoord) {
    return GeometryEngineCore.getNearestCoordinate(inputGeometry, key,
        replaceNearestCoord);
  }

  /**
   * Returns the position of the query point with respect to its closest vertex
   * in the given geometry. A Proximity2DResult is returned. In the case of an
   * empty input geometry, the result will be null.
   * 
   * @param inputGeometry
   *            Input geometry. Could be point, multipoint, polyline or polygon.
   * @param key
   *            Search request, parameterized by a query point and optional
   *            spatial reference.
   * @return Returns the result instance of the query.
   */
  public static Proximity2DResult getNearestVertex(Geometry inputGeometry,
                                                   Point key) {
    return GeometryEngineCore.getNearestVertex(inputGeometry, key);
  }

  /**
   * Returns a list containing the closest vertices of a geometry from a given
   * search point within the search radius; the returned list is sorted in order
   * of increasing distance from the search location.
   * 
   * @param inputGeometry
   *            Input geometry to search in. Can be a polyline or polygon.
   * @param key
   *            A search location specified as (x,y) point.
   * @param searchRadius
   *            The search radius from the search point.
   * @param maxVertexCount
   *            The maximum number of vertices to return.
   * @return Returns an array of Proximity2DResult instances for the vertices in
   *         inputGeometry closest to the point provided.
   */
  public static Proximity2DResult[] getNearestVertices(Geometry inputGeometry,
                                                       Point key,
                                                       double searchRadius,
                                                       int maxVertexCount) {
    return GeometryEngineCore.getNearestVertices(inputGeometry, key,
        searchRadius, maxVertexCount);
  }

  /**
   * Returns a list of possible {@link CompositeGeographicTransformation} to go
   * from inputSR to outputSR, using an empty envelope as the local region and
   * 0 as the local spatial reference ID.
   * 
   * @param inputSR
   *            SpatialReference of a description of the input coordinate
   *            systems.
   * @param outputSR
   *            SpatialReference of a description of the output coordinate
   *            systems.
   * @return List of transformations.
   */
  public static List<CompositeGeographicTransformation> getTransformations(SpatialReference inputSR,
                                                                           SpatialReference outputSR) {
    // A fresh Envelope() is the empty local region described above, and 0 is the local spatial
    // reference ID.
    return GeometryEngineCore.getTransformations(inputSR, outputSR,
        new Envelope(), 0);
  }

  /**
   * Returns a list of possible {@link CompositeGeographicTransformation}s to go
   * from inputSR to outputSR, assuming that the coordinates originate from
   * localSr and lie in localReg.
   * 
   * @param inputSR
   *            SpatialReference of a description of the input coordinate
   *            system.
   * @param outputSR
   *            SpatialReference of a description of the output coordinate
   *            system.
   * @param localRegionOfValidity,
   *            Envelope describing the extentOfInterest for the transformation.
   *            The bounding box should be in geographic coordinates with respect
   *            to localSr (horizontal component only). 
   * @param localSrId
   *            the WKID of the reference system of localRegionOfValidity.
   *            i.e. the WKID of the local coordinator system used by inputSR or 
   *            outputSR (see localRegionOfValidity parameter's details above).
   *            Note that the input parameter can be either inputSR's or outputSR's
   *            WKID, depending on the transformation direction of interest.
   * @return List of possible {@link CompositeGeographicTransformation} to go
   *         from inputSR to outputSR.
   */
  public static List<CompositeGeographicTransformation> getTransformations(SpatialReference inputSR,
                                                                           SpatialReference outputSR,
                                                                           Envelope localRegionOfValidity,
                                                                           int localSrId) {
    // Nothing here ties localSrId to the WKID of inputSR or outputSR. The caller picks the one
    // that matches the direction.
    return GeometryEngineCore.getTransformations(inputSR, outputSR,
        localRegionOfValidity, localSrId);
  }

  /**
   * Get an intersection of the two input geometries. The intersection is the
   * maximal geometry that is contained within the first and the second
   * geometry. For example, if a polyline intersects a polygon, the result will
   * be the set of all parts of the polyline that are within the polygon.
   * 
   * @param inputGeometry1
   *            Geometry 1 of the intersection operation.
   * @param inputGeometry2
   *            Geometry 2 of the intersection operation.
   * @param inputSR
   *            Spatial reference of both geometries.
   * @return A geometry that represents the intersection of the two input geometries.
   */
  public static Geometry intersect(Geometry inputGeometry1,
                                   Geometry inputGeometry2,
                                   SpatialReference inputSR) {
    return GeometryEngineCore.intersect(inputGeometry1, inputGeometry2, inputSR);
  }

  /**
   * Returns True if the intersection of the two input geometries is not empty.
   * 
   * @param inputGeometry1
   *            The first input geometry. Part of the intersection operation, where
   *            inputGeom1 is the first input parameter and inputGeom2 is the
   *            second.
   * @param inputGeometry2
   *            The second input geometry.
   * @param inputSR
   *            The SpatialReference of all the geometry objects (either the
   *            polygon or the point).
   * @return Returns true if the input geometries intersect; otherwise, false.
   */
  public static boolean intersects(Geometry inputGeometry1,
                                   Geometry inputGeometry2,
                                   SpatialReference inputSR) {
    return GeometryEngineCore.intersects(inputGeometry1, inputGeometry2, inputSR);
  }

  /**
   * Parses a JsonParser pointing to a JSON geometry into a MapGeometry, which
   * holds the geometry and its spatial reference.
   * 
   * @param jsonParser
   *            JsonParser pointing to the JSON.
   * @return MapGeometry instance.
   */
  public static MapGeometry jsonToGeometry(JsonParser jsonParser) {
    return GeometryEngineCore.jsonToGeometry(jsonParser);

  }

  /**
   * Returns a geometry whose X coordinate of every vertex has been shifted
   * horizontally with respect to the shift meridian. The supported spatial
   * references include geographic and projected coordinate systems.
   * 
   * @param inputGeometry
   *            Geometry to be modified.
   * @param spatialReference
   *            The coordinate system in which the 'inGeometry' is defined.
   * @return Returns a geometry with normalized longitude.
   */
  public static Geometry normalizeCentralMeridian(Geometry inputGeometry,
                                                  SpatialReference spatialReference) {
    return GeometryEngineCore.normalizeCentralMeridian(inputGeometry,
        spatialReference);
  }

  /**
   * Transform from source coordinate system defined in projection
   * transformation's Input SR to target coordinate system (Output SR) using
   * geographic transformation.
   * 
   * @param geom
   *            geometry to be transformed.
   * @param transformation
   *            Projection transformation parameters.
   * @return Returns transformed geometry; Different geometries can be returned
   *         depending on the detected shape type. Examples include MultiPoint,
   *         Envelope and Point.
   */
  public static Geometry project(Geometry geom,
                                 ProjectionTransformation transformation) {
    // transformation must not be null, since all three parts are read from it. A null geographic
    // transformation inside it is allowed and reaches the core as a null composite.
    return GeometryEngine.project(geom, transformation.getInputSR(),
        transformation.getOutputSR(), transformation.getGeoTransformation());
  }

  /**
   * Transform from source coordinate system defined in projection
   * transformation's Input SR to target coordinate system (Output SR).
   * 
   * @param inputGeometry
   *            Geometry to be transformed.
   * @param inputSR
   *            SpatialReference of inputGeometry.
   * @param outputSR
   *            Destination spatial reference.
   * @return Returns transformed geometry; Different geometries can be returned
   *         depending on the detected shape type. Examples include MultiPoint,
   *         Envelope and Point.
   */
  public static Geometry project(Geometry inputGeometry, SpatialReference inputSR,
                                 SpatialReference outputSR) {
    // Calls the core overload that takes no geographic transformation.
    return GeometryEngineCore.project(inputGeometry, inputSR, outputSR);
  }

  /**
   * Transform from source coordinate system defined in projection
   * transformation's Input SR to target coordinate system (Output SR) using
   * geographic transformation.
   * 
   * @param inputGeometry
   *            The input geometry.
   * @param inputSR
   *            The spatial reference of the input geometry.
   * @param outputSR
   *            The output spatial reference.
   * @param transform
   *            CompositeGeographicTransformation.
   * @return Returns transformed geometry; Different geometries can be returned
   *         depending on the detected shape type. Examples include MultiPoint,
   *         Envelope and Point.
   */
  public static Geometry project(Geometry inputGeometry, SpatialReference inputSR,
                                 SpatialReference outputSR,
                                 CompositeGeographicTransformation transform) {
    // The composite is passed as given, including null.
    return GeometryEngineCore.project(inputGeometry, inputSR, outputSR,
        transform);
  }

  /**
   * Transform from source coordinate system defined in projection
   * transformation's Input SR to target coordinate system (Output SR) using
   * geographic transformation.
   * 
   * @param inputGeometry
   *            The input geometry.
   * @param inputSR
   *            The spatial reference of the input geometry.
   * @param outputSR
   *            The output spatial reference.
   * @param transform
   *            GeographicTransformation to use. use value of null for unknown,
   *            or not applicable.
   * @return Returns transformed geometry; Different geometries can be returned
   *         depending on the detected shape type. Examples include MultiPoint,
   *         Envelope and Point.
   */
  public static Geometry project(Geometry inputGeometry, SpatialReference inputSR,
                                 SpatialReference outputSR,
                                 GeographicTransformation transform) {
    // A single transformation becomes a one-step composite. Null stays null.
    CompositeGeographicTransformation composite = transform != null ? new CompositeGeographicTransformation()
        .add(transform) : null;
    return GeometryEngineCore.project(inputGeometry, inputSR, outputSR,
        composite);
  }

  /**
   * Project two dimensional point in geographical to cartesian coordinates. The
   * coordinate that will be projected should contain longitude in degrees in the
   * first value and latitude in degrees in the second.
   * 
   * @param lon_deg
   *            longitude in degrees.
   * @param lat_deg
   *            latitude in degrees.
   * @return the result projection. */
  public static Point project(double lon_deg, double lat_deg,
                              SpatialReference spatialReference) {
    // Order is longitude first, then latitude, both in degrees. Swapping them projects a different
    // point.
    return GeometryEngineCore.project(lon_deg, lat_deg, spatialReference);
  }

  /**
   * Changes the vertex coordinates in a geometry to conform to the definition of
   * the geometry as specified by the Open Geospatial Consortium OGC Simple
   * Feature Access Specification. The result geometry depends on the type of
   * input geometry and its existing state of simplicity.
   * 
   * @param input
   *            The input geometry.
   * @param sr
   *            The SpatialReference of the input geometry.
   * @return the simplified geometry.
   */
  public static Geometry simplify(Geometry input, SpatialReference sr) {
    return GeometryEngineCore.simplify(input, sr);
  }

  /**
   * Tests the geometries for a touches relationship. A touches predicate is true
   * if the only points these two geometries have in common are on the boundary.
   * That is, the interiors of both geometries do not have points in common.
   * 
   * @param geom1
   *            Geometry 1 of the relationship. These two geometries are
   *            exchangeable to check the relationship of.
   * @param geom2
   *            Geometry 2 of the relationship. These two geometries are
   *            exchangeable to check the relationship of.
   * @param inputSR
   *            The SpatialReference of all the geometry objects (either the
   *            polygon or the point).
   * @return Returns true if geom1 touches geom2.
   */
  public static boolean touches(Geometry geom1, Geometry geom2,
                                SpatialReference inputSR) {
    return GeometryEngineCore.touches(geom1, geom2, inputSR);
  }

  /**
   * Computes the pointwise union of the geometries in the array. All geometries
   * must be of the same geometry dimension, or union of empty geometries. When
   * unioning area features, adjacent edges are merged with each other and
   * intersecting edges are noded to create new vertexes at the intersection
   * points.
   * 
   * @param inputGeometry
   *            Array of geometries to union.
   * @param inputSR
   *            The spatial reference of all geometries.
   * @return The single geometry that is a result of the union operation.
   * 
   */
  public static Geometry union(Geometry[] inputGeometry,
                               SpatialReference inputSR) {
    // The array's geometries are not checked here for a shared dimension.
    return GeometryEngineCore.union(inputGeometry, inputSR);
  }

  /**
   * Checks if the first geometry is within the second one.
   * 
   * @param inputGeometry1
   *            Geometry 1 of the within relationship being tested.
   *            inputGeometry1 is contained within inputGeometry2.
   * @param inputGeometry2
   *            Geometry 2 of the relationship being tested.
   * @param inputSR
   *            Spatial reference of both geometries.
   * @return Returns true if the first input geometry is within the second.
   */
  public static boolean within(Geometry inputGeometry1,
                               Geometry inputGeometry2,
                               SpatialReference inputSR) {
    // Order matters: inputGeometry1 is the one tested for lying inside inputGeometry2. That is the
    // reverse of the argument roles in contains.
    return GeometryEngineCore.within(inputGeometry1, inputGeometry2, inputSR);
  }

/**
 * There are several enumerations of join types when calculating offsets for
 * polygons and polylines. These join types determine how corners will be formed
 * when more than one edge joins at a vertex.
 * 
 */
public enum JoinType {
	/**
	 * Joins the offset segments with a rounded corner.
	 * 
	 * @see JoinType
	 */
	ROUND(0),

	/**
	 * Joins the with a flat of straight line connecting the offset ends.
	 * 
	 * @see JoinType
	 */
	BEVEL(1),

	/**
	 * Joins the offset segments by extending them until they intersect.
	 * 
	 * @see JoinType
	 */
	MITER(2),

	/**
	 * Joins the offset segments by extending beyond the end of the segment
	 * edges.
	 * 
	 * @see JoinType
	 */
	SQUARE(3);

	/**
	 * Each constant sets its code explicitly instead of using the ordinal: ROUND 0, BEVEL 1, MITER
	 * 2, SQUARE 3. Reordering the constants leaves the codes unchanged.
	 */
	private int value;

	private JoinType(int value)
	{
		this.value = value;
	}

	int getValue()
	{
		return value;
	}
}
}
