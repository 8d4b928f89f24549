/*
 * Extends AudioResponse with a thumbnail key and passes type 11 through AudioResponse's int
 * constructor instead of its default 10.
 */
package com.welvara.hlog.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VideoResponse extends AudioResponse {

    @Expose(serialize = true, deserialize = true)
    @SerializedName("thumbnail")
    public String thumbnail;

    public VideoResponse() {
        super(11);
    }

    public static class List extends ArrayList<VideoResponse> {
    }
}
