/*
 * Holds a list of VideoSubFolder items that no code in the class assigns.
 */
package com.welvara.hlog.model;

import java.util.List;

public class MainVideoList {

    private List<VideoSubFolder> subfolders;

    public List<VideoSubFolder> getSubfolders() {
        return subfolders;
    }
}
