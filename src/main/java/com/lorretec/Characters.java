package com.lorretec;

/** The event of character data. */
public interface Characters extends XmlEvent {
}
