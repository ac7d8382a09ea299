package com.lorretec;

/** What an HTTP call gave: the converted body, or the error. */
public class ResponseData {
    public final Object data;

    /**
     * Success and error both use this constructor, so data's type tells them apart.
     */
    public ResponseData(Object data) {
        this.data = data;
    }
}
