/*
 * Wires the horizontal battles section's holder to its layout. The constructor looks up five views
 * by id in the inflated source and stores them in the holder's fields. unbind later nulls those
 * fields so the holder stops referencing the views.
 */
package com.galvibex.android.app.adapter.viewholder.gamesSection;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class BattlesHorizontalViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private BattlesHorizontalViewHolder.ViewHolder target;

  @UiThread
  public BattlesHorizontalViewHolder$ViewHolder_ViewBinding(
      BattlesHorizontalViewHolder.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so a layout
    // missing any of these views fails when binding rather than later.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.layoutSeeAll = Utils.findRequiredViewAsType(source, R.id.layout_see_all, "field 'layoutSeeAll'", TextView.class);
    target.layoutViewOnMap = Utils.findRequiredViewAsType(source, R.id.layout_view_on_map, "field 'layoutViewOnMap'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BattlesHorizontalViewHolder.ViewHolder target = this.target;
    // A second unbind call throws, since target is cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.layoutSeeAll = null;
    target.layoutViewOnMap = null;
    target.list = null;
    target.divider = null;
  }
}
