/*
 * Adapter that feeds the navigation drawer's list from a raw ArrayList whose elements are
 * DrawerItem objects. Each row shows the item's icon, its title and, when enabled, a counter. Row
 * views are reused through convertView, and the position serves as the item id.
 */
package com.dalravik.player.themes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class DrawerListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held without a type parameter; getView casts every element to DrawerItem, so any other
	 * element type fails there with a ClassCastException.
	 */
	private ArrayList items;

	public DrawerListAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Fills a drawer row with the item's icon, title and optional counter.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the layout's root layout attributes are not applied;
            // this happens only when no recycled row is passed in.
            convertView = inflater.inflate(R.layout.drawer_list_item, null);
		}

        ImageView imgIcon = (ImageView) convertView
				.findViewById(R.id.icon);
		TextView txtTitle = (TextView) convertView.findViewById(R.id.title);

		TextView txtCount = (TextView) convertView.findViewById(R.id.counter);

        imgIcon.setImageResource(((DrawerItem) items.get(position)).getIcon());
        txtTitle.setText(((DrawerItem) items.get(position)).getTitle());

		// A recycled row's counter is shown again when its item has one.
		if (((DrawerItem) items.get(position)).isCounterVisible()) {
            txtCount.setText(((DrawerItem) items.get(position)).getCount());
            txtCount.setVisibility(View.VISIBLE);
		} else
            txtCount.setVisibility(View.GONE);

		return convertView;
	}
}
