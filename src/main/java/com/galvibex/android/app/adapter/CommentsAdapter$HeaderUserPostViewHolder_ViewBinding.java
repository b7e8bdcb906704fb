/*
 * Attaches the user-post header holder's text and image content containers to its inflated row and
 * later detaches them, on top of the shared header binding. The shared lookups run before these
 * two, and the shared clearing runs after them.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class CommentsAdapter$HeaderUserPostViewHolder_ViewBinding extends CommentsAdapter$HeaderViewHolder_ViewBinding {
  private CommentsAdapter.HeaderUserPostViewHolder target;

  @UiThread
  public CommentsAdapter$HeaderUserPostViewHolder_ViewBinding(
      CommentsAdapter.HeaderUserPostViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mLayoutForTextContent = Utils.findRequiredViewAsType(source, R.id.layout_text_content, "field 'mLayoutForTextContent'", FrameLayout.class);
    target.mLayoutForImageContent = Utils.findRequiredViewAsType(source, R.id.layout_image_content, "field 'mLayoutForImageContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CommentsAdapter.HeaderUserPostViewHolder target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutForTextContent = null;
    target.mLayoutForImageContent = null;

    super.unbind();
  }
}
