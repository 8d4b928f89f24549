/*
 * Gson model for a phone-verification reply with a boolean status, false when absent, and a
 * message string, tagged with type 17.
 */
package com.welvara.hlog.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyPhoneResponse extends Base {
    @Expose(serialize = true, deserialize = true)
    @SerializedName("status")
    public boolean status;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("message")
    public String message;

    public VerifyPhoneResponse() {
        super(17);
    }
}
