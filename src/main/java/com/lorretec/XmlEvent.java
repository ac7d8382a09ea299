package com.lorretec;

/** An event of an XML stream. */
public interface XmlEvent {
    boolean isStartElement();

    boolean isEndElement();

    boolean isCharacters();

    boolean isEndDocument();

    /**
     * Check the matching is* first; StartElement and Characters are the only kinds with a view of
     * their own.
     */
    StartElement asStartElement();

    Characters asCharacters();

    XmlLocation getLocation();
}
