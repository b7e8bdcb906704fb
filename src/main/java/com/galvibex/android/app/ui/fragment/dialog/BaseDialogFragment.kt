/*
 * Shared base for the app's full-screen dialogs. It injects the API service and preferences on
 * attach, applies the dialog theme on create, stretches the window to match its parent and, in
 * onStart, draws it edge to edge with the status bar hidden. dismiss, dismissAllowingStateLoss and
 * cancel each notify dismissCallback, and the back key first calls the subclass hook
 * onDismissRequested. show skips a fragment that is already added and logs errors instead of
 * throwing them.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiNewService
import com.galvibex.android.app.common.SharedPrefsHelper
import com.galvibex.android.app.ui.bottom_sheet.BaseBottomSheetDialogFragment
import javax.inject.Inject
import timber.log.Timber

abstract class BaseDialogFragment : DialogFragment() {

    @Inject
    open lateinit var apiService: ApiNewService

    @Inject
    lateinit var mPrefsHelper: SharedPrefsHelper

    /**
     * Called from onCancel and after a successful dismiss or dismissAllowingStateLoss, so a close
     * that passes through more than one of these calls it more than once.
     */
    var dismissCallback: BaseBottomSheetDialogFragment.DismissCallback? = null

    abstract fun onDismissRequested()

    fun getPrefsHelper(): SharedPrefsHelper {
        return mPrefsHelper
    }

    override fun dismiss() {
        // The callback runs only if the super call did not throw. Any exception is printed and
        // then swallowed.
        try {
            super.dismiss()
            dismissCallback?.dismissed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
            dismissCallback?.dismissed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Throws if the dialog or its window is null at this point.
        val window = dialog!!.window!!
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as AppController).appComponent().inject(this)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        // Informing parent that this fragment is being canceled/dismissed
        dismissCallback?.dismissed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ThemeDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            /**
             * The subclass hook runs before the default back handling, which cancels the dialog
             * and so reaches onCancel.
             */
            override fun onBackPressed() {
                this@BaseDialogFragment.onDismissRequested()
                super.onBackPressed()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.statusBarColor = Color.TRANSPARENT
            // With decor fitting off, content is laid out under the system bars. Hiding the status
            // bar and letting a swipe reveal it only briefly keeps the dialog full screen.
            WindowCompat.setDecorFitsSystemWindows(window, false)

            val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
            windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
            windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            // The short-edges cutout mode is applied only from API 28 on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val attributes = window.attributes
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.attributes = attributes
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // An instance that is already added is not shown again, so a repeated call does
            // nothing.
            if (!isAdded) {
                super.show(manager, tag)
            }
        } catch (exception: Exception) {
            Timber.e("Unable to show this DialogFragment")
        }
    }
}
