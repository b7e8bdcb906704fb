/*
 * Connects the seven view fields of ActivityFollowedViewHolder.ViewHolder, including the follow
 * and unfollow buttons, to views in an inflated row, and nulls them in unbind. The constructor
 * must run before the holder's fields are read. unbind may run only once, since it clears target
 * first.
 */
package com.galvibex.android.app.adapter.viewholder.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class ActivityFollowedViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private ActivityFollowedViewHolder.ViewHolder target;

  @UiThread
  public ActivityFollowedViewHolder$ViewHolder_ViewBinding(ActivityFollowedViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.image_profile,
        "field 'avatar'", BezelImageView.class);
    target.imageBadgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level,
        "field 'imageBadgeLevel'", ImageView.class);
    // Field textNick takes the text_nickname view even though field name and id differ; the quoted
    // name is what appears in the error if the view is missing.
    target.textNick = Utils.findRequiredViewAsType(source, R.id.text_nickname,
        "field 'textNick'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time,
        "field 'textTime'", TextView.class);
    // Both buttons are typed as TextView, so the layout's views must be TextView or a subclass, or
    // the lookup throws.
    target.buttonFollow = Utils.findRequiredViewAsType(source, R.id.button_follow,
        "field 'buttonFollow'", TextView.class);
    target.buttonUnfollow = Utils.findRequiredViewAsType(source, R.id.button_unfollow,
        "field 'buttonUnfollow'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFollowedViewHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.imageBadgeLevel = null;
    target.textNick = null;
    target.textTime = null;
    target.buttonFollow = null;
    target.buttonUnfollow = null;
    target.divider = null;
  }
}
