/*
 * Adds the swipe-refresh layout to the RecyclerActivity bindings for EndlessRecyclerActivity, and
 * clears it on unbind before the parent's fields.
 */
package com.galvibex.android.app.ui.activity.base;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;
import com.galvibex.android.app.R;
import com.galvibex.android.app.view.MySwipeRefreshLayout;

public class EndlessRecyclerActivity_ViewBinding extends RecyclerActivity_ViewBinding {
  private EndlessRecyclerActivity endlessRecyclerActivity;

  @UiThread
  public EndlessRecyclerActivity_ViewBinding(EndlessRecyclerActivity target, View source) {
    super(target, source);

    this.endlessRecyclerActivity = target;

    // Optional lookup: a layout without layout_swipe leaves mRefreshLayout null, which the
    // activity's refresh methods check for, instead of failing here.
    target.mRefreshLayout = Utils.findOptionalViewAsType(source, R.id.layout_swipe, "field 'mRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EndlessRecyclerActivity target = this.endlessRecyclerActivity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.endlessRecyclerActivity = null;

    target.mRefreshLayout = null;

    super.unbind();
  }
}
