/*
 * Wires the six view fields of ActivityDislikedViewHolder.ViewHolder to views found by id in an
 * inflated row, and clears them in unbind. The constructor stores target and fills each field.
 * unbind nulls every field and drops target, so a second call throws IllegalStateException.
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

public class ActivityDislikedViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private ActivityDislikedViewHolder.ViewHolder target;

  @UiThread
  public ActivityDislikedViewHolder$ViewHolder_ViewBinding(ActivityDislikedViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if layout_profile is missing or is not a FrameLayout; the quoted name labels the
    // error.
    target.layoutProfile = Utils.findRequiredViewAsType(source, R.id.layout_profile,
        "field 'layoutProfile'", FrameLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.image_profile,
        "field 'avatar'", BezelImageView.class);
    target.imageBadgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level,
        "field 'imageBadgeLevel'", ImageView.class);
    target.textNickname = Utils.findRequiredViewAsType(source, R.id.text_nickname,
        "field 'textNickname'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time,
        "field 'textTime'", TextView.class);
    // divider is fetched as a plain View, so only its presence is checked, not its type.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDislikedViewHolder.ViewHolder target = this.target;
    // target is null only after an earlier unbind, which makes unbinding a one-time step.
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
