/*
 * Attaches each view in the friends-found row to its field in
 * ActivityFriendsFoundViewHolder.ViewHolder, and clears those fields again. The constructor looks
 * up every required view by id in the source view and stores it on the target. unbind sets the
 * same fields back to null. unbind can run only once: the first call drops the target reference,
 * so a second call finds it null and throws.
 */
package com.galvibex.android.app.adapter.viewholder.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class ActivityFriendsFoundViewHolder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private ActivityFriendsFoundViewHolder.ViewHolder target;

  @UiThread
  public ActivityFriendsFoundViewHolder$ViewHolder_ViewBinding(ActivityFriendsFoundViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted field name appears in that error message.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'avatar'", BezelImageView.class);
    target.imageBadgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'imageBadgeLevel'", ImageView.class);
    target.textCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'textCount'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.btnView = Utils.findRequiredViewAsType(source, R.id.btn_view, "field 'btnView'", Button.class);
    // The divider field is a plain View, so findRequiredView is used and no cast is needed.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFriendsFoundViewHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.imageBadgeLevel = null;
    target.textCount = null;
    target.textTime = null;
    target.btnView = null;
    target.divider = null;
  }
}
