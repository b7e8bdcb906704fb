package com.galvibex.android.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.ref.WeakReference;

/**
 * Base of the older ListView adapters that keep their own rows: it holds the context weakly and
 * has the subclass build each row's view in createView.
 */
public abstract class ContextAdapter extends BaseAdapter {

    protected WeakReference<Context> contextRef;

    public ContextAdapter(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public abstract View createView(int position, View convertView, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }
}
