package com.melneria.photo.text.collage.creator;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * The saved pages grid. It keeps the caller's list itself, so a page removed from that list
 * leaves the grid on notifyDataSetChanged.
 */
public class SavedPageAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    List<String> pagePaths;

    public SavedPageAdapter(Context context, List<String> pagePaths) {
        inflater = LayoutInflater.from(context);
        this.pagePaths = pagePaths;
    }

    @Override
    public int getCount() {
        return pagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return pagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift when a page is removed from the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are recycled. The bitmap and click listener below are set on every call, so a
        // reused cell shows and opens its current page.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_imageview, parent, false);
        }
        final String pagePath = pagePaths.get(position);

        // Decoded at a quarter of each side, enough for a grid cell.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // A 1080x1920 page decodes to 270x480, which is a sixteenth of the pixels.
        opt.inSampleSize = 4;
        ((ImageView) convertView.findViewById(R.id.im)).setImageBitmap(BitmapFactory.decodeFile(pagePath, opt));

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The options dialog belongs to the saved pages screen, which must already exist.
                ViewSavedPageActivity.getInstance().showPageOptions(pagePath);
            }
        });
        return convertView;
    }
}
