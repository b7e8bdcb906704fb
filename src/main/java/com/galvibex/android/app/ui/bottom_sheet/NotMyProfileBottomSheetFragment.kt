/*
 * Shows a bottom sheet with another user's profile and that user's game high scores. show()
 * creates the fragment, stores userId and the dismiss callback as plain properties on it, and then
 * shows it. onViewCreated copies userId into the view model, sets up the game list, and registers
 * observers for the profile and the high scores before calling loadData(). Each observed value is
 * passed to NotMyProfileCallback along with this fragment and an index: 0 for the profile and 1
 * for the high scores.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.GameListAdapter
import com.galvibex.android.app.databinding.BottomSheetNotMyProfileBinding
import com.galvibex.android.app.helper.NoAnimationAnimator
import com.galvibex.android.app.model.GameHighScore
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.ScreenName
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import com.galvibex.android.app.viewModel.NotMyProfileViewModel
import unnamed.setWindowBackgroundColor

class NotMyProfileBottomSheetFragment : BaseBottomSheetDialogFragment() {
    companion object {
        val TAG: String = "NotMyProfileBottomSheetFragment"

        @JvmStatic
        private fun newInstance(): NotMyProfileBottomSheetFragment {
            val fragment =
                NotMyProfileBottomSheetFragment()
            fragment.dialog?.window?.setWindowBackgroundColor(Color.TRANSPARENT)
            return fragment
        }

        /**
         * @param userId       profile id
         * @param dismissCallback BottomSheet dismiss callback
         */
        fun show(
            activity: FragmentActivity?,
            userId: Int,
            dismissCallback: BaseBottomSheetDialogFragment.DismissCallback?
        ) {
            // Both properties are assigned before show(), so they are already set when
            // onViewCreated runs. If the activity or its fragment manager is null, the fragment is
            // built but never shown.
            with(newInstance()) {
                this.userId = userId
                this.dismissCallback = dismissCallback
                activity?.supportFragmentManager?.let { this.show(it, tag) }
            }
        }
    }

    /**
     * Stays -1 unless show() assigns a profile id, and it is handed to the view model in
     * onViewCreated.
     */
    var userId = -1
    lateinit var binding: BottomSheetNotMyProfileBinding
    lateinit var viewModel: NotMyProfileViewModel
    lateinit var adapter: GameListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL,R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        setUpDialog(dialog)
        dialog.window?.setWindowBackgroundColor(Color.TRANSPARENT)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel =
            ViewModelProvider(this)
                .get(NotMyProfileViewModel::class.java)
        binding = BottomSheetNotMyProfileBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The id is set on the view model before loadData() is called at the end of this method.
        viewModel.userId = userId
        binding.userBalanceBar.showCrossBtn(true, requireActivity())
        binding.showUserHighscoresBtn.setOnTouchListener(
            PressEffectListener(
                binding.showUserHighscoresBtn,
                PressEffectListener.Type.BUTTON
            )
        )
        // Tapping the high-scores button only dismisses the sheet.
        binding.showUserHighscoresBtn.setOnClickListener { dismiss() }
        val context: Context = requireContext()
        val screenName = ScreenName("profile", "games highscores", null)
        // The activity is cast with as?, so the adapter receives null when the host is not a
        // HomeActivity.
        adapter = GameListAdapter(
            context,
            screenName, getActivity() as? HomeActivity
        )
        binding.gamesList.adapter = adapter
        binding.gamesList.setHasFixedSize(true)
        binding.gamesList.layoutManager = LinearLayoutManager(context)
        binding.gamesList.itemAnimator = NoAnimationAnimator()
        viewModel.profile.observe(
            viewLifecycleOwner
        ) { profile -> onProfileObserve(profile) }
        viewModel.highScores.observe(
            viewLifecycleOwner
        ) { mGames -> onHighscoresObserve(mGames) }
        // Both observers are registered first, so any value loadData() posts is delivered while
        // the view is alive.
        viewModel.loadData()
    }

    /**
     * Index 0 goes with the profile, and a new NotMyProfileCallback is built for every emission.
     */
    private fun onProfileObserve(profile: Profile) = NotMyProfileCallback(this, 0).invoke(profile)

    /**
     * Index 1 goes with the high-score list, and a new callback is built on each emission, as for
     * the profile.
     */
    private fun onHighscoresObserve(games: ArrayList<GameHighScore>) = NotMyProfileCallback(this, 1).invoke(games)
}
