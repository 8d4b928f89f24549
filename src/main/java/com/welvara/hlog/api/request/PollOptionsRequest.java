/*
 * Fetches the options of one poll choice as a PollOptionResponse.List; both ints are fixed at
 * construction, so each display mode needs its own request.
 */
package com.welvara.hlog.api.request;

import com.welvara.hlog.api.APIInterface;
import com.welvara.hlog.model.response.PollOptionResponse;
import com.welvara.hlog.util.PrefUtils;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

public class PollOptionsRequest extends RetrofitSpiceRequest<PollOptionResponse.List, APIInterface>
{
    private int choiceid;
    private int displayresult;

    public PollOptionsRequest(int choiceid, int displayresult)
    {
        super(PollOptionResponse.List.class, APIInterface.class);
        this.choiceid = choiceid;
        this.displayresult = displayresult;
    }

    @Override
    public PollOptionResponse.List loadDataFromNetwork() throws Exception
    {
        // displayresult is passed as given; PollActivity sends 0 for an unanswered poll and 1 when
        // it wants each option's count.
        return getService().getPollOptions(PrefUtils.getToken(), "local_mobileapp_get_poll_options", "json", choiceid, displayresult);
    }
}
