/*
 * Connects the fields shared by every comments header holder to its inflated row and disconnects
 * them again; each header kind's binding extends it. The constructor fills fifteen fields by id,
 * and unbind nulls the same fifteen. Subclasses call this constructor before their own lookups,
 * and this unbind after their own clearing.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;
import com.pnikosis.materialishprogress.ProgressWheel;

public class CommentsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private CommentsAdapter.HeaderViewHolder target;

  @UiThread
  public CommentsAdapter$HeaderViewHolder_ViewBinding(CommentsAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws right away, naming the quoted field, if the row lacks the id or the view
    // is not of the given class. So a layout missing any shared header view fails when the holder
    // is built, not later during bind.
    target.mLayoutPrevious = Utils.findRequiredViewAsType(source, R.id.layout_previous_comments, "field 'mLayoutPrevious'", FrameLayout.class);
    target.mImageUser = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'mImageUser'", BezelImageView.class);
    target.mTextPrevious = Utils.findRequiredViewAsType(source, R.id.text_load_previous, "field 'mTextPrevious'", TextView.class);
    target.mProgressSmall = Utils.findRequiredViewAsType(source, R.id.progress_small, "field 'mProgressSmall'", ProgressWheel.class);
    target.mTextAuthor = Utils.findRequiredViewAsType(source, R.id.text_author, "field 'mTextAuthor'", TextView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextTime'", TextView.class);
    target.textLikes = Utils.findRequiredViewAsType(source, R.id.text_likes_count, "field 'textLikes'", TextView.class);
    target.layoutLikes = Utils.findRequiredViewAsType(source, R.id.layout_likes_count, "field 'layoutLikes'", LinearLayout.class);
    target.imageLikes = Utils.findRequiredViewAsType(source, R.id.image_likes_count, "field 'imageLikes'", ImageView.class);
    target.mTextReaction = Utils.findRequiredViewAsType(source, R.id.text_reaction_count, "field 'mTextReaction'", TextView.class);
    target.layoutReaction = Utils.findRequiredViewAsType(source, R.id.layout_reaction_count, "field 'layoutReaction'", LinearLayout.class);
    target.imageReaction = Utils.findRequiredViewAsType(source, R.id.image_reaction_count, "field 'imageReaction'", ImageView.class);
    target.mTextComment = Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'mTextComment'", TextView.class);
    target.mBadgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'mBadgeLevel'", ImageView.class);
    // The divider is a plain View, so its class is not checked.
    target.mStoryDivider = Utils.findRequiredView(source, R.id.view_story_divider, "field 'mStoryDivider'");
  }

  /**
   * Bindings that override this method must call it, so that the shared header fields are released
   * too.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommentsAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutPrevious = null;
    target.mImageUser = null;
    target.mTextPrevious = null;
    target.mProgressSmall = null;
    target.mTextAuthor = null;
    target.mTextTime = null;
    target.textLikes = null;
    target.layoutLikes = null;
    target.imageLikes = null;
    target.mTextReaction = null;
    target.layoutReaction = null;
    target.imageReaction = null;
    target.mTextComment = null;
    target.mBadgeLevel = null;
    target.mStoryDivider = null;
  }
}
