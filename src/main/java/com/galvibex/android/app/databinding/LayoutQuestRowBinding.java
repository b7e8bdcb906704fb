/*
 * Keeps the views of a quest row as fields: a CardView, images, texts, a ButtonView and a
 * FrameLayout. Code that inflates layout_quest_row through inflate can then reach each widget by
 * field instead of by lookup. The constructor stores each view once, and a protected nullable view
 * variable is the only field that can change later.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.button.ButtonView;

/**
 * Binding for one quest row of the missions sheet (layout_quest_row): the card with the quest's
 * image, game name, quest name, reward icon and text, the play button and the deadline frame.
 */
public abstract class LayoutQuestRowBinding extends ViewDataBinding {

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ButtonView playBtn;

  @NonNull
  public final ImageView questIcon;

  @NonNull
  public final TextView questName;

  @NonNull
  public final TextView questResult;

  @NonNull
  public final FrameLayout deadline;

  /**
   * Stays null until assigned; nothing in this class assigns it.
   */
  @Nullable
  protected View boundView;

  protected LayoutQuestRowBinding(DataBindingComponent _bindingComponent, View _root, CardView card,
      TextView gameName, ImageView image, ButtonView playBtn, ImageView questIcon, TextView questName,
      TextView questResult, FrameLayout deadline) {
    // No observable fields are tracked here, so the count passed to the base is zero.
    super((Object) _bindingComponent, _root, 0);
    this.card = card;
    this.gameName = gameName;
    this.image = image;
    this.playBtn = playBtn;
    this.questIcon = questIcon;
    this.questName = questName;
    this.questResult = questResult;
    this.deadline = deadline;
  }

  /**
   * Inflates with a null binding component. attachToRoot decides whether the row is added to root
   * or only takes its layout parameters from it.
   */
  @NonNull
  public static LayoutQuestRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutQuestRowBinding>inflateInternal(inflater, R.layout.layout_quest_row, root, attachToRoot, null);
  }
}
