/*
 * Binds the accomplishment row's child views to AccomplishmentView's fields and sends comment
 * clicks to onCommentClick, then undoes this on unbind. Each lookup is required and typed, so a
 * missing id or a view of another class makes construction fail. unbind may run only once; a
 * second call throws IllegalStateException because the target reference is already cleared.
 */
package com.galvibex.android.app.view;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public final class AccomplishmentView_ViewBinding implements Unbinder {
  private AccomplishmentView target;

  private View textCommentView;

  @UiThread
  public AccomplishmentView_ViewBinding(AccomplishmentView target) {
    // Uses the view itself as the search root, so the ids must be inside its own hierarchy.
    this(target, target);
  }

  @UiThread
  public AccomplishmentView_ViewBinding(final AccomplishmentView target, View source) {
    this.target = target;

    View view;
    target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'mLayoutRoot'", LinearLayout.class);
    target.mImageAccomplishment = Utils.findRequiredViewAsType(source, R.id.image_accomplishment, "field 'mImageAccomplishment'", BezelImageView.class);
    target.mImageCheck = Utils.findRequiredViewAsType(source, R.id.image_check, "field 'mImageCheck'", ImageView.class);
    target.mImageCrown = Utils.findRequiredViewAsType(source, R.id.image_crown, "field 'mImageCrown'", ImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mTextScore = Utils.findRequiredViewAsType(source, R.id.text_score, "field 'mTextScore'", TextView.class);
    // text_comment is looked up once and serves both as the mTextComment field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.text_comment, "field 'mTextComment' and method 'onCommentClick'");
    target.mTextComment = Utils.castView(view, R.id.text_comment, "field 'mTextComment'", TextView.class);
    // Stored so unbind can remove the click listener after the target's fields are cleared.
    textCommentView = view;
    // Debouncing listener, so rapid repeated taps do not all reach onCommentClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClick();
      }
    });
    target.mTextExpReward = Utils.findRequiredViewAsType(source, R.id.text_exp_reward, "field 'mTextExpReward'", TextView.class);
    target.mImageStar = Utils.findRequiredViewAsType(source, R.id.image_star, "field 'mImageStar'", ImageView.class);
  }

  @Override
  public void unbind() {
    AccomplishmentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutRoot = null;
    target.mImageAccomplishment = null;
    target.mImageCheck = null;
    target.mImageCrown = null;
    target.mTextTitle = null;
    target.mTextScore = null;
    target.mTextComment = null;
    target.mTextExpReward = null;
    target.mImageStar = null;

    textCommentView.setOnClickListener(null);
    textCommentView = null;
  }
}
