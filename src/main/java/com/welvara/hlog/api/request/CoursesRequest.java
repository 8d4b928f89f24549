/*
 * Loads the user's courses with one blocking getCoursesList call under
 * local_mobileapp_get_mycourses. The CourseResponse.List built by Retrofit is returned unchanged,
 * so a parse failure reaches RoboSpice as an exception.
 */
package com.welvara.hlog.api.request;

import android.util.Log;

import com.welvara.hlog.api.APIInterface;
import com.welvara.hlog.model.response.CourseResponse;
import com.welvara.hlog.util.PrefUtils;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

public class CoursesRequest extends RetrofitSpiceRequest<CourseResponse.List, APIInterface>
{

    public CoursesRequest()
    {
        super(CourseResponse.List.class, APIInterface.class);
    }

    @Override
    public CourseResponse.List loadDataFromNetwork() throws Exception
    {
        Log.e("CourseRequest","https://hlog.example/webservice/rest/server.php?wstoken"+"&wsfunction"+"local_mobileapp_get_mycourses&moodlewsrestformat"+"json");
        return getService().getCoursesList(PrefUtils.getToken(), "local_mobileapp_get_mycourses", "json");
    }
}
