package com.galvibex.android.app.client

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Runs the API's Rx calls: the request on the io scheduler, the callback on the main thread.
 */
object ApiManager {

    @JvmStatic
    fun <T : Any> makeApiCall(observable: Observable<T>, callback: SimpleCallback<T>?) {
        val scheduled = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        if (callback != null) {
            scheduled.subscribe(callback)
        } else {
            scheduled.subscribe({}, {})
        }
    }

    @JvmStatic
    fun <T : Any> execute(observable: Observable<T>, callback: SimpleCallback<T>?) = makeApiCall(observable, callback)

    @JvmStatic
    fun <T : Any> subscribe(observable: Observable<T>, callback: SimpleCallback<T>?) = makeApiCall(observable, callback)

    /**
     * An observer whose callers override onNext and, where they care, onError or onSubscribe.
     */
    abstract class SimpleCallback<T : Any> : Observer<T> {
        override fun onSubscribe(disposable: Disposable) {}

        abstract override fun onNext(response: T)

        override fun onError(t: Throwable) {}

        override fun onComplete() {}
    }
}
