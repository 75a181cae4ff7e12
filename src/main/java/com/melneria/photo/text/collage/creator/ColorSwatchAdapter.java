/*
 * Supplies the cells of a colour-swatch picker. Each position shows the drawable from
 * CollageImageIds.colorSwatchIds as its cell background, and the colors array of colour strings
 * from resources lets the caller turn a tapped position into a colour value. Item and id are both
 * just the position.
 */
package com.melneria.photo.text.collage.creator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ColorSwatchAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    Context context;
    public String colors[];

    public ColorSwatchAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        // colors is public so the click handler in TextActivity can parse colors[position]. It is
        // read at the same position as colorSwatchIds, so the two arrays are used in parallel.
        colors = context.getResources().getStringArray(R.array.colorFamily);
    }

    @Override
    public int getCount() {
        return CollageImageIds.colorSwatchIds.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_imageview, null);
            imageView = convertView.findViewById(R.id.im);
            // The fixed 70 by 70 pixel size is set only when a cell is first inflated, and
            // recycled cells keep it.
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(70, 70));

        } else {
            imageView = convertView.findViewById(R.id.im);

        }

        int imageId = CollageImageIds.colorSwatchIds[position];
        imageView.setBackgroundResource(imageId);

        return convertView;
    }

}
