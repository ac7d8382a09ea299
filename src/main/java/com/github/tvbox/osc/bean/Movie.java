package com.github.tvbox.osc.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

/** The <list> of a source's answer. */
@XStreamAlias("list")
public class Movie {
    /**
     * Implicit: the video elements sit directly inside list, with no wrapper element of their own.
     */
    @XStreamImplicit(itemFieldName = "video")
    public List<Video> videoList;

    @XStreamAlias("video")
    public static class Video {
        public String name;
        public int year;
        public int state;
        /** The key of the source that answered with this video; not part of the answer. */
        public String sourceKey;
    }
}
