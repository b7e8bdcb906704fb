/*
 * Connects LeaderboardFollowingFragment to its inflated layout. The constructor assigns the
 * sign-up banner and the two floating result views to the fragment's fields and routes sign-up
 * button clicks to onSignUpClicked. unbind clears those fields and the click listener, then lets
 * the base class release its own bindings.
 */
package com.galvibex.android.app.ui.fragment;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.EndlessRecyclerFragment_ViewBinding;

public class LeaderboardFollowingFragment_ViewBinding extends EndlessRecyclerFragment_ViewBinding {
  private LeaderboardFollowingFragment target;

  private View viewSignUp;

  @UiThread
  public LeaderboardFollowingFragment_ViewBinding(final LeaderboardFollowingFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout, naming the field in
    // its message.
    target.layoutSignUp = Utils.findRequiredViewAsType(source, R.id.layout_sign_up, "field 'layoutSignUp'", LinearLayout.class);
    target.mViewTopResult = Utils.findRequiredView(source, R.id.layout_my_top_result, "field 'mViewTopResult'");
    target.mViewBottomResult = Utils.findRequiredView(source, R.id.layout_my_bottom_result, "field 'mViewBottomResult'");
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "method 'onSignUpClicked'");
    viewSignUp = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished
    // being handled, so a double tap opens sign-up once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LeaderboardFollowingFragment target = this.target;
    // Because target is nulled on the first call, a second unbind fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSignUp = null;
    target.mViewTopResult = null;
    target.mViewBottomResult = null;

    viewSignUp.setOnClickListener(null);
    viewSignUp = null;

    super.unbind();
  }
}
