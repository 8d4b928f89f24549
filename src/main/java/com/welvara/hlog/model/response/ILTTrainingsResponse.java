/*
 * Gson model for one ILT training record made of plain strings, tagged with type 5, with a List
 * subclass for reading JSON arrays.
 */
package com.welvara.hlog.model.response;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvara.hlog.ui.fragment.ILTTrainingsFragment;

import java.util.ArrayList;

public class ILTTrainingsResponse extends Base {

    @Expose(serialize = true, deserialize = true)
    @SerializedName("type")
    public String type;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("startdate")
    public String startdate;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("name")
    public String name;

    /**
     * score arrives as a string, so any arithmetic on it needs parsing by the caller.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName("score")
    public String score;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("status")
    public String status;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("feedback")
    public String feedback;

    public ILTTrainingsResponse() {
        // Gson uses this no-argument constructor for each object it creates, so every element of a
        // deserialized list writes one debug log line.
        super(5);
        Log.d(ILTTrainingsFragment.TAG, "inside constructor");
    }

    public static class List extends ArrayList<ILTTrainingsResponse> {
    }
}
