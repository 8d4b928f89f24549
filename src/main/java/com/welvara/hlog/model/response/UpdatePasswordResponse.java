/*
 * Maps the JSON key "response" to the boolean result, which stays false if the key is absent.
 */
package com.welvara.hlog.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdatePasswordResponse {

    @Expose(serialize = true, deserialize = true)
    @SerializedName("response")
    public boolean result;
}
