/*
 * IOException subtype that must be built with a message; no other constructor.
 */
package app.error2;

import java.io.IOException;

public class ValidationException extends IOException {

    public ValidationException(String message) {
        super(message);
    }
}
