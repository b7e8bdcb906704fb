/*
 * Supplies a header row for more stories and carries a Profile that callers read through
 * getProfile. Its layout is either the default more-stories header or one passed in. getView
 * inflates it only when there is no view to reuse, and binds no data.
 */
package com.galvibex.android.app.model.section;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.model.Profile;

public class MoreStoriesItem implements SectionItem {

    private Profile mProfile;
    private int mLayout;

    public MoreStoriesItem(Profile profile) {
        mProfile = profile;
        mLayout = R.layout.layout_header_more_stories;
    }

    /**
     * The given layout id is inflated as is by getView, so it must name a layout resource.
     */
    public MoreStoriesItem(Profile profile, int layout) {
        mProfile = profile;
        mLayout = layout;
    }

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
        return SectionTypes.ViewType.MORE_STORIES_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(mLayout, parent, false);
        }
        return convertView;
    }

    @Override
    public String getKey() {
        return null;
    }

    public Profile getProfile() {
        return mProfile;
    }
}
