/*
 * Draws the withdraw feature from the view model's current step. Whenever the step is a Balance it
 * is cached and painted as the background, so modal steps appear over the user's data instead of
 * over an empty screen. The view model's event flow is collected for as long as the screen is
 * composed, and each event is routed to one callback. Most overlays sit in a ScrimOverlay,
 * anchored at the bottom for sheets or at the centre for dialogs. Their close actions all call
 * dismissCurrentDialog.
 */
package com.galvibex.android.feature.withdraw.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.LoadingIndicator
import com.galvibex.android.feature.withdraw.state.WithdrawStep
import com.galvibex.android.feature.withdraw.ui.content.WithdrawBalanceContent
import com.galvibex.android.feature.withdraw.ui.payment.PaymentMethodSelectionBottomSheet
import com.galvibex.android.feature.withdraw.ui.payment.PaymentMethodUnavailableBottomSheet
import com.galvibex.android.feature.withdraw.ui.step.HighAmountConfirmStep
import com.galvibex.android.feature.withdraw.ui.step.PayPalConnectStep
import com.galvibex.android.feature.withdraw.ui.step.UnsupportedCountryStep
import com.galvibex.android.feature.withdraw.ui.step.WithdrawFormStep

/**
 * Full-screen composition for the Withdraw feature. Paints the last known balance in the
 * background and shows the overlay that belongs to the current step on top of it.
 *
 * One-off view model events are forwarded to the given callbacks.
 */
@Composable
internal fun WithdrawScreen(
    viewModel: WithdrawViewModel,
    onShowMessage: (String) -> Unit,
    onRequestHowToWithdrawTutorial: () -> Unit,
    onRequestHowWeMakeCashTutorial: () -> Unit,
    onRequestHowToWinCashSheet: () -> Unit,
    onRequestBannedSupportLink: () -> Unit,
    onRequestSignUp: () -> Unit,
) {
    // Recomposes on each new step value. Calling collectAsState without an initial value means
    // state is a StateFlow.
    val step by viewModel.state.collectAsState()

    // Cache the most recent Balance so the background content keeps the user's data painted
    // while modal steps are on top.
    var lastBalance by remember { mutableStateOf<WithdrawStep.Balance?>(null) }
    // Only Balance values overwrite the cache. For example, the sequence Balance, Form, Error
    // keeps the first Balance painted throughout. The cache is set after composition, so the
    // content below picks it up on the next recomposition.
    LaunchedEffect(step) {
        (step as? WithdrawStep.Balance)?.let { lastBalance = it }
    }

    // One-off events from the view model.
    LaunchedEffect(viewModel) {
        // Keyed on the view model, so the collection starts once and restarts only if a different
        // view model instance is passed in.
        viewModel.events.collect { event ->
            when (event) {
                is WithdrawEvent.ShowMessage -> onShowMessage(event.text)
                WithdrawEvent.ShowHowToWithdrawTutorial -> onRequestHowToWithdrawTutorial()
                WithdrawEvent.ShowHowWeMakeCashTutorial -> onRequestHowWeMakeCashTutorial()
                WithdrawEvent.ShowHowToWinCashSheet -> onRequestHowToWinCashSheet()
                WithdrawEvent.OpenBannedSupportLink -> onRequestBannedSupportLink()
                WithdrawEvent.ShowSignUpSheet -> onRequestSignUp()
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.body_bg_1)),
        contentAlignment = Alignment.TopStart,
    ) {
        // Nothing is drawn here until at least one Balance step has been seen.
        lastBalance?.let { balance ->
            WithdrawBalanceContent(
                balance,
                viewModel::onWithdrawClick,
                viewModel::requestHowToWithdrawTutorial,
                viewModel::requestHowWeMakeCashTutorial,
                viewModel::requestHowToWinCashSheet,
                viewModel::requestBannedSupportLink,
                viewModel::onTooltipDismissed,
                { viewModel.requestHowToWinCashSheet() },
                { viewModel.requestBannedSupportLink() },
                viewModel::requestBannedSupportLink,
            )
        }

        // Overlay per step. The when is exhaustive, so a new step state forces an update here.
        when (val s = step) {
            is WithdrawStep.Loading -> {
                // The spinner shows only on the first load. Later reloads keep the cached balance
                // visible and show no spinner.
                if (lastBalance == null) {
                    LoadingIndicator(Modifier.align(Alignment.Center))
                }
            }

            is WithdrawStep.PaymentMethodPick -> {
                ScrimOverlay(Alignment.BottomCenter) {
                    PaymentMethodSelectionBottomSheet(
                        onSelect = viewModel::onPaymentMethodSelected,
                        onClose = viewModel::dismissCurrentDialog,
                        onUnavailable = viewModel::requestHowToWithdrawTutorial,
                    )
                }
            }

            is WithdrawStep.PaymentMethodUnavailable -> {
                ScrimOverlay(Alignment.BottomCenter) {
                    // The sheet gets the rejected method from the step. Choosing PayPal from here
                    // routes back to the view model.
                    PaymentMethodUnavailableBottomSheet(
                        method = s.method,
                        isLocalPaymentAvailable = viewModel.localPaymentLevel,
                        onClose = viewModel::dismissCurrentDialog,
                        onUnavailable = viewModel::onWithdrawWithPayPalFromUnavailable,
                    )
                }
            }

            is WithdrawStep.PayPalConnect -> {
                // No scrim wraps this step, so it is drawn directly over the balance content.
                PayPalConnectStep(
                    authUrl = s.authorizeUrl,
                    redirectUrl = s.redirectUrl,
                    onCodeReceived = viewModel::onPayPalCodeReceived,
                    onClose = viewModel::dismissCurrentDialog,
                )
            }

            is WithdrawStep.Form -> {
                ScrimOverlay(Alignment.BottomCenter) {
                    // The amount comes from the view model, not the step, while the field contents
                    // come from the step's formState.
                    WithdrawFormStep(
                        state = s.formState,
                        amount = viewModel.withdrawCents,
                        onFieldChange = viewModel::onFormFieldChanged,
                        onConfirmClick = viewModel::onFormCheckToggle,
                        onSubmit = viewModel::onFormSubmit,
                        onClose = viewModel::dismissCurrentDialog,
                    )
                }
            }

            is WithdrawStep.HighAmountConfirm -> {
                // Centred dialogs get 24dp insets to keep them off the screen edges. Bottom sheets
                // use no padding, so they reach the bottom edge.
                ScrimOverlay(Alignment.Center, padding = 24.dp) {
                    HighAmountConfirmStep(
                        onConfirm = viewModel::onHighAmountContinue,
                        onClose = viewModel::dismissCurrentDialog,
                    )
                }
            }

            is WithdrawStep.Submitting -> {
                // Blocks the screen with a centred spinner while the request is in flight.
                ScrimOverlay(Alignment.Center) {
                    LoadingIndicator(Modifier)
                }
            }

            is WithdrawStep.Submitted -> Unit

            is WithdrawStep.UnsupportedCountry -> {
                ScrimOverlay(Alignment.Center, padding = 24.dp) {
                    UnsupportedCountryStep(
                        finish = viewModel::dismissCurrentDialog,
                    )
                }
            }

            is WithdrawStep.SignUpRequired -> Unit

            is WithdrawStep.Error -> {
                // Keying on the Error value makes the message show once when the step is entered,
                // not on every recomposition. The view model is then asked to dismiss the step.
                LaunchedEffect(s) {
                    onShowMessage(s.message)
                    viewModel.dismissCurrentDialog()
                }
            }

            is WithdrawStep.Balance -> Unit
        }
    }
}

/**
 * Shows LoadingIndicator with its default modifier.
 */
@Composable
fun loadingIndicatorContent() {
    LoadingIndicator()
}

/**
 * Dimmed full-screen layer that places [content] at [alignment], inset by [padding].
 */
@Composable
fun ScrimOverlay(
    alignment: Alignment,
    padding: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    // The background is applied before padding, so the dim covers the whole screen and the padding
    // insets only the content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f))
            .padding(padding),
        contentAlignment = alignment,
    ) {
        content()
    }
}
