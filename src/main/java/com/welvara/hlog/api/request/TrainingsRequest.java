/*
 * Fetches an ILTTrainingsResponse.List through the APIInterface proxy, run by RoboSpice off the UI
 * thread.
 */
package com.welvara.hlog.api.request;

import com.welvara.hlog.api.APIInterface;
import com.welvara.hlog.model.response.ILTTrainingsResponse;
import com.welvara.hlog.util.PrefUtils;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

public class TrainingsRequest extends RetrofitSpiceRequest<ILTTrainingsResponse.List, APIInterface>
{

    public TrainingsRequest()
    {
        super(ILTTrainingsResponse.List.class, APIInterface.class);
    }

    @Override
    public ILTTrainingsResponse.List loadDataFromNetwork() throws Exception
    {
        // The token comes from PrefUtils at run time; errors thrown here surface in
        // onRequestFailure.
        return getService().getTrainingsList(PrefUtils.getToken(), "local_mobileapp_get_myilts", "json");
    }
}
