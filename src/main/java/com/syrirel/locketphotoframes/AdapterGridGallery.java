/*
 * Feeds a GridView one square thumbnail per picture path, in the list's order. Each position maps
 * straight to an entry of the held list, and getView decodes that file at thumbnail size through
 * Utils.loadBitmap each time a cell is bound.
 */
package com.syrirel.locketphotoframes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The gallery's grid: one thumbnail a picture path, in the list's order
 */
public class AdapterGridGallery extends BaseAdapter {

    /**
     * This is the cell's layout size in pixels and also the decode target. loadBitmap halves a
     * picture only while both sides stay at 200 or more, so an 800x600 picture decodes at 400x300.
     */
    private static final int THUMBNAIL_SIZE = 200;

    private ArrayList<String> pathArray;
    private Context mContext;

    public AdapterGridGallery(ArrayList<String> pathArray, Context context) {
        this.pathArray = pathArray;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return pathArray.size();
    }

    @Override
    public Object getItem(int position) {
        return pathArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        // Only a fresh cell needs its size and scale type; a recycled one keeps them and just gets
        // the new picture below.
        if (imageView == null) {
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new GridView.LayoutParams(THUMBNAIL_SIZE, THUMBNAIL_SIZE));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        imageView.setImageBitmap(Utils.loadBitmap(pathArray.get(position), THUMBNAIL_SIZE, THUMBNAIL_SIZE));
        return imageView;
    }
}
