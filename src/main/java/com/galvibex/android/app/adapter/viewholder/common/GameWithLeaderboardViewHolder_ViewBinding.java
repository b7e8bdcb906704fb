/*
 * Wires and releases the view fields of GameWithLeaderboardViewHolder as its ButterKnife binding.
 * The constructor lets the parent binding fill the base holder's fields, then looks up each
 * leaderboard view by id and stores it on the target. unbind clears those fields and then lets the
 * parent clear its own. One instance serves one holder and can be unbound once.
 */
package com.galvibex.android.app.adapter.viewholder.common;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class GameWithLeaderboardViewHolder_ViewBinding extends GameBigViewHolder_ViewBinding {
  /**
   * Kept so unbind can reach the holder's fields; it becomes null after unbind, which marks the
   * binding as spent.
   */
  private GameWithLeaderboardViewHolder target;

  /**
   * Runs on the UI thread because it looks views up in the hierarchy; it is reached through
   * ButterKnife.bind in the holder's constructor.
   */
  @UiThread
  public GameWithLeaderboardViewHolder_ViewBinding(GameWithLeaderboardViewHolder target,
      View source) {
    // Runs first, so the base holder's fields are bound before these, and a view missing from
    // either layout part stops construction.
    super(target, source);

    this.target = target;

    // findRequiredView throws an IllegalStateException when the id is absent from source, using
    // the quoted field description in its message; plain View fields need no cast.
    target.layoutFollowings = Utils.findRequiredView(source, R.id.layout_followings, "field 'layoutFollowings'");
    target.layoutProfile1 = Utils.findRequiredView(source, R.id.layout_profile_1, "field 'layoutProfile1'");
    target.layoutProfile2 = Utils.findRequiredView(source, R.id.layout_profile_2, "field 'layoutProfile2'");
    target.layoutProfile3 = Utils.findRequiredView(source, R.id.layout_profile_3, "field 'layoutProfile3'");
    target.layoutProfile4 = Utils.findRequiredView(source, R.id.layout_profile_4, "field 'layoutProfile4'");
    target.layoutPlaceholder1 = Utils.findRequiredView(source, R.id.layout_placeholder_1, "field 'layoutPlaceholder1'");
    target.layoutPlaceholder2 = Utils.findRequiredView(source, R.id.layout_placeholder_2, "field 'layoutPlaceholder2'");
    target.layoutPlaceholder3 = Utils.findRequiredView(source, R.id.layout_placeholder_3, "field 'layoutPlaceholder3'");
    target.layoutPlaceholder4 = Utils.findRequiredView(source, R.id.layout_placeholder_4, "field 'layoutPlaceholder4'");
    // findRequiredViewAsType also casts to the given class and throws when the view found has
    // another type, for example if image_profile_1 were not a BezelImageView.
    target.imageProfile1 = Utils.findRequiredViewAsType(source, R.id.image_profile_1, "field 'imageProfile1'", BezelImageView.class);
    target.imageProfile2 = Utils.findRequiredViewAsType(source, R.id.image_profile_2, "field 'imageProfile2'", BezelImageView.class);
    target.imageProfile3 = Utils.findRequiredViewAsType(source, R.id.image_profile_3, "field 'imageProfile3'", BezelImageView.class);
    target.imageProfile4 = Utils.findRequiredViewAsType(source, R.id.image_profile_4, "field 'imageProfile4'", BezelImageView.class);
    target.imageBadge1 = Utils.findRequiredViewAsType(source, R.id.image_badge_level_1, "field 'imageBadge1'", ImageView.class);
    target.imageBadge2 = Utils.findRequiredViewAsType(source, R.id.image_badge_level_2, "field 'imageBadge2'", ImageView.class);
    target.imageBadge3 = Utils.findRequiredViewAsType(source, R.id.image_badge_level_3, "field 'imageBadge3'", ImageView.class);
    target.imageBadge4 = Utils.findRequiredViewAsType(source, R.id.image_badge_level_4, "field 'imageBadge4'", ImageView.class);
    target.textNickname1 = Utils.findRequiredViewAsType(source, R.id.text_nickname_1, "field 'textNickname1'", TextView.class);
    target.textNickname2 = Utils.findRequiredViewAsType(source, R.id.text_nickname_2, "field 'textNickname2'", TextView.class);
    target.textNickname3 = Utils.findRequiredViewAsType(source, R.id.text_nickname_3, "field 'textNickname3'", TextView.class);
    target.textNickname4 = Utils.findRequiredViewAsType(source, R.id.text_nickname_4, "field 'textNickname4'", TextView.class);
    target.textScore1 = Utils.findRequiredViewAsType(source, R.id.text_score_1, "field 'textScore1'", TextView.class);
    target.textScore2 = Utils.findRequiredViewAsType(source, R.id.text_score_2, "field 'textScore2'", TextView.class);
    target.textScore3 = Utils.findRequiredViewAsType(source, R.id.text_score_3, "field 'textScore3'", TextView.class);
    target.textScore4 = Utils.findRequiredViewAsType(source, R.id.text_score_4, "field 'textScore4'", TextView.class);
  }

  /**
   * Releases the holder's references to its views; calling it twice is an error rather than a
   * silent no-op.
   */
  @Override
  public void unbind() {
    GameWithLeaderboardViewHolder target = this.target;
    // Clearing this.target before the fields makes any later call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutFollowings = null;
    target.layoutProfile1 = null;
    target.layoutProfile2 = null;
    target.layoutProfile3 = null;
    target.layoutProfile4 = null;
    target.layoutPlaceholder1 = null;
    target.layoutPlaceholder2 = null;
    target.layoutPlaceholder3 = null;
    target.layoutPlaceholder4 = null;
    target.imageProfile1 = null;
    target.imageProfile2 = null;
    target.imageProfile3 = null;
    target.imageProfile4 = null;
    target.imageBadge1 = null;
    target.imageBadge2 = null;
    target.imageBadge3 = null;
    target.imageBadge4 = null;
    target.textNickname1 = null;
    target.textNickname2 = null;
    target.textNickname3 = null;
    target.textNickname4 = null;
    target.textScore1 = null;
    target.textScore2 = null;
    target.textScore3 = null;
    target.textScore4 = null;

    // Called last so the base binding clears its own fields and target after this subclass has
    // cleared its own.
    super.unbind();
  }
}
