/*
 * Finds the views of a closed-battle inbox row by id and stores them into the fields of the given
 * holder; unbind later nulls those fields and forgets the holder. The calls must come in that
 * order: after unbind the target is null, so another unbind throws IllegalStateException.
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

public class ActivityBattleClosedViewHolder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value marks the binding as cleared.
   */
  private ActivityBattleClosedViewHolder.ViewHolder target;

  @UiThread
  public ActivityBattleClosedViewHolder$ViewHolder_ViewBinding(ActivityBattleClosedViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    target.layoutProfile = Utils.findRequiredViewAsType(source, R.id.layout_profile, "field 'layoutProfile'", FrameLayout.class);
    // The image_profile view goes into a field named avatar. The string argument names that field
    // in the error raised when the id is missing.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'avatar'", BezelImageView.class);
    target.imageBadgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'imageBadgeLevel'", ImageView.class);
    target.textBattleName = Utils.findRequiredViewAsType(source, R.id.text_battle_name, "field 'textBattleName'", TextView.class);
    target.textBattleRank = Utils.findRequiredViewAsType(source, R.id.text_battle_rank, "field 'textBattleRank'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.buttonBattleResults = Utils.findRequiredViewAsType(source, R.id.btn_battle_results, "field 'buttonBattleResults'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityBattleClosedViewHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeated call fails at the check above.
    this.target = null;

    // Resets exactly the seven fields set in the constructor.
    target.layoutProfile = null;
    target.avatar = null;
    target.imageBadgeLevel = null;
    target.textBattleName = null;
    target.textBattleRank = null;
    target.textTime = null;
    target.buttonBattleResults = null;
  }
}
