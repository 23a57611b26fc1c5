/*
 * Holds disposables and disposes them all, from the last added to the first.
 */
package view.disposal

import io.reactivex.disposables.Disposable

internal class DisposableBag {
    private val disposables = ArrayList<Disposable>()
    fun dispose() {
        for (i in disposables.indices.reversed()) {
            disposables[i].dispose()
        }
    }
}
