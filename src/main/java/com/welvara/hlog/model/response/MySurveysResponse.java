/*
 * Gson model for one survey entry with the same JSON keys as AssessmentsResponse but tagged with
 * type 611, so the two classes carry different mType values.
 */
package com.welvara.hlog.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MySurveysResponse extends Base {

    /**
     * A missing courseid key leaves this primitive at 0.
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

    public MySurveysResponse() {
        super(611);
    }

    /**
     * The concrete subclass gives Gson a non-generic class to target when reading a JSON array of
     * surveys.
     */
    public static class List extends ArrayList<MySurveysResponse> {
    }
}
