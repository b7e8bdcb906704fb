package standin

import android.content.Context
import android.credentials.Credential
import android.credentials.CredentialManager
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the device's credential provider (the Google account the user picks in Android's
 * Credential Manager sheet), which doesn't exist under Robolectric: there the platform's
 * CredentialManager never answers. Registered for every run in robolectric.properties. It answers
 * a Google ID token credential only when a test (or the start command, -DgoogleIdToken=...) has set
 * [idToken]; otherwise "no credential", as a device without a Google account does.
 */
@Implements(CredentialManager::class, minSdk = 34)
class GoogleAccountStandIn {

    @Implementation
    protected fun getCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>,
    ) {
        val token = idToken ?: System.getProperty("googleIdToken")
        executor.execute {
            if (token == null) {
                callback.onError(GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL, "No Google account on this device"))
            } else {
                val credential = GoogleIdTokenCredential.Builder().setId(ACCOUNT).setIdToken(token).build()
                callback.onResult(GetCredentialResponse(Credential(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, credential.data)))
            }
        }
    }

    companion object {
        const val ACCOUNT = "player@example.com"

        /** The ID token the Google account gives the app; null: no account. */
        @JvmStatic
        var idToken: String? = null
    }
}
