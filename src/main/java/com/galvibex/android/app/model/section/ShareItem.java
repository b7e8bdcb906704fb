/*
 * Shows one sharing option as a row with an icon and a colored title, and exposes its key through
 * getKey so the caller can tell which option was chosen. The item holds only the values given to
 * the constructor and sets them on a cached holder each time the row is bound.
 */
package com.galvibex.android.app.model.section;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.util.ImageLoader;

/**
 * A sectionItem implementation.
 */
public class ShareItem implements SectionItem {

	private String mKey;

	private String mTitle;

	private int mIcon;

	private int mColor;

	/**
	 * The color is a packed color value given straight to setTextColor, not a resource id; the
	 * icon is turned into a drawable by ImageLoader.getDrawable.
	 */
	public ShareItem(String key, String title, int icon, int color) {
		mKey = key;
		mTitle = title;
		mIcon = icon;
		mColor = color;
	}

	@Override
	public int getViewType() {
		return SectionTypes.ViewType.SHARE_ITEM.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_row_share_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Icon, title and color are all set again on every bind, so a reused row never shows
		// another option's values.
		holder.icon.setImageDrawable(ImageLoader.getDrawable(mIcon));
		holder.title.setText(mTitle);
		holder.title.setTextColor(mColor);

		return convertView;
	}

	@Override
	public String getKey() {
		return mKey;
	}

	/**
	 * Position is not tracked: setPosition does nothing and getPosition always returns 0.
	 */
	@Override
	public void setPosition(int position) {

	}

	@Override
	public int getPosition() {
		return 0;
	}

	/**
	 * View holder for list item view.
	 */
	private static class ViewHolder {

		public FrameLayout layoutRoot;

		public ImageView icon;

		public TextView title;

		public ViewHolder(View root) {
			layoutRoot = (FrameLayout) root.findViewById(R.id.layout_root);
			icon = (ImageView) root.findViewById(R.id.image_icon);
			title = (TextView) root.findViewById(R.id.text_title);
		}
	}
}
