package com.esri.core.tasks.na;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.internal.util.DeviceFormPage;
import com.esri.core.internal.util.GeometryJsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * A single direction of a route, with its text, length, time, maneuver,
 * geometry, directions strings and directions events. Directions are
 * returned when you call {@link RouteTask#solve} or {@link RouteTask#solveAsync}
 * with DirectionsOutputType representing{@linkplain com.esri.core.tasks.na.DirectionsOutputType#COMPLETE}
 * or {@linkplain DirectionsOutputType#COMPLETE_NO_EVENTS} specified by directionsOutputType 
 * parameter.
 */
public class RouteDirection
{

	private String compressedGeometry;
	private List<DirectionsString> directionsStrings;
	private long eta;
	private transient Geometry geometry = null;
	private double length;
	private RouteManeuverType maneuver;
	private String text;
	private double time;
	private List<DirectionsEvent> directionsEvents;

	RouteDirection()
	{
		this.directionsStrings = new ArrayList<DirectionsString>();
		this.directionsEvents = new ArrayList<DirectionsEvent>();
	}

	/**
	 * Returns null unless GeometryJsonUtils.isStartObject accepts the parser. Fields absent from
	 * the JSON keep their defaults: length, time and eta 0, text and maneuver null.
	 */
	public static RouteDirection fromJson(JsonParser parser) throws IOException
	{
		RouteDirection routingDirection = null;

		if (GeometryJsonUtils.isStartObject(parser))
		{
			routingDirection = new RouteDirection();

			while (parser.nextToken() != JsonToken.END_OBJECT)
			{

				String fieldName = parser.getCurrentName();
				parser.nextToken();

				if ("attributes".equals(fieldName))
				{
					if (parser.getCurrentToken() == JsonToken.START_OBJECT)
					{

						while (parser.nextToken() != JsonToken.END_OBJECT)
						{
							String attrName = parser.getCurrentName();
							parser.nextToken();

							// Only these five attribute names are stored; any other name inside
							// "attributes" matches no branch.
							if ("length".equals(attrName))
							{
								routingDirection.length = parser.getDoubleValue();
							}
							else if ("time".equals(attrName))
							{
								routingDirection.time = parser.getDoubleValue();

							}
							else if ("text".equals(attrName))
							{
								routingDirection.text = parser.getText();

							}
							else if ("ETA".equals(attrName))
							{
								routingDirection.eta = parser.getLongValue();
							}
							else if ("maneuverType".equals(attrName))
							{
								String maneuver = parser.getText();
								// An unrecognized maneuver string leaves the maneuver null rather
								// than UNKNOWN, because fromString returns null when nothing
								// matches.
								routingDirection.maneuver = RouteManeuverType
										.fromString(maneuver);
							}
						}
					}
				}
				else if ("compressedGeometry".equals(fieldName))
				{
					routingDirection.compressedGeometry = parser.getText();
				}
				else if ("strings".equals(fieldName))
				{
					// Replaces the list, so a second "strings" field discards the entries of the
					// first. If the value is not an array, the list stays empty.
					routingDirection.directionsStrings = new ArrayList<DirectionsString>();

					if (parser.getCurrentToken() == JsonToken.START_ARRAY)
					{
						while (parser.nextToken() != JsonToken.END_ARRAY)
						{
							// Array elements that are not objects add nothing.
							if (parser.getCurrentToken() == JsonToken.START_OBJECT)
							{
								String stringType = null;
								String str = null;
								
								while (parser.nextToken() != JsonToken.END_OBJECT)
								{
									String strAttr = parser.getCurrentName();
									parser.nextToken();
									
									if ("string".equals(strAttr))
									{
										str = parser.getText();
									}
									else if ("stringType".equals(strAttr))
									{
										stringType = parser.getText();
									}
								}
								
								// An entry is kept only when both string and stringType are
								// present and not blank after trimming. Their order inside the
								// object does not matter.
								if ((stringType != null) && (stringType.trim().length() != 0) && 
									(str != null) && (str.trim().length() != 0))
								{
									DirectionsString srt = new DirectionsString(DirectionsStringType.fromString(stringType), str);
									routingDirection.directionsStrings.add(srt);
								}
							}
						}
					}
				}
				else
				{
					parser.skipChildren();
				}
			}
		}

		return routingDirection;
	}

	void addDirectionsEvent(DirectionsEvent event)
	{
		directionsEvents.add(event);
	}

	/**
	 * Uses valueOf, so the type must be the enum constant name. An unknown name throws
	 * IllegalArgumentException, and null throws NullPointerException.
	 */
	void addDirectionsString(String directionsStringType, String str)
	{
		DirectionsString srt = new DirectionsString(
				DirectionsStringType.valueOf(directionsStringType), str);

		directionsStrings.add(srt);
	}

	/**
	 * Geometry and directions events take no part in equality or hashCode. Two directions that
	 * differ only there are equal.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RouteDirection other = (RouteDirection) obj;
		if (compressedGeometry == null)
		{
			if (other.compressedGeometry != null)
				return false;
		}
		else if (!compressedGeometry.equals(other.compressedGeometry))
			return false;
		if (directionsStrings == null)
		{
			if (other.directionsStrings != null)
				return false;
		}
		else if (!directionsStrings.equals(other.directionsStrings))
			return false;
		if (eta != other.eta)
			return false;
		if (Double.doubleToLongBits(length) != Double
				.doubleToLongBits(other.length))
			return false;
		if (maneuver == null)
		{
			if (other.maneuver != null)
				return false;
		}
		else if (!maneuver.equals(other.maneuver))
			return false;
		if (text == null)
		{
			if (other.text != null)
				return false;
		}
		else if (!text.equals(other.text))
			return false;
		if (Double.doubleToLongBits(time) != Double
				.doubleToLongBits(other.time))
			return false;
		return true;
	}

	/**
	 * Get the list of directions events.
	 * 
	 * @return The list of directions events.
	 */
	public List<DirectionsEvent> getDirectionsEvents()
	{
		// Returns the live list, unlike Route.getRoutingDirections, which returns a copy.
		return directionsEvents;
	}

	/**
	 * When directionsOutputType in {@link RouteParameters} is set to 
	 * DirectionsOutputType specified by {@linkplain DirectionsOutputType#COMPLETE}
	 * or {@linkplain DirectionsOutputType#COMPLETE_NO_EVENTS}, a textual manual 
	 * of directions is returned with methods {@link RouteTask#solve} or 
	 * {@link RouteTask#solveAsync} and these instances of the {@link DirectionsString} 
	 * class are used.
	 * 
	 * @return List of strings containing directions and direction metadata.
	 */
	public List<DirectionsString> getDirectionsStrings()
	{
		return directionsStrings;
	}

	/**
	 * Get the expected date and time of arrival.
	 * 
	 * @return The estimated time of arrival as a Date.
	 */
	public Date getEta()
	{

		// eta counts milliseconds since the epoch, and a new Date is built on each call, so
		// changing the result does not alter this direction. With no ETA in the JSON, this is the
		// epoch itself.
		Date d = new Date(eta);
		return d;
	}

	/**
	 * Get the shape of the direction feature, decoded lazily from the
	 * compressed geometry.
	 * 
	 * @return A reference to a Geometry instance.
	 */
	public Geometry getGeometry()
	{
		// Decoded on first use and then cached. A geometry set through setGeometry is returned as
		// is. If decoding yields null, the next call decodes again.
		if (geometry == null)
		{
			this.geometry = DeviceFormPage
					.decompressGeometry(compressedGeometry);
		}

		return this.geometry;
	}

	/**
	 * Get the length of the travel segment for the direction feature.
	 * 
	 * @return A double precision number representing the segment length.
	 */
	public double getLength()
	{
		return length;
	}

	/**
	 * Get the maneuver performed in the travel segment for the direction feature.
	 * 
	 * @return A reference to a {@link RouteManeuverType} instance.
	 */
	public RouteManeuverType getManeuver()
	{
		return maneuver;
	}

	/**
	 * Get the number of minutes traveled in the travel segment for the direction 
	 * feature.
	 * 
	 * @return A double precision number representing the time in minutes.
	 */
	public double getMinutes()
	{
		return time;
	}

	/**
	 * Get the text describing this direction.
	 *
	 * @return The formatted text containing the direction description.
	 */
	public String getText()
	{
		return text;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((compressedGeometry == null) ? 0 : compressedGeometry
				.hashCode());
		result = prime
				* result
				+ ((directionsStrings == null) ? 0 : directionsStrings
						.hashCode());
		result = prime * result + (int) (eta ^ (eta >>> 32));
		long temp;
		temp = Double.doubleToLongBits(length);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result
				+ ((maneuver == null) ? 0 : maneuver.hashCode());
		result = prime * result + ((text == null) ? 0 : text.hashCode());
		temp = Double.doubleToLongBits(time);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		return result;
	}

	void setEta(long eta)
	{
		this.eta = eta;
	}

	void setGeometry(byte[] value)
	{
		// Overwrites any cached geometry. compressedGeometry is left unchanged and still takes
		// part in equals and hashCode.
		this.geometry = GeometryEngine.geometryFromEsriShape(value,
				Geometry.Type.Unknown);
	}

	void setLength(double length)
	{
		this.length = length;
	}

	void setRoutingManeuver(String maneuver)
	{
		// valueOf expects the constant name, such as TURN_LEFT, not the wire string
		// "esriDMTTurnLeft" that fromJson accepts. Any other value throws
		// IllegalArgumentException.
		this.maneuver = RouteManeuverType.valueOf(maneuver);
	}

	void setText(String text)
	{
		this.text = text;
	}

	void setTime(double time)
	{
		// Route.updateConvenience calls this to rewrite the time after scaling it to minutes.
		this.time = time;
	}

	@Override
	public String toString()
	{
		// Events and decoded geometry are left out of the text.
		return "RoutingDirection [length=" + length + ", time=" + time
				+ ", text=" + text + ", eta=" + eta + ", maneuver=" + maneuver
				+ ", compressedGeometry=" + compressedGeometry
				+ ", directionsStrings=" + directionsStrings + "]";
	}

}
