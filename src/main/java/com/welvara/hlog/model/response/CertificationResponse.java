/*
 * Gson model for one certification entry holding a date and name as raw strings, tagged with type
 * 7, with a List subclass for reading JSON arrays.
 */
package com.welvara.hlog.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CertificationResponse extends Base {

    @Expose(serialize = true, deserialize = true)
    @SerializedName("date")
    public String date;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("name")
    public String name;

    public CertificationResponse() {
        super(7);
    }

    public static class List extends ArrayList<CertificationResponse> {
    }
}
