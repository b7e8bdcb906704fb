/*
 * Binds the views of an inflated row to ActivityLostMasterViewHolder.ViewHolder by id with type
 * checks and releases them in unbind.
 */
package com.galvibex.android.app.adapter.viewholder.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class ActivityLostMasterViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private ActivityLostMasterViewHolder.ViewHolder target;

  @UiThread
  public ActivityLostMasterViewHolder$ViewHolder_ViewBinding(ActivityLostMasterViewHolder.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field string in its message when the id is
    // missing from source or the view is of another type.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'avatar'", BezelImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.unreadIndicator = Utils.findRequiredView(source, R.id.view_unread_indicator, "field 'unreadIndicator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityLostMasterViewHolder.ViewHolder target = this.target;
    // Nulling target after this check means only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.textTitle = null;
    target.textTime = null;
    target.divider = null;
    target.unreadIndicator = null;
  }
}
