package com.draratix.android.sdk.jsAlertDialog

import android.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.draratix.android.sdk.activity.DraraTixBaseViewController
import com.draratix.android.sdk.utility.k_2

/**
 * The View component of an alert dialog in the DraraTix SDK
 */
class e: b {

    ///////////////////////////////////////////////////////
    // region Properties
    ///////////////////////////////////////////////////////

    private lateinit var presenter: d
    private var b: AlertDialog? = null

    ///////////////////////////////////////////////////////
    // endregion
    ///////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////
    // region Methods
    ///////////////////////////////////////////////////////

    fun a(activity: AppCompatActivity, title: String?, message: String, buttons: List<String>) {
        val listeners = mutableListOf<k_2>()
        // Not cancelable, so back and outside taps do not close it; the dismiss listener runs only
        // after a button or code dismisses it.
        b = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .create()
        buttons.forEachIndexed { index, label ->
            if (index < 3) {
                // Index 0, 1 and 2 map to -1, -2 and -3, the AlertDialog positive, negative and
                // neutral slots. Labels past the third are dropped, and an empty list adds no
                // buttons.
                b!!.setButton(-(1 + index), label, k_2 { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    // runs the callback registered for this button, if any
                    val callback = presenter.d[label]
                    // A label with no entry, or an empty one, only dismisses the dialog.
                    if (!callback.isNullOrEmpty()) {
                        presenter.b.c(callback)
                    }
                }.also {
                    listeners += it
                })
            }
        }
        b!!.setOnDismissListener {
            // Cleared on dismiss so no closed dialog is still held.
            this.b = null
            (presenter.c as DraraTixBaseViewController).r.d() // notifies that the alert has been dismissed
        }

        // These need to be an after the dialog is set to show
        b!!.show()
        // Listeners are attached in the order their buttons were added.
        listeners.forEach {
            it.a(b)
        }
        (presenter.c as DraraTixBaseViewController).r.b() // notifies that the alert has started display
    }

    /**
     * Must be called before a(), because a() and its listeners read the lateinit presenter.
     */
    override fun setPresenter(presenter: d) {
        this.presenter = presenter
    }

    ///////////////////////////////////////////////////////
    // endregion
    ///////////////////////////////////////////////////////

}
