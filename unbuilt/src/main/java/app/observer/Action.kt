/*
 * Actions run a deferred delivery; DEFAULT builds DispatchingAction instances.
 */
package app.observer

import request.Result

interface Action {

    fun run()

    interface ActionFactory {
        fun create(target: DispatchTarget, result: Result): Action

        companion object {
            @JvmField
            val DEFAULT: ActionFactory = DispatchingAction.DispatchingActionFactory()
        }
    }
}
