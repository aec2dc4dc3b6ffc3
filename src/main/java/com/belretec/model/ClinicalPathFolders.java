/*
 * Builds one shared registry of the asset folders under paths. Folder names keep their insertion
 * order in the list, while the title and icon maps are keyed by the same name.
 */
package com.belretec.model;

import com.belretec.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The folders shipped under assets/paths, in display order, with each folder's title and icon.
 */
public final class ClinicalPathFolders {
	private static ClinicalPathFolders instance;

	public final List<String> folderNames = new ArrayList<String>();
	public final Map<String, String> titles = new HashMap<String, String>();
	public final Map<String, Integer> icons = new HashMap<String, Integer>();

	private ClinicalPathFolders() {
		addFolder("neike", "内科", R.drawable.folder_neike);
		addFolder("waike", "外科", R.drawable.folder_waike);
	}

	private void addFolder(String name, String title, int icon) {
		folderNames.add(name);
		titles.put(name, title);
		icons.put(name, icon);
	}

	/**
	 * Being synchronized means concurrent first calls still create only one instance.
	 */
	public static synchronized ClinicalPathFolders getInstance() {
		if (instance == null) {
			instance = new ClinicalPathFolders();
		}
		return instance;
	}
}
