/*
 * Fills the fourteen view fields of an ActivityChallengeViewHolder.ViewHolder from an inflated row
 * and clears them on unbind. The constructor looks up each view by id under source and writes it
 * straight into the package-visible field. unbind may run only once; a second call throws because
 * target is already null.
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

public class ActivityChallengeViewHolder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null to mark the bindings as cleared.
   */
  private ActivityChallengeViewHolder.ViewHolder target;

  @UiThread
  public ActivityChallengeViewHolder$ViewHolder_ViewBinding(
      ActivityChallengeViewHolder.ViewHolder target, View source) {
    this.target = target;

    // Typed lookups fail with an exception naming the field when the id is missing or the view has
    // another type.
    target.layoutProfile = Utils.findRequiredViewAsType(source, R.id.layout_profile, "field 'layoutProfile'", FrameLayout.class);
    target.layoutPlay = Utils.findRequiredViewAsType(source, R.id.layout_play, "field 'layoutPlay'", FrameLayout.class);
    target.imageGame = Utils.findRequiredViewAsType(source, R.id.image_game, "field 'imageGame'", BezelImageView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'avatar'", BezelImageView.class);
    target.imageBadgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'imageBadgeLevel'", ImageView.class);
    target.textNickname = Utils.findRequiredViewAsType(source, R.id.text_nickname, "field 'textNickname'", TextView.class);
    target.textGameName = Utils.findRequiredViewAsType(source, R.id.text_game_name, "field 'textGameName'", TextView.class);
    target.textScore = Utils.findRequiredViewAsType(source, R.id.text_score, "field 'textScore'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    // replay and divider use the untyped lookup because their fields are plain View, so only the
    // id has to be present.
    target.replay = Utils.findRequiredView(source, R.id.text_replay, "field 'replay'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
    target.textScorePlaceholder = Utils.findRequiredViewAsType(source, R.id.text_score_placeholder, "field 'textScorePlaceholder'", TextView.class);
    target.textBeatScorePlaceholder = Utils.findRequiredViewAsType(source, R.id.text_beat_score_placeholder, "field 'textBeatScorePlaceholder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityChallengeViewHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.layoutProfile = null;
    target.layoutPlay = null;
    target.imageGame = null;
    target.avatar = null;
    target.imageBadgeLevel = null;
    target.textNickname = null;
    target.textGameName = null;
    target.textScore = null;
    target.textTime = null;
    target.replay = null;
    target.divider = null;
    target.textMessage = null;
    target.textScorePlaceholder = null;
    target.textBeatScorePlaceholder = null;
  }
}
