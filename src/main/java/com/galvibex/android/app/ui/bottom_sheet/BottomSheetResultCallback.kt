/*
 * Acts as the activity-result, scroll and task-completion listener for several bottom sheets, and
 * caseIndex decides what onActivityResult does. Each path casts the fragment to the type it
 * expects, so a mismatched index and fragment throws ClassCastException. A picked image updates
 * and uploads the avatar, and a Boolean result of true reloads mining data. onComplete sets a flag
 * on the profile sheet, and onScrollChange loads more rows into the asset leaderboard ranking.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultCallback
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class BottomSheetResultCallback(
    private val fragment: DialogFragment,
    private val caseIndex: Int
) : ActivityResultCallback<Any?>, NestedScrollView.OnScrollChangeListener, OnCompleteListener<Any?> {
    override fun onActivityResult(result: Any?) {
        when (caseIndex) {
            1 -> {
                val editProfileFragment = fragment as EditProfileBottomSheetFragment
                // The result is a nullable Uri; null, such as when nothing was picked, leaves the
                // avatar as it is.
                val uri = result as Uri?
                if (uri != null) {
                    try {
                        val bitmap = MediaStore.Images.Media.getBitmap(
                            editProfileFragment.requireActivity().contentResolver,
                            uri
                        )
                        if (bitmap != null) {
                            editProfileFragment.binding.avatarImage.setImageBitmap(bitmap)
                            // The bitmap is put in the avatar view before the upload call, so the
                            // new image shows without waiting on the upload.
                            editProfileFragment.uploadAvatar(bitmap)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            2 -> {
                if (result as Boolean) {
                    (fragment as MiningBottomSheetFragment).viewModel.loadData(false)
                }
            }
            3 -> {
                if (result as Boolean) {
                    (fragment as MiningCustomBottomSheetFragment).viewModel.loadData(false)
                }
            }
            else -> {
                // Any index other than 1, 2 or 3, including 0, ends up here.
                val miningListFragment = fragment as MiningListBottomSheetFragment
                if (result as Boolean) {
                    miningListFragment.viewModel.loadData(miningListFragment.miningType)
                }
            }
        }
    }
    override fun onComplete(task: Task<Any?>) {
        (fragment as ProfileBottomSheetFragment).isTaskCompleted.value = true
    }
    override fun onScrollChange(scrollView: NestedScrollView, x: Int, scrollY: Int, oldX: Int, oldY: Int) {
        // The bottom test is an exact match: with content 3000 px tall in a 1200 px viewport, only
        // scrollY 1800 passes. An isLoading value of null counts as not loading.
        val rankingFragment = fragment as AssetLeaderboardRankingBottomSheetFragment
        // Load the next page once the bottom is reached and nothing is loading
        if (scrollY == scrollView.getChildAt(0).measuredHeight - scrollView.measuredHeight &&
            rankingFragment.viewModel.isLoading.value != true
        ) {
            val model = rankingFragment.viewModel
            model.loadMore(rankingFragment.leaderboard)
        }
    }
}
