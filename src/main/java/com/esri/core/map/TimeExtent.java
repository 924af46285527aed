package com.esri.core.map;

import java.util.Calendar;

/**
 * The TimeExtent class represents the time instant and duration of the data.
 */
public class TimeExtent {

	private Calendar startDate;
	private Calendar endDate;

	/**
	 * Creates a TimeExtent with the same start and end date.
	 * 
	 * @param date
	 *            the start date
	 */
	public TimeExtent(Calendar date) {
		// The same Calendar object becomes both start and end, so changing it moves both.
		this(date, date);
	}

	/**
	 * Creates a TimeExtent based on the specified start and end dates.
	 * 
	 * @param startDate
	 *            the start date
	 * @param endDate
	 *            the end date
	 */
	public TimeExtent(Calendar startDate, Calendar endDate) {
		setStartDate(startDate);
		setEndDate(endDate);
	}

	/**
	 * Works on a clone so the stored dates are untouched. Fields are added from years down to
	 * milliseconds, which matters near month ends. For example, Jan 31 plus 1 month and 1 day
	 * gives Feb 28 or 29 plus 1 day.
	 */
	private Calendar shiftCalendar(Calendar date, int years, int months,
			int days, int hours, int minutes, int seconds, int milliseconds) {
		Calendar clone = (Calendar) date.clone();
		clone.add(Calendar.YEAR, years);
		clone.add(Calendar.MONTH, months);
		clone.add(Calendar.DATE, days);
		clone.add(Calendar.HOUR, hours);
		clone.add(Calendar.MINUTE, minutes);
		clone.add(Calendar.SECOND, seconds);
		clone.add(Calendar.MILLISECOND, milliseconds);
		return clone;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		TimeExtent other = (TimeExtent) obj;
		if (startDate == null ? other.startDate != null : !startDate.equals(other.startDate)) {
			return false;
		} else if (endDate == null ? other.endDate != null : !endDate.equals(other.endDate)) {
			return false;
		}
		return true;
	}

	/**
	 * Retrieves the end date for this TimeExtent.
	 * 
	 * @return the end date
	 */
	public Calendar getEndDate() {
		return this.endDate;
	}

	/**
	 * Retrieves the start date for this TimeExtent.
	 * 
	 * @return the start date.
	 */
	public Calendar getStartDate() {
		return startDate;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((this.startDate == null) ? 0 : this.startDate.hashCode());
		result = prime * result
				+ ((this.endDate == null) ? 0 : this.endDate.hashCode());
		return result;
	}

	/**
	 * Checks if this TimeExtent intersects with another TimeExtent. For
	 * example, if the boundaries of this TimeExtent can be represented by the
	 * variables t1 and t2, then this method returns TRUE if the boundaries of
	 * timeExtent other than (t3) try to establish intersection with t1 and t2.
	 * 
	 * @param other
	 *            the other TimeExtent
	 * @return TRUE if the two TimeExtents intersect, FALSE if not.
	 */
	public boolean intersects(TimeExtent other) {
		// Bounds are inclusive, so extents touching at one instant intersect. Any null date on
		// either side gives false. For example, [10,20] and [20,30] intersect.
		return other != null && other.startDate != null
				&& other.endDate != null && this.startDate != null
				&& this.endDate != null
				&& other.startDate.compareTo(this.endDate) <= 0
				&& other.endDate.compareTo(this.startDate) >= 0;
	}

	/**
	 * Checks if the TimeExtent intersects with a specified TimeInstant. For
	 * example, if the boundaries of this Timeextent can be represented by the
	 * variables t1 and t2, then this method returns TRUE if t3 intersects with
	 * t1 and t2
	 * 
	 * @param t3
	 *            the desired time instance
	 * @return TRUE if the extent intersects with the time instant, FALSE if not
	 */
	public boolean intersects(Calendar t3) {
		boolean intersects = true;
		if (t3 != null && this.startDate != null && this.endDate != null) {
			// The test is inclusive at both ends. With start 10 and end 20, both 10 and 20
			// intersect, but 21 does not. A null t3 or a null bound gives false.
			if (this.startDate.compareTo(t3) >= 1
					|| this.endDate.compareTo(t3) <= -1) {
				intersects = false;
			}
		} else {
			intersects = false;
		}
		return intersects;
	}

	/**
	 * Offsets the time extent by a certain interval specified on yyyy-MM-dd
	 * format.
	 * 
	 * @param years
	 *            number of years to offset
	 * @param months
	 *            number of months to offset
	 * @param days
	 *            number of days to offset
	 * @return a clone of this instance with the offset applied
	 */
	public TimeExtent offset(int years, int months, int days) {
		return offset(years, months, days, 0, 0, 0, 0);
	}

	/**
	 * Offsets the time extent by a certain interval specified on HH:mm:ss:SSS
	 * format.
	 * 
	 * @param hours
	 *            number of hours to offset
	 * @param minutes
	 *            number of minutes to offset
	 * @param seconds
	 *            number of seconds to offset
	 * @param milliseconds
	 *            number of milliseconds to offset
	 * @return a clone of this instance with the offset applied
	 */
	public TimeExtent offset(int hours, int minutes, int seconds,
			int milliseconds) {
		return offset(0, 0, 0, hours, minutes, seconds, milliseconds);
	}

	/**
	 * Offsets the time extent by a certain interval specified on
	 * "yyyy-MM-dd HH:mm:ss:SSS" format.
	 * 
	 * @param years
	 *            number of years to offset
	 * @param months
	 *            number of months to offset
	 * @param days
	 *            number of days to offset
	 * @param hours
	 *            number of hours to offset
	 * @param minutes
	 *            number of minutes to offset
	 * @param seconds
	 *            number of seconds to offset
	 * @param milliseconds
	 *            number of milliseconds to offset
	 * @return a clone of this instance with the offset applied
	 */
	public TimeExtent offset(int years, int months, int days, int hours,
			int minutes, int seconds, int milliseconds) {
		// Both dates must be set, because each one is cloned.
		Calendar start = shiftCalendar(this.startDate, years, months, days,
				hours, minutes, seconds, milliseconds);
		Calendar end = shiftCalendar(this.endDate, years, months, days, hours,
				minutes, seconds, milliseconds);
		return new TimeExtent(start, end);
	}

	/**
	 * Sets the end date for this TimeExtent
	 * 
	 * @param timeEpoch
	 *            the end date.
	 */
	public void setEndDate(Calendar timeEpoch) {
		endDate = timeEpoch;
	}

	/**
	 * Sets the start date for this TimeExtent.
	 * 
	 * @param timeEpoch
	 *            the start date.
	 */
	public void setStartDate(Calendar timeEpoch) {
		startDate = timeEpoch;
	}

	/**
	 * Retrieves the string representation of this TimeExtent.
	 * 
	 * @return the String representation of this TimeExtent.
	 */
	@Override
	public String toString() {
		// Returns null when both dates are null. Equal dates give a single millisecond value such
		// as "1000". Otherwise the result is "start,end" with an empty side for null, for example
		// ",2000".
		if (startDate == null && endDate == null) {
			return null;
		} else if (startDate != null && startDate.equals(endDate)) {
			return new Long(startDate.getTimeInMillis()).toString();
		} else {
			return new StringBuilder().append(
					startDate == null ? "" : startDate.getTimeInMillis())
					.append(",")
					.append(endDate == null ? "" : endDate.getTimeInMillis())
					.toString();
		}
	}

}
