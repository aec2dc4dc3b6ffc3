/*
 * Keeps one shared list of pages and an offset from its end. Going back or forward only moves the
 * offset, and add truncates everything ahead before appending.
 */
package com.belretec.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The back/forward history. Entries are kept oldest first; the position counts the steps back
 * from the newest, so with 5 entries and position 1 the current entry is get(3).
 */
public final class HistoryManager {
	private static HistoryManager instance;

	private final List<HistoryEntry> entries = new ArrayList<HistoryEntry>();
	private int position = 0;

	public static synchronized HistoryManager getInstance() {
		if (instance == null) {
			instance = new HistoryManager();
		}
		return instance;
	}

	public int size() {
		return entries.size();
	}

	public int getPosition() {
		return position;
	}

	public HistoryEntry get(int index) {
		return entries.get(index);
	}

	public HistoryEntry current() {
		return entries.get(entries.size() - position - 1);
	}

	public boolean canGoBack() {
		// True while an entry lies before the current one: with 3 entries and position 1, the
		// current index is 1 and index 0 remains.
		return entries.size() - position - 1 > 0;
	}

	/**
	 * Neither goBack nor goForward checks bounds, so callers must consult canGoBack or
	 * canGoForward first.
	 */
	public void goBack() {
		position++;
	}

	public boolean canGoForward() {
		return position > 0;
	}

	public void goForward() {
		position--;
	}

	/**
	 * Drops the entries ahead of the current one, then appends the new entry as the current one.
	 */
	public void add(HistoryEntry entry) {
		while (position > 0) {
			entries.remove(entries.size() - 1);
			position--;
		}
		entries.add(entry);
	}

	public void clear() {
		entries.clear();
		position = 0;
	}
}
