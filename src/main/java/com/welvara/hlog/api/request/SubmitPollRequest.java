/*
 * Sends one vote for a poll choice and returns the raw Retrofit Response; the body is not parsed,
 * so a result only means the call returned without throwing.
 */
package com.welvara.hlog.api.request;

import com.welvara.hlog.api.APIInterface;
import com.welvara.hlog.util.PrefUtils;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

import retrofit.client.Response;

public class SubmitPollRequest extends RetrofitSpiceRequest<Response, APIInterface>
{
    private int choiceid;
    private int option;

    public SubmitPollRequest(int choiceid, int option)
    {
        super(Response.class, APIInterface.class);
        this.choiceid = choiceid;
        this.option = option;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception
    {
        // option is the checked RadioButton id, which PollActivity sets to the option's own id.
        return getService().submitThePoll(PrefUtils.getToken(), "local_mobileapp_submit_poll", "json", choiceid, option);
    }
}
