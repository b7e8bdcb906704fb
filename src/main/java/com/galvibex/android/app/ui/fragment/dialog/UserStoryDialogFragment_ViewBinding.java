/*
 * Binds the story dialog's views to the fragment's fields and clears them again. The constructor
 * first lets the base publish binding fill the inherited fields, then looks up each view here by
 * id in the source hierarchy and assigns it. unbind reverses the order: it clears this class's
 * fields, then calls the base unbind. The stored target also serves as a bound flag, so unbind can
 * run only once per construction.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BasePublishFragment_ViewBinding;
import com.galvibex.android.app.view.BezelImageView;

import butterknife.internal.Utils;

public class UserStoryDialogFragment_ViewBinding extends BasePublishFragment_ViewBinding {
  private UserStoryDialogFragment target;

  @UiThread
  public UserStoryDialogFragment_ViewBinding(UserStoryDialogFragment target, View source) {
    super(target, source);

    // Kept so unbind reaches the same fragment; setting it back to null marks the binding as
    // cleared.
    this.target = target;

    // Each lookup searches the source by id and casts to the given class. A missing id or a view
    // of another type throws an exception whose message names the field, so the layout and the
    // field types must stay in step.
    target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'mLayoutRoot'", RelativeLayout.class);
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
    target.textGameName = Utils.findRequiredViewAsType(source, R.id.text_game_name, "field 'textGameName'", TextView.class);
    // The image_profile view must be a BezelImageView or a subclass of it, or the cast fails.
    target.imageUser = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageUser'", BezelImageView.class);
    target.textAuthor = Utils.findRequiredViewAsType(source, R.id.text_author, "field 'textAuthor'", TextView.class);
    target.textHighScoreTitle = Utils.findRequiredViewAsType(source, R.id.text_highscore_title, "field 'textHighScoreTitle'", TextView.class);
    target.textBeatsTitle = Utils.findRequiredViewAsType(source, R.id.text_beats_title, "field 'textBeatsTitle'", TextView.class);
    target.textBeatsUser = Utils.findRequiredViewAsType(source, R.id.text_beats_user, "field 'textBeatsUser'", TextView.class);
    target.textAndTitle = Utils.findRequiredViewAsType(source, R.id.text_and, "field 'textAndTitle'", TextView.class);
    target.textMoreValue = Utils.findRequiredViewAsType(source, R.id.text_more_value, "field 'textMoreValue'", TextView.class);
    target.textInTitle = Utils.findRequiredViewAsType(source, R.id.text_in, "field 'textInTitle'", TextView.class);
    target.textHighScore = Utils.findRequiredViewAsType(source, R.id.text_highscore, "field 'textHighScore'", TextView.class);
    target.textBeat = Utils.findRequiredViewAsType(source, R.id.text_beat, "field 'textBeat'", TextView.class);
    target.textExperience = Utils.findRequiredViewAsType(source, R.id.text_experience, "field 'textExperience'", TextView.class);
    target.mHiddenInput = Utils.findRequiredViewAsType(source, R.id.text_hidden_input, "field 'mHiddenInput'", EditText.class);
    target.mInputComment = Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'mInputComment'", EditText.class);
    // The layout must declare a SwitchCompat at btn_switch_fb; any other switch class fails the
    // type check.
    target.mSwitchFacebook = Utils.findRequiredViewAsType(source, R.id.btn_switch_fb, "field 'mSwitchFacebook'", SwitchCompat.class);
    // btn_done is bound as an ImageView and btn_done_keyboard as a TextView, so the layout cannot
    // swap these two controls' types.
    target.mButtonDone = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'mButtonDone'", ImageView.class);
    target.mButtonDoneKeyboard = Utils.findRequiredViewAsType(source, R.id.btn_done_keyboard, "field 'mButtonDoneKeyboard'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading target and then nulling it makes a second unbind throw instead of quietly clearing
    // nothing.
    UserStoryDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;



    // Dropping every view reference means the fragment no longer holds the old view hierarchy once
    // this returns.
    target.mLayoutRoot = null;
    target.mLayoutTop = null;
    target.mRecyclerView = null;
    target.mLoading = null;
    target.textGameName = null;
    target.imageUser = null;
    target.textAuthor = null;
    target.textHighScoreTitle = null;
    target.textBeatsTitle = null;
    target.textBeatsUser = null;
    target.textAndTitle = null;
    target.textMoreValue = null;
    target.textInTitle = null;
    target.textHighScore = null;
    target.textBeat = null;
    target.textExperience = null;
    target.mHiddenInput = null;
    target.mInputComment = null;
    target.mSwitchFacebook = null;
    target.mButtonDone = null;
    target.mButtonDoneKeyboard = null;

    // The base fields are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
