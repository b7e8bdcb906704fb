/*
 * Attaches the views of an inflated locked-game row to ActivityLockedGameViewHolder.ViewHolder,
 * checking that each id exists with the expected type, and detaches them in unbind. The fields are
 * valid only between construction and the single permitted unbind call.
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

public class ActivityLockedGameViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private ActivityLockedGameViewHolder.ViewHolder target;

  @UiThread
  public ActivityLockedGameViewHolder$ViewHolder_ViewBinding(ActivityLockedGameViewHolder.ViewHolder target, View source) {
    this.target = target;

    // imageGame comes from the image_profile id, the same id other rows use for an avatar; a
    // missing or mistyped view raises an exception naming the quoted field string.
    target.imageGame = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageGame'", BezelImageView.class);
    target.textGameName = Utils.findRequiredViewAsType(source, R.id.text_game_name, "field 'textGameName'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.buttonUnlock = Utils.findRequiredViewAsType(source, R.id.button_unlock, "field 'buttonUnlock'", TextView.class);
    target.topDivider = Utils.findRequiredView(source, R.id.view_top_divider, "field 'topDivider'");
    target.unreadIndicator = Utils.findRequiredView(source, R.id.view_unread_indicator, "field 'unreadIndicator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityLockedGameViewHolder.ViewHolder target = this.target;
    // Throws on a second unbind because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageGame = null;
    target.textGameName = null;
    target.textTime = null;
    target.buttonUnlock = null;
    target.topDivider = null;
    target.unreadIndicator = null;
  }
}
