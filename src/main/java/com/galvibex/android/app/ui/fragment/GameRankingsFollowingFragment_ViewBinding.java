/*
 * Binds the fragment's sign-up layout field and routes sign-up button clicks through a debouncing
 * listener to onSignUpClicked; unbind clears both and then the base bindings.
 */
package com.galvibex.android.app.ui.fragment;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.EndlessRecyclerFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GameRankingsFollowingFragment_ViewBinding extends EndlessRecyclerFragment_ViewBinding {
  private GameRankingsFollowingFragment target;

  private View signUpButton;

  @UiThread
  public GameRankingsFollowingFragment_ViewBinding(final GameRankingsFollowingFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the inflated layout.
    target.layoutSignUp = Utils.findRequiredViewAsType(source, R.id.layout_sign_up, "field 'layoutSignUp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "method 'onSignUpClicked'");
    signUpButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignUpClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GameRankingsFollowingFragment target = this.target;
    // Unbinding works only once; a second call throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSignUp = null;

    signUpButton.setOnClickListener(null);
    signUpButton = null;

    // The base bindings are released last, after this class has cleared its own fields.
    super.unbind();
  }
}
