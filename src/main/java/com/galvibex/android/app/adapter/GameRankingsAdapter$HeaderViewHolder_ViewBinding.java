/*
 * Binds a rankings header holder to the views in its inflated layout, and later releases them. The
 * constructor looks up twenty-three views by resource id in the source view and stores each one in
 * the matching holder field. unbind sets those same fields and the stored target to null, so the
 * holder no longer refers to the views. Construction must happen first, and unbind succeeds only
 * once per instance.
 */
package com.galvibex.android.app.adapter;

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

public class GameRankingsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views. It stays set until unbind, and its null state is how unbind
   * detects that the bindings were already cleared.
   */
  private GameRankingsAdapter.HeaderViewHolder target;

  /**
   * Must run on the UI thread. Every lookup is required. If the layout lacks one of these ids, or
   * holds a view of another type under it, binding fails with an exception that quotes the field
   * description, so no field is ever left null.
   */
  @UiThread
  public GameRankingsAdapter$HeaderViewHolder_ViewBinding(GameRankingsAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Fields ending in 1, 2 and 3 are bound to ids with the same suffix, so each numbered slot of
    // the header gets its own layout, avatar, badge, rank, nickname and experience views.
    target.layoutUser1 = Utils.findRequiredViewAsType(source, R.id.layout_user_1, "field 'layoutUser1'", LinearLayout.class);
    target.layoutUser2 = Utils.findRequiredViewAsType(source, R.id.layout_user_2, "field 'layoutUser2'", LinearLayout.class);
    target.layoutUser3 = Utils.findRequiredViewAsType(source, R.id.layout_user_3, "field 'layoutUser3'", LinearLayout.class);
    target.layoutPlaceholder1 = Utils.findRequiredViewAsType(source, R.id.layout_placeholder_1, "field 'layoutPlaceholder1'", LinearLayout.class);
    target.layoutPlaceholder2 = Utils.findRequiredViewAsType(source, R.id.layout_placeholder_2, "field 'layoutPlaceholder2'", LinearLayout.class);
    target.layoutPlaceholder3 = Utils.findRequiredViewAsType(source, R.id.layout_placeholder_3, "field 'layoutPlaceholder3'", LinearLayout.class);
    target.imageUser1 = Utils.findRequiredViewAsType(source, R.id.image_avatar_1, "field 'imageUser1'", BezelImageView.class);
    target.imageUser2 = Utils.findRequiredViewAsType(source, R.id.image_avatar_2, "field 'imageUser2'", BezelImageView.class);
    target.imageUser3 = Utils.findRequiredViewAsType(source, R.id.image_avatar_3, "field 'imageUser3'", BezelImageView.class);
    target.imageBadge1 = Utils.findRequiredViewAsType(source, R.id.image_badge_level_1, "field 'imageBadge1'", ImageView.class);
    target.imageBadge2 = Utils.findRequiredViewAsType(source, R.id.image_badge_level_2, "field 'imageBadge2'", ImageView.class);
    target.imageBadge3 = Utils.findRequiredViewAsType(source, R.id.image_badge_level_3, "field 'imageBadge3'", ImageView.class);
    target.textRank1 = Utils.findRequiredViewAsType(source, R.id.text_rank_1, "field 'textRank1'", TextView.class);
    target.textRank2 = Utils.findRequiredViewAsType(source, R.id.text_rank_2, "field 'textRank2'", TextView.class);
    target.textRank3 = Utils.findRequiredViewAsType(source, R.id.text_rank_3, "field 'textRank3'", TextView.class);
    target.textNickname1 = Utils.findRequiredViewAsType(source, R.id.text_nickname_1, "field 'textNickname1'", TextView.class);
    target.textNickname2 = Utils.findRequiredViewAsType(source, R.id.text_nickname_2, "field 'textNickname2'", TextView.class);
    target.textNickname3 = Utils.findRequiredViewAsType(source, R.id.text_nickname_3, "field 'textNickname3'", TextView.class);
    target.textExp1 = Utils.findRequiredViewAsType(source, R.id.text_experience_1, "field 'textExp1'", TextView.class);
    target.textExp2 = Utils.findRequiredViewAsType(source, R.id.text_experience_2, "field 'textExp2'", TextView.class);
    target.textExp3 = Utils.findRequiredViewAsType(source, R.id.text_experience_3, "field 'textExp3'", TextView.class);
    target.layoutFindFriends = Utils.findRequiredViewAsType(source, R.id.layout_find_friends, "field 'layoutFindFriends'", LinearLayout.class);
    // The view under this id is cast to TextView, so it must be a TextView or a subclass of one.
    target.buttonFindFriends = Utils.findRequiredViewAsType(source, R.id.btn_find_friends, "field 'buttonFindFriends'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameRankingsAdapter.HeaderViewHolder target = this.target;
    // A second call throws instead of doing nothing, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared. The local copy lets the clearing below
    // still reach it.
    this.target = null;

    target.layoutUser1 = null;
    target.layoutUser2 = null;
    target.layoutUser3 = null;
    target.layoutPlaceholder1 = null;
    target.layoutPlaceholder2 = null;
    target.layoutPlaceholder3 = null;
    target.imageUser1 = null;
    target.imageUser2 = null;
    target.imageUser3 = null;
    target.imageBadge1 = null;
    target.imageBadge2 = null;
    target.imageBadge3 = null;
    target.textRank1 = null;
    target.textRank2 = null;
    target.textRank3 = null;
    target.textNickname1 = null;
    target.textNickname2 = null;
    target.textNickname3 = null;
    target.textExp1 = null;
    target.textExp2 = null;
    target.textExp3 = null;
    target.layoutFindFriends = null;
    target.buttonFindFriends = null;
  }
}
