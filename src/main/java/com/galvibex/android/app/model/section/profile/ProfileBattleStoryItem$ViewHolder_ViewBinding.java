/*
 * Looks up each view of a ProfileBattleStoryItem.ViewHolder by id in an inflated battle story row,
 * stores it in the matching holder field, and clears all of those fields on unbind. The
 * constructor fills twenty-three fields on the UI thread. unbind may be called once afterwards; a
 * second call throws because the target has already been cleared.
 */
package com.galvibex.android.app.model.section.profile;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class ProfileBattleStoryItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled. unbind sets it to null, which marks the binding as used
   * up.
   */
  private ProfileBattleStoryItem.ViewHolder target;

  @UiThread
  public ProfileBattleStoryItem$ViewHolder_ViewBinding(ProfileBattleStoryItem.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or names a view of another class. The
    // quoted field name appears only in that error message.
    target.imageUser = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageUser'", BezelImageView.class);
    // The author's name comes from the view with id text_title, so the field name and the id
    // differ.
    target.textAuthor = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textAuthor'", TextView.class);
    target.textMoreValue = Utils.findRequiredViewAsType(source, R.id.text_more_value, "field 'textMoreValue'", TextView.class);
    target.textBattleName = Utils.findRequiredViewAsType(source, R.id.text_battle_name, "field 'textBattleName'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textHighScore = Utils.findRequiredViewAsType(source, R.id.text_highscore, "field 'textHighScore'", TextView.class);
    target.textBeat = Utils.findRequiredViewAsType(source, R.id.text_beat, "field 'textBeat'", TextView.class);
    target.textBattleRank = Utils.findRequiredViewAsType(source, R.id.text_battle_rank, "field 'textBattleRank'", TextView.class);
    target.textBattleHamsters = Utils.findRequiredViewAsType(source, R.id.text_battle_hamsters, "field 'textBattleHamsters'", TextView.class);
    target.textPlaces = Utils.findRequiredViewAsType(source, R.id.text_places, "field 'textPlaces'", TextView.class);
    target.textTop = Utils.findRequiredViewAsType(source, R.id.text_top, "field 'textTop'", TextView.class);
    target.textComment = Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'textComment'", TextView.class);
    // The field names here do not follow the ids: textLikes, textReaction and textComments hold
    // the like, reaction and comment count views.
    target.textLikes = Utils.findRequiredViewAsType(source, R.id.text_likes_count, "field 'textLikes'", TextView.class);
    target.textReaction = Utils.findRequiredViewAsType(source, R.id.text_reaction_count, "field 'textReaction'", TextView.class);
    target.textComments = Utils.findRequiredViewAsType(source, R.id.text_comment_count, "field 'textComments'", TextView.class);
    target.textExperience = Utils.findRequiredViewAsType(source, R.id.text_experience, "field 'textExperience'", TextView.class);
    // This field is typed only as View, so the untyped lookup is used and only the view's presence
    // is checked.
    target.layoutLastComment = Utils.findRequiredView(source, R.id.layout_last_comment, "field 'layoutLastComment'");
    target.textLastComment = Utils.findRequiredViewAsType(source, R.id.text_last_comment, "field 'textLastComment'", TextView.class);
    target.textLastCommentAuthor = Utils.findRequiredViewAsType(source, R.id.text_last_comment_author, "field 'textLastCommentAuthor'", TextView.class);
    target.imageLastComment = Utils.findRequiredViewAsType(source, R.id.image_profile_last_comment, "field 'imageLastComment'", BezelImageView.class);
    target.imageUserAddComment = Utils.findRequiredViewAsType(source, R.id.image_profile_comment, "field 'imageUserAddComment'", BezelImageView.class);
    target.layoutAddComment = Utils.findRequiredViewAsType(source, R.id.layout_add_comment, "field 'layoutAddComment'", LinearLayout.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileBattleStoryItem.ViewHolder target = this.target;
    // A repeated unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding drops its reference to the holder.
    this.target = null;

    // After these assignments every view field of the holder is null, so any later access through
    // the holder throws NullPointerException.
    target.imageUser = null;
    target.textAuthor = null;
    target.textMoreValue = null;
    target.textBattleName = null;
    target.textTime = null;
    target.textHighScore = null;
    target.textBeat = null;
    target.textBattleRank = null;
    target.textBattleHamsters = null;
    target.textPlaces = null;
    target.textTop = null;
    target.textComment = null;
    target.textLikes = null;
    target.textReaction = null;
    target.textComments = null;
    target.textExperience = null;
    target.layoutLastComment = null;
    target.textLastComment = null;
    target.textLastCommentAuthor = null;
    target.imageLastComment = null;
    target.imageUserAddComment = null;
    target.layoutAddComment = null;
    target.layoutComment = null;
  }
}
