package com.esri.core.geometry;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.codehaus.jackson.JsonParser;

/**
 * A helper class for performing specific operations on Geometry objects.
 */
class GeometryEngineCore {

	/**
	 * Shared messages keep the exception text the same across methods.
	 */
	private static final String nullSpatialReferenceMessage =
			"Input Spatial Reference can't be null.";
	private static final String nullGeometryMessage =
			"Input geometry can't be null.";
	private static final String lineGeometryMessage =
			"Input geometry can't be a Line.";

	/**
	 * The factory is looked up once, at class load, and shared by all the conversion helpers.
	 */
	private static OperatorFactoryLocal operatorFactory = OperatorFactoryLocal
			.getInstance();

	/**
	 * Indicates whether the geometry is simple (as a feature). In
	 * ArcGIS,"simple" is used with polygons and polylines as a test for
	 * topological correctness.
	 * 
	 * @param input
	 *            The geometry to be queried.
	 * @param spatialRef
	 *            The spatial reference (may be null).
	 * @return Boolean that is True if the geometry is simple and False
	 *         otherwise.
	 */
	static boolean isSimpleAsFeature(Geometry input,
									 SpatialReference spatialRef) {
		if (input == null)
			throw new IllegalArgumentException(nullGeometryMessage);

		// -1 with null text is what native code receives when no spatial reference is given. Every
		// method in this class uses the same pair.
		int wkid = -1;
		String wkt = null;
		if (spatialRef != null) {
			wkid = spatialRef.getID();
			wkt = spatialRef.getText();
		}

		return nativeIsSimpleAsFeature(geometryToEsriShape(input), wkid, wkt);
	}

	// Calculates intersections of an array of geometries with another geometry
	static final Geometry[] intersectAll(Geometry[] left, Geometry right,
										 SpatialReference spatialRef) {
		if (left == null || right == null)
			throw new IllegalArgumentException(nullGeometryMessage);

		int wkid = -1;
		String wkt = null;
		if (spatialRef != null) {
			wkid = spatialRef.getID();
			wkt = spatialRef.getText();
		}
		// Null entries in left are sent as null shapes. The result keeps one slot per returned
		// shape, and a slot is null where the native side gave none.
		byte[][] shapes = nativeIntersection(geometriesToEsriShapes(left),
				geometryToEsriShape(right), wkid, wkt);
		return geometriesFromEsriShapes(shapes, Geometry.Type.Unknown);
	}

	/**
	 * Keeps index alignment with the native output: a null shape leaves a null slot rather than
	 * shifting later results. A null outer array gives null.
	 */
	private static Geometry[] geometriesFromEsriShapes(byte[][] shapes,
													   Geometry.Type type) {
		Geometry[] dest = null;
		if (shapes != null) {
			dest = new Geometry[shapes.length];
			for (int i = 0; i < shapes.length; i++) {
				if (shapes[i] != null)
					dest[i] = geometryFromEsriShape(shapes[i], type);
			}
		}
		return dest;
	}

	/**
	 * Follows the same alignment rule as geometriesFromEsriShapes. Every shape is decoded as
	 * POINT, and if the decoder returns anything other than a Point, the cast fails.
	 */
	private static Point[] pointsFromEsriShapes(byte[][] shapes) {
		Point[] dest = null;

		if (shapes != null) {
			dest = new Point[shapes.length];
			for (int i = 0; i < shapes.length; i++) {
				if (shapes[i] != null) {
					dest[i] = (Point) geometryFromEsriShape(shapes[i],
							Geometry.Type.Point);
				}
			}
		}
		return dest;
	}

	/**
	 * Null entries stay null in the output so that positions match the input. The array itself
	 * must not be null.
	 */
	private static byte[][] geometriesToEsriShapes(Geometry[] source) {
		byte[][] dest = new byte[source.length][];
		for (int i = 0; i < source.length; i++) {
			if (source[i] != null)
				dest[i] = geometryToEsriShape(source[i]);
		}
		return dest;
	}

	/**
	 * Creates a buffer around this geometry.
	 * 
	 * @param geometry
	 *            The input geometry.
	 * @param spatialRef
	 *            {@link SpatialReference}
	 * @param distance
	 *            The buffer distance.
	 * @param unit
	 *            {@link Unit} may be null if input spatial reference is null
	 *            too.
	 * @return The output polygon.
	 */
	public static final Polygon buffer(Geometry geometry,
									   SpatialReference spatialRef, double distance, Unit unit) {

		double distToCalc = distance;

		int wkid;
		String wkt;
		if (spatialRef != null) {
			Unit sat_unit = spatialRef.getUnit();
			// Units are compared by ID, and the same ID means no conversion. For example, a
			// distance of 2 in kilometers against a meter-based reference becomes 2000.
			if (unit != null && sat_unit.getID() != unit.getID()) {
				if (sat_unit.getUnitType() != unit.getUnitType()) {
					// A linear unit cannot convert to an angular one, or the reverse. This
					// overload reports that as GeometryException, while the array overload reports
					// it as IllegalArgumentException.
					throw new GeometryException(
							"The input unit and the spatial reference "
									+ "unit are not of the same unit type. ie Linear vs. Angular");
				}

				// convert to the SR unit
				distToCalc = Unit.convertUnits(distance, unit, sat_unit);
			}

			wkid = spatialRef.getID();
			wkt = spatialRef.getText();
		} else {
			// A unit is only meaningful with a reference to convert into, so it must be null when
			// the reference is null.
			if (unit != null) {
				throw new IllegalArgumentException();
			}

			wkid = -1;
			wkt = null;
		}

		// A null geometry is rejected inside geometryToEsriShape, with an IllegalArgumentException
		// that carries no message.
		byte[] shape = nativeBuffer(geometryToEsriShape(geometry), wkid, wkt,
				distToCalc);
		if (shape != null) {
			return (Polygon) geometryFromEsriShape(shape, Geometry.Type.Polygon);
		}
		return null;
	}

	public static final Polygon[] buffer(Geometry[] geomArray,
										 SpatialReference spatialRef, double[] distances, Unit unit,
										 boolean unionResults) {
		int wkid;
		String wkt;

		double[] distanceToCalc = distances;

		if (spatialRef != null) {
			Unit srUnit = spatialRef.getUnit();
			if (unit != null && srUnit.getID() != unit.getID()) {
				if (srUnit.getUnitType() != unit.getUnitType()) {
					throw new IllegalArgumentException();
				}

				// The distances are converted into a fresh array, so the caller's array is never
				// modified. When the units already match, the caller's array itself is passed on.
				distanceToCalc = new double[distances.length];
				Unit.convertUnits(distances, distances.length, unit, srUnit,
						distanceToCalc);
			}
			wkid = spatialRef.getID();
			wkt = spatialRef.getText();
		} else {
			if (unit != null) {
				throw new IllegalArgumentException();
			}
			wkid = -1;
			wkt = null;
		}

		// Null slots in geomArray are sent as null shapes, and null results are dropped below. The
		// returned array can therefore be shorter than the input, and its indices need not match
		// geomArray or distances.
		byte[][] shapes = nativeBuffer(geometriesToEsriShapes(geomArray), wkid,
				wkt, distanceToCalc, unionResults);
		ArrayList<Polygon> array = null;
		if (shapes != null) {
			array = new ArrayList<Polygon>();
			for (int i = 0, len = shapes.length; i < len; i++) {
				if (shapes[i] != null)
					array.add((Polygon) geometryFromEsriShape(shapes[i],
							Geometry.Type.Polygon));
			}
		}

		// A null result from the native side gives null, not an empty array.
		return array != null ? array.toArray(new Polygon[0]) : null;
	}

	/**
	 * Clips a geometry by an envelope.
	 * 
	 * @param clippedGeom
	 *            The geometry to clip.
	 * @param envelope
	 *            The clip envelope.
	 * @param spatialRef
	 *            The spatial reference.
	 * @return The clipped geometry, or the input geometry if it or the envelope
	 *         is null or the envelope is empty.
	 */
	public static final Geometry clip(Geometry clippedGeom,
									  Envelope envelope, SpatialReference spatialRef) {

		Geometry dest = null;
		// A null or empty envelope returns the input instance unchanged, and a null input geometry
		// returns null. Otherwise null comes back only when the native clip yields nothing.
		if ((clippedGeom == null) || (envelope == null) || envelope.isEmpty()) {
			dest = clippedGeom;
		} else {
			int wkid = -1;
			String wkt = null;
			if (spatialRef != null) {
				wkid = spatialRef.getID();
				wkt = spatialRef.getText();
			}

			// Only the envelope's four bounds are passed, in the order xmin, ymin, xmax, ymax.
			byte[] shape = nativeClip(geometryToEsriShape(clippedGeom),
					envelope.getXMin(), envelope.getYMin(), envelope.getXMax(),
					envelope.getYMax(), wkid, wkt);
			if (shape != null) {
				dest = geometryFromEsriShape(shape, Geometry.Type.Unknown);
			}
		}
		return dest;
	}

	/**
	 * Determines whether the first Esri geometry contains the second one.
	 * 
	 * @param g1
	 *            An Esri geometry that may contain the second geometry.
	 * @param g2
	 *            The Esri geometry that may be contained by the first geometry.
	 * @param sr
	 *            The spatial reference of the geometries.
	 * @return True if g1 contains g2.
	 */
	public static final boolean contains(Geometry g1, Geometry g2,
										 SpatialReference sr) {
		if (g1 == null || g2 == null) {
			throw new IllegalArgumentException(nullGeometryMessage);
		}

		int wkid = -1;
		String wkt = null;
		if (sr != null) {
			wkid = sr.getID();
			wkt = sr.getText();
		}

		return nativeContains(geometryToEsriShape(g1),
				geometryToEsriShape(g2), wkid, wkt);
	}

	/**
	 * Determines whether the first Esri geometry crosses the second.
	 * 
	 * @param g1
	 *            A point, polyline, or polygon that crosses the second
	 *            geometry.
	 * @param g2
	 *            A point, polyline, or polygon that is crossed by the first
	 *            geometry.
	 * @param sr
	 *            The spatial reference of the geometries.
	 * @return True if g1 crosses g2.
	 */
	public static final boolean crosses(Geometry g1, Geometry g2,
										SpatialReference sr) {
		if (g1 == null || g2 == null) {
			throw new IllegalArgumentException(nullGeometryMessage);
		}

		int wkid = -1;
		String wkt = null;
		if (sr != null) {
			wkid = sr.getID();
			wkt = sr.getText();
		}

		return nativeCrosses(geometryToEsriShape(g1),
				geometryToEsriShape(g2), wkid, wkt);
	}

	/**
	 * Creates a geometry that consists of all parts of the input geometry that
	 * are not already included in the target geometry.
	 * 
	 * @param inputGeometry
	 *            The input geometry.
	 * @param clipGeometry
	 *            The target geometry.
	 * @param sr
	 *            The spatial reference of the geometry.
	 * @return The output Geometry, which is the difference between inputGeometry
	 *         and clipGeometry.
	 */
	public static final Geometry difference(Geometry inputGeometry,
											Geometry clipGeometry, SpatialReference sr) {
		if (inputGeometry == null || clipGeometry == null) {
			throw new IllegalArgumentException(nullGeometryMessage);
		}

		Geometry dest = null;
		int wkid;
		String wkt;
		if (sr != null) {
			wkid = sr.getID();
			wkt = sr.getText();
		} else {
			wkid = -1;
			wkt = null;
		}

		byte[] shape = nativeDifference(geometryToEsriShape(inputGeometry),
				geometryToEsriShape(clipGeometry), wkid, wkt);
		if (shape != null) {
			dest = geometryFromEsriShape(shape, Geometry.Type.Unknown);
		}
		return dest;
	}

	/**
	 * Returns the minimum distance between two 2D geometries that are in the
	 * same spatial reference.
	 * 
	 * @param g1
	 *            The first geometry.
	 * @param g2
	 *            The second geometry.
	 * @param sr
	 *            The spatial reference.
	 * @return The distance between the two geometries.
	 */
	public static final double distance(Geometry g1, Geometry g2,
										SpatialReference sr) {
		if (g1 == null || g2 == null) {
			throw new IllegalArgumentException(nullGeometryMessage);
		}

		int wkid = -1;
		String wkt = null;
		if (sr != null) {
			wkid = sr.getID();
			wkt = sr.getText();
		}

		return nativeDistance(geometryToEsriShape(g1),
				geometryToEsriShape(g2), wkid, wkt);
	}

	/**
	 * Tests for equality between two geometries based on their shapes in a given
	 * spatial reference.
	 * 
	 * @param g1
	 *            First geometry.
	 * @param g2
	 *            Second geometry.
	 * @param sr
	 *            The spatial reference.
	 * @return True if the geometries are equal.
	 */
	public static final boolean equals(Geometry g1, Geometry g2,
									   SpatialReference sr) {
		int wkid = -1;
		String wkt = null;
		if (sr != null) {
			wkid = sr.getID();
			wkt = sr.getText();
		}

		// There is no null check here; a null geometry is rejected in geometryToEsriShape.
		return nativeEquals(geometryToEsriShape(g1), geometryToEsriShape(g2),
				wkid, wkt);
	}

	/**
	 * Calculates the geodesic area of the geometry.
	 * 
	 * @param geometry
	 *            Any geometry.
	 * @param sr
	 *            The spatial reference of the geometry (can't be null).
	 * @param unit
	 *            The unit of the return value; square meters when null.
	 * @return Returns the geodesic area computed for input geometry.
	 */
	public static double geodesicArea(Geometry geometry,
									  SpatialReference sr, AreaUnit unit) {
		if (geometry == null) {
			throw new IllegalArgumentException(nullGeometryMessage);
		}

		if (sr == null) {
			throw new IllegalArgumentException(nullSpatialReferenceMessage);
		}

		byte[] esriShape = geometryToEsriShape(geometry);
		double result = nativeGeodesicArea(esriShape, sr.getID(), sr.getText(),
				0);

		if (unit != null) {
			result = unit.convertFromSquareMeters(result);
		}

		return result;
	}

	/**
	 * Densifies a geometry by adding nodes of maximum length maxSegmentLength
	 * along the geodesic between all points.
	 * 
	 * @param geometry
	 *            Any geometry.
	 * @param sr
	 *            The spatial reference of the geometry (can't be null).
	 * @param maxSegmentLength
	 *            The maximum segment length.
	 * @param unit
	 *            The unit to interpret the max segment length parameter. Could be
	 *            null and then it will be interpreted in meters.
	 * @return Returns a densified version of the geometry, or the input itself
	 *         for points and multipoints.
	 */
	public static Geometry geodesicDensifyGeometry(Geometry geometry,
												   SpatialReference sr, double maxSegmentLength, LinearUnit unit) {
		if (geometry == null) {
			throw new IllegalArgumentException(nullGeometryMessage);
		}

		if (sr == null) {
			throw new IllegalArgumentException(nullSpatialReferenceMessage);
		}

		// The lower bound applies to the value as passed, before any unit conversion. For example,
		// 0.5 in kilometers is rejected even though it is 500 meters, while 2 in feet passes.
		if (maxSegmentLength < 1) {
			throw new IllegalArgumentException(
					"Input maximum segment length can't be 0 or negative.");
		}

		// Points and multipoints have no segments to densify, so the input instance itself is
		// returned.
		if (geometry instanceof Point || geometry instanceof MultiPoint) {
			return geometry;
		}

		byte[] esriShape = geometryToEsriShape(geometry);

		double converted = unit != null ? unit
				.convertToMeters(maxSegmentLength) : maxSegmentLength;
		byte[] result = nativeGeodesicGeometry(esriShape, sr.getID(),
				sr.getText(), converted, 0);
		return geometryFromEsriShape(result, Geometry.Type.Unknown);
	}

	/**
	 * Returns the minimum distance between two 2D points on a spheroid a.k.a as
	 * the geodesic distance.
	 * 
	 * @param point1
	 *            The first geometry.
	 * @param point2
	 *            The second geometry.
	 * @param sr
	 *            The spatial reference.
	 * @param unit
	 *            The unit of the return value.
	 * @return The geodesic distance between the two geometries.
	 */
	public static double geodesicDistance(Point point1, Point point2,
										  SpatialReference sr, LinearUnit unit) {
		if (point1 == null || point2 == null) {
			throw new IllegalArgumentException(nullGeometryMessage);
		}

		if (sr == null) {
			throw new IllegalArgumentException(nullSpatialReferenceMessage);
		}

		double result = nativeGeodesicDistance(point1.getX(), point1.getY(),
				point2.getX(), point2.getY(), sr.getID(), sr.getText(), 0);
		if (unit != null) {
			result = unit.convertFromMeters(result);
		}
		return result;
	}

	/**
	 * Constructs an ellipse around a geodesic center point for a given radius and
	 * angle.
	 * 
	 * @param center
	 *            A center point.
	 * @param sr
	 *            The spatial reference (can't be null).
	 * @param semiAxis1Length
	 *            The first ellipse axis half length. A value below 1 is
	 *            interpreted as an error.
	 * @param semiAxis2Length
	 *            The second ellipse axis half length. A value below 1 is
	 *            interpreted as an error.
	 * @param angle
	 *            The ellipse angle in degrees.
	 * @param maxPointCount
	 *            The maximum number of points.
	 * @param unit
	 *            The input unit, when null it is considered to be in meters.
	 * @param outputType
	 *            The output geometry type - polygon, polyline or multi point.
	 * @return The resultant geometry as an ellipse.
	 */
	public static Geometry geodesicEllipse(Point center,
										   SpatialReference sr, double semiAxis1Length,
										   double semiAxis2Length, double angle, int maxPointCount,
										   LinearUnit unit, Geometry.Type outputType) {
		if (center == null) {
			throw new IllegalArgumentException(nullGeometryMessage);
		}

		// The lengths are checked in the caller's unit, before the conversion below. A value of
		// 0.5 is rejected whatever unit it is in.
		if (semiAxis1Length < 1 || semiAxis2Length < 1) {
			throw new IllegalArgumentException(
					"Input length of any axis can't be 0 or negative.");
		}

		if (sr == null) {
			throw new IllegalArgumentException(nullSpatialReferenceMessage);
		}

		if (maxPointCount < 1) {
			throw new IllegalArgumentException(
					"Input point count can't be 0 or negative.");
		}

		if (outputType == null) {
			throw new IllegalArgumentException("Input output type can't be null.");
		}

		// Only these three output kinds are accepted, and their value() is what the native side
		// receives.
		if (outputType != Geometry.Type.MultiPoint && outputType != Geometry.Type.Polyline
				&& outputType != Geometry.Type.Polygon) {
			throw new IllegalArgumentException(
					"Invalid output type. It should be one of MULTIPOINT, POLYLINE, or POLYGON.");
		}

		// Only these values, converted to meters, reach the native call. The angle is converted to
		// radians, so 90 degrees becomes about 1.5708.
		double axis1Length = unit != null ? unit
				.convertToMeters(semiAxis1Length) : semiAxis1Length;
		double axis2Length = unit != null ? unit
				.convertToMeters(semiAxis2Length) : semiAxis2Length;

		byte[] result = nativeGeodesicEllipse(center.getX(), center.getY(),
				axis1Length, axis2Length, Math.toRadians(angle), sr.getID(),
				sr.getText(), maxPointCount, outputType.value());
		return geometryFromEsriShape(result, Geometry.Type.Unknown);
	}

	/**
	 * Returns the geodesic length of a Geometry (polygon or line).
	 * 
	 * @param geoGeom
	 *            Any geometry.
	 * @param spatialRef
	 *            The spatial reference of the Geometry. Can be Null.
	 * @param unit
	 *            The unit of the return value; meters when null.
	 * @return The geodesic length of the Geometry.
	 */
	public static final double geodesicLength(Geometry geoGeom,
											  SpatialReference spatialRef, LinearUnit unit) {
		int wkid = -1;
		String wkt = null;
		if (spatialRef != null) {
			wkid = spatialRef.getID();
			wkt = spatialRef.getText();
		}

		// Unlike the other geodesic methods, this one allows a null spatial reference. The native
		// result is in meters and is converted only when a unit is given.
		double result = nativeGeodeticLength(geometryToEsriShape(geoGeom),
				wkid, wkt, 0);
		if (unit != null) {
			result = unit.convertFromMeters(result);
		}
		return result;
	}

	/**
	 * Moves multiple points with same distance and direction along geodesic
	 * lines.
	 * 
	 * @param points
	 *            The list of starting points. Input geometry can't be null (but
	 *            the list can be empty, which will result in an empty list).
	 * @param sr
	 *            The spatial reference. Input spatial reference can't be null.
	 * @param distance
	 *            The distance to move. By default, the value is interpreted as
	 *            meters unless unit is specified.
	 * @param unit
	 *            The unit of the distance parameter.
	 * @param azimuth
	 *            The angle in degrees.
	 * @return List of resulting moved points.
	 */
	public static List<Point> geodesicMove(List<Point> points,
										   SpatialReference sr, double distance, LinearUnit unit,
										   double azimuth) {
		List<Point> points_result;
		if (points == null) {
			throw new IllegalArgumentException(nullGeometryMessage);
		}

		if (sr == null) {
			throw new IllegalArgumentException(nullSpatialReferenceMessage);
		}

		// An empty list returns a new, modifiable ArrayList. The non-empty path returns a
		// fixed-size list from Arrays.asList, so callers cannot add to it or remove from it.
		if (points.isEmpty()) {
			points_result = new ArrayList<Point>();
		} else {
			double[] coordsX = new double[points.size()];
			double[] coordsY = new double[points.size()];
			int counter = 0;
			for (Point point : points) {
				// Any null point aborts the whole call before anything is sent to native code.
				if (point == null) {
					throw new IllegalArgumentException(nullGeometryMessage);
				}
				coordsX[counter] = point.getX();
				coordsY[counter] = point.getY();
				counter += 1;
			}

			double projectDistance = unit != null ? unit
					.convertToMeters(distance) : distance;
			// The distance is sent in meters and the azimuth in radians. For example, 1 mile
			// becomes 1609.344 and 45 degrees becomes about 0.7854.
			byte[][] shapes = nativeGeodesicMove(coordsX, coordsY, sr.getID(),
					sr.getText(), projectDistance, Math.toRadians(azimuth), 0);

			Point[] results = pointsFromEsriShapes(shapes);
			// Positions match the input list, and an entry is null where no shape came back.
			points_result = Arrays.asList(results);
		}

		return points_result;
	}

	/**
	 * Offsets the geometries by the specified distance using the specified join
	 * type.
	 * 
	 * @param geometries
	 *            The geometries. Input geometry can't be null.
	 * @param sr
	 *            The spatial reference. May be null.
	 * @param distance
	 *            The offset distance. A distance of 0 returns the input list.
	 * @param joinType
	 *            The geometry join when offsetting polylines and polygons.
	 * @param miterLimit
	 *            The miter limit when offsetting polylines and polygons.
	 * @param bevelRatio
	 *            The limit for mitered offset joins.
	 * @param tracker
	 *            Used to track progress and/or cancel operation.
	 * @return The offset geometries.
	 */
	public static List<Geometry> geodesicOffset(List<Geometry> geometries,
												SpatialReference sr, double distance,
												GeometryEngine.JoinType joinType, double miterLimit,
												double bevelRatio, ProgressTracker tracker) {
		List<Geometry> result_geoms;
		if (geometries == null) {
			throw new IllegalArgumentException(nullGeometryMessage);
		}

		if (joinType == null) {
			throw new IllegalArgumentException("Join type can't be null.");
		}

		// A zero distance returns the caller's own list instance, not a copy, so later changes to
		// one show in the other.
		if (distance == 0) {
			result_geoms = geometries;
		} else {
			int wkid = -1;
			String wkt = null;
			if (sr != null) {
				wkid = sr.getID();
				wkt = sr.getText();
			}

			// Unlike the other geodesic calls, the distance is passed without unit conversion, and
			// a null spatial reference is allowed.
			byte[][] shapes = nativeGeodesicOffset(geometriesToEsriShapes(geometries.toArray(new Geometry[geometries.size()])),
					wkid, wkt, distance, joinType.getValue(), miterLimit,
					bevelRatio, tracker);
			Geometry[] results = geometriesFromEsriShapes(shapes, Geometry.Type.Unknown);
			result_geoms = Arrays.asList(results);
		}

		return result_geoms;
	}

	/**
	 * Constructs a sector around a geodesic center point for a given radius,
	 * angles and output type.
	 * 
	 * @param pivot
	 *            A center point.
	 * @param sr
	 *            The spatial reference (can't be null).
	 * @param semiAxis1Length
	 *            The first ellipse axis half length. A value below 1 is
	 *            interpreted as an error.
	 * @param semiAxis2Length
	 *            The second ellipse axis half length. A value below 1 is
	 *            interpreted as an error.
	 * @param angle
	 *            The ellipse angle in degrees.
	 * @param startAngle
	 *            The segment start angle in degrees.
	 * @param arcAngle
	 *            The segment arc angle in degrees.
	 * @param arcLength
	 *            The linear distance of the segment's outer rim. A value below 1
	 *            is interpreted as an error.
	 * @param innerRadiusLength
	 *            The radius of the inner circle. A value below 1 is interpreted
	 *            as an error.
	 * @param unit
	 *            The input unit of geometry; Null interprets the lengths as
	 *            meters.
	 * @param outputType
	 *            The requested output geometry type; permitted MULTIPOINT,
	 *            POLYLINE, or POLYGON.
	 * @return The resultant geometry as a sector.
	 */
	public static Geometry geodesicSector(Point pivot,
										  SpatialReference sr, double semiAxis1Length,
										  double semiAxis2Length, double angle, double startAngle,
										  double arcAngle, double arcLength,
										  double innerRadiusLength, LinearUnit unit, Geometry.Type outputType) {
		if (pivot == null) {
			throw new IllegalArgumentException(nullGeometryMessage);
		}

		if (semiAxis1Length < 1 || semiAxis2Length < 1) {
			throw new IllegalArgumentException(
					"Input length of any axis can't be 0 or negative.");
		}

		if (sr == null) {
			throw new IllegalArgumentException(nullSpatialReferenceMessage);
		}

		// The arc and inner radius lengths must also be at least 1. Like the axes, they are
		// checked in the caller's unit before conversion.
		if (arcLength < 1 || innerRadiusLength < 1) {
			throw new IllegalArgumentException(
					"Input arc or radius length can't be 0 or negative.");
		}

		if (outputType == null) {
			throw new IllegalArgumentException("Input output type can't be null.");
		}

		if (outputType != Geometry.Type.MultiPoint && outputType != Geometry.Type.Polyline
				&& outputType != Geometry.Type.Polygon) {
			throw new IllegalArgumentException(
					"Invalid output type. It should be one of MULTIPOINT, POLYLINE, or POLYGON.");
		}

		int wkid = sr.getID();
		String wkt = sr.getText();

		double axis1Lenth = semiAxis1Length;
		double axis2Length = semiAxis2Length;
		double arcLengthInMeters = arcLength;
		double innerRadiusLengthInMeters = innerRadiusLength;

		if (unit != null) {
			axis1Lenth = unit.convertToMeters(semiAxis1Length);
			axis2Length = unit.convertToMeters(semiAxis2Length);
			arcLengthInMeters = unit.convertToMeters(arcLength);
			innerRadiusLengthInMeters = unit.convertToMeters(innerRadiusLength);
		}

		byte[] result = nativeGeodesicSector(pivot.getX(), pivot.getY(), wkid,
				wkt, axis1Lenth, axis2Length, Math.toRadians(angle),
				Math.toRadians(startAngle), Math.toRadians(arcAngle),
				arcLengthInMeters, innerRadiusLengthInMeters, outputType.value());
		// The result is decoded with the requested output type, whereas geodesicEllipse decodes
		// with UNKNOWN.
		return geometryFromEsriShape(result, outputType);
	}

	public static final Geometry geometryFromEsriShape(byte[] shape,
													   Geometry.Type type) {

		// Esri shape buffers are little-endian. Wrapping reuses the given array without copying,
		// so the array must not change while the operator reads it.
		OperatorImportFromESRIShape op = (OperatorImportFromESRIShape) operatorFactory
				.getOperator(Operator.Type.ImportFromESRIShape);
		return op.execute(2, type,
				ByteBuffer.wrap(shape).order(ByteOrder.LITTLE_ENDIAN));
	}

	public static final byte[] geometryToEsriShape(Geometry geom) {
		// Methods without their own null check, such as buffer, equals, simplify and
		// geodesicLength, rely on this check to reject a null geometry.
		if (geom == null) {
			throw new IllegalArgumentException();
		}

		OperatorExportToESRIShape op = (OperatorExportToESRIShape) operatorFactory
				.getOperator(Operator.Type.ExportToESRIShape);
		// Returns the ByteBuffer's backing array directly, not a copy.
		return op.execute(64, geom).array();
	}

	public static final String geometryToJson(SpatialReference sr, Geometry geom) {
		OperatorExportToJson op = (OperatorExportToJson) operatorFactory
				.getOperator(Operator.Type.ExportToJson);
		return op.execute(sr, geom);
	}

	/**
	 * Finds the nearest coordinate on the input geometry to the given point.
	 * 
	 * @param input
	 *            The input geometry, any geometry.
	 * @param coordOnPlane
	 *            The point for which the nearest coordinate on input geometry
	 *            needs to be determined.
	 * @param bStartFromFirst
	 *            the direction flag. true looks from the beginning of the
	 *            geometry to the end. false looks from the end towards the
	 *            beginning
	 * @return NULL if no result is found. Otherwise, a new instance is created
	 *         and returned with all its members properly set.
	 */
	public static final Proximity2DResult getNearestCoordinate(
			Geometry input, Point coordOnPlane, boolean bStartFromFirst) {
		if (input == null || coordOnPlane == null) {
			throw new IllegalArgumentException(nullGeometryMessage);
		}

		double[] result = nativeGetNearestCoordinate(
				geometryToEsriShape(input), coordOnPlane.getX(),
				coordOnPlane.getY(), bStartFromFirst);
		// The native result holds x, y, vertex index and distance, in that order. Any other length
		// means there is no result.
		if (result == null || result.length != 4) {
			return null;
		}

		Proximity2DResult proximityResult = new Proximity2DResult();
		proximityResult._setParams(result[0], result[1], (int) (result[2]), result[3]);

		return proximityResult;
	}

	/**
	 * The method getNearestVertex finds the vertex on the input geometry that
	 * is closest to the given point.
	 * 
	 * @param input
	 *            The input geometry, any geometry.
	 * @param coordOnPlane
	 *            The point for which the nearest vertex on input geometry
	 *            needs to be determined.
	 * @return NULL if no result is found. Otherwise, a new instance is created
	 *         and returned with all its members filled in properly.
	 */
	public static final Proximity2DResult getNearestVertex(Geometry input,
														   Point coordOnPlane) {
		Proximity2DResult proximityResult = null;
		if (input == null || coordOnPlane == null) {
			throw new IllegalArgumentException(nullGeometryMessage);
		}

		double[] result = nativeGetNearestVertex(geometryToEsriShape(input),
				coordOnPlane.getX(), coordOnPlane.getY());
		if (result != null) {
			if (result.length == 4) {
				proximityResult = new Proximity2DResult();
				proximityResult._setParams(result[0], result[1], (int) (result[2]), result[3]);
			}
		}

		return proximityResult;
	}

	/**
	 * The method getNearestVertices finds the vertices in a geometry that are
	 * closest to the given point, within the search radius.
	 * 
	 * @param input
	 *            The input geometry, any geometry.
	 * @param coordOnPlane
	 *            The point for which the nearest vertices on input geometry
	 *            need to be determined.
	 * @param searchRadius
	 *            The search radius.
	 * @param maxVertexCount
	 *            An upper limit to how many vertices to return.
	 * @return Array of Proximity2DResult, or NULL if no result is found.
	 */
	public static final Proximity2DResult[] getNearestVertices(
			Geometry input, Point coordOnPlane, double searchRadius,
			int maxVertexCount) {
		if (input == null || coordOnPlane == null) {
			throw new IllegalArgumentException(nullGeometryMessage);
		}

		double[][] res = nativeGetNearestVertices(geometryToEsriShape(input),
				coordOnPlane.getX(), coordOnPlane.getY(), searchRadius,
				maxVertexCount);
		Proximity2DResult[] proximityResult = null;
		if (res != null) {
			// There is one slot per native entry. A null or malformed entry leaves a null slot
			// rather than being skipped, so positions are kept.
			proximityResult = new Proximity2DResult[res.length];
			int i = 0;
			for (double[] result : res) {
				Proximity2DResult curr = null;
				if (result != null) {
					if (result.length == 4) {
						curr = new Proximity2DResult();
						curr._setParams(result[0], result[1], (int) (result[2]), result[3]);
					}
				}
				proximityResult[i++] = curr;
			}
		}

		return proximityResult;
	}

	/**
	 * Retrieves a list of CompositeGeographicTransformation objects from one
	 * SpatialReference to another for the given extent.
	 * 
	 * @param source
	 *            Input SpatialReference, can't be null.
	 * @param dest
	 *            Output SpatialReference, can't be null.
	 * @param extent
	 *            Input Envelope, can't be null.
	 * @param maxTransformations
	 *            The maximum number of transformations to return. Can't be
	 *            negative.
	 * @return List of {@link CompositeGeographicTransformation}.
	 */
	public static List<CompositeGeographicTransformation> getTransformations(
			SpatialReference source, SpatialReference dest,
			Envelope extent, int maxTransformations) {

		if (source == null || dest == null) {
			throw new IllegalArgumentException(
					nullSpatialReferenceMessage);
		}

		if (extent == null) {
			throw new IllegalArgumentException("Input extent can't be null.");
		}

		// Zero passes this check; the only rule is that the value be non-negative.
		if (maxTransformations < 0) {
			throw new IllegalArgumentException("Max entries can't be negative.");
		}

		String[] res = nativeGetTransformations(source.getID(),
				source.getText(), dest.getID(), dest.getText(),
				extent.getXMin(), extent.getYMin(), extent.getXMax(),
				extent.getYMax(), maxTransformations);
		ArrayList<CompositeGeographicTransformation> transformations = new ArrayList<CompositeGeographicTransformation>();
		// Each string is one transformation in JSON. Entries that parse to null are skipped, so
		// the list can be shorter than the native result.
		if (res != null) {

			JsonParser parser = null;
			try {
				for (String val : res) {
					if (parser != null) {
						parser.close();
					}
					parser = GeometryJsonUtils.createParser(val);
					CompositeGeographicTransformation transform = CompositeGeographicTransformation
							.parse(parser);
					if (null != transform) {
						transformations.add(transform);
					}
				}
			} catch (Exception ex) {
				// Any parse failure, checked or not, is rethrown as RuntimeException with the
				// original as its cause, and the transformations parsed so far are discarded.
				throw new RuntimeException(ex);
			} finally {
				if (parser != null) {
					try {
						parser.close();
					} catch (IOException ex) {
						throw new RuntimeException(ex);
					}
				}
			}
		}

		return transformations;
	}

	/**
	 * Calculates the intersection of two Esri Geometries in the plane.
	 * 
	 * @param geom1
	 *            The first geometry.
	 * @param geom2
	 *            The second geometry.
	 * @param sr
	 *            The spatial reference.
	 * @return The resulting geometry.
	 */
	public static final Geometry intersect(Geometry geom1, Geometry geom2,
										   SpatialReference sr) {
		if (geom1 == null || geom2 == null) {
			throw new IllegalArgumentException(nullGeometryMessage);
		}

		Geometry dest = null;
		int wkid;
		String wkt;
		if (sr != null) {
			wkid = sr.getID();
			wkt = sr.getText();
		} else {
			wkid = -1;
			wkt = null;
		}

		byte[] shape = nativeIntersection(geometryToEsriShape(geom1),
				geometryToEsriShape(geom2), wkid, wkt);
		if (shape != null) {
			dest = geometryFromEsriShape(shape, Geometry.Type.Unknown);
		}
		return dest;
	}

	/**
	 * Determines whether two Esri geometries intersect.
	 * 
	 * @param g1
	 *            A point, multipoint, polyline, polygon, or envelope.
	 * @param g2
	 *            Another point, multipoint, polyline, polygon, or envelope.
	 * @param sr
	 *            The spatial reference of the geometries.
	 * @return True if g1 intersects g2.
	 */
	public static final boolean intersects(Geometry g1, Geometry g2,
										   SpatialReference sr) {
		if (g1 == null || g2 == null) {
			throw new IllegalArgumentException(nullGeometryMessage);
		}

		int wkid = -1;
		String wkt = null;
		if (sr != null) {
			wkid = sr.getID();
			wkt = sr.getText();
		}

		return nativeIntersects(geometryToEsriShape(g1),
				geometryToEsriShape(g2), wkid, wkt);
	}

	/**
	 * UNKNOWN lets the JSON decide the geometry type. The parser is read here but not closed.
	 */
	public static final MapGeometry jsonToGeometry(JsonParser jsonParser) {
		OperatorImportFromJson op = (OperatorImportFromJson) operatorFactory
				.getOperator(Operator.Type.ImportFromJson);
		// The operator reads JSON text, so the parser's current value is written out first.
		try {
			return op.execute(Geometry.Type.Unknown,
					new org.codehaus.jackson.map.ObjectMapper().readTree(jsonParser).toString());
		} catch (java.io.IOException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * The method lablePointForPolygon returns a point that can be considered a
	 * label point for the input polygon.
	 * 
	 * @param polygon
	 *            input polygon
	 * @param reference
	 *            polygon's spatial reference
	 * @return A label point for the polygon, or null if none was computed.
	 */
	public static Point lablePointForPolygon(Polygon polygon,
											 SpatialReference reference) {
		byte[] esriShape = geometryToEsriShape(polygon);
		if (esriShape != null) {
			// The reference must not be null, since its ID and text are read directly.
			double[] result = nativeLablePointForPolygon(esriShape,
					reference.getID(), reference.getText());
			// Any result other than exactly an x and a y gives null.
			if (result == null || result.length != 2) {
				return null;
			}
			return new Point(result[0], result[1]);
		}

		return null;
	}

	/**
	 * The native methods exchange geometries as Esri shape byte arrays and identify a spatial
	 * reference by a wkid plus its text.
	 */
	static native byte[] nativeBuffer(byte[] esriShape,

									  int wkid, String spatialRef, double distanceToCalc);

	static native byte[][] nativeBuffer(byte[][] esriShape, int wkid,
										String wktxt, double[] distance, boolean unionResult);

	static native byte[] nativeClip(byte[] esriShape, double xMin, double yMin,
									double xMax, double yMax, int wkid, String wktxt);

	static native boolean nativeContains(byte[] g1, byte[] g2, int wkid,
										 String wktxt);

	static native boolean nativeCrosses(byte[] g1, byte[] g2, int wkid,
										String wktxt);

	static native byte[] nativeDifference(byte[] inputGeometry,
										  byte[] clipGeometry, int wkid, String wktxt);

	static native double nativeDistance(byte[] g1, byte[] g2, int wkid,
										String wktxt);

	static native boolean nativeEquals(byte[] g1, byte[] g2, int wkid,
									   String wktxt);

	static native double nativeGeodesicArea(byte[] esriShape, int wkid,
											String wktxt, int silent);

	static native double nativeGeodesicDistance(double x1, double y1, double x2,
												double y2, int wkid, String wktxt, int silent);

	static native String nativeGetGeoTx(int transform, String wktxt,
										boolean desc);

	static native int nativeGetTransformationWkid(String wktext);

	static native String nativeGetTransformationWktxt(int wkid);

	static native byte[] nativeGeodesicEllipse(double xCenter, double yCenter,
											   double semiAxis1Length, double semiAxis2Length, double angle,
											   int wkid, String wktxt, int maxPointCount, int outputType);

	static native byte[] nativeGeodesicGeometry(byte[] input,
												int wkid, String wktxt, double maxSegmentLength, int curveType);

	static native double nativeGeodeticLength(byte[] esriShape, int wkid,
											  String wktxt, int silent);

	static native byte[][] nativeGeodesicMove(double[] coordsX,
											  double[] coordsY, int wkid, String wktxt, double distance,
											  double direction, int silent);

	static native byte[][] nativeGeodesicOffset(byte[][] esriShapes,
												int wkid, String wktxt, double distance, int joinType,
												double miterLimit, double bevelRatio, Object tracker);

	static native byte[] nativeGeodesicSector(double x, double y, int wkid,
											  String wktxt,
											  double semiAxis1Length,
											  double semiAxis2Length, double angle,
											  double startAngle,
											  double arcAngle, double arcLength,
											  double innerRadiusLength, int outputType);

	static native double[] nativeGetNearestCoordinate(byte[] esriShape,
													  double x, double y, boolean bStartFromFirst);

	static native double[] nativeGetNearestVertex(byte[] esriShape,
												  double x, double y);

	static native double[][] nativeGetNearestVertices(byte[] esriShape,
													  double x, double y, double searchRadius, int maxVertexCount);

	static native String[] nativeGetTransformations(int sourceWkid,
													String sourceWkt, int destWkid, String destWkt, double xMin,
													double yMin, double xMax, double yMax, int maxTransforms);

	static native byte[] nativeIntersection(byte[] g1, byte[] g2, int wkid,
											String text);

	static native byte[][] nativeIntersection(byte[][] esriShape,
											  byte[] b2, int wkid, String text);

	static native boolean nativeIntersects(byte[] g1, byte[] g2, int wkid1,
										   String wktxt);

	static native boolean nativeIsSimpleAsFeature(byte[] esriShape,
												  int wkid, String wktxt);

	static native double[] nativeLablePointForPolygon(byte[] esriShape,
													  int wkid, String wktxt);

	static native byte[] nativeNormalizeCentralMeridian(byte[] esriShape,
														int wkid, String wktxt);

	static native byte[] nativeProject(byte[] esriShape, int srcWkid,
									   String srcWktxt, int destWkid, String destWktxt, String geoTx);

	static native double[] nativeProjectEnvelope(double xMin, double yMin,
												 double xMax, double yMax, int srcWkid, String srcWktxt,
												 int destWkid, String destWktxt, String geoTx);

	static native double[] nativeProjectPoint(double xOrig, double yOrig,
											  int srcWkid, String srcSatialRef, int destWkid,
											  String destSatialRef, String geoTx);

	static native byte[] nativeSimplify(byte[] esriShape, int wkid,
										String wktxt);

	static native boolean nativeTouches(byte[] g1, byte[] g2, int wkid,
										String wktxt);

	static native byte[] nativeUnion(byte[][] esriShapes, int wkid,
									 String wktxt);

	static native boolean nativeWithin(byte[] g1, byte[] g2, int wkid,
									   String wktxt);

	/**
	 * Normalizes the input geometry with respect to the central meridian of
	 * the given spatial reference.
	 * 
	 * @param inputGeometry
	 *            The input geometry; can't be null or a Line.
	 * @param spatialRef
	 *            Geometry's spatial reference; can't be null.
	 * @return The resulting geometry.
	 */
	public static Geometry normalizeCentralMeridian(
			Geometry inputGeometry, SpatialReference spatialRef) {
		// The order of these checks decides which message a caller sees when several inputs are
		// bad. A Line is rejected before any conversion is attempted.
		if (inputGeometry == null) {
			throw new IllegalArgumentException(nullGeometryMessage);
		} else if (spatialRef == null) {
			throw new IllegalArgumentException(nullSpatialReferenceMessage);
		} else if (inputGeometry instanceof Line) {
			throw new IllegalArgumentException(lineGeometryMessage);
		}

		byte[] esriShape = geometryToEsriShape(inputGeometry);
		if (esriShape != null) {
			byte[] result = nativeNormalizeCentralMeridian(esriShape,
					spatialRef.getID(), spatialRef.getText());
			if (result != null) {
				return geometryFromEsriShape(result, Geometry.Type.Unknown);
			}
		}

		return null;
	}

	/**
	 * Performs the native projection.
	 * 
	 * @param geom
	 *            The input geometry.
	 * @param sourceRef
	 *            The spatial reference of the input geometry
	 * @param destinationRef
	 *            The spatial reference for the resulting projected geometry.
	 * @return The resulting geometry.
	 */
	public static final Geometry project(Geometry geom,
										 SpatialReference sourceRef, SpatialReference destinationRef) {
		return project(geom, sourceRef, destinationRef, null);
	}

	/**
	 * Performs the native projection.
	 * 
	 * @param geom
	 *            The input geometry.
	 * @param sourceRef
	 *            The spatial reference of the input geometry
	 * @param destinationRef
	 *            The spatial reference for the resulting projected geometry.
	 * @param transformation
	 *            Optional composite geographic transformation; may be null.
	 * @return The resulting geometry, or the input geometry if either spatial
	 *         reference is null.
	 */
	public static final Geometry project(Geometry geom,
										 SpatialReference sourceRef, SpatialReference destinationRef,
										 CompositeGeographicTransformation transformation) {
		Geometry dest = null;
		if (sourceRef == null || destinationRef == null) {
			// Without both spatial references nothing is projected, and the caller gets back the
			// same instance, not a copy.
			dest = geom;
		} else {
			String geoTxStr = null;
			if (transformation == null) {
				geoTxStr = null;
			} else {
				// A transformation with no steps is treated the same as none, so the native call
				// receives null text in both cases.
				if (transformation.getTransformations().isEmpty()) {
					geoTxStr = null;
				} else {
					geoTxStr = transformation.getTransformationText();
				}
			}

			// Points and envelopes skip the shape encoding and use coordinate-only native calls.
			// The result is always a new Point or Envelope built from the returned numbers. A
			// result of the wrong length gives null, not the input.
			if (geom.getType().equals(Geometry.Type.Point)) {
				Point pt = (Point) geom;
				double[] result = nativeProjectPoint(pt.getX(), pt.getY(),
						sourceRef.getID(), sourceRef.getText(),
						destinationRef.getID(), destinationRef.getText(),
						geoTxStr
				);

				if (result == null || result.length != 2) {
					return null;
				}

				return new Point(result[0], result[1]);
			} else if (geom.getType().equals(Geometry.Type.Envelope)) {
				Envelope env = (Envelope) geom;
				double[] result = nativeProjectEnvelope(env.getXMin(),
						env.getYMin(), env.getXMax(), env.getYMax(),
						sourceRef.getID(), sourceRef.getText(),
						destinationRef.getID(), destinationRef.getText(),
						geoTxStr
				);

				if (result == null || result.length != 4) {
					return null;
				}

				return new Envelope(result[0], result[1], result[2], result[3]);
			}

			byte[] shape = nativeProject(geometryToEsriShape(geom),
					sourceRef.getID(), sourceRef.getText(),
					destinationRef.getID(), destinationRef.getText(),
					geoTxStr);

			if (shape != null) {
				// Other geometry kinds are decoded with the input's own type, so the caller gets
				// the same kind of geometry back.
				dest = geometryFromEsriShape(shape, geom.getType());
			}
		}
		return dest;
	}

	/**
	 * Projects a WGS84 point to the given spatial reference.
	 * 
	 * @param coordX
	 *            Coordinate x to be projected
	 * @param coordY
	 *            Coordinate y to be projected
	 * @param spatialRef
	 *            The output spatial reference. If null, the coordinates are
	 *            returned unprojected.
	 * @return Resulted point in output spatial reference.
	 */
	public static final Point project(double coordX, double coordY,
									  SpatialReference spatialRef) {
		Point dest = null;
		if (spatialRef == null) {
			dest = new Point(coordX, coordY);
		} else {
			// The source is identified only by the WGS84 wkid, with no text and no transformation.
			double[] result = nativeProjectPoint(coordX, coordY,
					SpatialReference.WKID_WGS84, null, spatialRef.getID(),
					spatialRef.getText(), null);

			if (result == null || result.length != 2) {
				return null;
			}

			dest = new Point(result[0], result[1]);
		}
		return dest;
	}

	/**
	 * Simplifies this geometry, fixes potential topological errors.
	 * 
	 * @param geom
	 *            Geometry to simplify.
	 * @param spatialRef
	 *            Geometry's spatialReference.
	 * @return The resulting geometry.
	 */
	public static final Geometry simplify(Geometry geom,
										  SpatialReference spatialRef) {
		Geometry dest = null;
		int wkid;
		String wkt;
		if (spatialRef != null) {
			wkid = spatialRef.getID();
			wkt = spatialRef.getText();
		} else {
			wkid = -1;
			wkt = null;
		}

		// A null geometry is rejected in geometryToEsriShape, and a null native result gives null.
		byte[] shape = nativeSimplify(geometryToEsriShape(geom), wkid, wkt);
		if (shape != null) {
			dest = geometryFromEsriShape(shape, Geometry.Type.Unknown);
		}
		return dest;
	}

	/**
	 * Determines whether two geometries touch.
	 * 
	 * @param g1
	 *            A geometry that may touch the second geometry.
	 * @param g2
	 *            A geometry that may touch the first geometry.
	 * @param sr
	 *            The spatial reference of the geometries.
	 * @return True if g1 touches g2.
	 */
	public static final boolean touches(Geometry g1, Geometry g2,
										SpatialReference sr) {
		if (g1 == null || g2 == null) {
			throw new IllegalArgumentException(nullGeometryMessage);
		}

		int wkid = -1;
		String wkt = null;
		if (sr != null) {
			wkid = sr.getID();
			wkt = sr.getText();
		}

		return nativeTouches(geometryToEsriShape(g1),
				geometryToEsriShape(g2), wkid, wkt);
	}

	/**
	 * Calculates the union of an array of geometries.
	 * 
	 * @param geomArray
	 *            Array of input geometries.
	 * @param spatialRef
	 *            The geometries' spatial reference.
	 * @return The output geometry created from union operation.
	 */
	public static final Geometry union(Geometry[] geomArray,
									   SpatialReference spatialRef) {
		if (geomArray == null) {
			throw new IllegalArgumentException(nullGeometryMessage);
		}

		Geometry dest = null;
		int wkid;
		String wkt;
		if (spatialRef != null) {
			wkid = spatialRef.getID();
			wkt = spatialRef.getText();
		} else {
			wkid = -1;
			wkt = null;
		}

		// Null entries in geomArray are sent as null shapes.
		byte[] shape = nativeUnion(geometriesToEsriShapes(geomArray), wkid,
				wkt);
		if (shape != null) {
			dest = geometryFromEsriShape(shape, Geometry.Type.Unknown);
		}
		return dest;
	}

	/**
	 * Determines whether the first Esri geometry is within the second geometry.
	 * 
	 * @param g1
	 *            A point, multipoint, polyline, polygon, or envelope that may be
	 *            within the second geometry.
	 * @param g2
	 *            Another point, multipoint, polyline, polygon, or envelope that
	 *            may contain the first geometry.
	 * @param sr
	 *            The spatial reference of the geometries.
	 * @return True if g1 is within g2.
	 */
	public static final boolean within(Geometry g1, Geometry g2,
									   SpatialReference sr) {
		if (g1 == null || g2 == null) {
			throw new IllegalArgumentException(nullGeometryMessage);
		}

		int wkid = -1;
		String wkt = null;
		if (sr != null) {
			wkid = sr.getID();
			wkt = sr.getText();
		}

		return nativeWithin(geometryToEsriShape(g1),
				geometryToEsriShape(g2), wkid, wkt);
	}

}
