/*
 * Gson model for one course entry: each field is filled from the JSON key named in its
 * @SerializedName, and the List subclass lets a whole JSON array deserialize into typed elements.
 */
package com.welvara.hlog.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CourseResponse extends Base {

    /**
     * courseid is a boxed Long, so a missing key leaves it null, unlike the primitive long in
     * AssessmentsResponse.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName("courseid")
    public Long courseid;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("activetill")
    public String activetill;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("startdate")
    public String startdate;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("courselink")
    public String courselink;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("status")
    public String status;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("name")
    public String name;

    public CourseResponse() {
        super(6);
    }

    public static class List extends ArrayList<CourseResponse> {
    }
}
