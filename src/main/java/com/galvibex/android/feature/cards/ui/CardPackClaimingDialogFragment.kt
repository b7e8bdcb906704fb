/*
 * Shows a full-screen dialog that cannot be cancelled and that hosts the Compose card pack
 * claiming screen. It is opened through the companion: show passes a token and cards that are
 * already revealed, while showWithPackToOpen passes only a token plus a callback held in a field.
 * When the screen asks to open the pack, openPack sends one batched JSON-RPC request off the main
 * thread and delivers the cards back on the main thread. It also records that a pack was opened.
 * onDestroyView then cancels pending requests and runs the callback only if a pack was opened.
 */
package com.galvibex.android.feature.cards.ui

import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.model.cards.AvatarPart
import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.galvibex.android.core.network.rpc.BatchApiService
import com.galvibex.android.feature.cards.client.AvatarOpenPackRpcRequest
import com.galvibex.android.feature.cards.client.AvatarOpenPackRpcResponse
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@Suppress("TooManyFunctions")
@AndroidEntryPoint
class CardPackClaimingDialogFragment : Hilt_CardPackClaimingDialogFragment() {

    @Inject
    lateinit var batchApiService: BatchApiService

    /**
     * Holds the in-flight open-pack subscription so onDestroyView can cancel it.
     */
    private val disposables = CompositeDisposable()
    private var virtualToken: VirtualToken? = null
    /**
     * This is null when started through showWithPackToOpen, because that path puts no cards in the
     * arguments. It is replaced by the reply's cards once openPack succeeds.
     */
    private var avatarParts: List<AvatarPart>? = null
    /**
     * Set only by showWithPackToOpen, and kept in this field rather than in the arguments bundle.
     */
    private var onPackOpened: (() -> Unit)? = null
    /**
     * Becomes true only after a successful openPack reply, so dismissing before that never calls
     * onPackOpened.
     */
    private var invokeCallbackOnDestroy = false

    private val gson = Gson()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Stretches the dialog window to fill the screen in both directions.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Blocks dismissal by touching outside the dialog. The dialog built in onCreateDialog also
        // ignores back.
        isCancelable = false
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        arguments?.let { bundle ->
            virtualToken = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and newer the class-typed overload is used; older versions fall back
                // to the untyped one.
                bundle.getParcelable(VIRTUAL_TOKEN_KEY, VirtualToken::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable(VIRTUAL_TOKEN_KEY)
            }
            // The untyped, deprecated call is used on every API level here.
            @Suppress("DEPRECATION")
            avatarParts = bundle.getParcelableArrayList<AvatarPart>(AVATAR_PARTS_KEY)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            // Back press is ignored while the pack is being claimed
            override fun onBackPressed() {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed, not when the
        // view detaches.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ClaimingContent()
        }
    }

    /**
     * The pack animation, then the revealed cards. A pack to open is opened when the animation
     * asks for it; its cards are then shown and the opener is told once the dialog goes.
     */
    @Composable
    private fun ClaimingContent() {
        CardPackClaimingScreen(
            virtualToken = virtualToken,
            revealedAvatarParts = avatarParts,
            onClose = { dismissAllowingStateLoss() },
            onOpenPack = { currencyId, callback -> openPack(currencyId, callback) },
            background = null,
        )
    }

    /**
     * Sends avatar.openPack for the pack's currency; the cards of the reply are kept and handed to
     * the screen. A failed reply leaves the screen on the pack.
     */
    fun openPack(currencyId: Int, callback: (List<AvatarPart>) -> Unit) {
        val requests = ArrayList<BaseJsonRpcRequest>()
        // The batch holds a single request, tagged with OPEN_PACK_ID so its reply can be picked
        // out of the batch response.
        requests.add(AvatarOpenPackRpcRequest(AvatarOpenPackRpcRequest.Params(currencyId), OPEN_PACK_ID))
        disposables.add(
            batchApiService.batchDifferentRequest(requests)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ replies ->
                    val reply = replies.firstOrNull { (it as? Map<*, *>)?.get("id") == OPEN_PACK_ID } ?: return@subscribe
                    // Converts the untyped map into AvatarOpenPackRpcResponse by going through a
                    // JSON tree. A missing result or avatarParts ends the handler silently.
                    val parts = gson.fromJson(gson.toJsonTree(reply), AvatarOpenPackRpcResponse::class.java).result?.avatarParts
                        ?: return@subscribe
                    avatarParts = parts
                    // Set before the screen callback so that onPackOpened fires even if the dialog
                    // closes right after.
                    invokeCallbackOnDestroy = true
                    callback(parts)
                }, {})
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes any pending request so its handler cannot run against a destroyed view. The
        // CompositeDisposable stays usable after clear.
        disposables.clear()
        if (invokeCallbackOnDestroy) {
            onPackOpened?.invoke()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.statusBarColor = Color.TRANSPARENT
            // Lets the content draw under the system bars, and the status bar color above is made
            // transparent to match.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            WindowCompat.getInsetsController(window, window.decorView).apply {
                hide(WindowInsetsCompat.Type.statusBars())
                // A swipe shows the hidden status bar only for a moment.
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
            // Display cutout modes exist from API 28. Short-edges mode lets the content extend
            // into the cutout area.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                window.attributes = window.attributes.apply {
                    layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }
        }
    }

    companion object {
        private const val VIRTUAL_TOKEN_KEY = "virtual_token"
        private const val AVATAR_PARTS_KEY = "avatar_parts"
        private const val OPEN_PACK_ID = "AVATAR_OPEN_PACK"

        /**
         * The isAdded check stops the same instance from being shown twice. Any exception thrown
         * by show is caught and ignored, in which case no dialog appears.
         */
        private fun showSafe(fragment: CardPackClaimingDialogFragment, activity: FragmentActivity) {
            try {
                if (!fragment.isAdded) {
                    fragment.show(
                        activity.supportFragmentManager,
                        CardPackClaimingDialogFragment::class.java.simpleName
                    )
                }
            } catch (e: Exception) {
            }
        }

        fun show(
            activity: FragmentActivity,
            virtualToken: VirtualToken?,
            avatarParts: ArrayList<AvatarPart>,
        ) {
            val fragment = CardPackClaimingDialogFragment()
            val bundle = Bundle()
            // The token is optional here; when it is absent the key is left out and onCreate reads
            // null.
            if (virtualToken != null) {
                bundle.putParcelable(VIRTUAL_TOKEN_KEY, virtualToken)
            }
            // The cards are always stored, so this path starts with them already revealed.
            bundle.putParcelableArrayList(AVATAR_PARTS_KEY, avatarParts)
            fragment.arguments = bundle
            showSafe(fragment, activity)
        }

        fun showWithPackToOpen(
            activity: FragmentActivity,
            virtualToken: VirtualToken,
            onPackOpened: () -> Unit,
        ) {
            val fragment = CardPackClaimingDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable(VIRTUAL_TOKEN_KEY, virtualToken)
            fragment.arguments = bundle
            // The callback is set directly on the instance before it is shown, so onDestroyView
            // can reach it after a successful open.
            fragment.apply {
                this.onPackOpened = onPackOpened
            }

            showSafe(fragment, activity)
        }
    }
}
