/*
 * Attaches the image_game view of a row to the imageGame field of an
 * IntroGamesEndlessAdapter.ViewHolder, and detaches it in unbind.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class IntroGamesEndlessAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IntroGamesEndlessAdapter.ViewHolder target;

  @UiThread
  public IntroGamesEndlessAdapter$ViewHolder_ViewBinding(IntroGamesEndlessAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageGame = Utils.findRequiredViewAsType(source, R.id.image_game, "field 'imageGame'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroGamesEndlessAdapter.ViewHolder target = this.target;
    // unbind may run only once per binding; the cleared target makes a repeat call throw instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageGame = null;
  }
}
