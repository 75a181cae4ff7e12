/*
 * Lists each font file path from the FontFamily resource array, and each row shows the sample
 * "Photo Text" in black at 22sp in that font. The paths sit in a static array so TextActivity's
 * list click handler can load the same font by row position.
 */
package com.melneria.photo.text.collage.creator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class FontAdapter extends BaseAdapter {

	Context context;
	TextView previewTextView;
	Typeface rowTypeface;
	public static String fontPaths[];

	LayoutInflater inflater;

	public FontAdapter(Context context) {

		this.context = context;
		inflater = LayoutInflater.from(context);
		fontPaths = context.getResources().getStringArray(R.array.FontFamily);
	}

	@Override
	public int getCount() {
		return fontPaths.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.textrow, null);
		}

		previewTextView = convertView.findViewById(R.id.rowTextView);
		// A new Typeface is loaded from assets on every getView call, recycled rows included, and
		// it is kept in a shared field that the next call overwrites.
		rowTypeface = Typeface.createFromAsset(context.getAssets(), fontPaths[position]);
		previewTextView.setTypeface(rowTypeface);
		previewTextView.setText("Photo Text");
		previewTextView.setTextColor(Color.BLACK);
		previewTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		return previewTextView;
	}

}
