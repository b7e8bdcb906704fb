/*
 * Binds the views of a battle results dialog layout to the fragment's fields, and later releases
 * them. The constructor first lets the base binding attach its own views. It then finds each view
 * by resource id inside the source view, casts it to the field's type, and assigns it to the
 * fragment. unbind reverses this by clearing the fields, marking the binding as spent and then
 * calling the base class, so it works only once per binding.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment_ViewBinding;
import com.galvibex.android.app.view.BezelImageView;

public class BattleGoodResultsDialogFragment_ViewBinding extends BaseDragDialogFragment_ViewBinding {
  /**
   * Set from construction until unbind; null afterwards means the bindings were already cleared.
   */
  private BattleGoodResultsDialogFragment target;

  @UiThread
  public BattleGoodResultsDialogFragment_ViewBinding(BattleGoodResultsDialogFragment target,
      View source) {
    // The base binding resolves its own fields before any of the lookups below.
    super(target, source);

    this.target = target;

    // If the id is absent from the layout or the view has another type, the lookup throws and
    // names the quoted field, so the layout and these fields must stay in step.
    target.mButtonFacebookHidden = Utils.findRequiredViewAsType(source, R.id.btn_login_facebook_hidden, "field 'mButtonFacebookHidden'", LoginButton.class);
    target.mImageProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'mImageProfile'", BezelImageView.class);
    target.mTextPlace = Utils.findRequiredViewAsType(source, R.id.text_place, "field 'mTextPlace'", TextView.class);
    target.mTextDefeated = Utils.findRequiredViewAsType(source, R.id.text_defeated, "field 'mTextDefeated'", TextView.class);
    target.mTextHamsters = Utils.findRequiredViewAsType(source, R.id.text_hamsters, "field 'mTextHamsters'", TextView.class);
    target.mImageGame1 = Utils.findRequiredViewAsType(source, R.id.image_game_1, "field 'mImageGame1'", ImageView.class);
    target.mImageGame2 = Utils.findRequiredViewAsType(source, R.id.image_game_2, "field 'mImageGame2'", ImageView.class);
    target.mImageGame3 = Utils.findRequiredViewAsType(source, R.id.image_game_3, "field 'mImageGame3'", ImageView.class);
    target.mImageBattlePromo = Utils.findRequiredViewAsType(source, R.id.image_battle_promo, "field 'mImageBattlePromo'", ImageView.class);
    target.mBtnShareFacebook = Utils.findRequiredViewAsType(source, R.id.btn_fb_share, "field 'mBtnShareFacebook'", TextView.class);
    target.mBtnShareTwitter = Utils.findRequiredViewAsType(source, R.id.btn_share_tw, "field 'mBtnShareTwitter'", TextView.class);
    target.mBtnShareNative = Utils.findRequiredViewAsType(source, R.id.btn_native_share, "field 'mBtnShareNative'", TextView.class);
    target.mButtonContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'mButtonContinue'", TextView.class);
    // Bound as a plain View, so no cast is made.
    target.mButtonsDivider = Utils.findRequiredView(source, R.id.divider, "field 'mButtonsDivider'");
    target.mLayoutDefeated = Utils.findRequiredViewAsType(source, R.id.layout_defeated_people, "field 'mLayoutDefeated'", LinearLayout.class);
    target.mTextPlaces = Utils.findRequiredViewAsType(source, R.id.text_places, "field 'mTextPlaces'", TextView.class);
    target.mLayoutPlaces = Utils.findRequiredViewAsType(source, R.id.layout_places, "field 'mLayoutPlaces'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BattleGoodResultsDialogFragment target = this.target;
    // A second call fails loudly instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any repeat call is caught by the check above.
    this.target = null;

    target.mButtonFacebookHidden = null;
    target.mImageProfile = null;
    target.mTextPlace = null;
    target.mTextDefeated = null;
    target.mTextHamsters = null;
    target.mImageGame1 = null;
    target.mImageGame2 = null;
    target.mImageGame3 = null;
    target.mImageBattlePromo = null;
    target.mBtnShareFacebook = null;
    target.mBtnShareTwitter = null;
    target.mBtnShareNative = null;
    target.mButtonContinue = null;
    target.mButtonsDivider = null;
    target.mLayoutDefeated = null;
    target.mTextPlaces = null;
    target.mLayoutPlaces = null;

    // The base fields are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
