/*
 * Connects a PublishGameBottomSheet to its inflated layout. The constructor lets the base binding
 * run first. It then looks up each required view by id inside source, checks its type, and stores
 * it in the matching field of the sheet. The share button also gets a click listener that forwards
 * to onShareClicked. unbind undoes all of this: it clears the held sheet, nulls every field it set
 * and detaches the share listener, and only then lets the base binding unbind. Construction is
 * marked for the UI thread, and unbind succeeds only once per binding.
 */
package com.galvibex.android.app.ui.fragment.sheet;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseBottomDialogFragment_ViewBinding;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.TypefaceEditText;

public class PublishGameBottomSheet_ViewBinding extends BaseBottomDialogFragment_ViewBinding {
  /**
   * The sheet being bound, set in the constructor and nulled by unbind; a null here is how a
   * repeated unbind is detected.
   */
  private PublishGameBottomSheet target;

  /**
   * The share button is held as a plain View so unbind can still remove its listener after
   * mShareButton on the sheet has been nulled.
   */
  private View shareButtonView;

  @UiThread
  public PublishGameBottomSheet_ViewBinding(PublishGameBottomSheet target, View source) {
    // The base binding runs first so the fields it owns are in place before this class fills in
    // its own.
    super(target, source);

    this.target = target;

    // Each findRequiredViewAsType call throws an IllegalStateException naming the quoted field if
    // the id is absent from source or the view is not of the given class. A layout change that
    // drops or retypes one of these views therefore fails at bind time rather than on first use.
    target.imageUserPublish = Utils.findRequiredViewAsType(source, R.id.image_profile_publish, "field 'imageUserPublish'", BezelImageView.class);
    target.mBadgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'mBadgeLevel'", ImageView.class);
    target.textAuthor = Utils.findRequiredViewAsType(source, R.id.text_author, "field 'textAuthor'", TextView.class);
    target.mInputComment = Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'mInputComment'", TypefaceEditText.class);
    target.mListTexts = Utils.findRequiredViewAsType(source, R.id.list_texts, "field 'mListTexts'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'mLoading'", ProgressBar.class);
    target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'mLayoutRoot'", LinearLayout.class);
    // Looked up untyped first because this one view is both stored in mShareButton and given a
    // listener; the description names both uses, so a missing view's error mentions each.
    shareButtonView = Utils.findRequiredView(source, R.id.btn_share, "field 'mShareButton' and method 'onShareClicked'");
    // castView fails in the same way if btn_share is not a TextView.
    target.mShareButton = Utils.castView(shareButtonView, R.id.btn_share, "field 'mShareButton'",
        TextView.class);
    ((View) shareButtonView).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener drops further clicks that arrive before the main thread
      // re-enables it, so a quick double tap triggers one onShareClicked, not two.
      @Override
      public void doClick(View view) {
        // Calls through the constructor parameter rather than this.target, so clearing the field
        // in unbind does not stop it; removing the listener in unbind is what disconnects the
        // click.
        target.onShareClicked();
      }});
    target.textBeatsUser = Utils.findRequiredViewAsType(source, R.id.text_beats_user, "field 'textBeatsUser'", TextView.class);
    target.textMoreValue = Utils.findRequiredViewAsType(source, R.id.text_more_value, "field 'textMoreValue'", TextView.class);
    target.textScore = Utils.findRequiredViewAsType(source, R.id.text_score, "field 'textScore'", TextView.class);
    target.textScorePlaceholder = Utils.findRequiredViewAsType(source, R.id.text_score_placeholder, "field 'textScorePlaceholder'", TextView.class);
    target.textHighScore = Utils.findRequiredViewAsType(source, R.id.text_highscore, "field 'textHighScore'", TextView.class);
    target.textBeatsTitle = Utils.findRequiredViewAsType(source, R.id.text_beats_title, "field 'textBeatsTitle'", TextView.class);
    target.textInTitle = Utils.findRequiredViewAsType(source, R.id.text_in, "field 'textInTitle'", TextView.class);
    target.textAndTitle = Utils.findRequiredViewAsType(source, R.id.text_and, "field 'textAndTitle'", TextView.class);
    target.textHighScoreTitle = Utils.findRequiredViewAsType(source, R.id.text_highscore_title, "field 'textHighScoreTitle'", TextView.class);
    // layoutPlay and replay are fetched without a type check, so any view class satisfies them.
    target.layoutPlay = Utils.findRequiredView(source, R.id.layout_play, "field 'layoutPlay'");
    target.imageGame = Utils.findRequiredViewAsType(source, R.id.image_game, "field 'imageGame'", BezelImageView.class);
    target.replay = Utils.findRequiredView(source, R.id.text_replay, "field 'replay'");
    target.textGameName = Utils.findRequiredViewAsType(source, R.id.text_game_name, "field 'textGameName'", TextView.class);
    // Slots 1 to 5 each bind a frame, an emoticon and an avatar; slot 6 binds a text view in place
    // of the emoticon.
    target.mBeatenUserLayout1 = Utils.findRequiredViewAsType(source, R.id.layout_beaten_player_1, "field 'mBeatenUserLayout1'", FrameLayout.class);
    target.mBeatenUserEmoticon1 = Utils.findRequiredViewAsType(source, R.id.image_sad_emoticon_1, "field 'mBeatenUserEmoticon1'", ImageView.class);
    target.mBeatenUserAvatar1 = Utils.findRequiredViewAsType(source, R.id.image_beaten_player_1, "field 'mBeatenUserAvatar1'", ImageView.class);
    target.mBeatenUserLayout2 = Utils.findRequiredViewAsType(source, R.id.layout_beaten_player_2, "field 'mBeatenUserLayout2'", FrameLayout.class);
    target.mBeatenUserEmoticon2 = Utils.findRequiredViewAsType(source, R.id.image_sad_emoticon_2, "field 'mBeatenUserEmoticon2'", ImageView.class);
    target.mBeatenUserAvatar2 = Utils.findRequiredViewAsType(source, R.id.image_beaten_player_2, "field 'mBeatenUserAvatar2'", ImageView.class);
    target.mBeatenUserLayout3 = Utils.findRequiredViewAsType(source, R.id.layout_beaten_player_3, "field 'mBeatenUserLayout3'", FrameLayout.class);
    target.mBeatenUserEmoticon3 = Utils.findRequiredViewAsType(source, R.id.image_sad_emoticon_3, "field 'mBeatenUserEmoticon3'", ImageView.class);
    target.mBeatenUserAvatar3 = Utils.findRequiredViewAsType(source, R.id.image_beaten_player_3, "field 'mBeatenUserAvatar3'", ImageView.class);
    target.mBeatenUserLayout4 = Utils.findRequiredViewAsType(source, R.id.layout_beaten_player_4, "field 'mBeatenUserLayout4'", FrameLayout.class);
    target.mBeatenUserEmoticon4 = Utils.findRequiredViewAsType(source, R.id.image_sad_emoticon_4, "field 'mBeatenUserEmoticon4'", ImageView.class);
    target.mBeatenUserAvatar4 = Utils.findRequiredViewAsType(source, R.id.image_beaten_player_4, "field 'mBeatenUserAvatar4'", ImageView.class);
    target.mBeatenUserLayout5 = Utils.findRequiredViewAsType(source, R.id.layout_beaten_player_5, "field 'mBeatenUserLayout5'", FrameLayout.class);
    target.mBeatenUserEmoticon5 = Utils.findRequiredViewAsType(source, R.id.image_sad_emoticon_5, "field 'mBeatenUserEmoticon5'", ImageView.class);
    target.mBeatenUserAvatar5 = Utils.findRequiredViewAsType(source, R.id.image_beaten_player_5, "field 'mBeatenUserAvatar5'", ImageView.class);
    target.mBeatenUserLayout6 = Utils.findRequiredViewAsType(source, R.id.layout_beaten_player_6, "field 'mBeatenUserLayout6'", FrameLayout.class);
    target.mBeatenUserAvatar6 = Utils.findRequiredViewAsType(source, R.id.image_beaten_player_6, "field 'mBeatenUserAvatar6'", ImageView.class);
    target.mBeatenUserText6 = Utils.findRequiredViewAsType(source, R.id.text_beaten_player_6, "field 'mBeatenUserText6'", TextView.class);
    target.mBeatenUserLayout = Utils.findRequiredViewAsType(source, R.id.layout_defeated_people, "field 'mBeatenUserLayout'", FrameLayout.class);
    target.mSwitchFacebook = Utils.findRequiredViewAsType(source, R.id.btn_switch_fb, "field 'mSwitchFacebook'", SwitchCompat.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be cleared before the sheet's fields are touched.
    PublishGameBottomSheet target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here so the sheet stops referencing its views
    // once the binding is released; a field added to the constructor needs a matching line here.
    target.imageUserPublish = null;
    target.mBadgeLevel = null;
    target.textAuthor = null;
    target.mInputComment = null;
    target.mListTexts = null;
    target.mLoading = null;
    target.mLayoutRoot = null;
    target.mShareButton = null;
    target.textBeatsUser = null;
    target.textMoreValue = null;
    target.textScore = null;
    target.textScorePlaceholder = null;
    target.textHighScore = null;
    target.textBeatsTitle = null;
    target.textInTitle = null;
    target.textAndTitle = null;
    target.textHighScoreTitle = null;
    target.layoutPlay = null;
    target.imageGame = null;
    target.replay = null;
    target.textGameName = null;
    target.mBeatenUserLayout1 = null;
    target.mBeatenUserEmoticon1 = null;
    target.mBeatenUserAvatar1 = null;
    target.mBeatenUserLayout2 = null;
    target.mBeatenUserEmoticon2 = null;
    target.mBeatenUserAvatar2 = null;
    target.mBeatenUserLayout3 = null;
    target.mBeatenUserEmoticon3 = null;
    target.mBeatenUserAvatar3 = null;
    target.mBeatenUserLayout4 = null;
    target.mBeatenUserEmoticon4 = null;
    target.mBeatenUserAvatar4 = null;
    target.mBeatenUserLayout5 = null;
    target.mBeatenUserEmoticon5 = null;
    target.mBeatenUserAvatar5 = null;
    target.mBeatenUserLayout6 = null;
    target.mBeatenUserAvatar6 = null;
    target.mBeatenUserText6 = null;
    target.mBeatenUserLayout = null;
    target.mSwitchFacebook = null;
    target.mScrollView = null;

    // Removing the listener stops a late tap on the button from calling onShareClicked on a sheet
    // whose view fields are already null.
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;

    // Base unbind comes last, the reverse of the constructor, where the base bound first.
    super.unbind();
  }
}
