/*
 * Connects the single progress-view field of the level-progress ViewHolder to its view by id, and
 * nulls it on unbind.
 */
package com.galvibex.android.app.adapter.viewholder.feed;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.UserProgressView;

public class FeedLevelProgressViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private FeedLevelProgressViewHolder.ViewHolder target;

  @UiThread
  public FeedLevelProgressViewHolder$ViewHolder_ViewBinding(FeedLevelProgressViewHolder.ViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout has no view with this id or the view there is not
    // a UserProgressView.
    target.userProgressView = Utils.findRequiredViewAsType(source, R.id.view_user_progress, "field 'userProgressView'", UserProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedLevelProgressViewHolder.ViewHolder target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userProgressView = null;
  }
}
