/*
 * Single-method callback for handing a Disposable to whatever keeps it.
 */
package rx.disposables;

public interface DisposableAdder {
    void add(io.reactivex.disposables.Disposable disposable);

}
