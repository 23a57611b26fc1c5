package errors;

import java.io.IOException;

/**
 * Thrown for the server's "user blocked" error code; carries the server's message, which may be
 * null.
 */
public class UserBlockedException extends IOException {
    public UserBlockedException(String message) {
        super(message);
    }
}
