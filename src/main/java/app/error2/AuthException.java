/*
 * Checked IOException subtype with only the implicit no-argument constructor, so no message.
 */
package app.error2;

import java.io.IOException;

public class AuthException extends IOException {

}
