/*
 * Renders one past withdrawal as a rounded card with a status icon, a status label beside the USD
 * amount, a description line and a last-modified time. The icon, label and default description all
 * come from the withdrawal's type. The description can become a tap target that calls back to the
 * host screen. The timestamp string is parsed and reformatted for display, and an empty line is
 * shown when it can't be read.
 */
package com.galvibex.android.feature.withdraw.ui.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galvibex.android.app.utility.Utility
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.theme.getTextBody3
import com.galvibex.android.core.ui.theme.getTextBody4
import com.galvibex.android.core.ui.theme.getTextHeadline3
import com.galvibex.android.feature.withdraw.model.LastWithdrawal

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The callback runs only when the default banned-user description is shown and tapped. The
 * modifier applies to the outer card row.
 */
@Composable
fun WithdrawHistoryItem(
    withdrawal: LastWithdrawal,
    onBannedBackWalletUpdate: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val withdrawalType = withdrawal.type
    // This when, and the two below it, has no else branch, so a new enum value stops compilation
    // until it is mapped in all three. CANCELED and CANCELED_BY_USER_BANNED share the red failed
    // icon. PAID and COMPLETE use different icons but share the approved label.
    val icon = when (withdrawalType) {
        LastWithdrawal.Type.PENDING -> R.drawable.img_pending_icon
        LastWithdrawal.Type.CANCELED -> R.drawable.ic_failed_red
        LastWithdrawal.Type.PAID -> R.drawable.ic_check_in_green_circle
        LastWithdrawal.Type.CANCELED_BY_USER_BANNED -> R.drawable.ic_failed_red
        LastWithdrawal.Type.COMPLETE -> R.drawable.ic_approved_transaction
    }
    val statusText = when (withdrawalType) {
        LastWithdrawal.Type.PENDING -> stringResource(id = R.string.text_pending)
        LastWithdrawal.Type.CANCELED -> stringResource(id = R.string.text_canceled)
        LastWithdrawal.Type.PAID -> stringResource(id = R.string.text_approved)
        LastWithdrawal.Type.CANCELED_BY_USER_BANNED -> stringResource(id = R.string.text_canceled)
        LastWithdrawal.Type.COMPLETE -> stringResource(id = R.string.text_approved)
    }
    val defaultStatusDescriptionText = when (withdrawalType) {
        LastWithdrawal.Type.PENDING -> stringResource(id = R.string.text_pending_withdraw_description)
        LastWithdrawal.Type.CANCELED -> stringResource(id = R.string.text_canceled_withdraw_description)
        LastWithdrawal.Type.PAID -> stringResource(id = R.string.text_paid_withdraw_description)
        LastWithdrawal.Type.CANCELED_BY_USER_BANNED -> stringResource(id = R.string.text_canceled_withdraw_by_user_banned_description)
        LastWithdrawal.Type.COMPLETE -> stringResource(id = R.string.text_approved_withdraw_description)
    }
    // A non-empty note replaces the default text for the type. An empty note falls back to the
    // default description.
    val statusDescriptionText =
        if (withdrawal.note.isNotEmpty()) withdrawal.note else defaultStatusDescriptionText
    // Only the default banned-user description (no note from the server) is tappable.
    val showComposeAnnotatedItem =
        withdrawalType == LastWithdrawal.Type.CANCELED_BY_USER_BANNED && withdrawal.note.isEmpty()

    // The cast to SimpleDateFormat is what allows applyPattern below. The English locale keeps
    // month abbreviations English whatever the device locale is. A new formatter is built on every
    // recomposition.
    val textFormat = DateFormat.getDateTimeInstance(
        DateFormat.MEDIUM,
        DateFormat.MEDIUM,
        Locale.ENGLISH,
    ) as SimpleDateFormat

    // The parse pattern expects date and time to the second, followed by a zone.
    textFormat.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
    // Parses the ISO timestamp, then reuses the same formatter for the display pattern.
    val formattedDate = try {
        // parse throws ParseException when the start of the string doesn't fit the pattern. The
        // NullPointerException branch covers a missing timestamp.
        val date = textFormat.parse(withdrawal.modifiedTimestamp)
        // The same formatter is switched to the display pattern only after a successful parse, so
        // the output is an abbreviated month, the day and 24-hour time.
        textFormat.applyPattern("MMM d, HH:mm")
        textFormat.format(date)
    } catch (parseException: ParseException) {
        // A failure is only logged and the date line is left empty, so the card still renders.
        parseException.printStackTrace()
        ""
    } catch (npe: NullPointerException) {
        npe.printStackTrace()
        ""
    }

    // The clip comes before background so the fill follows the 12dp corners, and the padding is
    // applied inside that fill.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(colorResource(id = R.color.body_bg_3))
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
        )
        // weight(1f) gives the text column the width left after the 40dp icon and the 12dp gap.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // SpaceBetween keeps the status label at the left edge and the amount group at the
            // right.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = statusText,
                    color = colorResource(
                        id = R.color.main_text_primary,
                    ),
                    style = getTextHeadline3(),
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.img_cash_icon),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // The amount is kept in cents and only converted to text here through
                    // Utility.formatUsdCents.
                    Text(
                        text = Utility.formatUsdCents(
                            withdrawal.usdCents,
                            true,
                        ),
                        color = colorResource(
                            id = R.color.main_text_primary,
                        ),
                        style = getTextHeadline3(),
                    )
                }
            }
            // When the flag is false a plain Modifier is used, so there is no click handling or
            // ripple on the description.
            Text(
                text = statusDescriptionText,
                modifier = if (showComposeAnnotatedItem) {
                    Modifier.clickable {
                        onBannedBackWalletUpdate()
                    }
                } else Modifier,
                color = colorResource(id = R.color.main_text_secondary),
                style = getTextBody3(),
            )
            // When parsing failed this shows an empty string, but the line still takes its place
            // in the column.
            Text(
                text = formattedDate,
                modifier = Modifier,

                color = colorResource(id = R.color.main_text_secondary),
                style = getTextBody4(),
            )
        }
    }
}
