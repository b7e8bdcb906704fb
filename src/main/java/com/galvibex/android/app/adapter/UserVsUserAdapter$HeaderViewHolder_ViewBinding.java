/*
 * Looks up each header view in the inflated source by its id, checks its type and stores it in the
 * matching field of a UserVsUserAdapter.HeaderViewHolder. Unbind later releases those references
 * again. The constructor runs on the UI thread against the header layout, and unbind may be called
 * only once per instance.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

/**
 * Implements butterknife's Unbinder, so whoever holds this object can drop every view reference
 * the header holder keeps in one call.
 */
public class UserVsUserAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. Unbind sets it to null, and that is how a second unbind is detected.
   */
  private UserVsUserAdapter.HeaderViewHolder target;

  @UiThread
  public UserVsUserAdapter$HeaderViewHolder_ViewBinding(UserVsUserAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source or the view has another type. The
    // quoted field name goes into that message, so a missing id in the header layout shows up at
    // bind time rather than as a later null.
    target.imageProfileYou = Utils.findRequiredViewAsType(source, R.id.image_profile_you, "field 'imageProfileYou'", BezelImageView.class);
    target.imageProfileUser = Utils.findRequiredViewAsType(source, R.id.image_profile_user, "field 'imageProfileUser'", BezelImageView.class);
    // The share button is stored as a plain View, so only the presence of the id is checked, not
    // the view's type.
    target.buttonShare = Utils.findRequiredView(source, R.id.btn_share, "field 'buttonShare'");
    target.mBadgeLevelYou = Utils.findRequiredViewAsType(source, R.id.image_badge_level_you, "field 'mBadgeLevelYou'", ImageView.class);
    target.mBadgeLevelUser = Utils.findRequiredViewAsType(source, R.id.image_badge_level_user, "field 'mBadgeLevelUser'", ImageView.class);
    target.imageReactionYou = Utils.findRequiredViewAsType(source, R.id.image_reaction_you, "field 'imageReactionYou'", ImageView.class);
    target.imageReactionUser = Utils.findRequiredViewAsType(source, R.id.image_reaction_user, "field 'imageReactionUser'", ImageView.class);
    target.textUserNickname = Utils.findRequiredViewAsType(source, R.id.text_nickname_user, "field 'textUserNickname'", TextView.class);
    target.textTotalScoreYou = Utils.findRequiredViewAsType(source, R.id.text_total_score_you, "field 'textTotalScoreYou'", TextView.class);
    target.textTotalScoreUser = Utils.findRequiredViewAsType(source, R.id.text_total_score_user, "field 'textTotalScoreUser'", TextView.class);
    target.textTotalExperienceYou = Utils.findRequiredViewAsType(source, R.id.text_total_experience_you, "field 'textTotalExperienceYou'", TextView.class);
    target.textTotalExperienceUser = Utils.findRequiredViewAsType(source, R.id.text_total_experience_user, "field 'textTotalExperienceUser'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserVsUserAdapter.HeaderViewHolder target = this.target;
    // The first unbind nulls target, so any later call lands here and fails instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be collected even while the holder object itself stays
    // referenced.
    target.imageProfileYou = null;
    target.imageProfileUser = null;
    target.buttonShare = null;
    target.mBadgeLevelYou = null;
    target.mBadgeLevelUser = null;
    target.imageReactionYou = null;
    target.imageReactionUser = null;
    target.textUserNickname = null;
    target.textTotalScoreYou = null;
    target.textTotalScoreUser = null;
    target.textTotalExperienceYou = null;
    target.textTotalExperienceUser = null;
  }
}
