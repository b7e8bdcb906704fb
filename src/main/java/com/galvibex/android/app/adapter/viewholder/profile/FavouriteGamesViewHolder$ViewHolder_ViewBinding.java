/*
 * Connects the five views of the favourite-games row to their holder fields and releases them. The
 * constructor looks each one up by id and checks the four typed ones against their class. unbind
 * clears target first and then nulls every field, so a second unbind throws instead of running
 * twice.
 */
package com.galvibex.android.app.adapter.viewholder.profile;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class FavouriteGamesViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private FavouriteGamesViewHolder.ViewHolder target;

  @UiThread
  public FavouriteGamesViewHolder$ViewHolder_ViewBinding(
      FavouriteGamesViewHolder.ViewHolder target, View source) {
    this.target = target;

    target.layoutSeeAll = Utils.findRequiredView(source, R.id.layout_see_all, "field 'layoutSeeAll'");
    // findRequiredViewAsType throws if the id is absent or the view is not the given class, so the
    // layout must keep LinearLayout here and a RecyclerView under list.
    target.layoutListHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutListHeader'", LinearLayout.class);
    target.layoutNoFavorites = Utils.findRequiredViewAsType(source, R.id.layout_no_favorites, "field 'layoutNoFavorites'", LinearLayout.class);
    target.layoutList = Utils.findRequiredViewAsType(source, R.id.layout_list, "field 'layoutList'", LinearLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavouriteGamesViewHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSeeAll = null;
    target.layoutListHeader = null;
    target.layoutNoFavorites = null;
    target.layoutList = null;
    target.list = null;
  }
}
