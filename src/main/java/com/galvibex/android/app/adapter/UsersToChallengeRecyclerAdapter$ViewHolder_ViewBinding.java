/*
 * Looks up each view of a user-to-challenge row by its resource id and stores it into the matching
 * field of the holder passed in, and unbind later nulls those same fields. The constructor must
 * run first so that unbind has a target. Unbind then clears the ten fields and drops the target,
 * so a second unbind throws IllegalStateException.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class UsersToChallengeRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields this object filled; unbind sets it to null, and that null is how
   * a repeated unbind is detected.
   */
  private UsersToChallengeRecyclerAdapter.ViewHolder target;

  @UiThread
  public UsersToChallengeRecyclerAdapter$ViewHolder_ViewBinding(UsersToChallengeRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Unlike the other lookups, root is kept as a plain View, so no class check is made on it.
    // Each required lookup throws at once if its id is absent from the row layout.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.layoutUser = Utils.findRequiredViewAsType(source, R.id.layout_user, "field 'layoutUser'", LinearLayout.class);
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", LinearLayout.class);
    target.layoutSelectedAll = Utils.findRequiredViewAsType(source, R.id.layout_selected_all, "field 'layoutSelectedAll'", FrameLayout.class);
    target.textFollowersCount = Utils.findRequiredViewAsType(source, R.id.text_followers_count, "field 'textFollowersCount'", TextView.class);
    target.layoutSelected = Utils.findRequiredViewAsType(source, R.id.layout_selected, "field 'layoutSelected'", FrameLayout.class);
    target.imageProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageProfile'", BezelImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.imageBadge = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'imageBadge'", ImageView.class);
    target.loadingPlaceholder = Utils.findRequiredViewAsType(source, R.id.image_loading_placeholder, "field 'loadingPlaceholder'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsersToChallengeRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are touched, so any later unbind finds null at
    // the check above and throws instead of touching the holder again.
    this.target = null;

    // Nulls every field set in the constructor so that the holder no longer keeps the row's views
    // reachable.
    target.root = null;
    target.layoutUser = null;
    target.layoutAll = null;
    target.layoutSelectedAll = null;
    target.textFollowersCount = null;
    target.layoutSelected = null;
    target.imageProfile = null;
    target.textName = null;
    target.imageBadge = null;
    target.loadingPlaceholder = null;
  }
}
