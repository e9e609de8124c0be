// Stand-in for RxBus (com.eightbitlab:rxbus, not served by any registry here): an event bus on
// RxJava 2 with the members the app calls. Subscriptions registered for an owner end when
// unregister(owner) is called (the app's base screens do it in onDestroy).
package com.eightbitlab.rxbus

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

object Bus {
    val bus: PublishSubject<Any> = PublishSubject.create()

    private val subscriptions = HashMap<Any, CompositeDisposable>()

    fun send(event: Any) = bus.onNext(event)

    inline fun <reified T : Any> observe(): Observable<T> = bus.ofType(T::class.java)

    fun register(owner: Any, subscription: Disposable) {
        subscriptions.getOrPut(owner) { CompositeDisposable() }.add(subscription)
    }

    fun unregister(owner: Any) {
        subscriptions.remove(owner)?.dispose()
    }
}

fun Disposable.registerInBus(owner: Any) = Bus.register(owner, this)
