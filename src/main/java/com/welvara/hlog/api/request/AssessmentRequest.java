/*
 * Fetches the user's assessments. The constructor registers AssessmentsResponse.List as the result
 * type and APIInterface as the service, so that getService() returns that interface;
 * loadDataFromNetwork then makes one blocking call with the stored token and returns the converted
 * list as is.
 */
package com.welvara.hlog.api.request;

import android.util.Log;

import com.welvara.hlog.api.APIInterface;
import com.welvara.hlog.model.response.AssessmentsResponse;
import com.welvara.hlog.util.PrefUtils;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

public class AssessmentRequest extends RetrofitSpiceRequest<AssessmentsResponse.List, APIInterface>
{

    public AssessmentRequest()
    {
        super(AssessmentsResponse.List.class, APIInterface.class);
    }

    @Override
    public AssessmentsResponse.List loadDataFromNetwork() throws Exception
    {
        Log.e("AssessmentRequest","https://hlog.example//webservice/rest/server.php?wstoken="+"&wsfunction=local_mobileapp_get_myassessments&moodlewsrestformat=json");
        return getService().getAssessmentList(PrefUtils.getToken(), "local_mobileapp_get_myassessments", "json");
    }
}
