/*
 * Gson model for an audio item whose media fields come from JSON, plus an id set through setId;
 * the int constructor lets VideoResponse reuse these fields with its own type.
 */
package com.welvara.hlog.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AudioResponse extends Base {

    @Expose(serialize = true, deserialize = true)
    @SerializedName("mediaurl")
    public String mediaurl;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("name")
    public String name;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("filename")
    public String filename;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("duration")
    public String duration;

    public int id;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public AudioResponse() {
        this(10);
    }

    public AudioResponse(int type) {
        super(type);
    }

    public static class List extends ArrayList<AudioResponse> {
    }
}
