/*
 * ButterKnife view binding for BattleResultsFragmentDialog. After the base drag-dialog binding
 * runs, it looks up each required view in the root by id, casts it and assigns it to the dialog's
 * field; unbind() nulls those fields, then releases the base bindings, and may run only once.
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

public class BattleResultsFragmentDialog_ViewBinding extends BaseDragDialogFragment_ViewBinding {
  /**
   * Cleared by unbind(); a null here marks the binding as already released.
   */
  private BattleResultsFragmentDialog target;

  @UiThread
  public BattleResultsFragmentDialog_ViewBinding(BattleResultsFragmentDialog target, View source) {
    // Base views are bound first so base-class setup can rely on them.
    super(target, source);
    this.target = target;

    // A missing or mistyped view makes ButterKnife throw, with the quoted field named in the
    // message.
    target.mButtonFacebookHidden = Utils.findRequiredViewAsType(source, R.id.btn_login_facebook_hidden, "field 'mButtonFacebookHidden'", LoginButton.class);
    target.mImageProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'mImageProfile'", BezelImageView.class);
    target.mTextRank = Utils.findRequiredViewAsType(source, R.id.text_battle_rank, "field 'mTextRank'", TextView.class);
    target.mButtonContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'mButtonContinue'", TextView.class);
    target.mButtonShareFacebook = Utils.findRequiredViewAsType(source, R.id.btn_fb_share, "field 'mButtonShareFacebook'", TextView.class);
    target.mButtonShareTwitter = Utils.findRequiredViewAsType(source, R.id.btn_tw_share, "field 'mButtonShareTwitter'", TextView.class);
    target.mButtonShareNative = Utils.findRequiredViewAsType(source, R.id.btn_native_share, "field 'mButtonShareNative'", TextView.class);
    target.mImageGame1 = Utils.findRequiredViewAsType(source, R.id.image_game_1, "field 'mImageGame1'", ImageView.class);
    target.mImageGame2 = Utils.findRequiredViewAsType(source, R.id.image_game_2, "field 'mImageGame2'", ImageView.class);
    target.mImageGame3 = Utils.findRequiredViewAsType(source, R.id.image_game_3, "field 'mImageGame3'", ImageView.class);
    target.mImageBattlePromo = Utils.findRequiredViewAsType(source, R.id.image_battle_promo, "field 'mImageBattlePromo'", ImageView.class);
    target.mImagePreview = Utils.findRequiredViewAsType(source, R.id.image_preview, "field 'mImagePreview'", ImageView.class);
    // The divider is bound as a plain View because only its visibility is changed.
    target.mButtonsDivider = Utils.findRequiredView(source, R.id.divider, "field 'mButtonsDivider'");
  }

  @Override
  public void unbind() {
    BattleResultsFragmentDialog target = this.target;
    // A second unbind() throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonFacebookHidden = null;
    target.mImageProfile = null;
    target.mTextRank = null;
    target.mButtonContinue = null;
    target.mButtonShareFacebook = null;
    target.mButtonShareTwitter = null;
    target.mButtonShareNative = null;
    target.mImageGame1 = null;
    target.mImageGame2 = null;
    target.mImageGame3 = null;
    target.mImageBattlePromo = null;
    target.mImagePreview = null;
    target.mButtonsDivider = null;

    // Base-class views are released after this class's fields.
    super.unbind();
  }
}
