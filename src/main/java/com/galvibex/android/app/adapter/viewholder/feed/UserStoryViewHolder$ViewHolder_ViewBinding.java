/*
 * Connects the nested ViewHolder of UserStoryViewHolder to the views of one inflated feed item,
 * and later releases them. The constructor looks up each required view by resource id inside the
 * given source view and stores it in the matching holder field. unbind clears the same fields. The
 * holder reference is the only shared state. It is set once in the constructor and nulled by the
 * first unbind, so unbind may run only once per binding.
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

public class UserStoryViewHolder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are written here. It becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private UserStoryViewHolder.ViewHolder holder;

  @UiThread
  public UserStoryViewHolder$ViewHolder_ViewBinding(UserStoryViewHolder.ViewHolder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is not found
    // under source or the view is not of the given class. A layout missing any of these ids
    // therefore fails here, not later through a null field.
    holder.mLayoutForTextContent = Utils.findRequiredViewAsType(source, R.id.layout_text_content, "field 'mLayoutForTextContent'", FrameLayout.class);
    holder.mLayoutForImageContent = Utils.findRequiredViewAsType(source, R.id.layout_image_content, "field 'mLayoutForImageContent'", FrameLayout.class);
    // Fields declared as plain View use findRequiredView, which checks only that the id exists,
    // not the view's type.
    holder.selectableBackground = Utils.findRequiredView(source, R.id.selectable_background, "field 'selectableBackground'");
    holder.layoutPlay = Utils.findRequiredView(source, R.id.layout_play, "field 'layoutPlay'");
    holder.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    holder.imageUser = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageUser'", BezelImageView.class);
    holder.imageBadgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'imageBadgeLevel'", ImageView.class);
    holder.textAuthor = Utils.findRequiredViewAsType(source, R.id.text_author, "field 'textAuthor'", TextView.class);
    holder.imageGame = Utils.findRequiredViewAsType(source, R.id.cell_game_icon, "field 'imageGame'", BezelImageView.class);
    holder.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    holder.textComment = Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'textComment'", TextView.class);
    holder.textLikes = Utils.findRequiredViewAsType(source, R.id.text_likes_count, "field 'textLikes'", TextView.class);
    holder.layoutLikes = Utils.findRequiredViewAsType(source, R.id.layout_likes_count, "field 'layoutLikes'", LinearLayout.class);
    holder.imageLikes = Utils.findRequiredViewAsType(source, R.id.image_likes_count, "field 'imageLikes'", ImageView.class);
    holder.textReaction = Utils.findRequiredViewAsType(source, R.id.text_reaction_count, "field 'textReaction'", TextView.class);
    holder.layoutReaction = Utils.findRequiredViewAsType(source, R.id.layout_reaction_count, "field 'layoutReaction'", LinearLayout.class);
    holder.imageReaction = Utils.findRequiredViewAsType(source, R.id.image_reaction_count, "field 'imageReaction'", ImageView.class);
    holder.textComments = Utils.findRequiredViewAsType(source, R.id.text_comment_count, "field 'textComments'", TextView.class);
    holder.layoutLastComment = Utils.findRequiredView(source, R.id.layout_last_comment, "field 'layoutLastComment'");
    holder.textLastComment = Utils.findRequiredViewAsType(source, R.id.text_last_comment, "field 'textLastComment'", TextView.class);
    holder.textLastCommentAuthor = Utils.findRequiredViewAsType(source, R.id.text_last_comment_author, "field 'textLastCommentAuthor'", TextView.class);
    holder.imageLastComment = Utils.findRequiredViewAsType(source, R.id.image_profile_last_comment, "field 'imageLastComment'", BezelImageView.class);
    // layoutAddComment must be a TextView in the layout, matching its field type in the holder,
    // even though the id and name suggest a layout.
    holder.layoutAddComment = Utils.findRequiredViewAsType(source, R.id.layout_add_comment, "field 'layoutAddComment'", TextView.class);
    holder.buttonPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'buttonPlay'", ImageView.class);
    holder.replay = Utils.findRequiredView(source, R.id.text_replay, "field 'replay'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the reference into a local first, so the fields can still be cleared after the member
    // is dropped.
    UserStoryViewHolder.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The member is cleared before the views are nulled, so a repeated call reaches the exception
    // above instead of running the clearing again.
    this.holder = null;

    // Every field set in the constructor is nulled here, so the holder stops referring to the
    // item's views. Keep this list in step with the constructor when adding a binding.
    holder.mLayoutForTextContent = null;
    holder.mLayoutForImageContent = null;
    holder.selectableBackground = null;
    holder.layoutPlay = null;
    holder.divider = null;
    holder.imageUser = null;
    holder.imageBadgeLevel = null;
    holder.textAuthor = null;
    holder.imageGame = null;
    holder.textTime = null;
    holder.textComment = null;
    holder.textLikes = null;
    holder.layoutLikes = null;
    holder.imageLikes = null;
    holder.textReaction = null;
    holder.layoutReaction = null;
    holder.imageReaction = null;
    holder.textComments = null;
    holder.layoutLastComment = null;
    holder.textLastComment = null;
    holder.textLastCommentAuthor = null;
    holder.imageLastComment = null;
    holder.layoutAddComment = null;
    holder.buttonPlay = null;
    holder.replay = null;
  }
}
