/*
 * Finds the views of an ended-soon battle row by id, stores them into the given holder's fields,
 * and unbind later nulls those fields and drops the holder. Unbind relies on the constructor
 * having set the target, and calling it twice throws IllegalStateException.
 */
package com.galvibex.android.app.adapter.viewholder.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class ActivityBattleEndedSoonViewHolder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; the null then marks the binding as cleared.
   */
  private ActivityBattleEndedSoonViewHolder.ViewHolder target;

  @UiThread
  public ActivityBattleEndedSoonViewHolder$ViewHolder_ViewBinding(ActivityBattleEndedSoonViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    target.layoutProfile = Utils.findRequiredViewAsType(source, R.id.layout_profile, "field 'layoutProfile'", FrameLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'avatar'", BezelImageView.class);
    target.imageBadgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'imageBadgeLevel'", ImageView.class);
    target.textBattleName = Utils.findRequiredViewAsType(source, R.id.text_battle_name, "field 'textBattleName'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    // divider is kept as a plain View, so it gets no type check; every other lookup checks the
    // class named in its last argument.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.buttonBattleResults = Utils.findRequiredViewAsType(source, R.id.btn_battle_results, "field 'buttonBattleResults'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityBattleEndedSoonViewHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    // Resets exactly the seven fields the constructor set.
    target.layoutProfile = null;
    target.avatar = null;
    target.imageBadgeLevel = null;
    target.textBattleName = null;
    target.textTime = null;
    target.divider = null;
    target.buttonBattleResults = null;
  }
}
