/*
 * Shows the signed-in user's own profile with the same layout and view model used for another
 * user's profile. All setup happens inside the binding's apply block in onCreateView. The view
 * model gets the logged-in user's id and loads. Its profile data fills the header, with an edit
 * callback, and the multiply view. Its high scores fill the games list and end the refresh
 * spinner. Pull-to-refresh loads again, and the button opens this user's full highscores.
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
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.ScreenName
import com.galvibex.android.app.ui.activity.GameHighscoresActivity
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.activity.ProfileEditActivity
import com.galvibex.android.app.view.ProfileHeaderView
import com.galvibex.android.app.viewModel.NotMyProfileViewModel

/**
 * The newer own profile that ProfileActivity shows for the logged-in user (missing,
 * written): the signed-in user's header and best games on the profile page's layout, loaded like
 * another user's; its card opens the profile editor, its button the user's own highscores.
 */
class MyProfileFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = DataBindingUtil.inflate<FragmentNotMyProfileBinding>(inflater, R.layout.fragment_not_my_profile, container, false).apply {
        val viewModel = ViewModelProvider(this@MyProfileFragment).get(NotMyProfileViewModel::class.java)
        // The HomeActivity cast yields null under any other host, and the adapter gets that null.
        val adapter = GameListAdapter(requireContext(), ScreenName("profile", "my games highscores", null), activity as? HomeActivity)

        // The !! makes a logged-in user a precondition; without one this line throws.
        viewModel.userId = Profile.loggedInUser!!.id
        viewModel.loadData()
        viewModel.profile.observe(viewLifecycleOwner) {
            // Passing true and an edit callback gives the header the owner's form, whose card
            // opens the profile editor.
            header.setData(it, true, object : ProfileHeaderView.Callback {
                override fun editProfile() = ProfileEditActivity.start(requireContext())
            })
            multiply.setData(it)
        }
        viewModel.highScores.observe(viewLifecycleOwner) {
            // Only the high scores response stops the spinner, so a refresh ends when the games
            // list is refilled.
            swipeLayout.isRefreshing = false
            adapter.setItems(it)
        }

        actionBar.setData(requireActivity(), nestedScrollView, null)
        swipeLayout.setColorSchemeResources(R.color.primary)
        swipeLayout.setOnRefreshListener { viewModel.loadData() }
        showUserHighscoresBtn.setOnClickListener {
            // The user id is taken from the view model at tap time, so it is the one the data was
            // loaded for.
            GameHighscoresActivity.navigateToUserHighscores(requireContext(), viewModel.userId, ScreenName("profile", "my highscores", null), (activity as? HomeActivity)?.screenNameHelper)
        }

        gamesList.adapter = adapter
        // The list's size does not change with its contents.
        gamesList.setHasFixedSize(true)
        gamesList.layoutManager = LinearLayoutManager(context)
        gamesList.itemAnimator = NoAnimationAnimator()
    }.root
}
