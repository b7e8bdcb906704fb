/*
 * Connects a BattleRankingDialogView's view fields to the children of its inflated layout, looked
 * up by resource id, and releases them again. The constructor looks up each id under the source
 * view and assigns the result to the matching field on the target, so the ranking view's setData
 * and its adapter setup can rely on every field being non-null. unbind nulls each of those fields
 * and forgets the target; calling it twice throws.
 */
package com.galvibex.android.app.view;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public final class BattleRankingDialogView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private BattleRankingDialogView target;

  @UiThread
  public BattleRankingDialogView_ViewBinding(BattleRankingDialogView target) {
    // Uses the view itself as the search root, as when the ranking view binds itself after
    // inflating its layout.
    this(target, target);
  }

  @UiThread
  public BattleRankingDialogView_ViewBinding(BattleRankingDialogView target, View source) {
    this.target = target;

    // Every lookup throws with the field name in its message if the id is missing under source or
    // the found view is not of the requested class, so a layout change that drops or retypes an id
    // fails here.
    target.mBattleImage = Utils.findRequiredViewAsType(source, R.id.image_battle, "field 'mBattleImage'", ImageView.class);
    target.mBattleName = Utils.findRequiredViewAsType(source, R.id.text_game_title, "field 'mBattleName'", TextView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.text_distance, "field 'mDistance'", TextView.class);
    target.mPeopleCount = Utils.findRequiredViewAsType(source, R.id.text_hours, "field 'mPeopleCount'", TextView.class);
    target.mTimeLeft = Utils.findRequiredViewAsType(source, R.id.text_time_left, "field 'mTimeLeft'", TextView.class);
    // Untyped lookups; these fields take whatever View carries the id.
    target.mDescriptionBtn = Utils.findRequiredView(source, R.id.btn_description, "field 'mDescriptionBtn'");
    target.mDeveloperAvatar = Utils.findRequiredViewAsType(source, R.id.image_box_developer, "field 'mDeveloperAvatar'", ImageView.class);
    target.mDeveloperName = Utils.findRequiredViewAsType(source, R.id.text_developer_name, "field 'mDeveloperName'", TextView.class);
    target.mDeveloperFollowers = Utils.findRequiredViewAsType(source, R.id.text_developer_followers, "field 'mDeveloperFollowers'", TextView.class);
    target.mFollowButton = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'mFollowButton'", TextView.class);
    target.mUnfollowButton = Utils.findRequiredViewAsType(source, R.id.btn_unfollow, "field 'mUnfollowButton'", TextView.class);
    // The RecyclerView must be bound before the ranking view's setAdapter runs, which its
    // constructors do right after init.
    target.mRankingRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_battle_rankings, "field 'mRankingRecyclerView'", RecyclerView.class);
    target.mSendBattleIconWhite = Utils.findRequiredViewAsType(source, R.id.image_send_battle_white, "field 'mSendBattleIconWhite'", ImageView.class);
    target.mSendBattleIconGray = Utils.findRequiredViewAsType(source, R.id.image_send_battle_gray, "field 'mSendBattleIconGray'", ImageView.class);
    target.mShareBattleLayout = Utils.findRequiredViewAsType(source, R.id.layout_share_battle, "field 'mShareBattleLayout'", LinearLayout.class);
    target.mShareBattleText = Utils.findRequiredViewAsType(source, R.id.text_share_battle, "field 'mShareBattleText'", TextView.class);
    target.mGradientPulsing = Utils.findRequiredView(source, R.id.gradient_pulsing, "field 'mGradientPulsing'");
    target.mGradientBase = Utils.findRequiredView(source, R.id.gradient_base, "field 'mGradientBase'");
    target.mImageArrow = Utils.findRequiredViewAsType(source, R.id.image_arrow, "field 'mImageArrow'", ImageView.class);
    target.mLayoutDeveloper = Utils.findRequiredView(source, R.id.layout_developer, "field 'mLayoutDeveloper'");
    target.mImageBadgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'mImageBadgeLevel'", ImageView.class);
    target.mTextDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'mTextDescription'", TextView.class);
    // The root layout is bound here though setData does not touch it.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRoot'", LinearLayout.class);
    target.mSendBattleButton = Utils.findRequiredViewAsType(source, R.id.btn_send_battle, "field 'mSendBattleButton'", FrameLayout.class);
    target.mMinimalScoreLayout = Utils.findRequiredViewAsType(source, R.id.layout_minimal_score, "field 'mMinimalScoreLayout'", LinearLayout.class);
    target.mMinimalScoreText = Utils.findRequiredViewAsType(source, R.id.text_minimal_score, "field 'mMinimalScoreText'", TextView.class);
    target.viewSpecialBattleTag = Utils.findRequiredView(source, R.id.view_special_battle_tag, "field 'viewSpecialBattleTag'");
  }

  @Override
  public void unbind() {
    BattleRankingDialogView target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any call after this one hits the guard.
    this.target = null;

    // After these assignments the ranking view's tick runnable sees mTimeLeft as null and returns
    // without reposting; the other fields used in setData become null too, so it must not be
    // called again.
    target.mBattleImage = null;
    target.mBattleName = null;
    target.mDistance = null;
    target.mPeopleCount = null;
    target.mTimeLeft = null;
    target.mDescriptionBtn = null;
    target.mDeveloperAvatar = null;
    target.mDeveloperName = null;
    target.mDeveloperFollowers = null;
    target.mFollowButton = null;
    target.mUnfollowButton = null;
    target.mRankingRecyclerView = null;
    target.mSendBattleIconWhite = null;
    target.mSendBattleIconGray = null;
    target.mShareBattleLayout = null;
    target.mShareBattleText = null;
    target.mGradientPulsing = null;
    target.mGradientBase = null;
    target.mImageArrow = null;
    target.mLayoutDeveloper = null;
    target.mImageBadgeLevel = null;
    target.mTextDescription = null;
    target.mRoot = null;
    target.mSendBattleButton = null;
    target.mMinimalScoreLayout = null;
    target.mMinimalScoreText = null;
    target.viewSpecialBattleTag = null;
  }
}
