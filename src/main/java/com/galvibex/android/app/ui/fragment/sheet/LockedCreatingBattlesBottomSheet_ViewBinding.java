/*
 * Connects one view in the sheet's layout, found by a numeric resource id, to
 * LockedCreatingBattlesBottomSheet.onLeaderboardClick through a debouncing click listener, and
 * undoes that in unbind. The constructor runs on the UI thread with the inflated layout as source.
 */
package com.galvibex.android.app.ui.fragment.sheet;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.android.app.ui.fragment.base.BaseBottomDialogFragment_ViewBinding;

public class LockedCreatingBattlesBottomSheet_ViewBinding extends BaseBottomDialogFragment_ViewBinding {
  private LockedCreatingBattlesBottomSheet target;

  private View viewLeaderboard;

  @UiThread
  public LockedCreatingBattlesBottomSheet_ViewBinding(final LockedCreatingBattlesBottomSheet target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131296436, "method 'onLeaderboardClick'");
    viewLeaderboard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeaderboardClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewLeaderboard.setOnClickListener(null);
    viewLeaderboard = null;

    super.unbind();
  }
}
