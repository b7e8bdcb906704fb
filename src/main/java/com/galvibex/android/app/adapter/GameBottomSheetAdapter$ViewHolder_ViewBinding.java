/*
 * Looks up each view that the bottom-sheet game row holder needs in its inflated row view and
 * stores it in the holder's fields, then clears those fields again on unbind. The constructor does
 * every lookup at once, so the row layout must contain each listed id with a matching view class.
 * unbind may run once per binding object, because it nulls the saved holder and a second call
 * throws.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.PlayingFriendsView;
import com.galvibex.android.app.view.TierProgressView;

import butterknife.internal.Utils;

public class GameBottomSheetAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set in the constructor and nulled by unbind, which is how a
   * repeated unbind is detected.
   */
  private GameBottomSheetAdapter.ViewHolder target;

  @UiThread
  public GameBottomSheetAdapter$ViewHolder_ViewBinding(GameBottomSheetAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent from source or the view has
    // another class, and the quoted field name goes into that error message.
    target.gameImg = Utils.findRequiredViewAsType(source, R.id.image_game, "field 'gameImg'", BezelImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'rootLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'name'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.text_category, "field 'category'", TextView.class);
    target.tierProgressView = Utils.findRequiredViewAsType(source, R.id.tierProgressView, "field 'tierProgressView'", TierProgressView.class);
    target.playingFriendsView = Utils.findRequiredViewAsType(source, R.id.tier_playing_friends_view, "field 'playingFriendsView'", PlayingFriendsView.class);
    target.lockedGameImage = Utils.findRequiredViewAsType(source, R.id.image_locked_game, "field 'lockedGameImage'", ImageView.class);
    // The four tag layouts and layoutGameTags are plain View fields, so only the presence of the
    // id is checked, not the view's class.
    target.layoutPremiumGame = Utils.findRequiredView(source, R.id.layout_premium_game, "field 'layoutPremiumGame'");
    target.layoutEarlyAccessGame = Utils.findRequiredView(source, R.id.layout_early_access_game, "field 'layoutEarlyAccessGame'");
    target.layoutNewGame = Utils.findRequiredView(source, R.id.layout_new_game, "field 'layoutNewGame'");
    target.layoutUpdatedGame = Utils.findRequiredView(source, R.id.layout_updated_game, "field 'layoutUpdatedGame'");
    target.textEarlyAccessCost = Utils.findRequiredViewAsType(source, R.id.text_early_access_cost, "field 'textEarlyAccessCost'", TextView.class);
    target.textPremiumCost = Utils.findRequiredViewAsType(source, R.id.text_premium_game_cost, "field 'textPremiumCost'", TextView.class);
    target.layoutGameTags = Utils.findRequiredView(source, R.id.layout_game_tags, "field 'layoutGameTags'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GameBottomSheetAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's views be freed even while the holder object
    // stays reachable.
    target.gameImg = null;
    target.rootLayout = null;
    target.progressBar = null;
    target.name = null;
    target.category = null;
    target.tierProgressView = null;
    target.playingFriendsView = null;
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
