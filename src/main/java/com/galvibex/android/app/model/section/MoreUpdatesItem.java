/*
 * Supplies a header row for more updates that carries either a Game or a Profile for callers to
 * read back. getView inflates the chosen layout only when there is no view to reuse and binds no
 * data. The row's content therefore comes wholly from the layout.
 */
package com.galvibex.android.app.model.section;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.Profile;

public class MoreUpdatesItem implements SectionItem {

    private Game mGame;
    private Profile mProfile;

    private int mLayout;

    /**
     * Leaves mProfile null, while the other constructor leaves mGame null; callers get null from
     * whichever getter was not set.
     */
    public MoreUpdatesItem(Game game, int layout) {
        mGame = game;
        mLayout = layout;
    }

    public MoreUpdatesItem(Profile profile) {
        mProfile = profile;
        mLayout = R.layout.layout_header_more_updates;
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
        return SectionTypes.ViewType.MORE_UPDATES_ITEM.ordinal();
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

    public Game getGame() {
        return mGame;
    }

    public Profile getProfile() {
        return mProfile;
    }
}
