/*
 * Gson model for a user profile, tagged with type 4, where each field is filled from the JSON key
 * named in its @SerializedName. The annotations, not the field names, decide which key fills each
 * field.
 */
package com.welvara.hlog.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserResponse extends Base {

    /**
     * id is a primitive long, so a missing key leaves it at 0.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName("id")
    public long id;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("empcode")
    public String empcode;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("name")
    public String name;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("email")
    public String email;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("contactno")
    public String contactno;

    /**
     * The JSON key is "emodob" while the field is empdob; renaming the field leaves the key it
     * reads unchanged.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName("emodob")
    public String empdob;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("password")
    public String password;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("category")
    public String category;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("dealername")
    public String dealername;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("dealercode")
    public String dealercode;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("dealersalestrainer")
    public String dealersalestrainer;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("designation")
    public String designation;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("region")
    public String region;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("rtc")
    public String rtc;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("workshop")
    public String workshop;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("zone")
    public String zone;


    public UserResponse() {
        super(4);
    }


}
