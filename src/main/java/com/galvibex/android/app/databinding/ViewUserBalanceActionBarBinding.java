package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.BezelImageView;

/**
 * Binding for the balance action bar: an avatar, numbered icon/text/frame groups and an info row.
 */
public abstract class ViewUserBalanceActionBarBinding extends ViewDataBinding {

  public static final int noFlags = 0;

  @NonNull
  public final BezelImageView avatarImage;

  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final FrameLayout firstIconFrame;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final FrameLayout secondIconFrame;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final FrameLayout fourthFrame;

  @NonNull
  public final FrameLayout fifthFrame;

  @NonNull
  public final ImageView fifthIcon;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final FrameLayout sixthFrame;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final LinearLayout infoRow;

  @NonNull
  public final ImageView seventhIcon;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final FrameLayout seventhFrame;

  /**
   * Arguments are assigned in field declaration order. Groups are uneven: third lists text before
   * icon, fourth has no text, sixth has no icon, and infoRow sits between sixth and seventh. With
   * seven FrameLayouts, six ImageViews and six TextViews, a misplaced argument of the same type
   * compiles but binds the wrong view.
   */
  public ViewUserBalanceActionBarBinding(DataBindingComponent _bindingComponent, View _root,
      BezelImageView avatarImage,
      FrameLayout avatarFrame, ImageView firstIcon, FrameLayout firstIconFrame,
      TextView firstText, ImageView secondIcon, FrameLayout secondIconFrame, TextView secondText,
      TextView thirdText, ImageView thirdIcon, ImageView fourthIcon, FrameLayout fourthFrame,
      FrameLayout fifthFrame, ImageView fifthIcon, TextView fifthText, FrameLayout sixthFrame,
      TextView sixthText, LinearLayout infoRow, ImageView seventhIcon, TextView seventhText,
      FrameLayout seventhFrame) {
    // 0 local fields, so no data objects are observed.
    super((Object) _bindingComponent, _root, 0);
    this.avatarImage = avatarImage;
    this.avatarFrame = avatarFrame;
    this.firstIcon = firstIcon;
    this.firstIconFrame = firstIconFrame;
    this.firstText = firstText;
    this.secondIcon = secondIcon;
    this.secondIconFrame = secondIconFrame;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fourthFrame = fourthFrame;
    this.fifthFrame = fifthFrame;
    this.fifthIcon = fifthIcon;
    this.fifthText = fifthText;
    this.sixthFrame = sixthFrame;
    this.sixthText = sixthText;
    this.infoRow = infoRow;
    this.seventhIcon = seventhIcon;
    this.seventhText = seventhText;
    this.seventhFrame = seventhFrame;
  }
}
