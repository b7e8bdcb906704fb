/*
 * Shows the fixed header row above the recently played list, with no data to bind.
 */
package com.galvibex.android.app.model.section;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;

/**
 * A sectionItem implementation.
 */
public class RecentlyPlayedHeaderItem implements SectionItem {

	public RecentlyPlayedHeaderItem() {
	}

	@Override
	public int getViewType() {
		return SectionTypes.ViewType.RECENTLY_PLAYED_HEADER_ITEM.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
		// The layout is inflated only when there is no view to reuse; a reused view is returned
		// unchanged because nothing in it varies.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_recently_played_header_item, parent, false);
		}

		return convertView;
	}

	@Override
	public String getKey() {
		return null;
	}

	/**
	 * Position is not tracked: setPosition ignores its argument and getPosition always returns 0.
	 */
	@Override
	public void setPosition(int position) {
	}

	@Override
	public int getPosition() {
		return 0;
	}

}
