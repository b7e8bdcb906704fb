/*
 * Shows a bottom sheet with the amount mined in the current session and a button to claim it. The
 * companion's show builds the fragment through newInstance, which stores the Mining and Callback
 * in fields. onViewCreated reads those fields to fill in the amount and currency icon. Tapping
 * claim calls Callback.claim and then dismisses the sheet, and with no Mining the sheet closes
 * itself.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.BottomSheetMiningClaimBinding
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.model.mining.Mining
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.utility.Utility
import unnamed.setWindowBackgroundColor

class MiningClaimBottomSheetFragment : BaseBottomSheetDialogFragment() {

    /**
     * Assigned only by newInstance; when it is null, the amount shows as zero and onViewCreated
     * dismisses the sheet.
     */
    private var mining: Mining? = null
    private lateinit var binding: BottomSheetMiningClaimBinding
    private var callback: Callback? = null

    /*
     ********************************************************************************************
     *
     * Setup
     *
     ********************************************************************************************
     */

    companion object {
        val TAG = Utility.tag(MiningClaimBottomSheetFragment::class.java)

        @JvmStatic
        private fun newInstance(mining: Mining, callback: Callback): MiningClaimBottomSheetFragment {
            val instance = MiningClaimBottomSheetFragment()
            instance.mining = mining
            instance.callback = callback
            val dialog = instance.dialog
            val window = dialog?.window
            if (window != null) {
                setWindowBackgroundColor(window, Color.TRANSPARENT)
            }
            return instance
        }

        /**
         * Returns silently when activity is null; otherwise it shows the sheet on the activity's
         * support fragment manager.
         */
        fun show(activity: FragmentActivity?, mining: Mining, callback: Callback) {
            if (activity == null) return
            val ft = activity.supportFragmentManager ?: return
            val instance = newInstance(mining, callback)
            instance.show(ft, instance.tag)
        }
    }

    interface Callback {
        fun claim()
    }

    /*
     ********************************************************************************************
     *
     * FRAGMENT METHODS
     *
     ********************************************************************************************
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate so the theme is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    /**
     * Clears the window background each time the sheet starts, once the dialog and its window
     * exist.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            setWindowBackgroundColor(window, Color.TRANSPARENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; binding is first assigned here and must not be read earlier.
        binding = BottomSheetMiningClaimBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /*
         * Claim button
         */

        binding.minedAmount.text = VirtualToken.getNumberAsAcronym(mining?.miningUser?.currentSessionMicroTokenMined ?: 0L)
        // The amount line above formats the session's micro-token count through
        // VirtualToken.getNumberAsAcronym, using 0L when mining or its user is missing.
        ImageUtils.loadImage(
            context,
            binding.minedIcon,
            mining?.currency?.icon
        )
        // claim is sent before the sheet is dismissed.
        binding.claimBtn.setOnClickListener {
            callback?.claim()
            dismiss()
        }

        if (mining == null) {
            dismiss()
        }
    }
}
