/*
 * Connects every view field of a battle row holder to the matching view inside the row, and clears
 * those fields again on unbind. The constructor looks up each id under the given source view with
 * Butter Knife's findRequiredViewAsType, which throws when a view is missing or has another type,
 * so the row layouts must contain all of these ids. unbind nulls the same 23 fields and can
 * succeed only once per binding. A field added to the holder has to be added in both methods.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class BattlesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder; it is null once unbind has run, and that null is how a repeated unbind is
   * detected.
   */
  private BattlesAdapter.ViewHolder target;

  @UiThread
  public BattlesAdapter$ViewHolder_ViewBinding(BattlesAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted description only names the field in the exception message when the lookup fails;
    // it plays no part in finding the view.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", FrameLayout.class);
    target.imagePromo = Utils.findRequiredViewAsType(source, R.id.image_battle_promo, "field 'imagePromo'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    // The field name and the id differ here (timeToEnd bound to text_time_to_end), so search by id
    // when tracing this view.
    target.timeToEnd = Utils.findRequiredViewAsType(source, R.id.text_time_to_end, "field 'timeToEnd'", TextView.class);
    target.textFollowersCount = Utils.findRequiredViewAsType(source, R.id.text_followers_count, "field 'textFollowersCount'", TextView.class);
    target.layoutGameTitle = Utils.findRequiredViewAsType(source, R.id.layout_game_title, "field 'layoutGameTitle'", LinearLayout.class);
    target.imageGame = Utils.findRequiredViewAsType(source, R.id.image_game, "field 'imageGame'", ImageView.class);
    target.textGameName = Utils.findRequiredViewAsType(source, R.id.text_game_name, "field 'textGameName'", TextView.class);
    target.layoutInviter = Utils.findRequiredViewAsType(source, R.id.layout_inviter, "field 'layoutInviter'", LinearLayout.class);
    target.imageInviterAvatar = Utils.findRequiredViewAsType(source, R.id.image_inviter_avatar, "field 'imageInviterAvatar'", ImageView.class);
    target.textInviterName = Utils.findRequiredViewAsType(source, R.id.text_inviter_name, "field 'textInviterName'", TextView.class);
    target.layoutSpecial = Utils.findRequiredViewAsType(source, R.id.layout_special, "field 'layoutSpecial'", LinearLayout.class);
    target.layoutPlace = Utils.findRequiredViewAsType(source, R.id.layout_place, "field 'layoutPlace'", LinearLayout.class);
    target.imageMyAvatar = Utils.findRequiredViewAsType(source, R.id.image_my_avatar, "field 'imageMyAvatar'", ImageView.class);
    target.textMyPlace = Utils.findRequiredViewAsType(source, R.id.text_my_place, "field 'textMyPlace'", TextView.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    target.layoutClaim = Utils.findRequiredViewAsType(source, R.id.layout_claim, "field 'layoutClaim'", LinearLayout.class);
    target.textBattleNameClaim = Utils.findRequiredViewAsType(source, R.id.text_battle_name_claim, "field 'textBattleNameClaim'", TextView.class);
    // Another mismatch: the id says "more ended battles", while the field says "more battles to
    // claim".
    target.textMoreBattlesToClaim = Utils.findRequiredViewAsType(source, R.id.text_more_ended_battles_claim, "field 'textMoreBattlesToClaim'", TextView.class);
    target.layoutRedGradient = Utils.findRequiredViewAsType(source, R.id.layout_red_gradient, "field 'layoutRedGradient'", FrameLayout.class);
    target.layoutRedGradientPulsing = Utils.findRequiredViewAsType(source, R.id.layout_red_gradient_pulsing, "field 'layoutRedGradientPulsing'", LinearLayout.class);
    target.layoutBlackGradient = Utils.findRequiredViewAsType(source, R.id.layout_black_gradient, "field 'layoutBlackGradient'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local and the field is nulled before any view is cleared, so a
    // second call sees null and throws instead of clearing twice.
    BattlesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The views are released in the same order as in the constructor, which makes it easy to check
    // that no field was missed.
    target.cardView = null;
    target.layoutContent = null;
    target.imagePromo = null;
    target.textName = null;
    target.timeToEnd = null;
    target.textFollowersCount = null;
    target.layoutGameTitle = null;
    target.imageGame = null;
    target.textGameName = null;
    target.layoutInviter = null;
    target.imageInviterAvatar = null;
    target.textInviterName = null;
    target.layoutSpecial = null;
    target.layoutPlace = null;
    target.imageMyAvatar = null;
    target.textMyPlace = null;
    target.layoutTime = null;
    target.layoutClaim = null;
    target.textBattleNameClaim = null;
    target.textMoreBattlesToClaim = null;
    target.layoutRedGradient = null;
    target.layoutRedGradientPulsing = null;
    target.layoutBlackGradient = null;
  }
}
