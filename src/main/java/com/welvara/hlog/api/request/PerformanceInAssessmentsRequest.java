/*
 * Fetches a PerformanceAssessmentsResponse.List through the APIInterface proxy; RoboSpice runs
 * loadDataFromNetwork in its service, off the UI thread, and hands the result to the listener.
 */
package com.welvara.hlog.api.request;

import com.welvara.hlog.api.APIInterface;
import com.welvara.hlog.model.response.PerformanceAssessmentsResponse;
import com.welvara.hlog.util.PrefUtils;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

public class PerformanceInAssessmentsRequest extends RetrofitSpiceRequest<PerformanceAssessmentsResponse.List, APIInterface>
{

    public PerformanceInAssessmentsRequest()
    {
        super(PerformanceAssessmentsResponse.List.class, APIInterface.class);
    }

    @Override
    public PerformanceAssessmentsResponse.List loadDataFromNetwork() throws Exception
    {
        // The token is read when the request runs, not when it is built, and any exception thrown
        // here reaches onRequestFailure.
        return getService().getPerformanceInAssessments(PrefUtils.getToken(), "local_mobileapp_get_myassessmentperformance", "json");
    }
}
