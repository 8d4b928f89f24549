/*
 * Gson model for a login reply carrying token and userid strings, tagged with type 2, the value
 * KnowledgeCentre also uses.
 */
package com.welvara.hlog.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse extends Base {

    @Expose(serialize = true, deserialize = true)
    @SerializedName("token")
    public String token;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("userid")
    public String userid;

    public LoginResponse() {
        super(2);
    }
}
