/*
 * Holds one visited page as plain public fields. The short constructor leaves data and bundle null
 * for pages opened without them.
 */
package com.belretec.model;

import android.os.Bundle;
import android.view.View;

/**
 * One visited page: its route name, title, data, decor view and the extras it was opened with.
 */
public final class HistoryEntry {
	public String page;
	public String title;
	public String data;
	public View view;
	public Bundle bundle;

	public HistoryEntry(String page, String title, View view) {
		this(page, title, null, view, null);
	}

	public HistoryEntry(String page, String title, String data, View view, Bundle bundle) {
		this.page = page;
		this.title = title;
		this.data = data;
		this.view = view;
		this.bundle = bundle;
	}
}
