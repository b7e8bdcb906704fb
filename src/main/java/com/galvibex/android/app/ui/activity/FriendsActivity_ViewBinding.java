/*
 * Binds FriendsActivity's hidden Facebook login button from the inflated layout after the base
 * list bindings, and clears it again on unbind.
 */
package com.galvibex.android.app.ui.activity;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.SwipeListActivity_ViewBinding;

public class FriendsActivity_ViewBinding extends SwipeListActivity_ViewBinding {
  private FriendsActivity target;

  @UiThread
  public FriendsActivity_ViewBinding(FriendsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks this view or it is not a LoginButton.
    target.mButtonFacebookHidden = Utils.findRequiredViewAsType(source, R.id.btn_login_facebook_hidden, "field 'mButtonFacebookHidden'", LoginButton.class);
  }

  @Override
  public void unbind() {
    FriendsActivity target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonFacebookHidden = null;

    super.unbind();
  }
}
