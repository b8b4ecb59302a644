// Stand-in for com.kelin.scrollablepanel.library.PanelAdapter (ScrollablePanel library): a small
// working replacement with only the members this app calls.
package com.kelin.scrollablepanel.library;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Supplies the cells of a ScrollablePanel: row 0 and column 0 are its fixed header row/column. */
public abstract class PanelAdapter {
    public abstract int getRowCount();

    public abstract int getColumnCount();

    public int getItemViewType(int row, int column) {
        return 0;
    }

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column);
}
