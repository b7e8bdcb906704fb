/*
 * Binds the four views of a battle game row into GameOverBattleGamesAdapter's holder and clears
 * them on unbind. Two lookups use numeric ids rather than R.id constants. Like the rest, each one
 * throws at bind time if its id is missing or has the wrong class, and unbind throws if it is
 * called a second time.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

import butterknife.internal.Utils;

public class GameOverBattleGamesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GameOverBattleGamesAdapter.ViewHolder target;

  @UiThread
  public GameOverBattleGamesAdapter$ViewHolder_ViewBinding(
      GameOverBattleGamesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mLayoutRoot = Utils.findRequiredViewAsType(source, 2131297287, "field 'mLayoutRoot'", LinearLayout.class);
    target.imageGame = Utils.findRequiredViewAsType(source, R.id.image_game, "field 'imageGame'", BezelImageView.class);
    target.textGameName = Utils.findRequiredViewAsType(source, 2131296549, "field 'textGameName'", TextView.class);
    target.textScore = Utils.findRequiredViewAsType(source, R.id.text_score, "field 'textScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameOverBattleGamesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as spent, so any later unbind hits the
    // check above.
    this.target = null;

    target.mLayoutRoot = null;
    target.imageGame = null;
    target.textGameName = null;
    target.textScore = null;
  }
}
