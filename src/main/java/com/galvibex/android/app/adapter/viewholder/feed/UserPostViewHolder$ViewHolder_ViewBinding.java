/*
 * Finds the twenty views of a user post row by id, checks each against the type of its field, and
 * stores it in the matching UserPostViewHolder.ViewHolder field. unbind later sets the same twenty
 * fields to null, so the holder stops referencing the row's views. The constructor has to run on
 * the UI thread.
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

public class UserPostViewHolder$ViewHolder_ViewBinding implements Unbinder {
	private UserPostViewHolder.ViewHolder target;

	@UiThread
	public UserPostViewHolder$ViewHolder_ViewBinding(UserPostViewHolder.ViewHolder target, View source) {
		// The target is kept so that unbind can clear its fields later.
		this.target = target;

		// Each lookup throws, naming the field, if the id is missing from the layout or the view
		// has another type, so the layout and the field types must agree.
		target.mLayoutForTextContent = Utils.findRequiredViewAsType(source, R.id.layout_text_content, "field 'mLayoutForTextContent'", FrameLayout.class);
		target.mLayoutForImageContent = Utils.findRequiredViewAsType(source, R.id.layout_image_content, "field 'mLayoutForImageContent'", FrameLayout.class);
		// selectableBackground and divider are looked up without a type check and stay plain
		// Views. bindViewHolder casts their layout params to FrameLayout and LinearLayout params,
		// which depends on their parents in the layout.
		target.selectableBackground = Utils.findRequiredView(source, R.id.selectable_background, "field 'selectableBackground'");
		target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
		target.imageUser = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageUser'", BezelImageView.class);
		target.imageBadgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'imageBadgeLevel'", ImageView.class);
		target.textAuthor = Utils.findRequiredViewAsType(source, R.id.text_profile, "field 'textAuthor'", TextView.class);
		target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
		target.textLikes = Utils.findRequiredViewAsType(source, R.id.text_likes_count, "field 'textLikes'", TextView.class);
		target.layoutLikes = Utils.findRequiredViewAsType(source, R.id.layout_likes_count, "field 'layoutLikes'", LinearLayout.class);
		target.imageLikes = Utils.findRequiredViewAsType(source, R.id.image_likes_count, "field 'imageLikes'", ImageView.class);
		target.textReaction = Utils.findRequiredViewAsType(source, R.id.text_reaction_count, "field 'textReaction'", TextView.class);
		target.layoutReaction = Utils.findRequiredViewAsType(source, R.id.layout_reaction_count, "field 'layoutReaction'", LinearLayout.class);
		target.imageReaction = Utils.findRequiredViewAsType(source, R.id.image_reaction_count, "field 'imageReaction'", ImageView.class);
		target.textComments = Utils.findRequiredViewAsType(source, R.id.text_comment_count, "field 'textComments'", TextView.class);
		// layoutLastComment is also untyped, because the holder only changes its visibility.
		target.layoutLastComment = Utils.findRequiredView(source, R.id.layout_last_comment, "field 'layoutLastComment'");
		target.textLastComment = Utils.findRequiredViewAsType(source, R.id.text_last_comment, "field 'textLastComment'", TextView.class);
		target.textLastCommentAuthor = Utils.findRequiredViewAsType(source, R.id.text_last_comment_author, "field 'textLastCommentAuthor'", TextView.class);
		target.imageLastComment = Utils.findRequiredViewAsType(source, R.id.image_profile_last_comment, "field 'imageLastComment'", BezelImageView.class);
		// The layout_add_comment view must be a TextView, or this lookup throws.
		target.layoutAddComment = Utils.findRequiredViewAsType(source, R.id.layout_add_comment, "field 'layoutAddComment'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		UserPostViewHolder.ViewHolder target = this.target;
		// Because this.target is cleared on the next line, a second unbind fails here instead of
		// nulling the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLayoutForTextContent = null;
		target.mLayoutForImageContent = null;
		target.selectableBackground = null;
		target.divider = null;
		target.imageUser = null;
		target.imageBadgeLevel = null;
		target.textAuthor = null;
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
	}
}
