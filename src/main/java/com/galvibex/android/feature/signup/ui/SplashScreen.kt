/*
 * Shows the signup splash screen and connects it to SplashViewModel. It collects the view model's
 * loading flag and event as Compose state and passes the loading flag to SplashScreenContent. The
 * start button calls registerAnonymous on the view model, and the other callbacks go straight
 * through. A NavigateToMain event is handed to the caller as the signup result.
 */
package com.galvibex.android.feature.signup.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.galvibex.android.core.ui.R

@Composable
fun SplashScreen(
    modifier: Modifier = Modifier,
    onSignupComplete: (Boolean, Int, String?, String?) -> Unit,
    onGoogleClick: () -> Unit,
    onSheetAccept: () -> Unit,
    onSheetClose: () -> Unit,
    viewModel: SplashViewModel
) {
    val backgroundPainter = painterResource(id = R.drawable.bg_intro_5)
    val isLoading by viewModel.isLoading.collectAsState()
    val event by viewModel.event.collectAsState()

    // The effect is keyed on event, so it runs again only when a new, unequal event value arrives.
    // It does not run on every recomposition.
    LaunchedEffect(event) {
        val value = event
        // The smart cast needs the local copy because a delegated property cannot be smart-cast.
        // Events of any other type are ignored here.
        if (value is SplashViewModel.Event.NavigateToMain) {
            onSignupComplete(
                value.isNewRegistration,
                value.userId,
                value.registrationMethod,
                value.photoUrl
            )
        }
    }

    SplashScreenContent(
        backgroundPainter = backgroundPainter,
        isLoading = isLoading,
        onStartClick = viewModel::registerAnonymous,
        onGoogleClick = onGoogleClick,
        onSheetAccept = onSheetAccept,
        onSheetClose = onSheetClose,
        modifier = modifier
    )
}
