package com.example.hehe.mymapdemo.adapter;

import android.content.Context;

import java.util.List;

/**
 * Base of the app's list/grid adapters: keeps the context and the list; count, item and id come
 * from the list (subclasses may override them).
 */
public abstract class BaseAdapter extends android.widget.BaseAdapter {
    protected Context mContext;
    protected List<?> mList;

    public BaseAdapter(Context context, List<?> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero items.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when items are inserted or removed.
        return position;
    }
}
