/*
 * Looks up each view of an inflated battle-invitation row by id, casts it to the declared type and
 * stores it in the matching ActivityBattleInvitationViewHolder.ViewHolder field; unbind later
 * clears those fields. The constructor must run before any bind code reads the fields, and unbind
 * may run only once per instance.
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

public class ActivityBattleInvitationViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private ActivityBattleInvitationViewHolder.ViewHolder target;

  @UiThread
  public ActivityBattleInvitationViewHolder$ViewHolder_ViewBinding(ActivityBattleInvitationViewHolder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception whose message names the quoted field string when the id
    // is absent from source or the view has another type, so a layout change shows up at
    // construction rather than as a later null.
    target.layoutProfile = Utils.findRequiredViewAsType(source, R.id.layout_profile, "field 'layoutProfile'", FrameLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'avatar'", BezelImageView.class);
    target.imageBadgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'imageBadgeLevel'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textBattleName = Utils.findRequiredViewAsType(source, R.id.text_battle_name, "field 'textBattleName'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    // divider is kept as a plain View, so no type check is made for it.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.buttonJoin = Utils.findRequiredViewAsType(source, R.id.btn_join_battle, "field 'buttonJoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityBattleInvitationViewHolder.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind call throw here instead of
    // silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutProfile = null;
    target.avatar = null;
    target.imageBadgeLevel = null;
    target.textName = null;
    target.textBattleName = null;
    target.textTime = null;
    target.divider = null;
    target.buttonJoin = null;
  }
}
