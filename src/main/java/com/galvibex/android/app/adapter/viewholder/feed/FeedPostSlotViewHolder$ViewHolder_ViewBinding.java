/*
 * Connects the post slot ViewHolder's root layout, avatar, level badge and add-game button to
 * views by id, and nulls all four on unbind.
 */
package com.galvibex.android.app.adapter.viewholder.feed;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class FeedPostSlotViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private FeedPostSlotViewHolder.ViewHolder target;

  @UiThread
  public FeedPostSlotViewHolder$ViewHolder_ViewBinding(FeedPostSlotViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is missing or the view has the wrong
    // class. The root must be a LinearLayout; the other three must be ImageViews.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'avatar'", ImageView.class);
    target.badge = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'badge'", ImageView.class);
    target.addGameButton = Utils.findRequiredViewAsType(source, R.id.btn_add_game, "field 'addGameButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedPostSlotViewHolder.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all four fields releases the holder's hold on the row's views.
    target.root = null;
    target.avatar = null;
    target.badge = null;
    target.addGameButton = null;
  }
}
