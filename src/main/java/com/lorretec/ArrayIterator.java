/*
 * Walks an array from index 0 upward, giving one element per call to next.
 */
package com.lorretec;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterates over an array from its first element. */
public final class ArrayIterator implements Iterator<Object> {
    private final Object[] elements;
    private int index;

    public ArrayIterator(Object[] elements) {
        this.elements = elements;
    }

    @Override
    public boolean hasNext() {
        return index < elements.length;
    }

    @Override
    public Object next() {
        // Past the end, next throws NoSuchElementException, as Iterator requires, rather than an
        // array index error.
        if (index >= elements.length) {
            throw new NoSuchElementException();
        }
        return elements[index++];
    }
}
