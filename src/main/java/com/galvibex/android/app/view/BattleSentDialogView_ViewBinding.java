/*
 * Binds BattleSentDialogView's annotated fields to the views in its inflated layout and releases
 * them again. The constructor looks up each view by id under a source view and stores it in the
 * target's field, casting it where the field is typed. unbind nulls every field and the target
 * reference. unbind can run only once, and the view itself binds with ButterKnife.bind(this), so
 * the view itself is the source.
 */
package com.galvibex.android.app.view;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public final class BattleSentDialogView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private BattleSentDialogView target;

  @UiThread
  public BattleSentDialogView_ViewBinding(BattleSentDialogView target) {
    // Uses the view itself as the search root, matching ButterKnife.bind(this) in the view's init.
    this(target, target);
  }

  @UiThread
  public BattleSentDialogView_ViewBinding(BattleSentDialogView target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type; ButterKnife
    // throws if the id is missing or the type differs, and names the field in the message.
    target.mBattleImage = Utils.findRequiredViewAsType(source, R.id.image_battle, "field 'mBattleImage'", ImageView.class);
    target.mBattleName = Utils.findRequiredViewAsType(source, R.id.text_battle_name, "field 'mBattleName'", TextView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.text_distance, "field 'mDistance'", TextView.class);
    target.mPeopleCount = Utils.findRequiredViewAsType(source, R.id.text_people_count, "field 'mPeopleCount'", TextView.class);
    target.mTimeLeft = Utils.findRequiredViewAsType(source, R.id.text_time_left, "field 'mTimeLeft'", TextView.class);
    target.mAuthorLayout = Utils.findRequiredViewAsType(source, R.id.layout_author, "field 'mAuthorLayout'", LinearLayout.class);
    target.mAuthorAvatar = Utils.findRequiredViewAsType(source, R.id.image_author, "field 'mAuthorAvatar'", ImageView.class);
    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.text_authror_name, "field 'mAuthorName'", TextView.class);
    target.mAuthorFollowers = Utils.findRequiredViewAsType(source, R.id.text_author_followers, "field 'mAuthorFollowers'", TextView.class);
    target.mAvatarUser = Utils.findRequiredViewAsType(source, R.id.image_avatar_user_3, "field 'mAvatarUser'", ImageView.class);
    target.mAvatarMe = Utils.findRequiredViewAsType(source, R.id.image_avatar_me, "field 'mAvatarMe'", ImageView.class);
    target.mBattleSentToXFollowers = Utils.findRequiredViewAsType(source, R.id.text_battle_send_to_X_followers, "field 'mBattleSentToXFollowers'", TextView.class);
    target.mMyScore = Utils.findRequiredViewAsType(source, R.id.text_my_score, "field 'mMyScore'", TextView.class);
    target.mMyPlace = Utils.findRequiredViewAsType(source, R.id.text_my_place, "field 'mMyPlace'", TextView.class);
    target.mSendBattleButton = Utils.findRequiredViewAsType(source, R.id.btn_send_battle, "field 'mSendBattleButton'", FrameLayout.class);
    // Fields declared as plain View need no cast, so findRequiredView is used for them.
    target.mDescriptionBtn = Utils.findRequiredView(source, R.id.btn_description, "field 'mDescriptionBtn'");
    target.mTextDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'mTextDescription'", TextView.class);
    target.mImageBadgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'mImageBadgeLevel'", ImageView.class);
    target.mGradientPulsing = Utils.findRequiredView(source, R.id.gradient_pulsing, "field 'mGradientPulsing'");
    target.mGradientBase = Utils.findRequiredView(source, R.id.gradient_base, "field 'mGradientBase'");
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", LinearLayout.class);
    target.viewSpecialBattleTag = Utils.findRequiredView(source, R.id.view_special_battle_tag, "field 'viewSpecialBattleTag'");
  }

  @Override
  public void unbind() {
    BattleSentDialogView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling fields releases the views; if this runs, the countdown's null check on mTimeLeft
    // stops it from rescheduling.
    target.mBattleImage = null;
    target.mBattleName = null;
    target.mDistance = null;
    target.mPeopleCount = null;
    target.mTimeLeft = null;
    target.mAuthorLayout = null;
    target.mAuthorAvatar = null;
    target.mAuthorName = null;
    target.mAuthorFollowers = null;
    target.mAvatarUser = null;
    target.mAvatarMe = null;
    target.mBattleSentToXFollowers = null;
    target.mMyScore = null;
    target.mMyPlace = null;
    target.mSendBattleButton = null;
    target.mDescriptionBtn = null;
    target.mTextDescription = null;
    target.mImageBadgeLevel = null;
    target.mGradientPulsing = null;
    target.mGradientBase = null;
    target.mRoot = null;
    target.viewSpecialBattleTag = null;
  }
}
