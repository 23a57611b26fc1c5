/*
 * IOException subtype with only the default constructor, giving a null message.
 */
package app.error2;

import java.io.IOException;

public class NetworkException extends IOException {

}
