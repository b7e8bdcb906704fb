/*
 * Base dialog that closes itself without saving state when the back key is pressed, and that
 * cancels its tracked Rx subscriptions each time it stops. Subclasses add disposables to
 * pendingRequests. onStop disposes each one that is still live and empties the list, so no
 * response is handled after the dialog has gone.
 */
package com.galvibex.android.app.ui.fragment.base

import com.galvibex.android.app.ui.fragment.dialog.BaseDialogFragment
import io.reactivex.disposables.Disposable
import java.util.LinkedList
import timber.log.Timber

abstract class NetworkDialogFragment : BaseDialogFragment() {

    val pendingRequests: MutableList<Disposable> = LinkedList()

    override fun onDismissRequested() {
        dismissAllowingStateLoss()
    }


    override fun onStop() {
        super.onStop()

        // In case of any pending request, dispose this operation as fragment is closing and don't need response anymore
        Timber.d("Pending request before dispose: %s", pendingRequests.size)
        val requestIterator = pendingRequests.iterator()
        while (requestIterator.hasNext()) {
            val disposable = requestIterator.next()
            if (disposable != null && !disposable.isDisposed) {
                disposable.dispose()
            }
            requestIterator.remove()
        }
        Timber.d("Pending request after dispose: %s", pendingRequests.size)
    }

}
