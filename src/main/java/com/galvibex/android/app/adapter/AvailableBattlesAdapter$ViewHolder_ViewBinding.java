/*
 * Binds the seven view fields of AvailableBattlesAdapter.ViewHolder to child views of a grid row
 * by id, and clears them again on unbind. Construction fails if a required id is absent or its
 * view has the wrong type, and unbind may run only once per binding.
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

public class AvailableBattlesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  private AvailableBattlesAdapter.ViewHolder target;

  @UiThread
  public AvailableBattlesAdapter$ViewHolder_ViewBinding(AvailableBattlesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view can't be cast; the quoted name
    // identifies the field in that error.
    target.imagePromo = Utils.findRequiredViewAsType(source, R.id.image_battle_promo, "field 'imagePromo'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textAuthor = Utils.findRequiredViewAsType(source, R.id.text_author, "field 'textAuthor'", TextView.class);
    target.imageAuthor = Utils.findRequiredViewAsType(source, R.id.image_author, "field 'imageAuthor'", ImageView.class);
    target.timeLeft = Utils.findRequiredViewAsType(source, R.id.text_time_left, "field 'timeLeft'", TextView.class);
    target.textFollowersCount = Utils.findRequiredViewAsType(source, R.id.text_followers_count, "field 'textFollowersCount'", TextView.class);
    // The view with id text_battle_hamsters fills textBattleHamstersCount.
    target.textBattleHamstersCount = Utils.findRequiredViewAsType(source, R.id.text_battle_hamsters, "field 'textBattleHamstersCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvailableBattlesAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding drops its reference to the holder.
    this.target = null;

    target.imagePromo = null;
    target.textName = null;
    target.textAuthor = null;
    target.imageAuthor = null;
    target.timeLeft = null;
    target.textFollowersCount = null;
    target.textBattleHamstersCount = null;
  }
}
