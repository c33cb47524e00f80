package com.brirodor.walk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The Mylist database: one table, museumJA, with a row for each museum kept in each language.
 */
public class DBHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "mylist.db";
	private static final int DATABASE_VERSION = 1;

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE museumJA (lang TEXT, name TEXT, lat TEXT, lon TEXT, url1 TEXT, url2 TEXT, url3 TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
