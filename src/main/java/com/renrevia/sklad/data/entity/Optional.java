package com.renrevia.sklad.data.entity;

/**
 * Holds a value that may be null, so that a missing value can still be emitted by an Rx stream
 * (RxJava 2 rejects null items).
 */
public class Optional<T> {
    private final T value;

    public Optional(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
