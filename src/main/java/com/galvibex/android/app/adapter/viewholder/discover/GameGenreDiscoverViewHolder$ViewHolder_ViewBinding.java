/*
 * Finds the see-all text, title text and game strip of a genre row by id, stores them in the
 * holder, and nulls them on unbind. Required lookups make the constructor fail if any id is
 * missing or names another view type. Unbind throws if it is called again after the holder
 * reference was cleared.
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

public class GameGenreDiscoverViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private GameGenreDiscoverViewHolder.ViewHolder holder;

  @UiThread
  public GameGenreDiscoverViewHolder$ViewHolder_ViewBinding(GameGenreDiscoverViewHolder.ViewHolder target,
      View source) {
    this.holder = target;

    target.layoutSeeAll = Utils.findRequiredViewAsType(source, R.id.layout_see_all, "field 'layoutSeeAll'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'title'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameGenreDiscoverViewHolder.ViewHolder target = holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.layoutSeeAll = null;
    target.title = null;
    target.list = null;
  }
}
