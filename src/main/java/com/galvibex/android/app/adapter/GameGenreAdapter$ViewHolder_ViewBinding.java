/*
 * Connects a GameGenreAdapter.ViewHolder to the image, name and play-count views of its row. It
 * stores them in the holder's fields and clears them on unbind.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class GameGenreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GameGenreAdapter.ViewHolder target;

  @UiThread
  public GameGenreAdapter$ViewHolder_ViewBinding(GameGenreAdapter.ViewHolder target, View source) {
    this.target = target;

    // The layout id game_image fills the field imageGame. The ids and field names differ, so both
    // must be renamed together.
    target.imageGame = Utils.findRequiredViewAsType(source, R.id.game_image, "field 'imageGame'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'name'", TextView.class);
    target.plays = Utils.findRequiredViewAsType(source, R.id.text_game_plays, "field 'plays'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameGenreAdapter.ViewHolder target = this.target;
    // Clearing twice throws, so unbind must run at most once for each holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageGame = null;
    target.name = null;
    target.plays = null;
  }
}
