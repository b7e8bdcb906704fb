/*
 * Connects a BattleFirstPlayDialogView's view fields to the children of a layout, looked up by
 * resource id, and later releases them. The constructor finds each child under the source view and
 * assigns it to the matching field on the target. The target's fields can be used only after that
 * finishes. unbind sets every one of those fields back to null and drops the reference to the
 * target. A second unbind call throws.
 */
package com.galvibex.android.app.view;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public final class BattleFirstPlayDialogView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks that the bindings have already
   * been cleared.
   */
  private BattleFirstPlayDialogView target;

  @UiThread
  public BattleFirstPlayDialogView_ViewBinding(BattleFirstPlayDialogView target) {
    // Uses the target itself as the root to search, so the dialog view must already hold its
    // inflated layout when this runs.
    this(target, target);
  }

  @UiThread
  public BattleFirstPlayDialogView_ViewBinding(BattleFirstPlayDialogView target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is absent under source or the
    // view is not of the requested class, so removing or retyping one of these ids in the layout
    // breaks construction instead of leaving a null field.
    target.mBattleImage = Utils.findRequiredViewAsType(source, R.id.image_battle, "field 'mBattleImage'", ImageView.class);
    target.mBattleName = Utils.findRequiredViewAsType(source, R.id.text_game_title, "field 'mBattleName'", TextView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.text_distance, "field 'mDistance'", TextView.class);
    // mPeopleCount is looked up under R.id.text_hours, the same id the ranking view binds to its
    // own mPeopleCount.
    target.mPeopleCount = Utils.findRequiredViewAsType(source, R.id.text_hours, "field 'mPeopleCount'", TextView.class);
    target.mTimeLeft = Utils.findRequiredViewAsType(source, R.id.text_time_left, "field 'mTimeLeft'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'mDescription'", TextView.class);
    target.mDeveloperAvatar = Utils.findRequiredViewAsType(source, R.id.image_box_developer, "field 'mDeveloperAvatar'", ImageView.class);
    target.mDeveloperName = Utils.findRequiredViewAsType(source, R.id.text_developer_name, "field 'mDeveloperName'", TextView.class);
    target.mDeveloperFollowers = Utils.findRequiredViewAsType(source, R.id.text_developer_followers, "field 'mDeveloperFollowers'", TextView.class);
    target.mFollowButton = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'mFollowButton'", TextView.class);
    target.mUnfollowButton = Utils.findRequiredViewAsType(source, R.id.btn_unfollow, "field 'mUnfollowButton'", TextView.class);
    target.mAvatarUser = Utils.findRequiredViewAsType(source, R.id.image_avatar_user_3, "field 'mAvatarUser'", ImageView.class);
    target.mAvatarMe = Utils.findRequiredViewAsType(source, R.id.image_avatar_me, "field 'mAvatarMe'", ImageView.class);
    target.mPeopleCount2 = Utils.findRequiredViewAsType(source, R.id.text_users_count2, "field 'mPeopleCount2'", TextView.class);
    target.mMinimalScore = Utils.findRequiredViewAsType(source, R.id.text_minimal_score, "field 'mMinimalScore'", TextView.class);
    // Plain findRequiredView does no class check, so these fields receive whatever View has the
    // id.
    target.mMinimalScoreLayout = Utils.findRequiredView(source, R.id.layout_minimal_score, "field 'mMinimalScoreLayout'");
    target.mLayoutDeveloper = Utils.findRequiredView(source, R.id.layout_developer, "field 'mLayoutDeveloper'");
    target.mImageBadgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'mImageBadgeLevel'", ImageView.class);
    target.mGradientPulsing = Utils.findRequiredView(source, R.id.gradient_pulsing, "field 'mGradientPulsing'");
    target.mGradientBase = Utils.findRequiredView(source, R.id.gradient_base, "field 'mGradientBase'");
    target.mTextInvitedUserName = Utils.findRequiredViewAsType(source, R.id.text_invited_user_name, "field 'mTextInvitedUserName'", TextView.class);
    target.mHamstersCount = Utils.findRequiredViewAsType(source, R.id.text_hamsters, "field 'mHamstersCount'", TextView.class);
    target.mLayoutHamsters = Utils.findRequiredView(source, R.id.layout_hamsters, "field 'mLayoutHamsters'");
    target.viewSpecialBattleTag = Utils.findRequiredView(source, R.id.view_special_battle_tag, "field 'viewSpecialBattleTag'");
  }

  @Override
  public void unbind() {
    BattleFirstPlayDialogView target = this.target;
    // Guards against clearing twice; after the first call this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the guard above.
    this.target = null;

    // Nulling each field releases the views from the target; code on the target that runs
    // afterwards must expect these fields to be null.
    target.mBattleImage = null;
    target.mBattleName = null;
    target.mDistance = null;
    target.mPeopleCount = null;
    target.mTimeLeft = null;
    target.mDescription = null;
    target.mDeveloperAvatar = null;
    target.mDeveloperName = null;
    target.mDeveloperFollowers = null;
    target.mFollowButton = null;
    target.mUnfollowButton = null;
    target.mAvatarUser = null;
    target.mAvatarMe = null;
    target.mPeopleCount2 = null;
    target.mMinimalScore = null;
    target.mMinimalScoreLayout = null;
    target.mLayoutDeveloper = null;
    target.mImageBadgeLevel = null;
    target.mGradientPulsing = null;
    target.mGradientBase = null;
    target.mTextInvitedUserName = null;
    target.mHamstersCount = null;
    target.mLayoutHamsters = null;
    target.viewSpecialBattleTag = null;
  }
}
