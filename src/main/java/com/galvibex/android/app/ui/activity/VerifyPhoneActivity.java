/*
 * Lets a user verify a phone number through Facebook Account Kit before onboarding, or skip that
 * step. openAccountKit asks Account Kit for a phone token under request code 24027, and
 * onActivityResult reads the result. When a token comes back, it is sent through
 * connectAccountKitAccount with connectObserver, which stores the returned user as the logged-in
 * profile. Back, skip and a successful connect all open onboarding and finish. The type extra
 * picks the flow: type 0 records analytics with parentType and opens the new onboarding, and any
 * other type opens the older one without analytics.
 */
package com.galvibex.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.galvibex.android.app.R;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.core.network.rpc.response.LoginRpcResponse;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.base.BaseActivity2;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Toaster;

import io.reactivex.disposables.Disposable;
import timber.log.Timber;

public class VerifyPhoneActivity extends BaseActivity2 {

    /**
     * 0 when the extra is absent; parentType stays null when the first start overload is used.
     */
    private int type;
    private String parentType;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, VerifyPhoneActivity.class);
        intent.putExtra("extra_type", type);
        context.startActivity(intent);
    }

    /**
     * parentType is the label passed to analytics and to the new onboarding.
     */
    public static void start(Context context, int type, String parentType) {
        Intent intent = new Intent(context, VerifyPhoneActivity.class);
        intent.putExtra("extra_type", type);
        intent.putExtra("extra_parent_type", parentType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        type = getIntent().getIntExtra("extra_type", 0);
        parentType = getIntent().getStringExtra("extra_parent_type");
    }

    @Override
    public void onBackPressed() {
        // Back behaves exactly like the skip button, including the skip analytics.
        if (type == 0) {
            Analytics.trackVerifyPhoneSkip(parentType);
        }
        openOnboarding();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Must match the request code used in openAccountKit.
        if (requestCode == 24027) {
            // A missing result intent is treated as a failed pairing.
            if (data == null) {
                Timber.e("Unable to pair device with Account Kit");
                Toaster.show(getString(R.string.msg_unable_connect_account_kit));
                return;
            }

            AccountKitLoginResult result = data.getParcelableExtra("account_kit_log_in_result");
            if (result.getError() != null) {
                Timber.e("Unable to pair device with Account Kit");
                Toaster.show(getString(R.string.msg_unable_connect_account_kit));
            } else if (result.wasCancelled()) {
                //user cancelled operation
            } else {
                // A successful, uncancelled result without a token does nothing.
                if (result.getAccessToken() != null) {
                    Timber.e("Device paired with Account Kit successfully");
                    String accessToken = result.getAccessToken().getToken();
                    // Progress stays up until connectObserver hides it in onNext or onError.
                    showProgress();
                    connectAccountKitAccount(accessToken, connectObserver);
                }
            }
        }
    }

    /**
     * Declares no ids here; the binding class attaches it to btn_connect_account_kit.
     */
    @OnClick
    void onConnectAccountKitClick() {
        if (type == 0) {
            Analytics.trackVerifyPhoneClick(parentType);
        }
        openAccountKit();
    }

    @OnClick
    void onSkipClick() {
        if (type == 0) {
            Analytics.trackVerifyPhoneSkip(parentType);
        }
        openOnboarding();
        finish();
    }

    private void openAccountKit() {
        Intent intent = new Intent(this, AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder = new AccountKitConfiguration.AccountKitConfigurationBuilder(
                LoginType.PHONE, AccountKitActivity.ResponseType.TOKEN);
        // Lets Account Kit read the device's phone state for the phone login.
        configurationBuilder.setReadPhoneStateEnabled(true);

        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configurationBuilder.build());
        startActivityForResult(intent, 24027);
    }

    private void openOnboarding() {
        // Type 0 passes parentType and two fixed flags to the new onboarding; other types go to
        // the older onboarding.
        if (type == 0) {
            AppUtils.openNewOnboarding(this, parentType, false, true);
        } else {
            AppUtils.openOnboarding(this, false);
        }
    }

    /**
     * Held as a field, so it reads type and parentType as they are when the response arrives.
     */
    private final ApiClient.ResponseCallback<LoginRpcResponse> connectObserver = new ApiClient.ResponseCallback<LoginRpcResponse>() {
        @Override
        public void onNext(LoginRpcResponse response) {
            hideProgress();
            // The returned user becomes the logged-in profile before onboarding opens, so later
            // screens see it.
            Profile.setLoggedInUser(new Profile(response.getResult().getUser()));

            if (type == 0) {
                Analytics.trackPhoneVerified(parentType);
            }

            openOnboarding();
            finish();
        }

        @Override
        public void onError(Throwable throwable) {
            hideProgress();
            Timber.e("Unable to connect account with Account Kit");
            Toaster.show(getString(R.string.msg_unable_connect_account_kit));
        }

        @Override
        public void onSubscribe(Disposable d) {
            addDisposable(d);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_phone;
    }
}
