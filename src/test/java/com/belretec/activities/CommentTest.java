/*
 * Drives notes through the toolbar's note button, which starts CommentActivity as a separate
 * activity. save types the text and presses save, and the stored row is checked directly with
 * Comment.find. The toolbar note icon serves as the marker of whether the shown page has a note.
 */
package com.belretec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belretec.R;
import com.belretec.model.Comment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CommentTest extends AppTestCase {

	private CommentActivity openNote() {
		clickView(R.id.main_bt_note);
		return startNext(CommentActivity.class);
	}

	private void save(String text) {
		CommentActivity note = openNote();
		note.commentInput.setText(text);
		note.findViewById(R.id.save).performClick();
		assertTrue(note.isFinishing());
	}

	@Test
	public void notesAreSavedUpdatedAndDeletedWithTheNoteIcon() {
		// the first page has no data
		assertEquals(R.drawable.icon2, imageId(main.findViewById(R.id.main_bt_note)));
		CommentActivity note = openNote();
		assertEquals("临床路径 注释", ((TextView) note.findViewById(R.id.title)).getText().toString());

		save("首页备注");
		assertEquals("注释已保存!", ShadowToast.getTextOfLatestToast());
		// The first page's note is keyed by type clinical_paths_category with null data. Keeping
		// its id lets the next save be checked as an update of the same row.
		long id = Comment.find("clinical_paths_category", null).id;
		assertEquals(R.drawable.icon4, imageId(main.findViewById(R.id.main_bt_note)));

		assertEquals("首页备注", openNote().commentInput.getText().toString());
		save("新的备注");
		Comment stored = Comment.find("clinical_paths_category", null);
		assertEquals(id, stored.id);
		assertEquals("新的备注", stored.content);

		// another page has its own note
		openFolder(0);
		assertEquals(R.drawable.icon2, imageId(main.findViewById(R.id.main_bt_note)));
		clickView(R.id.main_bt_back);
		assertEquals(R.drawable.icon4, imageId(main.findViewById(R.id.main_bt_note)));

		// Saving only spaces deletes the note instead of storing it, and the icon switches back.
		save("  ");
		assertEquals("注释已删除!", ShadowToast.getTextOfLatestToast());
		assertNull(Comment.find("clinical_paths_category", null));
		assertEquals(R.drawable.icon2, imageId(main.findViewById(R.id.main_bt_note)));
	}

	@Test
	public void cancelDiscardsTheText() {
		CommentActivity note = openNote();
		note.commentInput.setText("不保存");
		note.findViewById(R.id.cancel).performClick();
		assertTrue(note.isFinishing());
		// Cancel leaves the database without a row for the page.
		assertNull(Comment.find("clinical_paths_category", null));
	}
}
