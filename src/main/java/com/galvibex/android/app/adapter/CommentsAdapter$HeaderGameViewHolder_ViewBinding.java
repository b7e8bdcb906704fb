/*
 * Looks up and releases the game header's views: the game image, the play button and its frame,
 * the replay label, the text content container, and the defeated-players strip with its six slots.
 * The slots are uneven. Slot 1 has a layout, emoticon and avatar but no text. Slots 2 to 5 add a
 * count text. Slot 6 has only a layout and text, which matches how the holder fills avatars and a
 * "+N" counter. Shared header views are bound by the parent first and released by it last.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class CommentsAdapter$HeaderGameViewHolder_ViewBinding extends CommentsAdapter$HeaderViewHolder_ViewBinding {
  private CommentsAdapter.HeaderGameViewHolder target;

  @UiThread
  public CommentsAdapter$HeaderGameViewHolder_ViewBinding(CommentsAdapter.HeaderGameViewHolder target,
      View source) {
    // The parent constructor binds the shared header fields, such as the author image and the like
    // and reaction counters, from the same row before the game views below.
    super(target, source);

    this.target = target;

    // Here image_game only has to be an ImageView, unlike the game-story header, which requires it
    // to be a BezelImageView.
    target.mImageGame = Utils.findRequiredViewAsType(source, R.id.image_game, "field 'mImageGame'", ImageView.class);
    target.mImagePlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'mImagePlay'", ImageView.class);
    target.mLayoutPlay = Utils.findRequiredViewAsType(source, R.id.layout_play, "field 'mLayoutPlay'", FrameLayout.class);
    // mReplay is a plain View, so only the presence of the id is checked, not its widget class.
    target.mReplay = Utils.findRequiredView(source, R.id.text_replay, "field 'mReplay'");
    target.mLayoutForTextContent = Utils.findRequiredViewAsType(source, R.id.layout_text_content, "field 'mLayoutForTextContent'", FrameLayout.class);
    // Slot 1 binds a layout, an emoticon and an avatar, but no count text.
    target.mBeatenUserLayout1 = Utils.findRequiredViewAsType(source, R.id.layout_beaten_player_1, "field 'mBeatenUserLayout1'", FrameLayout.class);
    target.mBeatenUserEmoticon1 = Utils.findRequiredViewAsType(source, R.id.image_sad_emoticon_1, "field 'mBeatenUserEmoticon1'", ImageView.class);
    target.mBeatenUserAvatar1 = Utils.findRequiredViewAsType(source, R.id.image_beaten_player_1, "field 'mBeatenUserAvatar1'", ImageView.class);
    target.mBeatenUserLayout2 = Utils.findRequiredViewAsType(source, R.id.layout_beaten_player_2, "field 'mBeatenUserLayout2'", FrameLayout.class);
    target.mBeatenUserEmoticon2 = Utils.findRequiredViewAsType(source, R.id.image_sad_emoticon_2, "field 'mBeatenUserEmoticon2'", ImageView.class);
    target.mBeatenUserAvatar2 = Utils.findRequiredViewAsType(source, R.id.image_beaten_player_2, "field 'mBeatenUserAvatar2'", ImageView.class);
    target.mBeatenUserText2 = Utils.findRequiredViewAsType(source, R.id.text_beaten_player_2, "field 'mBeatenUserText2'", TextView.class);
    target.mBeatenUserLayout3 = Utils.findRequiredViewAsType(source, R.id.layout_beaten_player_3, "field 'mBeatenUserLayout3'", FrameLayout.class);
    target.mBeatenUserEmoticon3 = Utils.findRequiredViewAsType(source, R.id.image_sad_emoticon_3, "field 'mBeatenUserEmoticon3'", ImageView.class);
    target.mBeatenUserAvatar3 = Utils.findRequiredViewAsType(source, R.id.image_beaten_player_3, "field 'mBeatenUserAvatar3'", ImageView.class);
    target.mBeatenUserText3 = Utils.findRequiredViewAsType(source, R.id.text_beaten_player_3, "field 'mBeatenUserText3'", TextView.class);
    target.mBeatenUserLayout4 = Utils.findRequiredViewAsType(source, R.id.layout_beaten_player_4, "field 'mBeatenUserLayout4'", FrameLayout.class);
    target.mBeatenUserEmoticon4 = Utils.findRequiredViewAsType(source, R.id.image_sad_emoticon_4, "field 'mBeatenUserEmoticon4'", ImageView.class);
    target.mBeatenUserAvatar4 = Utils.findRequiredViewAsType(source, R.id.image_beaten_player_4, "field 'mBeatenUserAvatar4'", ImageView.class);
    target.mBeatenUserText4 = Utils.findRequiredViewAsType(source, R.id.text_beaten_player_4, "field 'mBeatenUserText4'", TextView.class);
    target.mBeatenUserLayout5 = Utils.findRequiredViewAsType(source, R.id.layout_beaten_player_5, "field 'mBeatenUserLayout5'", FrameLayout.class);
    target.mBeatenUserEmoticon5 = Utils.findRequiredViewAsType(source, R.id.image_sad_emoticon_5, "field 'mBeatenUserEmoticon5'", ImageView.class);
    target.mBeatenUserAvatar5 = Utils.findRequiredViewAsType(source, R.id.image_beaten_player_5, "field 'mBeatenUserAvatar5'", ImageView.class);
    target.mBeatenUserText5 = Utils.findRequiredViewAsType(source, R.id.text_beaten_player_5, "field 'mBeatenUserText5'", TextView.class);
    // Slot 6 has no emoticon or avatar; the holder only ever puts the overflow count in it.
    target.mBeatenUserLayout6 = Utils.findRequiredViewAsType(source, R.id.layout_beaten_player_6, "field 'mBeatenUserLayout6'", FrameLayout.class);
    target.mBeatenUserText6 = Utils.findRequiredViewAsType(source, R.id.text_beaten_player_6, "field 'mBeatenUserText6'", TextView.class);
    // The strip's outer container, which the holder also uses as the click target for opening the
    // defeated-players list.
    target.mBeatenUserLayout = Utils.findRequiredViewAsType(source, R.id.layout_defeated_people, "field 'mBeatenUserLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CommentsAdapter.HeaderGameViewHolder target = this.target;
    // Throws on a repeat call, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageGame = null;
    target.mImagePlay = null;
    target.mLayoutPlay = null;
    target.mReplay = null;
    target.mLayoutForTextContent = null;
    target.mBeatenUserLayout1 = null;
    target.mBeatenUserEmoticon1 = null;
    target.mBeatenUserAvatar1 = null;
    target.mBeatenUserLayout2 = null;
    target.mBeatenUserEmoticon2 = null;
    target.mBeatenUserAvatar2 = null;
    target.mBeatenUserText2 = null;
    target.mBeatenUserLayout3 = null;
    target.mBeatenUserEmoticon3 = null;
    target.mBeatenUserAvatar3 = null;
    target.mBeatenUserText3 = null;
    target.mBeatenUserLayout4 = null;
    target.mBeatenUserEmoticon4 = null;
    target.mBeatenUserAvatar4 = null;
    target.mBeatenUserText4 = null;
    target.mBeatenUserLayout5 = null;
    target.mBeatenUserEmoticon5 = null;
    target.mBeatenUserAvatar5 = null;
    target.mBeatenUserText5 = null;
    target.mBeatenUserLayout6 = null;
    target.mBeatenUserText6 = null;
    target.mBeatenUserLayout = null;

    // The parent's fields are released last, after every game-specific field.
    super.unbind();
  }
}
