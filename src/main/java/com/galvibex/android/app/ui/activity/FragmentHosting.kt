package com.galvibex.android.app.ui.activity

import androidx.fragment.app.Fragment
import com.galvibex.android.app.ui.activity.base.BaseActivity

/** Puts the screen's fragment into the layout's container under its tag, over whatever it holds. */
fun BaseActivity.showFragment(containerId: Int, fragment: Fragment, tag: String) {
    supportFragmentManager.beginTransaction().replace(containerId, fragment, tag).commit()
}

/** Adds the screen's fragment into the layout's container under its tag. */
fun BaseActivity.addFragment(containerId: Int, fragment: Fragment, tag: String) {
    supportFragmentManager.beginTransaction().add(containerId, fragment, tag).commit()
}
