/*
 * Looks up the five views of a recently played game row by id and assigns them to a
 * RecentlyPlayedGamesRecyclerAdapter.ViewHolder. unbind sets them back to null and throws if it is
 * called again on the same binding.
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

public class RecentlyPlayedGamesRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecentlyPlayedGamesRecyclerAdapter.ViewHolder target;

  @UiThread
  public RecentlyPlayedGamesRecyclerAdapter$ViewHolder_ViewBinding(
      RecentlyPlayedGamesRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // The play button is taken as a plain View, so any view class in the layout fits. The other
    // four lookups also check the view's class and throw, naming the field, if it does not match.
    target.btnPlay = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay'");
    target.imageGame = Utils.findRequiredViewAsType(source, R.id.image_game, "field 'imageGame'", BezelImageView.class
    );
    target.gameName = Utils.findRequiredViewAsType(source, R.id.text_game_name, "field 'gameName'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.text_score, "field 'score'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentlyPlayedGamesRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPlay = null;
    target.imageGame = null;
    target.gameName = null;
    target.score = null;
    target.time = null;
  }
}
