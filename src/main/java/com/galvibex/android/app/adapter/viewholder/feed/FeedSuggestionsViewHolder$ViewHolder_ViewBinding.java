/*
 * Fills the nested list and the "see more" button of FeedSuggestionsViewHolder.ViewHolder from the
 * inflated row, and nulls them in unbind, which may run only once.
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

public class FeedSuggestionsViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private FeedSuggestionsViewHolder.ViewHolder target;

  @UiThread
  public FeedSuggestionsViewHolder$ViewHolder_ViewBinding(FeedSuggestionsViewHolder.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or is not a RecyclerView.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.buttonSeeMore = Utils.findRequiredViewAsType(source, R.id.btn_see_more, "field 'buttonSeeMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedSuggestionsViewHolder.ViewHolder target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.buttonSeeMore = null;
  }
}
