package com.welvara.hlog.model;

/**
 * Holds a video's file name and display name as strings, both null unless set by reflection.
 */
public class VideoDeatilsist {

    private String video_file_name;

    private String videoname;

    public String getVideo_file_name() {
        return video_file_name;
    }

    public String getVideoname() {
        return videoname;
    }
}
