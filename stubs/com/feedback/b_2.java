/*
 * Stand-in for a third-party feedback service's SDK, which no registry serves (obfuscated name
 * kept). No server here takes feedback or sends replies: the form keeps what is sent in an outbox
 * on the device.
 */
package com.feedback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

public final class b_2 {
	static final String PREFS = "feedback_stub";

	/**
	 * Records how new replies are to be notified.
	 */
	public static void a(Context context, a_2 type) {
		prefs(context).edit().putString("notification", type.name()).apply();
	}

	/**
	 * Opens the feedback form: a non-empty text goes to the outbox, an empty one is refused.
	 */
	public static void a(final Context context) {
		final EditText input = new EditText(context);
		new AlertDialog.Builder(context).setTitle("意见反馈").setView(input)
				.setPositiveButton("发送", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String text = input.getText().toString().trim();
						if (text.length() == 0) {
							Toast.makeText(context, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
							return;
						}
						SharedPreferences prefs = prefs(context);
						int count = prefs.getInt("outbox_count", 0);
						prefs.edit().putString("outbox_" + count, text).putInt("outbox_count", count + 1).apply();
						Toast.makeText(context, "反馈已发送", Toast.LENGTH_SHORT).show();
					}
				}).setNegativeButton("取消", null).create().show();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
