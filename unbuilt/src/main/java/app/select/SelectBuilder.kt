package app.select

import app.select.c_2
import app.select.d_2
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancelHandler
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Waiter
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.internal.Segment

/**
 * Select instance that keeps its registered clauses and an atomically updated selection state.
 * It also serves as the cancellation handler of the select.
 */
internal open class SelectBuilder<R>(
    private var context: CoroutineContext,
) : CancelHandler(), SelectInstance<R>, Waiter {
    /**
     * Current selection state, updated through [stateUpdater].
     */
    @Volatile
    private var state: Any? = c_2.e()

    /** Returns the coroutine context of this select operation. */

    override fun getContext(): CoroutineContext {
        return context
    }

    /**
     * Internal result of the selected clause.
     */
    private var result: Any? = null

    /**
     * Stays -1 until a() is called.
     */
    private var index = -1
    private var blockFn: Any? = null
    override fun invokeOnCancellation(handle: Segment<*>, position: Int) {
        blockFn = handle
        index = position
    }

    /**
     * Cancels the select: spins until the state is swapped to c_2.d(), then disposes every clause,
     * stores c_2.c() as the result and drops the clause list. Returns at once if the state is
     * c_2.e(). If clauses are null, it returns right after the swap and leaves the result
     * unchanged.
     */
    override fun invoke(e: Throwable?) {
        while (true) {
            val state = state
            // Already completed: there is nothing to cancel.
            if (state === c_2.e()) return
            if (stateUpdater.compareAndSet(this, state, c_2.d())) {
                val cls = clauses ?: return
                for (clause in cls) {
                    clause.dispose()
                }
                result = c_2.c()
                clauses = null
                return
            }
        }
    }

    /**
     * Registered clauses; cleared on cancellation.
     */
    private var clauses: MutableList<Clause>? = null

    /**
     * True only when selectInternal reports 0; every other code means this object was not
     * selected.
     */
    override fun trySelect(obj: Any, result: Any?): Boolean {
        return selectInternal(obj, result) == 0
    }

    /**
     * Return codes: 0 selected and waiter resumed, 1 object queued as pending, 2 cancelled or
     * resume refused, 3 already completed. A lost compareAndSet retries from a fresh read of the
     * state.
     */
    private fun selectInternal(obj: Any, value: Any?): Int {
        while (true) {
            val state = this.state
            when {
                state is CancellableContinuation<*> -> {
                    // Waiting state: store the matching clause and try to resume the waiter.
                    val clause = findClause(obj) ?: continue

                    // Built before the swap so it can be handed to c_2.g together with the
                    // previous waiting state. If the swap fails, it is discarded and rebuilt on
                    // the next pass.
                    val r = clause.getOnCancellation(this, value)
                    if (stateUpdater.compareAndSet(this, state, clause)) {
                        // The result is set before c_2.g runs and cleared again if c_2.g returns
                        // false.
                        result = value
                        return if (c_2.g(state, r)) 0
                        else {
                            result = null
                            2
                        }
                    }
                }

                state == c_2.e() || state is Clause -> {
                    // select already completed.
                    return 3
                }

                state == c_2.d() -> {
                    // select was cancelled.
                    return 2
                }

                state == c_2.f() -> {
                    // No pending objects yet: start the list with this one.
                    if (!stateUpdater.compareAndSet(this, state, listOf(obj))) continue
                    return 1
                }

                state is List<*> -> {
                    // Append this object to the list of pending objects.
                    if (!stateUpdater.compareAndSet(this, state, state + (obj))) continue
                    return 1
                }

                else -> error("Unexpected state: $state")
            }
        }
    }

    /**
     * Finds the clause in [clauses] list that corresponds to the given [obj],
     * or returns null if there are no clauses.
     */
    private fun findClause(obj: Any): Clause? {
        val cls = clauses ?: return null
        // Matches by identity, not equals. If clauses exist but none matches, this throws instead
        // of returning null.
        return cls.find { it.param === obj }
            ?: error("Clause with object $obj is not found")
    }

    override fun setResult(value: Any?) {
        result = value
    }

    fun performSelect(
        obj: Any,
        value: Any?
    ): d_2 {
        val v = selectInternal(obj, value)
        return c_2.b(v)
    }

    /**
     * A clause registered in this select.
     */
    inner class Clause(
        var param: Any,
        var regFunction: ((SelectInstance<*>, Any?, Any?) -> ((Throwable) -> Unit)?)?,
        var block: Any?,
        var selectResult: Any?,
        var clauseIndex: Int,
        var owner: SelectBuilder<R>?,
    ) {
        fun dispose() {
            val block = this.block
            val owner = this.owner
            // Segment blocks need a non-null owner for its context; any other block is disposed only
            // if it is a DisposableHandle.
            if (block is Segment<*>) {
                block.onCancellation(clauseIndex, null, owner!!.getContext())
            } else (block as? DisposableHandle)?.dispose()
        }

        fun getOnCancellation(
            selectInstance: SelectInstance<*>,
            value: Any?,
        ): ((Throwable) -> Unit)? =
            regFunction?.invoke(
                selectInstance, selectResult, value,
            )
    }

    /**
     * The cause must be a Throwable or null, otherwise the cast throws.
     */
    override fun invoke(cause: Any?): Any {
        f(cause as Throwable?)
        return Unit
    }

    companion object {
        /**
         * Looks up the field by its name, so renaming state breaks class initialization. The
         * updater also requires the field to stay volatile.
         */
        private val stateUpdater: AtomicReferenceFieldUpdater<SelectBuilder<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(
                SelectBuilder::class.java, Any::class.java, "state"
            )
    }
}
