/*
 * Opens the app's SQLite database, creating the bookmark and comment tables on first use. It also
 * gives Bookmark and Comment a shared id-based update or delete and the data-key normalisation.
 * Every open builds a new helper on AppUtils.context, so that field must be set before any call.
 */
package com.belretec.model;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belretec.util.AppUtils;

/**
 * The app's database: bookmarks and notes. Pages opened without data are stored with data "".
 */
final class DatabaseHelper extends SQLiteOpenHelper {

	private DatabaseHelper() {
		super(AppUtils.context, "clinicalpaths.db", null, 1);
	}

	static SQLiteDatabase open() {
		return new DatabaseHelper().getWritableDatabase();
	}

	/** Updates the row with the given id; values null deletes it. */
	static void write(String table, ContentValues values, long id) {
		SQLiteDatabase db = open();
		try {
			// Both branches match on id through a bound argument, so the id is never spliced into
			// the SQL text.
			String[] args = new String[] { Long.toString(id) };
			if (values == null) {
				db.delete(table, "id = ?", args);
			} else {
				db.update(table, values, "id = ?", args);
			}
		} finally {
			db.close();
		}
	}

	static String dataKey(String data) {
		return data == null ? "" : data;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE bookmark (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, page TEXT, data TEXT, marked INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE comment (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, data TEXT, content TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
