/*
 * Looks up the views of one inflated profile story row and stores them in the fields of a
 * ProfileUserStoryItem.ViewHolder, then clears those fields again on request. The constructor does
 * all the lookups in one pass over the given root view. unbind is the only other method; it
 * reverses that work and may be called once. The field names passed as text are used only in the
 * error raised when a view is missing or has the wrong type.
 */
package com.galvibex.android.app.model.section.profile;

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

public class ProfileUserStoryItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it is set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private ProfileUserStoryItem.ViewHolder target;

  /**
   * Must run on the main thread, as views are read; each lookup searches under the given root, so
   * every id below must be present in the inflated layout.
   */
  @UiThread
  public ProfileUserStoryItem$ViewHolder_ViewBinding(ProfileUserStoryItem.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView returns a plain View and throws IllegalStateException naming the field when
    // the id is absent, so a layout missing any of these ids fails here rather than later with a
    // null.
    target.layoutPlay = Utils.findRequiredView(source, R.id.layout_play, "field 'layoutPlay'");
    // findRequiredViewAsType also casts to the given class, so the layout element must be a
    // BezelImageView or a subclass of it, or the lookup fails with the field name in the message.
    target.imageUser = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageUser'", BezelImageView.class);
    target.textAuthor = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textAuthor'", TextView.class);
    target.textHighscoreTitle = Utils.findRequiredViewAsType(source, R.id.text_highscore_title, "field 'textHighscoreTitle'", TextView.class);
    target.textBeatsTitle = Utils.findRequiredViewAsType(source, R.id.text_beats_title, "field 'textBeatsTitle'", TextView.class);
    target.textBeatsUser = Utils.findRequiredViewAsType(source, R.id.text_beats_user, "field 'textBeatsUser'", TextView.class);
    target.textAndTitle = Utils.findRequiredViewAsType(source, R.id.text_and, "field 'textAndTitle'", TextView.class);
    target.textMoreValue = Utils.findRequiredViewAsType(source, R.id.text_more_value, "field 'textMoreValue'", TextView.class);
    target.textInTitle = Utils.findRequiredViewAsType(source, R.id.text_in, "field 'textInTitle'", TextView.class);
    target.textGameName = Utils.findRequiredViewAsType(source, R.id.text_game_name, "field 'textGameName'", TextView.class);
    target.imageGame = Utils.findRequiredViewAsType(source, R.id.image_game, "field 'imageGame'", ImageView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textHighScore = Utils.findRequiredViewAsType(source, R.id.text_highscore, "field 'textHighScore'", TextView.class);
    target.textBeat = Utils.findRequiredViewAsType(source, R.id.text_beat, "field 'textBeat'", TextView.class);
    target.textBattleRank = Utils.findRequiredViewAsType(source, R.id.text_battle_rank, "field 'textBattleRank'", TextView.class);
    target.textPlaces = Utils.findRequiredViewAsType(source, R.id.text_places, "field 'textPlaces'", TextView.class);
    target.textTop = Utils.findRequiredViewAsType(source, R.id.text_top, "field 'textTop'", TextView.class);
    target.textComment = Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'textComment'", TextView.class);
    target.textLikes = Utils.findRequiredViewAsType(source, R.id.text_likes_count, "field 'textLikes'", TextView.class);
    target.textReaction = Utils.findRequiredViewAsType(source, R.id.text_reaction_count, "field 'textReaction'", TextView.class);
    target.textComments = Utils.findRequiredViewAsType(source, R.id.text_comment_count, "field 'textComments'", TextView.class);
    target.textExperience = Utils.findRequiredViewAsType(source, R.id.text_experience, "field 'textExperience'", TextView.class);
    // Only a plain View is needed here, because the item code only changes its visibility.
    target.layoutLastComment = Utils.findRequiredView(source, R.id.layout_last_comment, "field 'layoutLastComment'");
    target.textLastComment = Utils.findRequiredViewAsType(source, R.id.text_last_comment, "field 'textLastComment'", TextView.class);
    target.textLastCommentAuthor = Utils.findRequiredViewAsType(source, R.id.text_last_comment_author, "field 'textLastCommentAuthor'", TextView.class);
    target.imageLastComment = Utils.findRequiredViewAsType(source, R.id.image_profile_last_comment, "field 'imageLastComment'", BezelImageView.class);
    target.imageUserAddComment = Utils.findRequiredViewAsType(source, R.id.image_profile_comment, "field 'imageUserAddComment'", BezelImageView.class);
    target.layoutAddComment = Utils.findRequiredViewAsType(source, R.id.layout_add_comment, "field 'layoutAddComment'", LinearLayout.class);
    target.buttonPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'buttonPlay'", ImageView.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
    // Only visibility is changed on this view, so it is looked up without a type.
    target.replay = Utils.findRequiredView(source, R.id.text_replay, "field 'replay'");
  }

  /**
   * Callers that override this must call through to it, as the annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied into a local so the null check and the clearing below act on the same
    // holder.
    ProfileUserStoryItem.ViewHolder target = this.target;
    // A second call finds the field already null and fails rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the holder's fields, so the binding drops its reference even
    // though it still holds the local copy during this call.
    this.target = null;

    // Every field set in the constructor is reset to null here, so the holder no longer keeps the
    // view tree reachable.
    target.layoutPlay = null;
    target.imageUser = null;
    target.textAuthor = null;
    target.textHighscoreTitle = null;
    target.textBeatsTitle = null;
    target.textBeatsUser = null;
    target.textAndTitle = null;
    target.textMoreValue = null;
    target.textInTitle = null;
    target.textGameName = null;
    target.imageGame = null;
    target.textTime = null;
    target.textHighScore = null;
    target.textBeat = null;
    target.textBattleRank = null;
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
    target.buttonPlay = null;
    target.layoutComment = null;
    target.replay = null;
  }
}
