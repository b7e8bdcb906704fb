/*
 * Supplies a fixed logout row for a sectioned list. It inflates its layout only when no reusable
 * view is given and binds no data. It reports position 0 and returns the empty string as its key.
 */
package com.galvibex.android.app.model.section;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;

public class LogoutItem implements SectionItem {

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public void setPosition(int position) {
        // nothing
    }

    @Override
    public int getViewType() {
        return SectionTypes.ViewType.LOGOUT_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_row_logout_item, parent, false);
        }
        return convertView;
    }

    @Override
    public String getKey() {
        return "";
    }
}
