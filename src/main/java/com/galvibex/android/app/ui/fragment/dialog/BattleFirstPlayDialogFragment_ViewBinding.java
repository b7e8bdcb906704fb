/*
 * Binds each view field of BattleFirstPlayDialogFragment to its layout view by id, and clears
 * those fields again on unbind. The base binding handles the parent dialog's own fields, both on
 * creation and on unbind.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment_ViewBinding;
import com.galvibex.android.app.view.BezelImageView;

public class BattleFirstPlayDialogFragment_ViewBinding extends BaseDragDialogFragment_ViewBinding {
  private BattleFirstPlayDialogFragment target;

  /**
   * Each lookup fails when the id is missing or the view has a different type, so the layout must
   * contain all seventeen views; the quoted field name is used in that failure message.
   */
  @UiThread
  public BattleFirstPlayDialogFragment_ViewBinding(BattleFirstPlayDialogFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mButtonFacebookHidden = Utils.findRequiredViewAsType(source, R.id.btn_login_facebook_hidden, "field 'mButtonFacebookHidden'", LoginButton.class);
    target.mImageProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'mImageProfile'", BezelImageView.class);
    target.mTextPlacesUp = Utils.findRequiredViewAsType(source, R.id.text_places_up, "field 'mTextPlacesUp'", TextView.class);
    target.mTextPlace = Utils.findRequiredViewAsType(source, R.id.text_place, "field 'mTextPlace'", TextView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextTime'", TextView.class);
    target.mTextPoints = Utils.findRequiredViewAsType(source, R.id.text_points, "field 'mTextPoints'", TextView.class);
    target.mTextPointsTitle = Utils.findRequiredViewAsType(source, R.id.text_points_title, "field 'mTextPointsTitle'", TextView.class);
    target.mImageBattlePromo = Utils.findRequiredViewAsType(source, R.id.image_battle_promo, "field 'mImageBattlePromo'", ImageView.class);
    target.mButtonShareFacebook = Utils.findRequiredViewAsType(source, R.id.btn_fb_share, "field 'mButtonShareFacebook'", TextView.class);
    target.mButtonShareNative = Utils.findRequiredViewAsType(source, R.id.btn_native_share, "field 'mButtonShareNative'", TextView.class);
    target.mButtonShareTwitter = Utils.findRequiredViewAsType(source, R.id.btn_tw_share, "field 'mButtonShareTwitter'", TextView.class);
    target.mButtonContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'mButtonContinue'", ImageView.class);
    target.mImagePreview = Utils.findRequiredViewAsType(source, R.id.image_preview, "field 'mImagePreview'", ImageView.class);
    target.mImageGame1 = Utils.findRequiredViewAsType(source, R.id.image_game_1, "field 'mImageGame1'", ImageView.class);
    target.mImageGame2 = Utils.findRequiredViewAsType(source, R.id.image_game_2, "field 'mImageGame2'", ImageView.class);
    target.mImageGame3 = Utils.findRequiredViewAsType(source, R.id.image_game_3, "field 'mImageGame3'", ImageView.class);
    // The divider is bound as a plain View, so no type cast is checked.
    target.mButtonsDivider = Utils.findRequiredView(source, R.id.divider, "field 'mButtonsDivider'");
  }

  @Override
  public void unbind() {
    BattleFirstPlayDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonFacebookHidden = null;
    target.mImageProfile = null;
    target.mTextPlacesUp = null;
    target.mTextPlace = null;
    target.mTextTime = null;
    target.mTextPoints = null;
    target.mTextPointsTitle = null;
    target.mImageBattlePromo = null;
    target.mButtonShareFacebook = null;
    target.mButtonShareNative = null;
    target.mButtonShareTwitter = null;
    target.mButtonContinue = null;
    target.mImagePreview = null;
    target.mImageGame1 = null;
    target.mImageGame2 = null;
    target.mImageGame3 = null;
    target.mButtonsDivider = null;

    super.unbind();
  }
}
