package com.galvibex.android.app.ui.activity.base

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiNewService
import com.galvibex.android.app.common.SharedPrefsHelper
import javax.inject.Inject

/**
 * Base of the app's screens. The screen's own layout (getLayoutResId() or, in the older screens,
 * getLayoutId()) is placed in the window root of activity_base, above which the shared progress bar
 * sits; then the ButterKnife bindings of the screen's class are made. The API service and the
 * preferences are injected by the app component (NetworkActivity) or by Hilt.
 */
abstract class BaseActivity : AppCompatActivity() {

    @Inject
    lateinit var apiService: ApiNewService

    @Inject
    lateinit var sharedPrefsHelper: SharedPrefsHelper

    @JvmField
    var mWindowRoot: FrameLayout? = null

    @JvmField
    var mProgressBar: ProgressBar? = null

    private var unbinder: Unbinder? = null

    protected open fun getLayoutResId(): Int = 0

    protected open fun getLayoutId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        val layout = if (getLayoutResId() != 0) getLayoutResId() else getLayoutId()
        if (layout != 0) {
            layoutInflater.inflate(layout, findViewById(R.id.windowRoot), true)
        }
        unbinder = ButterKnife.bind(this)
    }

    override fun onDestroy() {
        unbinder?.unbind()
        unbinder = null
        super.onDestroy()
    }

    fun prefsHelper(): SharedPrefsHelper = sharedPrefsHelper

    fun hideActionBar() {
        supportActionBar?.hide()
    }

    // The app's local database (the chat screens keep their groups there)
    val database: com.galvibex.android.app.database.Database
        get() = com.galvibex.android.app.service.BaseIntentService.database(this)

    // The level-up screen a finished game adds over the content (NewGameFragment.closeGame)
    var levelUpFragment: androidx.fragment.app.Fragment? = null

    // The older screens' bar, a layout of their own across the top (the theme has no action bar); the
    // screen's layout moves below it. Returns the bar, whose views the screens look up.
    fun setActionBarLayout(layoutId: Int): android.view.View {
        val windowRoot = findViewById<FrameLayout>(R.id.windowRoot)!!
        val parent = windowRoot.parent as android.view.ViewGroup
        val bar = layoutInflater.inflate(layoutId, parent, false)
        parent.addView(bar)
        val height = bar.layoutParams.height
        if (height > 0) {
            (windowRoot.layoutParams as android.view.ViewGroup.MarginLayoutParams).topMargin = height
            windowRoot.requestLayout()
        }
        return bar
    }

    // The older screens show and hide the shared progress bar over their layout while they load
    open fun showLoading() {
        mProgressBar?.visibility = android.view.View.VISIBLE
    }

    open fun hideLoading() {
        mProgressBar?.visibility = android.view.View.GONE
    }

    // The older screens colour their bar (the one setActionBarLayout added, if any) and the status bar
    fun setActionBarColor(color: Int) {
        val windowRoot = findViewById<FrameLayout>(R.id.windowRoot) ?: return
        val parent = windowRoot.parent as android.view.ViewGroup
        for (i in parent.childCount - 1 downTo 0) {
            val child = parent.getChildAt(i)
            if (child !== windowRoot && child !== mProgressBar) {
                child.setBackgroundColor(color)
                break
            }
        }
        window.statusBarColor = color
    }
}
