/*
 * An IOException carrying a retryAfter value, fixed at construction and read through
 * getRetryAfter.
 */
package errors;

import java.io.IOException;

public class RateLimitException extends IOException {

    private long retryAfter;

    public RateLimitException(long retryAfter) {
        this.retryAfter = retryAfter;
    }

    public long getRetryAfter() {
        return retryAfter;
    }
}
