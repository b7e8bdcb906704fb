/*
 * Copies two views from the inflated layout into the follower-selection activity's fields after
 * the base binding has run, and clears them again on unbind, so the constructor must run before
 * any code reads those fields.
 */
package com.galvibex.android.app.ui.activity;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.RecyclerActivity_ViewBinding;

public class SelectFollowersActivity_ViewBinding extends RecyclerActivity_ViewBinding {
  private SelectFollowersActivity target;

  @UiThread
  public SelectFollowersActivity_ViewBinding(SelectFollowersActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an error naming the field if the layout lacks this id or holds a view
    // of another type there.
    target.mLayoutChallengeFollowers = Utils.findRequiredViewAsType(source, R.id.layout_challenge_followers, "field 'mLayoutChallengeFollowers'", FrameLayout.class);
    target.mTextChallengeFollowers = Utils.findRequiredViewAsType(source, R.id.text_challenge_followers, "field 'mTextChallengeFollowers'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectFollowersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw rather than null the fields
    // again.
    this.target = null;

    target.mLayoutChallengeFollowers = null;
    target.mTextChallengeFollowers = null;

    super.unbind();
  }
}
