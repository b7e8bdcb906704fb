/*
 * Fills the recently-played row holder's single list field, a LinearLayout that rows are added to
 * by hand, and releases it on unbind. findRequiredViewAsType throws if the id is missing or the
 * view is not a LinearLayout, and a second unbind throws too.
 */
package com.galvibex.android.app.adapter.viewholder.profile;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class RecentlyPlayedGamesViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private RecentlyPlayedGamesViewHolder.ViewHolder target;

  @UiThread
  public RecentlyPlayedGamesViewHolder$ViewHolder_ViewBinding(
      RecentlyPlayedGamesViewHolder.ViewHolder target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentlyPlayedGamesViewHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
