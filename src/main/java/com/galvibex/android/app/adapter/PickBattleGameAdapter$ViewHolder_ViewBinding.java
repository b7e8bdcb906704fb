/*
 * Finds each view a PickBattleGameAdapter.ViewHolder uses in its inflated row, stores each one in
 * the matching holder field, and clears those fields again in unbind. The constructor has to run
 * before the holder's bind code reads any field. unbind can run only once, and after it every view
 * field of the holder is null.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.TierProgressView;

public class PickBattleGameAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the holder later. Setting it to null in unbind also records that
   * the bindings are cleared.
   */
  private PickBattleGameAdapter.ViewHolder target;

  @UiThread
  public PickBattleGameAdapter$ViewHolder_ViewBinding(PickBattleGameAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Per ButterKnife's Utils, each lookup searches source by id and throws if the id is missing
    // or the view has another class. The quoted field name goes into that error message. So a row
    // layout that lacks any of these ids fails here, when the holder is built, rather than later
    // in bind.
    target.gameImg = Utils.findRequiredViewAsType(source, R.id.game_img, "field 'gameImg'", BezelImageView.class);
    target.imageRandomGame = Utils.findRequiredViewAsType(source, R.id.image_random_game, "field 'imageRandomGame'", ImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.text_category, "field 'category'", TextView.class);
    target.tierProgressView = Utils.findRequiredViewAsType(source, R.id.tier_progress_view, "field 'tierProgressView'", TierProgressView.class);
    target.lockedGameImage = Utils.findRequiredViewAsType(source, R.id.image_locked_game, "field 'lockedGameImage'", ImageView.class);
    // The four tag layouts and the tag container are typed as plain View, so only their presence
    // is checked, not their class.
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
    // Copied to a local before the field is cleared, so the nulling below can still reach the
    // holder.
    PickBattleGameAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removes the holder's references to every view of this row.
    target.gameImg = null;
    target.imageRandomGame = null;
    target.rootLayout = null;
    target.progressBar = null;
    target.name = null;
    target.category = null;
    target.tierProgressView = null;
    target.lockedGameImage = null;
    target.layoutPremiumGame = null;
    target.layoutEarlyAccessGame = null;
    target.layoutNewGame = null;
    target.layoutUpdatedGame = null;
    target.textEarlyAccessCost = null;
    target.textPremiumCost = null;
    target.layoutGameTags = null;
  }
}
