/*
 * IOException subtype declaring nothing, so callers can catch it by type.
 */
package app.error2;

import java.io.IOException;

public class StorageException extends IOException {

}
