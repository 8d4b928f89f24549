/*
 * Gson model for one poll option with an int id, text, and a count kept as a string, so numeric
 * use of count needs parsing; List reads option arrays.
 */
package com.welvara.hlog.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PollOptionResponse {

    @Expose(serialize = true, deserialize = true)
    @SerializedName("id")
    public int id;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("text")
    public String text;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("count")
    public String count;

    public static class List extends ArrayList<PollOptionResponse> {

    }
}
