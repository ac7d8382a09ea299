package com.github.tvbox.osc.bean;

import java.util.LinkedHashMap;
import java.util.List;

public class VodInfo {
    public String name;
    /** The play flag (line) being played: a key of seriesMap. */
    public String playFlag;
    public int playIndex;
    /**
     * Linked, so flags keep insertion order, which is the order Interceptor tries them in.
     */
    public LinkedHashMap<String, List<VodSeries>> seriesMap;

    public static class VodSeries {
        public String name;
        public boolean selected;
    }
}
