/*
 * Throws NullPointerException with a message naming the null parameter or expression. A non-null
 * value passes without effect.
 */
package com.lorretec;

public final class NullChecks {
    public static void checkParameterNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkValueNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
