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
    boolean add(zl.c_2 d);

    /**
     * Removes the given disposable without disposing it.
     *
     * @param d the disposable to remove
     * @return true if the operation succeeded
     */
    boolean remove(zl.c_2 d);

    /**
     * Removes the given disposable and disposes it.
     *
     * @param d the disposable to remove and dispose
     * @return true if the operation succeeded
     */
    boolean removeAndDispose(zl.c_2 d);
}
