/*
 * Lists developers in a RecyclerActivity and lets the user follow or unfollow each one or open
 * their profile. onCreate only sets up the adapter. onResume fetches the list whenever a network
 * is available, so the list is requested again on every return to the screen. The follow toggle
 * sends one of two requests, chosen by the item's current follow flag. For either request, a
 * transport failure and a response that reports no success both hide the progress indicator and
 * show the same toast.
 */
package com.galvibex.android.app.ui.activity;

import android.os.Bundle;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.DevelopersAdapter;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.client.request.GetDevelopersRequest;
import com.galvibex.android.app.client.request.UnfollowDeveloperRequest;
import com.galvibex.android.app.client.request.FollowDeveloperRequest;
import com.galvibex.android.app.client.response.FollowDeveloperResponse;
import com.galvibex.android.app.client.response.GetDevelopersResponse;
import com.galvibex.android.app.client.response.UnfollowDeveloperResponse;
import com.galvibex.android.app.helper.listener.ActivityRequestListener;
import com.galvibex.android.app.helper.listener.ItemActionListener;
import com.galvibex.android.app.model.Developer;
import com.galvibex.android.app.ui.activity.base.RecyclerActivity;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.util.List;

public class DevelopersActivity extends RecyclerActivity {

    /**
     * Log tag passed to every Logger call in this class.
     */
    private static final String TAG = AppUtils.getTag(DevelopersActivity.class);

    /**
     * Created in setupAdapter during onCreate and filled by the success callback of
     * loadDevelopers.
     */
    private DevelopersAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records this activity's onCreate time for the Firebase Performance app start trace,
        // before super.
        AppStartTrace.setLauncherActivityOnCreateTime("com.galvibex.android.app.ui.activity.DevelopersActivity");
        super.onCreate(savedInstanceState);

        setupAdapter();
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_developers;
    }

    @Override
    public void onResume()
    {
        AppStartTrace.setLauncherActivityOnResumeTime("com.galvibex.android.app.ui.activity.DevelopersActivity");
        super.onResume();

        // Without a network no request is sent, and the list keeps whatever it showed before.
        if (AppUtils.isNetworkAvailable()) {
            loadDevelopers();
        }
    }

    private void setupAdapter()
    {

        // The listener receives the tapped Developer and its position, and the position is not
        // used by either handler.
        adapter = new DevelopersAdapter(this, new ItemActionListener<Developer>() {

            // Toggles the follow state of the developer
            @Override
            public void onFollowClick(Developer item, int pos) {

                // The request follows the flag as it stands at tap time: an item with isFollow()
                // false sends FollowDeveloperRequest(item.getId()), and one with true sends
                // UnfollowDeveloperRequest.
                if (!item.isFollow())
                {
                    followDeveloper(item.getId());
                }
                else
                {
                    unfollowDeveloper(item.getId());
                }
            }

            @Override
            public void onProfileClick(Developer item, int pos) {

                // Opens the profile of the developer by id only; the rest of the Developer object
                // is not passed on.
                AppUtils.openDeveloper(DevelopersActivity.this, item.getId());
            }
        });
        setRecyclerAdapter(adapter);
    }

    private void loadDevelopers() {

        // A failure shows the error state; a success shows either the empty state or the new
        // items.
        getSpiceManager().execute(new GetDevelopersRequest(), new ActivityRequestListener<GetDevelopersResponse>(this) {
            @Override
            public void onFailure(SpiceException e) {
                Logger.error(TAG, "Unable to obtain developers");
                showError();
            }

            @Override
            public void onSuccess(GetDevelopersResponse developersResponse) {
                super.onSuccess(developersResponse);

                Logger.debug(TAG, "Developers obtained successfully");

                List<Developer> items = developersResponse.getDevelopers();
                // With zero developers the adapter is not touched, so rows from an earlier resume
                // stay in it behind the empty state.
                if (items.size() == 0)
                {
                    showEmpty();
                }
                else
                {
                    // setItems hands the whole list to the adapter before the content state is
                    // shown.
                    adapter.setItems(items);
                    showContent();
                }
            }
        });
    }

    private void followDeveloper(int id)
    {
        // The result comes back through an ActivityRequestListener tied to this activity.
        getSpiceManager().execute(new FollowDeveloperRequest(id), new ActivityRequestListener<FollowDeveloperResponse>(this)
        {
            @Override
            public void onFailure(SpiceException e)
            {
                // The progress indicator is hidden on failure as well as on success, so it is
                // cleared whatever the outcome.
                hideProgress();
                Logger.error(TAG, "Unable to follow developer");
                Toaster.show(AppUtils.getString(R.string.msg_unable_follow_developer));
            }

            @Override
            public void onSuccess(FollowDeveloperResponse followDeveloperResponse)
            {
                super.onSuccess(followDeveloperResponse);
                hideProgress();

                // The server can answer without reporting success; that case gets the same log and
                // toast as a failed request.
                if (!followDeveloperResponse.isSuccessful())
                {
                    Logger.error(TAG, "Unable to follow developer");
                    Toaster.show(AppUtils.getString(R.string.msg_unable_follow_developer));
                }
                else {
                    // Success is only logged here.
                    Logger.debug(TAG, "Developer followed successfully");
                }
            }
        });
    }

    private void unfollowDeveloper(int id)
    {
        getSpiceManager().execute(new UnfollowDeveloperRequest(id), new ActivityRequestListener<UnfollowDeveloperResponse>(this)
        {
            @Override
            public void onFailure(SpiceException e)
            {
                // The progress indicator is hidden on this path as well as on success.
                hideProgress();
                Logger.error(TAG, "Unable to unfollow developer");
                Toaster.show(AppUtils.getString(R.string.msg_unable_unfollow_developer));
            }

            @Override
            public void onSuccess(UnfollowDeveloperResponse unfollowDeveloperResponse)
            {
                super.onSuccess(unfollowDeveloperResponse);
                hideProgress();

                // A response that reports no success is handled the same way as a failed request.
                if (!unfollowDeveloperResponse.isSuccessful())
                {
                    Logger.error(TAG, "Unable to unfollow developer");
                    Toaster.show(AppUtils.getString(R.string.msg_unable_unfollow_developer));
                }
                else {
                    Logger.debug(TAG, "Developer unfollowed successfully");
                }
            }
        });
    }

    @Override
    protected void onStart() {
        // Records the onStart time for the app start trace, before super.
        AppStartTrace.setLauncherActivityOnStartTime("com.galvibex.android.app.ui.activity.DevelopersActivity");
        super.onStart();
    }
}
