/*
 * Wires the seven view fields of ActivityCommentedViewHolder.ViewHolder to views found by id in an
 * inflated row, and clears them again. The constructor stores target and fills each field from
 * source. unbind drops target and nulls the same fields, so it can run only once per binding.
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

public class ActivityCommentedViewHolder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; it becomes null once unbind has run, and that is how a
   * second unbind is detected.
   */
  private ActivityCommentedViewHolder.ViewHolder target;

  @UiThread
  public ActivityCommentedViewHolder$ViewHolder_ViewBinding(ActivityCommentedViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type; the quoted
    // field name goes into that error message.
    target.layoutProfile = Utils.findRequiredViewAsType(source, R.id.layout_profile,
        "field 'layoutProfile'", FrameLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.image_profile,
        "field 'avatar'", BezelImageView.class);
    target.imageBadgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level,
        "field 'imageBadgeLevel'", ImageView.class);
    target.textNickname = Utils.findRequiredViewAsType(source, R.id.text_nickname,
        "field 'textNickname'", TextView.class);
    target.textComment = Utils.findRequiredViewAsType(source, R.id.text_message,
        "field 'textComment'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time,
        "field 'textTime'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCommentedViewHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutProfile = null;
    target.avatar = null;
    target.imageBadgeLevel = null;
    target.textNickname = null;
    target.textComment = null;
    target.textTime = null;
    target.divider = null;
  }
}
