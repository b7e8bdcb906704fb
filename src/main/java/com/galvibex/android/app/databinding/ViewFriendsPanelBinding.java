/*
 * Abstract binding for the friends panel, keeping a title TextView and a friendsList RecyclerView
 * in final fields. The constructor takes the title before the list, the reverse of the order the
 * fields are declared in. The static inflate builds the binding by inflating
 * R.layout.view_friends_panel.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewFriendsPanelBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView friendsList;

  @NonNull
  public final TextView title;

  public ViewFriendsPanelBinding(DataBindingComponent _bindingComponent, View _root,
      TextView title, RecyclerView friendsList) {
    // Passes 0 observable fields, so the base never listens for data changes.
    super((Object) _bindingComponent, _root, 0);
    this.title = title;
    this.friendsList = friendsList;
  }

  @NonNull
  public static ViewFriendsPanelBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // No binding component is passed; attachToRoot decides whether the view is added to root or
    // only uses its layout parameters.
    return ViewDataBinding.<ViewFriendsPanelBinding>inflateInternal(inflater, com.galvibex.android.app.R.layout.view_friends_panel, root, attachToRoot, null);
  }
}
