/*
 * Attaches the battle header holder's text and image content containers to the views of its
 * inflated row, and detaches them again, on top of the shared header binding. Construction binds
 * the shared header fields before these two; unbind clears these two before the shared ones.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class CommentsAdapter$HeaderBattleViewHolder_ViewBinding extends CommentsAdapter$HeaderViewHolder_ViewBinding {
  private CommentsAdapter.HeaderBattleViewHolder target;

  @UiThread
  public CommentsAdapter$HeaderBattleViewHolder_ViewBinding(CommentsAdapter.HeaderBattleViewHolder target,
      View source) {
    // Must come first: the parent fills the shared header fields from the same source view before
    // the two containers below are looked up.
    super(target, source);

    this.target = target;

    target.mLayoutForTextContent = Utils.findRequiredViewAsType(source, R.id.layout_text_content, "field 'mLayoutForTextContent'", FrameLayout.class);
    target.mLayoutForImageContent = Utils.findRequiredViewAsType(source, R.id.layout_image_content, "field 'mLayoutForImageContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CommentsAdapter.HeaderBattleViewHolder target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutForTextContent = null;
    target.mLayoutForImageContent = null;

    super.unbind();
  }
}
