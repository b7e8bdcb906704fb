/*
 * Attaches each view in the mentioned row to its field in ActivityMentionedViewHolder.ViewHolder,
 * and clears them on unbind. Every lookup is required, so a layout missing any of these ids fails
 * when the holder is built. unbind nulls all seven fields, and calling it a second time throws.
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

public class ActivityMentionedViewHolder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Dropped to null by unbind; a later unbind then throws instead of clearing twice.
   */
  private ActivityMentionedViewHolder.ViewHolder target;

  @UiThread
  public ActivityMentionedViewHolder$ViewHolder_ViewBinding(ActivityMentionedViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    target.layoutProfile = Utils.findRequiredViewAsType(source, R.id.layout_profile, "field 'layoutProfile'", FrameLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'avatar'", BezelImageView.class);
    target.imageBadgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'imageBadgeLevel'", ImageView.class);
    target.textNickname = Utils.findRequiredViewAsType(source, R.id.text_nickname, "field 'textNickname'", TextView.class);
    // The textComment field is bound to the text_message view, so the field name and the id
    // differ.
    target.textComment = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textComment'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    // A plain View lookup, since the divider field is not a subtype.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMentionedViewHolder.ViewHolder target = this.target;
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
