/*
 * IOException subtype whose sole constructor requires a message, passed unchanged to IOException.
 */
package app.error2;

import java.io.IOException;

public class MessageException extends IOException {

    public MessageException(String message) {
        super(message);
    }
}
