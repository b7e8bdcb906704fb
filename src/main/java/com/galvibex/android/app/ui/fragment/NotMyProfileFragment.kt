/*
 * Shows another user's profile. The fragment reads the profile id from its arguments, gives it to
 * a NotMyProfileViewModel and starts loading. It then binds the view model's profile stream to the
 * header and multiply views, and its high-score stream to a game list. Pull-to-refresh repeats the
 * load, and a button opens that user's full high scores.
 */
package com.galvibex.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.GameListAdapter
import com.galvibex.android.app.databinding.FragmentNotMyProfileBinding
import com.galvibex.android.app.helper.NoAnimationAnimator
import com.galvibex.android.app.model.ScreenName
import com.galvibex.android.app.ui.activity.GameHighscoresActivity
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import com.galvibex.android.app.viewModel.NotMyProfileViewModel

class NotMyProfileFragment : Fragment() {

    lateinit var adapter: GameListAdapter
    lateinit var viewModel: NotMyProfileViewModel

    companion object {
        /**
         * The id goes under the same key that onCreateView reads through requireArguments, which
         * throws when a fragment was built without this bundle.
         */
        fun newInstance(profileId: Int): NotMyProfileFragment {
            return NotMyProfileFragment().apply {
                arguments = Bundle().apply {
                    putInt("extra_profile_id", profileId)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = DataBindingUtil.inflate<FragmentNotMyProfileBinding>(inflater, R.layout.fragment_not_my_profile, container, false).apply {

        viewModel = ViewModelProvider(this@NotMyProfileFragment).get(NotMyProfileViewModel::class.java)

        // Without a context, the binding root is returned with nothing loaded and no listeners
        // wired.
        context ?: return@apply

        viewModel.userId = requireArguments().getInt("extra_profile_id")
        viewModel.loadData()
        // LiveData delivers to these observers only once the view lifecycle is started, which
        // comes after this block has assigned adapter further down.
        viewModel.profile.observe(viewLifecycleOwner) {
            header.setData(it, false, null)
            multiply.setData(it)
        }
        viewModel.highScores.observe(viewLifecycleOwner) {
            // Every high-score delivery stops the refresh spinner, whether it answers the first
            // load or a pull-to-refresh.
            swipeLayout.isRefreshing = false
            adapter.setItems(it)
        }

        setFragment(this@NotMyProfileFragment)
        actionBar.setData(requireActivity(), nestedScrollView, null)

        swipeLayout.setColorSchemeResources(R.color.primary)
        swipeLayout.setOnRefreshListener { viewModel.loadData() }

        showUserHighscoresBtn.setOnTouchListener(PressEffectListener(showUserHighscoresBtn, PressEffectListener.Type.BUTTON))
        // screenNameHelper is passed as null when the host activity is not a HomeActivity.
        showUserHighscoresBtn.setOnClickListener {
            GameHighscoresActivity.navigateToUserHighscores(
                    requireContext(),
                    viewModel.userId,
                    ScreenName("profile", "all others highscores", null),
                    (activity as? HomeActivity)?.screenNameHelper,
            )
        }

        adapter = GameListAdapter(requireContext(), ScreenName("profile", "games highscores", null), activity as? HomeActivity)
        gamesList.adapter = adapter
        gamesList.setHasFixedSize(true)
        gamesList.layoutManager = LinearLayoutManager(context)
        gamesList.itemAnimator = NoAnimationAnimator()
    }.root
}
