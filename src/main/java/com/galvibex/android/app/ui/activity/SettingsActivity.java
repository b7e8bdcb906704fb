/*
 * Builds the settings rows once per creation, in a fixed order, and registers itself both as the
 * adapter's click listener and as each row's own listener. Edit, sound and rating act through
 * those row callbacks. Only the log out and delete rows reach onItemClick, and both share
 * endSession, differing only in the request they send.
 */
package com.galvibex.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.facebook.login.widget.LoginButton;
import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionAdapter;
import com.galvibex.android.app.client.ApiManager;
import com.galvibex.android.app.client.rpc.response.BaseJsonRpcResponse;
import com.galvibex.android.app.helper.listener.ItemClickListener;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.section.SectionItem;
import com.galvibex.android.app.model.section.settings.DeleteAccountItem;
import com.galvibex.android.app.model.section.settings.EditProfileItem;
import com.galvibex.android.app.model.section.settings.LogoutItem;
import com.galvibex.android.app.model.section.settings.RatingGameeItem;
import com.galvibex.android.app.model.section.settings.SoundItem;
import com.galvibex.android.app.persistence.event.LogoutEvent;
import com.galvibex.android.app.ui.activity.base.ListActivity;
import com.galvibex.android.app.utility.MessageUtils;
import com.galvibex.android.app.utility.PrefsUtils;
import com.galvibex.android.app.utility.Utility;
import com.galvibex.android.app.view.BackActionBarView;
import com.galvibex.android.feature.profile.client.DeleteAccountRequest;
import com.galvibex.android.feature.profile.client.LogoutRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The older settings screen: a list of the settings rows (edit profile, sounds, rating, log out,
 * delete account). Log out and delete account end the session on the server first; once it agrees,
 * the stored session is cleared and the app starts again from the splash screen.
 */
public class SettingsActivity extends ListActivity implements ItemClickListener<SectionItem>,
        EditProfileItem.OnEditListener, SoundItem.OnStatusChangedListener, RatingGameeItem.OnRateClickListener {

    LoginButton mButtonLoginFacebook;
    BackActionBarView actionBar;
    NestedScrollView nestedScrollView;
    CoordinatorLayout contentLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        // Starting an activity from a context that is not an activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        actionBar.setData(this, nestedScrollView, null);
        actionBar.setTitle(getString(R.string.title_settings));

        List<SectionItem> items = new ArrayList<>();
        items.add(new EditProfileItem(this, Profile.getLoggedInUser(), this));
        // The sound row starts from the stored flag, true when it was never set; onStatusChanged
        // writes the same key, so the two key strings must stay equal.
        items.add(new SoundItem(PrefsUtils.getBoolean("pref_sounds_enabled", true), this));
        items.add(new RatingGameeItem(this));
        items.add(new LogoutItem());
        items.add(new DeleteAccountItem());
        setAdapter(new SectionAdapter(this, items, this));
        showList();
    }

    @Override
    public void onItemClick(SectionItem item, int position) {
        // Rows other than these two do nothing here, because the edit, sound and rating rows act
        // through their own listeners instead.
        if (item instanceof LogoutItem) {
            endSession(getApiService().logout(new LogoutRequest()));
        } else if (item instanceof DeleteAccountItem) {
            endSession(getApiService().deleteAccount(new DeleteAccountRequest()));
        }
    }

    private void endSession(io.reactivex.Observable<BaseJsonRpcResponse> call) {
        // The loading state set here is undone by showList in both failure paths, so the user can
        // try again; on success the list is not shown again before logout runs.
        showLoading();
        ApiManager.makeApiCall(call, new ApiManager.SimpleCallback<BaseJsonRpcResponse>() {
            @Override
            public void onNext(BaseJsonRpcResponse response) {
                // A reply can reach onNext still carrying an error object, so it is handled like a
                // failed call: the same network message is shown and nothing is cleared locally.
                if (response.hasError()) {
                    showList();
                    MessageUtils.showMessage(Utility.getString(R.string.msg_network_error));
                    return;
                }
                // Only a reply without an error gets here, so the local session ends only after
                // the server call went through.
                logout(new LogoutEvent());
            }

            @Override
            public void onError(Throwable throwable) {
                showList();
                MessageUtils.showMessage(Utility.getString(R.string.msg_network_error));
            }
        });
    }

    @Override
    public void onEditClicked() {
        ProfileEditActivity.Companion.start(this);
    }

    @Override
    public void onStatusChanged(boolean newStatus) {
        // The same key and default the sound row was built from in onCreate, so the row shows the
        // saved choice when the screen is opened again.
        PrefsUtils.setBoolean("pref_sounds_enabled", newStatus);
    }

    @Override
    public void onRateClick() {
        Utility.openAppInStore(this);
    }
}
