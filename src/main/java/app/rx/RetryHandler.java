package app.rx;

import androidx.annotation.Nullable;

import app.navigation.Router;

/**
 * The name some callers give ErrorHandlerCallback: the same observer, with ErrorHandler's retry
 * dialog for errors that no error action handles.
 */
public class RetryHandler<T> extends ErrorHandlerCallback<T> {

    public RetryHandler(@Nullable Router router) {
        super(router);
    }
}
