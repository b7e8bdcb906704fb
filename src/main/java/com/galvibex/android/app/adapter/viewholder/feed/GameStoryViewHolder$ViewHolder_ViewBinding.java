/*
 * Connects each view field of a GameStoryViewHolder.ViewHolder to the matching child of a row
 * layout, and later releases those references. The constructor finds each child in source by id
 * through ButterKnife's Utils and stores it straight into the holder's package-private fields,
 * while target keeps the holder for unbind. unbind nulls target first and then every field, so a
 * binding can be released only once; a second call throws.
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

public class GameStoryViewHolder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is non-null from construction until unbind, and a null value is
   * what marks the binding as already cleared.
   */
  private GameStoryViewHolder.ViewHolder target;

  @UiThread
  public GameStoryViewHolder$ViewHolder_ViewBinding(GameStoryViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the quoted field when the id is absent
    // from source. A layout missing any of these children therefore fails here, at row creation,
    // instead of with a null later.
    target.selectableBackground = Utils.findRequiredView(source, R.id.selectable_background, "field 'selectableBackground'");
    // Some lookups pass a literal integer id instead of an R constant. They are resolved the same
    // way, so the layout must still hold a child with exactly that id.
    target.divider = Utils.findRequiredView(source, 2131296655, "field 'divider'");
    // The AsType variant also casts the child to the given class. A wrong type is reported as an
    // IllegalStateException naming the field, not as a bare ClassCastException.
    target.imageUser = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageUser'", BezelImageView.class);
    target.imageBadgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'imageBadgeLevel'", ImageView.class);
    target.textAuthor = Utils.findRequiredViewAsType(source, 2131297629, "field 'textAuthor'", TextView.class);
    target.imageGame = Utils.findRequiredViewAsType(source, 2131296795, "field 'imageGame'", BezelImageView.class);
    target.imageShared = Utils.findRequiredViewAsType(source, R.id.image_shared_image, "field 'imageShared'", ImageView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textLikes = Utils.findRequiredViewAsType(source, R.id.text_likes_count, "field 'textLikes'", TextView.class);
    target.layoutLikes = Utils.findRequiredViewAsType(source, R.id.layout_likes_count, "field 'layoutLikes'", LinearLayout.class);
    target.imageLikes = Utils.findRequiredViewAsType(source, R.id.image_likes_count, "field 'imageLikes'", ImageView.class);
    target.textReaction = Utils.findRequiredViewAsType(source, R.id.text_reaction_count, "field 'textReaction'", TextView.class);
    target.layoutReaction = Utils.findRequiredViewAsType(source, R.id.layout_reaction_count, "field 'layoutReaction'", LinearLayout.class);
    target.imageReaction = Utils.findRequiredViewAsType(source, R.id.image_reaction_count, "field 'imageReaction'", ImageView.class);
    target.textComments = Utils.findRequiredViewAsType(source, R.id.text_comment_count, "field 'textComments'", TextView.class);
    target.layoutLastComment = Utils.findRequiredView(source, R.id.layout_last_comment, "field 'layoutLastComment'");
    target.textLastComment = Utils.findRequiredViewAsType(source, R.id.text_last_comment, "field 'textLastComment'", TextView.class);
    target.textLastCommentAuthor = Utils.findRequiredViewAsType(source, R.id.text_last_comment_author, "field 'textLastCommentAuthor'", TextView.class);
    target.imageLastComment = Utils.findRequiredViewAsType(source, R.id.image_profile_last_comment, "field 'imageLastComment'", BezelImageView.class);
    // The child at layout_add_comment must be a TextView, because that is the type requested here
    // and the type of the holder field.
    target.layoutAddComment = Utils.findRequiredViewAsType(source, R.id.layout_add_comment, "field 'layoutAddComment'", TextView.class);
    target.textShared = Utils.findRequiredViewAsType(source, R.id.text_shared_text, "field 'textShared'", TextView.class);
    target.textGameName = Utils.findRequiredViewAsType(source, 2131297503, "field 'textGameName'", TextView.class);
    target.gamePlays = Utils.findRequiredViewAsType(source, 2131297508, "field 'gamePlays'", TextView.class);
    target.layoutPremiumGame = Utils.findRequiredView(source, 2131297057, "field 'layoutPremiumGame'");
    target.layoutEarlyAccessGame = Utils.findRequiredView(source, 2131296995, "field 'layoutEarlyAccessGame'");
    target.layoutNewGame = Utils.findRequiredView(source, 2131297039, "field 'layoutNewGame'");
    target.layoutUpdatedGame = Utils.findRequiredView(source, 2131297108, "field 'layoutUpdatedGame'");
    target.textEarlyAccessCost = Utils.findRequiredViewAsType(source, 2131297481, "field 'textEarlyAccessCost'", TextView.class);
    target.textPremiumCost = Utils.findRequiredViewAsType(source, 2131297567, "field 'textPremiumCost'", TextView.class);
    target.layoutGameTags = Utils.findRequiredView(source, 2131297014, "field 'layoutGameTags'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target into a local and nulling the field before clearing makes a repeated unbind
    // fail with the exception below, rather than run again on a released holder.
    GameStoryViewHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here so the holder stops keeping the views
    // alive. A field added above needs its matching line in this list.
    target.selectableBackground = null;
    target.divider = null;
    target.imageUser = null;
    target.imageBadgeLevel = null;
    target.textAuthor = null;
    target.imageGame = null;
    target.imageShared = null;
    target.textTime = null;
    target.textLikes = null;
    target.layoutLikes = null;
    target.imageLikes = null;
    target.textReaction = null;
    target.layoutReaction = null;
    target.imageReaction = null;
    target.textComments = null;
    target.layoutLastComment = null;
    target.textLastComment = null;
    target.textLastCommentAuthor = null;
    target.imageLastComment = null;
    target.layoutAddComment = null;
    target.textShared = null;
    target.textGameName = null;
    target.gamePlays = null;
    target.layoutPremiumGame = null;
    target.layoutEarlyAccessGame = null;
    target.layoutNewGame = null;
    target.layoutUpdatedGame = null;
    target.textEarlyAccessCost = null;
    target.textPremiumCost = null;
    target.layoutGameTags = null;
  }
}
