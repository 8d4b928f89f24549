/*
 * Gson-mapped entry of the list returned by the network request in this package. Each entry
 * carries a name, test link, status, start time, active-till time and course id, read from the
 * JSON keys named in the annotations.
 */
package com.welvara.hlog.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvara.hlog.model.response.Base;

import java.util.ArrayList;

public class FFFResponse extends Base {
    public FFFResponse() {
        super(77);
    }

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("testlink")
    @Expose
    public String testlink;

    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("starttime")
    @Expose
    public String starttime;

    @SerializedName("activetill")
    @Expose
    public String activetill;

    /**
     * The course id is a primitive long, so a missing or null JSON value leaves it at 0.
     */
    @SerializedName("courseid")
    @Expose
    public long courseid;

    /**
     * This named subclass of ArrayList gives the request a concrete class token for the whole JSON
     * array, because a generic list type cannot be passed as a class literal.
     */
    public static class List extends ArrayList<FFFResponse> {
    }
}
