/*
 * Looks up the sixteen views of a game ranking row by id, stores them in the row holder's fields,
 * and sets each back to null on unbind. Every lookup is required: a missing id throws at
 * construction with the field's description, so the row layout must contain every listed id. Typed
 * lookups fix the view class per field, such as the bezel image for the game picture and the tier
 * progress view. Plain View fields accept any view. Unbind works once; after it the target is
 * dropped and a repeat call throws.
 */
package com.galvibex.android.app.adapter;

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
import com.galvibex.android.app.view.TierProgressView;

public class GameRankingsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GameRankingsRecyclerAdapter.ViewHolder target;

  @UiThread
  public GameRankingsRecyclerAdapter$ViewHolder_ViewBinding(
      GameRankingsRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'name'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.text_category, "field 'category'", TextView.class);
    target.tierProgressView = Utils.findRequiredViewAsType(source, R.id.tier_progress_view, "field 'tierProgressView'", TierProgressView.class);
    target.lockedGameImage = Utils.findRequiredViewAsType(source, R.id.image_locked_game, "field 'lockedGameImage'", ImageView.class);
    // The four badge layouts and the tag container are bound as plain View. The adapter only
    // toggles their visibility.
    target.layoutPremiumGame = Utils.findRequiredView(source, R.id.layout_premium_game, "field 'layoutPremiumGame'");
    target.layoutEarlyAccessGame = Utils.findRequiredView(source, R.id.layout_early_access_game, "field 'layoutEarlyAccessGame'");
    target.layoutNewGame = Utils.findRequiredView(source, R.id.layout_new_game, "field 'layoutNewGame'");
    target.layoutUpdatedGame = Utils.findRequiredView(source, R.id.layout_updated_game, "field 'layoutUpdatedGame'");
    target.textEarlyAccessCost = Utils.findRequiredViewAsType(source, R.id.text_early_access_cost, "field 'textEarlyAccessCost'", TextView.class);
    target.textPremiumCost = Utils.findRequiredViewAsType(source, R.id.text_premium_cost, "field 'textPremiumCost'", TextView.class);
    target.layoutGameTags = Utils.findRequiredView(source, R.id.layout_game_tags, "field 'layoutGameTags'");
    target.gameImg = Utils.findRequiredViewAsType(source, R.id.image_game, "field 'gameImg'", BezelImageView.class);
    target.layoutRanking = Utils.findRequiredViewAsType(source, R.id.layout_ranking, "field 'layoutRanking'", LinearLayout.class);
    target.ranking = Utils.findRequiredViewAsType(source, R.id.text_ranking, "field 'ranking'", TextView.class);
    // text_score is bound as a TextView. It receives the ranking's score as a string.
    target.score = Utils.findRequiredViewAsType(source, R.id.text_score, "field 'score'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameRankingsRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing is what makes a second unbind throw instead of clearing
    // twice.
    this.target = null;

    target.layoutRoot = null;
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
    target.gameImg = null;
    target.layoutRanking = null;
    target.ranking = null;
    // After this, the holder's view fields are null. Binding data to it again without a new bind
    // would fail.
    target.score = null;
  }
}
