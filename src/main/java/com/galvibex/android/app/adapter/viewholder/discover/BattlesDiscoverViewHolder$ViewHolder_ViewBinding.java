/*
 * Looks up the four views of a battles section row by id, stores them in the holder's fields, and
 * clears those fields again on unbind. Each lookup is a required one, so the constructor fails if
 * any id is missing or names a view of another type. Unbind works only once: it nulls its own
 * holder reference before clearing the fields, so a second call throws.
 */
package com.galvibex.android.app.adapter.viewholder.discover;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class BattlesDiscoverViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private BattlesDiscoverViewHolder.ViewHolder holder;

  @UiThread
  public BattlesDiscoverViewHolder$ViewHolder_ViewBinding(BattlesDiscoverViewHolder.ViewHolder target,
      View source) {
    this.holder = target;

    target.layoutSeeAll = Utils.findRequiredViewAsType(source, R.id.layout_see_all, "field 'layoutSeeAll'", TextView.class);
    target.layoutNoBattles = Utils.findRequiredViewAsType(source, R.id.layout_no_battles, "field 'layoutNoBattles'", LinearLayout.class);
    target.buttonCreateBattle = Utils.findRequiredViewAsType(source, R.id.btn_create_battle, "field 'buttonCreateBattle'", Button.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BattlesDiscoverViewHolder.ViewHolder target = holder;
    // A null holder means unbind has already run; nulling it before the fields is what makes any
    // later call land here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.layoutSeeAll = null;
    target.layoutNoBattles = null;
    target.buttonCreateBattle = null;
    target.list = null;
  }
}
