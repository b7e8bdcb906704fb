/*
 * Looks up the carousel list and the "see all" text in an inflated row, stores them in the
 * holder's fields, and clears both fields again on unbind.
 */
package com.galvibex.android.app.adapter.viewholder.feed;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class LastPlayedGamesViewHolder$ViewHolder_ViewBinding implements Unbinder {
	private LastPlayedGamesViewHolder.ViewHolder target;

	@UiThread
	public LastPlayedGamesViewHolder$ViewHolder_ViewBinding(LastPlayedGamesViewHolder.ViewHolder target, View source) {
		this.target = target;

		// Each lookup throws, naming the field, if the id is missing or the view has another type.
		target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
		target.seeAll = Utils.findRequiredViewAsType(source, R.id.layout_see_all, "field 'seeAll'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		LastPlayedGamesViewHolder.ViewHolder target = this.target;
		// Because this.target is cleared below, a second unbind call fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.list = null;
		target.seeAll = null;
	}
}
