/*
 * Gson model for a poll question; answerid is a boxed Integer that stays null when its key is
 * absent, while the primitive choiceid falls back to 0.
 */
package com.welvara.hlog.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PollQuestionResponse {

    @Expose(serialize = true, deserialize = true)
    @SerializedName("choiceid")
    public int choiceid;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("answerid")
    public Integer answerid;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("question")
    public String question;
}
