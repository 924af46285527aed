/*
 * Wraps android.util.Log under one tag per instance. The short methods d, e, i, v and w pass
 * through only while the static isDebug is set. The long methods compare the static logLevel with
 * Android's priority numbers, so both settings apply to all instances at once. Each message is
 * prefixed with the thread id plus the file and line of the calling frame.
 */
package com.meldedex.android.Bluetoothmb;

import android.util.Log;

/**
 * Log日志管理器。
 * 
 */
public class CommonLog {

	public static int logLevel = Log.VERBOSE;

	public static boolean isDebug = true;

	private String tag = "label.log";

	public CommonLog() {
	}

	public CommonLog(String tag) {
		this.tag = tag;
	}

	/**
	 * Skips native frames, Thread's own frames and this class's frames, so the first remaining
	 * frame is the caller. Returns null when every frame is skipped, and callers then log the bare
	 * message.
	 */
	private String getFunctionName() {
		StackTraceElement[] sts = Thread.currentThread().getStackTrace();

		if (sts == null) {
			return null;
		}

		for (StackTraceElement st : sts) {
			if (st.isNativeMethod()) {
				continue;
			}
			if (st.getClassName().equals(Thread.class.getName())) {
				continue;
			}
			if (st.getClassName().equals(this.getClass().getName())) {
				continue;
			}
			return "[" + Thread.currentThread().getId() + ": " + st.getFileName() + ":" + st.getLineNumber() + "]";
		}

		return null;
	}

	public void d(Object str) {
		if (isDebug) {
			debug(str);
		}
	}

	public void debug(Object str) {
		// With the default VERBOSE (2) every level is logged. Setting logLevel to Log.WARN (5)
		// drops debug (needs 3 or less) and info (needs 4 or less) but keeps warn and error.
		if (logLevel <= 3) {
			String name = getFunctionName();
			String text = name != null ? name + " - " + str : str.toString();
			Log.d(tag, text);
		}
	}

	public void e(Exception ex) {
		if (isDebug) {
			error(ex);
		}
	}

	public void e(Object str) {
		if (isDebug) {
			error(str);
		}
	}

	public void error(Exception ex) {
		if (logLevel <= 6) {
			// Writes the header line and then one CRLF-terminated line per stack frame, all in a
			// single Log.e call.
			StringBuffer sb = new StringBuffer();
			String name = getFunctionName();
			StackTraceElement[] sts = ex.getStackTrace();
			if (name != null) {
				sb.append(name + " - " + ex + "\r\n");
			} else {
				sb.append(ex + "\r\n");
			}
			if (sts != null && sts.length > 0) {
				for (StackTraceElement st : sts) {
					if (st != null) {
						sb.append("[ " + st.getFileName() + ":" + st.getLineNumber() + " ]\r\n");
					}
				}
			}
			Log.e(tag, sb.toString());
		}
	}

	public void error(Object str) {
		if (logLevel <= 6) {
			String name = getFunctionName();
			String text = name != null ? name + " - " + str : str.toString();
			Log.e(tag, text);
		}
	}

	public void i(Object str) {
		if (isDebug) {
			info(str);
		}
	}

	public void info(Object str) {
		if (logLevel <= 4) {
			String name = getFunctionName();
			String text = name != null ? name + " - " + str : str.toString();
			Log.i(tag, text);
		}
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void v(Object str) {
		if (isDebug) {
			verbose(str);
		}
	}

	public void verbose(Object str) {
		if (logLevel <= 2) {
			String name = getFunctionName();
			String text = name != null ? name + " - " + str : str.toString();
			Log.v(tag, text);
		}
	}

	public void w(Object str) {
		if (isDebug) {
			warn(str);
		}
	}

	public void warn(Object str) {
		if (logLevel <= 5) {
			String name = getFunctionName();
			String text = name != null ? name + " - " + str : str.toString();
			Log.w(tag, text);
		}
	}

}
