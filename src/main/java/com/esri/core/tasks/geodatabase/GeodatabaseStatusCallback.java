package com.esri.core.tasks.geodatabase;

import com.esri.core.internal.tasks.PollingHelper;

import java.util.Date;

/**
 * Interface for a listener to be notified when a long running operation that
 * interacts with replicas and geodatabase editing has completed.
 */
public interface GeodatabaseStatusCallback extends PollingHelper.PollingStatusCallback<GeodatabaseStatusInfo>  {
	
	/**
	 * Called with updates to the status of a long running operation related to
	 * replicas and geodatabases.
	 * 
	 * @param status
	 */
	public default void statusUpdated(GeodatabaseStatusInfo status) {
		statusUpdated(status, null);
	}

	/**
	 * A status or a message (either may be null); false asks the job to stop.
	 */
	public boolean statusUpdated(GeodatabaseStatusInfo status, GeodatabaseJobMessage message);

	/**
	 * A message from a geodatabase job, such as the bytes received so far.
	 */
	public static class GeodatabaseJobMessage {
		public enum Type {
			FILE_TRANSFER, SERVER
		}

		private final Type type;
		private final Date date;
		private final String description;

		public GeodatabaseJobMessage(Type type, Date date, String description) {
			this.type = type;
			this.date = date;
			this.description = description;
		}

		public Type getType() {
			return type;
		}

		public Date getDate() {
			return date;
		}

		public String getDescription() {
			return description;
		}

		@Override
		public String toString() {
			return type + " " + date + " " + description;
		}
	}
}
