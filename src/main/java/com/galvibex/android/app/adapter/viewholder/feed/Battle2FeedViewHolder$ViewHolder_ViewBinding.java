/*
 * Finds each view that the battle feed card's holder needs in the inflated row and stores it in
 * the matching holder field, then on unbind sets every one of those fields back to null. The
 * constructor does all the lookups at once, so a layout that lacks any of the ids fails here
 * instead of at first use. Unbind may run only once per binding because it also drops the target
 * it was given.
 */
package com.galvibex.android.app.adapter.viewholder.feed;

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

public class Battle2FeedViewHolder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null after unbind, which is how a second unbind is detected.
   */
  private Battle2FeedViewHolder.ViewHolder target;

  @UiThread
  public Battle2FeedViewHolder$ViewHolder_ViewBinding(Battle2FeedViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is not
    // in the layout or the view found is not of the given class; the quoted text only feeds that
    // message.
    target.imageUser = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageUser'", BezelImageView.class);
    target.imageBadgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'imageBadgeLevel'", ImageView.class);
    target.textAuthor = Utils.findRequiredViewAsType(source, R.id.text_author, "field 'textAuthor'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.layoutTextContent = Utils.findRequiredViewAsType(source, R.id.layout_text_content, "field 'layoutTextContent'", FrameLayout.class);
    target.layoutImageContent = Utils.findRequiredViewAsType(source, R.id.layout_image_content, "field 'layoutImageContent'", FrameLayout.class);
    target.textComment = Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'textComment'", TextView.class);
    target.layoutLikes = Utils.findRequiredViewAsType(source, R.id.layout_likes_count, "field 'layoutLikes'", LinearLayout.class);
    target.imageLikes = Utils.findRequiredViewAsType(source, R.id.image_likes_count, "field 'imageLikes'", ImageView.class);
    target.textLikes = Utils.findRequiredViewAsType(source, R.id.text_likes_count, "field 'textLikes'", TextView.class);
    target.textReaction = Utils.findRequiredViewAsType(source, R.id.text_reaction_count, "field 'textReaction'", TextView.class);
    target.layoutReaction = Utils.findRequiredViewAsType(source, R.id.layout_reaction_count, "field 'layoutReaction'", LinearLayout.class);
    target.imageReaction = Utils.findRequiredViewAsType(source, R.id.image_reaction_count, "field 'imageReaction'", ImageView.class);
    target.textComments = Utils.findRequiredViewAsType(source, R.id.text_comment_count, "field 'textComments'", TextView.class);
    // The divider is kept as a plain View, so no cast is made; the holder later resizes it through
    // its layout params.
    target.divider = Utils.findRequiredView(source, R.id.view_story_divider, "field 'divider'");
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Battle2FeedViewHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call fails the null
    // check above instead of clearing twice.
    this.target = null;

    target.imageUser = null;
    target.imageBadgeLevel = null;
    target.textAuthor = null;
    target.textTime = null;
    target.layoutTextContent = null;
    target.layoutImageContent = null;
    target.textComment = null;
    target.layoutLikes = null;
    target.imageLikes = null;
    target.textLikes = null;
    target.textReaction = null;
    target.layoutReaction = null;
    target.imageReaction = null;
    target.textComments = null;
    target.divider = null;
    target.layoutRoot = null;
  }
}
