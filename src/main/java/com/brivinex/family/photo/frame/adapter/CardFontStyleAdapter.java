/*
 * Shows one grid cell per font path in the given array, each a plain list-item TextView reading
 * "Abc" in that font. getCount and getItem read the array directly. getView reuses a recycled
 * TextView when the grid passes one back. It then sets the same text and the typeface for the
 * cell's position, so a reused cell never keeps the previous font.
 */
package com.brivinex.family.photo.frame.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Grid adapter for the font files in assets. Each cell shows a sample word in its font.
 */
public class CardFontStyleAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public Context context;
    public final String[] fonts;

    public CardFontStyleAdapter(Context context, String[] fonts) {
        this.fonts = fonts;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    @Override
    public Object getItem(int position) {
        return fonts[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are stable only while the array's order stays the
        // same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            // simple_list_item_1 is a TextView.
            textView = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        } else {
            textView = (TextView) convertView;
        }
        textView.setText("Abc");
        // The typeface is read from the asset path again each time a cell is bound; the path must
        // name a file under the app's assets.
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));
        return textView;
    }
}
