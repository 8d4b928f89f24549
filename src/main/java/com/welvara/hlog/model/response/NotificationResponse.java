/*
 * Gson model for one notification with date, name and description strings, tagged with type 5, the
 * same value ILTTrainingsResponse uses, with a List subclass for JSON arrays.
 */
package com.welvara.hlog.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotificationResponse extends Base {

    @Expose(serialize = true, deserialize = true)
    @SerializedName("date")
    public String date;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("name")
    public String name;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("description")
    public String description;

    public NotificationResponse() {
        super(5);
    }

    public static class List extends ArrayList<NotificationResponse> {
    }
}
