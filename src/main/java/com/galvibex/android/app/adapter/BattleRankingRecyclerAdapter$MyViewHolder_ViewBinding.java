/*
 * Looks up the text_hamsters TextView for the current-user ranking row and stores it in
 * MyViewHolder's own hamsters field, after the superclass has bound the shared row views. unbind
 * clears that field, then hands off to the superclass unbind.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class BattleRankingRecyclerAdapter$MyViewHolder_ViewBinding extends BattleRankingRecyclerAdapter$ViewHolder_ViewBinding {
  private BattleRankingRecyclerAdapter.MyViewHolder target;

  @UiThread
  public BattleRankingRecyclerAdapter$MyViewHolder_ViewBinding(
      BattleRankingRecyclerAdapter.MyViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.hamsters = Utils.findRequiredViewAsType(source, R.id.text_hamsters, "field 'hamsters'", TextView.class);
  }

  @Override
  public void unbind() {
    BattleRankingRecyclerAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hamsters = null;

    super.unbind();
  }
}
