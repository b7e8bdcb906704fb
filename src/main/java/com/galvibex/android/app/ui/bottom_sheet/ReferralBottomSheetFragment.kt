/*
 * Shows the user's referral code and invite count in a Compose modal bottom sheet hosted by a
 * BaseDialogFragment subclass. onCreate sets a translucent, title-less style and gets a
 * ReferralViewModel scoped to this fragment. onCreateView builds the sheet, and onViewCreated asks
 * the view model to load referral data. The sheet observes the view model's loading LiveData and
 * replaces the Loading view with ReferralContent once it turns false, reading referralInfo and the
 * logged-in Profile at that moment. The copy and share actions both use the logged-in user's
 * referral code and fall back to an empty string.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.compose.ReferralContent
import com.galvibex.android.app.ui.fragment.dialog.BaseDialogFragment
import com.galvibex.android.app.ui.theme.BottomSheetShapes
import com.galvibex.android.app.ui.theme.GameeColor
import com.galvibex.android.app.ui.theme.GameeTheme
import com.galvibex.android.app.ui.theme.substratum
import com.galvibex.android.app.utility.copyToClipboard
import com.galvibex.android.app.utility.doShareApp
import com.galvibex.android.app.viewModel.ReferralViewModel
import com.galvibex.android.app.model.Profile
import com.galvibex.android.core.ui.compose.LoadingView as Loading

/**
 * Referral sheet that loads its data when the view is created. It shows a Loading view while the
 * loading flag is true.
 */
class ReferralBottomSheetFragment : BaseDialogFragment() {

    /**
     * Assigned in onCreate, which runs before onCreateView and onViewCreated, so both methods can
     * use it. ViewModelProvider(this) scopes the view model to this fragment.
     */
    lateinit var viewModel: ReferralViewModel

    companion object {

        /**
         * show uses this as the fragment manager tag, so an added instance can be found by this
         * name.
         */
        val TAG: String = ReferralBottomSheetFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): ReferralBottomSheetFragment = ReferralBottomSheetFragment()

        /**
         * Show the referral bottom sheet in the given Activity.
         *
         * @param activity The FragmentActivity calling this method.
         */
        fun show(activity: FragmentActivity?, dismissCallback: BaseBottomSheetDialogFragment.DismissCallback? = null) {
            val bs = ReferralBottomSheetFragment.newInstance()
            // The callback is set on the instance before it is shown. If activity is null, show
            // returns and the fragment is never added.
            bs.dismissCallback = dismissCallback
            val supportFragmentManager = activity?.supportFragmentManager ?: return
            bs.show(supportFragmentManager, TAG)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses a window theme with a transparent background and no title bar, so only the Compose
        // sheet and its scrim are visible.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
        viewModel = ViewModelProvider(this).get(ReferralViewModel::class.java)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val context = LocalContext.current as Activity
                GameeTheme(activity = context) {
                    ModalBottomSheet(
                        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false),
                        onDismissRequest = { dismissAllowingStateLoss() },
                        containerColor = Color.Transparent,
                        scrimColor = Color.Black.copy(alpha = 0.25f),
                        shape = BottomSheetShapes.large,
                        dragHandle = {},
                        content = {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 6.dp)
                                    .padding(bottom = 12.dp)
                                    .background(GameeColor.Eerie_blacks, shape = BottomSheetShapes.large)
                            ) {
                                // The initial true keeps the Loading view until the LiveData
                                // emits. The content is shown once the flag is false.
                                val loading by viewModel.loadingLiveData.observeAsState(initial = true)

                                // Recomposes on each emission of loadingLiveData.
                                if (loading) {
                                    Loading(modifier = Modifier.substratum())
                                } else {
                                    // referralInfo is a plain property that is not observed, so
                                    // its value is read when this branch composes, and a null
                                    // value gives a count of 0. A missing user or referral code
                                    // gives an empty string.
                                    ReferralContent(
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .systemBarsPadding(),
                                        referralCode = Profile.loggedInUser?.referralCode ?: "",
                                        referralCount = viewModel.referralInfo?.invitedUsers ?: 0,
                                        referralCountSeed = R.string.referral_bottom_sheet_more_than,
                                        description = stringResource(id = R.string.referral_bottom_sheet_referral_info, stringResource(id = R.string.seeds)),
                                        onCopyCode = {
                                            (context as? FragmentActivity?)?.copyToClipboard(Profile.loggedInUser?.referralCode ?: "")
                                        },
                                        onShareLink = {
                                            (context as? FragmentActivity?)?.doShareApp(resId = R.string.share_with_referral_code,code = Profile.loggedInUser?.referralCode ?: "")
                                        },
                                    )
                                }
                            }
                        },
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so a recreated view loads the referral data again.
        viewModel.loadReferralData()
    }

    /**
     * Intentionally empty, so a dismiss request routed here does nothing. The sheet closes through
     * its own onDismissRequest instead.
     */
    override fun onDismissRequested() {

    }
}
