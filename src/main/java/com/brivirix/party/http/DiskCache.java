package com.brivirix.party.http;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Response cache in the web_cache table of CacheDatabaseHelper: one row per key, kept for
 * alive milliseconds from time.
 */
public class DiskCache {
	/** 7 days in milliseconds, the life of an entry written without one */
	private static final long DEFAULT_TTL = 604800000L;

	private final CacheDatabaseHelper helper;

	public DiskCache(Context context) {
		helper = new CacheDatabaseHelper(context);
	}

	/** The cached bytes of key, or null when absent or expired. */
	public byte[] read(String key) {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.query(CacheDatabaseHelper.TABLE_NAME, new String[] { "data", "alive", "time" },
				"url = ?", new String[] { key }, null, null, "id DESC", "1");
		try {
			if (cursor.moveToFirst()) {
				long alive = cursor.getLong(1);
				long time = cursor.getLong(2);
				if (System.currentTimeMillis() - time <= alive) {
					return cursor.getBlob(0);
				}
			}
			return null;
		} finally {
			cursor.close();
		}
	}

	public void write(String key, byte[] data) {
		write(key, data, DEFAULT_TTL);
	}

	/** Replaces any entry of key. */
	public void write(String key, byte[] data, long ttl) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.delete(CacheDatabaseHelper.TABLE_NAME, "url = ?", new String[] { key });
		ContentValues values = new ContentValues();
		values.put("url", key);
		values.put("data", data);
		values.put("alive", ttl);
		values.put("time", System.currentTimeMillis());
		db.insert(CacheDatabaseHelper.TABLE_NAME, null, values);
	}

	public byte[] get(String key) {
		return read(key);
	}

	public void put(String key, byte[] data) {
		write(key, data, DEFAULT_TTL);
	}

	public void close() {
		helper.close();
	}
}
