/*
 * Shows a user's profile in a modal bottom sheet and layers two delete dialogs and a nested edit
 * sheet over it. Remembered state variables carry the data: the onProfileLoad callback writes
 * nickname, photo URL and anonymity, and these flow into both ProfileBottomSheetContent and
 * EditProfileBottomSheetContent. Deletion takes one of two routes, chosen by anonymity. Each route
 * calls a different caller-supplied delete action and passes onProfileDeleted as its completion.
 * Saving in the edit sheet runs onProfileLoad again, so the outer sheet shows the new values; most
 * other actions go straight to the caller.
 */
package com.galvibex.android.feature.profile.ui

import android.widget.Toast
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.launch

/**
 * ProfileBottomSheet - Bottom sheet profilu używający ProfileBottomSheetContent
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileBottomSheet(
    onDismiss: () -> Unit,
    userId: String,
    userName: String?,
    onFollowToggle: (String, Boolean) -> Unit = { _, _ -> },
    onFriendsClick: () -> Unit,
    // Configuration
    showPhoneNumber: Boolean,
    showEmailAddress: Boolean,
    showBadges: Boolean,
    showStats: Boolean,
    showAchievements: Boolean,
    // Data loading callback - returns nickname, photoUrl and anonymity via callback
    onProfileLoad: ((String, String?, Boolean) -> Unit) -> Unit,
    onGamesClick: () -> Unit,
    onBadgesClick: () -> Unit,
    // Edit profile actions
    onNicknameChange: (String) -> Unit,
    onUpdateNickname: (String, () -> Unit, (String) -> Unit) -> Unit,
    onUpdatePhoto: (String, () -> Unit, (String) -> Unit) -> Unit,
    onUpdateEmail: (String, () -> Unit, (String) -> Unit) -> Unit,
    onProfileDeleted: () -> Unit,
    onStatsClick: () -> Unit,
    onAchievementsClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onHelpClick: () -> Unit,
    onTermsClick: () -> Unit,
    onLogout: () -> Unit,
    // Social actions
    onMessageClick: (String) -> Unit,
    onShareProfile: () -> Unit,
    onReport: (String) -> Unit,
    onBlock: (String) -> Unit,
    onUnblock: (String) -> Unit,
    onCopyUserId: (String) -> Unit,
    // Profile deletion
    onDeleteProfile: (() -> Unit) -> Unit,
    onConfirmDeleteProfile: (String, () -> Unit) -> Unit
) {
    // Used only by onShowToast to build the Toast.
    val context = LocalContext.current
    // With partial expansion skipped, the sheet opens fully and hide() animates straight to hidden
    // without a half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Scope bound to this composition, used to await the suspend hide() animations before state is
    // flipped or the caller is told to dismiss.
    val coroutineScope = rememberCoroutineScope()

    // Stays empty and the photo stays null until onProfileLoad calls back; if it never does, the
    // content is shown with these defaults.
    var userNickname by remember { mutableStateOf("") }
    var userPhotoUrl by remember { mutableStateOf<String?>(null) }
    var isAnonymous by remember { mutableStateOf(false) }
    // The show* parameters only seed these on first composition, because remember keeps the first
    // value. Later changes to the parameters do not reach the sheet, and nothing in this function
    // writes these variables.
    var phoneNumberVisible by remember { mutableStateOf(showPhoneNumber) }
    var emailAddressVisible by remember { mutableStateOf(showEmailAddress) }
    var badgesVisible by remember { mutableStateOf(showBadges) }
    var isPrivateProfile by remember { mutableStateOf(false) }
    var statsVisible by remember { mutableStateOf(showStats) }
    var achievementsVisible by remember { mutableStateOf(showAchievements) }
    // Simple yes/no dialog, used only for anonymous profiles.
    var showDeleteDialog by remember { mutableStateOf(false) }
    // Typed-text dialog, used for profiles that are not anonymous; its input lives in
    // deleteConfirmationText.
    var showDeleteConfirmation by remember { mutableStateOf(false) }
    var deleteConfirmationText by remember { mutableStateOf("") }
    // While true, the nested edit sheet is composed on top of the profile sheet.
    var showEditProfile by remember { mutableStateOf(false) }

    // Load data
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once each time this composable enters composition. The
        // callback may fire later or several times, and each call overwrites all three values
        // together.
        onProfileLoad { loadedNickname, loadedPhotoUrl, loadedIsAnonymous ->
            userNickname = loadedNickname
            userPhotoUrl = loadedPhotoUrl
            isAnonymous = loadedIsAnonymous
        }
    }

    // Scrim taps, back presses and swipes call onDismiss directly; transparent colours and no drag
    // handle leave all visuals to the content.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color.Transparent,
        contentColor = Color.Transparent,
        scrimColor = Color.Black.copy(alpha = 0.5f),
        dragHandle = null
    ) {
        ProfileBottomSheetContent(
            userId = userId,
            userName = userName,
            nickname = userNickname,
            photoUrl = userPhotoUrl,
            isAnonymous = isAnonymous,
            showPhoneNumber = phoneNumberVisible,
            showEmailAddress = emailAddressVisible,
            showBadges = badgesVisible,
            isPrivateProfile = isPrivateProfile,
            showStats = statsVisible,
            showAchievements = achievementsVisible,
            onClose = {
                coroutineScope.launch {
                    // hide() suspends until the slide-out finishes, so onDismiss runs only
                    // afterwards and the caller removing the sheet does not cut the animation
                    // short. If the scope is cancelled first, onDismiss is not reached.
                    sheetState.hide()
                    onDismiss()
                }
            },
            onFriendsClick = onFriendsClick,
            onGamesClick = onGamesClick,
            onBadgesClick = onBadgesClick,
            onStatsClick = onStatsClick,
            onAchievementsClick = onAchievementsClick,
            onSettingsClick = onSettingsClick,
            onPrivacyClick = onPrivacyClick,
            onHelpClick = onHelpClick,
            onTermsClick = onTermsClick,
            onLogout = onLogout,
            onMessageClick = onMessageClick,
            onShareProfile = onShareProfile,
            onReport = onReport,
            onBlock = onBlock,
            onUnblock = onUnblock,
            onCopyUserId = onCopyUserId,
            onConfirmDeleteProfile = onConfirmDeleteProfile,
            onProfileDeleted = onProfileDeleted,
            onEditProfile = {
                showEditProfile = true
            },
            onDeleteProfile = {
                // Anonymous profiles are deleted without typing a confirmation
                if (isAnonymous) {
                    // Anonymous users get only the plain confirm dialog, which leads to
                    // onDeleteProfile.
                    showDeleteDialog = true
                } else {
                    // Clears text typed in an earlier attempt, so the field always opens empty.
                    deleteConfirmationText = ""
                    showDeleteConfirmation = true
                }
            },
            onShowToast = { message ->
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        )
    }

    // Delete dialog
    if (showDeleteDialog) {
        // Confirm closes the dialog before calling onDeleteProfile, so it does not stay up while
        // the deletion runs; Cancel and outside taps only close it.
        AlertDialog(
            onDismissRequest = { showDeleteDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    showDeleteDialog = false
                    onDeleteProfile(onProfileDeleted)
                }) {
                    Text("Potwierdź")
                }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDialog = false }) {
                    Text("Anuluj")
                }
            },
            title = {
                Text("Usuń profil")
            },
            text = {
                Text(
                    text = "Czy na pewno chcesz usunąć profil?",
                    color = Color.Gray
                )
            }
        )
    }

    // Delete confirmation
    if (showDeleteConfirmation) {
        // The typed text is passed on as entered, with onProfileDeleted as the completion
        // callback: the caller checks the text and signals once the profile is gone.
        AlertDialog(
            onDismissRequest = { showDeleteConfirmation = false },
            confirmButton = {
                TextButton(onClick = {
                    showDeleteConfirmation = false
                    onConfirmDeleteProfile(deleteConfirmationText, onProfileDeleted)
                }) {
                    Text("Potwierdź")
                }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteConfirmation = false }) {
                    // Cancelling keeps the typed text in state, but it is cleared again before the
                    // next opening.
                    Text("Anuluj")
                }
            },
            title = {
                Text(
                    text = "Wprowadź 'Usuwam' aby usunąć profil.",
                    color = Color.Gray
                )
            },
            text = {
                OutlinedTextField(
                    value = deleteConfirmationText,
                    onValueChange = { deleteConfirmationText = it }
                )
            }
        )
    }

    // Edit Profile Bottom Sheet
    if (showEditProfile) {
        // This state is created only while showEditProfile is true, so each opening of the edit
        // sheet starts from a fresh, hidden state.
        val editSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        // Hide function with animation
        val hideEditSheet: () -> Unit = {
            coroutineScope.launch {
                // Same order as the outer sheet: wait for the slide-out, then drop the flag that
                // removes the sheet from composition.
                editSheetState.hide()
                showEditProfile = false
            }
        }

        // System dismiss requests clear the flag directly, while the content's own close button
        // goes through hideEditSheet and its animation.
        ModalBottomSheet(
            onDismissRequest = { showEditProfile = false },
            sheetState = editSheetState,
            containerColor = Color.Transparent,
            contentColor = Color.Transparent,
            scrimColor = Color.Black.copy(alpha = 0.5f),
            dragHandle = null
        ) {
            // The edit sheet receives the current nickname, photo and anonymity, and its update
            // actions come straight from the caller. For example, after a nickname is saved,
            // onSaved fetches the profile again, and the fresh nickname reaches both this sheet
            // and the profile sheet underneath.
            EditProfileBottomSheetContent(
                nickname = userNickname,
                photoUrl = userPhotoUrl,
                isAnonymous = isAnonymous,
                onNicknameChange = onNicknameChange,
                onUpdateNickname = onUpdateNickname,
                onUpdatePhoto = onUpdatePhoto,
                onUpdateEmail = onUpdateEmail,
                onClose = hideEditSheet,
                onSaved = {
                    // Refresh parent data
                    onProfileLoad { loadedNickname, loadedPhotoUrl, loadedIsAnonymous ->
                        userNickname = loadedNickname
                        // These are the same three assignments as the initial load, so a refresh
                        // can also change anonymity, which decides the delete route used next
                        // time.
                        userPhotoUrl = loadedPhotoUrl
                        isAnonymous = loadedIsAnonymous
                    }
                }
            )
        }
    }
}
