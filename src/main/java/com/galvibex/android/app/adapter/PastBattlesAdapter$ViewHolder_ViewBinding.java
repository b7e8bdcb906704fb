/*
 * Binds the seven views of a past-battle row onto a PastBattlesAdapter.ViewHolder by looking each
 * one up by id in the row view, and later clears them. The constructor fills the holder's fields;
 * unbind sets them back to null and may run only once for each binding.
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

public class PastBattlesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which marks this binding as cleared.
   */
  private PastBattlesAdapter.ViewHolder target;

  @UiThread
  public PastBattlesAdapter$ViewHolder_ViewBinding(PastBattlesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row has no view with that id or the view is of
    // another class. The row layout must therefore contain all seven ids with matching view types.
    target.imagePromo = Utils.findRequiredViewAsType(source, R.id.image_battle_promo, "field 'imagePromo'", ImageView.class
    );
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
    PastBattlesAdapter.ViewHolder target = this.target;
    // A second unbind call ends here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
