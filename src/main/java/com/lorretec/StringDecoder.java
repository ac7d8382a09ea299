package com.lorretec;

/**
 * The code hides some of its strings behind this call; nothing is decoded here, so the first
 * argument comes back as given.
 */
public final class StringDecoder {
    public static String decode(String text, String key) {
        // A null text comes back null; the key never changes the result.
        return text;
    }
}
