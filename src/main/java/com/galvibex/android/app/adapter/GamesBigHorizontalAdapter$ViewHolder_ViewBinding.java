/*
 * Binds a game card holder to its views and releases them again. Every lookup is optional, so
 * layouts that lack some of these ids still bind, leaving those fields null. unbind works only
 * once per instance.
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

public class GamesBigHorizontalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GamesBigHorizontalAdapter.ViewHolder target;

  @UiThread
  public GamesBigHorizontalAdapter$ViewHolder_ViewBinding(GamesBigHorizontalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Optional lookup: a missing id gives null, but a view of the wrong type under the id still
    // throws during the cast.
    target.imageGame = Utils.findOptionalViewAsType(source, R.id.game_image, "field 'imageGame'", ImageView.class);
    target.name = Utils.findOptionalViewAsType(source, R.id.text_game_name, "field 'name'", TextView.class);
    target.gamePlays = Utils.findOptionalViewAsType(source, R.id.text_game_plays, "field 'gamePlays'", TextView.class);
    target.sendGame = Utils.findOptionalViewAsType(source, R.id.btn_game_send, "field 'sendGame'", ImageView.class);
    target.buttonPlay = Utils.findOptionalViewAsType(source, R.id.btn_play, "field 'buttonPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GamesBigHorizontalAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageGame = null;
    target.name = null;
    target.gamePlays = null;
    target.sendGame = null;
    target.buttonPlay = null;
  }
}
