/*
 * Connects the quest slot ViewHolder's list field to the RecyclerView by id, and nulls it on
 * unbind.
 */
package com.galvibex.android.app.adapter.viewholder.feed;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class FeedQuestSlotViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private FeedQuestSlotViewHolder.ViewHolder target;

  @UiThread
  public FeedQuestSlotViewHolder$ViewHolder_ViewBinding(FeedQuestSlotViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if the layout lacks this id or the view is not a RecyclerView.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedQuestSlotViewHolder.ViewHolder target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
