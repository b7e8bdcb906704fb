/*
 * Attaches each view in the liked row to its field in ActivityLikedViewHolder.ViewHolder, and
 * clears them on unbind. The constructor requires every id to exist with the expected type. unbind
 * nulls all six fields and throws if it is called after the bindings are already cleared.
 */
package com.galvibex.android.app.adapter.viewholder.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class ActivityLikedViewHolder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes any later unbind call throw.
   */
  private ActivityLikedViewHolder.ViewHolder target;

  @UiThread
  public ActivityLikedViewHolder$ViewHolder_ViewBinding(ActivityLikedViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    // layoutProfile is the FrameLayout around the avatar; the row uses it as a click target for
    // the profile.
    target.layoutProfile = Utils.findRequiredViewAsType(source, R.id.layout_profile, "field 'layoutProfile'", FrameLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'avatar'", BezelImageView.class);
    target.imageBadgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'imageBadgeLevel'", ImageView.class);
    target.textNickname = Utils.findRequiredViewAsType(source, R.id.text_nickname, "field 'textNickname'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    // The divider has no type check because the field is a plain View.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityLikedViewHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutProfile = null;
    target.avatar = null;
    target.imageBadgeLevel = null;
    target.textNickname = null;
    target.textTime = null;
    target.divider = null;
  }
}
