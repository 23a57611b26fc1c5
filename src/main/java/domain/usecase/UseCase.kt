package domain.usecase

import app.error2.AuthException
import app.error2.ServerException
import app.error2.ValidationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * [TParam]: Function parameters of the use case (input).
 * [TResult]: Result of the use case execution (output).
 */
abstract class UseCase<TParam, TResult> (private val dispatcher: CoroutineDispatcher) {

    /**
     * The annotation only declares these for Java callers; invoke still captures them.
     */
    @Throws(ServerException::class, AuthException::class, ValidationException::class)
    protected abstract suspend fun execute(param: TParam): TResult

    /**
     * Runs execute on the dispatcher and wraps any throwable, CancellationException included, in a
     * failed Result.
     */
    suspend operator fun invoke(param: TParam) : Result<TResult> =
        withContext(dispatcher) {
            runCatching { execute(param) }
        }

    /**
     * [TResult]: Result of the use case execution (output).
     */
    abstract class NoParamUseCase <TResult> (dispatcher: CoroutineDispatcher) :
        UseCase<Unit, TResult> (dispatcher) {

        @Throws(ServerException::class, AuthException::class)
        abstract suspend fun doExecute() : TResult

        /**
         * Final, so subclasses implement doExecute; the Unit argument is ignored.
         */
        @Throws(ServerException::class, AuthException::class)
        final override suspend fun execute(param: Unit): TResult = doExecute()

        /**
         * Lets a no-parameter use case be called as useCase().
         */
        suspend operator fun invoke() : Result<TResult> = invoke(Unit)
    }
}
