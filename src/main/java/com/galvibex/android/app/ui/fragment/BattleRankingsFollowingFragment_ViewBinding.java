/*
 * Wires the fragment's views after inflation: it finds the sign-up container and button, stores
 * the container in the fragment's field and sends debounced button clicks to onSignUpClicked.
 * unbind drops those references and the listener.
 */
package com.galvibex.android.app.ui.fragment;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.EndlessRecyclerFragment_ViewBinding;

public class BattleRankingsFollowingFragment_ViewBinding extends EndlessRecyclerFragment_ViewBinding {
  private BattleRankingsFollowingFragment target;

  private View signUpButton;

  @UiThread
  public BattleRankingsFollowingFragment_ViewBinding(final BattleRankingsFollowingFragment target, View source) {
    super(target, source);

    this.target = target;

    target.layoutSignUp = Utils.findRequiredViewAsType(source, R.id.layout_sign_up, "field 'layoutSignUp'", LinearLayout.class);
    signUpButton = Utils.findRequiredView(source, R.id.btn_sign_up, "method 'onSignUpClicked'");
    signUpButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BattleRankingsFollowingFragment target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.layoutSignUp = null;
    signUpButton.setOnClickListener(null);
    signUpButton = null;
    super.unbind();

  }
}
