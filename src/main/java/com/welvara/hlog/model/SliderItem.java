/*
 * Pairs an image_url with a url; both stay null unless set by reflection.
 */
package com.welvara.hlog.model;

public class SliderItem {

    private String image_url;

    private String url;

    public String getImage_url() {
        return image_url;
    }

    public String getUrl() {
        return url;
    }
}
