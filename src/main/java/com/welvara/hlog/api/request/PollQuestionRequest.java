/*
 * Fetches the current poll as a single PollQuestionResponse, taking no arguments beyond the stored
 * token.
 */
package com.welvara.hlog.api.request;

import com.welvara.hlog.api.APIInterface;
import com.welvara.hlog.model.response.PollQuestionResponse;
import com.welvara.hlog.util.PrefUtils;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

public class PollQuestionRequest extends RetrofitSpiceRequest<PollQuestionResponse, APIInterface>
{

    public PollQuestionRequest()
    {
        super(PollQuestionResponse.class, APIInterface.class);
    }

    @Override
    public PollQuestionResponse loadDataFromNetwork() throws Exception
    {
        // PrefUtils supplies the token when RoboSpice runs this, so a request built early still
        // uses the current value.
        return getService().getPollQuestion(PrefUtils.getToken(), "local_mobileapp_get_poll", "json");
    }
}
