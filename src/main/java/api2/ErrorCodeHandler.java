/*
 * Maps the numeric code in a parsed server error body to a typed exception; a null body, a null
 * code or an unlisted code returns normally and leaves the caller to judge the HTTP status.
 */
package api2;

import com.renrevia.sklad.data.remote.dto.ErrorDto;

import java.io.IOException;

import app.util.CollectionUtils;
import app.error2.MessageException;
import app.error2.StorageException;
import app.error2.ValidationException;

import errors.ConnectionLostException;
import errors.RateLimitException;
import errors.UserBlockedException;

class ErrorCodeHandler {
    // Throws the exception matching the server's error code, if any.
    static void throwForErrorCode(ErrorDto errorDto) throws IOException {
        if (errorDto == null) {
            return;
        }
        // The code is a boxed value, and it is checked for null before it is unboxed, so a missing
        // code returns instead of throwing NullPointerException.
        if (errorDto.getCode() != null) {
            int code = errorDto.getCode();
            switch (code){
                case 23005:
                    throw new UserBlockedException(errorDto.getMessage());
                case 23015:
                    throw new ConnectionLostException();
                case 23006:
                    // This case throws only when the context map holds a numeric seconds entry:
                    // {"seconds": 30} gives RateLimitException(30), while a missing map, a missing
                    // key or a string value reaches break and returns.
                    if (CollectionUtils.isMapNotEmpty(errorDto.getContext())) {
                        Object second = errorDto.getContext().get("seconds");
                        if (second instanceof Number) {
                            throw new RateLimitException(((Number) second).longValue());
                        }
                    }
                    break;
                case 63006:
                    throw new MessageException(errorDto.getMessage());
                case 10005:
                    throw new ValidationException(errorDto.getMessage());
                case 23008:
                    throw new StorageException();
            }
        }
    }
}
