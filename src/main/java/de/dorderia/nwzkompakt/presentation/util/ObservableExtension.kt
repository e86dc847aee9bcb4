package de.dorderia.nwzkompakt.presentation.util

import rx.Observable
import rx.Observer
import rx.Subscription

/**
 * Subscribes to an RxJava 1 Observable with named lambdas instead of a full Observer and returns
 * the Subscription for unsubscribing. A handler left out does nothing, so an error is dropped
 * without onError. The handlers are crossinline because they run inside an anonymous object.
 */
inline fun <T : Any> Observable<T>.subscribeBy(crossinline onError: (Throwable) -> Unit = {},
                                         crossinline onComplete: () -> Unit = {},
                                         crossinline onNext: (T) -> Unit = {}): Subscription {
    return subscribe(object : Observer<T> {
        override fun onError(e: Throwable) {
            onError.invoke(e)
        }

        override fun onNext(t: T) {
            onNext.invoke(t)
        }

        override fun onCompleted() {
            onComplete.invoke()
        }

    })
}
