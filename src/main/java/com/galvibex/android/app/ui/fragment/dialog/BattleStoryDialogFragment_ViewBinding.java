/*
 * Binds every annotated view field of BattleStoryDialogFragment to the view with the matching id
 * under a root view, and clears those fields again on unbind. The constructor lets the base
 * binding handle its own fields first, then looks up each view and casts it to the field's
 * declared type. unbind nulls this class's fields before the base class clears its own, so binding
 * and clearing run in opposite orders. The fragment relies on this binding being in place when its
 * setup code runs after super.onCreateView.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BasePublishFragment_ViewBinding;
import com.galvibex.android.app.view.BezelImageView;

public class BattleStoryDialogFragment_ViewBinding extends BasePublishFragment_ViewBinding {
  private BattleStoryDialogFragment boundTarget;

  @UiThread
  public BattleStoryDialogFragment_ViewBinding(BattleStoryDialogFragment target, View source) {
    // The base binding runs first, so the base fragment's views are bound before these.
    super(target, source);

    // Kept so unbind knows which fragment to clear and can detect a repeated call.
    boundTarget = target;
    // Each lookup throws an exception naming the field when the id is absent or the view has a
    // different type, so a layout that drops or retypes any of these ids stops the dialog from
    // being created.
    target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'mLayoutRoot'", RelativeLayout.class);
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
    target.imageUser = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageUser'", BezelImageView.class);
    target.textAuthor = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textAuthor'", TextView.class);
    target.textMoreValue = Utils.findRequiredViewAsType(source, R.id.text_more_value, "field 'textMoreValue'", TextView.class);
    target.textBattleName = Utils.findRequiredViewAsType(source, R.id.text_battle_name, "field 'textBattleName'", TextView.class);
    target.textBeat = Utils.findRequiredViewAsType(source, R.id.text_beat, "field 'textBeat'", TextView.class);
    target.textBattleRank = Utils.findRequiredViewAsType(source, R.id.text_battle_rank, "field 'textBattleRank'", TextView.class);
    target.textBattleHamsters = Utils.findRequiredViewAsType(source, R.id.text_battle_hamsters, "field 'textBattleHamsters'", TextView.class);
    target.textPlaces = Utils.findRequiredViewAsType(source, R.id.text_places, "field 'textPlaces'", TextView.class);
    target.textTop = Utils.findRequiredViewAsType(source, R.id.text_top, "field 'textTop'", TextView.class);
    target.mHiddenInput = Utils.findRequiredViewAsType(source, R.id.text_hidden_input, "field 'mHiddenInput'", EditText.class);
    target.mInputComment = Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'mInputComment'", EditText.class);
    target.mSwitchFacebook = Utils.findRequiredViewAsType(source, R.id.btn_switch_fb, "field 'mSwitchFacebook'", SwitchCompat.class);
    target.mSwitchTwitter = Utils.findRequiredViewAsType(source, R.id.btn_switch_tw, "field 'mSwitchTwitter'", SwitchCompat.class);
    target.mButtonDone = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'mButtonDone'", ImageButton.class);
    target.mButtonDoneKeyboard = Utils.findRequiredViewAsType(source, R.id.btn_done_keyboard, "field 'mButtonDoneKeyboard'", TextView.class);
  }

  @Override
  public void unbind() {
    BattleStoryDialogFragment target = boundTarget;
    // A second call finds boundTarget already null and throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundTarget = null;

    // Nulling the fields releases the views. Fragment code that can run later, such as
    // animateDoneButton, checks for null because of this.
    target.mLayoutRoot = null;
    target.mLayoutTop = null;
    target.mRecyclerView = null;
    target.mLoading = null;
    target.imageUser = null;
    target.textAuthor = null;
    target.textMoreValue = null;
    target.textBattleName = null;
    target.textBeat = null;
    target.textBattleRank = null;
    target.textBattleHamsters = null;
    target.textPlaces = null;
    target.textTop = null;
    target.mHiddenInput = null;
    target.mInputComment = null;
    target.mSwitchFacebook = null;
    target.mSwitchTwitter = null;
    target.mButtonDone = null;
    target.mButtonDoneKeyboard = null;

    // Base fields are cleared last, the reverse of the binding order.
    super.unbind();
  }
}
