package app.storelink

import io.reactivex.Observable

class PendingEventSignal private constructor() {

    private val subject: io.reactivex.subjects.PublishSubject<Int> = io.reactivex.subjects.PublishSubject.create()

    private var pending: Boolean = false

    val events: Observable<Int> = subject

    companion object {
        val instance: PendingEventSignal by lazy { PendingEventSignal() }

        /** The companion under the name LoyalPresenter reaches it by from Java. */
        @JvmField
        val factory: Companion = this
    }

    /**
     * Repeated calls before a flush collapse into one event carrying 1.
     */
    fun markPending() {
        pending = true
    }

    // Emits one event if something was marked pending since the last flush.
    fun flushPending() {
        if (pending) {
            subject.onNext(1)
        }
        pending = false
    }
}
