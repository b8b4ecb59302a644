/*
 * Binds a Cursor of images to a grid of CheckedImageView cells, where the cursor's second column
 * (index 1) holds each image path. A cell appears checked when its path is in the selected-path
 * list. Clicks go to onItemClick, an empty hook that a subclass overrides to react to a tap.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.CursorAdapter;

import com.example.hehe.mymapdemo.widget.CheckedImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageCursorAdapter extends CursorAdapter {

    /**
     * With the three-argument constructor this is the caller's own list, not a copy, so selections
     * both sides make are shared.
     */
    private List<String> selectedLsit;

    public ImageCursorAdapter(Context context, Cursor c) {
        super(context,c);
        selectedLsit = new ArrayList<>();
    }

    public ImageCursorAdapter(Context context, Cursor c, ArrayList<String> selected){
        super(context,c);
        selectedLsit = selected;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return new CheckedImageView(context);
    }

    @Override
    public void bindView(final View view, Context context, Cursor cursor) {
        // Column index 1 must hold the path, and getItem reads the same column.
        final String path = cursor.getString(1);
        ((CheckedImageView)view).setView(path,selectedLsit.contains(path));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(((CheckedImageView)view),path);
            }
        });
    }

    /**
     * Does nothing here; subclasses override it to toggle selection or react to the tapped path.
     */
    public void onItemClick(CheckedImageView view,String data) {

    }

    @Override
    public String getItem(int position) {
        // The base class returns the cursor moved to the given position, or null, in which case
        // this returns null.
        Cursor cursor = (Cursor) super.getItem(position);
        if(cursor != null){
            return cursor.getString(1);
        }
        return null;
    }
}
