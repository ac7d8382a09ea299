/*
 * Converts a JSON answer into the same AbsXml shape that XML answers are read into, so both kinds
 * of source can be handled alike afterwards.
 */
package com.github.tvbox.osc.bean;

import java.util.ArrayList;
import java.util.List;

/** A source's JSON answer: {"list":[{"vod_name":...}]}. */
public class AbsJson {
    public List<Vod> list;

    public AbsXml toAbsXml() {
        AbsXml xml = new AbsXml();
        xml.movie = new Movie();
        xml.movie.videoList = new ArrayList<>();
        // A missing "list" gives an empty videoList rather than a null one.
        if (list != null) {
            for (Vod vod : list) {
                Movie.Video video = new Movie.Video();
                video.name = vod.vod_name;
                xml.movie.videoList.add(video);
            }
        }
        return xml;
    }

    public static class Vod {
        public String vod_name;
    }
}
