package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.app.client.rpc.response.ClaimAllRpcResponse

/**
 * Shows what a "claim all" brought in: one row per claimed battle with its name, the rank the
 * user reached among its players, and the tickets and score it paid. The close button dismisses.
 */
class ClaimResultDialogFragment : BaseDialogFragment() {

    private var battles: ArrayList<ClaimAllRpcResponse.ClaimAllBattle> = ArrayList()

    companion object {
        val TAG: String = ClaimResultDialogFragment::class.java.simpleName

        @JvmStatic
        fun getFragmentTag(): String = TAG

        /**
         * source names the screen that asked for the claim; both callers pass false for the last
         * argument, and no caller shows what either changes in the dialog, so neither is kept.
         */
        @JvmStatic
        fun newInstance(battles: ArrayList<ClaimAllRpcResponse.ClaimAllBattle>, source: String, flag: Boolean): ClaimResultDialogFragment {
            val fragment = ClaimResultDialogFragment()
            fragment.battles = battles
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_dialog_claim_result, container, false)
        val list = root.findViewById<LinearLayout>(R.id.layout_claimed_battles)!!
        for (battle in battles) {
            val row = inflater.inflate(R.layout.adapter_row_claim_result, list, false)
            row.findViewById<TextView>(R.id.text_battle_name)!!.text = battle.name
            row.findViewById<TextView>(R.id.text_battle_rank)!!.text =
                    getString(R.string.text_claim_result_rank, battle.rank, battle.usersCount)
            row.findViewById<TextView>(R.id.text_battle_reward)!!.text =
                    getString(R.string.text_claim_result_reward, battle.reward?.tickets ?: 0, battle.reward?.globalScore ?: 0)
            list.addView(row)
        }
        root.findViewById<View>(R.id.button_close)!!.setOnClickListener { dismissAllowingStateLoss() }
        return root
    }

    override fun onDismissRequested() {

    }
}
