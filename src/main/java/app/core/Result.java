/*
 * Holds either a value or an error; each constructor sets one of them and leaves the other null.
 */
package app.core;

import java.util.Arrays;

public final class Result<V> {

    private final V value; // may be null
    private final Throwable error; // may be null

    public Result(V value) {
        this.value = value;
        this.error = null;
    }

    /**
     * Results are equal when both values are non-null and equal, or when both errors are non-null
     * with the same toString. Two results whose value and error are both null match only when they
     * are the same instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Result)) return false;

        Result result = (Result) o;

        if (getValue() != null && getValue().equals(result.getValue())) {
            return true;
        } else if (getError() != null && result.getError() != null) {
            return getError().toString().equals(result.getError().toString());
        }

        return false;
    }

    public Result(Throwable error) {
        this.error = error;
        this.value = null;
    }

    public Throwable getError() {
        return error;
    }

    public V getValue() {
        return value;
    }

    /**
     * Hashes the error through toString so that the hash agrees with equals.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{getValue(), getError() == null ? null : getError().toString()});
    }
}
