package com.welvara.hlog.model;

import java.util.List;

/**
 * Holds the video list of one entry, with nothing in the class assigning it.
 */
public class VideoDeatilsMainList {

    private List<VideoDeatilsist> video;

    public List<VideoDeatilsist> getVideo() {
        return video;
    }
}
