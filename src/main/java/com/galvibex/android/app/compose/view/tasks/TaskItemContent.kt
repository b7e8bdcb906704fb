/*
 * Renders the detail body of one task inside a lazy list item: a header with icon, name,
 * description and a progress-and-reward row, then a section that depends on the task type, then
 * one full-width bottom button. For "code_locked" tasks the user types into a field backed by the
 * caller's stateHolder, and the caller's validationState locks that field, shows a success or
 * error banner and picks the button label. Until validation succeeds the button passes the typed
 * text to onAction, and after that it calls onClick. For "invited_friends" tasks a tappable card
 * shows the logged-in user's share URL and copies it. For every type except "code_locked", the
 * button's label comes from the type and its handler switches from actions to onDismiss once
 * progress reaches 1.0, while TaskDetailProgress draws the percentage, the reward and a bar sized
 * by that same fraction.
 */
package com.galvibex.android.app.compose.view.tasks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.R
import androidx.compose.foundation.layout.width
import com.galvibex.android.app.compose.style.getTextHeadline4
import com.galvibex.android.app.compose.style.getTextHeadline3
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.draw.shadow
import androidx.compose.foundation.layout.fillMaxHeight
import com.galvibex.android.app.compose.style.getTextBody2
import com.galvibex.android.app.compose.style.getTextCaption1
import com.galvibex.android.app.compose.style.getTextCaption2
import com.galvibex.android.app.compose.style.getTextHeadline2
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.telegram.Task
import com.galvibex.android.core.ui.compose.bounceClick as clickEffect
import com.galvibex.android.app.view.button.ButtonView

/**
 * enabled only decides whether TaskDetailProgress shows the percentage and bar. progress is a
 * fraction where 1.0 means done, and it also chooses the bottom button's label and handler for all
 * types except "code_locked". stateHolder is owned by the caller, so the typed code stays there
 * between recompositions and the caller can read it. The three parts below (header column,
 * optional type section, button box) are emitted as siblings in the item scope, not wrapped in one
 * root.
 */
@Composable
internal fun LazyItemScope.TaskItemContent(
    task: Task,
    enabled: Boolean,
    itemIndex: Int,
    count: Int,
    progress: Float,
    validationState: CodeValidationState,
    context: Context,
    stateHolder: MutableState<String>,
    onClick: () -> Unit,
    onAction: (String?) -> Unit,
    onDismiss: () -> Unit,
    actions: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The icon loads asynchronously from task.icon, and the fixed 64dp size reserves its space
        // before the image arrives.
        Image(
            painter = rememberAsyncImagePainter(task.icon),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 0.dp, top = 32.dp)
                .size(64.dp)
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = task.name,
            style = getTextHeadline2(),
            color = colorResource(R.color.primary),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(4.dp))
        // A null description becomes empty text, so the spacers around it keep the same gaps.
        Text(
            text = task.description ?: "",
            style = getTextBody2(),
            color = colorResource(R.color.primary),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(12.dp))
        // enabled is forwarded as showProgress, so a disabled item shows only the reward, centred.
        TaskDetailProgress(
            task = task,
            showProgress = enabled,
            count = itemIndex,
            maxCount = count,
            progress = progress
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
    // task.type is compared with a literal string, and any other value skips this whole section
    // and its trailing spacer.
    if (task.type == "code_locked") {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Each keystroke is written straight into stateHolder.value, which onAction later
                // receives. The field stops accepting input only in the SUCCESS state, so the
                // accepted code stays fixed. The decorationBox draws only the inner field, so
                // there is no placeholder or label.
                BasicTextField(
                    value = stateHolder.value,
                    onValueChange = { stateHolder.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color.White)
                        .border(
                            width = 1.dp,
                            color = Color(0x1A1F242B),
                            shape = RoundedCornerShape(16.dp)
                        )
                        .padding(16.dp),
                    enabled = validationState != CodeValidationState.SUCCESS,
                    textStyle = getTextBody2().copy(color = colorResource(R.color.body_text_1)),
                    decorationBox = { innerTextField ->
                        innerTextField()
                    }
                )
            }
            // The success and error banners exclude each other because validationState holds one
            // value at a time, and CHECKING or any other state shows neither banner.
            if (validationState == CodeValidationState.SUCCESS) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color(0xFF004D3A))
                        .padding(16.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_check_in_green_circle),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp)
                        )
                        Text(
                            text = stringResource(R.string.text_code_accepted),
                            style = getTextCaption1(),
                            color = Color(0xFF26B20C)
                        )
                    }
                }
            }
            if (validationState == CodeValidationState.ERROR) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color(0xFF31110B))
                        .padding(16.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_failed_red),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp)
                        )
                        Text(
                            text = stringResource(R.string.text_invalid_code),
                            style = getTextCaption1(),
                            color = colorResource(R.color.red)
                        )
                    }
                }
            }
            // The lead-in sentence is always shown, whether or not the task carries a URL.
            val discoverCodeHere = stringResource(R.string.text_unlock_exclusive_reward_by_discovering_the_access_code)
            // TextUtils.isEmpty is true for both null and "", so the underlined link text is empty
            // whenever typeParameters or its url is null or blank.
            val linkText = if (!TextUtils.isEmpty(task.typeParameters?.url)) {
                stringResource(R.string.text_discover_the_access_code_here)
            } else {
                ""
            }
            // The sentence is built as the grey lead-in, one space, then the underlined link text
            // inside an annotation range. With no URL the link part is empty and the sentence
            // simply ends in a space.
            val annotatedString = buildAnnotatedString {
                withStyle(style = SpanStyle(color = colorResource(R.color.body_text_2))) {
                    append(discoverCodeHere)
                }
                append(" ")
                // The "URL" annotation marks the range of the link text, but taps are handled by
                // clickEffect on the whole Text below, so tapping anywhere in the sentence follows
                // the link.
                pushStringAnnotation("URL", "url_link")
                withStyle(
                    style = SpanStyle(
                        color = colorResource(R.color.body_text_9),
                        textDecoration = TextDecoration.Underline
                    )
                ) {
                    append(linkText)
                }
                // pop() closes the range opened by pushStringAnnotation, and withStyle already
                // closes its own style.
                pop()
            }
            Text(
                text = annotatedString,
                style = getTextCaption1(),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
                    .clickEffect {
                        // Opens the page where the access code can be found
                        val url = task.typeParameters?.url
                        // The same isEmpty check as the label keeps taps inert whenever no link
                        // text is shown: a null or "" url starts nothing.
                        if (!TextUtils.isEmpty(url)) {
                            // ACTION_VIEW with the parsed Uri lets the system pick whichever app
                            // handles the link, usually a browser for an http address.
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        }
                    }
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
    if (task.type == "invited_friends") {
        // The referral card is the only content here, so the column's spacing has no effect until
        // more children are added.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // stringResource can only run during composition, so the toast text is resolved here
            // and captured by the click lambda, which runs later outside composition.
            val linkCopied = stringResource(R.string.text_link_copied)
            Box(
                modifier = Modifier
                    .clickEffect {
                        // Copies the referral link and confirms with a toast
                        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // With no logged-in user or a null shareUrl an empty string is copied, and
                        // the toast below still reports success.
                        clipboard.setPrimaryClip(ClipData.newPlainText(null, Profile.loggedInUser?.shareUrl ?: ""))
                        Toast.makeText(context, linkCopied, Toast.LENGTH_SHORT).show()
                    }
                    .fillMaxWidth()
                    .height(48.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White)
            ) {
                // SpaceBetween pins the caption to the top and the URL to the bottom of the 48dp
                // card, inside 7dp of vertical padding.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 12.dp, vertical = 7.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.text_your_referral_link),
                        style = getTextCaption2(),
                        color = colorResource(R.color.body_text_2)
                    )
                    // The 40dp end padding keeps an ellipsized URL clear of the copy icon, which
                    // sits 12dp from the edge and is 16dp wide (28dp in all).
                    Text(
                        text = Profile.loggedInUser?.shareUrl ?: "",
                        style = getTextCaption1(),
                        color = colorResource(R.color.body_text_1),
                        modifier = Modifier.padding(end = 40.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // The icon is drawn over the column and pinned to the card's vertical centre at
                // the end edge by align(CenterEnd).
                Icon(
                    painter = painterResource(R.drawable.ic_copy),
                    contentDescription = "Copy",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 12.dp)
                        .size(16.dp),
                    tint = colorResource(R.color.primary),
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
    }
    // Exactly one button is drawn, and which branch builds it depends only on task.type.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp)
            .padding(bottom = 24.dp)
    ) {
        if (task.type == "code_locked") {
            // SUCCESS maps to "CONTINUE" and ERROR to "TRY AGAIN" (uppercased resources, shown
            // here with English text). CHECKING and every other state use fixed literal labels.
            val buttonText = when (validationState) {
                CodeValidationState.SUCCESS -> stringResource(R.string.text_continue).uppercase()
                CodeValidationState.ERROR -> stringResource(R.string.text_try_again).uppercase()
                CodeValidationState.CHECKING -> "CHECKING..."
                else -> "Check".uppercase()
            }
            // Every state except SUCCESS, CHECKING and ERROR included, sends the current
            // stateHolder.value to onAction. Only after success does a tap call onClick to move
            // on.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                text = buttonText,
                type = ButtonView.Type.GREEN,
                size = ButtonView.Size.DEFAULT,
                onClick = {
                    if (validationState == CodeValidationState.SUCCESS) {
                        onClick()
                    } else {
                        onAction(stateHolder.value)
                    }
                }
            )
        } else {
            // Labels come from string resources keyed by task type, and any type not listed here,
            // including "code_locked" never reaching this branch, falls back to the literal
            // "START".
            val buttonText = when (task.type) {
                "gamee_gameplays" -> stringResource(R.string.text_play)
                "gamee_collect_currency" -> stringResource(R.string.button_collect)
                "gamee_mining_upgrade_level" -> stringResource(R.string.button_upgrade)
                "gamee_standalone_level" -> stringResource(R.string.text_play)
                "invited_friends" -> stringResource(R.string.text_invite)
                "watch_ad" -> stringResource(R.string.text_watch_ad)
                "web_visit" -> stringResource(R.string.button_open_website)
                else -> "START"
            }
            // Progress decides both label and handler. For example, 0.99 shows the type label and
            // calls actions, while 1.0 or more shows "Check" and calls onDismiss. This also
            // applies to "invited_friends", whose copy card stays above.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                text = if (progress >= 1.0f) "Check" else buttonText,
                type = ButtonView.Type.GREEN,
                size = ButtonView.Size.DEFAULT,
                onClick = if (progress >= 1.0f) onDismiss else actions
            )
        }
    }
}

/**
 * Draws a top row and, when showProgress is true, a bar under it. The row puts a status icon and
 * percentage on the left and the reward amount with its token icon on the right. Both the status
 * icon and the bar colour switch to green once progress reaches 1.0.
 */
@Composable
fun TaskDetailProgress(
    task: Task,
    showProgress: Boolean,
    count: Int,
    maxCount: Int,
    progress: Float
) {
     Column(
         modifier = Modifier
             .fillMaxWidth(),
         verticalArrangement = Arrangement.Top
     ) {
         // SpaceBetween spreads the row's children across its width, with the 4dp end padding
         // keeping the reward away from the edge.
         Row(
             modifier = Modifier
                 .fillMaxWidth()
                 .padding(end = 4.dp)
                 .align(Alignment.CenterHorizontally),
             horizontalArrangement = Arrangement.SpaceBetween,
             verticalAlignment = Alignment.CenterVertically
         ) {
             // When shown, the status icon and percentage take the left slot, and the reward row
             // goes to the right edge.
             if (showProgress) {
                 Row(
                     horizontalArrangement = Arrangement.spacedBy(4.dp),
                     verticalAlignment = Alignment.CenterVertically
                 ) {
                     // The check icon appears if the task is already marked completed even when
                     // progress is below 1.0, and otherwise the pending icon is shown.
                     Image(
                         painter = painterResource(
                             id = if (task.completed || progress >= 1.0f) R.drawable.ic_check_in_green_circle else R.drawable.img_pending_icon
                         ),
                         contentDescription = null,
                         modifier = Modifier.size(24.dp)
                     )
                     // The percentage is truncated, not rounded: 0.999 shows "99 %", 0.5 shows "50
                     // %" and 1.2 shows "120 %".
                     Text(
                         text = "${(progress * 100).toInt()} %",
                         style = getTextHeadline4(),
                         color = colorResource(id = R.color.primary)
                     )
                 }
             } else {
                 // When the progress is hidden, this 1dp spacer and the one after the reward give
                 // SpaceBetween three children, which puts the reward row in the centre.
                 Spacer(modifier = Modifier.width(1.dp))
             }
             
             Row(
                 horizontalArrangement = Arrangement.spacedBy(2.dp),
                 verticalAlignment = Alignment.CenterVertically
             ) {
                 // A missing reward or virtual token shows "-", and the token's icon is loaded
                 // asynchronously next to it.
                 Text(
                     text = task.reward?.virtualToken?.getValue() ?: "-",
                     style = getTextHeadline3(),
                     color = colorResource(id = R.color.primary)
                 )
                 Image(
                     painter = rememberAsyncImagePainter(model = task.reward?.virtualToken?.icon),
                     contentDescription = null,
                     modifier = Modifier.size(32.dp)
                 )
             }
             // This trailing spacer is the partner of the one at the left and is needed for the
             // centring; without it the reward would sit at the right edge.
             if (!showProgress) Spacer(modifier = Modifier.width(1.dp))
         }
         
         // Progress Bar
         if (showProgress) {
             Spacer(modifier = Modifier.height(4.dp))
             // The 28dp box with 4dp padding leaves a 20dp track, and both layers below are
             // stacked from the top start corner.
             Box(
                 modifier = Modifier
                     .fillMaxWidth()
                     .height(28.dp)
                     .padding(4.dp),
                 contentAlignment = Alignment.TopStart
             ) {
                  // The full-width background track is drawn first, so the coloured fill paints
                  // over it.
                  Box(modifier = Modifier
                      .fillMaxSize()
                      .clip(RoundedCornerShape(100.dp))
                      .background(colorResource(id = R.color.main_bg_4))
                  )
                  // progress is used directly as the width fraction of the track, so 0.25 fills a
                  // quarter. The 2dp inset turns the 20dp track into a 16dp-high fill. The
                  // gradient is yellow to orange below 1.0 and green at 1.0 or more, the same
                  // point where the status icon turns to a check.
                  Box(modifier = Modifier
                      .fillMaxHeight()
                      .fillMaxWidth(progress)
                      .padding(2.dp) // Inner padding
                      .clip(RoundedCornerShape(62.5.dp))
                      .background(
                          brush = Brush.horizontalGradient(
                              colors = if (progress >= 1.0f) listOf(Color(0xFF54E03C), Color(0xFF3FBF29))
                              else listOf(Color(0xFFFFC800), Color(0xFFFF8000))
                          )
                      )
                      .shadow(elevation = 0.5.dp, RoundedCornerShape(62.5.dp), spotColor = Color.Black.copy(alpha = 0.2f))
                  )
             }
         }
     }
}
