/*
 * Links a JoinedBattlesAdapter.ViewHolder to a battle grid cell: the constructor resolves the
 * promo image, name, author text and photo, time left, followers count and hamsters count views by
 * id, and unbind drops all seven references and marks the binding spent.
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

public class JoinedBattlesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JoinedBattlesAdapter.ViewHolder target;

  @UiThread
  public JoinedBattlesAdapter$ViewHolder_ViewBinding(JoinedBattlesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each call throws if the id is missing from the inflated cell or the view is not of the
    // requested class, so a layout mismatch shows up at bind time rather than as a later null.
    target.imagePromo = Utils.findRequiredViewAsType(source, R.id.image_battle_promo, "field 'imagePromo'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textAuthor = Utils.findRequiredViewAsType(source, R.id.text_author, "field 'textAuthor'", TextView.class);
    target.imageAuthor = Utils.findRequiredViewAsType(source, R.id.image_author, "field 'imageAuthor'", ImageView.class);
    target.timeLeft = Utils.findRequiredViewAsType(source, R.id.text_time_left, "field 'timeLeft'", TextView.class);
    target.textFollowersCount = Utils.findRequiredViewAsType(source, R.id.text_followers_count, "field 'textFollowersCount'", TextView.class);
    target.textBattleHamstersCount = Utils.findRequiredViewAsType(source, R.id.text_battle_hamsters, "field 'textBattleHamstersCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinedBattlesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat unbind hits the check above.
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
