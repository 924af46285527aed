// Stand-in for the ArcGIS runtime's com.esri.core.map.TimeInfo: the time extent a time-aware
// service or layer describes in its "timeInfo" JSON ({"timeExtent":[startMillis,endMillis],...}).
package com.esri.core.map;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Parses a timeInfo JSON object and keeps only its timeExtent array: one entry gives a single-time
 * extent, two or more give start and end from the first two, null entries stay null, and other
 * fields are skipped.
 */
public class TimeInfo {

	private TimeExtent timeExtent;

	public TimeExtent getTimeExtent() {
		return timeExtent;
	}

	/** Reads a timeInfo object; null when the parser is not at an object. */
	public static TimeInfo fromJson(JsonParser parser) throws IOException {
		if (parser.getCurrentToken() == null) {
			parser.nextToken();
		}
		if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
			return null;
		}
		TimeInfo info = new TimeInfo();
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String name = parser.getCurrentName();
			parser.nextToken();
			if ("timeExtent".equals(name) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
				List<Calendar> times = new ArrayList<Calendar>();
				while (parser.nextToken() != JsonToken.END_ARRAY) {
					if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
						times.add(null);
					} else {
						Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
						c.setTimeInMillis(parser.getLongValue());
						times.add(c);
					}
				}
				if (times.size() == 1) {
					info.timeExtent = new TimeExtent(times.get(0));
				} else if (times.size() > 1) {
					info.timeExtent = new TimeExtent(times.get(0), times.get(1));
				}
			} else {
				parser.skipChildren();
			}
		}
		return info;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TimeInfo)) {
			return false;
		}
		TimeExtent other = ((TimeInfo) o).timeExtent;
		return timeExtent == null ? other == null : timeExtent.equals(other);
	}

	@Override
	public int hashCode() {
		return timeExtent == null ? 0 : timeExtent.hashCode();
	}
}
