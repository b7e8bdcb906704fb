package com.galvibex.android.app.model.section;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of a sectioned list: it builds its own view and reports its view type, key and position.
 */
public interface SectionItem {

    String getKey();

    int getViewType();

    void setPosition(int position);

    int getPosition();

    View getView(LayoutInflater inflater, View convertView, ViewGroup parent);
}
