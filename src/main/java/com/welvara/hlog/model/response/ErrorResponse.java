/*
 * Gson model carrying a single error string from the JSON key "error", tagged with type 1.
 */
package com.welvara.hlog.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorResponse extends Base {

    @Expose(serialize = true, deserialize = true)
    @SerializedName("error")
    public String error;

    public ErrorResponse() {
        super(1);
    }
}
