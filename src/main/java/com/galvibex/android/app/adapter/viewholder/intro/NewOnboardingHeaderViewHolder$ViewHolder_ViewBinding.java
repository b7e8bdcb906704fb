/*
 * Fills the view fields of a NewOnboardingHeaderViewHolder row holder from its inflated view and
 * clears them on unbind. The five panels and the two buttons are looked up as plain View; the
 * other fields are typed as TextView or RecyclerView.
 */
package com.galvibex.android.app.adapter.viewholder.intro;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class NewOnboardingHeaderViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private NewOnboardingHeaderViewHolder.ViewHolder holder;

  @UiThread
  public NewOnboardingHeaderViewHolder$ViewHolder_ViewBinding(NewOnboardingHeaderViewHolder.ViewHolder holder,
      View source) {
    this.holder = holder;

    // findRequiredView only checks that the id exists and does no type check, because the field is
    // declared as View. It throws, naming the field, if the id is missing.
    holder.headerNoFriends = Utils.findRequiredView(source, R.id.new_onboarding_header_no_friends, "field 'headerNoFriends'");
    // Typed lookups also throw when the view found is not a TextView or a RecyclerView.
    holder.textNoFriends = Utils.findRequiredViewAsType(source, R.id.title_no_friends, "field 'textNoFriends'", TextView.class);
    holder.headerConnectFB = Utils.findRequiredView(source, R.id.new_onboarding_header_connect_facebook, "field 'headerConnectFB'");
    holder.connectFbBtn = Utils.findRequiredView(source, R.id.btn_connect_fb, "field 'connectFbBtn'");
    holder.headerConnectContacts = Utils.findRequiredView(source, R.id.new_onboarding_header_connect_contacts, "field 'headerConnectContacts'");
    holder.connectContactsBtn = Utils.findRequiredView(source, R.id.btn_connect_contacts, "field 'connectContactsBtn'");
    holder.headerLookingForFriends = Utils.findRequiredView(source, R.id.new_onboarding_header_looking_for_friends, "field 'headerLookingForFriends'");
    holder.textLookingForFriends = Utils.findRequiredViewAsType(source, R.id.text_looking_for_friends, "field 'textLookingForFriends'", TextView.class);
    holder.headerFoundFriends = Utils.findRequiredView(source, R.id.new_onboarding_header_found_friends, "field 'headerFoundFriends'");
    holder.textFriendsCount = Utils.findRequiredViewAsType(source, R.id.title_we_found_friends, "field 'textFriendsCount'", TextView.class);
    holder.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOnboardingHeaderViewHolder.ViewHolder holder = this.holder;
    // Because holder is nulled before the fields are cleared, a second unbind reaches this check
    // and throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.headerNoFriends = null;
    holder.textNoFriends = null;
    holder.headerConnectFB = null;
    holder.connectFbBtn = null;
    holder.headerConnectContacts = null;
    holder.connectContactsBtn = null;
    holder.headerLookingForFriends = null;
    holder.textLookingForFriends = null;
    holder.headerFoundFriends = null;
    holder.textFriendsCount = null;
    holder.list = null;
  }
}
