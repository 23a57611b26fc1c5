/*
 * Wraps a non-null value as a Glide resource with a fixed size of 1, nothing to release on
 * recycle, and the value's runtime class as its resource class.
 */
package resource;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

public class ValueResource<T>  implements Resource<T> {
    protected final T value;

    public ValueResource(T value) {
        // Null is rejected here, so get and getResourceClass use value without checks.
        this.value = Preconditions.checkNotNull(value);
    }

    @Override
    public final T get() {
        return value;
    }

    @Override
    public final int getSize() {
        return 1;
    }


    @Override
    public void recycle() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<T> getResourceClass() {
        return (Class<T>) value.getClass();
    }
}
