/*
 * Looks up and releases the game-story header's views: the game image, the shared image, the name
 * and plays texts, the four tag badges with their two cost texts, the tag container and the
 * clickable shared-game area. The parent binding handles the shared header views first. Each
 * lookup fails at once, naming the quoted field, if the layout lacks the id or the view has
 * another class. Unbind reverses the work and ends with the parent's fields.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class CommentsAdapter$HeaderGameStoryViewHolder_ViewBinding extends CommentsAdapter$HeaderViewHolder_ViewBinding {
  private CommentsAdapter.HeaderGameStoryViewHolder target;

  @UiThread
  public CommentsAdapter$HeaderGameStoryViewHolder_ViewBinding(
      CommentsAdapter.HeaderGameStoryViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // imageGame is typed as the app's BezelImageView here, so the layout's image_game view must be
    // that class for this header.
    target.imageGame = Utils.findRequiredViewAsType(source, R.id.image_game, "field 'imageGame'", BezelImageView.class);
    target.imageShared = Utils.findRequiredViewAsType(source, R.id.image_shared_image, "field 'imageShared'", ImageView.class);
    target.textGameName = Utils.findRequiredViewAsType(source, R.id.text_game_name, "field 'textGameName'", TextView.class);
    target.gamePlays = Utils.findRequiredViewAsType(source, R.id.text_game_plays, "field 'gamePlays'", TextView.class);
    // The badge, tag and shared-game fields are plain Views, so these lookups check only that the
    // id exists, not the view's class.
    target.layoutPremiumGame = Utils.findRequiredView(source, R.id.layout_premium_game, "field 'layoutPremiumGame'");
    target.layoutEarlyAccessGame = Utils.findRequiredView(source, R.id.layout_early_access_game, "field 'layoutEarlyAccessGame'");
    target.layoutNewGame = Utils.findRequiredView(source, R.id.layout_new_game, "field 'layoutNewGame'");
    target.layoutUpdatedGame = Utils.findRequiredView(source, R.id.layout_updated_game, "field 'layoutUpdatedGame'");
    target.textEarlyAccessCost = Utils.findRequiredViewAsType(source, R.id.text_early_access_cost, "field 'textEarlyAccessCost'", TextView.class);
    target.textPremiumCost = Utils.findRequiredViewAsType(source, R.id.text_premium_cost, "field 'textPremiumCost'", TextView.class);
    target.layoutGameTags = Utils.findRequiredView(source, R.id.layout_game_tags, "field 'layoutGameTags'");
    target.layoutSharedGame = Utils.findRequiredView(source, R.id.layout_shared_game, "field 'layoutSharedGame'");
  }

  @Override
  public void unbind() {
    CommentsAdapter.HeaderGameStoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind hit the check above and throw.
    this.target = null;

    target.imageGame = null;
    target.imageShared = null;
    target.textGameName = null;
    target.gamePlays = null;
    target.layoutPremiumGame = null;
    target.layoutEarlyAccessGame = null;
    target.layoutNewGame = null;
    target.layoutUpdatedGame = null;
    target.textEarlyAccessCost = null;
    target.textPremiumCost = null;
    target.layoutGameTags = null;
    target.layoutSharedGame = null;

    // The parent's shared header fields are released last, after every game-story field.
    super.unbind();
  }
}
