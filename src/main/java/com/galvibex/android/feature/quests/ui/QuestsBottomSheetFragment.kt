package com.galvibex.android.feature.quests.ui

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.galvibex.android.core.model.AssetPack
import com.galvibex.android.core.model.NewGame
import com.galvibex.android.core.model.Price
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.model.quests.QuestMetadata
import com.galvibex.android.feature.ads.manager.AdContext
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class QuestsBottomSheetFragment : Hilt_QuestsBottomSheetFragment() {

    /**
     * These callbacks default to no-ops and should be assigned before onCreateView composes the
     * content. show() always assigns them first; a sheet the system recreates has lost them and
     * closes itself.
     */
    var onPlayQuest: (
        questIndex: Int,
        game: NewGame?,
        canJoin: Boolean,
        price: Price?,
        expand: String?,
        metadata: QuestMetadata?,
        rewards: List<AssetPack>,
        requirements: List<AssetPack>,
    ) -> Unit = { _, _, _, _, _, _, _, _ -> }
    var onQuestSetCompleted: (List<VirtualToken>) -> Unit = {}
    /** Called when the sheet is dismissed or cancelled. */
    var dismissCallback: (() -> Unit)? = null
    /** When set, shows a rewarded ad for the given context and reports the result through the callback. */
    var onShowRewardedAd: ((AdContext, (Boolean) -> Unit) -> Unit)? = null

    /**
     * Swallows and logs any failure from super.dismiss(), so a dismiss that fails cannot crash the
     * caller. If super.dismiss() throws, dismissCallback is not invoked.
     */
    override fun dismiss() {
        try {
            super.dismiss()
            dismissCallback?.invoke()
        } catch (e: Exception) {
            Timber.w(e, "QuestsBottomSheetFragment: dismiss failed")
        }
    }

    override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
            dismissCallback?.invoke()
        } catch (e: Exception) {
            Timber.w(e, "QuestsBottomSheetFragment: dismissAllowingStateLoss failed")
        }
    }

    /**
     * Back press or outside tap reports through here, so dismissCallback also fires on cancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismissCallback?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A translucent, title-less window leaves the scrim and sheet drawing to ModalBottomSheet.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    private val viewModel: QuestsViewModel by viewModels()
    var cardVariant: QuestCardVariant = QuestCardVariant.DEFAULT
    /** Sheet mode handed to the view model once the content is composed. */
    var mode: QuestSheetMode = QuestSheetMode.Auto
    /** Callback for sheet mode requests coming from the content. */
    var onRequestMode: ((QuestSheetMode) -> Unit)? = null

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed with the fragment's view lifecycle, not on window detach.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val sheetState = rememberModalBottomSheetState()
            val scope = rememberCoroutineScope()
            // Animate the sheet away before the dialog itself is removed.
            val dismiss: () -> Unit = remember {
                {
                    // The sheet animates out first, and the dialog is removed only after hide()
                    // completes. The state-loss variant is used because the coroutine can resume
                    // after state has been saved.
                    scope.launch {
                        sheetState.hide()
                        this@QuestsBottomSheetFragment.dismissAllowingStateLoss()
                    }
                }
            }
            // Keyed on Unit, this runs once when the content enters composition. Later changes to
            // mode are not forwarded to the view model.
            LaunchedEffect(Unit) {
                viewModel.setSheetMode(mode)
            }
            ModalBottomSheet(
                onDismissRequest = dismiss,
                sheetState = sheetState,
            ) {
                QuestsContent(
                    viewModel = viewModel,
                    onPlayQuest = onPlayQuest,
                    onQuestSetCompleted = onQuestSetCompleted,
                    onDismiss = dismiss,
                    embedInSheet = false,
                    cardVariant = cardVariant,
                    onShowRewardedAd = onShowRewardedAd,
                    onRequestMode = onRequestMode,
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Enable edge-to-edge so the sheet can control its own insets inside Compose.
            statusBarColor = 0
            WindowCompat.setDecorFitsSystemWindows(this, false)
            // Hide the status bar so content can go fully behind it, allowing our Compose sheet
            // to control the safe-area padding and keep the header below the camera/notch area.
            WindowCompat.getInsetsController(this, this.decorView).apply {
                hide(WindowInsetsCompat.Type.statusBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
            // The short-edges cutout mode is applied only on API 28 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                attributes = attributes.apply {
                    layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }
        }
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            mode: QuestSheetMode = QuestSheetMode.Auto,
            onPlayQuest: (
                questIndex: Int,
                game: NewGame?,
                canJoin: Boolean,
                price: Price?,
                expand: String?,
                metadata: QuestMetadata?,
                rewards: List<AssetPack>,
                requirements: List<AssetPack>,
            ) -> Unit = { _, _, _, _, _, _, _, _ -> },
            onQuestSetCompleted: (List<VirtualToken>) -> Unit = {},
            dismissCallback: (() -> Unit)? = null,
            cardVariant: QuestCardVariant = QuestCardVariant.DEFAULT,
            onShowRewardedAd: ((AdContext, (Boolean) -> Unit) -> Unit)? = null,
            onRequestMode: ((QuestSheetMode) -> Unit)? = null,
        ): QuestsBottomSheetFragment =
            QuestsBottomSheetFragment().apply {
                // All properties are set before show() commits the transaction, so onCreateView
                // sees them.
                this.onPlayQuest = onPlayQuest
                this.onQuestSetCompleted = onQuestSetCompleted
                this.dismissCallback = dismissCallback
                this.cardVariant = cardVariant
                this.onShowRewardedAd = onShowRewardedAd
                this.mode = mode
                this.onRequestMode = onRequestMode
            }.apply { show(fragmentManager, "QuestsBottomSheetFragment") }
    }
}
