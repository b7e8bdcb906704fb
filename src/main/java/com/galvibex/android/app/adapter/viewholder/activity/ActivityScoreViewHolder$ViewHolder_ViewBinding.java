/*
 * Looks up each view the score row's ViewHolder needs by id in the inflated row and stores it in
 * the holder's fields, then clears those fields again on unbind. The constructor must run before
 * any field is read, and unbind may run only once per binding instance.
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

public class ActivityScoreViewHolder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; afterwards null marks the bindings as cleared.
   */
  private ActivityScoreViewHolder.ViewHolder target;

  @UiThread
  public ActivityScoreViewHolder$ViewHolder_ViewBinding(ActivityScoreViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from source or
    // the view is not of the given class, so a layout change shows up here rather than as a null
    // later.
    target.layoutProfile = Utils.findRequiredViewAsType(source, R.id.layout_profile, "field 'layoutProfile'", FrameLayout.class);
    target.layoutPlay = Utils.findRequiredViewAsType(source, R.id.layout_play, "field 'layoutPlay'", FrameLayout.class);
    target.imageGame = Utils.findRequiredViewAsType(source, R.id.image_game, "field 'imageGame'", BezelImageView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'avatar'", BezelImageView.class);
    target.imageBadgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'imageBadgeLevel'", ImageView.class);
    target.textNickname = Utils.findRequiredViewAsType(source, R.id.text_nickname, "field 'textNickname'", TextView.class);
    target.textGameName = Utils.findRequiredViewAsType(source, R.id.text_game_name, "field 'textGameName'", TextView.class);
    target.textScore = Utils.findRequiredViewAsType(source, R.id.text_score, "field 'textScore'", TextView.class);
    target.textComment = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textComment'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textBeatenScore = Utils.findRequiredViewAsType(source, R.id.text_beaten_your_score, "field 'textBeatenScore'", TextView.class);
    target.replay = Utils.findRequiredView(source, R.id.text_replay, "field 'replay'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityScoreViewHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind call hits the check above and throws.
    this.target = null;

    // Dropping the view references lets the holder outlive its views without keeping them
    // reachable through these fields.
    target.layoutProfile = null;
    target.layoutPlay = null;
    target.imageGame = null;
    target.avatar = null;
    target.imageBadgeLevel = null;
    target.textNickname = null;
    target.textGameName = null;
    target.textScore = null;
    target.textComment = null;
    target.textTime = null;
    target.textBeatenScore = null;
    target.replay = null;
    target.divider = null;
  }
}
