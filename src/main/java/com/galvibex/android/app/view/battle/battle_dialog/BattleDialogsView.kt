/*
 * Hosts the battle dialog layout and forwards battle data to the extra life dialog inside it. The
 * layout is inflated in the constructor, so setData can find extraLifeDialogView right away.
 * battleLiveData stays uninitialised until setData runs, and reading it before then throws.
 */
package com.galvibex.android.app.view.battle.battle_dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.galvibex.android.app.R
import com.galvibex.android.app.utility.game.BattleController
import i2.BattleLiveData

class BattleDialogsView : FrameLayout {
    lateinit var root: View
    lateinit var battleLiveData: BattleLiveData

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        root = View.inflate(context, R.layout.layout_battle_dialogs, this)

        setWidgets()
    }

    fun setData(viewLifecycleOwner: LifecycleOwner, battleLiveData: BattleLiveData, battleController: BattleController) {
        this.battleLiveData = battleLiveData

        // Lookup is by id in the inflated layout; if extraLifeDialogView is missing, the non-null
        // call fails.
        findViewById<BattleExtraLifeDialogView>(R.id.extraLifeDialogView).setData(viewLifecycleOwner, battleLiveData, battleController)
    }

    private fun setWidgets() {}
}
