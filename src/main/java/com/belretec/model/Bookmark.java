/*
 * Stores and reads bookmark rows through short-lived connections: each method opens the database,
 * runs one query or write, and closes it in a finally block. The data column always goes through
 * DatabaseHelper.dataKey, on insert and on lookup alike, so a page opened without data is matched
 * by the same key it was stored under.
 */
package com.belretec.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * A bookmarked page. Marked bookmarks are listed first, then all in the order they were added.
 */
public class Bookmark {
	public long id;
	public String title;
	public String page;
	public String data;
	public boolean marked;

	public static List<Bookmark> getAll() {
		List<Bookmark> list = new ArrayList<Bookmark>();
		SQLiteDatabase db = DatabaseHelper.open();
		try {
			// Sorting on marked DESC puts rows holding 1 before rows holding 0, and AUTOINCREMENT
			// ids break ties, so older bookmarks come first.
			Cursor c = db.rawQuery("SELECT id, title, page, data, marked FROM bookmark ORDER BY marked DESC, id", null);
			while (c.moveToNext()) {
				Bookmark b = new Bookmark();
				b.id = c.getLong(0);
				b.title = c.getString(1);
				b.page = c.getString(2);
				b.data = c.getString(3);
				b.marked = c.getInt(4) != 0;
				list.add(b);
			}
			c.close();
		} finally {
			db.close();
		}
		return list;
	}

	public static boolean exists(String page, String data) {
		SQLiteDatabase db = DatabaseHelper.open();
		try {
			Cursor c = db.rawQuery("SELECT id FROM bookmark WHERE page = ? AND data = ?",
					new String[] { page, DatabaseHelper.dataKey(data) });
			boolean found = c.moveToFirst();
			c.close();
			return found;
		} finally {
			db.close();
		}
	}

	public static void insert(Bookmark bookmark) {
		ContentValues values = new ContentValues();
		values.put("title", bookmark.title);
		values.put("page", bookmark.page);
		values.put("data", DatabaseHelper.dataKey(bookmark.data));
		values.put("marked", bookmark.marked ? 1 : 0);
		SQLiteDatabase db = DatabaseHelper.open();
		try {
			// SQLiteDatabase.insert returns the new row id, or -1 on failure, and that value is
			// written back into the caller's object.
			bookmark.id = db.insert("bookmark", null, values);
		} finally {
			db.close();
		}
	}

	public static void delete(long id) {
		// Passing null values makes write delete the row instead of updating it.
		DatabaseHelper.write("bookmark", null, id);
	}

	public static void setMarked(long id, boolean marked) {
		ContentValues values = new ContentValues();
		values.put("marked", marked ? 1 : 0);
		DatabaseHelper.write("bookmark", values, id);
	}
}
