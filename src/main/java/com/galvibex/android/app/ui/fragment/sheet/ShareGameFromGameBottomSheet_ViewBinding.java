/*
 * Binds the nine views of ShareGameFromGameBottomSheet by id after the base binding, and wires the
 * close and share buttons to onCloseClick and onShareClicked through debounced listeners. Both
 * buttons are kept as fields so that unbind can remove their listeners. It does this after nulling
 * the view fields and the held sheet, and before unbinding the base. A missing or mistyped view
 * fails the constructor, and a second unbind throws.
 */
package com.galvibex.android.app.ui.fragment.sheet;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseBottomDialogFragment_ViewBinding;

public class ShareGameFromGameBottomSheet_ViewBinding extends BaseBottomDialogFragment_ViewBinding {
  private ShareGameFromGameBottomSheet target;

  private View closeButtonView;

  private View shareButtonView;

  /**
   * The listeners below call the final target parameter, not the field that unbind clears.
   */
  @UiThread
  public ShareGameFromGameBottomSheet_ViewBinding(final ShareGameFromGameBottomSheet target,
      View source) {
    super(target, source);

    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'mAvatar'", ImageView.class);
    target.mBadge = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'mBadge'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mName'", TextView.class);
    target.mSharingText = Utils.findRequiredViewAsType(source, R.id.text_sharing_text, "field 'mSharingText'", EditText.class);
    target.mGameName = Utils.findRequiredViewAsType(source, R.id.text_game_name, "field 'mGameName'", TextView.class);
    target.mGameImage = Utils.findRequiredViewAsType(source, R.id.image_game, "field 'mGameImage'", ImageView.class);
    target.mImageToShare = Utils.findRequiredViewAsType(source, R.id.image_to_share, "field 'mImageToShare'", ImageView.class);
    target.mShareProgress = Utils.findRequiredViewAsType(source, R.id.progress_share, "field 'mShareProgress'", ProgressBar.class);
    target.mShareText = Utils.findRequiredViewAsType(source, R.id.text_share, "field 'mShareText'", TextView.class);
    // The buttons are bound for clicks only; the sheet has no field for them, so each description
    // names just the method.
    closeButtonView = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseClick'");
    ((View) closeButtonView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCloseClick();
      }});
    shareButtonView = Utils.findRequiredView(source, R.id.btn_share, "method 'onShareClicked'");
    ((View) shareButtonView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onShareClicked();
      }});
  }

  @Override
  public void unbind() {
    ShareGameFromGameBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mBadge = null;
    target.mName = null;
    target.mSharingText = null;
    target.mGameName = null;
    target.mGameImage = null;
    target.mImageToShare = null;
    target.mShareProgress = null;
    target.mShareText = null;

    // Removing the listeners stops taps after unbind from reaching onCloseClick or onShareClicked,
    // which would touch view fields that are now null.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;

    super.unbind();
  }
}
