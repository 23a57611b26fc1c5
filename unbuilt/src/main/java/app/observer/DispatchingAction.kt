/*
 * Running delivers a Result: Success data goes to onSuccess, an ErrorResult drawable to onError.
 */
package app.observer

import request.ErrorResult
import request.Result
import request.Success

class DispatchingAction(private val target: DispatchTarget, private val action: Result) : Action {

    override fun run() {
        // Any other Result type matches neither branch, so no call is made.
        when (action) {
            is Success -> target.onSuccess(action.getData())
            is ErrorResult -> target.onError(action.getDrawable())
        }
    }

    class DispatchingActionFactory : Action.ActionFactory {
        override fun create(target: DispatchTarget, result: Result): Action {
            return DispatchingAction(target, result)
        }

        /**
         * The factory holds no state, so all instances compare equal and share one hash.
         */
        override fun equals(other: Any?): Boolean {
            return other is DispatchingActionFactory
        }

        override fun hashCode(): Int {
            return DispatchingActionFactory::class.java.hashCode()
        }
    }
}
