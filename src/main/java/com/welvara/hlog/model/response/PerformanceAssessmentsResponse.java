/*
 * Gson model for one row of assessment statistics per time value; the counts arrive as strings, so
 * numeric use needs parsing. It does not extend Base and carries no type value.
 */
package com.welvara.hlog.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PerformanceAssessmentsResponse {
    @Expose(serialize = true, deserialize = true)
    @SerializedName("time")
    public String time;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("numassessments")
    public String numassessments;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("appeared")
    public String appeared;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("passed")
    public String passed;

    public static class List extends ArrayList<PerformanceAssessmentsResponse> {

    }
}
