package com.lorretec;

/** An XML stream that could not be read or written. */
public class XmlStreamException extends RuntimeException {
    /**
     * Unchecked, so the cause passes through callers without throws clauses; getCause returns it.
     */
    public XmlStreamException(Throwable cause) {
        super(cause);
    }
}
