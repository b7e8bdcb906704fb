/*
 * Full-screen Compose dialog that either opens a card pack identified by an id or reveals a given
 * list of avatar parts. Two companion entry points build the arguments Bundle, which onCreate
 * reads back into fields. onCreateView picks the opening screen when a pack id is present and the
 * reveal screen otherwise. On the opening path, a reveal sets packOpened, and the caller's
 * callback then runs once the view is destroyed.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.galvibex.android.app.model.AvatarPart
import com.galvibex.android.app.model.Rarity
import androidx.fragment.app.FragmentActivity

class CardPackClaimingDialogFragment : BaseDialogFragment() {

    private var avatarParts: ArrayList<AvatarPart>? = null
    private var packRarity: Rarity.Type? = null
    private var packId: Int? = null
    /**
     * Set directly by showWithPackToOpen rather than passed through the Bundle.
     */
    private var onPackOpened: (() -> Unit)? = null
    /**
     * Set by onReveal and checked in onDestroyView.
     */
    private var packOpened = false

    override fun onDismissRequested() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        
        arguments?.let { bundle ->
            packRarity = bundle.getString("pack_rarity")?.let {
                try {
                    Rarity.Type.valueOf(it)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
            avatarParts = bundle.getParcelableArrayList<AvatarPart>("avatar_parts")
            // getInt returns 0 for a missing key, so containsKey is needed to tell a stored 0
            // apart from no pack id.
            packId = if (bundle.containsKey("pack_id")) bundle.getInt("pack_id") else null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Copied to a local because packId is a mutable property and cannot be smart-cast.
                val currentPackId = packId
                if (currentPackId != null) {
                    PackOpeningComposeContent(
                        rarityType = packRarity ?: Rarity.Type.COMMON,
                        productId = currentPackId,
                        onReveal = { _ ->
                            packOpened = true
                        },
                        onClose = { dismiss() }
                    )
                } else {
                    // Without avatar parts, the reveal screen gets an empty list.
                    PackRevealComposeContent(
                        rarityType = packRarity ?: Rarity.Type.COMMON,
                        avatarParts = avatarParts ?: arrayListOf(),
                        onClose = { dismiss() }
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback fires once, on view destruction, and only if a reveal happened; closing
        // before the reveal calls nothing.
        if (packOpened) {
            onPackOpened?.invoke()
        }
    }

    companion object {
        fun show(
            activity: FragmentActivity,
            packRarity: Rarity.Type?,
            avatarParts: ArrayList<AvatarPart>
        ) {
            CardPackClaimingDialogFragment().apply {
                arguments = Bundle().apply {
                    // Rarity is omitted when null, which onCreate reads back as null.
                    packRarity?.let { putString("pack_rarity", it.name) }
                    putParcelableArrayList("avatar_parts", avatarParts)
                }
            }.show(activity.supportFragmentManager, "CardPackClaimingDialogFragment")
        }

        fun showWithPackToOpen(
            activity: FragmentActivity,
            packRarity: Rarity.Type?,
            packId: Int,
            onPackOpened: () -> Unit
        ) {
            CardPackClaimingDialogFragment().apply {
                arguments = Bundle().apply {
                    packRarity?.let { putString("pack_rarity", it.name) }
                    // The presence of this key is what makes onCreateView choose the opening
                    // screen.
                    putInt("pack_id", packId)
                }
                this.onPackOpened = onPackOpened
            }.show(activity.supportFragmentManager, "CardPackClaimingDialogFragment")
        }
    }
}
