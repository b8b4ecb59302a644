package com.example.hehe.mymapdemo.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager that measures all its rows, so a wrap_content RecyclerView
 * inside a scrolling parent shows the whole list instead of one screen of it (RecyclerView's
 * auto-measure does the measuring).
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Returning true hands measuring to RecyclerView, which lays out the items to find the
        // wrapped size.
        return true;
    }
}
