/*
 * Fills the nine view fields of ActivityFriendRegisteredViewHolder.ViewHolder from an inflated row
 * by id, and clears them in unbind. The lookups run in the constructor, so a layout lacking any of
 * these ids fails at construction rather than at bind time. unbind drops target first and then
 * nulls each field; a second call throws.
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

public class ActivityFriendRegisteredViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private ActivityFriendRegisteredViewHolder.ViewHolder target;

  @UiThread
  public ActivityFriendRegisteredViewHolder$ViewHolder_ViewBinding(ActivityFriendRegisteredViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    target.layoutProfile = Utils.findRequiredViewAsType(source, R.id.layout_profile,
        "field 'layoutProfile'", FrameLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.image_profile,
        "field 'avatar'", BezelImageView.class);
    target.imageBadgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level,
        "field 'imageBadgeLevel'", ImageView.class);
    // text_name and text_nickname are two separate lookups, into textName and textNick; each must
    // exist and be a TextView.
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name,
        "field 'textName'", TextView.class);
    target.textNick = Utils.findRequiredViewAsType(source, R.id.text_nickname,
        "field 'textNick'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time,
        "field 'textTime'", TextView.class);
    target.buttonFollow = Utils.findRequiredViewAsType(source, R.id.button_follow,
        "field 'buttonFollow'", TextView.class);
    target.buttonUnfollow = Utils.findRequiredViewAsType(source, R.id.button_unfollow,
        "field 'buttonUnfollow'", TextView.class);
    // divider is taken as a plain View, so any view type with that id passes.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFriendRegisteredViewHolder.ViewHolder target = this.target;
    // A null target means the bindings were already cleared, and the exception stops a repeat
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutProfile = null;
    target.avatar = null;
    target.imageBadgeLevel = null;
    target.textName = null;
    target.textNick = null;
    target.textTime = null;
    target.buttonFollow = null;
    target.buttonUnfollow = null;
    target.divider = null;
  }
}
