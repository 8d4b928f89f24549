/*
 * Gson model for an error body with exception, errorcode and message strings, tagged with type 3;
 * errorcode stays a string, so no numeric parsing happens here.
 */
package com.welvara.hlog.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorResponse2 extends Base {

    @Expose(serialize = true, deserialize = true)
    @SerializedName("exception")
    public String exception;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("errorcode")
    public String errorcode;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("message")
    public String message;

    public ErrorResponse2() {
        super(3);
    }
}
