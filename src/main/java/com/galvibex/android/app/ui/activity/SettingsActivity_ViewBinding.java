/*
 * Binds the settings screen's Facebook login button, back action bar, scroll view and content
 * layout on top of the list bindings from ListActivity_ViewBinding, which in turn binds the base
 * window views. All four lookups are required, so the settings layout must hold each id with a
 * matching type, unlike the optional list views bound by the parent. unbind clears these four
 * fields before passing up the chain.
 */
package com.galvibex.android.app.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.Utils;
import com.facebook.login.widget.LoginButton;
import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.ListActivity_ViewBinding;
import com.galvibex.android.app.view.BackActionBarView;

public class SettingsActivity_ViewBinding extends ListActivity_ViewBinding {
  private SettingsActivity settingsActivity;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    super(target, source);

    this.settingsActivity = target;

    target.mButtonLoginFacebook = Utils.findRequiredViewAsType(source, R.id.btn_login_facebook_hidden, "field 'mButtonLoginFacebook'", LoginButton.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", BackActionBarView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.settingsActivity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.settingsActivity = null;

    target.mButtonLoginFacebook = null;
    target.actionBar = null;
    target.nestedScrollView = null;
    target.contentLayout = null;

    // The parent's unbind clears the list views and then the base window views, so this one call
    // releases the whole chain.
    super.unbind();
  }
}
