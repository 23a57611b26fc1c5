/*
 * IOException carrying a message and a public mutable int code; the message-only constructor
 * leaves code at 0.
 */
package app.error2;

import java.io.IOException;

public class CodeException extends IOException {

    public int code;

    public CodeException(String message) {
        super(message);
    }

    public CodeException(int code, String message) {
        super(message);
        this.code = code;
    }
}
