/*
 * Assigns the twelve views of LevelProgressBottomSheet from the inflated layout, after the parent
 * binding has set its own fields, and nulls them again on unbind. Each view is looked up by id and
 * cast to the field's type, and updateViews relies on all of them being set.
 */
package com.galvibex.android.app.ui.fragment.sheet;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseBottomDialogFragment_ViewBinding;
import com.galvibex.android.app.view.BezelImageView;

import butterknife.internal.Utils;

public class LevelProgressBottomSheet_ViewBinding extends BaseBottomDialogFragment_ViewBinding {
  private LevelProgressBottomSheet target;

  @UiThread
  public LevelProgressBottomSheet_ViewBinding(LevelProgressBottomSheet target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must provide all twelve views with these types.
    target.mImageProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'mImageProfile'", BezelImageView.class);
    target.mImageBadgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'mImageBadgeLevel'", ImageView.class);
    target.mTextLevel = Utils.findRequiredViewAsType(source, R.id.text_level, "field 'mTextLevel'", TextView.class);
    target.mTextExp = Utils.findRequiredViewAsType(source, R.id.text_experience, "field 'mTextExp'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTextCongrats = Utils.findRequiredViewAsType(source, R.id.text_congrats, "field 'mTextCongrats'", TextView.class);
    target.mImageCover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'mImageCover'", BezelImageView.class);
    target.mTextUnlock = Utils.findRequiredViewAsType(source, R.id.text_unlock, "field 'mTextUnlock'", TextView.class);
    target.mLayoutCover = Utils.findRequiredViewAsType(source, R.id.layout_cover, "field 'mLayoutCover'", FrameLayout.class);
    target.mLayoutTrim = Utils.findRequiredViewAsType(source, R.id.layout_trim, "field 'mLayoutTrim'", FrameLayout.class);
    target.mTextUnlockTrim = Utils.findRequiredViewAsType(source, R.id.text_unlock_trim, "field 'mTextUnlockTrim'", TextView.class);
    target.mImageBadgeLevelTrim = Utils.findRequiredViewAsType(source, R.id.image_badge_level_trim, "field 'mImageBadgeLevelTrim'", BezelImageView.class);
  }

  @Override
  public void unbind() {
    LevelProgressBottomSheet target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to views of a layout that is being torn
    // down.
    target.mImageProfile = null;
    target.mImageBadgeLevel = null;
    target.mTextLevel = null;
    target.mTextExp = null;
    target.mProgressBar = null;
    target.mTextCongrats = null;
    target.mImageCover = null;
    target.mTextUnlock = null;
    target.mLayoutCover = null;
    target.mLayoutTrim = null;
    target.mTextUnlockTrim = null;
    target.mImageBadgeLevelTrim = null;

    // The parent binding is cleared after this class's own fields.
    super.unbind();
  }
}
