/*
 * Looks up the map button by id in the placeholder section's inflated view and stores it on the
 * holder. unbind clears that field and marks the binding as used, so a second unbind throws
 * IllegalStateException.
 */
package com.galvibex.android.app.adapter.viewholder.gamesSection;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class BattlesLocationPlaceholderViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private BattlesLocationPlaceholderViewHolder.ViewHolder target;

  @UiThread
  public BattlesLocationPlaceholderViewHolder$ViewHolder_ViewBinding(
      BattlesLocationPlaceholderViewHolder.ViewHolder target, View source) {
    this.target = target;

    // Fails right away if the layout has no btn_map TextView.
    target.btnMap = Utils.findRequiredViewAsType(source, R.id.btn_map, "field 'btnMap'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BattlesLocationPlaceholderViewHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMap = null;
  }
}
