package com.github.tvbox.osc.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/** A source's XML answer: <rss><list><video>... */
@XStreamAlias("rss")
public class AbsXml {
    /**
     * The XML name is fixed here, so renaming the field does not change what is parsed.
     */
    @XStreamAlias("list")
    public Movie movie;
}
