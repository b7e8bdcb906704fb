/*
 * Runs a piggy bank bottom sheet as a step machine over State, going from ZERO through ONE to FIVE
 * and then CLAIM. advanceStep moves one step and sets up the views for it. updateLayoutForState
 * draws each step by spreading and tilting the two halves of the pig, and at CLAIM it plays the
 * break-apart and fade animations. Steps are driven from the pig, the buttons and the rewarded ad
 * through the listener classes and adObserver. Meanwhile onViewCreated loads data through
 * PiggyBankViewModel and rebinds whenever piggyBankLiveData emits.
 */
package com.galvibex.android.app.ui.bottom_sheet

import unnamed.setWindowBackgroundColor
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieCompositionFactory
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.BottomSheetPiggyBankBinding
import com.galvibex.android.app.helper.RewardedVideoHelper
import com.galvibex.android.app.lottie.LottieHelper
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.adapter.view_type.shop.ShopItemClickListener
import com.galvibex.android.app.view.TabBar
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.viewModel.PiggyBankViewModel

class PiggyBankBottomSheetFragment : BaseBottomSheetDialogFragment() {

    /**
     * Scoped to this fragment through ViewModelProvider(this) in onCreateView, so it must not be
     * read before that call.
     */
    lateinit var viewModel: PiggyBankViewModel
    /**
     * Set in onCreateView, so every method that touches it needs the view to have been created.
     */
    lateinit var binding: BottomSheetPiggyBankBinding

    /**
     * Current step. Only advanceStep changes it, one step at a time, and CLAIM is the last step:
     * advancing from CLAIM dismisses the sheet instead.
     */
    private var state: State = State.ZERO

    /**
     * Reacts to the app-wide rewarded video state. On REWARDED or NOT_REWARDED it first removes
     * itself, so a later change of that shared state does not run it again. On REWARDED it also
     * hides the loading view and advances one step. Any other state leaves it registered.
     */
    val adObserver = object : Observer<RewardedVideoHelper.State> {
        override fun onChanged(state: RewardedVideoHelper.State) {
            when (state) {
                RewardedVideoHelper.State.REWARDED -> {
                    AppController.rewardedVideoHelper.state.removeObserver(this)
                    // Once detached there is no activity, so it returns without hiding the loader
                    // or advancing the step.
                    activity ?: return
                    if (activity is HomeActivity) {
                        val home = activity as HomeActivity
                        // Refreshes the play tab, as HomeActivityTask's action 3 does.
                        Handler().postDelayed({
                            (home.adapter?.getItem(TabBar.PLAY) as? HomeActivity.PlayFragmentInterface)?.refresh()
                        }, 1000L)
                    }
                    binding.loadingView.visibility = View.GONE
                    advanceStep()
                }
                RewardedVideoHelper.State.NOT_REWARDED -> {
                    AppController.rewardedVideoHelper.state.removeObserver(this)
                }
                else -> {}
            }
        }
    }

    /**
     * Builds and starts a coin flight from the pig's centre to the ticket icon, adds the capacity
     * to the action bar's ticket count, and posts PiggyBankDelayedRunnable after 3 seconds.
     * viewModel.settings must already be loaded, because the !! throws otherwise.
     */
    fun animateCoinsToBalance() {

        //Getting coordinates to animate coins from
        val startCoordinates: IntArray = IntArray(2)
        binding.pigView.getLocationInWindow(startCoordinates)
        // Shifts the window position up by half the screen height and moves it to the pig's
        // centre. For example, a pig at (100, 1200) sized 200x300 on a 2000px screen gives x = 100
        // + 100 = 200 and y = 1200 - 1000 + 150 = 350.
        startCoordinates[1] =
            startCoordinates[1] - (Utility.getScreenHeight() * 0.5).toInt()
        startCoordinates[1] = startCoordinates[1] + binding.pigView.height / 2
        startCoordinates[0] = startCoordinates[0] + binding.pigView.width / 2

        //getting coordinates to animate coins to
        val ticketsCoordinates: IntArray = binding.actionBar.ticketsImageLocation
        // Moves the target's y up by 55% of the screen height, which is 1100px on a 2000px screen,
        // and leaves x unchanged.
        ticketsCoordinates[1] = ticketsCoordinates[1] - (Utility.getScreenHeight() * 0.55).toInt()

        val piggyBigAnimation =
            LottieHelper.buildCoinsAnimation(
                viewModel.settings!!.piggyBankCapacity,
                AppController.appContext,
                startCoordinates,
                ticketsCoordinates
            )
        // Parses the generated JSON asynchronously; PiggyBankLottieListener receives the
        // composition once it is ready.
        LottieCompositionFactory.fromJsonString(piggyBigAnimation, null)
            .addListener(PiggyBankLottieListener(this))
        binding.actionBar.increaseTicket(viewModel.settings!!.piggyBankCapacity)
        Handler().postDelayed(
            PiggyBankDelayedRunnable(this, 1),
            3000L
        )
    }

    /**
     * Moves to the next State and updates the views. Each call moves exactly one step, and from
     * CLAIM it closes the sheet.
     */
    fun advanceStep() {
        when (state) {
            // Leaving ZERO also swaps the pig's click listener, hides the title and bottom layout,
            // changes the description to the smash prompt, and starts the pulsing finger hint.
            State.ZERO -> {
                state = State.ONE
                updateLayoutForState()
                binding.pigView.setOnClickListener(
                    PiggyBankClickListener(
                        this,
                        2
                    )
                )
                binding.title.visibility = View.GONE
                binding.description.text =
                    getString(R.string.text_smash_your_piggy_bank)
                binding.bottomLayout.visibility = View.GONE
                binding.smashFingerAnimationView.visibility = View.VISIBLE
                binding.smashFingerAnimationView.startPulseAnimation()
            }
            State.ONE -> {
                state = State.TWO
                updateLayoutForState()
            }
            State.TWO -> {
                state = State.THREE
                updateLayoutForState()
            }
            State.THREE -> {
                state = State.FOUR
                updateLayoutForState()
            }
            State.FOUR -> {
                state = State.FIVE
                updateLayoutForState()
            }
            // Entering CLAIM replaces the pig's click listener before the break-apart plays.
            State.FIVE -> {
                binding.pigView.setOnClickListener(
                    ShopItemClickListener(4)
                )
                state = State.CLAIM
                updateLayoutForState()
            }
            State.CLAIM -> {
                // Allows the dismissal even after the activity has saved its state, at the cost of
                // that dismissal not being recorded in the saved state.
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Sets the margins and rotation of the two halves for the current state. Margins grow 4dp per
     * step, except 3dp from FOUR to FIVE: the end margin goes 31, 35, 39, 43, 47, 50 and the start
     * margin goes 41 to 60. The tilt grows 0, 0, 2, 5, 8, 11 degrees in opposite directions, so
     * the gap widens from ZERO to FIVE.
     */
    fun updateLayoutForState() {
        val leftParams = binding.leftPart.layoutParams as FrameLayout.LayoutParams
        val rightParams = binding.rightPart.layoutParams as FrameLayout.LayoutParams

        when (state) {
            State.ZERO -> {
                leftParams.setMarginEnd(Utility.dpToPx(31))
                rightParams.setMarginStart(Utility.dpToPx(41))
                binding.leftPart.rotation = 0f
                binding.rightPart.rotation = 0f
            }
            State.ONE -> {
                leftParams.setMarginEnd(Utility.dpToPx(35))
                rightParams.setMarginStart(Utility.dpToPx(45))
                binding.leftPart.rotation = 0f
                binding.rightPart.rotation = 0f
            }

            State.TWO -> {
                leftParams.setMarginEnd(Utility.dpToPx(39))
                rightParams.setMarginStart(Utility.dpToPx(49))
                binding.leftPart.rotation = -2f
                binding.rightPart.rotation = 2f
            }
            State.THREE -> {
                leftParams.setMarginEnd(Utility.dpToPx(43))
                rightParams.setMarginStart(Utility.dpToPx(53))
                binding.leftPart.rotation = -5f
                binding.rightPart.rotation = 5f
            }
            State.FOUR -> {
                leftParams.setMarginEnd(Utility.dpToPx(47))
                rightParams.setMarginStart(Utility.dpToPx(57))
                binding.leftPart.rotation = -8f
                binding.rightPart.rotation = 8f
            }
            State.FIVE -> {
                leftParams.setMarginEnd(Utility.dpToPx(50))
                rightParams.setMarginStart(Utility.dpToPx(60))
                binding.leftPart.rotation = -11f
                binding.rightPart.rotation = 11f
            }
            State.CLAIM -> {
                val scaleUpAnim =
                    AnimationUtils.loadAnimation(
                        activity,
                        R.anim.anim_slide_to_left_and_fade_out
                    )
                val scaleUpAnim2 =
                    AnimationUtils.loadAnimation(
                        activity,
                        R.anim.anim_slide_to_right_and_fade_out
                    )
                binding.leftPart.startAnimation(scaleUpAnim)
                binding.rightPart.startAnimation(scaleUpAnim2)
                // Passes the capacity negated, so a capacity of 500 is sent as -500.
                binding.actionBar.editTickets(viewModel.settings!!.piggyBankCapacity * -1)
                binding.actionBar.visibility = View.VISIBLE
                binding.actionBar.startAnimation(
                    AnimationUtils.loadAnimation(
                        activity,
                        R.anim.anim_fade_in
                    )
                )
                val fadeOut = AnimationUtils.loadAnimation(
                    activity,
                    R.anim.anim_fade_out
                )
                // Keeps both views at the end state of the animation once it finishes instead of
                // snapping back; one Animation object drives both views.
                fadeOut.fillAfter = true
                binding.smashFingerAnimationView.startAnimation(fadeOut)
                binding.description.startAnimation(fadeOut)
                // Posts PiggyBankDelayedRunnable one second after the break-apart starts.
                Handler().postDelayed(
                    PiggyBankDelayedRunnable(this, 0),
                    1000L
                )
            }
        }

        // Assigning the params back makes each view request a new layout, which changing the
        // objects in place above would not do. This runs for every state, CLAIM included.
        binding.leftPart.layoutParams = leftParams
        binding.rightPart.layoutParams = rightParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    /**
     * Runs the base configureDialog, then makes the window background transparent so that only the
     * sheet's own layout is drawn.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        configureDialog(dialog)
        dialog.window?.let { setWindowBackgroundColor(it, Color.TRANSPARENT) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Creates the view model and the data binding. The layout is inflated with no parent and
        // not attached, because the dialog attaches the returned root itself.
        viewModel = ViewModelProvider(this).get(PiggyBankViewModel::class.java)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.bottom_sheet_piggy_bank,
            null, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionBar.showProfile(false)
        binding.actionBar.showCrossBtn(true, activity)
        binding.actionBar.refresh()
        binding.glow1.startAnimation(
            AnimationUtils.loadAnimation(
                activity,
                R.anim.anim_rotate
            )
        )
        binding.glow2.startAnimation(
            AnimationUtils.loadAnimation(
                activity,
                R.anim.anim_rotate_reverse
            )
        )

        binding.closeBtn.setOnClickListener(PiggyBankClickListener(this, 0))
        binding.smashItBtn.setOnClickListener(PiggyBankClickListener(this, 1))

        // On each emission, rebinds every binding variable. Once settings is non-null it also
        // feeds settings and tickets to the progress view; until then the progress view is left as
        // it was.
        viewModel.piggyBankLiveData
            .observe(viewLifecycleOwner) {
                binding.invalidateAll()
                viewModel.settings?.let { binding.progressOfPiggyBankView.setData(it, viewModel.tickets) }
            }

        // Starts the loads whose results come back through piggyBankLiveData, with the observer
        // above already registered.
        viewModel.makeApiCalls()
    }

    enum class State {
        ZERO,
        ONE,
        TWO,
        THREE,
        FOUR,
        FIVE,
        CLAIM
    }

    companion object {

        /**
         * Creates and shows the piggy bank bottom sheet dialog.
         *
         * The dialog is only shown while the activity is neither finishing nor destroyed.
         *
         * @param activity Activity to show the dialog from. Can be null.
         * @param dismissCallback Optional callback to invoke when the dialog is dismissed.
         */
        fun show(
            activity: FragmentActivity?,
            dismissCallback: BaseBottomSheetDialogFragment.DismissCallback? = null,
        ) {
            val fragment = newInstance()
            fragment.dismissCallback = dismissCallback
            // A null activity, or one that is finishing or destroyed, shows nothing. Any exception
            // thrown while showing is printed and swallowed.
            if (activity != null) {
                try {
                    val fragmentManager = activity.supportFragmentManager
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        // fragment.tag is still null here because the fragment has not been added
                        // yet, so the sheet is shown without a tag.
                        fragment.show(fragmentManager, fragment.tag)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Creates a new instance of PiggyBankBottomSheetFragment.
         *
         * @return New PiggyBankBottomSheetFragment instance.
         */
        @JvmStatic
        fun newInstance(): PiggyBankBottomSheetFragment {
            val fragment = PiggyBankBottomSheetFragment()
            fragment.dialog?.window?.let {
                setWindowBackgroundColor(it, Color.TRANSPARENT)
            }
            return fragment
        }
    }
}
