/*
 * Walks the browse screens hosted in MainActivity: the folder list, a folder's index of paths, a
 * path's nodes, and a node's detail page started as its own activity. Each header is clicked to
 * check where it leads. Row data is read as maps from the list adapters.
 */
package com.belretec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.belretec.R;

import java.util.Map;

import org.junit.Test;

public class BrowseTest extends AppTestCase {

	@Test
	public void categoriesListEveryFolderAndOpenOne() {
		// The first page after setup lists one row per ClinicalPathFolders entry, in its order.
		ListView folders = list(current());
		assertEquals(2, folders.getCount());
		Map row = (Map) folders.getItemAtPosition(1);
		assertEquals("外科", row.get("title"));
		assertEquals(R.drawable.folder_waike, row.get("icon"));
		assertEquals(R.drawable.arrow_13, row.get("arrow"));

		openFolder(1);
		assertTrue(current() instanceof ClinicalPathsActivity);
		assertEquals("外科", title());
	}

	@Test
	public void folderListsItsIndexAndItsHeaderGoesBack() {
		openFolder(0);
		ListView paths = list(current());
		// the index's "--" line is skipped
		assertEquals(2, paths.getCount());
		assertEquals("社区获得性肺炎", rowTitle(paths, 0));
		assertEquals("2型糖尿病", rowTitle(paths, 1));

		current().findViewById(R.id.header).performClick();
		idle();
		assertTrue(current() instanceof ClinicalPathsCategoryActivity);
		assertEquals("临床路径", title());
	}

	@Test
	public void pathShowsItsFolderAndNodesAndItsHeaderReopensTheFolder() {
		openFolder(0);
		click(list(current()), 0);
		Activity path = current();
		assertTrue(path instanceof ClinicalPathActivity);
		assertEquals("社区获得性肺炎", title());
		assertEquals("内科", ((TextView) path.findViewById(R.id.header_text)).getText().toString());
		// The path page's header shows the title and icon registered for its folder in
		// ClinicalPathFolders.
		assertEquals(R.drawable.folder_neike, imageId(path.findViewById(R.id.header_icon)));
		ListView nodes = list(path);
		assertEquals(4, nodes.getCount());
		assertEquals("治疗方案", ((TextView) nodes.getAdapter().getView(2, null, nodes).findViewById(R.id.title)).getText().toString());

		path.findViewById(R.id.header).performClick();
		idle();
		assertTrue(current() instanceof ClinicalPathsActivity);
		assertEquals("内科", title());
		assertEquals(2, list(current()).getCount());
	}

	@Test
	public void nodeShowsItsPageUnderItsParentAndItsHeaderClosesIt() {
		openFolder(0);
		click(list(current()), 0);
		click(list(current()), 2);
		// A node opens ClinicalPathDetailActivity as a separate activity rather than a page in the
		// content frame, so startNext builds it from the recorded intent.
		ClinicalPathDetailActivity detail = startNext(ClinicalPathDetailActivity.class);

		assertEquals("治疗方案", ((TextView) detail.findViewById(R.id.title)).getText().toString());
		assertEquals("社区获得性肺炎", ((TextView) detail.findViewById(R.id.header_text)).getText().toString());
		// The WebView shadow keeps the last loadDataWithBaseURL call. Its data is checked for
		// HtmlBuilder's layout, an h2 for the node and an h3 for each child.
		String html = shadowOf((WebView) detail.findViewById(R.id.html)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("<h2>治疗方案</h2>"));
		assertTrue(html, html.contains("经验性抗感染治疗"));
		// the node's children get their own sections
		assertTrue(html, html.contains("<h3>抗感染治疗</h3>"));

		detail.findViewById(R.id.header).performClick();
		// The detail header only finishes the activity, leaving the path page underneath.
		assertTrue(detail.isFinishing());
	}
}
