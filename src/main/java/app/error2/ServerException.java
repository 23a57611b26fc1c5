/*
 * Plain IOException subtype, created without a message through its implicit constructor.
 */
package app.error2;

import java.io.IOException;

public class ServerException extends IOException {

}
