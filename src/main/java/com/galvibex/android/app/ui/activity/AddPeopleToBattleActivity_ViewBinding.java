/*
 * Binds the activity's two banner views from the inflated layout after the base RecyclerActivity
 * bindings, and clears them again on unbind.
 */
package com.galvibex.android.app.ui.activity;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.RecyclerActivity_ViewBinding;

public class AddPeopleToBattleActivity_ViewBinding extends RecyclerActivity_ViewBinding {
  private AddPeopleToBattleActivity boundActivity;

  @UiThread
  public AddPeopleToBattleActivity_ViewBinding(AddPeopleToBattleActivity target, View source) {
    super(target, source);

    boundActivity = target;
    // Fails when the view is missing or of another type; the string names the field in that error.
    target.mLayoutChallengeFollowers = Utils.findRequiredViewAsType(source, R.id.layout_challenge_followers, "field 'mLayoutChallengeFollowers'", FrameLayout.class);
    target.mTextChallengeFollowers = Utils.findRequiredViewAsType(source, R.id.text_challenge_followers, "field 'mTextChallengeFollowers'", TextView.class);
  }

  @Override
  public void unbind() {
    AddPeopleToBattleActivity target = boundActivity;
    // A second unbind throws, because the first one already cleared boundActivity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundActivity = null;

    target.mLayoutChallengeFollowers = null;
    target.mTextChallengeFollowers = null;

    // The base bindings are released last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
