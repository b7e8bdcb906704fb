/*
 * Attaches the one view the empty-activity row holder needs and detaches it again: the constructor
 * fills the holder's field from the inflated row, and unbind clears it so the holder stops
 * referencing the view.
 */
package com.galvibex.android.app.adapter.viewholder.profile;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class EmptyActivityViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private EmptyActivityViewHolder.ViewHolder target;

  @UiThread
  public EmptyActivityViewHolder$ViewHolder_ViewBinding(EmptyActivityViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the layout lacks this id, naming the field in the message.
    target.btnDiscoverGames = Utils.findRequiredView(source, R.id.btn_discover_games, "field 'btnDiscoverGames'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyActivityViewHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDiscoverGames = null;
  }
}
