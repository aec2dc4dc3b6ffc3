/*
 * Keeps one note per page in the comment table, keyed by type and data, where data always goes
 * through DatabaseHelper.dataKey. find hands back the row id, which update and delete then use.
 * Those two never look the page up again. insert fills id in from the new row, so a note is always
 * inserted once and updated by id afterwards.
 */
package com.belretec.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The note on one page, found by the page's type and data. An id of 0 marks a note not stored yet.
 */
public class Comment {
	public long id;
	public String type;
	public String data;
	public String content;

	/**
	 * The page's note, or null when it has none.
	 */
	public static Comment find(String type, String data) {
		SQLiteDatabase db = DatabaseHelper.open();
		try {
			Cursor c = db.rawQuery("SELECT id, content FROM comment WHERE type = ? AND data = ?",
					new String[] { type, DatabaseHelper.dataKey(data) });
			Comment note = null;
			if (c.moveToFirst()) {
				note = new Comment();
				note.id = c.getLong(0);
				note.type = type;
				// The caller's data is kept as given rather than the normalised key, so a null
				// stays null on the returned note.
				note.data = data;
				note.content = c.getString(1);
			}
			c.close();
			return note;
		} finally {
			db.close();
		}
	}

	public static void insert(Comment note) {
		ContentValues values = new ContentValues();
		values.put("type", note.type);
		values.put("data", DatabaseHelper.dataKey(note.data));
		values.put("content", note.content);
		SQLiteDatabase db = DatabaseHelper.open();
		try {
			note.id = db.insert("comment", null, values);
		} finally {
			db.close();
		}
	}

	public static void update(Comment note) {
		ContentValues values = new ContentValues();
		values.put("content", note.content);
		DatabaseHelper.write("comment", values, note.id);
	}

	public static void delete(long id) {
		DatabaseHelper.write("comment", null, id);
	}
}
