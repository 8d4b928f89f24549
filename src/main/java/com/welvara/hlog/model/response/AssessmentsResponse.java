/*
 * Gson model for one assessment entry: each field is filled from the JSON key named in its
 * @SerializedName, and the List subclass reads a JSON array into typed elements.
 */
package com.welvara.hlog.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AssessmentsResponse extends Base {

    /**
     * courseid is a primitive long, so a missing key leaves it at 0 rather than null.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName("courseid")
    public long courseid;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("activetill")
    public String activetill;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("starttime")
    public String starttime;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("name")
    public String name;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("testlink")
    public String testlink;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("status")
    public String status;

    public AssessmentsResponse() {
        // Passes type 6 to Base, the same value CourseResponse uses.
        super(6);
    }

    public static class List extends ArrayList<AssessmentsResponse> {
    }
}
