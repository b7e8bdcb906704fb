/*
 * Connects a GameDetailGamesAdapter.ViewHolder to its row views. It looks up two BezelImageViews,
 * the game image and the play image, and two TextViews, the name and the play count. It stores
 * them in the holder's fields and nulls them again on unbind.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class GameDetailGamesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GameDetailGamesAdapter.ViewHolder target;

  @UiThread
  public GameDetailGamesAdapter$ViewHolder_ViewBinding(GameDetailGamesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageGame = Utils.findRequiredViewAsType(source, R.id.image_game, "field 'imageGame'", BezelImageView.class);
    // The play image is a BezelImageView as well. A view at image_play of any other type makes
    // this lookup throw.
    target.imagePlay = Utils.findRequiredViewAsType(source, R.id.image_play, "field 'imagePlay'", BezelImageView.class);
    target.textGameName = Utils.findRequiredViewAsType(source, R.id.text_game_name, "field 'textGameName'", TextView.class);
    target.textGamePlays = Utils.findRequiredViewAsType(source, R.id.text_game_plays, "field 'textGamePlays'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailGamesAdapter.ViewHolder target = this.target;
    // A second unbind throws "Bindings already cleared." instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageGame = null;
    target.imagePlay = null;
    target.textGameName = null;
    target.textGamePlays = null;
  }
}
