package com.github.tvbox.osc.bean;

public class SourceBean {
    /**
     * The value Movie.Video.sourceKey holds for the videos this source answered.
     */
    public String key;
    /** 0: the source answers in XML; any other: in JSON. */
    public int type;
}
