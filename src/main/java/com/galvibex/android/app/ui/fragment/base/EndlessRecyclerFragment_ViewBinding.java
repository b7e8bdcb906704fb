/*
 * Adds the endless list screen's swipe-refresh layout (layout_swipe, a MySwipeRefreshLayout) to
 * the list binding it extends, which the constructor runs first.
 */
package com.galvibex.android.app.ui.fragment.base;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;
import com.galvibex.android.app.R;
import com.galvibex.android.app.view.MySwipeRefreshLayout;

public class EndlessRecyclerFragment_ViewBinding extends RecyclerFragment_ViewBinding {
  private EndlessRecyclerFragment target;

  @UiThread
  public EndlessRecyclerFragment_ViewBinding(EndlessRecyclerFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRefreshLayout = Utils.findOptionalViewAsType(source, R.id.layout_swipe, "field 'mRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EndlessRecyclerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;

    // Its own field is cleared first, then the parent's unbind runs with its own already-cleared
    // check.
    super.unbind();
  }
}
