/*
 * Gson model for one row of course statistics keyed by a time string; numcourses and completed are
 * ints that default to 0 when their keys are absent, and the class has no type value.
 */
package com.welvara.hlog.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PerformanceCoursesResponse {
    @Expose(serialize = true, deserialize = true)
    @SerializedName("time")
    public String time;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("numcourses")
    public int numcourses;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("completed")
    public int completed;

    public static class List extends ArrayList<PerformanceCoursesResponse> {

    }
}
