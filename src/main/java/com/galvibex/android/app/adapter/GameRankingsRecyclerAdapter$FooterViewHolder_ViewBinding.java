/*
 * Binds the footer holder's only button to the btn_empty_placeholder view and clears it on unbind.
 * A missing id throws at construction. Unbind works once: a repeat call throws.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class GameRankingsRecyclerAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private GameRankingsRecyclerAdapter.FooterViewHolder target;

  @UiThread
  public GameRankingsRecyclerAdapter$FooterViewHolder_ViewBinding(
      GameRankingsRecyclerAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btn_empty_placeholder, "field 'btnEmpty'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameRankingsRecyclerAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any further unbind call fail at the check above.
    this.target = null;

    target.btnEmpty = null;
  }
}
