/*
 * Binds LeaderboardGlobalFragment's two pinned result cards by id after the base binding has bound
 * its own views. On unbind it clears them before the base binding clears its own.
 */
package com.galvibex.android.app.ui.fragment;

import androidx.annotation.UiThread;
import android.view.View;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.EndlessRecyclerFragment_ViewBinding;

import butterknife.internal.Utils;

public class LeaderboardGlobalFragment_ViewBinding extends EndlessRecyclerFragment_ViewBinding {
  private LeaderboardGlobalFragment target;

  @UiThread
  public LeaderboardGlobalFragment_ViewBinding(LeaderboardGlobalFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mViewTopResult = Utils.findRequiredView(source, R.id.layout_my_top_result, "field 'mViewTopResult'");
    target.mViewBottomResult = Utils.findRequiredView(source, R.id.layout_my_bottom_result, "field 'mViewBottomResult'");
  }

  @Override
  public void unbind() {
    LeaderboardGlobalFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTopResult = null;
    target.mViewBottomResult = null;

    super.unbind();
  }
}
