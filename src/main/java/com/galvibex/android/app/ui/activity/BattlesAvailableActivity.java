/*
 * Shows a grid of battles fetched with the "invited_around" request, placed by the device's
 * latitude and longitude when location may be read. onCreate builds the adapter and click handlers
 * in setupViews and then, if a network is available, calls loadAvailableBattles. That request's
 * callbacks switch the GridViewActivity base between its error, empty and content states. The
 * retry handler reads the coordinates again and calls the same loader. The create-battle button
 * sends anonymous users to a dialog instead of the creation screen.
 */
package com.galvibex.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.AvailableBattlesAdapter;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.client.request.BattlesAroundRequest;
import com.galvibex.android.app.client.response.GetBattlesResponse;
import com.galvibex.android.app.helper.listener.ActivityRequestListener;
import com.galvibex.android.app.helper.listener.BattleListener;
import com.galvibex.android.app.model.Battle;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.base.GridViewActivity;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.util.List;

public class BattlesAvailableActivity extends GridViewActivity {

    /**
     * Log tag passed to every Logger call in this class.
     */
    private static final String TAG = AppUtils.getTag(BattlesAvailableActivity.class);

    /**
     * Filled by BattlesAvailableActivity_ViewBinding from layout_create_battle and set back to
     * null by its unbind.
     */
    @BindView(R.id.layout_create_battle)
    FrameLayout mLayoutCreateBattle;

    /**
     * Created in setupViews and filled only by the success callback of loadAvailableBattles.
     */
    private AvailableBattlesAdapter adapter;

    /**
     * Opens this screen from any Context with no extras, because all of its data comes from the
     * server request.
     */
    public static void start(Context context) {

        Intent i = new Intent(context, BattlesAvailableActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records this activity's onCreate time for the Firebase Performance app start trace; it
        // runs before super so the timestamp comes before the base class setup.
        com.google.firebase.perf.metrics.AppStartTrace.setLauncherActivityOnCreateTime("com.galvibex.android.app.ui.activity.BattlesAvailableActivity");
        super.onCreate(savedInstanceState);

        setActionBarLayout(R.layout.ab_custom_view_black);
        setActionBarColor(AppUtils.getColor(R.color.grey_dark));

        // setupViews must run before loadAvailableBattles, so the adapter is non-null by the time
        // onSuccess calls replaceItems.
        setupViews();

        // Without a network no request is sent from here; only the retry listener loads later.
        if (AppUtils.isNetworkAvailable()) {
            // Location is only sent when the fine location permission is granted
            double lat = 0;
            // If the permission is missing, both values stay 0 and the request is sent with
            // coordinates 0, 0.
            double lng = 0;
            if (AppController.hasPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                lat = AppUtils.getLatitude();
                lng = AppUtils.getLongitude();
            }
            loadAvailableBattles(lat, lng);
        }
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_battles_grid;
    }

    private void setupViews() {

        // A tap on a grid item opens the details screen for that Battle.
        adapter = new AvailableBattlesAdapter(this, new BattleListener<Battle>() {
            @Override
            public void onItemClick(Battle battle) {

                BattleDetailsActivity.openBattle(BattlesAvailableActivity.this, battle);
            }
        });

        setGridAdapter(adapter);

        mLayoutCreateBattle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check comes first, so a missing user goes to the else branch and
                // reaches battle creation just like a registered user.
                if (Profile.getLoggedInUser() != null && Profile.getLoggedInUser().isAnonymous()) {
                    AppUtils.showAnonymousUserDialog(BattlesAvailableActivity.this);
                } else {
                    AppUtils.openBattleCreate(BattlesAvailableActivity.this);
                }
            }
        });

        // Coordinates are read at click time, so a permission granted since the first load is used
        // here; unlike onCreate, this path does not check for a network.
        setErrorReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                double lat = 0;
                double lng = 0;
                if (AppController.hasPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                    lat = AppUtils.getLatitude();
                    lng = AppUtils.getLongitude();
                }
                loadAvailableBattles(lat, lng);
            }
        });
    }

    /**
     * Runs the request on the base class's SpiceManager, and the result comes back through an
     * ActivityRequestListener tied to this activity. A failure shows the error state, an empty
     * list shows the empty state, and any other list replaces the grid items.
     */
    private void loadAvailableBattles(double lat, double lng) {

        BattlesAroundRequest request = new BattlesAroundRequest("invited_around", lat, lng);
        getSpiceManager().execute(request, new ActivityRequestListener<GetBattlesResponse>(this) {

            @Override
            public void onFailure(SpiceException spiceException) {

                Logger.error(TAG, "Unable to obtain available battles");
                showError();
            }

            @Override
            public void onSuccess(GetBattlesResponse response) {
                // The base listener's onSuccess runs before this screen changes its own state.
                super.onSuccess(response);

                Logger.debug(TAG, "Available battles obtained successfully");

                List<Battle> battles = response.getBattles();
                // With zero battles the adapter is not touched, so items from an earlier
                // successful load stay in it while the empty state is shown.
                if (battles.size() == 0) {
                    showEmpty();
                } else {
                    adapter.replaceItems(battles);
                    showContent();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Records the onResume time for the app start trace, before super.
        com.google.firebase.perf.metrics.AppStartTrace.setLauncherActivityOnResumeTime("com.galvibex.android.app.ui.activity.BattlesAvailableActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        // Records the onStart time for the app start trace, before super.
        com.google.firebase.perf.metrics.AppStartTrace.setLauncherActivityOnStartTime("com.galvibex.android.app.ui.activity.BattlesAvailableActivity");
        super.onStart();
    }
}
