/*
 * An IOException subtype with no message or cause, identified by its type alone.
 */
package errors;

import java.io.IOException;

public class ConnectionLostException extends IOException {

    public ConnectionLostException() {
        super();
    }
}
