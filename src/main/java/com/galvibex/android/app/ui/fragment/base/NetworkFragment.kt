/*
 * Base fragment for screens that call the API. It gets apiService injected on attach, sends a
 * screen-view hit on each resume, and on each stop disposes and removes every subscription held in
 * pendingRequests. Subclasses must add their disposables to that list for this cleanup to reach
 * them.
 */
package com.galvibex.android.app.ui.fragment.base

import android.content.Context
import androidx.fragment.app.Fragment
import com.galvibex.android.app.AppController
import com.galvibex.android.app.client.ApiNewService
import com.google.android.gms.analytics.HitBuilders
import io.reactivex.disposables.Disposable
import java.util.LinkedList
import javax.inject.Inject
import timber.log.Timber

abstract class NetworkFragment : Fragment() {

    @Inject
    lateinit var apiService: ApiNewService

    val pendingRequests: MutableList<Disposable> = LinkedList()

    /**
     * Injection happens here, so apiService must not be read before the fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as AppController).appComponent().inject(this)
    }

    override fun onResume() {
        super.onResume()
        // When the tracker is null, no hit is sent.
        AppController.tracker?.send(HitBuilders.ScreenViewBuilder().build())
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
            // Removing through the iterator empties the list as it goes, so the next stop starts
            // from only the requests added since.
            requestIterator.remove()
        }
        Timber.d("Pending request after dispose: %s", pendingRequests.size)
    }

}
