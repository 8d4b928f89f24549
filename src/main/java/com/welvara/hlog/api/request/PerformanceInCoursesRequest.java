/*
 * Fetches a PerformanceCoursesResponse.List through the APIInterface proxy, with RoboSpice running
 * loadDataFromNetwork off the UI thread and reporting to the caller's listener.
 */
package com.welvara.hlog.api.request;

import com.welvara.hlog.api.APIInterface;
import com.welvara.hlog.model.response.PerformanceCoursesResponse;
import com.welvara.hlog.util.PrefUtils;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

public class PerformanceInCoursesRequest extends RetrofitSpiceRequest<PerformanceCoursesResponse.List, APIInterface>
{

    public PerformanceInCoursesRequest()
    {
        super(PerformanceCoursesResponse.List.class, APIInterface.class);
    }

    @Override
    public PerformanceCoursesResponse.List loadDataFromNetwork() throws Exception
    {
        // The stored token is read at execution time; a network or parse error thrown here becomes
        // the listener's failure.
        return getService().getPerformanceInCourses(PrefUtils.getToken(), "local_mobileapp_get_mycourseperformance", "json");
    }
}
