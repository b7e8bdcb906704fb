/*
 * Looks up the feed fragment's search layout, published layout, published text and notification
 * count text in the inflated view and stores them in its fields; unbind nulls them again.
 */
package com.galvibex.android.app.ui.fragment;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.EndlessRecyclerFragment_ViewBinding;

public class FeedFragment_ViewBinding extends EndlessRecyclerFragment_ViewBinding {

	private FeedFragment fragmentTarget;

	@UiThread
	public FeedFragment_ViewBinding(FeedFragment target, View source) {
		super(target, source);

		this.fragmentTarget = target;

		// Each lookup is required, so a missing id fails here instead of leaving a null field.
		target.mSearchLayout = Utils.findRequiredView(source, R.id.layout_search, "field 'mSearchLayout'");

		target.mLayoutPublished = Utils.findRequiredViewAsType(source, R.id.layout_published, "field 'mLayoutPublished'", LinearLayout.class);
		target.mTextPublished = Utils.findRequiredViewAsType(source, R.id.txt_published, "field 'mTextPublished'", TextView.class);
		target.mTextNotificationActivitiesCount = Utils.findRequiredViewAsType(source, R.id.text_notification_activities_count, "field 'mTextNotificationActivitiesCount'", TextView.class);
	}

	@Override
	public void unbind() {
		FeedFragment target = this.fragmentTarget;
		// Unbinding twice throws; the target's fields are nulled before the base class releases
		// its own bindings.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.fragmentTarget = null;
			target.mSearchLayout = null;
			target.mLayoutPublished = null;
			target.mTextPublished = null;
			target.mTextNotificationActivitiesCount = null;
			super.unbind();
		}
	}

}
