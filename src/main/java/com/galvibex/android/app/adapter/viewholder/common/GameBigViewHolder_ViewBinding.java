/*
 * Resolves each view of the large game card by id from the inflated item, assigns it to the
 * matching GameBigViewHolder field, and nulls those fields again on unbind. The assignments run in
 * the constructor, so every field is set before the holder binds any data, and unbind works only
 * once per instance.
 */
package com.galvibex.android.app.adapter.viewholder.common;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class GameBigViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null value is what unbind checks to reject a
   * repeated call.
   */
  private GameBigViewHolder target;

  @UiThread
  public GameBigViewHolder_ViewBinding(GameBigViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws right here with the quoted field name in
    // the message; the plain findRequiredView calls below skip the class check because those
    // fields are typed as View.
    target.logo = Utils.findRequiredViewAsType(source, R.id.image_dev_logo, "field 'logo'", BezelImageView.class);
    target.imageGame = Utils.findRequiredViewAsType(source, R.id.image_game, "field 'imageGame'", ImageView.class);
    target.buttonSendGame = Utils.findRequiredViewAsType(source, R.id.button_send_game, "field 'buttonSendGame'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.text_game_name, "field 'name'", TextView.class);
    target.layoutDeveloper = Utils.findRequiredViewAsType(source, R.id.layout_developer, "field 'layoutDeveloper'", LinearLayout.class);
    target.developer = Utils.findRequiredViewAsType(source, R.id.text_game_developer, "field 'developer'", TextView.class);
    target.buttonMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'buttonMore'", ImageView.class);
    target.buttonPlay = Utils.findRequiredViewAsType(source, R.id.image_play, "field 'buttonPlay'", ImageView.class);
    target.gamePlays = Utils.findRequiredViewAsType(source, R.id.text_plays, "field 'gamePlays'", TextView.class);
    target.layoutPremiumGame = Utils.findRequiredView(source, R.id.layout_premium_game, "field 'layoutPremiumGame'");
    target.layoutEarlyAccessGame = Utils.findRequiredView(source, R.id.layout_early_access_game, "field 'layoutEarlyAccessGame'");
    target.layoutNewGame = Utils.findRequiredView(source, R.id.layout_new_game, "field 'layoutNewGame'");
    target.layoutUpdatedGame = Utils.findRequiredView(source, R.id.layout_updated_game, "field 'layoutUpdatedGame'");
    target.textEarlyAccessCost = Utils.findRequiredViewAsType(source, R.id.text_early_access_game_cost, "field 'textEarlyAccessCost'", TextView.class);
    target.textPremiumCost = Utils.findRequiredViewAsType(source, R.id.text_premium_game_cost, "field 'textPremiumCost'", TextView.class);
    target.layoutGameTags = Utils.findRequiredView(source, R.id.layout_game_tags, "field 'layoutGameTags'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GameBigViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind fails on the check above instead of nulling the fields
    // again.
    this.target = null;

    // Every bound field is released, including imageGame, which the holder exposes publicly, so no
    // caller may use these fields after unbind.
    target.logo = null;
    target.imageGame = null;
    target.buttonSendGame = null;
    target.name = null;
    target.layoutDeveloper = null;
    target.developer = null;
    target.buttonMore = null;
    target.buttonPlay = null;
    target.gamePlays = null;
    target.layoutPremiumGame = null;
    target.layoutEarlyAccessGame = null;
    target.layoutNewGame = null;
    target.layoutUpdatedGame = null;
    target.textEarlyAccessCost = null;
    target.textPremiumCost = null;
    target.layoutGameTags = null;
  }
}
