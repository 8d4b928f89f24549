/*
 * Requests the user's surveys under local_mobileapp_get_mysurveys with the stored token. It
 * returns the list that Retrofit's converter builds, with no post-processing, so parse failures
 * reach RoboSpice as exceptions. The constructor's result class tells RoboSpice what type its
 * listeners receive.
 */
package com.welvara.hlog.api.request;

import android.util.Log;

import com.welvara.hlog.api.APIInterface;
import com.welvara.hlog.model.response.MySurveysResponse;
import com.welvara.hlog.util.PrefUtils;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

/**
 * This fetches surveys in one blocking call.
 */
public class MySurveysRequest extends RetrofitSpiceRequest<MySurveysResponse.List, APIInterface>
{

    public MySurveysRequest()
    {
        super(MySurveysResponse.List.class, APIInterface.class);
    }

    @Override
    public MySurveysResponse.List loadDataFromNetwork() throws Exception
    {
        Log.e("MySurveysRequest","https://hlog.example//webservice/rest/server.php?wstoken="+"&wsfunction=local_mobileapp_get_mysurveys&moodlewsrestformat=json");
        return getService().getMySurveyList(PrefUtils.getToken(), "local_mobileapp_get_mysurveys", "json");
    }
}
