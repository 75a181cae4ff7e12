/*
 * Feeds a Gallery with images from one of three id arrays in CollageImageIds. The array is chosen
 * once by the type code passed to the constructor, and each cell is a plain ImageView showing one
 * resource.
 */
package com.melneria.photo.text.collage.creator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class ImageGalleryAdapter extends BaseAdapter {
    private int[] imageIds;
    private Context context;

    public ImageGalleryAdapter(Context c, int type) {
        context = c;

        // Type 1 selects stickers, 2 frames and 3 textures. Any other code assigns nothing, so
        // imageIds stays null.
        switch (type) {
            case 1:
                imageIds = CollageImageIds.stickerIds;
                break;
            case 2:
                imageIds = CollageImageIds.frameIds;
                break;
            case 3:
                imageIds = CollageImageIds.textureIds;
                break;
        }

    }

    public int getCount() {
        return imageIds.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(context);
            // New cells get a fixed 90 by 90 pixel size. A recycled convertView is cast back to
            // ImageView, keeps its size and only has its image swapped.
            imageView.setLayoutParams(new Gallery.LayoutParams(90, 90));
        } else {
            imageView = (ImageView) convertView;
        }

        imageView.setImageResource(imageIds[position]);
        return imageView;
    }
}
