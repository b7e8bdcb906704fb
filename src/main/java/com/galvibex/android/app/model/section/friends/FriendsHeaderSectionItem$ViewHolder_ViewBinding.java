/*
 * Binds the nine view fields of the friends header holder to views looked up by id in an inflated
 * root, and clears them again on unbind. The constructor must run on the UI thread with a root
 * that holds every id. Each lookup is required and fails if a view is missing or has the wrong
 * type. After unbind the binding holds no target, so calling unbind a second time throws.
 */
package com.galvibex.android.app.model.section.friends;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class FriendsHeaderSectionItem$ViewHolder_ViewBinding implements Unbinder {
  private FriendsHeaderSectionItem.ViewHolder target;

  @UiThread
  public FriendsHeaderSectionItem$ViewHolder_ViewBinding(FriendsHeaderSectionItem.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears in the exception raised when the id is absent or the view
    // found has another class.
    target.layoutContacts = Utils.findRequiredViewAsType(source, R.id.layout_contacts, "field 'layoutContacts'", LinearLayout.class);
    target.layoutFacebook = Utils.findRequiredViewAsType(source, R.id.layout_facebook, "field 'layoutFacebook'", LinearLayout.class);
    target.layoutInvite = Utils.findRequiredViewAsType(source, R.id.layout_invite_friends, "field 'layoutInvite'", LinearLayout.class);
    target.contactNotification = Utils.findRequiredView(source, R.id.view_contacts_notification, "field 'contactNotification'");
    target.facebookNotification = Utils.findRequiredView(source, R.id.view_facebook_notification, "field 'facebookNotification'");
    target.btnConnectContacts = Utils.findRequiredViewAsType(source, R.id.btn_connect_contacts, "field 'btnConnectContacts'", TextView.class);
    target.btnConnectFB = Utils.findRequiredViewAsType(source, R.id.btn_connect_facebook, "field 'btnConnectFB'", TextView.class);
    target.arrowContacts = Utils.findRequiredViewAsType(source, R.id.btn_arrow_contacts, "field 'arrowContacts'", ImageView.class);
    target.arrowFB = Utils.findRequiredViewAsType(source, R.id.btn_arrow_facebook, "field 'arrowFB'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsHeaderSectionItem.ViewHolder target = this.target;
    // Reading and clearing target first makes unbind one-shot. Nulling the fields afterwards lets
    // the holder drop its references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContacts = null;
    target.layoutFacebook = null;
    target.layoutInvite = null;
    target.contactNotification = null;
    target.facebookNotification = null;
    target.btnConnectContacts = null;
    target.btnConnectFB = null;
    target.arrowContacts = null;
    target.arrowFB = null;
  }
}
