package com.welvara.hlog.model;

/**
 * Holds a subfolder's int id, which defaults to 0, and its name, which defaults to null.
 */
public class VideoSubFolder {

    private int id;

    private String subfoldername;

    public int getId() {
        return id;
    }

    public String getSubfoldername() {
        return subfoldername;
    }
}
