/*
 * Edits the note attached to the current history entry. onCreate takes that entry from
 * HistoryManager, then loads its Comment by page and data, or starts a new one carrying the same
 * pair, and shows the content. The save and cancel buttons hand off to CommentSaveListener and
 * CommentCloseListener, which receive this activity and can reach the package-visible commentInput
 * and note fields.
 */
package com.belretec.activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belretec.R;
import com.belretec.model.Comment;
import com.belretec.model.HistoryEntry;
import com.belretec.model.HistoryManager;

public class CommentActivity extends Activity{
	private TextView titleView;
	EditText commentInput;
	private Button saveButton;
	private Button cancelButton;
	private HistoryManager navigator;
	private HistoryEntry selectedItem;
	Comment note;

	@Override
	/** Called when the activity is first created. */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.noteedit);
		
		navigator = HistoryManager.getInstance();
		
        titleView = (TextView) findViewById(R.id.title);
        commentInput = (EditText) findViewById(R.id.comment);
        saveButton = (Button) findViewById(R.id.save);
        cancelButton = (Button) findViewById(R.id.cancel);
        
        try {
            // Same end-relative index as in BookmarkActivity: size 3 with position 1 reads index
            // 1.
            selectedItem = navigator.get(navigator.size() - navigator.getPosition() - 1);
            
            note = Comment.find(selectedItem.page, selectedItem.data);
            // With no stored note, a new one takes the entry's page as its type and the entry's
            // data, the same pair find was searched with.
            if(note == null){
            	note = new Comment();
            	note.type = selectedItem.page;
            	note.data = selectedItem.data;
            }
            
            titleView.setText(selectedItem.title + " 注释");
            // TextView shows null content as an empty field.
            commentInput.setText(note.content);
        } catch (Exception ex) {
            // If the lookup fails, note can stay null while the buttons below are still wired.
            Log.d(getString(R.string.debug_tag), "Exception: " + ex);
        }
        
        saveButton.setOnClickListener(new CommentSaveListener(CommentActivity.this));
        cancelButton.setOnClickListener(new CommentCloseListener(CommentActivity.this));
	}
    
    @Override
    protected void onResume() {
        super.onResume();
        com.talmetec.agent.AnalyticsAgent.onResume(this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        com.talmetec.agent.AnalyticsAgent.onPause(this);
    }
}
