/*
 * Adapts a list of GuideNode objects to rows of the listitem layout, showing each node's title
 * next to a fixed arrow image. getView reuses a recycled row when one is passed in and inflates a
 * new row otherwise, then fills it from the node at that position.
 */
package com.belretec.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belretec.R;
import com.belretec.model.GuideNode;

import java.util.List;

public final class GuideNodeAdapter extends ArrayAdapter<GuideNode> {
	private int itemLayoutId;
	private final Activity activity;
	private final List<GuideNode> items;

	public GuideNodeAdapter(Activity activity, List<GuideNode> items) {
		super(activity, R.layout.listitem, items);

		this.activity = activity;
		this.items = items;
		this.itemLayoutId = R.layout.listitem;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		if (rowView == null) {
			LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with no parent, so the root's layout_ attributes are not applied by a
			// parent here.
			rowView = layoutInflater.inflate(itemLayoutId, null);
		}

		// Reads this adapter's own list reference, so position must be within items.
		GuideNode item = items.get(position);
		TextView titleView = (TextView) rowView.findViewById(R.id.title);
		titleView.setText(item.title);

		ImageView arrowView = (ImageView)rowView.findViewById(R.id.arrow);
		arrowView.setImageResource(R.drawable.arrow_13);

		return rowView;
	}
}
