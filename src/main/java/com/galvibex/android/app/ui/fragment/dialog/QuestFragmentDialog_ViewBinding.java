/*
 * Binds the quest dialog's five views (progress image, time text, confirm, close and completed)
 * into the fragment's fields, and nulls them in unbind.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.QuestView;

public class QuestFragmentDialog_ViewBinding implements Unbinder {
  private QuestFragmentDialog target;

  @UiThread
  public QuestFragmentDialog_ViewBinding(QuestFragmentDialog target, View source) {
    this.target = target;

    // Each lookup is typed, so a layout whose quest_image is not a QuestView fails here rather
    // than in setupViews.
    target.mQuestProgressImage = Utils.findRequiredViewAsType(source, R.id.quest_image, "field 'mQuestProgressImage'", QuestView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mBtnClose'", ImageButton.class);
    target.mBtnCompleted = Utils.findRequiredViewAsType(source, R.id.btn_completed, "field 'mBtnCompleted'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestFragmentDialog target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestProgressImage = null;
    // Once mTime and mBtnConfirm are nulled, the dialog's timer callbacks rely on their null
    // checks to skip these views.
    target.mTime = null;
    target.mBtnConfirm = null;
    target.mBtnClose = null;
    target.mBtnCompleted = null;
  }
}
