/*
 * Opens the "data_cache" SQLite database and creates its single web_cache table, with url, data
 * blob, alive and time columns, on first use. Raising DB_VERSION makes onUpgrade drop the table
 * and recreate it empty, losing every cached row.
 */
package com.brivirix.party.http;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CacheDatabaseHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "data_cache";

    public static final int DB_VERSION = 1;
    public static final String TABLE_NAME = "web_cache";


    private static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
                                                   + TABLE_NAME
                                                   + " (id integer primary key autoincrement, url varchar(255) not null, data blob not null, alive integer not null,time integer not null)";
    public static final String DROP_TABLE_SQL = "drop table if exists " + TABLE_NAME;

    public CacheDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping first matters: CREATE TABLE IF NOT EXISTS alone would keep the old table and
        // schema.
        db.execSQL(DROP_TABLE_SQL);
        onCreate(db);
    }

}
