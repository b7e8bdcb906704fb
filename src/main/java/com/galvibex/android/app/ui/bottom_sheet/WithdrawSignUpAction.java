/*
 * Runs the actions of the withdraw sign-up sheet, chosen by caseIndex: starting a Google
 * credential request, dismissing, signing in with Google through the host activity, and resetting
 * the account-exists flag. Case 0 stores a new CredentialManager on the fragment before handing
 * the request to setGoogle. Case 2 reads the Google ID token and auth callback that the fragment
 * already holds.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import android.content.Context;

import androidx.credentials.CredentialManager;
import androidx.credentials.GetCredentialRequest;
import androidx.fragment.app.FragmentActivity;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.common.SharedPrefsHelper;
import com.galvibex.android.app.ui.activity.base.NetworkActivity;
import com.google.android.libraries.identity.googleid.GetGoogleIdOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class WithdrawSignUpAction implements Function0 {
    public final int caseIndex;
    public final WithdrawSignUpBottomSheetFragment fragment;

    public WithdrawSignUpAction(WithdrawSignUpBottomSheetFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        WithdrawSignUpBottomSheetFragment withdrawSignUpBottomSheetFragment = this.fragment;
        switch (this.caseIndex) {
            case 0:
                CredentialManager.Companion companion2 = CredentialManager.Companion;
                Context requireContext = withdrawSignUpBottomSheetFragment.requireContext();
                withdrawSignUpBottomSheetFragment.setCredentialManager(companion2.create(requireContext));
                // setFilterByAuthorizedAccounts(false) lets the picker offer every Google account
                // on the device, not only ones that signed in before.
                GetGoogleIdOption googleIdOption = new GetGoogleIdOption.Builder().setFilterByAuthorizedAccounts(false).setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com").build();
                GetCredentialRequest request = new GetCredentialRequest.Builder().addCredentialOption(googleIdOption).build();
                // The credential request runs in the sheet's coroutine (setGoogle). This method
                // returns before any result arrives.
                withdrawSignUpBottomSheetFragment.setGoogle(request);
                return Unit.INSTANCE;
            case 1:
                withdrawSignUpBottomSheetFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            case 2:
                // The application context must be an AppController or the cast throws; a null
                // SharedPrefsHelper skips the token reset.
                Context applicationContext = withdrawSignUpBottomSheetFragment.requireContext().getApplicationContext();
                SharedPrefsHelper sharedPrefsHelper = ((AppController) applicationContext).getAppComponent().getSharedPrefsHelper();
                if (sharedPrefsHelper != null) {
                    // Both stored JWT tokens are set to empty strings before the login call
                    // starts.
                    sharedPrefsHelper.setString("pref_jwt_refresh_auth_token", "");
                }
                if (sharedPrefsHelper != null) {
                    sharedPrefsHelper.setString("pref_jwt_auth_token", "");
                }
                // The host must be a NetworkActivity; a detached fragment gives null here, and the
                // call then throws NullPointerException.
                FragmentActivity activity = withdrawSignUpBottomSheetFragment.getActivity();
                ((NetworkActivity) activity).loginWithGoogle(withdrawSignUpBottomSheetFragment.getGoogleIdToken(), withdrawSignUpBottomSheetFragment.getMAuthCallback());
                return Unit.INSTANCE;
            default:
                // Only resets the account-exists flag to FALSE; the sheet stays open.
                withdrawSignUpBottomSheetFragment.getAccountExistsState().setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
