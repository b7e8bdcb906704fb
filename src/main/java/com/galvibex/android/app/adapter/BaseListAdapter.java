package com.galvibex.android.app.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the older ListView adapters: holds the rows in items and the context weakly, so a held
 * adapter does not keep its screen alive. Subclasses build each row's view in getView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected WeakReference<Context> contextRef;
    protected List<T> items = new ArrayList<>();

    public BaseListAdapter(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public BaseListAdapter(Context context, List<T> items) {
        this(context);
        if (items != null) {
            this.items = items;
        }
    }

    /** Shows the given rows in place of the current ones; null shows none. */
    public void setItems(List<T> items) {
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void replaceItems(List<T> data) {
        setItems(data);
    }

    /** Appends the given rows; null adds nothing. */
    public void appendItems(List<T> data) {
        if (data != null) {
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
