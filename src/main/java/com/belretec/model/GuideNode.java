/*
 * Reads a clinical path tree from a JSON asset. load pulls the whole file into memory, decodes it
 * as UTF-8 and hands the root object to parse. parse recurses into each children array and links
 * every child back to the node that holds it.
 */
package com.belretec.model;

import com.belretec.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One node of a clinical path, read from a JSON asset: title, HTML content and child nodes.
 */
public class GuideNode implements Serializable {
	private static final long serialVersionUID = 1L;

	public String title;
	public String content;
	public List<GuideNode> children = new ArrayList<GuideNode>();
	/** Null at the root. */
	public GuideNode parent;

	/**
	 * Reads the asset, e.g. "paths/neike/p01", through the application's context.
	 */
	public static GuideNode load(String assetPath) throws IOException, JSONException {
		InputStream input = AppUtils.context.getAssets().open(assetPath);
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// The loop copies each chunk and stops once read reports no more bytes, -1 at end of
			// stream.
			while ((n = input.read(buffer)) > 0) {
				bytes.write(buffer, 0, n);
			}
			return parse(new JSONObject(bytes.toString("UTF-8")), null);
		} finally {
			input.close();
		}
	}

	private static GuideNode parse(JSONObject obj, GuideNode parent) throws JSONException {
		GuideNode node = new GuideNode();
		// getString throws JSONException when title is absent, while content and children are
		// optional.
		node.title = obj.getString("title");
		node.content = obj.optString("content", "");
		node.parent = parent;
		JSONArray array = obj.optJSONArray("children");
		for (int i = 0; array != null && i < array.length(); i++) {
			// Children are added in array order, so display order follows the JSON.
			node.children.add(parse(array.getJSONObject(i), node));
		}
		return node;
	}
}
