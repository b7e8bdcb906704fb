/*
 * Shows one task as a bottom sheet, with a header, an HTML description, a progress and reward
 * block, an optional text input, an optional info box, an action button, and a close button drawn
 * over the top-left corner. Before any layout, the progress pair is worked out from task.type_2,
 * using either the task's progress and typeParameters or values saved in PrefsUtils. The pair is
 * then passed to TaskDetailProgress as raw counts plus a fraction clamped to 0..1. The text input
 * and the action button share one remembered state, so whatever the user typed is handed to
 * actionHandler.onTaskClicked when the button is pressed.
 */
package com.galvibex.android.app.compose.view.tasks

import com.galvibex.android.app.view.button.ButtonView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.R
import com.galvibex.android.core.ui.theme.getTextBody1
import com.galvibex.android.app.compose.style.getTextBody4
import com.galvibex.android.app.compose.style.getTextContainerTitle2
import com.galvibex.android.app.compose.style.getTextHeadline2
import com.galvibex.android.app.compose.style.getTextHeadline3
import com.galvibex.android.app.compose.style.getTextHeadline4
import com.galvibex.android.app.model.telegram.Task
import com.galvibex.android.app.utility.PrefsUtils
import kotlin.ranges.coerceIn

/**
 * onClick is wired only to the close button, and validationState only changes the input field
 * colors; the action button goes through actionHandler instead.
 */
@Composable
fun TaskDetailBottomSheet(
    task: Task,
    onClick: () -> Unit,
    onCancel: (() -> Unit)?,
    actionHandler: TaskActionHandler,
    onRewardClaimed: ((Int) -> Unit)?,
    validationState: CodeValidationState?
) {
    // Read here during composition because the button's click lambda runs outside composition,
    // where LocalContext.current cannot be read.
    val context = LocalContext.current

    // Decides whether TaskDetailProgress shows a progress bar; these are the same type_2 keys that
    // get real counts below, so every other type gets the 0 to 0 fallback.
    val isSpecial = task.type_2 in listOf(
        "gamee_collect_currency", "gamee_mining_upgrade_level",
        "gamee_gameplays", "invited_friends", "gamee_standalone_level"
    )
    
    // Calculate Progress
    val progress = task.progress
    val params = task.typeParameters
    
    // Each branch yields a (current, required) pair; an unmatched type_2 gives 0 to 0, which leads
    // to a progress of 0.
    val (count, maxCount) = when (task.type_2) {
        "gamee_collect_currency" -> {
            // Micro-token amounts become whole tokens by long integer division, so 2,500,000
            // becomes 2 and 999,999 becomes 0; a null progress or parameter counts as 0.
            val current = ((progress?.amountMicroToken ?: 0L) / 1_000_000L).toInt()
            val max = ((params?.amountMicroToken ?: 0L) / 1_000_000L).toInt()
            current to max
        }
        "gamee_mining_upgrade_level" -> {
            // The saved level is looked up per upgrade id; if miningEventUpgradeId is null,
            // Kotlin's toString yields the key "pref_mining_upgrade_null".
            val current = PrefsUtils.getInt("pref_mining_upgrade_" + (task.typeParameters?.miningEventUpgradeId.toString()))
            val max = task.typeParameters?.level ?: 0
            current to max
        }
        "gamee_gameplays" -> {
            // A null progress object counts as zero gameplays played.
            val current = progress?.playedNumberOfGameplays ?: 0
            val max = params?.numberOfGameplays ?: 0
            current to max
        }
        "invited_friends" -> {
             // A missing invited count or target falls back to 0, and a target of 0 then gives a
             // progress of 0.
             val current = progress?.invitedFriends ?: 0
             val max = params?.invitedFriends ?: 0
             current to max
        }
        "gamee_standalone_level" -> {
             // The current value comes from the saved mission order rather than from the task, and
             // is compared with the required level.
             val current = PrefsUtils.getInt("finished_mission_order")
             val max = task.typeParameters?.level ?: 0
             current to max
        }
        else -> 0 to 0
    }
    
    // Guards against dividing by zero and clamps overshoot: 3 of 4 gives 0.75, 6 of 4 gives 1.0,
    // and a max of 0 gives 0.
    val calculatedProgress = if (maxCount > 0) (count.toFloat() / maxCount).coerceIn(0f, 1f) else 0f

    // Holds the typed text across recompositions; TextInputField writes into it and the button's
    // click handler reads its value.
    val embedUrlEmpty = remember { mutableStateOf("") }

    // Box stacks its children, so the close button declared after the list is drawn on top of it;
    // the gradient runs from the top bar color down to the tab bar color.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .shadow(
                2.dp,
                RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
                spotColor = Color.Black.copy(alpha = 0.24f)
            )
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        colorResource(id = R.color.nav_bg_top_bar),
                        colorResource(id = R.color.nav_bg_center_color),
                        colorResource(id = R.color.nav_bg_tab_bar)
                    )
                )
            )
    ) {
        // The interop connection lets this list's scroll take part in nested scrolling with an
        // enclosing View-based container.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .nestedScroll(rememberNestedScrollInteropConnection())
        ) {
            // 1. Header: Icon & Title
            item {
                // Giving the title weight(1f) makes it take only the width left after the icon and
                // spacer, so long titles wrap instead of pushing the row wider.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        ,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                      // Coil loads the icon from iconUrl asynchronously into a fixed 48dp box, so
                      // the row keeps its height while the image loads.
                      Image(
                          painter = rememberAsyncImagePainter(model = task.iconUrl),
                          contentDescription = null,
                          modifier = Modifier.size(48.dp)
                      )
                    
                    Spacer(modifier = Modifier.width(12.dp))
                    
                    Text(
                        text = task.title.get(),
                        style = getTextContainerTitle2(),
                        color = colorResource(id = R.color.primary),
                        modifier = Modifier.weight(1f)
                    )
                }
            }
            
            item { Spacer(modifier = Modifier.height(8.dp)) }

            // 2. Description
            item {
                Column(modifier = Modifier.padding(horizontal = 0.dp)) {
                    // The description is rendered as HTML rather than as plain text.
                    HasHtmlTextView(
                         html = task.description.get(),
                         style = getTextBody4(),
                         color = colorResource(id = R.color.primary_text),
                         modifier = Modifier.fillMaxWidth()
                     )
                }
            }

            // 3. Progress and reward
            item {
                // Receives both the raw counts and the clamped fraction; for non-special types the
                // counts are 0 and 0.
                TaskDetailProgress(
                    task = task,
                    showProgress = isSpecial,
                    count = count,
                    maxCount = maxCount,
                    progress = calculatedProgress
                )
            }

            // 4. Input Field
            val showInput = task.completed == false && (task.type == Task.TYPE_TWITTER ||
                               task.type == Task.TYPE_ENTER_GIVEAWAY ||
                               (task.type == Task.TYPE_TWITTER || task.type == Task.TYPE_DISCORD_SERVER) && params?.verificationCode != null)
                               
            // Because && binds tighter than ||, showInput is true for an incomplete Twitter or
            // giveaway task in every case, but for Discord only when verificationCode is set; for
            // example, an incomplete Discord task without a code shows no field.
            item {
                if (showInput) {
                    // A like-tweet Twitter task asks for a tweet link, other Twitter and Discord
                    // tasks ask for a verification code, and the remaining case (a giveaway) asks
                    // for an embed link.
                    val hintText = when(task.type) {
                        Task.TYPE_TWITTER -> {
                            if (task.type_2 == Task.TYPE_LIKE_TWEET) stringResource(R.string.text_tweet_link_input_hint)
                            else stringResource(R.string.text_verification_code_input_hint)
                        }
                        Task.TYPE_DISCORD_SERVER -> stringResource(R.string.text_verification_code_input_hint)
                        else -> stringResource(R.string.text_embed_link_input_hint)
                    }
                    
                    // Only the Error state switches to the error colors; a null validationState or
                    // any other state keeps the normal field colors.
                    val hasError = validationState == CodeValidationState.Error
                    
                    // The MutableState itself is passed in, not a String, so edits land in
                    // embedUrlEmpty without a separate callback.
                    TextInputField(
                        text = embedUrlEmpty,
                        hint = hintText,
                        colors = if (hasError) androidx.compose.material3.TextFieldDefaults.colors(
                            errorContainerColor = colorResource(id = R.color.error_color).copy(alpha = 0.1f),
                            errorTextColor = Color.Red,
                            errorCursorColor = Color.Red
                        ) else androidx.compose.material3.TextFieldDefaults.colors(
                            focusedContainerColor = colorResource(id = R.color.main_text_field_bg),
                            unfocusedContainerColor = colorResource(id = R.color.main_text_field_bg),
                            focusedIndicatorColor = colorResource(id = R.color.main_text_field_line),
                            unfocusedIndicatorColor = colorResource(id = R.color.main_text_field_line)
                        ),
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                 }
            }

            // 5. Info / Reminder
            item {
                // Extra info appears only for a non-null format other than plain text; a format
                // that matches none of the three branches below shows the header with no content.
                val descFormat = task.typeParameters?.descriptionFormat
                val hasExtraInfo = descFormat != Task.DESCRIPTION_FORMAT_TEXT && descFormat != null
                
                if (hasExtraInfo) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)
                            .background(
                                color = colorResource(id = R.color.tr_bg_4),
                                shape = androidx.compose.ui.graphics.RectangleShape
                            )
                            .padding(12.dp)
                    ) {
                        // Header
                         Row(verticalAlignment = Alignment.CenterVertically) {
                             // Icon painter and title are decorative, so contentDescription is
                             // null.
                             Icon(
                                 painter = painterResource(id = R.drawable.ic_info),
                                 contentDescription = null,
                                 tint = colorResource(id = R.color.primary),
                                 modifier = Modifier.size(20.dp)
                             )
                             Spacer(modifier = Modifier.width(8.dp))
                             Text(
                                 text = stringResource(id = R.string.text_keep_these_in_mind),
                                 style = getTextHeadline2(),
                                 color = colorResource(id = R.color.primary_text)
                             )
                         }
                         
                         Spacer(modifier = Modifier.height(8.dp))

                         // Content
                         if (descFormat == Task.DESCRIPTION_FORMAT_ORDERED_LIST) {
                             Column {
                                 // mapIndexed is used only to emit rows; a null list renders
                                 // nothing, and numbering starts at 1, so the first line reads "1.
                                 // ".
                                 task.typeParameters?.descriptionList?.mapIndexed { index, line ->
                                     Row(modifier = Modifier.padding(vertical = 2.dp)) {
                                         Text(
                                             text = "${index + 1}. ",
                                             style = getTextBody1(),
                                             color = colorResource(id = R.color.secondary_text_2)
                                         )
                                         HasHtmlTextView(
                                             html = line.get(),
                                             style = getTextBody1(),
                                             color = colorResource(id = R.color.secondary_text_2),
                                             modifier = Modifier.fillMaxWidth()
                                         )
                                         
                                     }
                                 }
                             }
                         } else if (descFormat == Task.DESCRIPTION_FORMAT_HTML) {
                              // A null HTML value falls back to an empty string, so the box still
                              // renders with only its header.
                              HasHtmlTextView(
                                 html = task.typeParameters?.descriptionHtml?.get() ?: "",
                                 style = getTextBody1(),
                                 color = colorResource(id = R.color.secondary_text_2),
                                 modifier = Modifier.fillMaxWidth()
                              )
                         } else if (descFormat == Task.DESCRIPTION_FORMAT_HTML_LIST) {
                              // Same fallback as the HTML branch, reading descriptionHtmlList
                              // instead.
                              HasHtmlTextView(
                                 html = task.typeParameters?.descriptionHtmlList?.get() ?: "",
                                 style = getTextBody1(),
                                 color = colorResource(id = R.color.secondary_text_2),
                                 modifier = Modifier.fillMaxWidth()
                              )
                         }
                    }
                }
            }
            
            item { Spacer(modifier = Modifier.height(16.dp)) }
            
            // 6. Button (Validate or Go)
            item {
                // Every type except YouTube subscriptions and external-link tasks uses the
                // validate button.
                val isValidateButton = task.type != Task.TYPE_YOUTUBE_SUBSCRIPTION && !task.isExternalLink
                 // Incomplete tasks always get a button, and validate-type tasks keep it even
                 // after completion; a completed YouTube or external-link task therefore shows no
                 // button.
                 if (!task.completed || isValidateButton) {
                     // Validate tasks get the purple validate label, while the others get the
                     // black sharecast label; either way the click passes the typed text, which
                     // may be empty, to onTaskClicked.
                     com.galvibex.android.app.compose.view.common.Button(
                         text = if (isValidateButton) stringResource(R.string.validate_task) else stringResource(R.string.text_sharecast),
                         type = if (isValidateButton) ButtonView.Type.PURPLE else ButtonView.Type.BLACK,
                         onClick = { actionHandler.onTaskClicked(context, task, embedUrlEmpty.value, null) },
                         modifier = Modifier.fillMaxWidth()
                     )
                 }
            }
            
            item { Spacer(modifier = Modifier.height(16.dp)) }
        }
        
        // Close button
        Box(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
                .size(32.dp)
                .clip(CircleShape)
                .background(colorResource(id = R.color.tr_bg_6))
                .clickable { onClick() },
            contentAlignment = Alignment.Center
        ) {
             // The close Box above is a 32dp circle inset 16dp from the top and start, and tapping
             // it calls onClick; the icon's content description gives screen readers a close
             // label.
             Icon(
                 painter = painterResource(id = R.drawable.ic_close),
                 contentDescription = stringResource(id = R.string.text_close),
                 tint = colorResource(id = R.color.primary),
                 modifier = Modifier.size(22.dp)
             )
        }
    }
}
