/*
 * Wires a battle story row's views into the fields of BattleStoryViewHolder.ViewHolder and clears
 * them again. The constructor looks up each view by id under the inflated row and assigns it to
 * the matching field. unbind nulls those same fields and can run only once per binding.
 */
package com.galvibex.android.app.adapter.viewholder.feed;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

/**
 * Holds the ViewHolder whose fields it filled; unbind sets this to null, which marks the bindings
 * as cleared.
 */
public class BattleStoryViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private BattleStoryViewHolder.ViewHolder target;

  /**
   * Each lookup throws if the id is absent from the source layout or the view has another type;
   * the quoted field name is the text put into that error.
   */
  @UiThread
  public BattleStoryViewHolder$ViewHolder_ViewBinding(BattleStoryViewHolder.ViewHolder target, View source) {
    this.target = target;

    // The layout id and the field name differ for this view (image_profile goes to imageUser), and
    // likewise text_title goes to textAuthor, so renaming an id in the layout means changing it
    // here too.
    target.imageUser = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageUser'", BezelImageView.class);
    target.imageBadgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'imageBadgeLevel'", ImageView.class);
    target.textAuthor = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textAuthor'", TextView.class);
    target.textMoreValue = Utils.findRequiredViewAsType(source, R.id.text_more_value, "field 'textMoreValue'", TextView.class);
    target.textBattleName = Utils.findRequiredViewAsType(source, R.id.text_battle_name, "field 'textBattleName'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textBeat = Utils.findRequiredViewAsType(source, R.id.text_beat, "field 'textBeat'", TextView.class);
    target.textBattleRank = Utils.findRequiredViewAsType(source, R.id.text_battle_rank, "field 'textBattleRank'", TextView.class);
    target.textBattleHamsters = Utils.findRequiredViewAsType(source, R.id.text_battle_hamsters, "field 'textBattleHamsters'", TextView.class);
    target.textTop = Utils.findRequiredViewAsType(source, R.id.text_top, "field 'textTop'", TextView.class);
    target.textComment = Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'textComment'", TextView.class);
    target.textLikes = Utils.findRequiredViewAsType(source, R.id.text_likes_count, "field 'textLikes'", TextView.class);
    target.textReaction = Utils.findRequiredViewAsType(source, R.id.text_reaction_count, "field 'textReaction'", TextView.class);
    target.textComments = Utils.findRequiredViewAsType(source, R.id.text_comment_count, "field 'textComments'", TextView.class);
    // Looked up without a type cast because the target field is a plain View.
    target.layoutLastComment = Utils.findRequiredView(source, R.id.layout_last_comment, "field 'layoutLastComment'");
    target.textLastComment = Utils.findRequiredViewAsType(source, R.id.text_last_comment, "field 'textLastComment'", TextView.class);
    target.textLastCommentAuthor = Utils.findRequiredViewAsType(source, R.id.text_last_comment_author, "field 'textLastCommentAuthor'", TextView.class);
    target.imageLastComment = Utils.findRequiredViewAsType(source, R.id.image_profile_last_comment, "field 'imageLastComment'", BezelImageView.class);
    target.imageUserAddComment = Utils.findRequiredViewAsType(source, R.id.image_profile_comment, "field 'imageUserAddComment'", BezelImageView.class);
    target.layoutAddComment = Utils.findRequiredViewAsType(source, R.id.layout_add_comment, "field 'layoutAddComment'", LinearLayout.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
  }

  /**
   * Callers must call this at most once; a second call finds target already null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    BattleStoryViewHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding is marked spent even if a later step
    // fails.
    this.target = null;

    // Nulling every field keeps the holder from holding on to its views after unbinding.
    target.imageUser = null;
    target.imageBadgeLevel = null;
    target.textAuthor = null;
    target.textMoreValue = null;
    target.textBattleName = null;
    target.textTime = null;
    target.textBeat = null;
    target.textBattleRank = null;
    target.textBattleHamsters = null;
    target.textTop = null;
    target.textComment = null;
    target.textLikes = null;
    target.textReaction = null;
    target.textComments = null;
    target.layoutLastComment = null;
    target.textLastComment = null;
    target.textLastCommentAuthor = null;
    target.imageLastComment = null;
    target.imageUserAddComment = null;
    target.layoutAddComment = null;
    target.layoutComment = null;
  }
}
