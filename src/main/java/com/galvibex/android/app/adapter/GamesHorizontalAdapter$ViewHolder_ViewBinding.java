/*
 * Connects a GamesHorizontalAdapter.ViewHolder to its row view, assigning the game image, name and
 * play-count views in the constructor and setting them back to null in unbind.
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

public class GamesHorizontalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GamesHorizontalAdapter.ViewHolder target;

  @UiThread
  public GamesHorizontalAdapter$ViewHolder_ViewBinding(GamesHorizontalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is absent from the row or the view has a different type.
    target.imageGame = Utils.findRequiredViewAsType(source, R.id.game_image, "field 'imageGame'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'name'", TextView.class);
    target.plays = Utils.findRequiredViewAsType(source, R.id.text_game_plays, "field 'plays'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GamesHorizontalAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageGame = null;
    target.name = null;
    target.plays = null;
  }
}
