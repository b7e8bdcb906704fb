/*
 * Binds the see-all text and game strip of a latest-games row to the holder by id, then nulls both
 * on unbind. Each lookup is required, so a missing or differently typed view fails the
 * constructor. Once unbind has cleared the holder reference, another unbind call throws instead of
 * running twice.
 */
package com.galvibex.android.app.adapter.viewholder.discover;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class LatestGamesDiscoverViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private LatestGamesDiscoverViewHolder.ViewHolder holder;

  @UiThread
  public LatestGamesDiscoverViewHolder$ViewHolder_ViewBinding(
      LatestGamesDiscoverViewHolder.ViewHolder target, View source) {
    this.holder = target;

    target.layoutSeeAll = Utils.findRequiredViewAsType(source, R.id.layout_see_all, "field 'layoutSeeAll'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LatestGamesDiscoverViewHolder.ViewHolder target = holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.layoutSeeAll = null;
    target.list = null;
  }
}
