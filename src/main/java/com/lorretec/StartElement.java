package com.lorretec;

/** The event of an element's start tag. */
public interface StartElement extends XmlEvent {
}
