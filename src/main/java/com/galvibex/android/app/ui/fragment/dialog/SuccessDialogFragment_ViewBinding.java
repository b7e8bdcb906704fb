/*
 * Wires the views of a SuccessDialogFragment layout into its fields and clears them again, in the
 * Butter Knife binding pattern. The constructor first lets BaseSuccessFragment_ViewBinding bind
 * the inherited fields from the same source view, then looks up each of this class's views by id
 * and assigns it, cast to the expected type, to the fragment field. unbind() reverses this: it
 * nulls every field it set, then calls super.unbind() so the parent clears its own fields last. A
 * binding can be cleared only once; a second unbind() throws.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseSuccessFragment_ViewBinding;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.SuccessView;

public class SuccessDialogFragment_ViewBinding extends BaseSuccessFragment_ViewBinding {
  /**
   * Held only so unbind() can reach the fragment; it is set to null on the first unbind(), which
   * is what makes a second call fail.
   */
  private SuccessDialogFragment target;

  @UiThread
  public SuccessDialogFragment_ViewBinding(SuccessDialogFragment target, View source) {
    // The parent binds its fields first, before this class fills the subclass fields.
    super(target, source);

    this.target = target;

    // Each lookup is required: Butter Knife's Utils throws if the id is missing from the source
    // view, naming the field in the message, and the AsType variant also checks the view's class.
    // A layout change that drops or retypes one of these ids therefore fails here at bind time
    // instead of later with a null field.
    target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'mLayoutRoot'", SuccessView.class);
    target.mLayoutSuccess = Utils.findRequiredViewAsType(source, R.id.layout_success, "field 'mLayoutSuccess'", LinearLayout.class);
    target.mTextHighScore = Utils.findRequiredViewAsType(source, R.id.text_highscore, "field 'mTextHighScore'", TextView.class);
    target.mLayoutBeatenUsers = Utils.findRequiredViewAsType(source, R.id.layout_beat, "field 'mLayoutBeatenUsers'", LinearLayout.class);
    target.mListBeatenUsers = Utils.findRequiredViewAsType(source, R.id.list_beat_users, "field 'mListBeatenUsers'", RecyclerView.class);
    target.mTextBeatenUsers = Utils.findRequiredViewAsType(source, R.id.text_beat_users, "field 'mTextBeatenUsers'", TextView.class);
    target.imageUser = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageUser'", BezelImageView.class);
    // Only this lookup keeps the plain View type, so the continue button may be any view class in
    // the layout.
    target.mButtonContinue = Utils.findRequiredView(source, R.id.btn_continue, "field 'mButtonContinue'");
    target.mLayoutHighscore = Utils.findRequiredViewAsType(source, R.id.layout_highscore, "field 'mLayoutHighscore'", FrameLayout.class);
    target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'mImageLogo'", ImageView.class);
    target.mImageGameSmall = Utils.findRequiredViewAsType(source, R.id.image_game_small, "field 'mImageGameSmall'", BezelImageView.class);
    target.mTextGameNameSmall = Utils.findRequiredViewAsType(source, R.id.text_game_name_small, "field 'mTextGameNameSmall'", TextView.class);
    target.mCardViewRank = Utils.findRequiredViewAsType(source, R.id.cardView_rank, "field 'mCardViewRank'", CardView.class);
    target.mTextUserRankUp = Utils.findRequiredViewAsType(source, R.id.text_user_rank_up, "field 'mTextUserRankUp'", TextView.class);
    target.mImageRankUp = Utils.findRequiredViewAsType(source, R.id.image_rank_up, "field 'mImageRankUp'", ImageView.class);
  }

  @Override
  public void unbind() {
    SuccessDialogFragment target = this.target;
    // The field is cleared right after this check and before the views, so any repeated call
    // always reaches the throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each reference means the fragment no longer holds on to the view hierarchy once it
    // is unbound.
    target.mLayoutRoot = null;
    target.mLayoutSuccess = null;
    target.mTextHighScore = null;
    target.mLayoutBeatenUsers = null;
    target.mListBeatenUsers = null;
    target.mTextBeatenUsers = null;
    target.imageUser = null;
    target.mButtonContinue = null;
    target.mLayoutHighscore = null;
    target.mImageLogo = null;
    target.mImageGameSmall = null;
    target.mTextGameNameSmall = null;
    target.mCardViewRank = null;
    target.mTextUserRankUp = null;
    target.mImageRankUp = null;

    // Parent fields are cleared after the subclass fields, the mirror of the constructor's order.
    super.unbind();
  }
}
