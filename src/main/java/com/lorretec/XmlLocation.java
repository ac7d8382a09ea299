package com.lorretec;

/** Where an XML event stands in its stream; -1 when unknown. */
public interface XmlLocation {
    /**
     * Either value may be -1, so check it before using it as a position.
     */
    int getLineNumber();

    int getColumnNumber();
}
