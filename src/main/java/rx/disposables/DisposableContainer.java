package rx.disposables;

/**
 * The common interface for containers that take/hold disposables.
 */
public interface DisposableContainer {
    /**
     * Adds a disposable to this container.
     *
     * @param d the disposable to add
     * @return true if the operation succeeded
     */
    boolean add(io.reactivex.disposables.Disposable d);

    /**
     * Removes the given disposable without disposing it.
     *
     * @param d the disposable to remove
     * @return true if the operation succeeded
     */
    boolean remove(io.reactivex.disposables.Disposable d);

    /**
     * Removes the given disposable and disposes it.
     *
     * @param d the disposable to remove and dispose
     * @return true if the operation succeeded
     */
    boolean removeAndDispose(io.reactivex.disposables.Disposable d);
}
