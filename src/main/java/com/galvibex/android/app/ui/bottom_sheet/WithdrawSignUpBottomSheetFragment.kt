/*
 * Shows a non-draggable bottom sheet that asks the user to register before withdrawing. It is
 * drawn in Compose and switches between two views according to accountExistsState. The Google
 * button starts NetworkActivity with a "setGoogle" extra. setGoogle runs a Credential Manager
 * request, and handleCredentialResponse turns the response into a Google ID token. That token goes
 * to NetworkActivity.loginWithGoogle together with mAuthCallback, whose error path can set
 * accountExistsState to true and bring up the account-found view, with options to switch accounts
 * or go back. credentialManager must be assigned before setGoogle runs, and the companion show()
 * builds and displays the sheet.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextBody2
import com.galvibex.android.app.compose.style.getTextButton1
import com.galvibex.android.app.compose.style.getTextHeadline1
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.app.ui.activity.base.NetworkActivity
import com.galvibex.android.app.ui.fragment.dialog.RegistrationViaSocialsDialogFragment
import com.galvibex.android.app.view.button.ButtonView
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.google.android.gms.common.api.ApiException
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.Locale

import kotlinx.coroutines.launch

import timber.log.Timber

class WithdrawSignUpBottomSheetFragment : BaseBottomSheetDialogFragment() {
    /**
     * This class leaves it null. setGoogle dereferences it with !!, so it must be assigned first;
     * otherwise the launched coroutine throws and its catch only prints the trace.
     */
    var credentialManager: CredentialManager? = null
    /**
     * Holds the last Google ID token parsed in handleCredentialResponse and stays empty until one
     * is parsed.
     */
    var googleIdToken = ""

    /**
     * Runs the credential request in the fragment's lifecycleScope, so the suspend call is
     * cancelled if the fragment is destroyed. Every exception, including user cancellation, is
     * caught and only printed.
     */
    fun setGoogle(request: GetCredentialRequest) {
        lifecycleScope.launch {
            try {
                val response = credentialManager!!.getCredential(requireContext(), request)
                handleCredentialResponse(this@WithdrawSignUpBottomSheetFragment, response)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Created with this fragment, so the callback writes straight into accountExistsState and
     * checks isAdded before it uses the context.
     */
    val mAuthCallback: AuthCallback = AuthCallback(this)
    /**
     * Compose state read inside setContent, so changing its value recomposes the sheet. False
     * shows the Google sign-up view and true shows the account-found view.
     */
    val accountExistsState = mutableStateOf(false)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NORMAL with the custom theme styles the sheet's window. It is set in onCreate so
        // that it is in place before the dialog is created.
        setStyle(
            STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // The behavior is changed in the show listener so the sheet opens fully expanded. With
        // dragging turned off, the sheet can't be swiped down, and the close button is the way to
        // dismiss it.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetDialog.behavior.isDraggable = false
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The lambdas are passed by position in WithdrawSignUpSheet's parameter order: close,
        // Google, switch account, back.
        return ComposeView(requireContext()).apply {
            setContent {
                WithdrawSignUpSheet(
                    accountExistsState.value,
                    {
                        dismiss()
                    },
                    {
                        // Google sign-in is not started here. It is handed to NetworkActivity
                        // through the "setGoogle" extra.
                        val intent =
                            Intent(requireContext(), NetworkActivity::class.java)
                        intent.putExtra("setGoogle", true)
                        startActivity(intent)

                    },
                    {
                        // Switching accounts also opens NetworkActivity, this time with the
                        // "isNormalLogin" extra.
                        val intent =
                            Intent(requireContext(), NetworkActivity::class.java)
                        intent.putExtra("isNormalLogin", true)
                        startActivity(intent)
                    },
                    {
                        // Resetting the state returns the sheet to the Google sign-up view.
                        accountExistsState.value = false
                    }
                )
            }
        }
    }

    /**
     * Takes a plain Boolean rather than the state object. It is the caller's read of
     * accountExistsState.value inside setContent that subscribes this content to recomposition.
     * Within this function the parameter shadows the field of the same name.
     */
    @Composable
    fun WithdrawSignUpSheet(
        accountExistsState: Boolean,
        closeListener: (() -> Unit),
        googleListener: (() -> Unit),
        switchAccountListener: (() -> Unit),
        backListener: (() -> Unit)
    ) {
        // A vertical gradient of three nav colours fills the sheet, and the background shape gives
        // it 24 dp rounded top corners.
        Box(
            modifier = Modifier
                .background(
                    Brush.verticalGradient(
                        listOf(
                            colorResource(R.color.nav_bg_top_bar),
                            colorResource(R.color.nav_bg_center_color),
                            colorResource(R.color.nav_bg_tab_bar)
                        )
                    ), RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
                )
        ) {
            Column(
                modifier = Modifier
                    .padding(bottom = 60.dp)
            ) {
                // The close button is a 32 dp circle holding a 20 dp icon, with 16 dp of padding
                // around it. Because clickable comes after size and clip, only the circle takes
                // touches.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .padding(16.dp)
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(colorResource(R.color.tr_bg_6))
                        .clickable {
                            closeListener.invoke()
                        }
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = stringResource(R.string.text_close),
                        modifier = Modifier.size(20.dp),
                        tint = colorResource(R.color.primary),
                    )
                }
                // When false, the sheet shows the title, the description and the Google button.
                // When true, it shows the account-found text, an alert image, the switch button
                // and a back row.
                if (!accountExistsState) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(
                            stringResource(R.string.button_withdraw),
                            color = colorResource(R.color.primary),
                            style = getTextHeadline1()
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            stringResource(R.string.text_register_to_withdraw_description),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 32.dp),
                            color = colorResource(R.color.secondary),
                            style = getTextBody2(),
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.height(48.dp))
                        // Clicking runs googleListener, which launches NetworkActivity for Google
                        // sign-in.
                        Button(
                            onClick = googleListener,
                            startIconRes = R.drawable.ic_google,
                            type = ButtonView.Type.WHITE,
                            size = ButtonView.Size.DEFAULT,
                            text = stringResource(R.string.text_continue_with_google),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 32.dp),
                        )
                    }

                } else {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 32.dp)
                    ) {
                        Text(
                            stringResource(R.string.text_account_found),
                            color = colorResource(R.color.primary),
                            style = getTextHeadline1()
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            stringResource(R.string.text_do_you_want_to_switch_accounts_new),
                            color = colorResource(R.color.body_text_2),
                            style = getTextBody2(),
                            textAlign = TextAlign.Center,
                        )
                        Spacer(modifier = Modifier.height(16.dp))

                        Image(
                            painter = painterResource(id = R.drawable.alert_icon),
                            contentDescription = null,
                            modifier = Modifier.size(112.dp),
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        // Unlike the Google button, this button sets no width modifier, so it
                        // keeps the shared Button composable's own sizing.
                        Button(
                            text = stringResource(R.string.text_switch_accounts),
                            onClick = switchAccountListener,
                            type = ButtonView.Type.GREEN,
                            size = ButtonView.Size.DEFAULT,
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        // The whole full-width row, 56 dp tall, is the click target for going
                        // back, not just its text.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(56.dp)
                                .clickable(onClick = { backListener.invoke() })
                        ) {
                            // Locale.ROOT keeps the upper-casing the same whatever the device
                            // language, avoiding locale rules such as the Turkish dotted i.
                            Text(
                                stringResource(R.string.text_back_to_registration).uppercase(
                                    Locale.ROOT
                                ),
                                color = colorResource(R.color.primary),
                                style = getTextButton1(),
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * Accepts only a CustomCredential of the Google ID token type. Any other credential is logged
     * and dropped, so nothing reaches the auth callback.
     */
    private fun handleCredentialResponse(
        myFragment: WithdrawSignUpBottomSheetFragment,
        response: GetCredentialResponse
    ) {
        // Handle the successfully returned credential.
        val credential = response.credential

        when (credential) {

            is CustomCredential -> {
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        // Extract the Google ID token and use it to log in.
                        val googleIdTokenCredential = GoogleIdTokenCredential
                            .createFrom(credential.data)
                        try {
                            // The token is used only when the host activity is a NetworkActivity.
                            // With any other host, or none, the parsed token is neither stored nor
                            // sent.
                            if (myFragment.activity != null && myFragment.activity is NetworkActivity) {
                                // The token is stored on the fragment before the call, so
                                // googleIdToken holds the same value that loginWithGoogle
                                // receives. The reply arrives in mAuthCallback.
                                myFragment.googleIdToken = googleIdTokenCredential.idToken
                                (myFragment.activity as NetworkActivity).loginWithGoogle(
                                    myFragment.googleIdToken, myFragment.mAuthCallback
                                )
                            }


                        } catch (e: ApiException) {
                            e.printStackTrace()
                        }
                    } catch (e: GoogleIdTokenParsingException) {
                        // A malformed token payload from createFrom ends here with a debug log and
                        // no message to the user.
                        Timber.tag("SignUp").d(e, "Invalid google id token response")
                    }
                } else {
                    // Catch any unrecognized custom credential type here.
                    Timber.tag(RegistrationViaSocialsDialogFragment.TAG).e(
                        "Unexpected type of credential"
                    )
                }
            }

            else -> {
                // Catch any unrecognized credential type here.
                Timber.tag(RegistrationViaSocialsDialogFragment.TAG).e(
                    "Unexpected type of credential"
                )
            }
        }
    }

    companion object {

        /**
         * Builds a new sheet on each call, and shows nothing if the activity is null. The tag
         * string names the sheet in the support fragment manager.
         */
        fun show(activity: FragmentActivity?) {
            val bottomSheetFragment = WithdrawSignUpBottomSheetFragment()
            activity?.supportFragmentManager?.let {
                bottomSheetFragment.show(
                    it,
                    "WithdrawSignUpBottomSheetFragment"
                )
            }
        }
    }
}
