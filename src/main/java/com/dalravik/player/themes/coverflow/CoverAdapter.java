package com.dalravik.player.themes.coverflow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.dalravik.player.themes.R;

import java.util.ArrayList;

/**
 * One fixed-size ImageView per cover. The item id is the position, which callers use as the song
 * index.
 */
@SuppressWarnings("deprecation")
public class CoverAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<CoverItem> items;
	private int width;
	private int height;

	public CoverAdapter(Context context, ArrayList<CoverItem> items, int width,
			int height) {
		this.context = context;
		this.items = items;
		this.width = width;
		this.height = height;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		// Only an ImageView can be reused, and any other recycled view is replaced.
		if (convertView instanceof ImageView) {
			imageView = (ImageView) convertView;
		} else {
			imageView = new ImageView(context);
			// Width and height are in pixels, and every cover gets the same size.
			imageView.setLayoutParams(new Gallery.LayoutParams(width, height));
		}

		// setImageURI leaves no drawable when the uri is null or the art file is missing.
		imageView.setImageURI(items.get(position).getArtUri());
		// The launcher icon is the fallback, so every cover shows something.
		if (imageView.getDrawable() == null)
			imageView.setImageResource(R.drawable.ic_launcher);

		return imageView;
	}
}
