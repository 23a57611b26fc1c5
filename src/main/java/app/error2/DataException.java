/*
 * IOException subtype without constructors of its own; instances carry no message.
 */
package app.error2;

import java.io.IOException;

public class DataException extends IOException {

}
