/*
 * Connects the three view fields of the carousel ViewHolder to views in the row layout by id, and
 * clears them again when unbind is called.
 */
package com.galvibex.android.app.adapter.viewholder.feed;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class FeedGamesCarouselViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private FeedGamesCarouselViewHolder.ViewHolder target;

  @UiThread
  public FeedGamesCarouselViewHolder$ViewHolder_ViewBinding(FeedGamesCarouselViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    // If the id is not in the layout, or the view there is not of the requested class, this throws
    // IllegalStateException, and the quoted field name appears in that message.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    // The see-all control is looked up by a layout id, so the view with that id must be a
    // TextView.
    target.btnSeeAll = Utils.findRequiredViewAsType(source, R.id.layout_see_all, "field 'btnSeeAll'", TextView.class);
    target.sectionName = Utils.findRequiredViewAsType(source, R.id.text_section_name, "field 'sectionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedGamesCarouselViewHolder.ViewHolder target = this.target;
    // Unbinding is one-shot: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping references to the row's views after unbind.
    target.list = null;
    target.btnSeeAll = null;
    target.sectionName = null;
  }
}
