/*
 * IOException subtype with no fields and no message-taking constructor.
 */
package app.error2;

import java.io.IOException;

public class ResponseParseException extends IOException {

}
