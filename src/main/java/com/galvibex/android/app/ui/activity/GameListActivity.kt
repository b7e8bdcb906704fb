/*
 * Hosts a GameListFragment built from a list type and an optional user id, both taken from the
 * extras that start() puts on the intent.
 */
package com.galvibex.android.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.galvibex.android.app.ui.fragment.GameListFragment
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.base.BaseActivity
import com.galvibex.android.app.viewModel.GameListViewModel

class GameListActivity : BaseActivity() {
    companion object Launcher {
        fun start(context: Context, type: GameListViewModel.Type, userId: Int?) {
            val intent = Intent(context, GameListActivity::class.java)
            intent.putExtra("extra_type", type)
            // When userId is null, getIntExtra in onCreate falls back to its default of 0.
            intent.putExtra("extra_user_id", userId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity must be launched through start(); if the extra is missing, the cast to a
        // non-null type throws.
        val type = intent.getSerializableExtra("extra_type") as GameListViewModel.Type
        val userId = intent.getIntExtra("extra_user_id", 0)

        val fragment = GameListFragment.newInstance(type, userId)

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the earlier one, and the one built above goes unused.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.container, fragment)
                    .commit()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_with_fragment
    }
}
